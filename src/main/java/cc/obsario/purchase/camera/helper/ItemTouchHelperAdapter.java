/*
 * Contract that lets drag and swipe gestures reorder or remove a list's items.
 */
package cc.obsario.purchase.camera.helper;

public interface ItemTouchHelperAdapter {
    //    当item移动的时候 会被调用 如果可以拖动，就返回true
    boolean onItemMove(int fromPosition, int toPosition);

    //当item被滑动删除的时候调用
    void onItemDismiss(int position);
}
