/*
 * Shows approval nodes as a chain of rows, each with a head image, a name, connector lines on both
 * sides and an arrow. Item holders bind their views, while header and footer holders do not.
 * withBindHolder sets the connectors from the row's place in the list and routes taps to an
 * optional listener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ApprovalNode;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ApproverAdapter extends easyRegularAdapter<ApprovalNode, ApproverAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;

    public ApproverAdapter() {
        // Starts empty. withBindHolder reads the size of the base class's source list to find the
        // last row.
        super(new ArrayList<ApprovalNode>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null) {
            this.context = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, ApprovalNode data, final int position) {
        // All three are reset to visible first because holders are reused, so a row that was once
        // first or last would otherwise keep its hidden lines.
        holder.leftLine.setVisibility(View.VISIBLE);
        holder.rightLine.setVisibility(View.VISIBLE);
        holder.arrow.setVisibility(View.VISIBLE);
        // With three nodes, position 0 hides its left line and position 2 hides its right line and
        // arrow, and a single node hides all three; INVISIBLE keeps each view's space in the
        // layout.
        if (position == 0) {
            holder.leftLine.setVisibility(View.INVISIBLE);
        }
        holder.name.setText(data.getNodename());
        if (position == source.size() - 1) {
            holder.rightLine.setVisibility(View.INVISIBLE);
            holder.arrow.setVisibility(View.INVISIBLE);
        }
        final ApprovalNode approver = data;
        // A new listener is set on each bind and captures this position and node. The field is
        // read at tap time, so taps before setOnItemClickListener are ignored and a listener set
        // later takes effect.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, approver);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_approver;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.left_line)
        View leftLine;
        @BindView(R.id.head)
        ImageView head;
        @BindView(R.id.right_line)
        View rightLine;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view, boolean isItem) {
            super(view);
            // Header and footer holders skip binding, so their view fields stay null.
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ApprovalNode data);
    }
}
