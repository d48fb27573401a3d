/*
 * Collects a phone number and asks the server to send an SMS code to it. init forces a numeric
 * keyboard and opens the soft keyboard. A button click validates the field, showing an inline
 * error for empty or malformed input, and only valid input reaches getSmsMessage. That request's
 * subscriber shows progress and, on status 200, passes the number to
 * InputMessageVerificationCodeActivity.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SimpleTextWatcher;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.ToastUtil;

import rx.Subscriber;

public class GetMessageVerificationCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.phone_number)
    AppCompatEditText mPhoneNumber;
    @BindView(R.id.phone_number_input_layout)
    TextInputLayout mPhoneNumberInputLayout;
    @BindView(R.id.get_message_verification_code)
    Button mGetMessageVerificationCode;
    private Subscriber<HttpResult> mSubscriber;

    @Override
    protected void init() {
        mPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        showSoftInputFromWindow(mPhoneNumber);
    }

    @Override
    protected void setListener() {
        mGetMessageVerificationCode.setOnClickListener(this);
        mPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Any edit clears the inline error from a failed validation, so the message
                // disappears as soon as the user types.
                mPhoneNumberInputLayout.setErrorEnabled(false);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_get_message_verification_code;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_message_verification_code:
                if (TextUtils.isEmpty(mPhoneNumber.getText())) {
                    mPhoneNumberInputLayout.setError(getString(R.string.phone_number_can_not_empty));
                    mPhoneNumber.requestFocus();
                } else if (!TextUtils.isEmpty(mPhoneNumber.getText()) && !MatchUtil.isChinaPhoneLegal(mPhoneNumber.getText().toString())) {
                    // Non-empty text that fails isChinaPhoneLegal gets both a centred toast and an
                    // inline error, and focus returns to the field.
                    ToastUtil.showShort(this, R.string.phone_invalid, Gravity.CENTER);
                    mPhoneNumberInputLayout.setError(getString(R.string.phone_number_wrong_style));
                    mPhoneNumber.requestFocus();
                } else {
                    getSmsMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getSmsMessage() {
        // Kept in a field so onDestroy can hand it to clearSubscriber.
        mSubscriber = new ErrorSubscriber<HttpResult>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showShort(GetMessageVerificationCodeActivity.this,"onError",Gravity.CENTER);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
            }

            @Override
            public void onNext(HttpResult m) {
                super.onNext(m);
                // The message and the status are checked separately. msg "OK" with status 200
                // moves on silently; any other msg with status 200 toasts and still moves on; any
                // other msg with another status only toasts.
                if (!m.getMsg().equals("OK")) {
                    ToastUtil.showShort(GetMessageVerificationCodeActivity.this, m.getMsg(), Gravity.CENTER);
                }
                if (m.getStatus() == 200) {
                    Intent intent = new Intent(GetMessageVerificationCodeActivity.this, InputMessageVerificationCodeActivity.class);
                    Bundle bundle = new Bundle();
                    // The number is read from the field when the response arrives, so text edited
                    // during the request is what gets passed on.
                    bundle.putString("phone_number", mPhoneNumber.getText().toString());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        };
        HttpManager3.getInstance().getSmsMessage(mSubscriber, mPhoneNumber.getText().toString());
    }

    public void showSoftInputFromWindow(AppCompatEditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // ALWAYS_VISIBLE asks for the keyboard when the window gains focus, which pairs with
        // requestFocus above so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is still null if no click ever passed validation.
        clearSubscriber(mSubscriber);
    }


}
