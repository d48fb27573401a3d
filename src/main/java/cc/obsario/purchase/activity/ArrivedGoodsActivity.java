/*
 * Shows one delivery notice so that a buyer can confirm or sign for arrived goods, or so that a
 * supplier can view one that is not yet signed. init reads the invoice id, state, list position
 * and edit flag from the launching Intent and builds the header and footer views. It then posts
 * requestData, whose result flows into setData, which fills the outer order list and the footer's
 * dates, address, remarks and attachment lists, and into initBottomSheetDialog, which builds the
 * address chooser. The edit flag decides which sections appear and what can be changed. The
 * right-hand button runs getSaveData and then saveData, which posts the JSON and on success
 * returns the list position to the caller and closes the page.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AddressAdapter;
import cc.obsario.purchase.adapter.ArrivedGoodsOuterAdapter;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.NormalDecoration;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Address;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.DeliverNotice;
import cc.obsario.purchase.model.SaveDeliver;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.TimeUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyBottomSheetDialog;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.ScrollEditText;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.Subscriber;

/**
 * setListener reads the date pickers and attachment adapters that init creates, so init must run
 * before it.
 */
public class ArrivedGoodsActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; a successful result carries the chosen attachments
     * under the extra "key".
     */
    private static final int FILES_REQUEST_CODE = 0X01;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.left_layout)
    FrameLayout leftLayout;
    @BindView(R.id.right_layout)
    FrameLayout rightLayout;

    RecyclerView supList;
    TextView upload;
    RecyclerView uploadList;
    RecyclerView purList;
    @BindView(R.id.pass)
    TextView confirmed;
    @BindView(R.id.refuse)
    TextView contractSupplier;
    @BindView(R.id.stamp)
    ImageView mStampIV;
    @BindView(R.id.footer)
    LinearLayout footer;
    LinearLayout uploadLayout;
    LinearLayout purLayout;
    EditText purRemark;
    ScrollEditText orderRemark;

    /**
     * Stays null until the detail request delivers, which is why the left and right click handlers
     * check it before use.
     */
    private DeliverNotice data;
    private ArrivedGoodsOuterAdapter adapter;
    private Subscriber<DeliverNotice> mSubscriber;
    private Subscriber<String> mSaveSubscriber;
    /**
     * Both pickers are built the same way by initDatePicker, and each writes into its own date
     * field.
     */
    private DatePicker mSendDatePicker;
    private DatePicker mPredictDatePicker;
    /**
     * Kept in a field so that onDestroy can call onDestory on it.
     */
    private NormalDecoration decoration;

    private View headerView;
    private View footerView;
    // 已签收头的四个textview
    private PercentTextView mLogistics1;
    private PercentTextView mLogistics2;
    private PercentTextView mLogistics3;
    private PercentTextView mLogistics4;

    /**
     * state is passed to the detail request; position is only echoed back to the caller under
     * "key_ext" after a successful save.
     */
    private int state, position;
    private boolean isBuyer, edit;

    EditText remark;
    CustomTextView sendDateTV;
    CustomTextView predictDateTV;
    CustomTextView addressTV;

    private UploadFileBottomDialogFragment dialog;
    private AttachmentAdapter supAttachAdapter;
    private AttachmentAdapter uploadAttachAdapter;
    private AttachmentAdapter purAttachAdapter;
    /**
     * addressId and address are seeded from the bill in setData and replaced when an address row
     * is tapped; both go into the saved invoice.
     */
    private String invoiceId, addressId, address;

    private AddressAdapter bottomAdapter;
    private MyBottomSheetDialog bottomSheetDialog;
    private ListView listView;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_arrived_goods;
    }

    @Override
    protected void init() {
        super.init();
        // Any role other than this literal counts as the supplier side, which changes button
        // labels, which phone is dialed and which detail endpoint is called.
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        invoiceId = getIntent().getStringExtra("key");
        // Both int extras fall back to -1 when the caller did not supply them.
        state = getIntent().getIntExtra("string_key", -1);
        position = getIntent().getIntExtra("key_ext", -1);
        edit = getIntent().getBooleanExtra("param_key", false);

        mStampIV.setImageResource(edit ? R.drawable.icon_not_confirmed : R.drawable.icon_not_sign);
        mTitleTV.setText(edit ? R.string.arrived_goods_title : R.string.not_sign_title);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        // Inflated with no parent, so layout params must be set by hand; it is attached to the
        // outer adapter only in view mode, in setData.
        headerView = LayoutInflater.from(this).inflate(R.layout.arrived_notice_header, null, false);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mLogistics1 = headerView.findViewById(R.id.text_1);
        mLogistics2 = headerView.findViewById(R.id.text_2);
        mLogistics3 = headerView.findViewById(R.id.text_3);
        mLogistics4 = headerView.findViewById(R.id.text_4);

        footerView = LayoutInflater.from(this).inflate(R.layout.arrived_notice_footer, null, false);
        footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        sendDateTV = footerView.findViewById(R.id.send_date);
        // The date and address fields react to taps only in edit mode.
        sendDateTV.setEnabled(edit);
        predictDateTV = footerView.findViewById(R.id.predict_date);
        predictDateTV.setEnabled(edit);
        addressTV = footerView.findViewById(R.id.address);
        addressTV.setEnabled(edit);
        uploadLayout = footerView.findViewById(R.id.upload_layout);
        purLayout = footerView.findViewById(R.id.pur_layout);
        remark = footerView.findViewById(R.id.remark);
        purList = footerView.findViewById(R.id.pur_list);
        purRemark = footerView.findViewById(R.id.pur_remark);
        purRemark.setEnabled(false);
        // Edit mode shows the upload section; view mode instead shows the purchaser's read-only
        // remark and attachments.
        uploadLayout.setVisibility(edit ? View.VISIBLE : View.GONE);
        purLayout.setVisibility(!edit ? View.VISIBLE : View.GONE);
        supList = footerView.findViewById(R.id.sup_list);
        upload = footerView.findViewById(R.id.upload);
        uploadList = footerView.findViewById(R.id.upload_list);
        orderRemark = footerView.findViewById(R.id.order_remark);
        orderRemark.setEditable(edit);

        // View mode drops the arrow icons from the three fields and creates the read-only
        // purchaser attachment list, which exists only in this mode.
        if (!edit) {
            sendDateTV.setRightDrawable(null);
            predictDateTV.setRightDrawable(null);
            addressTV.setRightDrawable(null);

            setLayoutManager(purList);
            purAttachAdapter = new AttachmentAdapter(false);
            purList.setAdapter(purAttachAdapter);
            purAttachAdapter.setEditable(false);

            // A 14dp negative top margin pulls the list upward while the header is the first row;
            // the scroll listener in setListener reapplies or clears it.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(list.getLayoutParams());
            layoutParams.setMargins(0, DisplayUtil.dp2px(this, -14), 0, 0);
            list.setLayoutParams(layoutParams);
        }
        // Buyers see confirm in edit mode and sign in view mode; suppliers see send_not_sign on a
        // greyed, disabled button.
        confirmed.setText(isBuyer ? (edit ? R.string.immediately_confirm
                : R.string.immediately_sign) : R.string.send_not_sign);
        rightLayout.setBackgroundColor(getResources().getColor(isBuyer ?
                R.color.colorPrimary : R.color.deliver_disable_color));
        rightLayout.setEnabled(isBuyer);
        contractSupplier.setText(isBuyer ? R.string.contracts_supplier
                : R.string.contracts_purchase);
        contractSupplier.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_red_call);
        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or the icon would not show at its size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        contractSupplier.setCompoundDrawables(drawable, null, null, null);

        mSendDatePicker = initDatePicker();
        mPredictDatePicker = initDatePicker();
        setLayoutManager(supList);
        supAttachAdapter = new AttachmentAdapter(false);
        supList.setAdapter(supAttachAdapter);
        supAttachAdapter.setEditable(false);

        setLayoutManager(uploadList);
        uploadAttachAdapter = new AttachmentAdapter(false);
        uploadList.setAdapter(uploadAttachAdapter);
        // Only the upload list follows the edit flag; the supplier list above is always read-only.
        uploadAttachAdapter.setEditable(edit);

        // Posting to the list defers the request so it runs on the main thread after this init
        // pass returns.
        list.post(new Runnable() {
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
        // The picker hands back year, month and day strings, formatted through quote_date into the
        // field that getSaveData later parses.
        mSendDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String s, String s1, String s2) {
                sendDateTV.setText(getString(R.string.quote_date, s, s1, s2));
            }
        });
        mPredictDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String s, String s1, String s2) {
                predictDateTV.setText(getString(R.string.quote_date, s, s1, s2));
            }
        });
        sendDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSendDatePicker.show();
            }
        });
        predictDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPredictDatePicker.show();
            }
        });
        addressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet exists only after the detail has arrived, so taps made before then do
                // nothing.
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
            }
        });
        uploadAttachAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false) {
            @Override
            public void onDelete(int position) {
                // The base handler runs first, then the row is removed from the upload adapter so
                // that it is left out of the save payload.
                super.onDelete(position);
                uploadAttachAdapter.removeIndex(position);
            }
        });
        supAttachAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
        // purAttachAdapter is created only in view mode, hence the null check.
        if (purAttachAdapter != null) {
            purAttachAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
        }
        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToUploadFile();
            }
        });
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // Buyers dial the supplier's phone and suppliers dial the purchaser's phone.
                    call(isBuyer ? data.getSupPhone() : data.getPurPhone());
                }
            }
        });
        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // getSaveData returns null when validation fails and saveData then returns
                    // early, but the analytics event below is logged either way.
                    saveData(getSaveData());
                    Util.onEvent(ArrivedGoodsActivity.this, getString(R.string.An_2018_9_10_8_KEY),
                            getString(R.string.An_2018_9_10_8));
                }
            }
        });

        // View mode only: the top margin follows the first visible row; for example, first visible
        // position 0 gives -14dp so the list overlaps the header, while position 3 gives 0.
        if (!edit) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(list.getLayoutParams());
                    layoutParams.setMargins(0, DisplayUtil.dp2px(ArrivedGoodsActivity.this,
                            pos == 0 ? -14 : 0), 0, 0);
                    list.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both request subscribers are passed to clearSubscriber, and the decoration is released
        // if setData ever created one.
        clearSubscriber(mSubscriber, mSaveSubscriber);
        if (decoration != null) {
            decoration.onDestory();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK &&
                requestCode == FILES_REQUEST_CODE) {
            // setFiles ignores a null or empty list, so the current uploads stay as they are.
            setFiles(data.<Attachment>getParcelableArrayListExtra("key"));
        }
    }

    private void setFiles(ArrayList<Attachment> list) {
        // For a non-empty list, setList on the upload adapter replaces what is shown with the new
        // items.
        if (list != null && list.size() > 0) {
            uploadAttachAdapter.setList(list);
        }
    }

    /**
     * Builds the save payload as JSON. It returns null after showing a toast when the send date's
     * stamp is later than the predicted arrival's, or when any material has an empty delivering
     * amount; the first empty amount stops the loop, so no partial payload is ever built.
     */
    private String getSaveData() {
        String sendDate = sendDateTV.getText().toString().trim();
        String predictDate = predictDateTV.getText().toString().trim();
        if (TimeUtil.dateToStamp(sendDate) > TimeUtil.dateToStamp(predictDate)) {
            ToastUtil.showShort(this, R.string.deliver_date_tip, Gravity.CENTER);
            return null;
        }
        // This local shadows the invoiceId field and takes the id from the loaded bill instead of
        // the Intent extra.
        String invoiceId = data.getBill().getInvoiceId();
        SaveDeliver saveDeliver = new SaveDeliver();
        SaveDeliver.Invoice saveInvoice = new SaveDeliver.Invoice();
        saveInvoice.setInvoiceId(invoiceId);
        saveInvoice.setPurRemark(orderRemark.getText().toString().trim());
        saveInvoice.setDeliveryDate(sendDateTV.getText().toString().trim());
        saveInvoice.setExpectedArrivalDate(predictDateTV.getText().toString().trim());
        saveInvoice.setcPurInvoiceAddressId(addressId);
        saveInvoice.setPurInvoiceAddress(address);
        saveDeliver.setInvoice(saveInvoice);

        // One Order per outer row, each holding one Material (item id plus amount) per invoice
        // item, in adapter order.
        ArrayList<SaveDeliver.Order> saveOrder = new ArrayList<>(adapter.getList().size());
        for (int i = 0; i < adapter.getList().size(); i++) {
            int size = adapter.getList().get(i).getInvoiceItemList().size();
            ArrayList<SaveDeliver.Material> saveMaterial = new ArrayList<>(size);
            for (int j = 0; j < size; j++) {
                DeliverNotice.Materiel materiel = adapter.getList().get(i).getInvoiceItemList().get(j);
                if (!TextUtils.isEmpty(materiel.getDeliveringAmount())) {
                    saveMaterial.add(new SaveDeliver.Material(materiel.getItemId(),
                            materiel.getDeliveringAmount()));
                } else {
                    ToastUtil.showShort(this, edit ? R.string.deliver_confirm_num_tip
                            : R.string.deliver_sign_num_tip, 0);
                    return null;
                }
            }
            SaveDeliver.Order order = new SaveDeliver.Order();
            order.setList(saveMaterial);
            saveOrder.add(order);
        }

        saveDeliver.setList(saveOrder);
        // The upload attachments are stamped with the bill's invoice id before they are
        // serialized.
        saveDeliver.setAttachments(getList(uploadAttachAdapter.getList(), invoiceId));

        return JSON.toJSONString(saveDeliver);
    }

    /**
     * Changes each attachment in place and returns the same list: path is copied from the local
     * path, size from the file size, and the type id is set to "1".
     */
    private List<Attachment> getList(List<Attachment> list, String id) {
        for (Attachment attachment : list) {
            attachment.setPath(attachment.getLocalPath());
            attachment.setSize(attachment.getFileSize());
            attachment.setTypeId("1");
            attachment.setInvoiceId(id);
        }
        return list;
    }

    private void setLayoutManager(RecyclerView recyclerView) {
        // Turning off vertical scrolling keeps these nested lists from scrolling on their own
        // inside the footer, so the outer list handles the gestures.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * Called from the detail request's onNext. The order is set up first, then the footer, then
     * the header (view mode only); the decoration's position mapping depends on that header being
     * present or absent.
     */
    public void setData(DeliverNotice data) {
        this.data = data;
        // Seeding the address means a save made without opening the address sheet resends the
        // current address.
        addressId = data.getBill().getcPurInvoiceAddressId();
        address = data.getBill().getPurInvoiceAddress();
        footer.setVisibility(View.VISIBLE);
        adapter = new ArrivedGoodsOuterAdapter(this, edit, isBuyer);
        adapter.setDataLists(data.getOrderList());
        adapter.addFooterView(footerView);
        if (!edit) {
            purRemark.setText(TextUtils.isEmpty(data.getBill().getPurRemark())
                    ? getString(R.string.no_remark) : data.getBill().getPurRemark());
            purAttachAdapter.setList(data.getPurList());
            adapter.addHeaderView(headerView);
            setHeader(data);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(layoutManager);
        decoration = new NormalDecoration(this) {
            @Override
            public String getHeaderName(int pos) {
                // Edit mode has no header row, so positions 0 to n-1 map to orders and position n
                // is the footer, labelled with the last order; for 3 orders, position 1 shows 2
                // with order index 1, and position 3 shows 3 with the last order.
                if (edit) {
                    if (pos == adapter.getList().size()) {
                        return getString(R.string.table_header, adapter.getList().size(),
                                adapter.getList().get(adapter.getList().size() - 1).getOrderNo());
                    }

                    return getString(R.string.table_header, pos + 1,
                            adapter.getList().get(pos).getOrderNo());
                } else {
                    // View mode shifts everything by the header row: position 0 is blank,
                    // positions 1 to n map to order pos-1, and position n+1 is the footer; for 3
                    // orders, position 2 shows 2 with order index 1, and position 4 shows 3 with
                    // the last order.
                    if (pos == 0) {
                        return "";
                    }

                    if (pos == adapter.getList().size() + 1) {
                        return getString(R.string.table_header, adapter.getList().size(),
                                adapter.getList().get(adapter.getList().size() - 1).getOrderNo());
                    }

                    return getString(R.string.table_header, pos,
                            adapter.getList().get(pos - 1).getOrderNo());
                }
            }

            @Override
            public String getRightText(int i) {
                return null;
            }
        };
        decoration.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        decoration.setHeaderContentColor(ContextCompat.getColor(this, R.color.windowBackgroundGrey));
        decoration.setTextPaddingLeft(DisplayUtil.dp2px(this, 12));
        list.addItemDecoration(decoration);
        list.setAdapter(adapter);
        // Keeps only the first ten characters of a non-empty value, so the server string must be
        // at least that long.
        sendDateTV.setText(TextUtils.isEmpty(data.getBill().getDeliveryDate())
                ? "" : data.getBill().getDeliveryDate().substring(0, 10));
        sendDateTV.setEditDisable(edit);
        predictDateTV.setText(TextUtils.isEmpty(data.getBill().getExpectedArrivalDate())
                ? "" : data.getBill().getExpectedArrivalDate().substring(0, 10));
        addressTV.setText(data.getBill().getPurInvoiceAddress());
        // The supplier's remark is read-only here, and an empty one is replaced by no_remark.
        remark.setText(TextUtils.isEmpty(data.getBill().getSupplierRemark())
                ? getString(R.string.no_remark) : data.getBill().getSupplierRemark());
        remark.setEnabled(false);
        supAttachAdapter.setList(data.getSupList());
    }

    private void setHeader(DeliverNotice data) {
        // The delivery type decides the header rows: types 1 and 2 fill the driver fields or the
        // logistics fields, types 3 and 4 keep only the style row, and any other value leaves the
        // header as inflated; each case supplies a fixed Unicode label as the style value.
        switch (data.getBill().getDeliveryType()) {
            case 1:
                mLogistics1.setText(getString(R.string.send_goods_style), null,
                        "\u6c7d\u8f66");
                mLogistics2.setText(getString(R.string.driver_name), null,
                        data.getBill().getDriverName());
                mLogistics3.setText(getString(R.string.driver_tel), null,
                        data.getBill().getDriverTel());
                mLogistics4.setText(getString(R.string.license_plate), null,
                        data.getBill().getLicensePlate());
                break;
            case 2:
                mLogistics1.setText(getString(R.string.send_goods_style), null,
                        "\u7b2c\u4e09\u65b9\u7269\u6d41");
                mLogistics2.setText(getString(R.string.logistics_company), null,
                        data.getBill().getLogisticsCompany());
                mLogistics3.setText(getString(R.string.logistics_num), null,
                        data.getBill().getLogisticsNum());
                mLogistics4.setVisibility(View.GONE);
                break;
            case 3:
                mLogistics1.setText(getString(R.string.send_goods_style), null,
                        "\u706b\u8f66");
                mLogistics2.setVisibility(View.GONE);
                mLogistics3.setVisibility(View.GONE);
                mLogistics4.setVisibility(View.GONE);
                break;
            case 4:
                mLogistics1.setText(getString(R.string.send_goods_style), null,
                        "\u8f6e\u8239");
                mLogistics2.setVisibility(View.GONE);
                mLogistics3.setVisibility(View.GONE);
                mLogistics4.setVisibility(View.GONE);
                break;
        }
    }

    private void showBottomDialog() {
        // The fragment is created once and reused, so the "key" argument of 9 is set only on the
        // first call.
        if (dialog == null) {
            dialog = new UploadFileBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            dialog.setArguments(bundle);
        }
        // The listener is attached again on each show; the chosen files replace the upload list
        // through setFiles.
        dialog.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> list) {
                setFiles(list);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
        // Back presses and outside touches cannot dismiss the sheet.
        dialog.setCancelable(false);
    }

    private void startToUploadFile() {
        showBottomDialog();
    }

    private void requestData() {
        // Buyers call the arrived-detail endpoint and suppliers the not-signed one, both with
        // invoiceId and state.
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<DeliverNotice>(this, true, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                finish(); // 详情获取失败时关闭页面
            }

            @Override
            public void onNext(DeliverNotice deliverNotice) {
                super.onNext(deliverNotice);
                // A null result skips setData, so the footer bar stays hidden and no address sheet
                // is built.
                if (deliverNotice != null) {
                    setData(deliverNotice);
                    initBottomSheetDialog(deliverNotice.getAddressList());
                }
            }
        };
        if (isBuyer) {
            HttpManager.getInstance().arrivedDeliverDetail(mSubscriber, invoiceId, state);
        } else {
            HttpManager.getInstance().supNotSignDeliverDetail(mSubscriber, invoiceId, state);
        }
    }

    /**
     * 初始化日期选择器
     *
     * @return datePicker
     */
    private DatePicker initDatePicker() {
        // Every picker colour uses the primary colour.
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        DatePicker datePicker = new DatePicker(this);
        datePicker.setCycleDisable(false);
        datePicker.setTopHeight(50);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(color);
        datePicker.setTopLineColor(color);
        datePicker.setTextColor(color);
        datePicker.setDividerConfig(dividerConfig);
        datePicker.setTextColor(color, color);
        datePicker.setContentPadding(0, 0);
        datePicker.setCancelTextColor(color);
        datePicker.setSubmitTextColor(color);
        datePicker.setPressedTextColor(color);
        datePicker.setCancelText(R.string.cancel);
        datePicker.setSubmitText(R.string.confirm);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so index 2 becomes month 3 for the picker.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // The range runs from today to the same day twenty years ahead, with today preselected, so
        // past dates cannot be picked.
        datePicker.setRangeStart(year, month, day);
        datePicker.setRangeEnd(year + 20, month, day);
        datePicker.setSelectedItem(year, month, day);
        return datePicker;
    }

    private void call(String tel) {
        if (!TextUtils.isEmpty(tel)) {
            // ACTION_DIAL opens the dialer with the number filled in through the call_phone
            // format; it does not place the call. An empty number shows a toast instead.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, tel)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(this, R.string.phone_empty);
        }
    }

    private void initBottomSheetDialog(final ArrayList<Address> list) {
        // Rebuilt on each detail response; the click handler reads rows from the list captured
        // here.
        bottomSheetDialog = new MyBottomSheetDialog(this);
        View sheet = LayoutInflater.from(this).inflate(R.layout.list_bottom, null);
        listView = sheet.findViewById(R.id.list);
        TextView titleTV = sheet.findViewById(R.id.title);
        titleTV.setText(R.string.select_deliver_goods_address);
        bottomAdapter = new AddressAdapter(this);
        listView.setAdapter(bottomAdapter);

        bottomAdapter.setData(list);
        bottomAdapter.setId(addressId);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap updates the saved id and text, the adapter's highlight and the field, then
                // closes the sheet.
                addressId = list.get(position).getAddressId();
                address = list.get(position).getAddress();
                bottomAdapter.setId(addressId);
                addressTV.setText(list.get(position).getAddress());
                bottomSheetDialog.dismiss();
            }
        });
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!listView.canScrollVertically(-1)) { // 到顶
                    listView.requestDisallowInterceptTouchEvent(false); // 不拦截
                } else {
                    listView.requestDisallowInterceptTouchEvent(true); // 拦截
                }
                // Returning false lets the ListView still handle the touch itself; at the top, the
                // sheet may take the gesture and be dragged down, and otherwise the list keeps it
                // for scrolling.
                return false;
            }
        });

        bottomSheetDialog.setContentView(sheet);
        // The behaviour is looked up on the design library's sheet container, which exists only
        // after setContentView.
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View)
                bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet));
        // The sheet first opens at a 300dp peek height.
        behavior.setPeekHeight(DisplayUtil.dp2px(ArrivedGoodsActivity.this, 300));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                if (i == BottomSheetBehavior.STATE_HIDDEN) { // 隐藏 BottomSheetDialog

                    bottomSheetDialog.dismiss();
                    // Without the reset, the behaviour would remain hidden and the next show()
                    // would not open at peek height.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED); // 修改为 collapsed
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });
        // Touching outside the sheet cancels it.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    private void saveData(String data) {
        // Validation failures in getSaveData arrive here as null and end the save.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        // On success the position goes back under "key_ext" with RESULT_OK so the caller can
        // update that row, and the page closes.
        mSaveSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(ArrivedGoodsActivity.this, R.string.commit_success, Gravity.CENTER);
                Intent intent = new Intent();
                intent.putExtra("key_ext", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // The current user's numeric id is sent as a string, together with the payload and the
        // edit flag.
        int id = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().savedDeliverDetail(mSaveSubscriber, String.valueOf(id),
                data, edit);
    }
}
