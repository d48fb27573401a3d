/*
 * Lists Address entries and shows a check image on the one whose address id equals the id given to
 * setId. Each row splits the address string on commas to fill an address line and a contact line.
 * Rows are recycled through a ViewHolder kept in the view tag; its views are found with
 * findViewById when the row is first inflated.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Address;

/**
 * Delivery address picker list; the selected address is checked.
 */
public class AddressAdapter extends ListBaseAdapter<Address> {

    /**
     * Address id of the selected entry; while it is null or empty, every check mark is hidden.
     */
    private String id;

    public AddressAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws the whole list so the check mark moves to the new selection at once.
     */
    public void setId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_address, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Address data = list.get(position);
        // The address string is comma separated: part 4 plus part 1 is the address, parts 2 and 3
        // are the contact and phone.
        String address = TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress();
        // Example: "a,b,c,d" gives the address "da" and the name "b    c", and any parts after the
        // fourth are ignored. With fewer than four parts, the whole string becomes the address and
        // the name is cleared, so a recycled row keeps no old contact.
        String[] split = address.split(",");
        if (split.length >= 4) {
            holder.address.setText(split[3] + split[0]);
            holder.name.setText(split[1] + "    " + split[2]);
        } else {
            holder.address.setText(address);
            holder.name.setText("");
        }
        // INVISIBLE rather than GONE keeps the check's space, so rows lay out the same whether
        // selected or not.
        holder.check.setVisibility(!TextUtils.isEmpty(id) && id.equals(data.getAddressId())
                ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    static class ViewHolder {
        TextView address;
        TextView name;
        ImageView check;

        ViewHolder(View view) {
            address = (TextView) view.findViewById(R.id.address);
            name = (TextView) view.findViewById(R.id.name);
            check = (ImageView) view.findViewById(R.id.check);
        }
    }
}
