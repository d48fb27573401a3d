/*
 * Lists purchase orders. Each row shows the order number, signing date and item count, plus either
 * one item's details or a horizontal inner list of all items. withBindHolder picks the layout per
 * order by item count. With more than one item, it hands the items to a new
 * PurchaseRecordInnerAdapter; otherwise it fills the single-item texts from the first item. Row
 * taps report the order number and status to an optional listener. The Context comes from the
 * constructor and is used for all label formatting.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Order;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class PurchaseRecordAdapter extends easyRegularAdapter<Order, PurchaseRecordAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private Context context;

    /**
     * The base adapter starts with an empty list; rows appear only after data is placed in it.
     */
    public PurchaseRecordAdapter(Context context) {
        super(new ArrayList<Order>(0));
        this.context = context;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only item holders pass true and get their views bound and inner list set up.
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
    protected void withBindHolder(ViewHolder holder, final Order order, int position) {
        // Rebinding attaches a new listener so a recycled row reports its current order; taps do
        // nothing until a listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(order.getOrderNo(), order.getOrderStatus());
            }
        });
            // A null item list counts as zero items.
            int itemCount = order.getList() == null ? 0 : order.getList().size();
            // Exactly one of the two blocks is visible, e.g. 3 items show the inner list and hide
            // singleLayout, while 0 or 1 item shows singleLayout.
            holder.singleLayout.setVisibility(itemCount > 1 ? View.GONE : View.VISIBLE);
            holder.mList.setVisibility(itemCount > 1 ? View.VISIBLE : View.GONE);
            holder.num.setText(context.getString(R.string.materiel_order_num, order.getOrderNo()));
            // Only the first ten characters of the signing date are shown; null or empty shows
            // nothing.
            holder.date.setText(TextUtils.isEmpty(order.getDateSigned()) ? "" : order.getDateSigned().substring(0, 10));
            holder.goodsSum.setText(context.getString(R.string.goods_num, itemCount));

            if (itemCount > 1) {
                // A new inner adapter is made on each bind of a multi-item order. It is attached
                // to the list before its data is set.
                PurchaseRecordInnerAdapter adapter = new PurchaseRecordInnerAdapter();
                holder.mList.setAdapter(adapter);
                adapter.setData(order.getList());
            } else {

                // With zero items there is no first item to read, so binding stops after the
                // header fields.
                if (order.getList() == null || order.getList().isEmpty()) {
                    return;
                }

                // Missing names and codes are replaced by empty strings before being formatted
                // into their labels.
                holder.goodsName.setText(context.getString(R.string.goods_name, TextUtils.isEmpty(order.getList().get(0).getMaterielName()) ? "" : order.getList().get(0).getMaterielName()));
                holder.goodsNum.setText(context.getString(R.string.materiel_code, TextUtils.isEmpty(order.getList().get(0).getMaterielNo()) ? "" : order.getList().get(0).getMaterielNo()));
                // Norm and model number are joined with no separator, and either one may be
                // missing, e.g. "A" and "B" give "AB", while only "B" gives "B".
                String modelNumber = (TextUtils.isEmpty(order.getList().get(0).getNorm()) ? "" : order.getList().get(0).getNorm()) + (TextUtils.isEmpty(order.getList().get(0).getModelNumber()) ? "" : order.getList().get(0).getModelNumber());
                holder.goodsSpec.setText(context.getString(R.string.materiel_model, modelNumber));
            }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_purchase_record_single;
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.num)
        TextView num;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.picture)
        SimpleDraweeView picture;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_num)
        TextView goodsNum;
        @BindView(R.id.goods_spec)
        TextView goodsSpec;
        @BindView(R.id.goods_sum)
        TextView goodsSum;
        @BindView(R.id.single_layout)
        LinearLayout singleLayout;
        @BindView(R.id.list)
        UltimateRecyclerView mList;

        /**
         * When isItem is false, nothing is bound and the inner list is not configured.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
                // The inner list is set up once per holder, laid out horizontally, and reused
                // across binds.
                mList.setHasFixedSize(true);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mList.setLayoutManager(linearLayoutManager);
            }
        }
    }

    /**
     * Called with the tapped order's number and status code.
     */
    public interface OnItemClickListener {
        void OnItemClick(String orderNum, int status);
    }
}
