/*
 * Shows Enroll items in an UltimateRecyclerView through easyRegularAdapter, which creates holders
 * with newViewHolder and fills them with withBindHolder. Each row formats the company, change
 * count and deadline with string resources. Each string is passed to StringUtil.changeTextColor
 * with a color and the range from 6 to its end. The left and right buttons send the notice id,
 * enrollment state, timeout value and construction-time type to an optional listener. The Context
 * comes from the first item view created, so binding relies on newViewHolder having run first.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Enroll;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Tender notice (enrollment) list: left button views the notice, right button enrolls or shows the
 * enrollment info.
 */
public class BidEnrollAdapter extends easyRegularAdapter<Enroll, BidEnrollAdapter.ViewHolder> {

    /**
     * Set lazily from the first item view, and null before any item holder exists.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Not used for display; only passed through to the listener callbacks.
     */
    private int type;

    public BidEnrollAdapter(int type) {
        // Starts with an empty array; items are added later through the base adapter.
        super(new Enroll[]{});
        this.type = type;
    }

    public void clearData() {
        removeAll();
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
        // Footer holders skip ButterKnife, so their text fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Enroll data, int position) {
        holder.name.setText(data.getNoticeName());
        String string = mContext.getString(R.string.inquiry_purchase_company_name, data.getCompName());
        holder.companyName.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.enroll_change_times, data.getChangetimes());
        holder.changeTimes.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.enroll_end_date, data.getEnddate());
        // The end date uses colorPrimary, while the company and change-count lines use textColor.
        holder.endDate.setText(StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length()));

        holder.left.setText(R.string.see_detail);
        // Not enrolled: show enroll; enrolled: show enrollment info.
        holder.right.setText(data.getHas() == 0 ? R.string.enroll : R.string.enroll_info_title);
        // Both listeners are replaced on every bind and capture the final data parameter, so a
        // recycled row reports its current Enroll. With no listener set, taps do nothing.
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Both buttons pass the same four values; the receiver tells them apart only
                    // by which callback runs.
                    onItemClickListener.onLeftClick(data.getNoticeId(), data.getHas(), data.getTimeout(), type);
                }
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onRightClick(data.getNoticeId(), data.getHas(), data.getTimeout(), type);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_bid_enroll;
    }

    /**
     * Parameters: notice id, enrollment state has, whether the enrollment deadline has passed
     * timeout, list type.
     */
    public interface OnItemClickListener {
        void onLeftClick(String noticeId, int has, int timeout, int type);

        void onRightClick(String noticeId, int has, int timeout, int type);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.change_times)
        TextView changeTimes;
        @BindView(R.id.end_date)
        TextView endDate;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public ViewHolder(View itemView, boolean isItemView) {
            super(itemView);
            // When isItemView is false (the footer), the fields are left unbound and null.
            if (isItemView)
                ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
