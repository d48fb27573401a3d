/*
 * Shows a horizontal row of string titles in which exactly one position, held in selection, is
 * drawn in the primary colour with its indicator visible. setData replaces the list and resets the
 * selection to 0, setSelection moves it, and both redraw every row. A click only reports the
 * position to the listener; the caller decides whether to call setSelection.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal title bar (such as package names). The selected title is highlighted; a click reports
 * its position.
 */
public class TitleAdapter extends RecyclerView.Adapter<TitleAdapter.ViewHolder> {

    private Context context;
    /**
     * Never null. setData swaps in an empty list when given null.
     */
    private List<String> list = new ArrayList<>(0);
    /**
     * Index of the highlighted title. If it is outside the list, no row is highlighted.
     */
    private int selection = 0;
    private OnItemClickListener onItemClickListener;

    public TitleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the titles and moves the selection back to the first.
     */
    public void setData(List<String> data) {
        // The caller's list is kept as is, not copied, so later changes to it show up on the next
        // redraw.
        list = data == null ? new ArrayList<String>(0) : data;
        selection = 0;
        // A full refresh is needed because both the old and the new selected rows change colour.
        notifyDataSetChanged();
    }

    public void setSelection(int position) {
        selection = position;
        // Redraws all rows so the old highlight is removed and the new one drawn.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_title, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        boolean selected = position == selection;
        holder.title.setText(list.get(position));
        // Both branches set the colour explicitly, because a recycled view may still carry the
        // other state.
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.textColor));
        // INVISIBLE instead of GONE keeps the indicator's space, so titles do not shift when the
        // selection moves.
        holder.indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after items move.
                    onItemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View indicator;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            indicator = view.findViewById(R.id.indicator);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
