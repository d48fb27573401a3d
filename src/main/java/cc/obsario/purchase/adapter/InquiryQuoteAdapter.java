/*
 * Lists InquirePrice inquiries for quoting in a RecyclerView, starting with no rows. Binding
 * formats four labelled values from string resources and passes each through
 * StringUtil.changeTextColor with a color resource. It sets the right button's label from the
 * item's own getType, and forwards taps on both buttons, with the item's bill id and type, to
 * OnClickListener. mContext is captured from the first item view, so binding relies on
 * newViewHolder having run first.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.InquirePrice;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

/**
 * Inquiry list in quote management: left button views the inquiry, right button quotes (by the
 * inquiry type: 1 quote now, 2 view quote, otherwise edit quote).
 */
public class InquiryQuoteAdapter extends easyRegularAdapter<InquirePrice, InquiryQuoteAdapter.ViewHolder> {

    /**
     * Taken from the first item view rather than passed to the constructor; it stays null until an
     * item holder is created.
     */
    private Context mContext;
    private OnClickListener onClickListener;
    private int type;

    public InquiryQuoteAdapter(int type) {
        super(new InquirePrice[]{});
        this.type = type;
    }

    /**
     * Removes every row through the base adapter's removeAll.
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

    /**
     * Footer holders skip ButterKnife binding, so their TextView fields stay null.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final InquirePrice data, int position) {
        holder.name.setText(data.getEnqName());
        // Each label is formatted from a resource with its value, then changeTextColor receives
        // start 6 and end string.length(), so the end of the range always tracks the formatted
        // length whatever the value's length.
        String string = mContext.getString(R.string.inquiry_purchase_company_name, data.getCompName());
        holder.companyName.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.inquire_order_count, data.getOrdersnum());
        holder.count.setText(StringUtil.changeTextColor(mContext, string, R.color.textColor, 6, string.length()));
        string = mContext.getString(R.string.inquire_amount, data.getAmount());
        // Amount and end date use colorPrimary, while company name and order count use textColor.
        holder.money.setText(StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length()));
        string = mContext.getString(R.string.bid_end_date, data.getEnddate());
        holder.endDate.setText(StringUtil.changeTextColor(mContext, string, R.color.colorPrimary, 6, string.length()));

        holder.left.setText(R.string.see_detail);
        // The item type picks the label: 1 gives immediate_quoted_price, 2 gives
        // look_quoted_price, and any other value, such as 0 or 3, gives modify_quoted_price.
        holder.right.setText(data.getType() == 1 ? R.string.immediate_quoted_price
                : data.getType() == 2 ? R.string.look_quoted_price : R.string.modify_quoted_price);
        // Both listeners are replaced on every bind, so a recycled holder always reports the item
        // currently bound to it; data is final so the inner classes can capture it.
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set. The listener receives getBillid and
                // getType, the same type that chose the label, so the caller can branch the same
                // way.
                if (onClickListener != null) {
                    onClickListener.onLeftClick(data.getBillid(), data.getType());
                }
            }
        });
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onRightClick(data.getBillid(), data.getType());
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_inquiry_quote;
    }

    /**
     * Parameters are the inquiry id and the inquiry type.
     */
    public interface OnClickListener {
        void onLeftClick(String id, int type);

        void onRightClick(String id, int type);
    }

    /**
     * The field names must match the binding class, which assigns each field by the R.id in its
     * annotation.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company_name)
        TextView companyName;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.end_date)
        TextView endDate;
        @BindView(R.id.left)
        TextView left;
        @BindView(R.id.right)
        TextView right;

        public ViewHolder(View itemView, boolean isItemView) {
            super(itemView);
            if (isItemView)
                ButterKnife.bind(ViewHolder.this, itemView);
        }
    }
}
