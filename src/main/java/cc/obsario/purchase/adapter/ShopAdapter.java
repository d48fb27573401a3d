/*
 * Lists shops on easyRegularAdapter. Each row shows a logo, the name, an enter-shop button and a
 * horizontal strip of the shop's products backed by its own ProductInShopListAdapter. Two
 * listeners are held: one for entering a shop, fired by the button or the whole row, and one
 * handed to every nested product adapter. The product listener is copied into each nested adapter
 * at bind time, so it should be set before rows bind.
 */
package cc.obsario.purchase.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ShopInList;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Shop list: shop logo, name, enter-shop button, and the shop's products in a row below.
 */
public class ShopAdapter extends easyRegularAdapter<ShopInList, ShopAdapter.ViewHolder> {

    /**
     * Read at click time, so it may be set or changed after rows are bound.
     */
    private OnItemClickLister mOnItemClickLister;
    /**
     * Passed to each nested product adapter when a row binds; a later change reaches only rows
     * bound afterwards.
     */
    private ProductInShopListAdapter.OnItemClickListener mProductOnItemClickListener;

    public ShopAdapter() {
        super(new ArrayList<ShopInList>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_shop;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final ShopInList data, int position) {
        holder.mLogo.setImageURI(data.getLogo());
        holder.mName.setText(data.getName());
        // One listener serves both the button and the whole row, so both report the same shop.
        View.OnClickListener enter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    // The position is found with indexOf in the inherited source list at click
                    // time, giving the first equal item's current index. It is -1 if the shop is
                    // no longer in that list.
                    mOnItemClickLister.onEnterShop(source.indexOf(data), data.getId(), data.getName());
                }
            }
        };
        holder.mEnterShop.setOnClickListener(enter);
        holder.itemView.setOnClickListener(enter);

        // A recycled holder already has its layout manager, so one is created only the first time
        // this view is bound.
        if (holder.mProductList.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.mProductList.setLayoutManager(manager);
        }
        // A fresh nested adapter is made on every bind, so a recycled row does not keep the
        // previous shop's products.
        ProductInShopListAdapter adapter = new ProductInShopListAdapter();
        adapter.setOnItemClickListener(mProductOnItemClickListener);
        holder.mProductList.setAdapter(adapter);
        adapter.setData(data.getProducts());
        // A null or empty product list hides the strip entirely.
        holder.mProductList.setVisibility(data.getProducts() == null || data.getProducts().isEmpty()
                ? View.GONE : View.VISIBLE);
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    public void setProductOnItemClickListener(ProductInShopListAdapter.OnItemClickListener listener) {
        mProductOnItemClickListener = listener;
    }

    public interface OnItemClickLister {
        /**
         * position may be -1 when the shop is no longer in the list; shopId and shopName come from
         * the clicked item.
         */
        void onEnterShop(int position, int shopId, String shopName);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView mLogo;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.enter_shop)
        TextView mEnterShop;
        @BindView(R.id.product_list)
        RecyclerView mProductList;

        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) ButterKnife.bind(this, view);
        }
    }
}
