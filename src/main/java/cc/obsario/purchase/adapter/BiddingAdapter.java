/*
 * Shows BidQuote items in an UltimateRecyclerView through easyRegularAdapter. Item holders come
 * from newViewHolder, rows are filled in withBindHolder, and the footer gets an unbound holder.
 * Four lines are built from string resources and passed to StringUtil.changeTextColor: the end
 * date with colorPrimary, the rest with textColor. Button labels are fixed. Clicks send the pack
 * id and the construction-time type to an optional listener, and the right button also sends the
 * quote's status. The Context comes from the first item view, so binding depends on newViewHolder
 * having run.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Bid result list: left button views the bid documents, right button views the bid notice.
 */
public class BiddingAdapter extends easyRegularAdapter<BidQuote, BiddingAdapter.ViewHolder> {

    /**
     * Null until newViewHolder sees its first item view.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Not shown on screen; only passed through to the listener callbacks.
     */
    private int type;

    public BiddingAdapter(int type) {
        // Starts with an empty array; items are added later through the base adapter.
        super(new BidQuote[]{});
        this.type = type;
    }

    /**
     * Empties the list through the base class's removeAll.
     */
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
        // false skips ButterKnife, so the footer holder's fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final BidQuote data, int position) {
        holder.name.setText(data.getPackName());
        String string = mContext.getString(R.string.inquiry_purchase_company_name, data.getCompName());
        holder.companyName.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.pre_trail_notice_name, data.getBidName());
        holder.noticeName.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.bid_number, data.getBidNo());
        holder.bidNo.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.bid_end_date, data.getEnddate());
        holder.endDate.setText(StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length()));

        holder.left.setText(R.string.bid_material);
        holder.right.setText(R.string.bid_notify);
        // Listeners are reset on every bind and capture the current row's BidQuote, so a recycled
        // row never reports an earlier item. With no listener set, taps are ignored.
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLeftClick(data.getPackId(), type);
                }
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Only the right button passes the status; the left passes just the pack id
                    // and type.
                    onItemClickListener.onRightClick(data.getPackId(), type, data.getStatus());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_bid_quotation;
    }

    /**
     * onLeftClick gets the pack id and list type; onRightClick also gets the quote's status.
     */
    public interface OnItemClickListener {
        void onLeftClick(String packageId, int type);

        void onRightClick(String packageId, int type, int status);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.notice_name)
        TextView noticeName;
        @BindView(R.id.bid_no)
        TextView bidNo;
        @BindView(R.id.end_date)
        TextView endDate;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public ViewHolder(View itemView, boolean isItemView) {
            super(itemView);
            // When isItemView is false, the fields stay unbound and null.
            if (isItemView)
                ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
