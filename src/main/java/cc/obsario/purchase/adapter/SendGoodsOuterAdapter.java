/*
 * Shows a list of orders in which each row holds its own nested list of delivery items, editable
 * or not as set at construction. Each bind builds an inner DeliverDetailOrderAdapter for the row's
 * item list and forwards its deletions to one listener, then redraws the whole outer list.
 * getOrderId and getIds read back a row's order id and its item ids for callers.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.model.SoonDeliverNotice;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SendGoodsOuterAdapter extends BaseRycAdapter<SendGoodsOuterAdapter.ViewHolder,
        SoonDeliverNotice.Order> {

    private Context context;
    private OnDataChangeListener onDataChangeListener;

    /**
     * Passed unchanged to every inner adapter, so it decides for all rows whether items can be
     * edited.
     */
    private boolean editable;


    public SendGoodsOuterAdapter(Context context, boolean editable) {
        this.context = context;
        this.editable = editable;
    }


    public List<SoonDeliverNotice.Order> getList() {
        return dataLists;
    }

    public String getOrderId(int position) {
        return dataLists.get(position).getOrderId();
    }

    /**
     * Joins the purchase-order item ids of a row's items with commas and drops the trailing comma.
     * Ids 11 and 12 give "11,12", and an empty item list gives an empty string.
     */
    public String getIds(int position) {
        ArrayList<DeliverMateriel> list = dataLists.get(position).getInvoiceItemList();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getPurOrderItemId());
            sb.append(",");
        }
        if (sb.length() != 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    void onBindViewData(ViewHolder holder, final int position) {

        // A fresh inner adapter is made on every bind, so no inner state is carried over when a
        // row is reused.
        DeliverDetailOrderAdapter adapter = new DeliverDetailOrderAdapter(context, editable);
        adapter.setOnDataChangeListener(new DeliverDetailOrderAdapter.OnDataChangeListener() {
            @Override
            public void onDelete(int position) {
                if (onDataChangeListener != null) {
                    onDataChangeListener.onDelete();
                    // The outer list is redrawn only when a listener is set; with none, the
                    // deletion is neither forwarded nor refreshed here.
                    notifyDataSetChanged();
                }
            }
        });
        holder.list.setAdapter(adapter);
        adapter.setData(dataLists.get(position).getInvoiceItemList());
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_arrived_goods_outer;
    }

    class ViewHolder extends BaseViewHolder {

        RecyclerView list;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        void initItemView(View itemView) {
            list = (RecyclerView) itemView.findViewById(R.id.list);
            // Vertical scrolling of the inner list is turned off, so the outer list does the
            // scrolling and the inner one lays out all its rows.
            list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                    false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            list.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(context)
                            .colorResId(R.color.colorDivider)
                            .sizeResId(R.dimen.DIP_8)
                            .build());
        }
    }

    public interface OnDataChangeListener {
        void onDelete();
    }
}
