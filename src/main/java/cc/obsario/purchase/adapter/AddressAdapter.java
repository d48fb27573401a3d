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
 * 收货地址选择列表：当前选中的地址打勾
 */
public class AddressAdapter extends ListBaseAdapter<Address> {

    private String id;

    public AddressAdapter(Context context) {
        super(context);
    }

    /**
     * 设置选中的地址 id 并刷新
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
        // 地址串以逗号分隔：第 4 段加第 1 段为地址，第 2、3 段为联系人和电话
        String address = TextUtils.isEmpty(data.getAddress()) ? "" : data.getAddress();
        String[] split = address.split(",");
        if (split.length >= 4) {
            holder.address.setText(split[3] + split[0]);
            holder.name.setText(split[1] + "    " + split[2]);
        } else {
            holder.address.setText(address);
            holder.name.setText("");
        }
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
