/*
 * Shows a list of quotation lines, each with unit price, quantity, freight, other fee, dates and
 * remark, and keeps the backing Quotation objects in step with what the user types. withBindHolder
 * fills a row from its Quotation, then attaches watchers that write each edited field back into
 * source and call sum. sum recomputes the line total as price times quantity plus freight plus
 * other fee, stores it as the item's amount and shows it. After every numeric edit the optional
 * OnDataChangeListener is notified, and getData hands out the live list. The status flag fixed at
 * construction decides whether the row fields accept input.
 */
package cc.obsario.purchase.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.QuotationPurchaseActivity;
import cc.obsario.purchase.model.Quotation;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class QuotationInfoAdapter extends easyRegularAdapter<Quotation,
        QuotationInfoAdapter.ViewHolder> {

    /**
     * Also used to start the purchase screen and to create each row's date picker, which casts it
     * to Activity.
     */
    private Context context;
    /**
     * Primary theme color, resolved once and applied to every date picker's lines, text and
     * buttons.
     */
    private int color;
    /**
     * True makes price, quantity, freight, other fee, dates and remark editable; false makes them
     * read-only in each holder.
     */
    private boolean status;
    private OnDataChangeListener onDataChangeListener;


    public QuotationInfoAdapter(Context context, boolean status) {
        // Starts with an empty list; rows appear only once items are put into source.
        super(new ArrayList<Quotation>(0));
        this.context = context;
        this.status = status;
        this.color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    protected int getNormalLayoutResId() {

        return R.layout.list_item_quotation;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Always passes true, so every holder created here runs the view binding and the input
        // setup.
        return new ViewHolder(view, true);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Quotation data,
                                  final int position) {
        // The total is shown only when the stored amount is non-empty; otherwise the money view
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(data.getAmount())) {
            holder.money.setText(context.getString(R.string.sum, data.getAmount()));
        }
        holder.mUnitPrice.setText(data.getPrice());
        // number2 holds the edited quantity. When it is absent it is seeded from the original
        // number, so later sums and the display start from the same value.
        if (TextUtils.isEmpty(data.getNumber2())) {
            data.setNumber2(data.getNumber());
            holder.mAmount.setText(data.getNumber());
        } else {
            holder.mAmount.setText(data.getNumber2());
        }
        holder.mFreight.setText(data.getYunfee());
        holder.mOther.setText(data.getOfee());
        if (!TextUtils.isEmpty(data.getNeeddate())) {
            // Keeps the first ten characters of the need date; a non-empty value shorter than ten
            // would make substring throw.
            holder.mDate.setText(data.getNeeddate().substring(0, 10));
        }
        // The arrival date falls back to the need date when no end date has been set, and shows
        // empty if both are missing.
        String endDate = TextUtils.isEmpty(data.getEnddate()) ? data.getNeeddate() :
                data.getEnddate();
        holder.mEndDate.setText(TextUtils.isEmpty(endDate) ? "" : endDate.substring(0, 10));
        holder.mRemark.setText(data.getRemark());
        holder.mName.setText(data.getStrprodname());
        //查看采购单
        holder.mName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, QuotationPurchaseActivity.class);
                intent.putExtra("key", data.getOrderid());
                context.startActivity(intent);
            }
        });
        //到货时间
        holder.mEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.mDatePicker.show();
            }
        });
        //到货时间选择
        holder.mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are formatted through the quote_date string, stored as the end
                // date of the item at the bound position, then shown in the row.
                String date = context.getString(R.string.quote_date, year, month, day);
                source.get(position).setEnddate(date);
                holder.mEndDate.setText(date);
            }
        });
        //单价
        holder.mUnitPrice.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each numeric watcher follows the same pattern: store the edited field on the
                // item, read the other three from the item rather than from the views, recompute
                // the total, then notify the listener.
                String price = holder.mUnitPrice.getText();
                source.get(position).setPrice(price);
                String number = source.get(position).getNumber2();
                String yunfee = source.get(position).getYunfee();
                String ofee = source.get(position).getOfee();
                sum(price, number, yunfee, ofee, holder.money, position);
                if (onDataChangeListener != null) {
                    onDataChangeListener.setData();
                }
            }
        });
        //数量
        holder.mAmount.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Quantity is written to number2, not number, so the original quantity stays
                // untouched.
                String amount = holder.mAmount.getText();
                source.get(position).setNumber2(amount);
                String price = source.get(position).getPrice();
                String yunfee = source.get(position).getYunfee();
                String ofee = source.get(position).getOfee();
                sum(price, amount, yunfee, ofee, holder.money, position);
                if (onDataChangeListener != null) {
                    onDataChangeListener.setData();
                }
            }
        });
        //运费
        holder.mFreight.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = source.get(position).getPrice();
                String number = source.get(position).getNumber2();
                String freight = holder.mFreight.getText();
                source.get(position).setYunfee(freight);
                String ofee = source.get(position).getOfee();
                sum(price, number, freight, ofee, holder.money, position);
                if (onDataChangeListener != null) {
                    onDataChangeListener.setData();
                }
            }
        });
        //其它
        holder.mOther.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String price = source.get(position).getPrice();
                String number = source.get(position).getNumber2();
                String yunfee = source.get(position).getYunfee();
                String ofee = holder.mOther.getText();
                source.get(position).setOfee(ofee);
                sum(price, number, yunfee, ofee, holder.money, position);
                if (onDataChangeListener != null) {
                    onDataChangeListener.setData();
                }
            }
        });
        //备注
        holder.mRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Remark is trimmed before storage and does not affect the total, so no
                // recomputation or listener call follows.
                String remark = holder.mRemark.getText().toString().trim();
                source.get(position).setRemark(remark);
            }
        });
    }

    /**
     * Returns the adapter's own list, so callers see the edits the watchers have written into each
     * item.
     */
    public List<Quotation> getData() {
        return source;
    }

    /**
     * Any string that MatchUtil does not accept as a number, including null or empty, counts as
     * zero. Example: price 2.5, quantity 4, freight 3 and other 1 give 2.5 * 4 + 3 + 1 = 14.
     * Util.dataFormat4 turns that into the text saved as the item's amount and shown through the
     * sum string.
     */
    private void sum(String priceStr, String numberStr, String freightStr, String otherStr,
                     TextView money, int position) {
        double price = MatchUtil.isFloatNumber(priceStr) ?
                Double.parseDouble(priceStr) : 0;
        double number = MatchUtil.isFloatNumber(numberStr) ?
                Double.parseDouble(numberStr) : 0;
        double yunfee = MatchUtil.isFloatNumber(freightStr) ?
                Double.parseDouble(freightStr) : 0;
        double ofee = MatchUtil.isFloatNumber(otherStr) ?
                Double.parseDouble(otherStr) : 0;
        String s = Util.dataFormat4(price * number + yunfee + ofee);
        source.get(position).setAmount(s);
        // An empty formatted result clears the money view instead of showing the sum template.
        money.setText(TextUtils.isEmpty(s) ? "" : context.getString(R.string.sum, s));
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * Callback fired after any change to price, quantity, freight or other fee, once the item's
     * amount has been updated.
     */
    public interface OnDataChangeListener {
        void setData();
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name)
        CustomTextView mName;
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.unit_price)
        CustomEditText mUnitPrice;
        @BindView(R.id.amount)
        CustomEditText mAmount;
        @BindView(R.id.freight)
        CustomEditText mFreight;
        @BindView(R.id.other)
        CustomEditText mOther;
        @BindView(R.id.date)
        CustomEditText mDate;
        @BindView(R.id.end_date)
        CustomTextView mEndDate;
        @BindView(R.id.remark)
        MyEditText mRemark;

        /**
         * Created for every holder from the outer adapter's context, so the adapter must be built
         * with an Activity or this cast fails.
         */
        DatePicker mDatePicker = new DatePicker((Activity) context);

        public ViewHolder(View itemView, boolean isItem) {
            super(itemView);
            mDatePicker.setCycleDisable(false);
            WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
            dividerConfig.setColor(color);
            mDatePicker.setTopLineColor(color);
            mDatePicker.setTextColor(color);
            mDatePicker.setDividerConfig(dividerConfig);
            mDatePicker.setContentPadding(0, 0);
            mDatePicker.setCancelTextColor(color);
            mDatePicker.setSubmitTextColor(color);
            mDatePicker.setPressedTextColor(color);
            mDatePicker.setCancelText(R.string.cancel);
            mDatePicker.setSubmitText(R.string.confirm);

            // Calendar.MONTH is zero-based, hence the +1. The picker allows today through the same
            // day twenty years ahead and starts on today.
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH) + 1;
            int day = c.get(Calendar.DAY_OF_MONTH);
            mDatePicker.setRangeStart(year, month, day);
            mDatePicker.setRangeEnd(year + 20, month, day);
            mDatePicker.setSelectedItem(year, month, day);
            if (isItem) {
                // Views are bound here, so the setup below must follow this call; with isItem
                // false the view fields stay null.
                ButterKnife.bind(this, itemView);
                money.setInputType(EditorInfo.TYPE_CLASS_NUMBER |
                        EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                mUnitPrice.setInputType(EditorInfo.TYPE_CLASS_NUMBER |
                        EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                mUnitPrice.setEditable(status);
                // Quantity accepts whole numbers only, while the money fields also allow a decimal
                // point.
                mAmount.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                mAmount.setEditable(status);
                mFreight.setInputType(EditorInfo.TYPE_CLASS_NUMBER |
                        EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                mFreight.setEditable(status);
                mOther.setInputType(EditorInfo.TYPE_CLASS_NUMBER |
                        EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                mOther.setEditable(status);
                mEndDate.setEnabled(status);
                mDate.setEditable(status);
                // Without a key listener the remark field still shows its text but cannot be typed
                // into.
                if (!status) {
                    mRemark.setKeyListener(null);
                }
            }
        }
    }
}
