/*
 * Second login step by SMS: shows which number the code went to, runs a 60-second countdown, and
 * once the code view holds a full code calls smsLogin. On success smsLogin stores both tokens and
 * chains into SmsLoginForToken, which fetches the profile, saves it, marks the user logged in and
 * opens MainActivity. When the countdown ends, its label becomes tappable and opens a bottom popup
 * whose resend option calls getSmsMessage; an "OK" reply restarts the countdown. The popup dims
 * the window through lightoff and brightens it through lighton. Each request keeps its subscriber
 * in a field so onDestroy can clear all three.
 */
package cc.obsario.purchase.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager3;
import cc.obsario.purchase.model.HttpResult;
import cc.obsario.purchase.model.SmsLogin;
import cc.obsario.purchase.model.SmsUser;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.SharedPreferencesUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.VerificationCodeView;

import rx.Subscriber;

/**
 * Expects an intent extra named phone_number, used both in the on-screen text and in every SMS
 * request made here.
 */
public class InputMessageVerificationCodeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.phone_information)
    AppCompatTextView mPhoneInformation;
    @BindView(R.id.verificationCodeView)
    VerificationCodeView mVerificationCodeView;
    @BindView(R.id.count_down)
    AppCompatTextView mCountDown;
    @BindView(R.id.login_another_way)
    AppCompatTextView mLoginAnotherWay;
    /**
     * Read once in init; without the extra it is null, so the text shows "null" and null is passed
     * to the SMS calls.
     */
    private String phone_number;
    /**
     * Created together with popupWindow on first use in initPopupWindow and reused afterwards; the
     * null check on popupWindow guards both.
     */
    private View popupView;
    private PopupWindow popupWindow;
    /**
     * Slide-in played on popupView each time the popup is shown.
     */
    private TranslateAnimation animation;
    /**
     * Each of these three fields holds the latest subscriber for its request and is replaced on
     * every call; onDestroy hands all three to clearSubscriber.
     */
    private Subscriber<SmsLogin> mSubscriber;
    private Subscriber<SmsUser> subscriberUser;
    private Subscriber<HttpResult> mSubscriberCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before init and setListener, because both touch them.
        ButterKnife.bind(this);
        init();
        setListener();
    }

    @Override
    protected void init() {
        phone_number = getIntent().getStringExtra("phone_number");
        mTitle.setText("返回");
        // The countdown starts at once, so the resend popup cannot be reached during the first 60
        // seconds.
        countDown();
        String str1 = "我们已向" + phone_number + "发送验证短信,请查看短信并输入验证码";
        // The highlighted span is 4 to 15; the prefix 我们已向 is four characters, so the span starts
        // at the number, and for an 11-digit number it ends at 4 + 11 = 15, right after it.
        mPhoneInformation.setText(StringUtil.changeTextColor(this, str1, R.color.bg_red, 4, 15));
    }


    private void initPopupWindow() {
        // Hides the keyboard opened for the code view before the bottom popup appears.
        hideKeyboard(mVerificationCodeView);
        // The popup, its listeners and its animation are built only on the first call.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.item_message_popupwindow, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            // Of the two background calls, this fully transparent ColorDrawable(0) is the one left
            // in place.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(false);
            // Moves from one full popup height below its final place (Y goes from 1.0 to 0.0 of
            // its own size) up to that place, speeding up, over 200 ms.
            animation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(200);

            popupView.findViewById(R.id.tv_regain_message).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // dismiss fires the dismiss listener, which calls lighton, before the resend
                    // request starts.
                    lightoff();
                    popupWindow.dismiss();
                    getSmsMessage();
                }
            });

            popupView.findViewById(R.id.cancel_regain).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    lighton();
                    popupWindow.dismiss();
                }
            });
        }
        // A popup that is still showing is closed and the window brightened first, so
        // showAtLocation below acts on a closed popup.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            lighton();
        }

        // Anchored to the bottom of the activity's root layout and stretched to full width by
        // MATCH_PARENT.
        popupWindow.showAtLocation((View) findViewById(R.id.activity_input_message_verification_code), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
        // Dimming happens after the popup is shown; every later dismiss brightens again through
        // the listener.
        lightoff();
    }

    /**
     * Asks the server to send a new code to phone_number. Only a reply whose msg is exactly "OK"
     * restarts the countdown and rewrites the info text; any other msg is shown as a toast, and
     * the label keeps its finished text, so the popup can be opened again.
     */
    private void getSmsMessage() {
        mSubscriberCode = new ErrorSubscriber<HttpResult>(this) {
            @Override
            public void onStart() {
                super.onStart();
                // The progress dialog opened here is closed on both the error path and the
                // completion path.
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showShort(InputMessageVerificationCodeActivity.this, "onError", Gravity.CENTER);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
            }

            @Override
            public void onNext(HttpResult s) {
                super.onNext(s);
                if (s.getMsg().equals("OK")) {
                    // Starts a fresh 60-second timer; the earlier one has already finished, since
                    // the popup only opens once the label shows the finished text.
                    countDown();
                    String str1 = "我们已向" + phone_number + "发送验证短信,请查看短信并输入验证码";
                    mPhoneInformation.setText(StringUtil.changeTextColor(InputMessageVerificationCodeActivity.this, str1, R.color.bg_red, 4, 15));
                } else {
                    ToastUtil.showShort(InputMessageVerificationCodeActivity.this, s.getMsg(), Gravity.CENTER);
                }
            }
        };
        HttpManager3.getInstance().getSmsMessage(mSubscriberCode, phone_number);
    }

    /**
     * Focuses the view, then asks the input method to show its keyboard for it; does nothing if
     * the service is unavailable.
     */
    public static void showKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            view.requestFocus();
            manager.showSoftInput(view, 0);
        }
    }

    /**
     * Closes the keyboard attached to the view's window, which is found by its window token.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Flips the keyboard between shown and hidden; the view only supplies a Context for the input
     * service.
     */
    public static void toggleSoftInput(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.toggleSoftInput(0, 0);
        }
    }

    //隐藏软键盘
    public void hideSoftKeyboard() {
        // Goes through toggleSoftInput with HIDE_NOT_ALWAYS as the hide flag, using the
        // application context's input service.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Dims the whole activity window to 60% opacity while the popup is up; lighton sets it back to
     * 1.0.
     */
    private void lightoff() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
    }

    private void lighton() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
    }

    private void countDown() {
        // Runs for 60,000 ms with a tick every 1000 ms; each call creates and starts a new timer
        // that no field keeps.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the part below one second, for example 42,300 ms gives
                // 42.
                String str = "接收短信大概需要" + millisUntilFinished / 1000 + "秒";
                mCountDown.setTextColor(getResources().getColor(R.color.normal_text_color));
                // With 42 left, str is the 8-character prefix plus "42" plus 秒, length 11, so the
                // span 8 to 10 covers just the digits.
                mCountDown.setText(StringUtil.changeTextColor(InputMessageVerificationCodeActivity.this, str, R.color.bg_red, 8, str.length() - 1));

            }

            @Override
            public void onFinish() {
                mCountDown.setTextColor(getResources().getColor(R.color.bg_red));
                // onClick compares against this exact text to decide whether a tap opens the
                // resend popup, so the two strings must stay identical.
                mCountDown.setText("收不到短信验证码?");
            }
        }.start();
    }

    @Override
    protected void setListener() {
        // Once the code view holds a full code, the keyboard is hidden and the login request goes
        // out at once; the incomplete callback does nothing.
        mVerificationCodeView.setOnVerificationCodeCompleteListener(new VerificationCodeView.OnVerificationCodeCompleteListener() {
            @Override
            public void verificationCodeComplete(String code) {
                hideSoftKeyboard();
                smsLogin(phone_number, code);
            }

            @Override
            public void verificationCodeIncomplete(String code) {

            }
        });

        // All three clicks go to onClick, which dispatches on view id.
        mBack.setOnClickListener(this);
        mLoginAnotherWay.setOnClickListener(this);
        mCountDown.setOnClickListener(this);
    }

    /**
     * First login step: checks the code. On error the input is cleared for a fresh try. On success
     * both tokens are stored on App, then the profile is fetched with the obsario token.
     */
    private void smsLogin(String phone_namber, String sms_code) {
        mSubscriber = new ErrorSubscriber<SmsLogin>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissDialog();
                ToastUtil.showShort(InputMessageVerificationCodeActivity.this, "输入验证码有误,请重新输入", Gravity.CENTER);
                mVerificationCodeView.setInputData("");
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
            }

            @Override
            public void onNext(SmsLogin smsLogin) {
                super.onNext(smsLogin);
                App.getInstance().setCRRCToken(smsLogin.getData().getObsarioToken());
                App.getInstance().setCookies(smsLogin.getData().getEcToken());
                // The profile request receives the same obsario token that was just stored on App.
                SmsLoginForToken(smsLogin.getData().getObsarioToken());
            }
        };
        HttpManager3.getInstance().smsLogin(mSubscriber, phone_namber, sms_code);
    }

    /**
     * Fetches the profile for the given token and copies it into a User kept by App and
     * CCPAppManager. Only onCompleted, which RxJava calls after a successful stream, marks the
     * session logged in and leaves for MainActivity; on error a toast appears and this screen
     * stays.
     */
    private void SmsLoginForToken(String obsarioToken) {
        subscriberUser = new ErrorSubscriber<SmsUser>(this) {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtil.showShort(InputMessageVerificationCodeActivity.this, "onError", Gravity.CENTER);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                dismissDialog();
                // is_login is written before MainActivity is started.
                SharedPreferencesUtil.saveDataSync(getApplicationContext(), "is_login", true);
                Intent intent = new Intent(InputMessageVerificationCodeActivity.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
                // everything above it instead of stacking a new one; this screen is then finished
                // as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                InputMessageVerificationCodeActivity.this.finish();
            }

            @Override
            public void onNext(SmsUser user) {
                super.onNext(user);
                // Copies the profile fields one by one; role comes from getJuese and shopId from
                // getSellerId.
                User user1 = new User();
                user1.setId(user.getData().getUserId());
                user1.setUsername(user.getData().getName());
                user1.setCompanyName(user.getData().getCompanyName());
                user1.setRole(user.getData().getJuese());
                user1.setStatus(user.getData().getStatus());
                user1.setShopId(user.getData().getSellerId());
                user1.setCode(user.getData().getCode());
                user1.setImgBasePath(user.getData().getImgBasePath());
                user1.setSellerLevel(user.getData().getSellerLevel());
                // 主动调用保存用户
                App.getInstance().setUser(user1);

                // The same User is also handed to CCPAppManager.saveAccount after being set on
                // App.
                CCPAppManager.saveAccount(InputMessageVerificationCodeActivity.this, user1);
            }
        };
        HttpManager3.getInstance().personalInfo(subscriberUser, obsarioToken);
    }

    @Override
    public void onClick(View view) {
        // Back closes this screen; the other-login link opens LoginActivity on top without
        // finishing this one. The countdown label acts only once its text equals the finished
        // text, so taps during the countdown fall through the switch with no effect.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login_another_way:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.count_down:
                if (mCountDown.getText().toString().equals("收不到短信验证码?")) {
                    initPopupWindow();
                    break;
                }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any of the three subscribers may still be null if its request never ran.
        clearSubscriber(mSubscriber, subscriberUser, mSubscriberCode);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_input_message_verification_code;
    }
}
