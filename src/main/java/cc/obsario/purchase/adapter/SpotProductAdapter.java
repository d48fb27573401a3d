/*
 * Lists spot products on easyRegularAdapter with a thumbnail, name, publishing company and release
 * date, the last two formatted through string resources. The Context for those resources is
 * captured from the first normal row view, so newViewHolder must run before withBindHolder. Click
 * and long press each go to their own optional listener with the item's current index in the
 * source list and its product id.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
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
 * Spot product list: picture, name, publishing company, release time. Click and long press both
 * pass back the row position and product id.
 */
public class SpotProductAdapter extends easyRegularAdapter<Product, SpotProductAdapter.ViewHolder> {

    /**
     * Null until the first normal holder is created; binding reads it without a check.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public SpotProductAdapter() {
        super(new ArrayList<Product>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_spot_product;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first view's Context is stored.
        if (mContext == null) mContext = view.getContext();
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
    protected void withBindHolder(final ViewHolder holder, final Product data, int position) {
        holder.mPicture.setImageURI(data.getThumbnail());
        holder.mName.setText(data.getName());
        // A null shop name is replaced by an empty string before formatting.
        holder.mShopName.setText(mContext.getString(R.string.label_release_enterprise,
                data.getShopName() == null ? "" : data.getShopName()));
        // Only the date part of the release time is shown.
        String time = data.getReleaseTime();
        // A 19-character time keeps its first 10 characters. A time of 10 or fewer characters is
        // shown whole, and null becomes empty, so substring never goes out of range.
        holder.mReleaseTime.setText(mContext.getString(R.string.label_release_time,
                time == null ? "" : (time.length() > 10 ? time.substring(0, 10) : time)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // indexOf runs over the inherited source list at click time, so the index
                    // matches the current list; it is -1 if the product is no longer there.
                    mOnItemClickListener.onItemClick(source.indexOf(data), data.getId());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returns true only when a listener handled the long press; returning false leaves
                // it unconsumed, so the press can still end as a normal click.
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(source.indexOf(data), data.getId());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        /**
         * position may be -1 when the product is no longer in the source list.
         */
        void onItemClick(int position, int productId);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position, int productId);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView mPicture;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.shop_name)
        TextView mShopName;
        @BindView(R.id.release_time)
        TextView mReleaseTime;

        ViewHolder(View view, boolean isItem) {
            super(view);
            // Header and footer holders skip binding, leaving all four fields null.
            if (isItem) ButterKnife.bind(this, view);
        }
    }
}
