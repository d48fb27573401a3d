/*
 * Shows one purchase order to either a buyer or a supplier and lets the buyer send it or the
 * supplier confirm it. The role comes from the logged-in user. init reads the intent extras, sets
 * up three non-scrolling lists and posts getOrderDetail. Its subscriber stores the first returned
 * order in the order field and passes it to setData, which sets visibility, texts and editability
 * from the order status and the role. The submit button goes through submitOrder and then
 * saveOrder, which returns the caller's list position as the result and closes the screen. Chat
 * and call read the stored order, so they rely on the detail having loaded first.
 */
package cc.obsario.purchase.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.SupplierDetailOrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Material;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.SaveOrder;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.DrawableCenterTextView;
import cc.obsario.purchase.view.MyEditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

/**
 * Implements the EasyPermissions callbacks so that granting storage access can open the upload
 * dialog.
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_detai;
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.supplier_attach)
    TextView supplierAttach;
    @BindView(R.id.supplier_remark_label)
    TextView mSupplierRemarkTV;
    @BindView(R.id.supplier_remark)
    MyEditText supplierRemark;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.purchase_attach)
    TextView purchaseAttach;
    @BindView(R.id.remark)
    MyEditText purchaseRemark;
    @BindView(R.id.supplier_attach_list)
    RecyclerView supplierAttachList;
    @BindView(R.id.purchase_attach_list)
    RecyclerView purchaseAttachList;
    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.count)
    TextView mCountTV;
    @BindView(R.id.sum_money)
    DrawableCenterTextView mSumMoneyTV;
    @BindView(R.id.submit)
    Button mSubmitBtn;
    @BindView(R.id.purchase_remark_label)
    TextView mPurchaseRemarkTV;
    @BindView(R.id.purchase_attach_layout)
    LinearLayout purchaseAttachLayout;
    @BindView(R.id.purchase_deliver)
    View purchaseAttachLine;
    @BindView(R.id.purchase_remark_layout)
    LinearLayout purchaseRemarkLayout;
    @BindView(R.id.supplier_attach_layout)
    LinearLayout supplierAttachLayout;
    @BindView(R.id.supplier_remark_layout)
    LinearLayout supplierRemarkLayout;
    @BindView(R.id.chat)
    Button mChat;
    @BindView(R.id.call)
    Button mCall;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.footer2)
    LinearLayout footer2;
    @BindView(R.id.total_sum)
    TextView mTotalSum;

    private SupplierDetailOrderAdapter mAdapter;
    /**
     * Taken from the "string_key" extra and sent with the detail request for either role.
     */
    private String orderId;
    /**
     * Taken from the "param_key" extra; when it is non-empty for a supplier, the footer becomes a
     * call-purchaser button and a delivery-list button.
     */
    private String invoiceId;
    /**
     * Only forwarded to DeliverNoticeActivity when the supplier opens the delivery list.
     */
    private String purCompanyId;
    /**
     * True only when the role equals "CRRCPUR_BUYER"; every other role takes the supplier branches
     * throughout.
     */
    private boolean isBuyer;
    /**
     * Row index from the "key_ext" extra, default -1, returned unchanged after a successful save.
     */
    private int position;
    /**
     * Created on first use and reused for later uploads, so its arguments are set only once.
     */
    private UploadFileBottomDialogFragment dialog;
    /**
     * First order of the detail response; it stays null until that response arrives.
     */
    private Order order;
    private AttachmentAdapter mSupplierAttachmentAdapter;
    private AttachmentAdapter mPurchaseAttachmentAdapter;
    private Subscriber<ArrayList<Order>> mSubscriber;
    private Subscriber<String> mSaveOrderSubscriber;
    /**
     * The only request code that onActivityResult handles; files come back under "key".
     */
    private static final int FILES_REQUEST_CODE = 1;
    private static final int READ_EXTERNAL_STORAGE_CODE = 2;

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        invoiceId = getIntent().getStringExtra("param_key");
        purCompanyId = getIntent().getStringExtra("string_key_ext");
        position = getIntent().getIntExtra("key_ext", -1);
        orderId = getIntent().getStringExtra("string_key");
        // Both attachment lists start read-only; setData makes the supplier list editable only in
        // the pending states.
        setLayoutManager(supplierAttachList);
        mSupplierAttachmentAdapter = new AttachmentAdapter(false);
        supplierAttachList.setAdapter(mSupplierAttachmentAdapter);
        mSupplierAttachmentAdapter.setEditable(false);
        setLayoutManager(purchaseAttachList);
        mPurchaseAttachmentAdapter = new AttachmentAdapter(false);
        purchaseAttachList.setAdapter(mPurchaseAttachmentAdapter);
        mPurchaseAttachmentAdapter.setEditable(false);
        // Both views get weight 1, so the sum text and the submit button split the footer width
        // evenly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0f;
        mSumMoneyTV.setLayoutParams(layoutParams);
        mSubmitBtn.setLayoutParams(layoutParams);
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        mTitleTV.setText(isBuyer ? R.string.order_detail_title : R.string.supplier_order_detail_title);
        setLayoutManager(mListRV);
        mListRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8)
                .build());
        mAdapter = new SupplierDetailOrderAdapter(this);
        // Starting value only: suppliers may edit material rows, buyers may not; setData overrides
        // this per status.
        mAdapter.setEditable(!isBuyer);
        mListRV.setAdapter(mAdapter);
        // Queues the load on the UI thread so it runs after init has returned rather than during
        // it.
        purchaseAttachList.post(new Runnable() {
            @Override
            public void run() {
                getOrderDetail();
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
        // A delete on a supplier attachment also removes that row from the adapter, after the base
        // listener has handled the tap.
        mSupplierAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                mSupplierAttachmentAdapter.removeIndex(position);
            }
        });
        mPurchaseAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));
        supplierAttach.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
        mSumMoneyTV.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.supplier_attach:
                // Editability doubles as the gate here, so the file picker opens only after
                // setData has unlocked the supplier attachments.
                if (mSupplierAttachmentAdapter != null && mSupplierAttachmentAdapter.isEditable()) {
                    requestReadExternalStorage();
                }
                break;
            case R.id.submit:
                // For a supplier reached with an invoice id, submit means the delivery list: it
                // opens DeliverNoticeActivity with the invoice and company ids and closes this
                // screen.
                if (!isBuyer && !TextUtils.isEmpty(invoiceId)) {
                    // 供应商送货清单
                    Intent intent = new Intent(this, DeliverNoticeActivity.class);
                    intent.putExtra("key", invoiceId);
                    intent.putExtra("string_key_ext", purCompanyId);
                    startActivity(intent);
                    finish();
                    break;
                }
                // Taps before the detail has loaded do nothing, because order is still null.
                if (order != null) {
                    submitOrder(order);
                }
                break;
            case R.id.sum_money:
                // The sum view works as a call-purchaser button only in the supplier-with-invoice
                // layout; otherwise it just shows the amount and the tap is ignored.
                if (isBuyer || TextUtils.isEmpty(invoiceId)) {
                } else {
                    call(order.getBuyerContactInformation());
                }
                break;
            case R.id.chat:
                // Builds the order summary card sent with the chat. The contact fields describe
                // the other party: the supplier for a buyer, the buyer for a supplier.
                JSONObject data = new JSONObject();
                data.put("orderNo", order.getOrderNo());
                data.put("orderAmount", order.getOrderAmount());
                data.put("dateSigned", order.getDateSigned());
                data.put("txt_orderType", "orderType");
                data.put("supplierContact", isBuyer ? order.getSupplierContact() : order.getBuyerName());
                data.put("supplierContactPhone", isBuyer ? order.getSupplierContactPhone() : order.getBuyerContactInformation());
                // The chat partner is also the other side: a buyer chats with the supplier code
                // and name, a supplier with the order's name and buyer name.
                CCPAppManager.startChattingAction(
                        this,
                        isBuyer ? order.getSupplierCode() : order.getName(),
                        isBuyer ? order.getSupplierName() : order.getBuyerName(),
                        data.toJSONString(),
                        true);
                break;
            case R.id.call:
                // Dials the other party: the supplier's phone for a buyer, the buyer's contact for
                // a supplier.
                call(isBuyer ? order.getSupplierContactPhone() : order.getBuyerContactInformation());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the current attachments stay as they are.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILES_REQUEST_CODE:
                    ArrayList<Attachment> files = data.getParcelableArrayListExtra("key");
                    setFiles(files);
                    break;
            }
        }
    }

    /**
     * Uses a vertical linear layout that refuses vertical scrolling, so these lists never scroll
     * on their own.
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
     * An empty or null number shows a centred toast. Otherwise the dialer opens with a URI built
     * from the call_phone format string; ACTION_DIAL only fills in the number and places no call.
     */
    private void call(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, R.string.phone_empty, Gravity.CENTER);
        } else {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void startToUploadFile() {
        showBottomDialog();
    }

    /**
     * The dialog gets argument "key" = 9 once, at creation. The listener is set again on each
     * show, and files it returns replace the supplier attachments through setFiles.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new UploadFileBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            dialog.setArguments(bundle);
        }
        dialog.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> files) {
                setFiles(files);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
        // Non-cancelable after showing, so the user must leave the dialog through its own
        // controls.
        dialog.setCancelable(false);
    }

    /**
     * Uses the same pending test as setData: a buyer with order status 1 sends the order, and a
     * supplier with confirm status 5 confirms it after check passes. In other states, a buyer, or
     * a supplier whose confirm status is not 6, is sent to the dialer with the supplier phone when
     * it is non-empty. A confirmed supplier (status 6) gets no action.
     */
    private void submitOrder(Order order) {
        if ((order.getOrderStatus() == 1 && isBuyer) || (order.getConfimStatus() == 5 && !isBuyer)) {
            if (!isBuyer) {
                if (!check()) {
                    return;
                }
            }
            SaveOrder content = new SaveOrder();
            if (isBuyer) {
                // Both roles send the supplier attachment adapter's items. The buyer sends them as
                // purList; the supplier sends them as list, along with the edited material rows.
                content.setPurList(getList(mSupplierAttachmentAdapter.getList()));
            } else {
                content.setList(getList(mSupplierAttachmentAdapter.getList()));
                content.setMaterials(mAdapter.getList());
            }
            // The supplier remark field supplies the remark for both roles, trimmed of surrounding
            // whitespace.
            String supplierRemarkStr = supplierRemark.getText().toString().trim();
            content.setOrder(new SaveOrder.Order(order.getId(), supplierRemarkStr));
            // Serialised with fastjson and posted as one JSON string.
            String json = JSON.toJSONString(content);
            saveOrder(json);
        } else {
            if (isBuyer || order.getConfimStatus() != 6) {
                if (!TextUtils.isEmpty(order.getSupplierContactPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(getString(R.string.call_phone, order.getSupplierContactPhone())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Changes the adapter's own items in place: each one gets its local path copied into path and
     * its file size into size, and the same list is returned.
     */
    private List<Attachment> getList(List<Attachment> list) {
        for (Attachment a : list) {
            a.setPath(a.getLocalPath());
            a.setSize(a.getFileSize());
        }
        return list;
    }

    /**
     * Stops at the first material with an empty confirm count and shows a toast naming it. An
     * empty material list passes.
     */
    private boolean check() {
        List<Material> list = mAdapter.getList();
        for (Material m : list) {
            if (TextUtils.isEmpty(m.getConfirmCount())) {
                ToastUtil.showShort(this, getString(R.string.confirm_empty_tip, m.getMaterielName()), Gravity.CENTER);
                return false;
            }
        }
        return true;
    }

    /**
     * A null or empty result leaves the current attachments untouched; anything else replaces
     * them.
     */
    private void setFiles(ArrayList<Attachment> files) {
        if (files != null && files.size() > 0) {
            mSupplierAttachmentAdapter.setList(files);
        }
    }

    /**
     * Fills the screen, then applies one of three state branches: pending (buyer status 1 or
     * supplier confirm 5), buyer status 2, or confirmed (status 6). Any other status keeps only
     * the common fields. Two later blocks restyle the footer for a supplier with an invoice and
     * swap in footer2 for non-pending orders.
     */
    private void setData(Order order) {
        footer.setVisibility(View.VISIBLE);
        // Buyers, and suppliers without an invoice, see the material count; a supplier with an
        // invoice sees the order number.
        if (TextUtils.isEmpty(invoiceId) || isBuyer) {
            mCountTV.setText(getString(R.string.materiel_count, order.getList().size()));
        } else {
            mCountTV.setText(getString(R.string.order_no, order.getOrderNo()));
        }
        mAdapter.setData(order.getList());
        // An empty amount shows as "0" here but as "0.00" in footer2.
        String sum = TextUtils.isEmpty(order.getOrderAmount()) ? "0" : order.getOrderAmount();
        mSumMoneyTV.setText(StringUtil.changeTextColor(this, getString(R.string.quote_sum, sum),
                R.color.textColor, 0, 4));
        mSupplierAttachmentAdapter.setData(order.getSupAttachList());
        mPurchaseAttachmentAdapter.setData(order.getAttachmentList());
        purchaseRemark.setText(TextUtils.isEmpty(order.getPurchaseRemark()) ? getString(R.string.no_remark) : order.getPurchaseRemark());
        // 买方待发送或供应商待确认
        if ((order.getOrderStatus() == 1 && isBuyer) || (order.getConfimStatus() == 5 && !isBuyer)) {
            mAdapter.setAllExpand();
            // setCompoundDrawables draws with each drawable's bounds, so both are given their
            // minimum size first; this puts a line on the left of the label and the upload icon on
            // the right.
            Drawable drawable = getResources().getDrawable(R.drawable.icon_upload);
            drawable.setBounds(0, 0,
                    drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            Drawable drawable1 = getResources().getDrawable(R.drawable.label_left_line_shape);
            drawable1.setBounds(0, 0,
                    drawable1.getMinimumWidth(),
                    drawable1.getMinimumHeight());
            supplierAttach.setCompoundDrawables(drawable1, null, drawable, null);
            mSubmitBtn.setBackgroundResource(R.color.colorPrimary);
            // A buyer sending the order sees no purchase attachment or remark sections.
            if (isBuyer) {
                purchaseAttachLayout.setVisibility(View.GONE);
                purchaseRemarkLayout.setVisibility(View.GONE);
                mSubmitBtn.setText(R.string.immediately_send);
                mAdapter.setUnSend(true);
            } else {
                mSubmitBtn.setText(R.string.immediately_confirm);
                mPurchaseAttachmentAdapter.setEditable(false);
                mAdapter.setEditable(true);
                mPurchaseRemarkTV.setText(R.string.purchase_remark);
                purchaseRemark.setFocusableInTouchMode(false);
                // 没有附件
                if (order.getAttachmentList() == null || order.getAttachmentList().size() <= 0) {
                    purchaseAttachLayout.setVisibility(View.GONE);
                    // 没有remark
                    if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                        purchaseAttachLine.setVisibility(View.GONE);
                    }
                }
                if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                    purchaseRemarkLayout.setVisibility(View.GONE);
                }
            }
            // Unlocks the supplier attachments, which also lets the supplier_attach click open the
            // picker, and makes the supplier remark typeable.
            mSupplierAttachmentAdapter.setEditable(true);
            supplierRemark.setFocusableInTouchMode(true);
        } else if (isBuyer && order.getOrderStatus() == 2) {
            mAdapter.setAllExpand();
            supplierAttachLayout.setVisibility(View.GONE);
            supplierRemarkLayout.setVisibility(View.GONE);
            mPurchaseRemarkTV.setText(R.string.purchase_remark);
            mSubmitBtn.setText(R.string.contracts_supplier);
            mSubmitBtn.setBackgroundResource(R.color.visa_supplier);
            if (order.getAttachmentList() == null || order.getAttachmentList().size() <= 0) {
                purchaseAttachLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                    purchaseAttachLine.setVisibility(View.GONE);
                }
            }
            if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                purchaseRemarkLayout.setVisibility(View.GONE);
            }
            purchaseRemark.setFocusableInTouchMode(false);
            mPurchaseAttachmentAdapter.setEditable(false);
            // 已确认
        } else if ((isBuyer && order.getOrderStatus() == 6) || (!isBuyer && order.getConfimStatus() == 6)) {
            mAdapter.setShow(true);
            supplierAttach.setText(R.string.supplier_attach);
            mSupplierRemarkTV.setText(R.string.supplier_remark);
            mPurchaseRemarkTV.setText(R.string.purchase_remark);
            // 没有附件
            if (order.getAttachmentList() == null || order.getAttachmentList().size() <= 0) {
                purchaseAttachLayout.setVisibility(View.GONE);
                if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                    purchaseAttachLine.setVisibility(View.GONE);
                }
            }
            if (order.getSupAttachList() == null || order.getSupAttachList().size() <= 0) {
                supplierAttachLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(order.getPurchaseRemark())) {
                purchaseRemarkLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(order.getSupplierRemark())) {
                supplierRemarkLayout.setVisibility(View.GONE);
            }
            if (!isBuyer) {
                mAdapter.setEditable(false);
                mSubmitBtn.setText(R.string.confirmed);
                mSubmitBtn.setBackgroundResource(R.color.has_confirmed);
            } else {
                mSubmitBtn.setText(R.string.contracts_supplier);
                mSubmitBtn.setBackgroundResource(R.color.visa_supplier);
            }
            // An empty supplier remark is shown as the no_remark text instead of a blank field.
            supplierRemark.setText(TextUtils.isEmpty(order.getSupplierRemark()) ? getString(R.string.no_remark) : order.getSupplierRemark());
            supplierRemark.setFocusableInTouchMode(false);
            purchaseRemark.setFocusableInTouchMode(false);
            mPurchaseAttachmentAdapter.setEditable(false);
            mSupplierAttachmentAdapter.setEditable(false);
        }
        // These settings mirror the onClick branches for a supplier with an invoice: the sum view
        // becomes a call-purchaser button and submit becomes the delivery-list button. Because of
        // the last block, footer is shown only in the pending states.
        if (!isBuyer && !TextUtils.isEmpty(invoiceId)) {
            mSumMoneyTV.setBackgroundResource(R.color.white);
            //noinspection deprecation
            Drawable drawable = getResources().getDrawable(R.drawable.icon_red_call);
            mSumMoneyTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // setCompoundDrawablePadding takes pixels, and setTextSize(16) below is in scaled
            // pixels.
            mSumMoneyTV.setCompoundDrawablePadding(6);
            mSubmitBtn.setBackgroundResource(R.color.colorPrimary);
            mSumMoneyTV.setText(R.string.contracts_purchase);
            mSubmitBtn.setText(R.string.list_item_contract_edit);
            mSumMoneyTV.setGravity(Gravity.CENTER);
            mSumMoneyTV.setTextSize(16);
            mSumMoneyTV.setTextColor(getResources().getColor(R.color.colorPrimary));
            mSubmitBtn.setTextColor(getResources().getColor(R.color.white));
        }
        // Non-pending orders hide the action footer and show footer2 with only the total amount.
        if ((order.getOrderStatus() == 1 && isBuyer)
                || (order.getConfimStatus() == 5 && !isBuyer)) {
        } else {
            footer2.setVisibility(View.VISIBLE);
            footer.setVisibility(View.GONE);
            String sum1 = TextUtils.isEmpty(order.getOrderAmount()) ? "0.00" : order.getOrderAmount();
            mTotalSum.setText(StringUtil.changeTextColor(this, getString(R.string.quote_sum, sum1),
                    R.color.textColor, 0, 4));
        }
    }

    private void getOrderDetail() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) mSubscriber.unsubscribe();
        mSubscriber = new CommonSubscriber<ArrayList<Order>>(this, true, true) {

            @Override
            public void onNext(ArrayList<Order> data) {
                super.onNext(data);
                if (data != null && data.size() > 0) {
                    order = data.get(0);
                    setData(data.get(0));
                } else {
                    finish();
                }
            }
        };
        // Both roles send the user's code with the order id; the buyer request also carries the
        // username.
        String code = App.getInstance().getUser_2().getCode();
        if (isBuyer) {
            // 买方
            String username = App.getInstance().getUser_2().getUsername();
            HttpManager.getInstance().purchaseOrderDetail(mSubscriber, orderId, code, username);
        } else {
            // 供应商
            HttpManager.getInstance().getSupplierOrderDetail(mSubscriber, orderId, code);
        }

    }

    private void saveOrder(String json) {
        if (mSaveOrderSubscriber != null && mSaveOrderSubscriber.isUnsubscribed()) {
            mSaveOrderSubscriber.unsubscribe();
        }
        mSaveOrderSubscriber = new CommonSubscriber<String>(this, true, false) {

            @Override
            public void onNext(String s) {
                // On success, the row position goes back under "key_ext" with RESULT_OK so the
                // caller can update that row before this screen closes.
                super.onNext(s);
                Intent intent = new Intent();
                intent.putExtra("key_ext", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // The numeric user id goes with the role flag and the JSON payload to
        // HttpManager.saveOrder.
        int id = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().saveOrder(mSaveOrderSubscriber, isBuyer, id, json);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * If storage read access is already granted, the upload dialog opens at once. Otherwise
     * permission is requested with READ_EXTERNAL_STORAGE_CODE and a rationale message.
     */
    public void requestReadExternalStorage() {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Have permission, do the thing!
            startToUploadFile();
        } else {
            // Ask for one permission
            EasyPermissions.requestPermissions(this, "需要使用存储权限，请授权后使用该功能", READ_EXTERNAL_STORAGE_CODE, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The request code is not checked; requestReadExternalStorage is the only place that asks,
        // so any grant means opening the upload dialog.
        startToUploadFile();
    }

    /**
     * On denial nothing happens: the upload dialog simply does not open, and the next tap asks
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

}
