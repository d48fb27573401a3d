/*
 * Shows one delivery invoice, either as not yet signed or as a sign detail, chosen by the boolean
 * "param_key" extra. It also lets the user dial the other party. init reads the invoice id
 * ("key"), a state code ("string_key") and whether the user's role is buyer. It then sets titles
 * and footer texts, sets up two read-only attachment lists, and posts requestData, which fetches
 * the detail through HttpManager.notDeliverDetail and logs an event. On success, setData fills the
 * stamp, logistics header, goods table, attachments, dates, address and remarks, and stores both
 * phone numbers for the left footer button. On error the screen finishes.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DeliverDetail;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.TimeUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

/**
 * Description : 未签收详情
 */

public class NotDeliverDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitleTv;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.header)
    LinearLayout headerLayout;
    @BindView(R.id.text_1)
    PercentTextView mLogistics1;
    @BindView(R.id.text_2)
    PercentTextView mLogistics2;
    @BindView(R.id.text_3)
    PercentTextView mLogistics3;
    @BindView(R.id.text_4)
    PercentTextView mLogistics4;
    @BindView(R.id.tab_title)
    TextView mTabTitleTv;
    @BindView(R.id.line)
    View mView;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.deliver_date)
    PercentTextView deliverDate;
    @BindView(R.id.arrived_date)
    PercentTextView arrivedDate;
    @BindView(R.id.address)
    PercentTextView address;
    @BindView(R.id.supplier_remark)
    EditText supplierRemark;
    @BindView(R.id.purchase_remark)
    EditText purchaseRemark;
    @BindView(R.id.supplier_attach_list)
    RecyclerView supplierAttachList;
    @BindView(R.id.purchase_attach_list)
    RecyclerView purchaseAttachList;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.pass)
    TextView confirmedTV;
    @BindView(R.id.refuse)
    TextView contractSupplierTV;

    /**
     * Both numbers stay null until setData runs, so an early tap on the call button shows the
     * phone_empty toast.
     */
    private String purPhone;
    private String supPhone;
    private AttachmentAdapter mPurchaseAttachmentAdapter;
    private AttachmentAdapter mSupplierAttachmentAdapter;
    private String invoiceId;
    /**
     * True only when the role string equals "CRRCPUR_BUYER" exactly. A buyer dials the supplier;
     * any other role dials the purchaser.
     */
    private boolean isBuyer;
    /**
     * true: not-delivered title, no logistics header, overdue stamp rule. false: sign detail with
     * logistics header and a stamp when signed and delivered amounts differ.
     */
    private boolean notSign;
    private Subscriber<DeliverDetail> mSubscriber;
    /**
     * Defaults to 0 and is passed unchanged to the detail request.
     */
    private int state;

    @Override
    protected void init() {
        super.init();

        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        invoiceId = getIntent().getStringExtra("key");
        state = getIntent().getIntExtra("string_key", 0);
        notSign = getIntent().getBooleanExtra("param_key", false);

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mTitleTv.setText(notSign ? R.string.not_deliver_goods_title : R.string.sign_detail_title);
        // The sign detail shows the logistics header and the divider; for the not-signed view they
        // keep their layout visibility.
        if (!notSign) {
            mTabTitleTv.setText(R.string.sign_table_title);

            headerLayout.setVisibility(View.VISIBLE);
            mView.setVisibility(View.VISIBLE);
        }
        // Only a buyer viewing an unsigned invoice sees "confirmed"; all other cases show "has
        // sign". This button is styled grey and gets no click listener in this class.
        confirmedTV.setText(isBuyer && notSign ? R.string.confirmed : R.string.has_sign);
        confirmedTV.setTextColor(ContextCompat.getColor(this, R.color.textColorLightGrey));
        contractSupplierTV.setText(isBuyer ? R.string.contracts_supplier : R.string.contracts_purchase);
        rightLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.has_confirmed));
        leftLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        contractSupplierTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_white_call);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        contractSupplierTV.setCompoundDrawables(drawable, null, null, null);

        // Both attachment lists use a manager that refuses vertical scrolling, and their adapters
        // are built non-editable.
        setLayoutManager(supplierAttachList);
        mSupplierAttachmentAdapter = new AttachmentAdapter(false);
        supplierAttachList.setAdapter(mSupplierAttachmentAdapter);
        mSupplierAttachmentAdapter.setEditable(false);

        setLayoutManager(purchaseAttachList);
        mPurchaseAttachmentAdapter = new AttachmentAdapter(false);
        purchaseAttachList.setAdapter(mPurchaseAttachmentAdapter);
        mPurchaseAttachmentAdapter.setEditable(false);

        // The request and the analytics event run after init has returned.
        purchaseAttachList.post(new Runnable() {
            @Override
            public void run() {
                requestData();
                Util.onEvent(NotDeliverDetailActivity.this, getString(R.string.An_2018_9_10_9_KEY),getString(R.string.An_2018_9_10_9));
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_not_deliver_detail;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPurchaseAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
        mSupplierAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));

        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A buyer calls the supplier's number and everyone else calls the purchaser's.
                // Both come from the last loaded detail.
                call(isBuyer ? supPhone : purPhone);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void call(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The call_phone resource formats the number into the URI. ACTION_DIAL only opens the
            // dialer with it filled in and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, phoneNumber)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else
            ToastUtil.showShort(this, R.string.phone_empty);
    }

    private void setLayoutManager(RecyclerView recyclerView) {
        // Returning false from canScrollVertically stops the list from scrolling on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void setData(DeliverDetail deliverDetail) {

        if (notSign) {
            // Not-signed view: the stamp shows when the delivery date's timestamp is earlier than
            // now. Sign view: it shows when the signed and delivering amounts differ, e.g. 8
            // signed against 10 delivering.
            if (TimeUtil.dateToStamp(deliverDetail.getInvoice().getDeliveryDate()) < TimeUtil.getCurrentStamp())
                mStampIV.setVisibility(View.VISIBLE);
        } else {
            if (!StringUtil.equals(deliverDetail.getInvoice().getSignAmount(), deliverDetail.getInvoice().getDeliveringAmount()))
                mStampIV.setVisibility(View.VISIBLE);
        }

        if (!notSign)
            setHeader(deliverDetail);

        // The phones are saved for the left footer button, and the footer only becomes visible
        // once data has arrived.
        purPhone = deliverDetail.getPurPhone();
        supPhone = deliverDetail.getSupPhone();
        footer.setVisibility(View.VISIBLE);

        setTable(deliverDetail);
        mPurchaseAttachmentAdapter.setData(deliverDetail.getPurList());
        mSupplierAttachmentAdapter.setData(deliverDetail.getSupList());
        // Shows only the first ten characters of each date string, so both strings must be at
        // least ten characters long.
        deliverDate.setText(deliverDetail.getInvoice().getDeliveryDate().substring(0, 10));
        arrivedDate.setText(deliverDetail.getInvoice().getExpectedArrivalDate().substring(0, 10));
        address.setText(deliverDetail.getInvoice().getPurInvoiceAddress());

        // An empty remark is replaced by the no_remark text, and both remark fields are disabled
        // so they are read-only.
        purchaseRemark.setText(TextUtils.isEmpty(deliverDetail.getInvoice().getPurRemark()) ? getString(R.string.no_remark) : deliverDetail.getInvoice().getPurRemark());
        purchaseRemark.setEnabled(false);
        supplierRemark.setText(TextUtils.isEmpty(deliverDetail.getInvoice().getSupplierRemark()) ? getString(R.string.no_remark) : deliverDetail.getInvoice().getSupplierRemark());
        supplierRemark.setEnabled(false);

    }

    private void setHeader(DeliverDetail deliverDetail) {
        if (!notSign) {
            int type = deliverDetail.getInvoice().getDeliveryType(); // 1 汽车 2 第三方物流 3火车 4轮船
            // Each known type writes its mode name into row 1. Type 1 fills rows 2 to 4, type 2
            // fills rows 2 and 3 and hides row 4, and types 3 and 4 hide rows 2 to 4. Any other
            // value leaves all four rows as they were.
            switch (type) {
                case 1: {
                    mLogistics1.setText(getString(R.string.send_goods_style), null, "汽车");
                    mLogistics2.setText(getString(R.string.driver_name), null, deliverDetail.getInvoice().getDriverName());
                    mLogistics3.setText(getString(R.string.driver_tel), null, deliverDetail.getInvoice().getDriverTel());
                    mLogistics4.setText(getString(R.string.license_plate), null, deliverDetail.getInvoice().getLicensePlate());
                }
                break;
                case 2: {
                    mLogistics1.setText(getString(R.string.send_goods_style), null, "第三方物流");
                    mLogistics2.setText(getString(R.string.logistics_company), null, deliverDetail.getInvoice().getLogisticsCompany());
                    mLogistics3.setText(getString(R.string.logistics_num), null, deliverDetail.getInvoice().getLogisticsNum());
                    mLogistics4.setVisibility(View.GONE);
                }
                break;
                case 3: {
                    mLogistics1.setText(getString(R.string.send_goods_style), null, "火车");
                    mLogistics2.setVisibility(View.GONE);
                    mLogistics3.setVisibility(View.GONE);
                    mLogistics4.setVisibility(View.GONE);
                }
                break;
                case 4: {
                    mLogistics1.setText(getString(R.string.send_goods_style), null, "轮船");
                    mLogistics2.setVisibility(View.GONE);
                    mLogistics3.setVisibility(View.GONE);
                    mLogistics4.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    private void setTable(DeliverDetail deliverDetail) {
        // The header cells are the map's values in insertion order, and the rows are built by
        // OSUtil.getList from the same map and the row list.
        LinkedHashMap<String, String> map = deliverDetail.getColumName();
        ArrayList<HashMap<String, String>> list = deliverDetail.getList();

        String[] content = map.values().toArray(new String[0]);
        VHTableAdapter adapter = new VHTableAdapter(this, content, OSUtil.getList(map, list));

        tab.setAdapter(adapter);

        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        // Cancels a request still in flight so that only the latest one fills the screen.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<DeliverDetail>(NotDeliverDetailActivity.this, true, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure closes the screen after the base handler has run.
                finish();
            }

            @Override
            public void onNext(DeliverDetail deliverDetail) {
                super.onNext(deliverDetail);
                // A null detail leaves the page empty and the footer hidden.
                if (deliverDetail != null) {
                    setData(deliverDetail);
                }
            }

        };
        HttpManager.getInstance().notDeliverDetail(mSubscriber, invoiceId, state);
    }
}
