/*
 * Shows a list of ProductCategory items as tag rows in a RecyclerView, each with its name, and
 * reports the clicked category to one listener. setData swaps in the list and redraws every row.
 * onCreateViewHolder inflates the tag layout, and ViewHolder binds its TextView with ButterKnife.
 * onBindViewHolder fills in the text and attaches the click handler.
 */
package cc.obsario.purchase.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.ProductCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Product category tags for suggested searches; a click passes back the category.
 */
public class ProductCategoryTagAdapter extends RecyclerView.Adapter<ProductCategoryTagAdapter.ViewHolder> {

    private List<ProductCategory> mList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public void setData(List<ProductCategory> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference
        // null. The caller's list is stored as is, without a copy, so later changes to it show up
        // after the next notify.
        mList = list == null ? new ArrayList<ProductCategory>() : list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_category_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ProductCategory category = mList.get(position);
        holder.mTag.setText(category.getName());
        // A new listener is made on each bind and captures this row's category, so a recycled view
        // reports the item it shows now. mOnItemClickListener is read at click time, so a listener
        // set after binding still gets clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(category);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ProductCategory productCategory);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tag)
        TextView mTag;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
