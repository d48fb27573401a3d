/*
 * Lists Supplier entries from the ListBaseAdapter list, one row per supplier showing its name,
 * contact and contact phone. getView inflates list_item_add_supplier only when no recycled view is
 * passed, and stores a ButterKnife-bound ViewHolder in that view's tag. On reuse it reads the
 * holder back from the tag before filling in the fields.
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
import cc.obsario.purchase.model.Supplier;

/**
 * Suppliers in an add-supplier form: name, contact, phone.
 */
public class AddSupplierAdapter extends ListBaseAdapter<Supplier> {

    public AddSupplierAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_add_supplier, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three texts are overwritten on every call, so a recycled row never shows the
        // previous supplier's values.
        Supplier supplier = list.get(position);
        holder.name.setText(supplier.getSupplierName());
        holder.contact.setText(supplier.getSupplierContact());
        holder.phone.setText(supplier.getSupplierContactPhone());
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.contact)
        TextView contact;
        @BindView(R.id.phone)
        TextView phone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
