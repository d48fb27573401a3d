/*
 * Runs the login screen: init cancels all notifications, starts the ECDevice SDK with the
 * CCPAppManager configuration and pre-fills any saved username and password. A button tap checks
 * that both fields are non-blank, checks the network, logs an analytics event and then calls
 * login. The subscriber disables the button and shows a dialog at start, stores the returned user
 * in onNext, and in onCompleted records the "is_login" flag and opens MainActivity before
 * finishing. An error re-enables the button.
 */
package cc.obsario.purchase.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SimpleTextWatcher;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.SharedPreferencesUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;

import com.yuntongxun.ecsdk.ECDevice;

import rx.Subscriber;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.username_input_layout)
    TextInputLayout mUsernameTIL;
    @BindView(R.id.username)
    AppCompatEditText mUsernameET;
    @BindView(R.id.password_input_layout)
    TextInputLayout mPasswordTIL;
    @BindView(R.id.password)
    AppCompatEditText mPasswordET;
    @BindView(R.id.login)
    Button mLoginBtn;
    private Subscriber<User> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        ECDevice.initServer(this, CCPAppManager.configure());
        User user = App.getInstance().getUser_2();
        if (user != null) {
            mUsernameET.setText(user.getUsername());
            mPasswordET.setText(user.getPassword());
            // Puts the cursor at the end of the pre-filled username, or at 0 when the username is
            // null.
            mUsernameET.setSelection(user.getUsername()==null?0:user.getUsername().length());
        }
    }

    @Override
    protected void setListener() {
        mLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    if (!NetworkUtil.checkNetworkWithFailedToast(getApplicationContext())) {
                        return;
                    }
                    Util.onEvent(LoginActivity.this, getString(R.string.An1_key), getString(R.string.An1_content));
                    login();
                }
            }
        });

        // Any edit hides the error that checkForm set on that field.
        mUsernameET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mUsernameTIL.setErrorEnabled(false);
            }
        });
        mPasswordET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                mPasswordTIL.setErrorEnabled(false);
            }
        });
    }

    /**
     * Username is checked before password, so only the first blank field gets an error and focus.
     * The check uses the untrimmed text.
     */
    private boolean checkForm() {
        if (StringUtil.isBlank(mUsernameET.getText().toString())) {
            mUsernameTIL.setError(getString(R.string.username_can_not_empty));
            mUsernameET.requestFocus();
            return false;
        }

        if (StringUtil.isBlank(mPasswordET.getText().toString())) {
            mPasswordTIL.setError(getString(R.string.password_can_not_empty));
            mPasswordET.requestFocus();
            return false;
        }

        return true;
    }

    private void login() {
        // Trimmed values are sent, while checkForm tested the untrimmed text with isBlank.
        final String username = mUsernameET.getText().toString().trim();
        final String password = mPasswordET.getText().toString().trim();
        mSubscriber = new ErrorSubscriber<User>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // Both enabled and clickable are turned off, so repeated taps can't start a second
                // request while one is running.
                mLoginBtn.setEnabled(false);
                mLoginBtn.setClickable(false);
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                mLoginBtn.setEnabled(true);
                mLoginBtn.setClickable(true);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
                mLoginBtn.setEnabled(true);
                mLoginBtn.setClickable(true);
                // Saved synchronously before MainActivity starts, so the flag is stored before
                // this screen finishes.
                SharedPreferencesUtil.saveDataSync(getApplicationContext(), "is_login", true);
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                // If MainActivity is already in the task, the activities above it are cleared and
                // that instance is reused rather than a new one created.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNext(User user) {
                super.onNext(user);
                // The password typed here is set on the returned user before it is stored. A null
                // user would throw at this call.
                user.setPassword(password);
                App.getInstance().setUser(user);
                CCPAppManager.saveAccount(LoginActivity.this, user);
            }
        };
        HttpManager3.getInstance().login(mSubscriber, username, password);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

}
