/*
 * Single callback that is handed the row's view holder when a drag should start.
 */
package cc.obsario.purchase.camera.helper;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
