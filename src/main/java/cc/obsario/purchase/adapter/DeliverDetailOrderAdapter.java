/*
 * Lists delivery materiel items in a recycler, either editable, where send quantity and remark are
 * typed and rows deleted, or read-only, where rows fold and unfold. withBindHolder fills a reused
 * holder from one item and attaches watchers that copy the typed quantity and remark back into
 * that item. The quantity is checked against the item's surplus amount. Each holder keeps its
 * current watchers, so the next bind can detach them before writing new text. Deletions are
 * reported through OnDataChangeListener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.PercentTextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeliverDetailOrderAdapter extends easyRegularAdapter<DeliverMateriel, DeliverDetailOrderAdapter.ViewHolder> {


    private Context mContext;
    /**
     * Fixed at construction; it sets input enabling in each holder and decides what the
     * delete/fold button does.
     */
    private boolean editable;
    private OnDataChangeListener onDataChangeListener;

    public DeliverDetailOrderAdapter(Context context, boolean editable) {
        super(new ArrayList<DeliverMateriel>());
        mContext = context;
        this.editable = editable;
    }

    @Override
    public List<DeliverMateriel> getList() {
        return source;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final DeliverMateriel data, final int position) {
        // Old watchers are removed before any text is set; otherwise writing this item's values
        // would fire watchers still bound to the item this recycled holder showed before.
        if (holder.sendNumWatcher != null) {
            holder.sendNumTV.getEditText().removeTextChangedListener(holder.sendNumWatcher);
        }
        if (holder.remarkWatcher != null) {
            holder.remarkTV.removeTextChangedListener(holder.remarkWatcher);
        }
        holder.nameTV.setText(mContext.getString(R.string.order_material_desc, (position + 1)));
        holder.descTV.setText(data.getMaterielName());
        holder.modelTV.setText(data.getModelNumber());
        holder.numTV.setText(data.getSurplusAmount());
        // Shows the amount entered earlier, or defaults to the full surplus amount when none was
        // entered.
        holder.sendNumTV.setText(TextUtils.isEmpty(data.getDeliveringAmount()) ? data.getSurplusAmount() : data.getDeliveringAmount());
        holder.codeTV.setText(data.getMaterielNo());
        // In read-only mode a true state means folded: the content is hidden and the button offers
        // to spread it.
        holder.deleteTV.setText(editable ? R.string.delete : (data.isState() ? R.string.spread : R.string.fold));
        if (!editable) {
            holder.contentLayout.setVisibility(data.isState() ? View.GONE : View.VISIBLE);
        }

        holder.sendNumTV.getEditText().addTextChangedListener(holder.sendNumWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String txt = holder.sendNumTV.getText();
                // Checks run only while the field has focus, so text written during bind is stored
                // unchecked.
                if (!TextUtils.isEmpty(txt) && holder.sendNumTV.getEditText().hasFocus()) {
                    // A leading dot clears both the field and the stored amount.
                    if (txt.substring(0, 1).equals(".")) {
                        holder.sendNumTV.setText("");
                        data.setDeliveringAmount("");
                        return;
                    }

                    Log.e("<<<<<<<<<<<<<<<<", txt + ":::::" + data.getSurplusAmount());
                    // For example, with surplus 10, input 12 shows the error tip and clears field
                    // and stored amount, while input 8 is stored as typed.
                    if (Double.parseDouble(txt) > Double.parseDouble(data.getSurplusAmount())) {
                        ToastUtil.showShort(mContext, R.string.input_deliver_order_count_error, Gravity.CENTER);
                        holder.sendNumTV.setText("");
                        data.setDeliveringAmount("");
                        return;
                    }
                }
                data.setDeliveringAmount(txt);
            }
        });

        // Losing focus rejects an empty or non-positive amount such as 0 or 0.0, clearing the
        // field and the stored value.
        holder.sendNumTV.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    String txt = holder.sendNumTV.getText();

                    if (TextUtils.isEmpty(txt) || Double.parseDouble(txt) <= 0) {
                        ToastUtil.showShort(mContext, R.string.input_deliver_order_count_zero_error, Gravity.CENTER);
                        holder.sendNumTV.setText("");
                        data.setDeliveringAmount("");
                    }

                }
            }
        });


        // Copies the remark into the item on every change.
        holder.remarkTV.addTextChangedListener(holder.remarkWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                super.onTextChanged(charSequence, i, i1, i2);
                String remark = holder.remarkTV.getText().toString();

                data.setRemark(remark);
            }
        });

        // The position used here is the one captured at this bind; notifyDataSetChanged rebinds
        // every row, so the remaining rows get fresh positions.
        holder.deleteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (editable) {
                        // Editable mode removes the item outright and then tells the listener
                        // which index went.
                        source.remove(position);
                        notifyDataSetChanged();

                        if (onDataChangeListener != null) {
                            onDataChangeListener.onDelete(position);
                        }
                    } else {
                        // Read-only mode flips the fold flag and redraws only this row.
                        data.setState(!data.isState());

                        notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    // Any failure in the click is logged rather than thrown.
                    Log.e(DeliverDetailOrderAdapter.class.getSimpleName(), String.valueOf(e.getLocalizedMessage()), e);
                }
            }
        });
        // Set last, after the new remark watcher is attached, so the watcher writes the same
        // remark back into the item.
        holder.remarkTV.setText(data.getRemark());
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_deliver_order_materiel;
    }

    public interface OnDataChangeListener {

        void onDelete(int position);
    }

    /**
     * Inner rather than static, so its constructor can read the adapter's editable flag.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.name)
        TextView nameTV;
        @BindView(R.id.delete)
        TextView deleteTV;
        @BindView(R.id.desc)
        PercentTextView descTV;
        @BindView(R.id.code)
        PercentTextView codeTV;
        @BindView(R.id.model)
        PercentTextView modelTV;
        @BindView(R.id.num)
        PercentTextView numTV;
        @BindView(R.id.send_num)
        CustomEditText sendNumTV;
        @BindView(R.id.remark)
        MyEditText remarkTV;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;
        /**
         * Kept so the next bind of this holder can detach them.
         */
        SimpleTextWatcher sendNumWatcher;
        SimpleTextWatcher remarkWatcher;

        public ViewHolder(View itemView, boolean isNormal) {
            super(itemView);
            // Footer holders skip binding and input setup.
            if (isNormal) {
                ButterKnife.bind(this, itemView);
                sendNumTV.setEditable(editable);
                remarkTV.setEnabled(editable);
                // Restricts the quantity to digits with a decimal point.
                sendNumTV.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
    }
}
