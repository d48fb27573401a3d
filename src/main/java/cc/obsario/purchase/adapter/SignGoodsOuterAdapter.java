/*
 * Lists delivery notes grouped under date headers, in the unsigned or the signed state chosen by a
 * status code. Groups passed to setData or insertData are flattened by handleDatas into one list
 * of DeliverGoods, each stamped with a header id and header text, which the base adapter uses to
 * place and label the headers. Each row shows the note's numbers, dates and the other party's
 * contact, with labels and button text set by whether the user is a buyer and by the status. Taps
 * go to one listener, for opening a row or for dialing.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.DeliverGoods;
import cc.obsario.purchase.model.DeliverGoodsGroup;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.TimeUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

public class SignGoodsOuterAdapter extends easyRegularAdapter<DeliverGoods, SignGoodsOuterAdapter
        .ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only 6 and 7 change behaviour here: 6 selects the unsigned labels, header format and button
     * text, while 7 enables the stamp and the today text.
     */
    private int status;

    /**
     * Header id counter and previous header text. Neither is ever reset, so ids keep rising across
     * setData and insertData calls, and a batch whose first header matches the last one keeps that
     * id.
     */
    private int mIncreaseHeaderId = 0;
    private String lastHeader = null;

    private OnItemClickListener onItemClickListener;
    private boolean isBuyer;

    public SignGoodsOuterAdapter(int status) {
        super(new ArrayList(0));
        this.status = status;
        // Checked once at construction against the current user's role; it picks which side's
        // contact, labels and phone every row shows.
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (null == mContext) {
            // The context is taken from the first inflated row; withBindHolder needs it later for
            // strings and the package name.
            mContext = view.getContext();
        }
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
    public long generateHeaderId(int i) {
        // Items sharing an id fall under one header, so the ids set in handleDatas decide the
        // grouping.
        return source.get(i).getHeaderId();
    }

    public void setData(ArrayList<DeliverGoodsGroup> list) {
        // A null or empty list leaves the source cleared.
        source.clear();
        if (list != null && !list.isEmpty()) {
            source = handleDatas(list);
        }
        notifyDataSetChanged();
    }

    public void insertData(ArrayList<DeliverGoodsGroup> list) {
        if (list != null) {
            source.addAll(handleDatas(list));
        }
        notifyDataSetChanged();
    }

    /**
     * Skips groups with no items, then gives each item of a group the group's formatted date as
     * its date, plus a header id that rises only when that text differs from the previous group's.
     * Groups formatting to A, A, B on a first call get ids 1, 1, 2.
     */
    public ArrayList<DeliverGoods> handleDatas(ArrayList<DeliverGoodsGroup> list) {
        ArrayList<DeliverGoods> mediciens = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getList() == null || list.get(i).getList().isEmpty()) {
                    continue;
                }
                int size = list.get(i).getList().size();
                // Passes true to the formatter for every status but 6.
                String header = TimeUtil.signTime(list.get(i).getDate(), status != 6);
                if (!header.equals(lastHeader)) {
                    mIncreaseHeaderId++;
                }
                for (int j = 0; j < size; j++) {
                    ((DeliverGoods) list.get(i).getList().get(j)).setHeaderId(mIncreaseHeaderId);
                    ((DeliverGoods) list.get(i).getList().get(j)).setDate(header);
                    lastHeader = header;
                }
                mediciens.addAll(list.get(i).getList());
            }
        }
        return mediciens;
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final DeliverGoods data, final int position) {
        holder.goodsNumber.setText(mContext.getString(R.string.deliver_num, TextUtils
                .isEmpty(data.getInvoiceNo()) ? "" : data.getInvoiceNo()));
        holder.supplierName.setText(data.getCompanyName());
        holder.goodsDate.setText(data.getDeliveryDate());
        holder.arrivedDate.setText(data.getExpectedArrivalDate());
        holder.goodsAbstract.setText(mContext.getString(R.string.deliver_abstract, data.getOrderNo
                (), data.getOrderNum(), data.getItemNum()));
        holder.arrowIV.setAspectRatio(10);
        AbstractDraweeController arrowController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true) //自动播放gif
                .setUri(Uri.parse("res://" + mContext.getPackageName() + "/2131230843")) // 设置uri
                .build();

        holder.arrowIV.setController(arrowController);

        holder.contractLabelTV.setVisibility(View.VISIBLE);
        holder.contractTV.setVisibility(View.VISIBLE);
        holder.phoneIV.setVisibility(View.VISIBLE);
        holder.contractLabelTV.setText(isBuyer ? R.string.deliver_contacts_label : R.string
                .send_contacts_label);
        holder.supplierNameLabelTV.setText(isBuyer ? R.string.deliver_purchase : R.string
                .deliver_supplier);
        holder.contractTV.setText(isBuyer ? data.getSupplierContact() + "  " + data
                .getSupplierContactPhone() : data.getPurchaseContact() + "  " + data
                .getPurchaseContactPhone());
        holder.arrivedDateLabel.setText(status == 6 ? R.string.arrived_goods_date : R.string
                .deliver_sign_date);

        // The stamp shows only for status 7 when the signed amount differs from the delivering
        // amount.
        if (status == 7 && !StringUtil.equals(data.getSignAmount(), data
                .getDeliveringAmount())) {
            holder.mStampIV.setVisibility(View.VISIBLE);
        } else {
            holder.mStampIV.setVisibility(View.GONE);
        }
        // Status 6 gives the not-signed text; status 7 gives the today text when the item date is
        // today, and every other case gives the detail text. The date checked is the header text
        // written in handleDatas, not the group's raw date.
        holder.mButtonTV.setText(status == 6 ? R.string.no_sign : status == 7 && TimeUtil
                .equalsToady(data.getDate()) ? R.string.today_sign : R.string.sign_detail);

        // The listener is read at click time, so one set later still receives clicks; position and
        // data are the values captured at this bind.
        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, data.getInvoiceId(), status);
                }
            }
        });

        holder.phoneIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCall(isBuyer ? data.getSupplierContactPhone() :
                            data.getPurchaseContactPhone());
                }
            }
        });
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // Skips header positions past the end of the data.
        if (source != null && position < source.size()) {
            ((HeaderHolder) holder).mDate.setText(source.get(position).getDate());
        }
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(parent.getContext());
        }
        View view = mInflater.inflate(R.layout.list_item_group_deliver, parent, false);
        return new HeaderHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_deliver_goods;
    }

    static class HeaderHolder extends UltimateRecyclerviewViewHolder {
        TextView mDate;

        HeaderHolder(View itemView) {
            super(itemView);
            // The header layout's root must itself be a TextView, since the item view is cast to
            // one.
            mDate = (TextView) itemView;
        }
    }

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
        @BindView(R.id.arrived_date_label)
        TextView arrivedDateLabel;
        @BindView(R.id.phone)
        ImageView phoneIV;
        @BindView(R.id.supplier_name_label)
        TextView supplierNameLabelTV;

        ViewHolder(View itemView, boolean bindViews) {
            super(itemView);
            // Header and footer holders pass false, so their annotated view fields stay null.
            if (bindViews) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * onItemClick gets the row position, the invoice id and the adapter status; onCall gets the
     * other party's phone, chosen by the buyer flag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String invoiceId, int status);

        void onCall(String phone);
    }
}
