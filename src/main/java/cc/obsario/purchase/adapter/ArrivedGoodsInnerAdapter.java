/*
 * Lists the materials of one delivery notice; each row folds open to show codes, amounts, an
 * editable confirm quantity, a remark and attachments. Each Materiel's isState flag holds the fold
 * state, and the expand button flips it and rebinds that row. The state flag chooses the delivery
 * or sign wording, and isBuyer decides whether the confirm quantity can be edited. Typed
 * quantities are written straight into the Materiel objects, so edits are kept in the item list
 * rather than in the views.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverNotice;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.PercentTextView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class ArrivedGoodsInnerAdapter extends easyRegularAdapter<DeliverNotice.Materiel, ArrivedGoodsInnerAdapter.ViewHolder> {

    private Context context;

    /**
     * True gives delivery wording; false adds the sign-number prefix and the sign error message.
     */
    private boolean state;
    private boolean isBuyer;

    public ArrivedGoodsInnerAdapter(boolean state, boolean isBuyer) {
        super(new ArrayList());
        this.state = state;
        this.isBuyer = isBuyer;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Context of the first content row, used later for strings, colors and toasts while
        // binding.
        if (context == null) context = view.getContext();
        return new ViewHolder(view, true);
    }

    /**
     * Header and footer rows skip view binding, since their layouts hold none of the content ids.
     */
    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_arrived_goods_inner;
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final DeliverNotice.Materiel data, final int position) {

        holder.expand.setText(data.isState() ? R.string.fold : R.string.spread);
        holder.contentLayout.setVisibility(data.isState() ? View.VISIBLE : View.GONE);
        holder.markLayout.setVisibility(data.isState() ? View.VISIBLE : View.GONE);
        holder.name.setText(data.getMaterielName());
        holder.code.setText(data.getMaterielNo());
        holder.model.setText(data.getModelNumber());
        // Keeps the first ten characters of the demand date, so a non-empty value must be at least
        // that long.
        holder.date.setText(TextUtils.isEmpty(data.getDemandDate()) ? "" : data.getDemandDate().substring(0, 10));
        holder.num.setText(String.valueOf(data.getDeliveringAmount()));
        if (!state) {
            holder.confirmNum.setStart(context.getString(R.string.sign_num));
        }
        holder.confirmNum.setEditable(isBuyer);
        // A buyer starts from the supplier's amount and can edit it; anyone else sees a read-only
        // not-signed tip.
        holder.confirmNum.setText(isBuyer ? data.getSupDeliveringAmount() : context.getString(R.string.purchase_not_sign_tip));
        holder.confirmNum.setTextColor(ContextCompat.getColor(context, isBuyer ? R.color.colorPrimary : R.color.deliver_disable_color));
        // Writes the typed amount back into the item. A value above the supplier amount is
        // rejected only while the field has focus, so text set by code does not raise the toast.
        // Clearing the field, by hand or on a rejection, re-enters this method and empties the
        // amount, so nothing rejected is sent.
        holder.confirmNum.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                String text = holder.confirmNum.getText().toString().trim();
                data.setDeliveringAmount(text);
                if (!TextUtils.isEmpty(text)) {
                    // The comparison is numeric: with a supplier amount of 10, typing 12.5 is
                    // rejected and 10 is kept.
                    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(data.getSupDeliveringAmount()) && holder.confirmNum.getEditText().hasFocus() &&
                            Double.parseDouble(text) > Double.parseDouble(data.getSupDeliveringAmount())) {
                        ToastUtil.showShort(context, state ? R.string.input_deliver_count_error : R.string.input_deliver_sign_count_error, Gravity.CENTER);
                        holder.confirmNum.setText("");
                    }
                }
            }
        });
        // A remark that is already present is shown read-only; an empty remark keeps the field
        // hidden.
        final boolean remarkEmpty = TextUtils.isEmpty(data.getRemark());
        if (!remarkEmpty) {
            holder.remark.setEnabled(false);
            holder.remark.setText(TextUtils.isEmpty(data.getRemark()) ? context.getString(R.string.no_remark) : data.getRemark());
        }
        holder.remark.setVisibility(remarkEmpty || !data.isState() ? View.GONE : View.VISIBLE);
        holder.remarkLabel.setVisibility(remarkEmpty || !data.isState() ? View.GONE : View.VISIBLE);

        // Scrolling is turned off so the nested list lays out all attachments inside the outer
        // row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        holder.list.setLayoutManager(layoutManager);
        // A new read-only attachment adapter is built on each bind; taps download the file with
        // isEc false.
        AttachmentAdapter adapter = new AttachmentAdapter(false);
        holder.list.setAdapter(adapter);
        adapter.setOnItemClickListener(new AttachmentOnItemClickListener(context, false));
        adapter.setEditable(false);
        boolean attachEmpty = data.getAttachList() == null || data.getAttachList().size() == 0;
        if (!attachEmpty) {
            adapter.setList(data.getAttachList());
        }
        holder.list.setVisibility(attachEmpty || !data.isState() ? View.GONE : View.VISIBLE);
        holder.attachLabel.setVisibility(attachEmpty || !data.isState() ? View.GONE : View.VISIBLE);
        // Because && binds tighter than ||, the block shows for an open row that has a remark or
        // attachments; for example, an open row with a remark and no attachments shows it. This
        // replaces the visibility set at the top of the method.
        holder.markLayout.setVisibility(attachEmpty && remarkEmpty || !data.isState() ? View.GONE : View.VISIBLE);

        holder.expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads and flips the flag at the position captured at bind, then rebinds only
                // that row so its visibility and label follow the new state.
                boolean currentState = getItem(position).isState();
                source.get(position).setState(!currentState);
                notifyItemChanged(position);
            }
        });
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.expand) TextView expand;
        @BindView(R.id.top_layout) LinearLayout topLayout;
        @BindView(R.id.code) PercentTextView code;
        @BindView(R.id.model) PercentTextView model;
        @BindView(R.id.date) PercentTextView date;
        @BindView(R.id.content_layout) LinearLayout contentLayout;
        @BindView(R.id.num) PercentTextView num;
        @BindView(R.id.confirm_num) CustomEditText confirmNum;
        @BindView(R.id.num_layout) LinearLayout numLayout;
        @BindView(R.id.remark_label) TextView remarkLabel;
        @BindView(R.id.remark) EditText remark;
        @BindView(R.id.attach_label) TextView attachLabel;
        @BindView(R.id.list) RecyclerView list;
        @BindView(R.id.stamp) ImageView stamp;
        @BindView(R.id.mark_layout) LinearLayout markLayout;

        public ViewHolder(View itemView, boolean isContent) {
            super(itemView);
            if (isContent) {
                ButterKnife.bind(this, itemView);
                // Allows only decimal numbers in the confirm field; header and footer holders skip
                // this step along with binding.
                confirmNum.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
    }
}
