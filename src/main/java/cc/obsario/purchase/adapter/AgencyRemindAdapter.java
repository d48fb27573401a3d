/*
 * Feeds Bill objects to an UltimateRecyclerView list through easyRegularAdapter, which inflates
 * getNormalLayoutResId for items, then calls newViewHolder and withBindHolder. A flag chosen at
 * construction decides which Bill getters fill the type, content and submitter lines. The Context
 * used for formatting strings is taken from the first item view created, so withBindHolder relies
 * on newViewHolder having run first. A tap on a row hands that row's Bill to an optional listener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Bill;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * To-do reminders: bills to approve (bill name, approval type, submitter, submit time) or business
 * reminders (bill name, reminder type, content, submitter, time).
 */
public class AgencyRemindAdapter extends easyRegularAdapter<Bill, AgencyRemindAdapter.ViewHolder> {

    /**
     * Captured lazily in newViewHolder, and null until the first item holder is made.
     */
    private Context context;
    /**
     * true: bills to approve; false: business reminders.
     */
    private boolean isBill;
    private OnItemClickListener onItemClickListener;

    public AgencyRemindAdapter(boolean isBill) {
        // Starts with an empty list; rows arrive later through the base adapter.
        super(new ArrayList<Bill>(0));
        this.isBill = isBill;
    }

    /**
     * Empties the list through the base class's removeAll.
     */
    public void clearData() {
        removeAll();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_agency_remind;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null) {
            context = view.getContext();
        }
        // true makes the holder bind its text views. Header and footer holders pass false, so
        // their fields stay null and must never be bound as items.
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Bill data, int position) {
        holder.title.setText(data.getBillName());
        holder.type.setText(isBill ? data.getAuditName() : data.getTypeName());
        holder.content.setText(isBill ? data.getStockType() : data.getContent());
        // Hides the content line when its text is empty, for example when the stock type or
        // content is null, so no blank gap remains.
        holder.content.setVisibility(TextUtils.isEmpty(holder.content.getText()) ? View.GONE : View.VISIBLE);
        String name = isBill ? data.getSubBillUserName() : data.getUserName();
        // A null submitter name or submit time becomes an empty string before it is put into the
        // format string.
        holder.name.setText(context.getString(R.string.todo_remind_submitter, name == null ? "" : name));
        String time = data.getSubTime() == null ? "" : data.getSubTime();
        holder.date.setText(context.getString(R.string.todo_remind_date, time));
        // A new listener is set on every bind and captures the final data parameter, so a recycled
        // row reports its current Bill. With no listener set, taps do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, data);
                }
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.type)
        TextView type;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;

        /**
         * isItem decides whether ButterKnife binds the fields; for header and footer holders they
         * stay null.
         */
        ViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem)
                ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Bill bill);
    }
}
