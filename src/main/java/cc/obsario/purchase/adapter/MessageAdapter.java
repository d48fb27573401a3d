/*
 * Fills the rows of a message list from Message objects and sends row taps and deletes to one
 * OnItemClickListener. Each Message carries resource names rather than ids for its icon and title,
 * which ResourcesUtil turns into ids using the Context taken when the first row holder is made. A
 * content tap hands the listener the Message's activity class and title resource name; a delete
 * hands it the message type and then closes the row's swipe menu.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Message;
import cc.obsario.purchase.util.ResourcesUtil;
import cc.obsario.purchase.util.TimeUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class MessageAdapter extends easyRegularAdapter<Message, MessageAdapter.ViewHolder> {

    /**
     * Set once from the first item view; binding needs it for resource lookups and the overflow
     * count text.
     */
    private Context mContext;

    private OnItemClickListener mOnItemClickListener;

    public MessageAdapter() {
        super(new ArrayList<Message>(0));
    }

    public interface OnItemClickListener {
        void onItemClick(Class<?> activityClass, String titleResName);

        void onDeleteClick(String type);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            this.mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    /**
     * Footer and header holders skip the view lookup, so their fields stay null.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_message;
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Message data, int position) {
        holder.mIcon.setImageResource(ResourcesUtil.getDrawableId(mContext, data.getIconResName()));
        // Counts below 1 hide the badge with INVISIBLE, which keeps its space in the layout. Above
        // 99 the badge shows the message_count_more string, so a count of 150 shows that text
        // while 7 shows "7".
        if (data.getCount() < 1) {
            holder.mCount.setVisibility(View.INVISIBLE);
        } else {
            holder.mCount.setVisibility(View.VISIBLE);
            String count = data.getCount() > 99 ? mContext.getString(R.string.message_count_more) : String.valueOf(data.getCount());
            holder.mCount.setText(count);
        }
        holder.mTitle.setText(ResourcesUtil.getStringId(mContext, data.getTitleResName()));
        holder.mSummary.setText(data.getSummary());
        String time = TimeUtil.formatMessageTime(data.getDate());
        holder.mDate.setText(time);
        // Listeners are set on every bind so they capture this row's Message. The menu closes only
        // when a listener is set; the cast needs the row's root view to be a SwipeMenuLayout.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onDeleteClick(data.getType());
                    //关闭SwipeMenuLayout菜单
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                }
            }
        });
        // There is no edit state here, so every tap on the content area reaches the listener.
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getActivityClass(), data.getTitleResName());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.content_layout)
        RelativeLayout mContentLayout;
        @BindView(R.id.icon)
        ImageView mIcon;
        @BindView(R.id.count)
        TextView mCount;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.date)
        TextView mDate;
        @BindView(R.id.delete)
        Button mDelete;

        /**
         * isBind is false for header and footer views, which skips the lookup and leaves the
         * fields null.
         */
        ViewHolder(View view, boolean isBind) {
            super(view);
            if (isBind) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
