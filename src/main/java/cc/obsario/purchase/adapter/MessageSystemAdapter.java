/*
 * Shows system messages as rows of title, formatted time and content, with no click handling.
 * Holders for normal rows are bound to their views; header and footer holders wrap their views
 * unbound.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageSystem;
import cc.obsario.purchase.util.TimeUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * System messages: title, time, content.
 */
public class MessageSystemAdapter extends easyRegularAdapter<MessageSystem, MessageSystemAdapter.ViewHolder> {

    private Context mContext;

    public MessageSystemAdapter() {
        // The list starts empty and is filled through the base adapter.
        super(new ArrayList<MessageSystem>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    /**
     * No click listener is installed, so system message rows are display-only.
     */
    @Override
    protected void withBindHolder(ViewHolder holder, final MessageSystem data, int position) {
        holder.mTitle.setText(data.getTitle());
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());
    }

    @Override
    protected int getNormalLayoutResId() {
        // Reuses the order message row layout, which provides the title, date and content ids.
        return R.layout.list_item_message_order;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.content) TextView mContent;

        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            // Skipping the bind for header and footer views avoids a failed lookup of ids their
            // layouts may lack.
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
