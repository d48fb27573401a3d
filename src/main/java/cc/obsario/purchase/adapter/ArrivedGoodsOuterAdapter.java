/*
 * Lists delivery orders, each row holding a non-scrolling nested ArrivedGoodsInnerAdapter for that
 * order's invoice items. The state and isBuyer flags are passed unchanged to every inner adapter.
 * The backing list and holder creation come from BaseRycAdapter.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverNotice;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

public class ArrivedGoodsOuterAdapter extends BaseRycAdapter<ArrivedGoodsOuterAdapter.ViewHolder, DeliverNotice.Order> {

    private Context context;
    private boolean state;
    private boolean isBuyer;

    public ArrivedGoodsOuterAdapter(Context context, boolean state, boolean isBuyer) {
        this.context = context;
        this.state = state;
        this.isBuyer = isBuyer;
    }

    /**
     * Returns the adapter's backing list itself, not a copy.
     */
    public List<DeliverNotice.Order> getList() {
        return dataLists;
    }

    @Override
    void onBindViewData(final ViewHolder holder, final int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.list.setLayoutManager(layoutManager);
        // A new inner adapter is created on every bind, so fold state and typed amounts survive
        // only in the item objects.
        ArrivedGoodsInnerAdapter adapter = new ArrivedGoodsInnerAdapter(state, isBuyer);
        holder.list.setAdapter(adapter);
        adapter.setData(dataLists.get(position).getInvoiceItemList());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.list_item_arrived_goods_outer;
    }

    class ViewHolder extends BaseRycAdapter.BaseViewHolder {

        RecyclerView list;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        void initItemView(View view) {
            list = (RecyclerView) view.findViewById(R.id.list);
            // The divider is added once when the holder is created, so rebinding a row does not
            // stack decorations.
            list.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(context)
                            .colorResId(R.color.colorDivider)
                            .sizeResId(R.dimen.DIP_8)
                            .build());
        }
    }
}
