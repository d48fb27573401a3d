/*
 * Shows inquiry messages as list rows, each with a product picture, the inquiry number, a
 * formatted date and the message text. Tapping a row reports its inquiry number to a listener.
 * Normal rows have their views bound through ButterKnife, while header and footer holders keep
 * null view fields. String resources use the context taken from the first normal row view, so
 * newViewHolder must run before withBindHolder.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.MessageInquiry;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class MessageInquiryAdapter extends easyRegularAdapter<MessageInquiry, MessageInquiryAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Read only once, when the adapter is created, so a later change to the App's user is not seen
     * here. If the user is null, every bind fails with a NullPointerException.
     */
    private User user = App.getInstance().getUser_2();
    public MessageInquiryAdapter() {
        super(new ArrayList<MessageInquiry>(0));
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
    protected void withBindHolder(ViewHolder holder, final MessageInquiry data, int position) {
        // Plain concatenation with no separator added: a base path "img/" and a picture path
        // "a.jpg" give "img/a.jpg".
        holder.mPicture.setImageURI(user.getImgBasePath() + data.getProductPictureUrl());
        holder.mInquiryNumber.setText(mContext.getString(R.string.label_inquiry_number,
                data.getInquiryNumber()));
        holder.mDate.setText(TimeUtil.formatMessageTime(data.getDate()));
        holder.mContent.setText(data.getContent());

        // Each bind sets a new listener, replacing the one left by the row's previous item.
        // mOnItemClickListener is read at tap time, so a listener set after binding still gets
        // taps, and taps do nothing while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getInquiryNumber());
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
        @BindView(R.id.title) TextView mInquiryNumber;
        @BindView(R.id.date) TextView mDate;
        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.content) TextView mContent;

        ViewHolder(View itemView, boolean bind) {
            super(itemView);
            if (bind) {
                ButterKnife.bind(this, itemView);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String inquiryNumber);
    }
}
