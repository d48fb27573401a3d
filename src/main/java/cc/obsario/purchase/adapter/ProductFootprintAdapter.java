/*
 * Shows products grouped by date under sticky date headers, reusing SpotProductAdapter's row
 * layout and holder. setData and insertData flatten ProductFootprintGroup lists through
 * handleData. handleData also fills two lists that run parallel to source, holding each product's
 * header id and date. generateHeaderId and onBindHeaderViewHolder read those lists by position, so
 * they must keep the same length and order as source; setData and clearData clear all three
 * together. A click on a row passes back the product id.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductFootprintGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Product history: products grouped by date, each group with a sticky date header. A click passes
 * back the product id.
 */
public class ProductFootprintAdapter extends easyRegularAdapter<Product, SpotProductAdapter.ViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    // One entry per item of source: the header id and date of each product's group.
    private final ArrayList<Integer> mHeaderIds = new ArrayList<>();
    private final ArrayList<String> mDates = new ArrayList<>();
    /**
     * Last header id handed out. It is never reset, not even in setData or clearData, so ids keep
     * rising across loads. A group appended by insertData therefore gets a new id even when its
     * date equals the previous group's.
     */
    private int mIncreaseHeaderId = 0;

    public ProductFootprintAdapter() {
        super(new ArrayList<Product>(0));
    }

    public void setData(ArrayList<ProductFootprintGroup> groups) {
        // Clearing source and both parallel lists before handleData runs keeps entry i of
        // mHeaderIds and mDates matched to source item i.
        source.clear();
        mHeaderIds.clear();
        mDates.clear();
        source.addAll(handleData(groups));
        notifyDataSetChanged();
    }

    public void insertData(ArrayList<ProductFootprintGroup> groups) {
        // handleData appends to mHeaderIds and mDates, so the lists stay aligned with source only
        // as long as insert adds the products at the end of source.
        insert(handleData(groups));
    }

    public void clearData() {
        mHeaderIds.clear();
        mDates.clear();
        removeAll();
    }

    // Flattens the groups; products of one group share a header id.
    private ArrayList<Product> handleData(ArrayList<ProductFootprintGroup> groups) {
        ArrayList<Product> list = new ArrayList<>();
        if (groups != null) {
            for (ProductFootprintGroup group : groups) {
                // A group with null or empty products is skipped and uses up no header id, so no
                // header is shown without rows beneath it.
                if (group.getProducts() == null || group.getProducts().isEmpty()) continue;
                // Example: groups A with 2 products, B empty and C with 1 product, starting from
                // 0, give header ids 1, 1, 2 and dates A, A, C.
                mIncreaseHeaderId++;
                for (Product product : group.getProducts()) {
                    mHeaderIds.add(mIncreaseHeaderId);
                    mDates.add(group.getDate());
                }
                list.addAll(group.getProducts());
            }
        }
        return list;
    }

    @Override
    public long generateHeaderId(int position) {
        // Rows that return the same id share one header. The value comes from the parallel list,
        // so a position past its end throws.
        return mHeaderIds.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_group_footprint, parent, false);
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The guard leaves the header text unset, rather than throwing, when the position lies
        // outside mDates.
        if (position < mDates.size()) {
            ((TextView) holder.itemView).setText(mDates.get(position));
        }
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_spot_product;
    }

    @Override
    protected SpotProductAdapter.ViewHolder newViewHolder(View view) {
        // The Context is taken from the first inflated row and kept. withBindHolder needs it to
        // format strings, and a holder is always created before it is bound.
        if (mContext == null) mContext = view.getContext();
        return new SpotProductAdapter.ViewHolder(view, true);
    }

    @Override
    public SpotProductAdapter.ViewHolder newHeaderHolder(View view) {
        return new SpotProductAdapter.ViewHolder(view, false);
    }

    @Override
    public SpotProductAdapter.ViewHolder newFooterHolder(View view) {
        return new SpotProductAdapter.ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(SpotProductAdapter.ViewHolder holder, final Product data, int position) {
        holder.mPicture.setImageURI(data.getThumbnail());
        holder.mName.setText(data.getName());
        holder.mShopName.setText(mContext.getString(R.string.label_release_enterprise,
                data.getShopName() == null ? "" : data.getShopName()));
        String time = data.getReleaseTime();
        holder.mReleaseTime.setText(mContext.getString(R.string.label_release_time,
                time == null ? "" : (time.length() > 10 ? time.substring(0, 10) : time)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(data.getId());
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int productId);
    }
}
