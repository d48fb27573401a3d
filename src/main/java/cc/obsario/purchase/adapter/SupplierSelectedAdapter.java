/*
 * Lists Supplier rows with a logo, company name, founding time and registered capital, and passes
 * the shop id and company name of a clicked row to one listener. Item holders bind their views and
 * header and footer holders do not. The Context used to format the two labels is taken from the
 * first item view created, so newViewHolder must run before withBindHolder, which RecyclerView
 * guarantees for item rows.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Supplier;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Selected suppliers on the home page: logo, company name, founding date, registered capital. A
 * click passes back the shop id and company name.
 */
public class SupplierSelectedAdapter extends easyRegularAdapter<Supplier, SupplierSelectedAdapter.ViewHolder> {

    /**
     * Set lazily in newViewHolder and never reset. withBindHolder needs it for string formatting.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public SupplierSelectedAdapter() {
        super(new ArrayList<Supplier>(0));
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_selected;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only the first item view's context is kept, and later holders reuse it.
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
    protected void withBindHolder(ViewHolder holder, final Supplier data, int position) {
        // The logo string is passed straight to the image view as a URI.
        holder.mLogo.setImageURI(data.getLogoImg());
        holder.mCompanyName.setText(data.getCompanyName());
        // A null founding time is formatted as an empty string so the label never shows "null".
        // For example, "2001-05" fills the label's placeholder.
        holder.mFoundingTime.setText(mContext.getString(R.string.label_founding_time,
                data.getFoundingTime() == null ? "" : data.getFoundingTime()));
        // The registered capital value is passed to the format string unchanged.
        holder.mRegisteredCapital.setText(mContext.getString(R.string.label_registered_capital,
                data.getRegisteredCapital()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The ids come from the Supplier bound to this cell, so a recycled cell always
                    // reports its current row.
                    mOnItemClickListener.onItemClick(data.getShopId(), data.getCompanyName());
                }
            }
        });
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int shopId, String name);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView mLogo;
        @BindView(R.id.company_name)
        TextView mCompanyName;
        @BindView(R.id.founding_time)
        TextView mFoundingTime;
        @BindView(R.id.registered_capital)
        TextView mRegisteredCapital;

        ViewHolder(View view, boolean isItem) {
            super(view);
            // Header and footer holders skip binding, so their four view fields stay null.
            if (isItem) ButterKnife.bind(this, view);
        }
    }
}
