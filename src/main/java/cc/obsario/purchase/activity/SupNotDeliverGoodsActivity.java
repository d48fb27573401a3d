/*
 * Shows one supplier invoice that has not been shipped yet and lets the supplier submit its
 * delivery details. init reads the invoice id, state and list position from the Intent, sets up
 * the two read-only attachment lists and the delivery-type bottom sheet, then posts requestData().
 * Its result reaches setData, which fills the header, goods table, remarks and attachments and
 * only then shows the footer. Picking a type in the sheet stores it in the shared Bill and
 * relabels the option fields. The right footer button runs getData to validate and serialize the
 * Bill; requestData(String) sends that JSON and finishes with RESULT_OK and the list position,
 * while the left button dials the purchaser phone saved by setData.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.BottomAdapter;
import cc.obsario.purchase.adapter.VHTableAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.DeliverDetail;
import cc.obsario.purchase.model.DeliverNotice;
import cc.obsario.purchase.model.Submis;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyBottomSheetDialog;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

public class SupNotDeliverGoodsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.goods_date)
    TextView mGoodsDateTV;
    @BindView(R.id.arrived_date)
    TextView mArrivedDateTV;
    @BindView(R.id.arrow)
    SimpleDraweeView mArrowIV;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.address)
    TextView mAddressTV;
    @BindView(R.id.text_1)
    CustomEditText mText1TV;
    @BindView(R.id.text_2)
    CustomEditText mText2TV;
    @BindView(R.id.text_3)
    PercentTextView mText3TV;
    @BindView(R.id.text_4)
    CustomEditText mText4TV;
    @BindView(R.id.text_5)
    CustomEditText mText5TV;
    @BindView(R.id.text_6)
    CustomEditText mText6TV;
    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.supplier_remark)
    EditText mSupRemarkTV;
    @BindView(R.id.supplier_attach_list)
    RecyclerView mSupListRV;
    @BindView(R.id.purchase_remark)
    EditText mPurRemarkTV;
    @BindView(R.id.purchase_attach_list)
    RecyclerView mPurListRV;
    @BindView(R.id.refuse)
    TextView contractPurTV;
    @BindView(R.id.pass)
    TextView confirmedTV;
    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    @BindView(R.id.option_layout)
    LinearLayout optionLL;
    @BindView(R.id.data_label)
    TextView dataLabelTV;
    @BindView(R.id.arrived_date_label)
    TextView arrivedDateLabelTV;
    private AttachmentAdapter mPurchaseAttachmentAdapter;
    private AttachmentAdapter mSupplierAttachmentAdapter;
    /**
     * Subscriber for the detail load, replaced by a new one on every requestData() call.
     */
    private Subscriber<DeliverDetail> mSubscriber;
    /**
     * Taken from the "key" extra; sent with the detail request and copied into the Bill by
     * getData.
     */
    private String invoiceId;
    /**
     * Taken from the "key_ext" extra (-1 if absent) and handed back unchanged in the result Intent
     * after a successful send.
     */
    private int position;
    /**
     * Taken from the "string_key" extra (-1 if absent); used only as a parameter of the detail
     * request.
     */
    private int state;
    /**
     * Submission object shared by the type picker, which sets deliveryType, and getData, which
     * fills the rest; it lives for the whole activity, so values set by a failed validation
     * attempt stay in it.
     */
    private DeliverNotice.Bill data;
    private MyBottomSheetDialog bottomSheetDialog;
    private ListView listView;
    /**
     * Null until setData runs; call() shows a toast instead of dialing while it is empty.
     */
    private String purPhone;
    /**
     * Subscriber for the send request, replaced on every submission attempt.
     */
    private Subscriber<String> mSendSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_sup_not_deliver_goods;
    }

    @Override
    protected void init() {
        super.init();
        invoiceId = getIntent().getStringExtra("key");
        state = getIntent().getIntExtra("string_key", -1);
        position = getIntent().getIntExtra("key_ext", -1);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        data = new DeliverNotice.Bill();
        // The picker options come from a JSON string resource; their order matters because list
        // position + 1 becomes the delivery type.
        List<Submis> subList = JSONObject.parseArray(getString(R.string.option_default_data), Submis.class);
        // Clearing the compound drawables removes any icons the layout puts beside these labels.
        nameTV.setCompoundDrawables(null, null, null, null);
        dataLabelTV.setCompoundDrawables(null, null, null, null);
        arrivedDateLabelTV.setCompoundDrawables(null, null, null, null);
        confirmedTV.setText(R.string.immediately_send_goods);
        confirmedTV.setTextColor(ContextCompat.getColor(this, R.color.white));
        contractPurTV.setText(R.string.contracts_purchase);
        rightLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        leftLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        contractPurTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
        // first; with empty bounds the icon would not be drawn.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_red_call);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        contractPurTV.setCompoundDrawables(drawable, null, null, null);
        // Creates bottomSheetDialog, which onClick shows for text_3.
        initBottomSheetDialog(subList);
        setLayoutManager(mSupListRV);
        // setListener attaches item listeners to both adapters, so they have to exist before it
        // runs.
        mSupplierAttachmentAdapter = new AttachmentAdapter(false);
        mSupListRV.setAdapter(mSupplierAttachmentAdapter);
        mSupplierAttachmentAdapter.setEditable(false);
        setLayoutManager(mPurListRV);
        mPurchaseAttachmentAdapter = new AttachmentAdapter(false);
        mPurListRV.setAdapter(mPurchaseAttachmentAdapter);
        mPurchaseAttachmentAdapter.setEditable(false);
        // Posting waits until the view's queued message is handled; each of the two posts calls
        // requestData().
        mPurListRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
        tab.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mText3TV.setOnClickListener(this);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightLayout.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        mPurchaseAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
        mSupplierAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The left footer button dials the purchaser's phone.
            case R.id.left_layout:
                call(purPhone);
                break;
            case R.id.right_layout:
                // getData returns null on invalid input and requestData(String) ignores that; the
                // analytics event is logged either way.
                requestData(getData());
                Util.onEvent(this, getString(R.string.An_2018_9_10_5_KEY), getString(R.string.An_2018_9_10_5));
                break;
            // Tapping the delivery-type field opens the type picker.
            case R.id.text_3:
                bottomSheetDialog.show();
                break;
        }
    }

    private void call(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            // ACTION_DIAL only opens the dialer with the number filled in, which comes from
            // formatting a string resource with tel; no call is placed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, tel)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(this, R.string.phone_empty);
        }
    }

    /**
     * Returns false from canScrollVertically, so the RecyclerView never scrolls vertically on its
     * own.
     */
    private void setLayoutManager(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Expects both invoice dates to have at least ten characters and the address to have at least
     * four comma-separated parts; otherwise substring or the array index throws. For "a,b,c,d" the
     * address shows "da" and the name shows "b    c".
     */
    private void setData(DeliverDetail data) {
        purPhone = data.getPurPhone();
        setTable(data);
        AbstractDraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setAutoPlayAnimations(true)
                        .setUri(Uri.parse("res://" + getPackageName() + "/2131230843"))
                        .build();
        mArrowIV.setController(draweeController);
        mPurchaseAttachmentAdapter.setData(data.getPurList());
        mSupplierAttachmentAdapter.setData(data.getSupList());
        // Keeps the first ten characters, so a "yyyy-MM-dd HH:mm:ss" value shows only its
        // "yyyy-MM-dd" part.
        mGoodsDateTV.setText(data.getInvoice().getDeliveryDate().substring(0, 10));
        mArrivedDateTV.setText(data.getInvoice().getExpectedArrivalDate().substring(0, 10));
        String[] address = data.getInvoice().getPurInvoiceAddress().split(",");
        mAddressTV.setText(address[3] + address[0]);
        nameTV.setText(address[1] + "    " + address[2]);
        mPurRemarkTV.setText(TextUtils.isEmpty(data.getInvoice().getPurRemark()) ? getString(R.string.no_remark) : data.getInvoice().getPurRemark());
        // The purchaser remark is shown read-only, with a placeholder text when it is empty.
        mPurRemarkTV.setEnabled(false);
        mSupRemarkTV.setText(data.getInvoice().getSupplierRemark());
        // The footer becomes visible only once a detail has been loaded.
        mFooterLL.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the fields in order and stops at the first empty one, showing a centered toast and
     * returning null; setters already called leave their values in the Bill. It returns the Bill
     * as JSON when every required field is present.
     */
    private String getData() {
        data.setInvoiceId(invoiceId);
        String supRemark = mSupRemarkTV.getText().toString().trim();
        data.setSupplierRemark(supRemark);
        String sendName = mText1TV.getText();
        if (TextUtils.isEmpty(sendName)) {
            ToastUtil.showShort(this, "发货人名称不能为空", Gravity.CENTER);
            return null;
        }
        data.setSender(sendName);
        // Spaces are stripped, so "12 34 56" is stored as "123456".
        String receiveTel = mText2TV.getText().replace(" ", "");
        if (TextUtils.isEmpty(receiveTel)) {
            ToastUtil.showShort(this, "联系方式不能为空", Gravity.CENTER);
            return null;
        }
        data.setSenderTel(receiveTel);
        // Type 1 needs a driver phone from text_4, a driver name from text_5 and a licence plate
        // from text_6.
        if (data.getDeliveryType() == 1) {
            String driverPhone = mText4TV.getText().replace(" ", "");
            if (TextUtils.isEmpty(driverPhone)) {
                ToastUtil.showShort(this, "司机电话不能为空", Gravity.CENTER);
                return null;
            }
            data.setDriverTel(driverPhone);
            String driverName = mText5TV.getText();
            if (TextUtils.isEmpty(driverName)) {
                ToastUtil.showShort(this, "司机姓名不能为空", Gravity.CENTER);
                return null;
            }
            data.setDriverName(driverName);
            String carNum = mText6TV.getText();
            if (TextUtils.isEmpty(carNum)) {
                ToastUtil.showShort(this, "车牌号不能为空", Gravity.CENTER);
                return null;
            }
            data.setLicensePlate(carNum);
        }
        // Type 2 reuses text_4 for the logistics company and text_6 for the tracking number, with
        // text_5 hidden. Other types, or no choice made yet, add no extra checks.
        if (data.getDeliveryType() == 2) {
            String logisticsCompany = mText4TV.getText();
            if (TextUtils.isEmpty(logisticsCompany)) {
                ToastUtil.showShort(this, "物流公司不能为空", Gravity.CENTER);
                return null;
            }
            data.setLogisticsCompany(logisticsCompany);
            String logisticsNum = mText6TV.getText();
            if (TextUtils.isEmpty(logisticsNum)) {
                ToastUtil.showShort(this, "物流单号不能为空", Gravity.CENTER);
                return null;
            }
            data.setLogisticsNum(logisticsNum);
        }
        try {
            // If serialization throws, null is returned, which the send path treats as nothing to
            // submit.
            return JSON.toJSONString(data);
        } catch (Exception ignored) {
        }
        return null;
    }

    private void setTable(DeliverDetail data) {
        // Header titles are the column map's values in insertion order; OSUtil.getList builds the
        // rows from the data list using the same map.
        LinkedHashMap<String, String> mTitle = data.getColumName();
        ArrayList<HashMap<String, String>> lists = data.getList();
        String title_data[] = mTitle.values().toArray(new String[0]);
        VHTableAdapter vh_table = new VHTableAdapter(this, title_data,
                OSUtil.getList(mTitle, lists));
        tab.setAdapter(vh_table);
        // Sizes the table's list view through OSUtil after the adapter is set.
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<DeliverDetail>(this, true, false) {
            @Override
            public void onError(Throwable e) {
                // A failed detail load closes the screen.
                super.onError(e);
                finish();
            }

            @Override
            public void onNext(DeliverDetail data) {
                super.onNext(data);
                // A null payload leaves the screen as it is, and the footer stays hidden.
                if (data != null) {
                    setData(data);
                }
            }
        };
        HttpManager.getInstance().supNotDeliverDetail(mSubscriber, invoiceId, state);
    }

    /**
     * Builds the delivery-type picker. Choosing row i sets deliveryType to i + 1 and shows the
     * option fields that getData will check for that type.
     */
    private void initBottomSheetDialog(final List<Submis> subList) {
        bottomSheetDialog = new MyBottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.list_bottom, null);
        listView = view.findViewById(R.id.list);
        TextView title = view.findViewById(R.id.title);
        title.setText(R.string.select_deliver_goods_type);
        BottomAdapter adapter = new BottomAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(subList);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                mText3TV.setText(subList.get(position).getSubmisText());
                // Clearing the option fields stops values typed for the previous type from being
                // submitted under the new one.
                mText4TV.setText("");
                mText5TV.setText("");
                mText6TV.setText("");
                data.setDeliveryType(position + 1);
                switch (position + 1) {
                    // Position 0 becomes type 1: driver phone, name and plate, with text_5
                    // visible.
                    case 1:
                        optionLL.setVisibility(View.VISIBLE);
                        mText5TV.setVisibility(View.VISIBLE);
                        mText4TV.setText(R.string.driver_tel, "请输入司机电话", null);
                        mText5TV.setText(R.string.driver_name, "请输入司机姓名", null);
                        mText6TV.setText(R.string.license_plate, "请输入车牌号", null);
                        break;
                    // Position 1 becomes type 2: logistics company and tracking number, with
                    // text_5 hidden.
                    case 2:
                        optionLL.setVisibility(View.VISIBLE);
                        mText5TV.setVisibility(View.GONE);
                        mText4TV.setText(R.string.logistics_company, "请输入物流公司", null);
                        mText6TV.setText(R.string.logistics_num, "请输入物流单号", null);
                        break;
                    // Types 3 and 4 hide the whole option block, so getData requires no extra
                    // fields for them.
                    case 3:
                    case 4:
                        optionLL.setVisibility(View.GONE);
                        break;
                }
                bottomSheetDialog.dismiss();
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // At the top of the list the parent may take the touch, so a downward drag moves
                // the sheet; otherwise the list keeps the gesture and scrolls. Returning false
                // lets the list still handle the event.
                if (!listView.canScrollVertically(-1)) {
                    listView.requestDisallowInterceptTouchEvent(false);
                } else {
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        bottomSheetDialog.setContentView(view);
        // The behavior belongs to the design_bottom_sheet container inside the dialog, so
        // setContentView must run before this lookup.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        // The sheet opens at a peek height of 300dp, converted to pixels.
        behavior.setPeekHeight(DisplayUtil.dp2px(this, 300.0F));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    // Resetting to collapsed after dismissing means the next show() opens at the
                    // peek height and not in the hidden state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Sends the serialized Bill under the current user's id. On success it returns RESULT_OK with
     * the original list position and closes the screen. Empty or null input, as from a failed
     * getData, sends nothing.
     */
    private void requestData(String deliveryData) {
        if (TextUtils.isEmpty(deliveryData)) {
            return;
        }
        if (mSendSubscriber != null && mSendSubscriber.isUnsubscribed()) {
            mSendSubscriber.unsubscribe();
        }
        mSendSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                Intent intent = new Intent();
                intent.putExtra("key_ext", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // The user id comes from the app-wide user object and is sent as a string.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendGoods(mSendSubscriber, String.valueOf(userId), deliveryData);
    }
}
