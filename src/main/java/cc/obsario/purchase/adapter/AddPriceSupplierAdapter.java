/*
 * Shows one row per BidPacks entry from the ListBaseAdapter list: the pack name as the title, and
 * its suppliers' names as the content, one per line. Rows are recycled through the view tag, which
 * holds a ViewHolder that ButterKnife binds once, when the row is inflated.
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
import cc.obsario.purchase.model.BidPacks;
import cc.obsario.purchase.model.Supplier;

/**
 * Added or selected suppliers: group name and the names of its suppliers.
 */
public class AddPriceSupplierAdapter extends ListBaseAdapter<BidPacks> {

    public AddPriceSupplierAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so inflating and binding
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_supplier_pack, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BidPacks data = list.get(position);
        holder.title.setText(data.getPackName());
        // A newline goes before every name but the first, so suppliers A and B give two lines, A
        // then B. A null or empty supplier list leaves the builder empty, and the supplier_none
        // string is shown instead, so a recycled row never keeps old names.
        StringBuilder names = new StringBuilder();
        if (data.getList() != null) {
            for (Supplier supplier : data.getList()) {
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
