/*
 * Loads a delivery notice from the server, lets the user edit its orders, dates, delivery address,
 * remark and attachments, and posts it back. init reads the intent extras and locks every input
 * when status is 2 and editable is false, then posts requestData. Its response goes to setData,
 * which stores the notice in data, fills the header and footer rows, and builds the address sheet
 * and the section headers. Material and file pickers return through onActivityResult and the
 * upload dialog into mAdapter and uploadAttachAdapter. The send button runs getData, which
 * validates and serialises data to JSON, and then saveData posts it and hands the caller's list
 * position back.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AddressAdapter;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.SendGoodsOuterAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.NormalDecoration;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Address;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.DeliverMateriel;
import cc.obsario.purchase.model.SoonDeliverNotice;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.TimeUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.MyBottomSheetDialog;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

public class DeliverNoticeActivity extends BaseActivity {

    /**
     * Request codes checked in onActivityResult: the first brings a file list back, the second
     * brings materials picked in SelectMaterielActivity after a section header is tapped.
     */
    private static final int FILES_REQUEST_CODE = 1;
    private static final int FILES_REQUEST_MATERIAL = 2;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.send_btn)
    Button sendBtn;
    /**
     * The header and footer are rows inside the RecyclerView adapter, not part of the activity
     * layout, so they are inflated by hand and the widgets below are looked up from them in
     * initHeaderAndFooter.
     */
    private View headerView;
    private View footerView;
    /**
     * Divider in the footer, hidden whenever the first order has no material rows.
     */
    private View mDivider;
    TextView addressTV;
    TextView nameTV;
    SimpleDraweeView arrowIV;
    TextView goodsDateTV;
    TextView arrivedDateTV;
    TextView uploadTV;
    RecyclerView uploadRV;
    CustomEditText orderRemarkTV;
    TextView goodsDateLabel;
    TextView arrivedDateLabel;
    private NormalDecoration decoration;
    /**
     * Notice returned by the server; it stays null until setData runs, and getData writes the
     * edited values into it before serialising.
     */
    private SoonDeliverNotice data;
    private ListView listView;
    /**
     * Chosen delivery address id and its comma-joined text: setData takes them from the bill, a
     * tap in the sheet replaces them, and getData writes them back into the bill.
     */
    private String addressId;
    private String invoiceId;
    private String purCompanyId;
    private String address;
    /**
     * Only matters when status is 2: true keeps the screen editable, false makes it read-only.
     */
    private boolean editable = false;
    private MyBottomSheetDialog bottomSheetDialog;

    private DatePicker mArrivedDatePicker;
    private DatePicker mGoodsDatePicker;
    private AddressAdapter bottomAdapter;
    /**
     * List position passed in by the caller and handed back unchanged in the result after a
     * successful save.
     */
    private int position;
    private int status;

    /**
     * Kept so a running request can be cleared in onDestroy.
     */
    private Subscriber<SoonDeliverNotice> mSubscriber;
    private Subscriber<String> mSaveSubscriber;
    private SendGoodsOuterAdapter mAdapter;

    private AttachmentAdapter uploadAttachAdapter;
    private UploadFileBottomDialogFragment dialog;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_deliver_notice;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // Extras read: "key" is the invoice id, "string_key_ext" the purchasing company id,
        // "key_ext" the caller's position, "string_key" the status and "param_key" the editable
        // flag.
        invoiceId = getIntent().getStringExtra("key");
        purCompanyId = getIntent().getStringExtra("string_key_ext");
        position = getIntent().getIntExtra("key_ext", -1);
        status = getIntent().getIntExtra("string_key", -1);
        editable = getIntent().getBooleanExtra("param_key", false);
        // Read-only mode (status 2 and not editable) greys the send button; every other case uses
        // the primary colour.
        sendBtn.setBackgroundColor(getResources().getColor(status == 2 && !editable ? R.color.deliver_disable_color : R.color.colorPrimary));
        initHeaderAndFooter();
        setLayoutManager(uploadRV);
        uploadAttachAdapter = new AttachmentAdapter(false);
        uploadRV.setAdapter(uploadAttachAdapter);
        // Each input below is gated by the same test, status != 2 || editable, so the screen is
        // either fully editable or fully locked.
        uploadAttachAdapter.setEditable(status != 2 || editable);
        sendBtn.setEnabled(status != 2 || editable);
        uploadTV.setVisibility(status == 2 && !editable ? View.GONE : View.VISIBLE);
        orderRemarkTV.setEditable(status != 2 || editable);
        arrivedDateTV.setEnabled(status != 2 || editable);
        nameTV.setEnabled(status != 2 || editable);
        addressTV.setEnabled(status != 2 || editable);
        goodsDateTV.setEnabled(status != 2 || editable);
        // Reports one of two key pairs through Util.onEvent: one for an editable status-2 notice,
        // the other for every remaining case.
        if (status == 2 && editable) {
            Util.onEvent(this, getString(R.string.An_2018_9_10_3_KEY), getString(R.string.An_2018_9_10_3));
        } else {
            Util.onEvent(this, getString(R.string.An_2018_9_10_4_KEY), getString(R.string.An_2018_9_10_4));
        }
        // The order adapter receives the same editable test, so material rows lock together with
        // the header inputs.
        mAdapter = new SendGoodsOuterAdapter(this, status != 2 || editable);
        // Two separate pickers, so each date field keeps its own selected day.
        mGoodsDatePicker = initDatePicker();
        mArrivedDatePicker = initDatePicker();
        // Posting defers the request until the list view has processed its queued work.
        listRV.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both pickers write the chosen day through the same quote_date format string, so the two
        // fields share one format.
        mGoodsDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                goodsDateTV.setText(getString(R.string.quote_date, year, month, day));
            }
        });
        mArrivedDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                arrivedDateTV.setText(getString(R.string.quote_date, year, month, day));
            }
        });
        // The value view and its label open the same picker, and the isShowing check stops a
        // second show while it is open.
        goodsDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mGoodsDatePicker.isShowing())
                    mGoodsDatePicker.show();
            }
        });
        goodsDateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mGoodsDatePicker.isShowing())
                    mGoodsDatePicker.show();
            }
        });
        arrivedDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mArrivedDatePicker.isShowing())
                    mArrivedDatePicker.show();
            }
        });
        arrivedDateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mArrivedDatePicker.isShowing())
                    mArrivedDatePicker.show();
            }
        });
        // Address and name both open the address sheet; it is null until setData builds it, so a
        // tap before the data arrives does nothing.
        addressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
            }
        });
        nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheetDialog != null && !bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.show();
                }
            }
        });
        uploadTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToUploadFile();
            }
        });
        // The parent listener handles the delete first, then the row is removed from the
        // attachment adapter.
        uploadAttachAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                uploadAttachAdapter.removeIndex(position);
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getData returns null when validation or serialisation fails, and saveData then
                // sends nothing; the event is reported in either case.
                saveData(getData());
                Util.onEvent(DeliverNoticeActivity.this, getString(R.string.An_2018_9_10_2_KEY), getString(R.string.An_2018_9_10_2));
            }
        });
        mAdapter.setOnDataChangeListener(new SendGoodsOuterAdapter.OnDataChangeListener() {
            @Override
            public void onDelete() {
                // Only the first order is checked: once it has no material rows left, the footer
                // divider is hidden and the list redrawn.
                if (mAdapter.getList().get(0).getInvoiceItemList() == null ||
                        mAdapter.getList().get(0).getInvoiceItemList().isEmpty()) {
                    mDivider.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both requests so no callback reaches this activity after it is destroyed;
        // decoration stays null if the data never loaded.
        clearSubscriber(mSubscriber, mSaveSubscriber);
        if (decoration != null) {
            decoration.onDestory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Materials come with "param_key", the header position that
        // headerClick put in the intent, or -1 when it is absent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILES_REQUEST_CODE:
                    setFiles(data.getParcelableArrayListExtra("key"));
                    break;
                case FILES_REQUEST_MATERIAL:
                    setMaterials(data.getParcelableArrayListExtra("key"),
                            data.getIntExtra("param_key", -1));
                    break;
            }
        }
    }

    private void initHeaderAndFooter() {
        // Inflated without a parent, so layout params are set by hand: -1 is MATCH_PARENT width
        // and -2 is WRAP_CONTENT height.
        headerView = LayoutInflater.from(this).inflate(R.layout.deliver_notice_header, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        footerView = LayoutInflater.from(this).inflate(R.layout.deliver_notice_footer, null, false);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        mDivider = footerView.findViewById(R.id.divider);

        goodsDateTV = (TextView) headerView.findViewById(R.id.goods_date);
        goodsDateLabel = (TextView) headerView.findViewById(R.id.data_label);
        arrivedDateTV = (TextView) headerView.findViewById(R.id.arrived_date);
        arrivedDateLabel = (TextView) headerView.findViewById(R.id.arrived_date_label);
        addressTV = (TextView) headerView.findViewById(R.id.address);
        nameTV = (TextView) headerView.findViewById(R.id.name);
        arrowIV = (SimpleDraweeView) headerView.findViewById(R.id.arrow);
        uploadTV = (TextView) footerView.findViewById(R.id.upload);
        uploadRV = (RecyclerView) footerView.findViewById(R.id.upload_list);
        orderRemarkTV = (CustomEditText) footerView.findViewById(R.id.order_remark);
    }

    /**
     * 弹出底部升起dialog
     */
    private void showBottomDialog() {
        // The dialog fragment is built once and reused. Its listener is set again on each show,
        // and the chosen files go to setFiles.
        if (dialog == null) {
            dialog = new UploadFileBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            dialog.setArguments(bundle);
        }
        dialog.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> list) {
                setFiles(list);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
        // Applied after show, so neither back nor an outside tap closes the upload dialog.
        dialog.setCancelable(false);
    }

    private void startToUploadFile() {
        showBottomDialog();
    }

    /**
     * position is the adapter position of the tapped header, with orders starting at 1, so
     * position 1 adds the list to order 0. The materials are appended to that order's rows, and
     * then the list is refreshed.
     */
    private void setMaterials(ArrayList<DeliverMateriel> list, int position) {
        mAdapter.getList().get(position - 1).getInvoiceItemList().addAll(list);
        mAdapter.setDataLists(mAdapter.getList());
        mAdapter.notifyDataSetChanged();
        mDivider.setVisibility(View.GONE);
    }

    /**
     * Steps run in this order: validate the orders, write the address, compare the dates, then
     * copy the dates, remark, status, company and attachments into data. Any exception returns
     * null.
     */
    private String getData() {
        try {
            List<SoonDeliverNotice.Order> list = mAdapter.getList();
            if (!check(list)) {
                return null;
            }
            data.setOrderList(list);
            data.getBill().setPurInvoiceAddress(address);
            data.getBill().setcPurInvoiceAddressId(addressId);
            String goodsDate = goodsDateTV.getText().toString().trim();
            String arrivedDate = arrivedDateTV.getText().toString().trim();
            // Both dates go through TimeUtil.dateToStamp: a delivery stamp greater than the
            // arrival stamp shows a tip and sends nothing, while equal days pass.
            if (TimeUtil.dateToStamp(goodsDate) > TimeUtil.dateToStamp(arrivedDate)) {
                ToastUtil.showShort(this, R.string.send_date_tip, Gravity.CENTER);
                return null;
            }
            data.getBill().setDeliveryDate(goodsDate);
            data.getBill().setExpectedArrivalDate(arrivedDate);
            String remark = orderRemarkTV.getText().toString().trim();
            data.getBill().setSupplierRemark(remark);
            // The bill is always sent with invoice status 2.
            data.getBill().setInvoiceStatus(2);
            data.getBill().setPurCompanyId(purCompanyId);
            data.setSupList(uploadAttachAdapter.getList());
            return JSON.toJSONString(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stops at the first problem and shows its tip. An order with no rows is named by its
     * one-based index, so index 0 reports as 1.
     */
    private boolean check(List<SoonDeliverNotice.Order> list) {
        for (int i = 0; i < list.size(); i++) {
            ArrayList<DeliverMateriel> invoiceItemList = list.get(i).getInvoiceItemList();
            if (invoiceItemList == null || invoiceItemList.isEmpty()) {
                ToastUtil.showShort(this, getString(R.string.send_order_tip, i + 1), Gravity.CENTER);
                return false;
            }
            for (DeliverMateriel materiel : invoiceItemList) {
                // An amount must be non-empty and parse above zero, so "0" and "-2" are rejected.
                // Text that is not a number throws NumberFormatException, which getData catches,
                // returning null without a tip.
                if (TextUtils.isEmpty(materiel.getDeliveringAmount()) || Double.parseDouble(materiel.getDeliveringAmount()) <= 0) {
                    ToastUtil.showShort(this, getString(R.string.send_count_zero_tip,
                            list.get(i).getOrderNo(), materiel.getMaterielName()), Gravity.CENTER);
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * A null or empty list leaves the current attachments unchanged; anything else replaces them
     * all.
     */
    private void setFiles(ArrayList<Attachment> list) {
        if (list != null && list.size() > 0) {
            uploadAttachAdapter.setList(list);
        }
    }

    private DatePicker initDatePicker() {
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        DatePicker picker = new DatePicker(this);
        picker.setCycleDisable(false);
        picker.setTopHeight(50);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(color);
        picker.setTopLineColor(color);
        picker.setTextColor(color);
        picker.setDividerConfig(dividerConfig);
        picker.setTextColor(color, color);
        picker.setContentPadding(0, 0);
        picker.setCancelTextColor(color);
        picker.setSubmitTextColor(color);
        picker.setPressedTextColor(color);
        picker.setCancelText(R.string.cancel);
        picker.setSubmitText(R.string.confirm);
        // Both pickers start on today's date, and the range ends twenty years ahead on the same
        // month and day. One is added to the month because Calendar months are zero-based, so
        // MONTH 0 becomes 1.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        picker.setRangeEnd(year + 20, month, day);
        picker.setSelectedItem(year, month, day);
        return picker;
    }

    private void setLayoutManager(RecyclerView rv) {
        // Turning off vertical scrolling stops the attachment list from scrolling inside the outer
        // list, so it shows every row at full height.
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void setData(SoonDeliverNotice data) {
        this.data = data;

        // A company id from the intent takes priority; the bill's id is used only when the extra
        // was empty.
        this.purCompanyId = TextUtils.isEmpty(purCompanyId) ?
                data.getBill().getPurCompanyId() : purCompanyId;

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri(Uri.parse("res://" + getPackageName() + "/2131230843"))
                .build();
        arrowIV.setController(controller);

        // The address must be set before initBottomSheetDialog, which marks addressId as the
        // selected row.
        this.addressId = data.getBill().getcPurInvoiceAddressId();
        this.address = data.getBill().getPurInvoiceAddress();

        initBottomSheetDialog(data.getAddressList());
        // The address is one comma-joined string that needs at least four parts. Part 3 followed
        // by part 0 forms the address line, and parts 1 and 2 form the name line. A notice without
        // an address leaves both lines empty until one is picked from the sheet.
        String[] split = TextUtils.isEmpty(address) ? null : address.split(",");

        // Adapter positions run header 0, orders 1 to n, then footer n+1, and the decoration below
        // uses the same numbering.
        mAdapter.setDataLists(data.getOrderList());
        mAdapter.addFooterView(footerView);
        mAdapter.addHeaderView(headerView);
        // Only the first order decides whether the footer divider starts hidden.
        if (mAdapter.getList() != null && (mAdapter.getList().get(0).getInvoiceItemList() == null ||
                mAdapter.getList().get(0).getInvoiceItemList().isEmpty())) {
            mDivider.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listRV.setLayoutManager(layoutManager);
        decoration = new NormalDecoration(this) {
            @Override
            public String getHeaderName(int position) {
                // Position 0 is the delivery info header. Position size+1, the footer, repeats the
                // last order's number, and every other position shows order position-1.
                if (position == 0) {
                    return getString(R.string.take_delivery_info);
                } else if (position == mAdapter.getList().size() + 1) {
                    return getString(R.string.sup_table_header,
                            mAdapter.getList().get(mAdapter.getList().size() - 1).getOrderNo());
                } else {
                    return getString(R.string.sup_table_header,
                            mAdapter.getList().get(position - 1).getOrderNo());
                }
            }

            @Override
            public String getRightText(int position) {
                // Controls the "add material" text beside each order header: none on the info
                // header, and for status 2 only when editable.
                if (position == 0) {
                    return null;
                }
                if (status == 2) {
                    return editable ? getString(R.string.add_material) : "";
                }
                return getString(R.string.add_material);
            }
        };
        decoration.setOnHeaderClickListener(new NormalDecoration.OnHeaderClickListener() {
            @Override
            public void headerClick(int position) {
                // Opens the material picker for order position-1 with the ids it already has, and
                // passes the header position so setMaterials can find the order again.
                Intent intent = new Intent(DeliverNoticeActivity.this, SelectMaterielActivity.class);
                intent.putExtra("key", mAdapter.getOrderId(position - 1));
                intent.putExtra("key_ext", mAdapter.getIds(position - 1));
                intent.putExtra("param_key", position);
                intent.putExtra("string_key", invoiceId);
                startActivityForResult(intent, FILES_REQUEST_MATERIAL);
            }
        });
        decoration.setHeaderHeight(120);
        decoration.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        decoration.setHeaderContentColor(ContextCompat.getColor(this, R.color.windowBackgroundGrey));
        decoration.setTextPaddingLeft(DisplayUtil.dp2px(this, 12));
        listRV.addItemDecoration(decoration);
        listRV.setAdapter(mAdapter);

        // Each date keeps only its first ten characters; an empty value clears the field.
        goodsDateTV.setText(TextUtils.isEmpty(data.getBill().getDeliveryDate()) ? "" : data.getBill().getDeliveryDate().substring(0, 10));
        arrivedDateTV.setText(TextUtils.isEmpty(data.getBill().getExpectedArrivalDate()) ? "" :
                data.getBill().getExpectedArrivalDate().substring(0, 10));
        // Skipped when the notice has no address; see the rule above for which parts fill each
        // line.
        if (split != null) {
            addressTV.setText(split[3] + split[0]);
            nameTV.setText(split[1] + "    " + split[2]);
        }

        // Saved attachments and the supplier remark are shown only for status 2; other notices
        // start with these empty.
        if (status == 2) {
            uploadAttachAdapter.setList(data.getSupList());
            orderRemarkTV.setText(data.getBill().getSupplierRemark());
        }
    }

    /**
     * Builds the address sheet once per load. The list is captured so an item tap can read the
     * chosen address by its position.
     */
    private void initBottomSheetDialog(final ArrayList<Address> list) {
        bottomSheetDialog = new MyBottomSheetDialog(this);
        View view1 = LayoutInflater.from(this).inflate(R.layout.list_bottom, null);
        listView = (ListView) view1.findViewById(R.id.list);
        ((TextView) view1.findViewById(R.id.title)).setText(R.string.select_deliver_goods_address);
        bottomAdapter = new AddressAdapter(this);
        listView.setAdapter(bottomAdapter);
        bottomAdapter.setData(list);
        bottomAdapter.setId(addressId);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Updates the stored address, marks it in the adapter and refills both lines using
                // the same split as setData before closing the sheet.
                addressId = list.get(position).getAddressId();
                address = list.get(position).getAddress();
                bottomAdapter.setId(addressId);
                String[] split = address.split(",");
                addressTV.setText(split[3] + split[0]);
                nameTV.setText(split[1] + "    " + split[2]);
                bottomSheetDialog.dismiss();
            }
        });
        //防止listview和bottomdialog的滑动冲突，导致在拉到listview最底部时无法继续拉动
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the list is at its top, the sheet may take the gesture so dragging down
                // moves the sheet; otherwise the list keeps it. Returning false lets the list
                // handle the touch as usual.
                if (!listView.canScrollVertically(-1)) {
                    listView.requestDisallowInterceptTouchEvent(false);
                } else {
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        bottomSheetDialog.setContentView(view1);
        //设置bottomdialog的高度
        final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheetDialog.getDelegate()
                .findViewById(R.id.design_bottom_sheet));
        // The sheet first opens 300 dp tall.
        behavior.setPeekHeight(DisplayUtil.dp2px(this, 300));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    //当bottomsheet被完全隐藏时，我们需要的是恢复默认的高度
                    bottomSheetDialog.dismiss();
                    // Setting the state back to collapsed stops the next show from opening in the
                    // hidden state.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    private void requestData() {
        if (mSubscriber != null) {
            if (mSubscriber.isUnsubscribed()) {
                mSubscriber.unsubscribe();
            }
        }
        mSubscriber = new CommonSubscriber<SoonDeliverNotice>(this, true, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish();
            }

            @Override
            public void onNext(SoonDeliverNotice list) {
                super.onNext(list);
                // A null response is ignored and leaves the screen empty.
                if (list != null) {
                    setData(list);
                }
            }
        };
        // Edit mode calls sendDeliverDetail with the company id; read-only mode calls
        // getDeliverDetail with only the invoice and status.
        if (editable || status != 2) {
            HttpManager.getInstance().sendDeliverDetail(mSubscriber, purCompanyId, invoiceId, status);
        } else {
            HttpManager.getInstance().getDeliverDetail(mSubscriber, invoiceId, status);
        }
    }

    private void saveData(String data) {
        // Null or empty means getData already refused, so no request is made.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mSaveSubscriber != null) {
            if (mSaveSubscriber.isUnsubscribed()) {
                mSaveSubscriber.unsubscribe();
            }
        }
        mSaveSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(DeliverNoticeActivity.this, R.string.send_success, Gravity.CENTER);
                Intent intent = new Intent();
                intent.putExtra("key_ext", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // The company id sent with the notice is the current user's id from App, not purCompanyId.
        int companyId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().savedDeliverNotice(mSaveSubscriber, String.valueOf(companyId), data);
    }
}
