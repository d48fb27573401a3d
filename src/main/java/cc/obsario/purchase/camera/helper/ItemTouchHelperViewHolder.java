/*
 * Callbacks a list row receives when a drag on it begins and ends.
 */
package cc.obsario.purchase.camera.helper;

public interface ItemTouchHelperViewHolder {

    //当拖动选中的时候调用
    void onItemSelected();

    //当拖动结束的时候调用

    void onItemClear();
}
