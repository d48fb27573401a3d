/*
 * Lists recommended suppliers, each row showing a logo, code, name, contact and phone, and reports
 * a tap on a row to an optional listener with that row's supplier. newViewHolder builds the rows
 * and also captures the Context the bind step needs; withBindHolder fills them. Header and footer
 * holders are created without view binding. The user whose image base path prefixes every logo
 * address is read once, when the adapter is constructed.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.RecommendedSupplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.StringUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class RecommendSupplierAdapter extends easyRegularAdapter<RecommendedSupplier,
        RecommendSupplierAdapter.ViewHolder> {

    /**
     * Taken from the first item view. withBindHolder depends on newViewHolder having run first;
     * otherwise this is null.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Fixed at construction, so a later change of user is not seen by this adapter.
     */
    private User user = App.getInstance().getUser_2();

    public RecommendSupplierAdapter() {
        super(new ArrayList<RecommendedSupplier>(0));
    }

    @Override
    protected int getNormalLayoutResId() {

        return R.layout.list_item_recommend_supplier;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        // Passing false skips binding, so header and footer holders have null view fields and must
        // not be filled by withBindHolder.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder,
                                  final RecommendedSupplier data,
                                  int position) {
        // A missing value becomes an empty string, so each label still shows its resource text.
        // Each formatted string is passed to StringUtil.changeTextColor with a fixed start offset
        // and its full length as the end.
        String code = mContext.getString(R.string.supplier_code, TextUtils.isEmpty
                (data.getSupplierCode()) ? "" : data.getSupplierCode());
        holder.supplierCode.setText(StringUtil.changeTextColor(mContext, code,
                R.color.textColor, 6, code.length()));
        String supplierName = mContext.getString(R.string.supplier_name, TextUtils.isEmpty
                (data.getSupplierName()) ? "" : data.getSupplierName());
        holder.supplierName.setText(StringUtil.changeTextColor(mContext, supplierName,
                R.color.textColor, 7, supplierName.length()));
        String contacts = mContext.getString(R.string.contacts, TextUtils.isEmpty(data.getContact
                ()) ? "" : data.getContact());
        holder.contacts.setText(StringUtil.changeTextColor(mContext, contacts, R.color.textColor,
                7, contacts.length()));
        String phone = mContext.getString(R.string.phone, TextUtils.isEmpty(data.getPhone()) ? ""
                : data.getPhone());
        holder.contactWay.setText(StringUtil.changeTextColor(mContext, phone, R.color.textColor, 8,
                phone.length()));

        // The logo address is the user's image base path joined directly to the item's logo path,
        // with no separator added.
        holder.picture.setImageURI(user.getImgBasePath() + data.getLogoImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener is set.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(data);
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.supplier_code)
        TextView supplierCode;
        @BindView(R.id.supplier_name)
        TextView supplierName;
        @BindView(R.id.contacts)
        TextView contacts;
        @BindView(R.id.contact_way)
        TextView contactWay;

        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecommendedSupplier data);
    }
}
