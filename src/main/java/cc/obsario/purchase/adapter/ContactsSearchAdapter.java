/*
 * Lists Supplier search results as checkable rows, reusing the contact row layout with its group
 * header and divider always hidden. Tapping a row toggles the supplier's checked flag and the row
 * checkbox together. getCode and getNames then gather the checked suppliers from the adapter's
 * source list into comma-joined strings. The selection is held on the Supplier objects, not in the
 * views.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.Supplier;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ContactsSearchAdapter extends easyRegularAdapter<Supplier, ContactsSearchAdapter.ViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;

    public ContactsSearchAdapter() {
        // Begins empty. Rows are supplied later through the base class's source list.
        super(new ArrayList<Supplier>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    public ContactsSearchAdapter.ViewHolder newHeaderHolder(View view) {
        // Header and footer holders are not bound, so their view fields remain null.
        return new ViewHolder(view, false);
    }

    @Override
    public ContactsSearchAdapter.ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        if (context == null)
            context = itemView.getContext();
        return new ViewHolder(itemView, true);
    }

    @Override
    protected void withBindHolder(final ContactsSearchAdapter.ViewHolder holder, final Supplier data, int position) {
        // Suppliers have no grouping here, so the header block and divider from the shared layout
        // are hidden on every row.
        holder.group.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the inverted box state to the model, then inverts the box, leaving both
                // equal. For example, a checked box gives checked=false and becomes unchecked.
                data.setChecked(!holder.checkBox.isChecked());
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        // The box is refreshed from the model each bind, since a reused holder may still show
        // another supplier's state.
        boolean isChecked = data.isChecked();
        holder.checkBox.setChecked(isChecked);

        holder.mName.setText(TextUtils.isEmpty(data.getCompanyName()) ? "" : data.getCompanyName());
        // The contacts line is the supplier contact and phone joined by one space.
        holder.mContacts.setText(data.getSupplierContact() + " " + data.getSupplierContactPhone());
        // The avatar text is the first character of the company name, or empty if there is none.
        holder.mHeadIV.setText(TextUtils.isEmpty(data.getCompanyName()) ? "" : data.getCompanyName().substring(0, 1));
    }

    /**
     * Collects supplier codes of checked rows with a trailing comma each, then drops the last
     * comma. For example, S1 and S2 give "S1,S2". Null when nothing is checked.
     */
    public String getCode() {
        StringBuilder ids = new StringBuilder();
        for (Supplier con : source) {
            if (con.isChecked()) {
                ids.append(con.getSupplierCode());
                ids.append(",");
            }
        }
        String id = ids.toString();
        if (TextUtils.isEmpty(id))
            return null;
        return id.substring(0, id.length() - 1);
    }

    /**
     * Joins company names the same way as getCode, and also returns null for an empty selection.
     */
    public String getNames() {
        StringBuilder ids = new StringBuilder();
        for (Supplier con : source) {
            if (con.isChecked()) {
                ids.append(con.getCompanyName());
                ids.append(",");
            }
        }
        String id = ids.toString();
        if (TextUtils.isEmpty(id))
            return null;
        return id.substring(0, id.length() - 1);
    }

    public void setOnItemClickLister(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected int getNormalLayoutResId() {
        // Shares the contacts row layout, which is why the group views above exist on each holder.
        return R.layout.list_item_contacts;
    }

    static class ViewHolder extends
            UltimateRecyclerviewViewHolder {

        @BindView(R.id.group_check)
        CheckBox groupCheck;
        @BindView(R.id.sup_name)
        TextView supName;
        @BindView(R.id.group)
        LinearLayout group;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.contacts)
        TextView mContacts;
        @BindView(R.id.head)
        TextView mHeadIV;
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.content_layout)
        LinearLayout mContentLayout;

        /**
         * Binds views only for item rows. Every annotated field is required, so non-item views are
         * left unbound.
         */
        ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem)
                ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Contacts history);

        void onRefresh();
    }


}
