/*
 * Shows BidBill items as expandable quotation rows. Each item's status flag decides whether its
 * detail section is shown, and setExpand keeps at most one row open. When built with type -1, the
 * price, remark and date fields can be edited. Typing a price writes it into the BidBill,
 * recomputes the amount as number times price and hands the whole source list to
 * OnDataChangeListener. Text watchers are swapped on every bind, so a recycled row never writes
 * into the item it showed before. The Context must be an Activity, because each holder builds a
 * DatePicker from it.
 */
package cc.obsario.purchase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.BidBill;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

import cn.qqtheme.framework.picker.DatePicker;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Item details of a bid quotation. Each row can expand (expanded when the item's status is true).
 * When type is -1 the unit price, delivery date and remark can be filled in.
 */
public class QuotationAdapter extends easyRegularAdapter<BidBill, QuotationAdapter.ViewHolder> {

    private Context context;
    private boolean editable;
    private int color;
    private OnDataChangeListener onDataChangeListener;

    public QuotationAdapter(Context context, int type) {
        super(new ArrayList<BidBill>(0));
        this.context = context;
        // Only type -1 enables editing; every other type makes the rows read-only.
        this.editable = type == -1;
        // The colour is looked up once and applied to every holder's date picker.
        this.color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_bill_quotation;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Expands the given row and collapses the others.
     */
    public void setExpand(int position) {
        // Only the row whose index equals position stays expanded. With 3 items, setExpand(1)
        // gives statuses false, true, false. setExpand(-1), or any index outside source, collapses
        // them all.
        for (int i = 0; i < source.size(); i++) {
            source.get(i).setStatus(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Expands or collapses all rows together.
     */
    public void setStatus(boolean status) {
        for (BidBill bill : source) {
            bill.setStatus(status);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final BidBill data, final int position) {
        holder.mName.setText(data.getStrprodName());
        // Expansion is read from the BidBill, not from the view, so it survives recycling and
        // notifyDataSetChanged.
        holder.mContent.setVisibility(data.isStatus() ? View.VISIBLE : View.GONE);
        holder.mCode.setText(data.getStrprodCode());
        holder.mSpec.setText(data.getGgxh());
        holder.mNumber.setText(data.getNumber());
        holder.mNeedDate.setText(data.getNeeddate());
        holder.mDate.setText(data.getDate());
        // An empty amount shows blank instead of the sum label around an empty value.
        holder.mMoney.setText(TextUtils.isEmpty(data.getAmount()) ? "" : context.getString(R.string.sum, data.getAmount()));

        // Remove the listeners from the previous bind first, then fill in this row's values.
        holder.mPrice.getEditText().removeTextChangedListener(holder.priceWatcher);
        holder.mRemark.removeTextChangedListener(holder.remarkWatcher);
        // Setting the text while no watcher is attached keeps the bind itself from firing
        // afterTextChanged, overwriting price and amount, or notifying the listener.
        holder.mPrice.setText(data.getPrice());
        holder.mRemark.setText(data.getRemark());
        holder.priceWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads the holder's field but writes into the BidBill captured at
                // this bind. Removing it on the next bind stops it from updating an item the row
                // no longer shows.
                String price = holder.mPrice.getText();
                data.setPrice(price);
                // A number or price that is not a valid decimal counts as 0. Number "3" and price
                // "2.5" pass 7.5 to Util.dataFormat4, while price "abc" passes 0.
                double number = MatchUtil.isFloatNumber(data.getNumber()) ? Double.parseDouble(data.getNumber()) : 0;
                double value = MatchUtil.isFloatNumber(price) ? Double.parseDouble(price) : 0;
                data.setAmount(Util.dataFormat4(number * value));
                holder.mMoney.setText(context.getString(R.string.sum, data.getAmount()));
                if (onDataChangeListener != null) {
                    // The live source list is passed rather than a copy, with this item's new
                    // price and amount already in it.
                    onDataChangeListener.setData(source);
                }
            }
        };
        holder.remarkWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The remark is stored trimmed, while the field keeps whatever spacing was typed.
                data.setRemark(s.toString().trim());
            }
        };
        holder.mPrice.getEditText().addTextChangedListener(holder.priceWatcher);
        holder.mRemark.addTextChangedListener(holder.remarkWatcher);

        holder.mHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking an expanded row again collapses it.
                setExpand(data.isStatus() ? -1 : position);
            }
        });
        holder.mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On read-only rows the date field ignores clicks, so the picker never opens.
                if (editable) {
                    holder.mDatePicker.show();
                }
            }
        });
        // Each holder reuses one picker, and its listener is replaced on every bind, so a picked
        // date goes to the BidBill the row shows now.
        holder.mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The year, month and day strings are combined through R.string.quote_date, then
                // stored on the item and shown in the same step.
                String date = context.getString(R.string.quote_date, year, month, day);
                data.setDate(date);
                holder.mDate.setText(date);
            }
        });
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * Called after a unit price changes, with all items.
     */
    public interface OnDataChangeListener {
        void setData(List<BidBill> data);
    }

    /**
     * The holder is a non-static inner class so it can read the adapter's context, editable and
     * color fields while it is built.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.header)
        LinearLayout mHeader;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.content)
        LinearLayout mContent;
        @BindView(R.id.code)
        CustomTextView mCode;
        @BindView(R.id.spec)
        CustomTextView mSpec;
        @BindView(R.id.amount)
        CustomTextView mNumber;
        @BindView(R.id.need_date)
        CustomTextView mNeedDate;
        @BindView(R.id.unit_price)
        CustomEditText mPrice;
        @BindView(R.id.date)
        CustomTextView mDate;
        @BindView(R.id.remark)
        MyEditText mRemark;
        @BindView(R.id.money)
        TextView mMoney;

        SimpleTextWatcher priceWatcher;
        SimpleTextWatcher remarkWatcher;
        /**
         * This field initializer runs before the constructor body, and the cast throws
         * ClassCastException if the adapter was given a Context that is not an Activity.
         */
        DatePicker mDatePicker = new DatePicker((Activity) context);

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The price field accepts only digits and a decimal point.
            mPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
            // Editability is fixed when the holder is created. editable is set once in the adapter
            // constructor, so every holder agrees.
            mPrice.setEditable(editable);
            mRemark.setEnabled(editable);

            mDatePicker.setTopLineColor(color);
            mDatePicker.setTextColor(color);
            mDatePicker.setCancelTextColor(color);
            mDatePicker.setSubmitTextColor(color);
            mDatePicker.setCancelText(R.string.cancel);
            mDatePicker.setSubmitText(R.string.confirm);
            // The delivery date can be picked from today on.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH starts at 0, so adding 1 gives the 1 to 12 range the picker takes;
            // January, 0, becomes 1.
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            mDatePicker.setRangeStart(year, month, day);
            // Dates from today up to the same day 20 years on can be picked, with today
            // preselected. The range is computed when the holder is created, not each time it is
            // shown.
            mDatePicker.setRangeEnd(year + 20, month, day);
            mDatePicker.setSelectedItem(year, month, day);
        }
    }
}
