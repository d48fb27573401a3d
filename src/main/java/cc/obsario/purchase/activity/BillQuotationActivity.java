/*
 * Screen for a supplier's price quote on one bid package, whose id comes in the "key" extra. A
 * "key_ext" of -1 makes it editable; any other value disables submit and the remark and makes
 * attachments read-only. After layout it loads the package from the server, but while editable and
 * not yet quoted it prefers a local draft. Leaving the screen while editable stores the current
 * state as that draft. Submit first checks every line and the required attachments, then sends the
 * whole package as JSON; success deletes the draft and returns RESULT_OK. Attachments are added
 * through FileSelectActivity and removed with a server call.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.BidAttachmentAdapter;
import cc.obsario.purchase.adapter.QuotationAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dao.DataDaoService;
import cc.obsario.purchase.dialog.CommonDialog;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.BidAttachment;
import cc.obsario.purchase.model.BidBill;
import cc.obsario.purchase.model.BidBillDetail;
import cc.obsario.purchase.model.DataInfo;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.DownloadPercentView;
import cc.obsario.purchase.view.MyEditText;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BillQuotationActivity extends BaseActivity {
    @BindView(R.id.list)
    RecyclerView listRV;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sum_money)
    TextView mSumMoneyTV;
    private QuotationAdapter mAdapter;
    /**
     * Null until the first server response arrives; saveData and getData rely on it being loaded.
     */
    private BidBillDetail data;
    private Subscriber<BidBillDetail> mSubscriber;
    /**
     * Shared by submit and attachment delete, so starting one replaces the other's subscriber.
     */
    private Subscriber mSaveSubscriber;
    @BindView(R.id.remark)
    MyEditText remarkTV;
    @BindView(R.id.attach_list)
    RecyclerView mAttachRV;
    private BidAttachmentAdapter mAttachmentAdapter;
    @BindView(R.id.expand)
    TextView expandTV;
    @BindView(R.id.submit)
    Button mSubmitBtn;
    private String packId;
    @BindView(R.id.footer)
    LinearLayout footerLL;
    /**
     * -1 means editable; -2 is used when the extra is absent.
     */
    private int type;

    @Override
    protected void init() {
        super.init();
        packId = getIntent().getStringExtra("key");
        type = getIntent().getIntExtra("key_ext", -2);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // Vertical scrolling inside the list is turned off so it does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listRV.setLayoutManager(layoutManager);
        listRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build());
        mAdapter = new QuotationAdapter(this, type);
        listRV.setAdapter(mAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mAttachRV.setLayoutManager(layoutManager1);
        mAttachRV.setHasFixedSize(true);
        mAttachmentAdapter = new BidAttachmentAdapter(true);
        // Upload and delete on attachments are allowed only in the editable case.
        mAttachmentAdapter.setEditable(type == -1);
        mAttachRV.setAdapter(mAttachmentAdapter);
        if (type != -1) {
            mSubmitBtn.setBackgroundResource(R.color.button_disable);
            mSubmitBtn.setEnabled(false);
            remarkTV.setEnabled(false);
        }
        // Posting runs the request after init returns, on the main thread's message queue.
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
                // The draft is written before the screen closes.
                saveData();
                finish();
            }
        });
        mAdapter.setOnDataChangeListener(new QuotationAdapter.OnDataChangeListener() {
            @Override
            public void setData(List<BidBill> data) {
                // The total is recomputed from the adapter's current rows on every edit.
                setSum(mAdapter.getList());
            }
        });
        mAttachmentAdapter.setOnItemClickListener(new BidAttachmentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Attachment item, DownloadPercentView percentView) {
                if (item != null) {
                    OSUtil.downloadFile(item, percentView, BillQuotationActivity.this, true);
                }
            }

            @Override
            public void onUpLoad(String type, int position) {
                App.getMap().clear();
                Intent intent = new Intent(BillQuotationActivity.this, FileSelectActivity.class);
                intent.putExtra("key", 2);
                intent.putExtra("key_ext", 1);
                // The picker gets four strings in a fixed order: attachment type, project id,
                // package id, supplier id; data must already be loaded here.
                List<String> list = new ArrayList<>(0);
                list.add(type);
                list.add(data.getProjectId());
                list.add(packId);
                list.add(data.getSupplierId());
                intent.putStringArrayListExtra("string_key", (ArrayList<String>) list);
                // The row position goes to the picker and comes back as "key_ext" in
                // onActivityResult.
                intent.putExtra("string_key_ext", position);
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDelete(final int position, final String fid) {
                CommonDialog dialog = new CommonDialog(BillQuotationActivity.this, 0,
                        getString(R.string.delete_file_tip), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            deleteFile(position, fid);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        expandTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads visibility before toggling: visible becomes gone with the spread label,
                // gone becomes visible with the fold label.
                int type = mAttachRV.getVisibility();
                mAttachRV.setVisibility(type == View.VISIBLE ? View.GONE : View.VISIBLE);
                expandTV.setText(type == View.GONE ? R.string.fold : R.string.spread);
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (check()) {
                    saveBillData();
                    Util.onEvent(BillQuotationActivity.this, getString(R.string.An2018_03_15_08_KEY), getString(R.string.An2018_03_15_08));
                }
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_bill_quotation;
    }

    @Override
    public void onBackPressed() {
        // Draft is saved after the default back handling has started finishing the activity.
        super.onBackPressed();
        saveData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Attachment attachment = data.getParcelableExtra("key");
            // A missing position arrives as -1 and is passed to setItem unchanged.
            int position = data.getIntExtra("key_ext", -1);
            mAttachmentAdapter.setItem(position, attachment);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }


    /**
     * Sums number times price over the adapter's rows, which are read directly. A value that fails
     * MatchUtil.isFloatNumber counts as 0. Each product goes through Util.dataFormat4 and is
     * parsed back before adding, so the total adds formatted values. Example: number "2", price
     * "3.5" adds 7; number "x" adds 0.
     */
    public void setSum(List<BidBill> list) {
        double sum = 0;
        List<BidBill> data = mAdapter.getList();
        for (BidBill bill : data) {
            double metry = MatchUtil.isFloatNumber(bill.getNumber()) ? Double.parseDouble(bill.getNumber()) : 0.0;
            double price = MatchUtil.isFloatNumber(bill.getPrice()) ? Double.parseDouble(bill.getPrice()) : 0.0;
            String tempValue = Util.dataFormat4(price * metry);
            sum = sum + Double.parseDouble(tempValue);
        }
        mSumMoneyTV.setText(getString(R.string.quote_sum, Util.dataFormat4(sum)));
    }


    /**
     * Drafts are stored only for editable screens with loaded data, keyed by package id and kind 2
     * under the current username.
     */
    private void saveData() {
        if (type == -1 && data != null) {
            try {
                DataInfo dataInfo = new DataInfo();
                dataInfo.setBillId(packId);
                dataInfo.setUsername(App.getInstance().getUser_2().getUsername());
                dataInfo.setType(2);
                dataInfo.setContent(getData());
                DataDaoService.getInstance().insertOrUpdate(dataInfo);
            } catch (Exception e) {
                DataDaoService.getInstance().deleteData(packId, 2);
            }
        }
    }

    /**
     * Writes the adapter rows, attachments and trimmed remark back into data before serializing it
     * with fastjson, so data itself changes. setStatus(false) is applied to the adapter first.
     */
    private String getData() {
        mAdapter.setStatus(false);
        data.setList(mAdapter.getList());
        data.setAttachList(mAttachmentAdapter.getList());
        String remark = remarkTV.getText().toString().trim();
        data.setRemark(remark);
        return JSON.toJSONString(data);
    }

    /**
     * Checks run row by row and stop at the first failure, whose toast names that row's product. A
     * row fails on an empty price, on a price that is not a number or is zero or less (so "abc"
     * and "0" both fail), or on an empty date.
     */
    private boolean check() {
        List<BidBill> list = mAdapter.getList();
        if (list == null) {
            ToastUtil.showShort(this, R.string.data_error, Gravity.CENTER);
            return false;
        }
        for (BidBill bill : list) {
            String price = bill.getPrice();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.showShort(this, getString(R.string.quote_price_empty_tip, bill.getStrprodName()), Gravity.CENTER);
                return false;
            }
            double num;
            try {
                num = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num <= 0) {
                ToastUtil.showShort(this, getString(R.string.quote_price_invalid_tip, bill.getStrprodName()), Gravity.CENTER);
                return false;
            }
            if (TextUtils.isEmpty(bill.getDate())) {
                ToastUtil.showShort(this, getString(R.string.quote_end_date_tip, bill.getStrprodName()), Gravity.CENTER);
                return false;
            }
        }
        // When issuppfile is "1", at least one attachment is required and every one must carry a
        // non-empty fid.
        if (data.getIssuppfile().equals("1")) {
            if (mAttachmentAdapter.getList().size() <= 0) {
                ToastUtil.showShort(this, "标书不能为空");
                return false;
            }
            for (int i = 0; i < mAttachmentAdapter.getList().size(); i++) {
                if (((BidAttachment) mAttachmentAdapter.getList().get(i)).getFid() == null || ((BidAttachment) mAttachmentAdapter.getList().get(i)).getFid().equals("")) {
                    ToastUtil.showShort(this, "标书不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces the stored detail, refills both adapters, opens the first row and recomputes the
     * total.
     */
    private void setData(BidBillDetail data) {
        this.data = data;
        mAdapter.setData(data.getList());
        mAdapter.setExpand(0);
        mAttachmentAdapter.setData(data.getAttachList());
        setSum(data.getList());
    }

    private void requestData() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<BidBillDetail>(this, true, true) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(BillQuotationActivity.this, R.string.get_data_error, Gravity.CENTER);
                finish();
            }

            @Override
            public void onNext(BidBillDetail bidBillDetail) {
                super.onNext(bidBillDetail);
                // Looks up the local draft for this package and user, kind 2.
                String data = DataDaoService.getInstance().getData(packId, App.getInstance().getUser_2().getUsername(), 2);
                if (type == -1) {//待报价
                    // The draft wins only when the server does not report the quote as done
                    // (yibaojia is not 1) and a draft exists; a draft that fails to parse falls
                    // back to the server copy.
                    if (bidBillDetail.getYibaojia() != 1 && !TextUtils.isEmpty(data)) {//未报价
                        try {
                            BidBillDetail dataTemp = JSON.parseObject(data, BidBillDetail.class);
                            setData(dataTemp);
                        } catch (Exception e) {
                            setData(bidBillDetail);
                        }
                    } else {
                        setData(bidBillDetail);
                    }
                } else {
                    setData(bidBillDetail);
                }

            }
        };
        String authToken = App.getInstance().getCookies();
        String userCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().quoteBill(mSubscriber, authToken, userCode, packId);
    }

    private void saveBillData() {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(BillQuotationActivity.this, R.string.quote_success, Gravity.CENTER);
                // After a successful submit the draft is removed, so reopening loads fresh server
                // data.
                DataDaoService.getInstance().deleteData(packId, 2);
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
        String authToken = App.getInstance().getCookies();
        String userCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().quoteBillSave(mSaveSubscriber, authToken, userCode, packId, getData(), 1);
    }

    private void deleteFile(final int position, String fid) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The row is removed only after the server confirms the delete.
                mAttachmentAdapter.removeIndex(position);
            }
        };
        String authToken = App.getInstance().getCookies();
        String userCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().deleteFile(mSaveSubscriber, authToken, userCode, fid);
    }


}
