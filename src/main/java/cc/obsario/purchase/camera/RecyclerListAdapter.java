/*
 * Adapter for the page-preview list, backed by the caller's path list, which it reorders and
 * shrinks in place. Touching an image starts a drag through OnStartDragListener, and the
 * item-touch helper then calls onItemMove and onItemDismiss, which edit the list and notify the
 * view.
 */
package cc.obsario.purchase.camera;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import cc.obsario.purchase.R;
import cc.obsario.purchase.camera.helper.ItemTouchHelperAdapter;
import cc.obsario.purchase.camera.helper.ItemTouchHelperViewHolder;
import cc.obsario.purchase.camera.helper.OnStartDragListener;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.List;

public class RecyclerListAdapter
        extends RecyclerView.Adapter<RecyclerListAdapter.ItemViewHolder>
        implements ItemTouchHelperAdapter{

    /**
     * Shared with the activity, not copied, so every edit here changes the pages written to the
     * PDF.
     */
    private List<String> list;

    private final OnStartDragListener mDragStartListener;

    public RecyclerListAdapter(Context context, List<String> list, OnStartDragListener dragStartListener) {
        mDragStartListener = dragStartListener;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_preview, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        Uri uri = UriUtil.parseUriOrNull("file://"+list.get(position));
        holder.handleView.setImageURI(uri);
        holder.handleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEventCompat.getActionMasked(event) ==
                        MotionEvent.ACTION_DOWN) {
                    // A drag starts on touch down with no long press; returning false lets the
                    // event continue to other handlers.
                    mDragStartListener.onStartDrag(holder);
                }
                return false;
            }
        });
    }

    @Override
    public void onItemDismiss(int position) {
        // A swipe removes the page for good; the image file itself stays on disk.
        list.remove(position);
        notifyItemRemoved(position);

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swaps the two entries rather than shifting those between them: moving 0 to 2 on [a, b,
        // c] gives [c, b, a]. This equals a move only when the positions are adjacent.
        Collections.swap(list,fromPosition,toPosition);
        notifyItemMoved(fromPosition,toPosition);
        return true;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder
            implements ItemTouchHelperViewHolder {
        public final SimpleDraweeView handleView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            handleView = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row being dragged; onItemClear resets it to colour 0, which is
            // fully transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
