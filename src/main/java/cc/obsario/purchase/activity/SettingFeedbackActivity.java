/*
 * Shows a feedback form with content, email and phone fields. On submit it checks the three fields
 * in that order and sends the trimmed values through HttpManager.feedback, using a subscriber kept
 * in mSubscriber. From onStart until the request completes or fails, the submit button is disabled
 * and a progress dialog is shown. A successful response opens a confirmation dialog that cannot be
 * cancelled; its confirm button closes the screen. The subscriber is passed to clearSubscriber in
 * onDestroy.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.util.StringUtil;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import rx.Subscriber;

public class SettingFeedbackActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBackIBtn;

    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.content)
    AppCompatEditText mContentET;

    @BindView(R.id.email)
    AppCompatEditText mEmailET;

    @BindView(R.id.phone)
    AppCompatEditText mPhoneET;

    @BindView(R.id.submit)
    AppCompatButton mSubmitBtn;

    /**
     * Replaced on each submit and handed to clearSubscriber in onDestroy, so it always refers to
     * the latest request.
     */
    private Subscriber<Object> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_setting_feedback;
    }

    @Override
    protected void init() {
        // TAG takes the same localized string as the visible title.
        TAG = getString(R.string.feedback);
        mTitleTV.setText(R.string.feedback);
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Lets the multi-line content field scroll inside a scrolling parent. On each touch the
        // parent is told not to intercept, and that request is released on ACTION_UP. Returning
        // false leaves the event to the field's normal handling, so focus and cursor placement
        // keep working.
        mContentET.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view.getId() == R.id.content) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Masking with ACTION_MASK removes the pointer index bits that getAction can
                    // carry, so only the action code is compared with ACTION_UP.
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = mContentET.getText().toString().trim();

                // Checks stop at the first failure, which takes focus and shows its error. For
                // example, content that is 9 characters long after trimming fails here, and email
                // is never checked. The limit 10 is also passed as the message's format argument.
                if (content.length() < 10) {
                    mContentET.requestFocus();
                    mContentET.setError(getString(R.string.error_feedback_content_length, 10));
                    return;
                }

                String email = mEmailET.getText().toString().trim();
                if (!StringUtil.isEmail(email)) {
                    mEmailET.requestFocus();
                    mEmailET.setError(getString(R.string.error_feedback_email));
                    return;
                }

                String phone = mPhoneET.getText().toString().trim();
                if (!StringUtil.isPhoneNumber(phone)) {
                    mPhoneET.requestFocus();
                    mPhoneET.setError(getString(R.string.error_feedback_phone));
                    return;
                }

                // Reached only when content, email and phone all pass their checks.
                feedback(content, email, phone);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void feedback(String content, String email, String phone) {
        if ((mSubscriber != null) && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<Object>(this) {

            @Override
            public void onStart() {
                // Both clickable and enabled are switched off, so the button cannot send a second
                // request while one is pending, and it looks disabled.
                mSubmitBtn.setClickable(false);
                mSubmitBtn.setEnabled(false);
                showDialog();
            }

            @Override
            public void onCompleted() {
                dismissDialog();
                mSubmitBtn.setClickable(true);
                mSubmitBtn.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                mSubmitBtn.setClickable(true);
                mSubmitBtn.setEnabled(true);
                // The base error handling runs last, after the dialog is dismissed and the button
                // is usable again.
                super.onError(e);
            }

            @Override
            public void onNext(Object o) {
                super.onNext(o);
                // Because the dialog cannot be cancelled, its confirm button is the only way out,
                // and it finishes the activity.
                new MaterialDialog.Builder(SettingFeedbackActivity.this)
                        .cancelable(false)
                        .title(R.string.prompt)
                        .content(R.string.feedback_success)
                        .positiveText(R.string.confirm)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                finish();
                            }
                        })
                        .show();
            }
        };
        // The request is started with mSubscriber, so the callbacks above drive the button and
        // dialog state.
        HttpManager.getInstance().feedback(mSubscriber, content, email, phone);
    }
}
