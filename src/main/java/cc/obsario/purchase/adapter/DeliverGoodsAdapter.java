/*
 * Shows delivery records in a recycler list and reacts to taps on a row or its phone icon. The
 * constructor fixes the list status and, from the logged-in user's role, whether buyer or supplier
 * wording is used. Normal rows get a holder with bound widgets, and withBindHolder fills them from
 * one Deliver record. Status 2 and 5 change the button text and the overdue stamp. Taps are passed
 * to one optional OnItemClickListener.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * The base adapter keeps the records in source and calls newViewHolder before withBindHolder for
 * each normal row.
 */
public class DeliverGoodsAdapter
        extends easyRegularAdapter<Deliver, DeliverGoodsAdapter.ViewHolder> {

    /**
     * Fixed per adapter instance; 2 and 5 are the only values the binding code tests.
     */
    private int status;
    private OnItemClickListener onItemClickListener;
    /**
     * Taken lazily from the first normal row's view, so withBindHolder depends on newViewHolder
     * having run first.
     */
    private Context context;
    /**
     * Read once at construction; a later change of the user's role is not seen by this adapter.
     */
    private boolean isBuyer;

    public DeliverGoodsAdapter(int status) {
        super(new ArrayList<Deliver>(0));
        this.status = status;
        // Comparing from the literal side gives false rather than an exception when the role is
        // null.
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        // Only normal rows set the context; header and footer holders never do.
        if (context == null) context = view.getContext();
        return new ViewHolder(view, true);
    }

    /**
     * Does nothing when source is null or already empty, so no needless refresh is sent.
     */
    public void clearData() {
        if (source != null && !source.isEmpty()) {
            source.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        // Header and footer holders skip view binding, so their widget fields stay null and they
        // must never reach withBindHolder.
        return new ViewHolder(view, false);
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    @Override
    protected void withBindHolder(final ViewHolder holder, final Deliver deliver,
            final int position) {

        // An empty or null invoice number is formatted as "" rather than "null".
        holder.goodsNumber.setText(context.getString(R.string.deliver_num,
                TextUtils.isEmpty(deliver.getInvoiceNo()) ? "" : deliver.getInvoiceNo()));
        // Buyers see the supplier label and suppliers see the purchaser label over the same
        // company-name field.
        holder.supplierLabelTV.setText(isBuyer ? R.string.deliver_supplier : R.string.deliver_purchase);
        holder.supplierName.setText(deliver.getCompanyName());
        holder.goodsDate.setText(deliver.getDeliveryDate());
        holder.arrivedDate.setText(deliver.getExpectedArrivalDate());
        // The contact row and phone icon are shown only to non-buyers, yet both labels are still
        // set so the row is complete whichever role views it.
        holder.contractLabelTV.setVisibility(isBuyer ? View.GONE : View.VISIBLE);
        holder.contractTV.setVisibility(isBuyer ? View.GONE : View.VISIBLE);
        holder.phoneIV.setVisibility(isBuyer ? View.GONE : View.VISIBLE);
        holder.contractLabelTV.setText(
                isBuyer ? R.string.deliver_contacts_label : R.string.send_contacts_label);
        holder.contractTV.setText(
                deliver.getPurchaseContact() + "  " + deliver.getPurchaseContactPhone());

        holder.goodsAbstract.setText(context.getString(R.string.deliver_abstract,
                deliver.getOrderNo(), deliver.getOrderNum(), deliver.getItemNum()));
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://"
                        + context.getPackageName() + "/2131230843")).build();
        holder.arrowIV.setController(controller);

        // Overdue stamp: only in status 5, and only when the delivery date converts to a timestamp
        // earlier than now; every other row hides it, so a recycled row never keeps a stale stamp.
        if (status == 5
                && TimeUtil.dateToStamp(deliver.getDeliveryDate())
                < TimeUtil.getCurrentStamp()) {
            holder.mStampIV.setVisibility(View.VISIBLE);
        } else {
            holder.mStampIV.setVisibility(View.GONE);
        }
        // Button text by role and status: a buyer in status 2 sees "immediately confirm",
        // otherwise "see detail"; a supplier in status 2 sees "modify info" if the record is
        // editable, else "see detail", and in any other status "immediately send goods".
        if (isBuyer) {
            holder.mButtonTV.setText(
                    status == 2 ? R.string
                            .immediately_confirm : R.string.see_detail);
        } else {
            holder.mButtonTV.setText(status == 2 ?
                    (deliver.getEditable() ? R.string.modify_info : R.string.see_detail)
                    : R.string.immediately_send_goods);
        }
        // Listeners are replaced on every bind, so a recycled row never acts on its previous
        // record.
        holder.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Position is the one captured at bind time; the listener is checked at click
                    // time, so one set after binding still receives events.
                    onItemClickListener.onItemClick(position, deliver.getInvoiceId(), status,
                            deliver.getEditable(), deliver.getPurCompanyId());
                }
            }

        });
        // Passes the purchase contact's phone number through unchanged; the listener decides what
        // calling means.
        holder.phoneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) onItemClickListener.onCall(deliver
                        .getPurchaseContactPhone());
            }
        });
    }

    /**
     * A null argument removes the listener; both tap handlers then do nothing.
     */
    public void setOnItemClickListener(
            OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_deliver_goods;
    }

    /**
     * The receiver of row taps and phone-icon taps.
     */
    public interface OnItemClickListener {

        /**
         * Receives the bound position, the invoice id, the adapter status, the edit flag and the
         * purchasing company id.
         */
        void onItemClick(int position, String deliverId, int status, boolean editable, String
                purCompanyId);

        void onCall(String number);
    }

    /**
     * Fields are filled by ButterKnife from the ids in the annotations, and only for normal rows.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.supplier_name)
        TextView supplierName;
        @BindView(R.id.goods_abstract)
        TextView goodsAbstract;
        @BindView(R.id.goods_date)
        TextView goodsDate;
        @BindView(R.id.arrived_date)
        TextView arrivedDate;
        @BindView(R.id.stamp)
        ImageView mStampIV;
        @BindView(R.id.arrow)
        SimpleDraweeView arrowIV;
        @BindView(R.id.button)
        TextView mButtonTV;
        @BindView(R.id.contract_label)
        TextView contractLabelTV;
        @BindView(R.id.contract)
        TextView contractTV;
        @BindView(R.id.supplier_name_label)
        TextView supplierLabelTV;
        @BindView(R.id.phone)
        ImageView phoneIV;

        /**
         * With bindView false the widget fields stay null, as used for header and footer rows.
         */
        ViewHolder(View view, boolean bindView) {
            super(view);
            if (bindView) ButterKnife.bind(this, view);
        }
    }

}
