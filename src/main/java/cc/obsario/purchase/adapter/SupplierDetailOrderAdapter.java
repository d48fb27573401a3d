/*
 * Shows the materials of a supplier order as expandable list rows and writes user edits of
 * confirmed count, confirmed arrival date and supplier remark back into the backing list. Three
 * flags shared by all rows shape each bind: unSend hides the confirmation fields, isEdit switches
 * between read-only text and editable inputs, and isShow swaps the fold toggle for a stamp telling
 * whether confirmation matches demand. The flag setters refresh the list so withBindHolder runs
 * again for visible rows. Each holder owns one date picker and two text watchers, and every bind
 * swaps those watchers so a recycled row writes only to its current position.
 */
package cc.obsario.purchase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Material;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.PercentTextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class SupplierDetailOrderAdapter extends easyRegularAdapter<Material, SupplierDetailOrderAdapter.ViewHolder> {
    /**
     * Must be an Activity, because each item holder casts it to build its date picker.
     */
    private Context mContext;
    /**
     * Primary theme color, read once in the constructor and applied to every holder's date picker.
     */
    private int color;
    /**
     * When true, the confirmation fields, the remark and their labels are hidden in each bound
     * row.
     */
    private boolean unSend = false;
    /**
     * Switches rows between read-only display with placeholders and editable count, date and
     * remark.
     */
    private boolean isEdit = false;
    /**
     * When true, rows show a normal or exception stamp instead of the fold toggle.
     */
    private boolean isShow = false;
    /**
     * Optional, may stay null. It is called after each write of a confirmed count.
     */
    private OnDataChangeListener onDataChangeListener;

    /**
     * Inner, not static, because its constructor reads the adapter's mContext and color.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.expand)
        TextView expandTV;
        @BindView(R.id.desc)
        PercentTextView desc;
        @BindView(R.id.code)
        PercentTextView code;
        @BindView(R.id.type)
        PercentTextView type;
        @BindView(R.id.unit_price)
        PercentTextView unitPrice;
        @BindView(R.id.price)
        PercentTextView price;
        @BindView(R.id.num)
        PercentTextView num;
        @BindView(R.id.confirm_num)
        CustomEditText confirmNum;
        @BindView(R.id.confirm_num_line)
        View confirmNumLine;
        @BindView(R.id.end_date)
        PercentTextView endDate;
        @BindView(R.id.date)
        PercentTextView date;
        @BindView(R.id.date_line)
        View dateLine;
        @BindView(R.id.remark)
        MyEditText remark;
        @BindView(R.id.remark_label)
        TextView mRemarkLabel;
        @BindView(R.id.content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.stamp)
        ImageView mStampIV;
        /**
         * Built once per item holder. Bind only replaces its pick listener, so range and styling
         * stay as set here.
         */
        DatePicker mDatePicker;
        /**
         * Kept on the holder so the next bind can remove it before attaching a new one.
         */
        SimpleTextWatcher remarkWatcher;
        SimpleTextWatcher confirmNumWatcher;

        /**
         * isItem is false for the footer holder, which skips binding and the picker, so all its
         * view fields stay null.
         */
        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                ButterKnife.bind(this, itemView);
                mDatePicker = new DatePicker((Activity) mContext);
                mDatePicker.setCycleDisable(false);
                mDatePicker.setTopHeight(50);
                WheelView.DividerConfig config = new WheelView.DividerConfig();
                config.setColor(color);
                mDatePicker.setTopLineColor(color);
                mDatePicker.setTextColor(color);
                mDatePicker.setDividerConfig(config);
                mDatePicker.setContentPadding(0, 0);
                mDatePicker.setCancelTextColor(color);
                mDatePicker.setSubmitTextColor(color);
                mDatePicker.setPressedTextColor(color);
                mDatePicker.setCancelText(R.string.cancel);
                mDatePicker.setSubmitText(R.string.confirm);
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar months count from 0 while the picker takes 1 to 12, so March gives 2 +
                // 1 = 3.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Dates from today up to the same day twenty years on can be picked, starting on
                // today.
                mDatePicker.setRangeStart(year, month, day);
                mDatePicker.setRangeEnd(year + 20, month, day);
                mDatePicker.setSelectedItem(year, month, day);
                // Limits the confirmed count to numeric input, which the watcher below relies on
                // when it parses the text.
                confirmNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    /**
     * Starts with an empty list, so items must be added to source before anything shows.
     */
    public SupplierDetailOrderAdapter(Context context) {
        super(new ArrayList<Material>());
        this.mContext = context;
        this.color = ContextCompat.getColor(mContext, R.color.colorPrimary);
    }

    @Override
    protected SupplierDetailOrderAdapter.ViewHolder newViewHolder(View view) {
        return new SupplierDetailOrderAdapter.ViewHolder(view, true);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_supplier_order_materiel;
    }

    public void setEditable(boolean isEdit) {
        this.isEdit = isEdit;
        // Rebinds every visible row so the edit mode applies at once.
        notifyDataSetChanged();
    }

    public void setUnSend(boolean unSend) {
        this.unSend = unSend;
        notifyDataSetChanged();
    }

    public void setShow(boolean show) {
        this.isShow = show;
        // Showing the stamps also expands every row, and setAllExpand does the refresh.
        setAllExpand();
    }

    /**
     * A material's status is its expanded flag. This flips it for one row and redraws only that
     * row.
     */
    public void setExpand(int position) {
        boolean expand = getItem(position).isStatus();
        source.get(position).setStatus(!expand);
        notifyItemChanged(position);
    }

    public void setAllExpand() {
        for (Material material : source) {
            material.setStatus(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every row's expanded flag but does not notify the list, so the caller must refresh for
     * the change to show.
     */
    public void setStatus(boolean isAllExpand) {
        if (source != null) {
            for (Material material : source) {
                material.setStatus(isAllExpand);
            }
        }
    }

    @Override
    public ViewHolder newFooterHolder(View itemView) {
        // The footer gets a holder with isItem false, so its view fields are never bound.
        return new ViewHolder(itemView, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Material data, final int position) {
        // Rows of an unsent order hide every confirmation input together with its label.
        if (unSend) {
            holder.confirmNumLine.setVisibility(View.GONE);
            holder.dateLine.setVisibility(View.GONE);
            holder.remark.setVisibility(View.GONE);
            holder.endDate.setVisibility(View.GONE);
            holder.confirmNum.setVisibility(View.GONE);
            holder.mRemarkLabel.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the toggle's space in the row while the stamp is shown. The stamp is
        // normal only when isNormal passes for this material.
        if (isShow) {
            holder.expandTV.setVisibility(View.INVISIBLE);
            holder.mStampIV.setVisibility(View.VISIBLE);
            boolean isNormal = isNormal(data.getCount(), data.getConfirmCount(), data.getDemandDate(), data.getConfirmArrivalDate());
            holder.mStampIV.setImageResource(isNormal ? R.drawable.icon_normal : R.drawable.icon_exception);
        } else {
            holder.expandTV.setText(data.isStatus() ? R.string.fold : R.string.spread);
        }
        // Expanded rows show their detail block; folded rows remove it from the layout.
        holder.mContentLayout.setVisibility(data.isStatus() ? View.VISIBLE : View.GONE);
        // Rows are numbered from 1, so position 0 shows as item 1.
        holder.name.setText(mContext.getString(R.string.order_material_desc, position + 1));
        holder.desc.setText(data.getMaterielName());
        holder.code.setText(data.getMaterielNo());
        holder.type.setText(data.getModelNumber());
        holder.num.setText(data.getCount());
        holder.unitPrice.setText(data.getPrice());
        // An empty taxed price clears the view. A non-empty value must parse as a number.
        if (!TextUtils.isEmpty(data.getPerPriceTax())) {
            double allPrice = Double.parseDouble(data.getPerPriceTax());
            holder.price.setText(Util.dataFormat2(allPrice));
        } else {
            holder.price.setText("");
        }
        // A non-empty demand date must be at least 10 characters long, since only its first 10 are
        // shown.
        holder.date.setText(TextUtils.isEmpty(data.getDemandDate()) ? "" : data.getDemandDate().substring(0, 10));
        // An unconfirmed row in read-only mode shows its arrival-date text in the plain text
        // color.
        if (TextUtils.isEmpty(data.getConfirmCount()) && !isEdit) {
            holder.endDate.getTextView().setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        }
        holder.expandTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at this bind to fold or unfold the row.
                setExpand(position);
            }
        });
        holder.confirmNum.setEditable(isEdit);
        if (TextUtils.isEmpty(data.getConfirmCount()) && !isEdit) {
            holder.confirmNum.getEditText().setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
        }
        // A recycled holder still carries the watchers from its last bind. Removing them first
        // stops edits here from being written to that earlier position.
        holder.remark.removeTextChangedListener(holder.remarkWatcher);
        holder.confirmNum.getEditText().removeTextChangedListener(holder.confirmNumWatcher);
        holder.remark.addTextChangedListener(holder.remarkWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed remark is stored on the material at the bound position.
                String remark = holder.remark.getText().toString().trim();
                source.get(position).setSupplierRemark(remark);
            }
        });
        holder.remark.setFocusableInTouchMode(isEdit);
        // Read-only rows show stored values, or placeholder text where the remark, count or date
        // is empty.
        if (!isEdit) {
            holder.remark.setText(TextUtils.isEmpty(data.getSupplierRemark()) ? mContext.getString(R.string.no_remark) : data.getSupplierRemark());
            holder.confirmNum.setText(TextUtils.isEmpty(data.getConfirmCount()) ?
                    mContext.getString(R.string.supplier_not_confirmed) : data.getConfirmCount());
            holder.endDate.setText(TextUtils.isEmpty(data.getConfirmArrivalDate()) ?
                    mContext.getString(R.string.supplier_not_confirmed) : data.getConfirmArrivalDate().substring(0, 10));
        } else {
            // In edit mode the fields are prefilled from the demand, and the material's
            // confirmation is set to the demand count and date. An untouched row is then kept as
            // matching the demand.
            holder.endDate.setText(TextUtils.isEmpty(data.getDemandDate()) ? "" : data.getDemandDate().substring(0, 10));
            holder.confirmNum.setText(data.getCount());
            data.setConfirmCount(data.getCount());
            data.setConfirmArrivalDate(data.getDemandDate());
        }
        // Replaces the picker's listener on each bind, so a pick writes the formatted date to the
        // current position and field.
        holder.mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String date = mContext.getString(R.string.quote_date, year, month, day);
                source.get(position).setConfirmArrivalDate(date);
                holder.endDate.setText(date);
            }
        });
        // The date field opens the picker only while editing, because it is disabled otherwise.
        holder.endDate.setEnabled(isEdit);
        holder.endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mDatePicker.show();
            }
        });
        // The new count watcher is attached only after the count text above has been set. The
        // limit check runs only while the field has focus, and text of any length is stored even
        // without focus.
        holder.confirmNum.getEditText().addTextChangedListener(holder.confirmNumWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String num = holder.confirmNum.getText().toString().trim();
                if (!TextUtils.isEmpty(num) && holder.confirmNum.getEditText().hasFocus()) {
                    // Both texts must parse as numbers. For example, with an ordered count of
                    // "10", typing "12" clears the field, shows a toast and stores "".
                    if (Double.parseDouble(num) > Double.parseDouble(data.getCount())) {
                        num = "";
                        ToastUtil.showShort(mContext, R.string.input_order_count_error, Gravity.CENTER);
                        // Clearing the text fires this watcher again with empty text, which stores
                        // "" and notifies the listener a second time.
                        holder.confirmNum.setText("");
                    }
                }
                source.get(position).setConfirmCount(num);
                if (onDataChangeListener != null) {
                    onDataChangeListener.setData();
                }
            }
        });
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * True only when count is non-empty, equals confirmCount as text, and the first 10 characters
     * of both dates are equal. Counts "5" and "5.0" differ as strings and give false. Dates that
     * share their first 10 characters but differ after that still give true.
     */
    private boolean isNormal(String count, String confirmCount, String demandDate, String confirmDate) {
        if (TextUtils.isEmpty(count)) {
            return false;
        }
        if (!count.equals(confirmCount)) {
            return false;
        }
        if (TextUtils.isEmpty(demandDate)) {
            return false;
        }
        // A demand date under 10 characters cannot be compared and counts as not normal.
        if (demandDate.length() >= 10) {
            demandDate = demandDate.substring(0, 10);
        } else {
            return false;
        }
        if (!TextUtils.isEmpty(confirmDate) && confirmDate.length() >= 10) {
            confirmDate = confirmDate.substring(0, 10);
        } else {
            return false;
        }
        // The count check always holds by this point, so the result depends only on the date
        // comparison.
        return count.equals(confirmCount) && demandDate.equals(confirmDate);
    }

    /**
     * setData is called each time a row's confirmed count is written.
     */
    public interface OnDataChangeListener {
        void setData();
    }
}
