/*
 * Feeds a list of Bill records into swipeable audit rows, showing each bill's name and audit name
 * plus a set of labelled fields chosen by its bill type. The RecyclerView base calls newViewHolder
 * to inflate list_item_auditing and bind its views, then calls withBindHolder for each position,
 * which wires clicks to the OnItemClickListener and calls show. show first resets every view that
 * a branch may hide, reshade or reweight, then a switch on the bill type writes labels and values
 * into the same fixed set of views. The Context used for strings and colouring is taken from the
 * first normal holder, so binding depends on newViewHolder having run first.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.StringUtil;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class AuditingAdapter extends easyRegularAdapter<Bill, AuditingAdapter.ViewHolder> {
    /**
     * Captured once from the first normal row's view in newViewHolder; withBindHolder and show
     * read it for string lookups and text colouring, so it stays null until a normal holder
     * exists.
     */
    private Context mContext;

    /**
     * Starts with an empty list that callers fill through the base adapter. When status is true,
     * withBindHolder disables swiping on every row.
     */
    public AuditingAdapter(boolean status) {
        super(new ArrayList<Bill>(0));
        this.status = status;
    }

    /**
     * Fixed at construction and read only to switch row swiping off.
     */
    private boolean status;

    /**
     * Empties the backing list through the base adapter's removeAll.
     */
    public void clearData() {
        removeAll();
    }

    /**
     * Receives row taps and the pass and refuse actions; it is read when a click fires, not when
     * the row is bound, so it may be set after binding.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Layout inflated for normal rows; its root must be a SwipeMenuLayout because withBindHolder
     * casts itemView to it, and it must contain every id bound in ViewHolder.
     */
    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_auditing;
    }

    /**
     * Header rows get a holder with flag false, so no views are bound and all of its view fields
     * stay null.
     */
    @Override
    public ViewHolder newHeaderHolder(View view) {
        return new ViewHolder(view, false);
    }

    /**
     * Normal rows are bound through Butter Knife. The first call also stores the Context used by
     * later string and colouring calls; later calls keep that first one.
     */
    @Override
    protected ViewHolder newViewHolder(View view) {
        if (mContext == null) {
            mContext = view.getContext();
        }
        return new ViewHolder(view, true);
    }

    /**
     * Same as newHeaderHolder: unbound, with null view fields.
     */
    @Override
    public ViewHolder newFooterHolder(View view) {
        return new ViewHolder(view, false);
    }

    /**
     * Runs for each normal row every time it is shown, including when a recycled holder is reused.
     * Swiping is turned off when status is true. Listeners are reattached on each bind so that the
     * anonymous classes capture this position's Bill; a listener kept from an earlier bind would
     * act on the bill that holder showed before.
     */
    @Override
    protected void withBindHolder(final ViewHolder holder, final Bill data, final int position) {
        ((SwipeMenuLayout) holder.itemView).setSwipeEnable(!status);
        holder.mContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the content area are dropped when no listener has been set.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, data);
                }
            }
        });
        // After the listener handles pass, quickClose closes the row's swipe menu.
        holder.mPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.pass(data);
                ((SwipeMenuLayout) holder.itemView).quickClose();
            }
        });
        // Same sequence as pass, for the refuse action.
        holder.mRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.refuse(data);
                ((SwipeMenuLayout) holder.itemView).quickClose();
            }
        });
        // show sets the type-specific fields first; the title and the detail line are filled the
        // same way for every bill type.
        show(data, holder);
        holder.titleTv.setText(data.getBillName());
        // Formats the audit name into the audit_list_see_detail string; mContext must already be
        // set when this runs.
        holder.mType.setText(mContext.getString(R.string.audit_list_see_detail, data.getAuditName()));
    }

    /**
     * Holds the views of one row. The fields are package-visible because Butter Knife's binding
     * class writes them directly.
     */
    static class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.title)
        TextView titleTv;
        @BindView(R.id.name)
        TextView nameTv;
        @BindView(R.id.end_date)
        TextView endDateTv;
        @BindView(R.id.schedule)
        TextView scheduleTv;
        @BindView(R.id.model)
        TextView modelTv;
        @BindView(R.id.date)
        TextView dateTv;
        @BindView(R.id.type)
        TextView mType;
        @BindView(R.id.bid_type)
        TextView mBidType;
        @BindView(R.id.pass)
        Button mPass;
        @BindView(R.id.refuse)
        Button mRefuse;
        @BindView(R.id.name_label)
        TextView nameLabelTV;
        @BindView(R.id.model_label)
        TextView modelLabelTV;
        @BindView(R.id.end_date_label)
        TextView endDateLabelTV;
        @BindView(R.id.data_label)
        TextView dataLabelTV;
        @BindView(R.id.schedule_label)
        TextView scheduleLabelTV;
        @BindView(R.id.bid_type_label)
        TextView bidTypeLabelTV;
        @BindView(R.id.table_row)
        TableRow tableRow;
        /**
         * Plain View, so it is only switched between visible and gone and never given text.
         */
        @BindView(R.id.second_line)
        View secondLine;

        /**
         * flag decides whether the views are bound; when it is false, every field above stays
         * null.
         */
        ViewHolder(View itemView, boolean flag) {
            super(itemView);
            if (flag) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Implemented by the hosting screen; each method receives the Bill of the row whose view was
     * clicked.
     */
    public interface OnItemClickListener {
        /**
         * v is the clicked content layout.
         */
        void onItemClick(View v, Bill data);

        void pass(Bill data);

        void refuse(Bill data);
    }

    /**
     * Fills one row for a bill. Because holders are recycled, setVisible runs first to undo any
     * visibility, background, weight or underline change that a previous branch made. Labels and
     * values that a branch does not set keep the text from the holder's previous bind. The switch
     * is a string switch, so getBillType must not return null, or a NullPointerException is
     * thrown.
     */
    private void show(final Bill bill, final ViewHolder holder) {
        setVisible(View.VISIBLE, holder);
        switch (bill.getBillType()) {
            // Each case picks which label string goes on each fixed view and which Bill getter
            // feeds the value beside it; view names such as dateTv or endDateTv do not limit what
            // a branch shows in them.
            case "1033711":
                holder.nameLabelTV.setText(R.string.audit_list_creator);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.modelLabelTV.setText(R.string.audit_protocol_type);
                holder.modelTv.setText(bill.getXylx());

                holder.dataLabelTV.setText(R.string.audit_protocol_end_date);
                // Date values are cut to their first 10 characters, so a 19-character timestamp
                // keeps only its first 10. Null or empty becomes an empty string, but a non-empty
                // value shorter than 10 characters throws StringIndexOutOfBoundsException.
                holder.dateTv.setText(TextUtils.isEmpty(bill.getXyendTmie()) ? "" : bill.getXyendTmie().substring(0, 10));

                holder.endDateLabelTV.setText(R.string.audit_protocol_start_date);
                holder.endDateTv.setText(TextUtils.isEmpty(bill.getXystartTmie()) ? "" : bill.getXystartTmie().substring(0, 10));

                holder.scheduleLabelTV.setText(R.string.audit_presentation_date);
                holder.scheduleTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.bidTypeLabelTV.setText(R.string.audit_visa_supplier);
                // The supplier text is coloured over the range 0 to length(getSupplier()), which
                // is the whole string; length returns 0 for null or empty, so the range becomes 0
                // to 0.
                holder.mBidType.setText(StringUtil.changeTextColor(mContext, bill.getSupplier(), R.color.audit_under_line_color, 0, length(bill.getSupplier())));
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // underline; setVisible puts back anti-aliasing alone on the next bind.
                holder.mBidType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线;
                break;
            // Hides the table row and the second line instead of the schedule pair, so mBidType
            // keeps the default weight 3 and the plain label background from setVisible.
            case "7741113690":
                holder.bidTypeLabelTV.setText(R.string.audit_list_bidding_mode);
                holder.mBidType.setText(bill.getZbtype());

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.scheduleLabelTV.setText(R.string.audit_purchase_mode);
                holder.scheduleTv.setText(bill.getStockType());

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                break;
            case "7755322550":
                holder.nameLabelTV.setText(R.string.audit_list_change_person);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.modelLabelTV.setText(R.string.audit_start_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.scheduleLabelTV.setText(R.string.audit_purchase_mode);
                holder.scheduleTv.setText(bill.getStockType());

                holder.bidTypeLabelTV.setText(R.string.audit_purchase_process);
                holder.mBidType.setText(bill.getProcess());
                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                break;
            // First branch that hides the schedule pair; every branch that does so also swaps in
            // the double label background and widens mBidType, and no other branch changes either
            // one.
            case "7741113689":
                holder.bidTypeLabelTV.setText(R.string.audit_list_tender_end_date);
                holder.mBidType.setText(TextUtils.isEmpty(bill.getNeedDate()) ? "" : bill.getNeedDate().substring(0, 10));

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.dataLabelTV.setText(R.string.audit_list_bidding_mode);
                holder.dateTv.setText(bill.getZbtype());

                holder.endDateLabelTV.setText(R.string.audit_purchase_mode);
                holder.endDateTv.setText(bill.getStockType());
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                // Width 0 with height -1 (match parent) lets the TableRow size mBidType by weight
                // alone; 8 replaces the weight 3 set in setVisible, so the value takes a larger
                // share of its row.
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            case "7741781101":
                holder.endDateLabelTV.setText(R.string.audit_list_new_source_scheme);
                holder.endDateTv.setText(bill.getNprojname());

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_old_source_scheme);
                holder.mBidType.setText(bill.getOprojname());

                holder.dataLabelTV.setText(R.string.audit_list_to_purchase_mode);
                holder.dateTv.setText(bill.getStockType());

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            case "1":
                holder.dataLabelTV.setText(R.string.audit_list_rollback_node_name);
                // dateTv is underlined only in this branch; setVisible resets its flags to
                // anti-aliasing alone on every bind.
                holder.dateTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线;
                holder.dateTv.setText(StringUtil.changeTextColor(mContext, bill.getJdname(), R.color.audit_under_line_color, 0, length(bill.getJdname())));

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.endDateLabelTV.setText(R.string.audit_list_current_node);
                holder.endDateTv.setText(bill.getDqjd());

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_related_bill);
                holder.mBidType.setText(bill.getGldj());
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // These four codes share one body, which matches the default branch step for step.
            case "165566":
            case "3665366":
            case "7741072277":
            case "7741072278":
                holder.endDateLabelTV.setText(R.string.audit_purchase_mode);
                holder.endDateTv.setText(bill.getStockType());

                holder.dataLabelTV.setText(R.string.audit_start_date);
                holder.dateTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.modelLabelTV.setText(R.string.audit_end_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getNeedDate()) ? "" : bill.getNeedDate().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_editor);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_purchase_process);
                holder.mBidType.setText(bill.getProcess());
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // Keeps the schedule pair visible for the inquiry book name and hides the table row
            // and the second line, leaving mBidType at weight 3.
            case "7741113673":
                holder.bidTypeLabelTV.setText(R.string.audit_list_quote_end_date);
                holder.mBidType.setText(TextUtils.isEmpty(bill.getNeedDate()) ? "" : bill.getNeedDate().substring(0, 10));

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.scheduleLabelTV.setText(R.string.audit_list_inquiry_book_name);
                holder.scheduleTv.setText(bill.getXjsname());

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());
                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                break;
            case "7741113691":
                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.dataLabelTV.setText(R.string.audit_purchase_mode);
                holder.dateTv.setText(bill.getStockType());

                holder.endDateLabelTV.setText(R.string.audit_list_bidding_file_name);
                holder.endDateTv.setText(bill.getBidfilename());

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_bidding_mode);
                holder.mBidType.setText(bill.getZbtype());
                holder.scheduleTv.setVisibility(View.GONE);
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // Sets dateTv, modelTv, endDateTv, nameTv and mBidType; the purchase amount is
            // coloured with colorPrimary over its full length, and the supplier name is underlined
            // and coloured.
            case "7741072629":
                holder.dataLabelTV.setText(R.string.audit_list_framework_protocol_name);
                holder.dateTv.setText(bill.getXyname());

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.endDateLabelTV.setText(R.string.audit_list_purchase_sum_amount);
                holder.endDateTv.setText(StringUtil.changeTextColor(mContext, bill.getCgMoney(), R.color.colorPrimary, 0, length(bill.getCgMoney())));

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_supplier_name);
                holder.mBidType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线;
                holder.mBidType.setText(StringUtil.changeTextColor(mContext, bill.getSupplier(), R.color.audit_under_line_color, 0, length(bill.getSupplier())));
                holder.scheduleTv.setVisibility(View.GONE);
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // Uses getSupplier2 rather than getSupplier for the underlined supplier value, and
            // hides the schedule pair, the table row and the second line together.
            case "7741072630":
                holder.bidTypeLabelTV.setText(R.string.audit_list_supplier_name);
                holder.mBidType.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线;
                holder.mBidType.setText(StringUtil.changeTextColor(mContext, bill.getSupplier2(), R.color.audit_under_line_color, 0, length(bill.getSupplier2())));

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // Shows getJdname under the project name label, while case "1" colours the same getter
            // as the rollback node name.
            case "7741900912":
                holder.bidTypeLabelTV.setText(R.string.audit_list_project_code);
                holder.mBidType.setText(bill.getContractno());

                holder.modelLabelTV.setText(R.string.audit_start_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.scheduleLabelTV.setText(R.string.audit_list_project_name);
                holder.scheduleTv.setText(bill.getJdname());

                holder.nameLabelTV.setText(R.string.audit_editor);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                break;
            case "7741072631":
                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_contract_number);
                holder.mBidType.setText(bill.getContractno());

                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            case "7741072276":
                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_list_submitter);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_purchase_mode);
                holder.mBidType.setText(bill.getStockType());

                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);

                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            case "7742858767":
                holder.modelLabelTV.setText(R.string.audit_presentation_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_editor);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_list_rollback_type);
                holder.mBidType.setText(bill.getStockType());

                holder.secondLine.setVisibility(View.GONE);
                holder.tableRow.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
            // Any bill type not listed above uses this layout: purchase mode, start and end dates,
            // editor and process, with the schedule pair hidden and mBidType widened.
            default:
                holder.endDateLabelTV.setText(R.string.audit_purchase_mode);
                holder.endDateTv.setText(bill.getStockType());

                holder.dataLabelTV.setText(R.string.audit_start_date);
                holder.dateTv.setText(TextUtils.isEmpty(bill.getSubTime()) ? "" : bill.getSubTime().substring(0, 10));

                holder.modelLabelTV.setText(R.string.audit_end_date);
                holder.modelTv.setText(TextUtils.isEmpty(bill.getNeedDate()) ? "" : bill.getNeedDate().substring(0, 10));

                holder.nameLabelTV.setText(R.string.audit_editor);
                holder.nameTv.setText(bill.getSubBillUserName());

                holder.bidTypeLabelTV.setText(R.string.audit_purchase_process);
                holder.mBidType.setText(bill.getProcess());
                holder.scheduleLabelTV.setVisibility(View.GONE);
                holder.scheduleTv.setVisibility(View.GONE);
                holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_double_label_shape);
                holder.mBidType.setLayoutParams(new TableRow.LayoutParams(0, -1, (float) 8));
                break;
        }
    }

    /**
     * Restores the baseline state that every branch of show starts from. The visible argument is
     * applied to the schedule pair, the bid-type pair, the table row and the second line, and show
     * always passes View.VISIBLE. Other views are not reset here, so a branch that hides any other
     * view would need a matching reset here.
     */
    private void setVisible(int visible, ViewHolder holder) {
        holder.scheduleTv.setVisibility(visible);
        holder.scheduleLabelTV.setVisibility(visible);
        holder.mBidType.setVisibility(visible);
        holder.bidTypeLabelTV.setVisibility(visible);
        holder.tableRow.setVisibility(visible);
        holder.secondLine.setVisibility(visible);
        // Single-width label background, which branches that hide the schedule pair replace with
        // the double shape.
        holder.bidTypeLabelTV.setBackgroundResource(R.drawable.audit_label_shape);
        // Width 0, match-parent height and weight 3: the narrow default that those branches raise
        // to 8.
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, -1, (float) 3);
        holder.mBidType.setLayoutParams(layoutParams);
        // Setting only ANTI_ALIAS_FLAG removes any underline that a previous bind added to
        // mBidType or dateTv.
        holder.mBidType.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        holder.dateTv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Null-safe length used as the end of the colouring range: null or empty gives 0, and a
     * 12-character name gives 12.
     */
    private int length(String text) {
        return TextUtils.isEmpty(text) ? 0 : text.length();
    }
}
