/*
 * Lets a logged-in user confirm or cancel a login started elsewhere by a scanned QR code. init
 * takes the uuid from the param_key extra, and the two buttons send it with the token from App
 * through login, which closes the screen on status 200. If the server reports the code expired,
 * the QR scanner opens for a result. onActivityResult then either takes a new uuid from a matching
 * http link and reports it through scanSuccess, or treats the scanned text as a document number
 * and opens a detail screen chosen by its delivery status. onDestroy hands all three subscribers
 * to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.model.LoginScan;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;

import java.util.HashMap;

import rx.Subscriber;

public class ScanLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.scan_login)
    Button mScanLogin;
    @BindView(R.id.cancel_scan_login)
    Button mCancelScanLogin;


    /**
     * Request code under which onActivityResult handles a scanner result.
     */
    private static final int QR_REQUEST_CODE = 0x00; //扫码返回请求码
    /**
     * Request code used when ArrivedGoodsActivity is opened from a document-status lookup.
     */
    private static final int REFRESH_LIST_CODE = 0x01;
    private static final int CODE_QR_RESCAN = 0x02;
    private static final int CAMERA_CODE = 0x04;

    private Subscriber<LoginScan> mSubscriber;
    /**
     * Set in init and replaced in onActivityResult when a rescan yields a matching link.
     */
    private String uuid;
    private Subscriber<LoginScan> mSubscriberScanSuccess;
    private Subscriber<HashMap<String, String>> mSubscriberDocumentStatus;

    @Override
    protected void init() {
        mTitle.setText("扫码登录中车购");
        Bundle bundle = getIntent().getExtras();
        String param = bundle.getString("param_key");
        // For a param_key of "a?u=abc" the uuid is "abc"; with no '=' indexOf returns -1, so the
        // whole string is kept. The extras and param_key must both be present, or this throws a
        // NullPointerException.
        uuid = param.substring(param.indexOf("=") + 1, param.length());
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mScanLogin.setOnClickListener(this);
        mCancelScanLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.scan_login:
                login(true);
                break;
            case R.id.cancel_scan_login:
                login(false);
                break;
        }
    }

    /**
     * Sends the uuid and the token from App.getCRRCToken with action "1" when isLogin is true and
     * "2" otherwise.
     */
    private void login(boolean isLogin) {
        mSubscriber = new ErrorSubscriber<LoginScan>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showLong(ScanLoginActivity.this, "onError");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
            }

            @Override
            public void onNext(LoginScan loginScan) {
                super.onNext(loginScan);
                // Status 200 means the server took the answer, so the screen closes; any other
                // status keeps it open.
                if (loginScan.getStatus() == 200) {
                    finish();
                } else {
                    // Only this exact message text leads to a rescan; every other message is just
                    // shown as a toast.
                    if (loginScan.getMsg().equals("该二维码已过期！")) {
                        ToastUtil.showLong(ScanLoginActivity.this, loginScan.getMsg());
                        Intent intent = new Intent(ScanLoginActivity.this, QRScanActivity.class);
                        // The scanner's answer comes back to onActivityResult under
                        // QR_REQUEST_CODE.
                        startActivityForResult(intent, QR_REQUEST_CODE);
                    } else {
                        ToastUtil.showLong(ScanLoginActivity.this, loginScan.getMsg());
                    }
                }
            }
        };
        if (isLogin) {
            HttpManager3.getInstance().loginScan(mSubscriber, uuid, App.getInstance().getCRRCToken(), "1");
        } else {
            HttpManager3.getInstance().loginScan(mSubscriber, uuid, App.getInstance().getCRRCToken(), "2");
        }

    }

    /**
     * 处理二维码扫描结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the scanner request is handled, and the returned intent is
        // read as non-null.
        if (requestCode == QR_REQUEST_CODE && resultCode == RESULT_OK) {
            // A scan counts as a login code only if param_key is present, passes StringUtil.isHttp
            // and contains one of the two host strings.
            if (data.getStringExtra("param_key") != null && StringUtil.isHttp(data.getStringExtra("param_key")) && (data.getStringExtra("param_key").contains("buyer.example") || data.getStringExtra("param_key").contains("shop.example"))) {
                int index = data.getStringExtra("param_key").indexOf("=");
                // Same extraction as in init, everything after the first '='; the field is updated
                // before scanSuccess receives it.
                uuid = data.getStringExtra("param_key").substring(index + 1, data.getStringExtra("param_key").length());
                scanSuccess(uuid);
            } else {
                // Any other scan, including a missing param_key, is passed on unchanged as a
                // document number.
                requestDataDocumentStatus(data.getStringExtra("param_key"));
            }
        }
    }

    /**
     * Reports the uuid to the server; the reply is not inspected, and the progress dialog is only
     * shown and closed around the call.
     */
    private void scanSuccess(String uuid) {
        mSubscriberScanSuccess = new ErrorSubscriber<LoginScan>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
            }

            @Override
            public void onNext(LoginScan loginScan) {
                super.onNext(loginScan);

            }
        };
        HttpManager3.getInstance().scanSuccess(mSubscriberScanSuccess, uuid);

    }

    /**
     * 按扫到的单号查询发货状态并打开对应详情页
     */
    private void requestDataDocumentStatus(String data) {
        // A lookup still in progress is unsubscribed first, so only the latest scan can open a
        // screen.
        if (mSubscriberDocumentStatus != null && !mSubscriberDocumentStatus.isUnsubscribed()) {
            mSubscriberDocumentStatus.unsubscribe();
        }
        mSubscriberDocumentStatus = new CommonSubscriber<HashMap<String, String>>(this, true, false) {
            @Override
            public void onNext(HashMap<String, String> s) {
                super.onNext(s);
                // Status picks the screen, flag and request code: 6 gives ArrivedGoodsActivity
                // with false and REFRESH_LIST_CODE, 2 gives the same screen with true, 5 gives
                // NotDeliverDetailActivity with true and 0, and 7 gives it with false and 0.
                if (s != null) {
                    String id = s.get("invoiceId");
                    // parseInt throws if status is absent or not a number.
                    int status = Integer.parseInt(s.get("status"));
                    boolean shouldProvideInvoiceId = false;
                    Class c = null;
                    int request = 0;
                    switch (status) {
                        case 6:
                            c = ArrivedGoodsActivity.class;
                            request = REFRESH_LIST_CODE;
                            break;
                        case 5:
                            c = NotDeliverDetailActivity.class;
                            shouldProvideInvoiceId = true;
                            request = 0;
                            break;
                        case 7:
                            c = NotDeliverDetailActivity.class;
                            request = 0;
                            break;

                        case 2:

                            c = ArrivedGoodsActivity.class;
                            shouldProvideInvoiceId = true;
                            request = REFRESH_LIST_CODE;
                            break;
                    }
                    // Any other status opens nothing.
                    if (c == null) {
                        return;
                    }
                    Intent intent = new Intent(ScanLoginActivity.this, c);
                    // The target gets the invoice id under key, the boolean under param_key and
                    // the numeric status under string_key; for status 5 that means param_key true
                    // and request code 0.
                    intent.putExtra("key", id);
                    intent.putExtra("param_key", shouldProvideInvoiceId);
                    intent.putExtra("string_key", status);
                    startActivityForResult(intent, request);
                }
            }
        };
        // The lookup is scoped to the id of the user returned by App.getUser_2.
        int id = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().getDeliverStatusByNo(mSubscriberDocumentStatus, data, id);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any of these may still be null if its request never ran.
        clearSubscriber(mSubscriber, mSubscriberDocumentStatus, mSubscriberScanSuccess);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_scan_login;
    }
}
