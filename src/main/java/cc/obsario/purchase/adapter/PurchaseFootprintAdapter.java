/*
 * Shows purchase footprints as one flat list split by sticky date headers. setData and insertData
 * flatten PurchaseFootprintGroup lists through handleData, which gives every item of a group the
 * same header id and copies the group date onto its first item. generateHeaderId and
 * onBindHeaderViewHolder read these values back, and withBindHolder fills the rows. Row clicks go
 * to an optional OnItemClickListener.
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
import cc.obsario.purchase.model.Purchase;
import cc.obsario.purchase.model.PurchaseFootprintGroup;
import cc.obsario.purchase.model.PurchaseInFootprint;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseFootprintAdapter extends easyRegularAdapter<PurchaseInFootprint, PurchaseFootprintAdapter.ViewHolder> {

    /**
     * Taken from the first item view in newViewHolder and reused for every string lookup.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Never reset, so ids keep rising across setData and insertData calls, and a later group never
     * repeats an earlier id.
     */
    private int mIncreaseHeaderId = 0;// 创建头标识符id过程中的变量

    public PurchaseFootprintAdapter() {
        super(new ArrayList<PurchaseInFootprint>(0));
    }

    /**
     * Replaces all rows with the flattened groups; null or empty input leaves the list empty.
     */
    public void setData(ArrayList<PurchaseFootprintGroup> purchaseFootprintGroups) {
        source.clear();
        source.addAll(handleData(purchaseFootprintGroups));
        notifyDataSetChanged();
    }

    public void clearData() {
        removeAll();
    }

    public void insertData(ArrayList<PurchaseFootprintGroup> purchaseFootprintGroups) {
        insert(handleData(purchaseFootprintGroups));
    }

    // 处理数据，为每个item增加headerId属性值
    private ArrayList<PurchaseInFootprint> handleData(ArrayList<PurchaseFootprintGroup> groups) {
        // Example with the counter at 0: groups of 3, 0 and 2 purchases give 5 items. The first
        // three get header id 1 and the last two get 2, while the empty group is skipped and uses
        // no id.
        ArrayList<PurchaseInFootprint> list = new ArrayList<>();
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                if (groups.get(i).getPurchases() != null && !groups.get(i).getPurchases().isEmpty()) {// 已确定至少有一个元素
                    int count = groups.get(i).getPurchases().size();// 元素个数
                    mIncreaseHeaderId++;// 固定头标识符id递增的逻辑
                    for (int j = 0; j < count; j++) {
                        groups.get(i).getPurchases().get(j).setHeaderId(mIncreaseHeaderId);
                        // 设置头标识符对应的日期
                        if (j == 0) {
                            // Only a group's first item gets the date; the other items keep
                            // whatever date they already held.
                            groups.get(i).getPurchases().get(j).setDate(groups.get(i).getDate());
                        }
                    }
                    list.addAll(groups.get(i).getPurchases());// 添加至结果集
                }
            }
        }
        return list;
    }

    @Override
    public long generateHeaderId(int position) {
        // Rows with equal ids share one header, so this value marks where one date group ends and
        // the next begins.
        return source.get(position).getHeaderId();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The layout's root must be a TextView, because HeaderHolder casts the whole inflated view
        // to one.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_footprint, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of source are skipped, leaving the header text unchanged.
        if (source != null && position < source.size()) {
            ((HeaderHolder) holder).mDate.setText(source.get(position).getDate());
        }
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
    protected void withBindHolder(ViewHolder holder, PurchaseInFootprint data, int position) {
        holder.mPurchaseName.setText(data.getCompanyProductDesc());
        holder.mInquiryNumber.setText(mContext.getString(R.string.buyer_code, data.getOrderCode()));
        holder.mInquiryMode.setText(mContext.getString(R.string.purchase_model, data.getStockType()));
        // Uses the first 10 characters of the need date, or formats an empty string when it is
        // null.
        holder.mDeadline.setText(mContext.getString(R.string.purchase_date, (data.getNeedDate() == null ? "" : data.getNeedDate().substring(0, 10))));

        // A new listener is set on every bind so a recycled row reports its current item;
        // mOnItemClickListener is read only at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        return R.layout.list_item_supplier_footer;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.name) TextView mPurchaseName;
        @BindView(R.id.inquiry_number) TextView mInquiryNumber;
        @BindView(R.id.inquiry_mode) TextView mInquiryMode;
        @BindView(R.id.deadline) TextView mDeadline;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            // Only item holders bind their views; header and footer holders keep null fields.
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    static class HeaderHolder extends UltimateRecyclerviewViewHolder {

        TextView mDate;

        HeaderHolder(View itemView) {
            super(itemView);
            mDate = (TextView) itemView;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Purchase data);
    }
}
