/*
 * Lists the items of purchase inquiry orders under sticky headers that show each order's number.
 * setData and insertData flatten PurchaseInquiryOrder lists through processingData. It gives every
 * item of an order the id of that order's first item as header id, and keeps the order number only
 * on the first item. generateHeaderId and onBindHeaderViewHolder read these back. A row click
 * passes the item's inquiry product id to the listener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseInquiryOrder;
import cc.obsario.purchase.model.PurchaseInquirySupplier;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseInquirySupplierAdapter extends easyRegularAdapter<PurchaseInquirySupplier, PurchaseInquirySupplierAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;// 供头布局holder创建头布局使用
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction; when true, withBindHolder makes the price view visible and fills it.
     */
    private boolean mHasQuoted = false;// 适配器所用于的询价单的项目列表是否已有报价成功

    public PurchaseInquirySupplierAdapter(boolean hasQuoted) {
        super(new ArrayList<PurchaseInquirySupplier>(0));
        mHasQuoted = hasQuoted;
    }

    /**
     * Points source at a newly built list rather than refilling the old one, then redraws
     * everything.
     */
    public void setData(ArrayList<PurchaseInquiryOrder> purchaseInquiryOrders) {
        source.clear();
        source = processingData(purchaseInquiryOrders);
        notifyDataSetChanged();
    }

    /**
     * Appends the flattened orders after the current rows through the base adapter's insert.
     */
    public void insertData(ArrayList<PurchaseInquiryOrder> purchaseInquiryOrders) {
        insert(processingData(purchaseInquiryOrders));
    }

    private ArrayList<PurchaseInquirySupplier> processingData(ArrayList<PurchaseInquiryOrder> orders) {
        ArrayList<PurchaseInquirySupplier> list = new ArrayList<>();
        if (orders != null && !orders.isEmpty()) {
            for (int i = 0; i < orders.size(); i++) {
                if (orders.get(i).getInquiries() != null && !orders.get(i).getInquiries().isEmpty()) {// 当前询价单项目列表有数据
                    int count = orders.get(i).getInquiries().size();
                    // Example: an order numbered N with items of ids 7, 8 and 9 yields three rows,
                    // all with header id 7. The row with id 7 gets number N, and the other two get
                    // null.
                    int headerId = orders.get(i).getInquiries().get(0).getId();// 使用询价产品的id作为头标识符id
                    for (int j = 0; j < count; j++) {
                        orders.get(i).getInquiries().get(j).setHeaderId(headerId);

                        if (j == 0) {
                            orders.get(i).getInquiries().get(j).setNumber(orders.get(i).getNumber());
                        } else {
                            // The items passed in are changed in place, so only the first row of
                            // each order carries a number.
                            orders.get(i).getInquiries().get(j).setNumber(null);
                        }
                    }
                    list.addAll(orders.get(i).getInquiries());
                }
            }
        }
        return list;
    }

    @Override
    public long generateHeaderId(int position) {
        return source.get(position).getHeaderId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflater is created once from the first parent's context and reused for every later
        // header.
        if (mInflater == null) mInflater = LayoutInflater.from(parent.getContext());
        View view = mInflater.inflate(R.layout.list_item_group_footprint, parent, false);
        return new HeaderHolder(view);
    }

    /**
     * Formats the number stored on the item at this position into label_inquiry_number, using the
     * Context captured in newViewHolder.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeaderHolder) holder).mNumber.setText(mContext.getString(R.string.label_inquiry_number, source.get(position).getNumber()));
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) mContext = view.getContext();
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
    protected void withBindHolder(ViewHolder holder, PurchaseInquirySupplier data, int position) {
        holder.mPicture.setImageURI(data.getPicture());
        holder.mName.setText(data.getProductName());
        holder.mBuyer.setText(mContext.getString(R.string.label_buyer, data.getBuyerName()));
        holder.mPurchaseQuantity.setText(mContext.getString(R.string.label_purchase_quantity, data.getPurchaseQuantity()));
        // Keeps the first 10 characters of the expiry date, or an empty string when it is null.
        holder.mExpiryDate.setText(mContext.getString(R.string.label_expiry_date, data.getExpiryDate() == null ? "" : data.getExpiryDate().substring(0, 10)));
        // When mHasQuoted is false, the price view is left with whatever visibility and text it
        // already has.
        if (mHasQuoted) {
            holder.mPrice.setVisibility(View.VISIBLE);
            holder.mPrice.setText(mContext.getString(R.string.price_unit, data.getPrice()));
        }

        // Set on each bind so a recycled row reports the inquiry product id of its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getInquiryProductId());
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_inquiry_supplier;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.picture) SimpleDraweeView mPicture;
        @BindView(R.id.name) TextView mName;
        @BindView(R.id.buyer) TextView mBuyer;
        @BindView(R.id.purchase_quantity) TextView mPurchaseQuantity;
        @BindView(R.id.expiry_date) TextView mExpiryDate;
        @BindView(R.id.price) TextView mPrice;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    static class HeaderHolder extends UltimateRecyclerviewViewHolder {

        TextView mNumber;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root view must be a TextView for this cast to succeed.
            mNumber = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int inquiryProductId);
    }

}
