/*
 * Feeds MessageDeliver items into a recycler list. The base adapter starts from an empty list,
 * asks getNormalLayoutResId for the row layout, builds holders and calls withBindHolder for each
 * item. withBindHolder fills the order number, a formatted date and HTML-rendered content, and
 * forwards row taps to the listener the caller set. Header and footer holders are built without
 * view binding, so their text fields stay null.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageDeliver;
import cc.obsario.purchase.util.TimeUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageDeliverAdapter extends easyRegularAdapter<MessageDeliver,MessageDeliverAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public MessageDeliverAdapter(){
        super(new ArrayList<MessageDeliver>(0));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext==null)
            mContext = view.getContext();
        return new ViewHolder(view,true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view,false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final MessageDeliver data, int position) {
        holder.mTitle.setText(data.getOrderNo());
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(Html.fromHtml(data.getContent()));
        // A new listener is set on every bind, so a recycled row reports the item it shows now.
        // Taps do nothing while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null)
                    mOnItemClickListener.onItemClick(data);
            }
        });
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    /**
     * Receives the MessageDeliver bound to the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(MessageDeliver item);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message_order;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.content)
        TextView mContent;

        /**
         * When bind is false the three TextView fields are left null, so such a holder must not go
         * through withBindHolder.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind)
                ButterKnife.bind(this,itemView);
        }

    }
}
