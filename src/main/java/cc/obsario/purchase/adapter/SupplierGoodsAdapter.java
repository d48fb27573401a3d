/*
 * Lists a supplier's materials as rows and sends row taps to a listener. The context is taken from
 * the first item view created, and withBindHolder needs it to format each row. Code and name lines
 * are built from string resources filled with item data. The standard, material and spec lines
 * reuse the text already in their views. Each line is passed to StringUtil.changeTextColor with a
 * start offset and the text's full length.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.SupplierMaterial;
import cc.obsario.purchase.util.StringUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class SupplierGoodsAdapter extends easyRegularAdapter<SupplierMaterial, SupplierGoodsAdapter.ViewHolder> {
    /**
     * Null until the first item holder is created, so binding before that would fail.
     */
    private Context context;
    /**
     * Optional. A row tap does nothing when it is null.
     */
    private OnItemClickLister mOnItemClickLister;

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_standard)
        TextView goodsStandard;
        @BindView(R.id.goods_material)
        TextView goodsMaterial;
        @BindView(R.id.goods_spec)
        TextView goodsSpec;

        /**
         * Header and footer holders pass false, so their view fields are never bound and stay
         * null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem)
                ButterKnife.bind(this, itemView);
        }
    }

    public SupplierGoodsAdapter() {
        // The backing list starts empty with capacity 0.
        super(new ArrayList<SupplierMaterial>(0));
    }

    @Override
    protected SupplierGoodsAdapter.ViewHolder newViewHolder(View view) {
        // The first item view supplies the context, and later views leave it unchanged.
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view, true);
    }

    @Override
    public SupplierGoodsAdapter.ViewHolder newHeaderHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    public SupplierGoodsAdapter.ViewHolder newFooterHolder(View itemView) {
        return new ViewHolder(itemView, false);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_goods;
    }

    @Override
    protected void withBindHolder(SupplierGoodsAdapter.ViewHolder holder, SupplierMaterial data, int position) {
        // The code and name lines pass offset 5 to the end of the formatted text. The material and
        // spec lines below pass offset 10.
        String materielCode = context.getString(R.string.materiel_code, data.getMaterielCode());
        holder.goodsNum.setText(StringUtil.changeTextColor(context,
                materielCode, R.color.textColor, 5, materielCode.length()));
        String materielName = context.getString(R.string.materiel_name, data.getProductCateName());
        holder.goodsName.setText(StringUtil.changeTextColor(context,
                materielName, R.color.textColor, 5, materielName.length()));
        // These three lines take their text from the view's current content, not from data. A
        // recycled holder therefore starts from whatever the last bind set.
        String goodsStandard = holder.goodsStandard.getText().toString().trim();
        holder.goodsStandard.setText(StringUtil.changeTextColor(context,
                goodsStandard, R.color.textColor, 5, goodsStandard.length()));
        String goodsMaterial = holder.goodsMaterial.getText().toString().trim();
        holder.goodsMaterial.setText(StringUtil.changeTextColor(context,
                goodsMaterial, R.color.textColor, 10, goodsMaterial.length()));
        String goodsSpec = holder.goodsSpec.getText().toString().trim();
        holder.goodsSpec.setText(StringUtil.changeTextColor(context,
                goodsSpec, R.color.textColor, 10, goodsSpec.length()));
        // Every row reports id 1 and a null material code, whatever the item.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLister != null)
                    mOnItemClickLister.onEnterSupplier(1, null);
            }
        });
    }

    public void setOnItemClickLister(OnItemClickLister onItemClickLister) {
        mOnItemClickLister = onItemClickLister;
    }

    /**
     * Receives row taps with an id and a material code. This adapter always passes 1 and null.
     */
    public interface OnItemClickLister {
        void onEnterSupplier(int id, String materialCode);
    }
}
