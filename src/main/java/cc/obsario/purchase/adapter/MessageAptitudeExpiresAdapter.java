/*
 * Lists qualification expiry messages in a RecyclerView using the list_item_message_product
 * layout. Binding loads the qualification image and shows the name, a time formatted by
 * TimeUtil.formatMessageTime, and the days until expiry through the aptitude_expires_time
 * resource. It then attaches a click that hands the whole message to OnItemClickListener. Header
 * and footer holders neither capture the context nor bind their views.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageAptitudeExpires;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Qualification expiry reminders: image, name, time, days left. A click passes on the message.
 */
public class MessageAptitudeExpiresAdapter extends easyRegularAdapter<MessageAptitudeExpires, MessageAptitudeExpiresAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    /**
     * Null until newViewHolder runs; withBindHolder reads it, so binding relies on an item holder
     * having been created first.
     */
    private Context mContext;

    public MessageAptitudeExpiresAdapter() {
        // Starts with no messages.
        super(new ArrayList<MessageAptitudeExpires>(0));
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
    protected void withBindHolder(ViewHolder holder, final MessageAptitudeExpires data, int position) {
        holder.mPicture.setImageURI(data.getQualificationPictureUrl());
        holder.mTitle.setText(data.getName());
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        // getExpireDay is passed as the format argument of aptitude_expires_time.
        holder.mContent.setText(mContext.getString(R.string.aptitude_expires_time, data.getExpireDay()));

        // Replaced on every bind, so a recycled row reports its current message; taps do nothing
        // while no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message_product;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title) TextView mTitle;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.content) TextView mContent;

        /**
         * bind is false for header and footer holders, whose fields stay null.
         */
        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MessageAptitudeExpires messageAptitudeExpires);
    }
}
