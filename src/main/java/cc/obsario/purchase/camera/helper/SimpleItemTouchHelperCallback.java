/*
 * Connects an ItemTouchHelper to an ItemTouchHelperAdapter. Vertical drags call onItemMove and
 * horizontal swipes call onItemDismiss, both with adapter positions. Holders that implement
 * ItemTouchHelperViewHolder are told when a drag or swipe starts, through onItemSelected, and when
 * it ends, through onItemClear. Long-press dragging is off, so a drag must be started from outside
 * this class.
 */
package cc.obsario.purchase.camera.helper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag to reorder and swipe left or right to delete. Actions go to ItemTouchHelperAdapter, the
 * selected state goes to ItemTouchHelperViewHolder.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter mAdapter;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    // Dragging starts when the picture is pressed, not on long press.
    @Override
    public boolean isLongPressDragEnabled() {
        // Returning false means ItemTouchHelper never starts a drag by itself; the caller must
        // call startDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        // For example, dragging toward the top reorders, while a sideways swipe in either
        // direction removes the item.
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The adapter's return value decides whether the move is accepted and the drag goes on to
        // the target position.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The adapter must remove the item at this position, or the swiped row is left in an
        // inconsistent state.
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only non-idle states, meaning drag or swipe, trigger the selected look. The idle
        // callback with a null holder is skipped by the instanceof test.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Called after the interaction ends, so the holder can drop its selected look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
    }
}
