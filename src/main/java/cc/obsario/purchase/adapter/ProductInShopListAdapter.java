/*
 * Shows products as rows with a picture and a name, backed by the list in easyRegularAdapter,
 * which starts out empty. Only item rows bind their view fields. Header and footer holders skip
 * ButterKnife, so their fields stay null. withBindHolder loads the thumbnail, sets the name and
 * reports the product id on click.
 */
package cc.obsario.purchase.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Product;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Horizontal product list (recommended products on the home page, products in the shop list):
 * picture and name. A click passes back the product id.
 */
public class ProductInShopListAdapter extends easyRegularAdapter<Product, ProductInShopListAdapter.ViewHolder> {

    private OnItemClickListener mOnItemClickListener;

    public ProductInShopListAdapter() {
        super(new ArrayList<Product>(0));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_product_in_shop;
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
    protected void withBindHolder(ViewHolder holder, final Product data, int position) {
        holder.mPicture.setImageURI(data.getThumbnail());
        holder.mName.setText(data.getName());
        // The listener is created on each bind and captures this row's product, so a recycled view
        // reports the product it shows now. The listener field is read at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data.getId());
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int productId);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.name)
        TextView mName;

        ViewHolder(View view, boolean isItem) {
            super(view);
            // Only item rows are bound. Header and footer holders keep null view fields, so they
            // must not reach withBindHolder.
            if (isItem) ButterKnife.bind(this, view);
        }
    }
}
