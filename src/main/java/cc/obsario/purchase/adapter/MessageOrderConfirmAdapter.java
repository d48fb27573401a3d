/*
 * Shows order messages as list rows, with the order number in the title, a formatted date and the
 * message text. Tapping a row passes its order number to a listener. Normal rows are bound with
 * ButterKnife, but header and footer rows are not. The title needs the context captured from the
 * first normal row view, so newViewHolder must have run before withBindHolder.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageOrder;
import cc.obsario.purchase.util.TimeUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageOrderConfirmAdapter extends easyRegularAdapter<MessageOrder, MessageOrderConfirmAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MessageOrderConfirmAdapter() {
        super(new ArrayList<MessageOrder>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first normal view sets the context, and all later rows reuse it.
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

    @Override
    protected void withBindHolder(ViewHolder holder, final MessageOrder data, int position) {
        // The order number fills the format argument of R.string.materiel_order_num. A null
        // mContext here would throw NullPointerException.
        holder.mTitle.setText(mContext.getString(R.string.materiel_order_num,
                data.getOrderNo()));
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The order number is taken from the item bound to this row, so it matches the
                    // number shown in the title.
                    mOnItemClickListener.onItemClick(data.getOrderNo());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message_order;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.content) TextView mContent;

        /**
         * bind is false for header and footer holders, which leaves their three fields null.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String orderNo);
    }
}
