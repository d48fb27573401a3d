/*
 * Lets a signed-in user change their password on a form with the old password, a new one and a
 * repeat of it. Text watchers show or hide the two tip labels as the user types. A checkbox
 * switches how all three fields show their text. Pressing reset runs check, which stops at the
 * first failing rule. If every rule passes, resetPwd sends the request. On success the stored
 * password is blanked, push is turned off and the app restarts at the login screen in a fresh
 * task.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SimpleTextWatcher;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CustomEditText;

import com.igexin.sdk.PushManager;

import java.util.regex.Pattern;

import rx.Subscriber;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.old_pwd)
    CustomEditText mOldPwdCET;
    @BindView(R.id.old_tip)
    TextView mOldTipTV;
    @BindView(R.id.new_pwd)
    CustomEditText mNewPwdCET;
    @BindView(R.id.re_new_pwd)
    CustomEditText mReNewPwdCET;
    @BindView(R.id.new_tip)
    TextView mNewTipTV;
    @BindView(R.id.reset)
    Button mResetBtn;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    /**
     * The reset request in flight; resetPwd cancels it before starting another, so repeated taps
     * leave only one live request.
     */
    private Subscriber<Object> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mResetBtn.setOnClickListener(this);
        mOldPwdCET.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The old-password tip is hidden while the field has any text and shows again once
                // it is emptied.
                if (s.length() > 0) {
                    mOldTipTV.setVisibility(View.INVISIBLE);
                } else {
                    mOldTipTV.setVisibility(View.VISIBLE);
                }
            }
        });
        mNewPwdCET.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // This watcher only hides the tip at 8 or more characters; it never shows it
                // again, which is left to the repeat field's watcher and to check.
                if (s.length() >= 8) {
                    mNewTipTV.setVisibility(View.INVISIBLE);
                }
            }
        });
        mReNewPwdCET.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Both fields must reach 8 characters to hide the shared tip; for example 8 in the
                // repeat field but 7 in the new field keeps it visible.
                if (s.length() >= 8 && mNewPwdCET.getEditText().length() >= 8) {
                    mNewTipTV.setVisibility(View.INVISIBLE);
                } else {
                    mNewTipTV.setVisibility(View.VISIBLE);
                }
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mOldPwdCET.showPwd(!isChecked);
                mNewPwdCET.showPwd(!isChecked);
                mReNewPwdCET.showPwd(!isChecked);
                // Both tips are hidden whatever the fields hold, so check shows them again on the
                // next reset press if a rule still fails.
                mOldTipTV.setVisibility(View.INVISIBLE);
                mNewTipTV.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only mResetBtn is registered with this listener in setListener; the toolbar's back
            // arrow has its own listener.
            case R.id.back:
                finish();
                break;
            case R.id.reset:
                if (check()) {
                    resetPwd(mOldPwdCET.getText(), mNewPwdCET.getText());
                }
                break;
        }
    }

    /**
     * The rules run in order and return at the first failure, so only one tip or toast is shown
     * per press. The old password must be non-empty. Both new fields must have at least 8
     * characters. The regex also caps length at 6 to 20, so the accepted length is 8 to 20. Last,
     * the two entries must match. For example "abcd1234" passes, "abcdefgh" fails the pattern as
     * all letters, and a 21-character mix also fails the pattern.
     */
    private boolean check() {
        String old = mOldPwdCET.getText();
        if (TextUtils.isEmpty(old)) {
            mOldTipTV.setVisibility(View.VISIBLE);
            ToastUtil.showShort(this, R.string.input_old_pwd_empty_tip);
            return false;
        }

        String newPwd = mNewPwdCET.getText();
        if (TextUtils.isEmpty(newPwd) || newPwd.length() < 8) {
            mNewTipTV.setVisibility(View.VISIBLE);
            return false;
        }

        String reNewPwd = mReNewPwdCET.getText();
        if (TextUtils.isEmpty(reNewPwd) || reNewPwd.length() < 8) {
            mNewTipTV.setVisibility(View.VISIBLE);
            return false;
        }

        // 密码不能全为数字、全为字母或全为符号
        if (!Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$").matcher(newPwd).matches()) {
            // The same toast covers a type failure and a new password longer than 20 characters.
            ToastUtil.showShort(this, R.string.input_pwd_type_tip);
            return false;
        }

        if (!newPwd.equals(reNewPwd)) {
            ToastUtil.showShort(this, R.string.input_pwd_tip);
            return false;
        }
        return true;
    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task before login opens, so back
     * cannot return to screens from the old session.
     */
    private void startToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void resetPwd(String oldPassword, String newPassword) {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // The activity and the flags true and false are passed to CommonSubscriber; only success
        // is handled here.
        mSubscriber = new CommonSubscriber<Object>(this, true, false) {

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                ToastUtil.showShort(ResetPwdActivity.this, R.string.reset_pwd_success);
                // The password is blanked, in memory and in storage, because it no longer matches
                // the account.
                App.getInstance().getUser_2().setPassword("");
                // Saves the modified user back as the current user, so the blanked password is
                // kept past this screen.
                App.getInstance().setUser(App.getInstance().getUser_2());
                //关闭消息推送
                PushManager.getInstance().turnOffPush(getApplicationContext());
                startToLoginActivity();
            }
        };

        HttpManager.getInstance().resetPwd(mSubscriber, oldPassword, newPassword);
    }

}
