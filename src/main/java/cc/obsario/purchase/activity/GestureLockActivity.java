/*
 * Gates entry to the app behind a fingerprint check. init reads the launch extras and the stored
 * fingerprint preference, and only for a login launch or a passed position does setFingerprint
 * prepare a cipher and open the fingerprint dialog. The dialog's callback either forwards the
 * position to MainActivity or, when a cached username and password exist, replays a network login.
 * That login's subscriber shows progress, stores the returned user and opens MainActivity. A
 * second control leaves this screen for LoginActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.fingerprint.PreferenceUtils;
import cc.obsario.purchase.fingerprint.ToolUtils;
import cc.obsario.purchase.fragment.FingerprintDialogFragment;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.SharedPreferencesUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;

import javax.crypto.Cipher;

import rx.Subscriber;

public class GestureLockActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_click_check_finger)
    LinearLayout mLinearClickCheckFinger;
    @BindView(R.id.checkout_account)
    AppCompatTextView mCheckoutAccount;
    private FingerprintDialogFragment dialogFragment;
    private Cipher cipher;
    private Boolean isFingerprint;
    private String type;
    private Subscriber<User> mSubscriber;
    /**
     * -1 means no "key" extra was passed. Any other value sends a successful fingerprint straight
     * to MainActivity without a network login.
     */
    private int selectPosition;

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        selectPosition = getIntent().getIntExtra("key", -1);
        // The preference defaults to true, so the prompt appears unless it has been stored as
        // false.
        isFingerprint = PreferenceUtils.getBoolean("fingerprint_key", true);
        // The nested ifs have no braces, so the prompt opens only when both conditions hold. For
        // example, type "login" with no key (-1) prompts, and a null type with key 2 also prompts.
        if ("login".equals(type) || selectPosition != -1)
            if (isFingerprint)
                setFingerprint();
    }

    @Override
    protected void setListener() {
        mLinearClickCheckFinger.setOnClickListener(this);
        mCheckoutAccount.setOnClickListener(this);
    }

    /**
     * 是否支持指纹解锁管理
     */
    private void setFingerprint() {
        // When support is missing, cipher keeps its current value, which is null on the first
        // call, and no dialog is shown. The key is initialised before the cipher is requested.
        if (ToolUtils.supportFingerprint(this)) {
            ToolUtils.initKey();
            cipher = ToolUtils.initCipher();
        }
        if (cipher != null) {
            showFingerPrintDialog(cipher);
        }
    }

    /**
     * 点击指纹解锁图标时调用
     *
     * @param cipher cipher
     */
    private void showFingerPrintDialog(Cipher cipher) {
        // A new fragment is built on every call, so each tap on the fingerprint row shows a fresh
        // dialog tagged "fingerprint". The result listener is attached after show and runs when
        // the dialog reports back.
        dialogFragment = new FingerprintDialogFragment();
        dialogFragment.setCipher(cipher);
        dialogFragment.show(getSupportFragmentManager(), "fingerprint");
        dialogFragment.setOnFingerprintSetting(new FingerprintDialogFragment.OnFingerprintSetting() {
            @Override
            public void onFingerprint(boolean flag) {
                if (flag) {
                    ToastUtil.showShort(GestureLockActivity.this, "指纹解锁成功！");
                    // If getUser_2 returns null, a successful scan does nothing further and the
                    // screen stays open.
                    User user = App.getInstance().getUser_2();
                    if (user != null) {
                        // A passed position takes priority over login: it is forwarded under the
                        // same "key" extra and this screen finishes.
                        if (selectPosition != -1) {
                            startActivity(new Intent(GestureLockActivity.this, MainActivity.class).putExtra("key", selectPosition));
                            finish();
                        } else {
                            // Both credentials must be non-null and non-empty, and the network
                            // check must return true. Otherwise a successful scan ends here with
                            // no login attempt.
                            if (user.getUsername() != null && !user.getUsername().equals("") && user.getPassword() != null && !user.getPassword().equals("")) {
                                if (NetworkUtil.checkNetworkWithFailedToast(getApplicationContext())) {
                                    Util.onEvent(GestureLockActivity.this,getString(R.string.An1_key), getString(R.string.An1_content));
                                    login(user.getUsername(), user.getPassword());
                                }
                            }
                        }
                    }
                } else {
                    ToastUtil.showShort(GestureLockActivity.this, "指纹解锁失败！");
                }

            }
        });
    }

    /**
     * 登录
     */
    private void login(final String userName, final String password) {
        // Kept in a field so onDestroy can hand it to clearSubscriber.
        mSubscriber = new ErrorSubscriber<User>(this) {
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

            // The login flag is saved synchronously before MainActivity starts. CLEAR_TOP with
            // SINGLE_TOP reuses a MainActivity already on the back stack instead of stacking
            // another.
            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
                SharedPreferencesUtil.saveDataSync(getApplicationContext(), "is_login", true);
                Intent intent = new Intent(GestureLockActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNext(User user) {
                super.onNext(user);
                // The user object is given the password passed to login, so the stored user
                // carries the credentials just used.
                user.setPassword(password);
                App.getInstance().setUser(user);
                CCPAppManager.saveAccount(GestureLockActivity.this, user);
            }
        };
        HttpManager3.getInstance().login(mSubscriber, userName, password);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_gesture_lock;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_click_check_finger:
                // Reuses the cipher field set by setFingerprint rather than building a new one.
                showFingerPrintDialog(cipher);
                break;
            case R.id.checkout_account:
                // Passing type "checkout_account" and finishing means Back from LoginActivity does
                // not return to this lock screen.
                startActivity(new Intent(GestureLockActivity.this, LoginActivity.class).putExtra("type", "checkout_account"));
                finish();
                break;

            default:
                break;
        }
    }
}
