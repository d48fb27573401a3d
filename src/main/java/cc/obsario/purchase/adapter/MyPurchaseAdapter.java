/*
 * Shows purchase categories as icon-and-name cells; withBindHolder sets each cell from a
 * PurchaseItem and routes a click to onEnterPurchase with the item's id as the key. The data list
 * starts empty, and clearData empties it again through the base adapter's removeAll.
 */
package cc.obsario.purchase.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.PurchaseItem;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * My purchases: grid of purchase categories; a click opens plan management for that category.
 */
public class MyPurchaseAdapter extends easyRegularAdapter<PurchaseItem, MyPurchaseAdapter.ViewHolder> {

    /**
     * Optional; clicks are ignored while it is null.
     */
    private OnItemClickLister mOnItemClickLister;

    public interface OnItemClickLister {
        void onEnterPurchase(String key);
    }

    public MyPurchaseAdapter() {
        super(new ArrayList<PurchaseItem>(0));
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        this.mOnItemClickLister = onItemClickLister;
    }

    public void clearData() {
        removeAll();
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_my_purchase;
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
    protected void withBindHolder(ViewHolder holder, final PurchaseItem data, int position) {
        // getIcon supplies a drawable resource id, since setImageResource takes one.
        holder.mIconIV.setImageResource(data.getIcon());
        holder.mNameTV.setText(data.getName());
        // The listener is replaced on every bind so a recycled cell reports the item it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null) {
                    mOnItemClickLister.onEnterPurchase(data.getId());
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.icon)
        ImageView mIconIV;
        @BindView(R.id.name)
        TextView mNameTV;

        /**
         * isItem is true only for normal cells; header and footer views need not have these ids
         * and are left unbound.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
