/*
 * Shows mail messages as list rows, with the sender in the title, a formatted date and content
 * rendered from HTML. Tapping a row passes the mail's notice id and receiver id to a listener.
 * Normal rows are bound with ButterKnife, while header and footer holders skip binding. The
 * context for string resources comes from the first normal row view, so rows must be created by
 * newViewHolder before withBindHolder runs.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageMail;
import cc.obsario.purchase.util.TimeUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageMailAdapter extends easyRegularAdapter<MessageMail, MessageMailAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only once, from the first view given to newViewHolder; header and footer views never set
     * it.
     */
    private Context mContext;

    public MessageMailAdapter() {
        super(new ArrayList<MessageMail>(0));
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

    @Override
    protected void withBindHolder(ViewHolder holder, final MessageMail data, int position) {
        // The sender becomes the format argument of the R.string.sender resource. This throws
        // NullPointerException if mContext was never captured.
        holder.mTitle.setText(mContext.getString(R.string.sender, data.getSender()));
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        // Html.fromHtml turns the markup in the mail body into styled text, so its tags are
        // rendered rather than shown as written.
        holder.mContent.setText(Html.fromHtml(data.getMailContent()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Both ids come from the item captured when this row was bound, not from the
                    // row's current position.
                    mOnItemClickListener.onItemClick(data.getNoticeId(), data.getReceiverId());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message_mail;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.content) TextView mContent;

        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int noticeId, int receiverId);
    }
}
