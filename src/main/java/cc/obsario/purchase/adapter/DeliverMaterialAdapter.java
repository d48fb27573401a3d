/*
 * Lists delivery materials with a checkbox each, so the user can pick which ones to deliver.
 * withBindHolder formats each row's texts and links the checkbox and the row tap to the record's
 * state flag. A material can only be selected while its surplus amount parses to more than zero.
 * getList returns just the selected records.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * Selection lives in each DeliverMateriel's state flag, not in the views, so it survives row
 * recycling.
 */
public class DeliverMaterialAdapter
        extends easyRegularAdapter<DeliverMateriel, DeliverMaterialAdapter.ViewHolder> {

    /**
     * Set from the first normal row and used by every bind; binding before any normal holder
     * exists would fail on null.
     */
    private Context context;

    public DeliverMaterialAdapter() {
        super(new ArrayList<DeliverMateriel>(0));
    }

    @Override
    public ArrayList<DeliverMateriel> getList() {
        ArrayList<DeliverMateriel> deliverMateriels = new ArrayList<>(0);
        for (DeliverMateriel deliverMateriel : source) {
            if (deliverMateriel.isState()) deliverMateriels.add(deliverMateriel);
        }
        return deliverMateriels;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Header and footer holders never set the context.
        if (context == null) context = view.getContext();
        return new ViewHolder(view, true);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final DeliverMateriel data,
            final int position) {

        // Each text is formatted from a resource, and the range from offset 6 to its end, along
        // with a colour, is handed to changeTextColor.
        String code = context.getString(R.string.materiel_code,
                TextUtils.isEmpty(data.getMaterielNo()) ? "" : data.getMaterielNo());
        holder.materialCode.setText(
                StringUtil.changeTextColor(context, code, R.color.textColor, 6, code.length()));
        // Order and remaining counts are formatted as given, with no empty-value substitution,
        // unlike the code, model and name.
        String orderCount = context.getString(R.string.order_count, data.getCount());
        holder.orderNum.setText(StringUtil
                .changeTextColor(context, orderCount, R.color.textColor, 6, orderCount.length()));
        String remainCount = context.getString(R.string.remain_count, data.getSurplusAmount());
        holder.remainNum.setText(
                StringUtil.changeTextColor(context, remainCount, R.color.textColor, 6,
                        remainCount.length()));

        String modelNumber = context.getString(R.string.contract_model_space,
                TextUtils.isEmpty(data.getModelNumber()) ? "" : data.getModelNumber());
        // The model line alone uses the primary colour instead of the text colour.
        holder.specModel.setText(
                StringUtil.changeTextColor(context, modelNumber, R.color.colorPrimary, 6,
                        modelNumber.length()));
        String materielName = context.getString(R.string.materiel_name,
                TextUtils.isEmpty(data.getMaterielName()) ? "" : data.getMaterielName());
        holder.materialName.setText(StringUtil
                .changeTextColor(context, materielName, R.color.textColor, 6,
                        materielName.length()));
        // Detach the recycled row's listener so it does not act on the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        // Sets the box from the record while no listener is attached, so restoring a recycled row
        // does not alter any record.
        holder.checkBox.setChecked(data.isState());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A toggle is refused when the surplus is empty or not above zero: for "0" the box
                // is flipped back and a toast shown, while for "3.5" the new checked value is
                // stored in the record.
                if (TextUtils.isEmpty(data.getSurplusAmount())
                        || !(Double.parseDouble(data.getSurplusAmount()) > 0)) {
                    holder.checkBox.setChecked(!b);
                    ToastUtil.showShort(context, R.string.material_over, Gravity.CENTER);
                } else {
                    data.setState(b);
                }
            }
        });
        // A row tap applies the same surplus rule, then inverts the state and rebinds this
        // position so the checkbox catches up through the silent setChecked above.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(data.getSurplusAmount())
                        || !(Double.parseDouble(data.getSurplusAmount()) > 0)) {
                    ToastUtil.showShort(context, R.string.material_over, Gravity.CENTER);
                } else {
                    data.setState(!data.isState());
                    // The position is the one captured at bind time.
                    notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_deliver_material;
    }

    /**
     * Fields are bound from the annotated ids only when the holder is built with isInflate true.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.material_name)
        TextView materialName;
        @BindView(R.id.material_code)
        TextView materialCode;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.remain_num)
        TextView remainNum;
        @BindView(R.id.spec_model)
        TextView specModel;
        @BindView(R.id.material_state)
        CheckBox checkBox;

        /**
         * The false case is used for header and footer rows, whose widget fields therefore stay
         * null.
         */
        ViewHolder(View view, boolean isInflate) {
            super(view);
            if (isInflate) ButterKnife.bind(this, view);
        }
    }
}
