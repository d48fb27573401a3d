/*
 * Shows one row per BidList from the ListBaseAdapter list, reusing the supplier-pack row layout.
 * The title is the bid package name, and the content lists the names of its ECSupplier entries. A
 * recycled row gets its ViewHolder back from the tag, so the layout is inflated and bound only for
 * new rows.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.BidList;
import cc.obsario.purchase.model.ECSupplier;

/**
 * Bid package details: package name and the names of the bidding suppliers.
 */
public class BidDetailAdapter extends ListBaseAdapter<BidList> {

    public BidDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_supplier_pack, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BidList data = list.get(position);
        holder.title.setText(data.getBidPackName());
        // Names are newline-separated, so two suppliers X and Y give two lines. With a null or
        // empty list the content shows supplier_none, so a recycled row never keeps old names.
        StringBuilder names = new StringBuilder();
        if (data.getList() != null) {
            for (ECSupplier supplier : data.getList()) {
                if (names.length() > 0) {
                    names.append('\n');
                }
                names.append(supplier.getSupplierName());
            }
        }
        holder.content.setText(names.length() > 0 ? names.toString() : context.getString(R.string.supplier_none));
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
