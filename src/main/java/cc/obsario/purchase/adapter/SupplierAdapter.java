/*
 * Drives a RecyclerView list of Supplier rows and turns row taps into OnItemClickListener
 * callbacks. newViewHolder binds the row widgets and remembers the first row's Context;
 * withBindHolder then fills each row from its Supplier and wires its click handlers. Each
 * Supplier's checked flag is the selection state: the checkbox, long-press and setChecked write
 * it, and isALLChecked and getCode read it back over the whole list. setEditable toggles checkbox
 * visibility, and with it whether a row tap also toggles selection.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class SupplierAdapter extends easyRegularAdapter<Supplier, SupplierAdapter.ViewHolder> {
    /**
     * When true, checkboxes are shown and a tap on the row content also toggles its checkbox.
     */
    private boolean isEdit;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Set only from the first item view created in newViewHolder, so withBindHolder and the invite
     * toast depend on at least one normal row having been created first.
     */
    private Context context;

    public SupplierAdapter(boolean isEdit) {
        super(new ArrayList<Supplier>(0));
        this.isEdit = isEdit;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier;
    }

    public void clearData() {
        removeAll();
    }

    /**
     * Copies only the contact name, phone and email from tmp onto the stored item; any other field
     * of tmp is ignored. A bad position or a null tmp is caught and logged, and the row is not
     * refreshed.
     */
    public void updateItem(int position, Supplier tmp) {
        try {
            Supplier supplier = source.get(position);
            supplier.setSupplierContact(tmp.getSupplierContact());
            supplier.setSupplierContactPhone(tmp.getSupplierContactPhone());
            supplier.setSupplierContactEmail(tmp.getSupplierContactEmail());
            notifyItemChanged(position);
        } catch (Exception e) {
            Log.e(SupplierAdapter.class.getSimpleName(), String.valueOf(e.getLocalizedMessage()), e);
        }
    }


    @Override
    public ViewHolder newHeaderHolder(View view) {

        // Header and footer holders pass false, so their widget fields are never bound and stay
        // null.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view, true);
    }

    /**
     * Listeners are set again on every bind because holders are recycled; each new listener
     * replaces the previous row's and captures this row's data and position.
     */
    @Override
    protected void withBindHolder(final ViewHolder holder, final Supplier data, final int position) {
        holder.contentLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, data);
                }
                if (isEdit) {

                    // Simulates a checkbox tap, which toggles it and runs the checkbox listener
                    // below, keeping the Supplier's checked flag in sync.
                    holder.checkBox.performClick();
                }
            }
        });
        holder.contentLL.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks the item selected in the model only; the checkbox is not redrawn until the
                // row is bound again.
                source.get(position).setChecked(true);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongItemClick();
                }
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        holder.mChatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemChat(data);
                }
            }
        });
        holder.mInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // An invite needs at least one way to reach the contact: with both phone and
                    // email empty only a toast is shown and no code is passed on.
                    if (TextUtils.isEmpty(data.getSupplierContactPhone()) && TextUtils.isEmpty(data.getSupplierContactEmail()))
                        ToastUtil.showShort(context, R.string.personal_info);
                    else
                        mOnItemClickListener.onItemInvite(data.getSupplierCode());
                    ((SwipeMenuLayout) holder.itemView).quickClose();
                }
            }
        });
        holder.mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemCall(data.getSupplierContactPhone());
                }
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the checkbox after its toggle, so the model matches what the user sees,
                // then reports whether every item is now selected.
                data.setChecked(holder.checkBox.isChecked());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.CheckBox(isALLChecked());
                }
            }
        });
        // Restores the checkbox from the model, since a recycled holder still shows the previous
        // row's state.
        boolean check = data.isChecked();
        holder.checkBox.setChecked(check);

        holder.mName.setText(TextUtils.isEmpty(data.getSupplierName()) ? "" : data.getSupplierName());

        holder.mContacts.setText(context.getString(R.string.contacts, TextUtils.isEmpty(data.getSupplierContact()) ? "" : data.getSupplierContact()));

        context.getString(R.string.phone, TextUtils.isEmpty(data.getSupplierContactPhone()) ? "" : data.getSupplierContactPhone());
        holder.mPhone.setText(TextUtils.isEmpty(data.getSupplierContactPhone()) ? "" : data.getSupplierContactPhone());

        // GONE rather than INVISIBLE, so the row layout reclaims the checkbox's space outside edit
        // mode.
        holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true for an empty list, since no item is unchecked.
     */
    public boolean isALLChecked() {
        for (Supplier item : source) {
            if (!item.isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the codes of checked suppliers that have a phone or an email, comma-separated.
     * Example: A checked with a phone, B checked with neither, C unchecked builds "A," and returns
     * "A"; with no match the result is null, not an empty string.
     */
    public String getCode() {
        StringBuilder sb = new StringBuilder();
        for (Supplier item : source) {
            if (item.isChecked() && (!TextUtils.isEmpty(item.getSupplierContactEmail()) || !TextUtils.isEmpty(item.getSupplierContactPhone())))
                sb.append(item.getSupplierCode()).append(",");
        }
        String str = sb.toString();
        // An empty builder means nothing matched; otherwise the trailing comma is cut off.
        if (TextUtils.isEmpty(str))
            return null;
        else
            return str.substring(0, str.length() - 1);

    }

    /**
     * Redraws every row so checkbox visibility and the row-tap behaviour both follow the new mode.
     */
    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag, for example select all or clear all, then redraws so the checkboxes
     * match.
     */
    public void setChecked(boolean check) {
        for (Supplier item : source) {
            item.setChecked(check);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickLister(OnItemClickListener itemClickLister) {
        this.mOnItemClickListener = itemClickLister;
    }

    public interface OnItemClickListener {
        /**
         * 一般点击事件
         *
         * @param position 当前item的下标
         * @param obj      点击的实际数据
         */
        void onItemClick(int position, Supplier obj);

        /**
         * 点击CheckBox
         *
         * @param isALL 所有是否被选
         */
        void CheckBox(boolean isALL);

        /**
         * 点击聊天按钮
         *
         * @param obj 当前item的数据
         */
        void onItemChat(Supplier obj);

        /**
         * 点击邀请
         *
         * @param code 邀请人的code
         */
        void onItemInvite(String code);

        /**
         * 点击电话
         *
         * @param phone 电话号码
         */
        void onItemCall(String phone);

        /**
         * 长点击事件
         */
        void onLongItemClick();
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.content_layout)
        LinearLayout contentLL;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.contacts)
        TextView mContacts;
        @BindView(R.id.phone)
        TextView mPhone;
        @BindView(R.id.chat)
        ImageView mChatIV;
        @BindView(R.id.invite)
        Button mInvite;
        @BindView(R.id.check_box)
        CheckBox checkBox;

        ViewHolder(View view, boolean flag) {
            super(view);
            // Binding through ButterKnife runs the ViewHolder_ViewBinding lookups, which require
            // every id to exist in the view.
            if (flag)
                ButterKnife.bind(this, view);
        }
    }
}
