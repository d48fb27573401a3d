/*
 * Shows contacts grouped by group name as checkable rows, and reports the selection as a list or
 * as comma-joined strings. The first contact of each group carries a header checkbox. Ticking it
 * sets the checked flags of every contact in that group, then asks the listener to refresh.
 * Tapping a row body toggles that one contact. The selection lives in the Contacts objects of the
 * adapter's source list, which getCheckedContats, getCode and getNames read back.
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

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ContactsAdapter extends easyRegularAdapter<Contacts, ContactsAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null. When set, its onRefresh is called after a group checkbox click has changed the
     * model flags.
     */
    private OnItemClickListener mOnItemClickListener;

    public ContactsAdapter() {
        // Starts with an empty backing list. Later rows are read from the base class's source
        // list.
        super(new ArrayList<Contacts>(0));
    }

    public void clearData() {
        removeAll();
    }

    @Override
    public ContactsAdapter.ViewHolder newHeaderHolder(View view) {
        // Header and footer holders skip view binding, so their view fields stay null.
        return new ViewHolder(view, false);
    }

    @Override
    public ContactsAdapter.ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected ViewHolder newViewHolder(View itemView) {
        if (context == null)
            context = itemView.getContext();
        return new ViewHolder(itemView, true);
    }

    @Override
    protected void withBindHolder(final ContactsAdapter.ViewHolder holder, final Contacts data, int position) {
        holder.groupCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole source, not just visible rows. Every contact whose group name is
                // non-empty and equal to this row's group gets both flags set to the header box's
                // state.
                for (Contacts con : source) {
                    if (!TextUtils.isEmpty(con.getGroupName()) && data.getGroupName().equals(con.getGroupName())) {
                        con.setChecked(holder.groupCheck.isChecked());
                        con.setGroupChecked(holder.groupCheck.isChecked());
                    }
                }
                // Member rows' checkboxes are not touched here, only their model flags. onRefresh
                // is the hook for redrawing them.
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onRefresh();
            }
        });
        // isFirst decides whether this row shows the group header and divider. Other rows hide
        // both.
        holder.group.setVisibility(data.isFirst() ? View.VISIBLE : View.GONE);
        holder.divider.setVisibility(data.isFirst() ? View.VISIBLE : View.GONE);
        // Header text and box state are written only when the header is visible. A reused holder
        // keeps its old header values, but they stay hidden.
        if (data.isFirst()) {
            holder.supName.setText(data.getGroupName());
            holder.groupCheck.setChecked(data.isGroupChecked());
        }
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model gets the opposite of the current box state, then the box is flipped,
                // so both end up equal. For example, an unchecked box gives checked=true and
                // becomes checked.
                data.setChecked(!holder.checkBox.isChecked());
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            }
        });
        // The box is reset from the model on every bind, because holders are reused for other
        // rows.
        boolean isChecked = data.isChecked();
        holder.checkBox.setChecked(isChecked);

        holder.mName.setText(TextUtils.isEmpty(data.getCompanyName()) ? "" : data.getCompanyName());
        holder.mContacts.setText(data.getContact() + " " + data.getContactPhone());
        // The avatar text is the company name's first character, or empty when the name is empty.
        // For example, "Northwind" shows "N".
        holder.mHeadIV.setText(TextUtils.isEmpty(data.getCompanyName()) ? "" : data.getCompanyName().substring(0, 1));
    }

    /**
     * Returns the checked contacts in source order, or an empty list when none are checked.
     */
    public ArrayList<Contacts> getCheckedContats() {
        ArrayList<Contacts> ids = new ArrayList<>();
        for (Contacts con : source) {
            if (con.isChecked())
                ids.add(con);
        }
        return ids;
    }

    /**
     * Appends each checked company code followed by a comma, then cuts the last character. For
     * example, A1 and B2 give "A1,B2". Returns null rather than "" when nothing is checked.
     */
    public String getCode() {
        StringBuilder ids = new StringBuilder();
        for (Contacts con : source) {
            if (con.isChecked()) {
                ids.append(con.getCompanyCode());
                ids.append(",");
            }
        }
        String id = ids.toString();
        if (TextUtils.isEmpty(id))
            return null;
        return id.substring(0, id.length() - 1);
    }
    /**
     * Uses the same join and trim as getCode, but with company names. Null when nothing is
     * checked.
     */
    public String getNames() {
        StringBuilder ids = new StringBuilder();
        for (Contacts con : source) {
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
         * Only item rows are bound, since every annotated field is a required view of the row
         * layout.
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
