/*
 * Fills a list of bid quotes, one row per BidQuote, showing names, bid number and end date with
 * recolored value parts, a status stamp and two action buttons. The adapter starts empty and takes
 * its Context from the first row view it creates; binding and the click handlers then depend on
 * that Context. The mode flag given to the constructor picks the right button's label and is
 * passed to the listener and to the analytics event chosen in setRight. Clicks reach the outside
 * only through a listener set with setOnItemClickListener; without one, taps do nothing and log no
 * event.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.BidQuote;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

public class BidQuotationAdapter extends easyRegularAdapter<BidQuote, BidQuotationAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Mode flag fixed at construction: -1 selects the bidding label and event for the right
     * button, any other value the view-quotes ones, and it is handed back in both listener calls.
     */
    private int type;

    public BidQuotationAdapter(int type) {
        // Starts from an empty array, so rows only appear once data is added through the base
        // adapter.
        super(new BidQuote[]{});
        this.type = type;
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // The first inflated row supplies the Context, which is kept for all later binds;
        // withBindHolder and setRight use it without a null check.
        if (mContext == null) {
            mContext = view.getContext();
        }
        // true makes the holder bind its views; footer holders pass false, so their view fields
        // stay null.
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public BidQuote getItem(int position) {
        // Reads straight from the base adapter's source list, so an index outside it throws.
        return source.get(position);
    }


    @Override
    protected void withBindHolder(final ViewHolder holder, final BidQuote data, final int position) {
        holder.name.setText(data.getPackName());
        String string = mContext.getString(R.string.inquiry_purchase_company_name, data.getCompName());
        // Recolors the text from index 6 to its end and leaves the first six characters as they
        // are; a 20-character result has characters 6 to 19 colored.
        CharSequence sp = StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length());
        holder.companyName.setText(sp);

        string = mContext.getString(R.string.pre_trail_notice_name, data.getBidName());
        sp = StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length());
        holder.noticeName.setText(sp);

        string = mContext.getString(R.string.bid_number, data.getBidNo());
        sp = StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length());
        holder.bidNo.setText(sp);

        string = mContext.getString(R.string.bid_end_date, data.getEnddate());
        // Same split as above, but the end date takes the primary color instead of textColor.
        sp = StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length());
        holder.endDate.setText(sp);

        holder.left.setText(R.string.see_detail);
        holder.right.setText(type == -1 ? R.string.bidding : R.string.view_quotes);

        // Status 2 shows the quoted stamp; every other status shows the not-quoted one.
        holder.mStamp.setImageResource(data.getStatus() == 2 ? R.drawable.icon_has_price : R.drawable.icon_not_quoted);

        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the package id and mode first, then logs one fixed analytics event
                    // regardless of mode.
                    onItemClickListener.onLeftClick(data.getPackId(), type);
                    Util.onEvent(mContext, mContext.getString(R.string.An2018_03_15_06_KEY), mContext.getString(R.string.An2018_03_15_06));
                }
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the value captured when this row was bound.
                    onItemClickListener.onRightClick(data.getPackId(), type, position);
                    // Logs the mode-specific event only after the listener has run.
                    setRight(type);
                }
            }
        });
    }

    /**
     * Chooses the analytics key and value by mode: -1 gets its own pair, while 1 and every other
     * value share the second pair.
     */
    private void setRight(int type) {
        String key;
        String values;
        switch (type) {
            case -1:
                key = mContext.getString(R.string.An2018_03_15_09_KEY);
                values = mContext.getString(R.string.An2018_03_15_09);
                break;
            case 1:
                key = mContext.getString(R.string.An2018_03_15_07_KEY);
                values = mContext.getString(R.string.An2018_03_15_07);
                break;
            default:
                key = mContext.getString(R.string.An2018_03_15_07_KEY);
                values = mContext.getString(R.string.An2018_03_15_07);
                break;
        }
        Util.onEvent(mContext, key, values);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_bid_quotation;
    }

    public interface OnItemClickListener {
        void onLeftClick(String packageId, int tag);

        void onRightClick(String packageId, int tag, int position);

    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.stamp)
        ImageView mStamp;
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
            // Footer views skip binding, so only item holders have usable view fields.
            if (isItemView)
                ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
