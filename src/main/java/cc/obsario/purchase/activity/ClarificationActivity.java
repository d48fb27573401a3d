/*
 * Runs a clarification form for one package, whose id comes from the intent's "key" extra. After
 * init, requestData(0) loads the clarification record through HttpManager2.saveClarify and fills
 * in the company and supplier names. The user can then attach one file through FileSelectActivity,
 * remove it through deleteFile, and submit a question behind a confirmation dialog with
 * requestData(1). The record kept in mClarify supplies the project, supplier and cid for the later
 * attach and submit steps, and attachment carries the fid. onDestroy hands both subscriber fields
 * to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dialog.CommonDialog;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Clarify;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.DownloadPercentView;
import cc.obsario.purchase.view.MyEditText;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class ClarificationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.company_name)
    CustomEditText mCompanyTV;

    @BindView(R.id.supplier_name)
    CustomTextView supplierNameTV;

    @BindView(R.id.remark)
    MyEditText remarkET;


    @BindView(R.id.attach)
    TextView attachTV;
    @BindView(R.id.attach_list)
    RelativeLayout attachRL;
    @BindView(R.id.icon)
    ImageView iconIV;
    @BindView(R.id.down_view)
    DownloadPercentView downView;
    @BindView(R.id.down_layout)
    FrameLayout downFL;
    @BindView(R.id.size)
    TextView sizeTV;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.arrow)
    ImageView arrowIV;
    @BindView(R.id.divider)
    View divider;

    @BindView(R.id.submit)
    Button submitBtn;

    /**
     * Subscriber for both the initial load and the submit, since both go through requestData. It
     * is replaced on every call.
     */
    private Subscriber<Clarify> mSubscriber;

    /**
     * Subscriber for the attachment delete request made in delete.
     */
    private Subscriber mSaveSubscriber;

    /**
     * Record from the initial load. It is null until the response arrives, and while null the
     * attach button ignores taps.
     */
    private Clarify mClarify;

    /**
     * Package id read from the launching intent. It is sent with every load and submit and passed
     * to the file picker.
     */
    private String packId;

    /**
     * File returned by the picker, or null when nothing is attached. onActivityResult sets it, and
     * a successful delete clears it.
     */
    private Attachment attachment;

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        packId = getIntent().getStringExtra("key");
        attachRL.setBackgroundResource(R.color.white);
        // The load is posted to the toolbar's queue, so the request starts after init has returned
        // rather than inside it.
        mToolbar.post(new Runnable() {
            @Override
            public void run() {
                // Type 0 with no question means "load only"; the response goes to setData.
                requestData(0, null);
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_clarification;
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        attachTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker extras include the project and supplier ids from the loaded record, so
                // tapping before the load finishes does nothing.
                if (mClarify == null) {
                    return;
                }
                // Empties the app-wide map before the picker opens.
                App.getMap().clear();
                Intent intent = new Intent(ClarificationActivity.this, FileSelectActivity.class);
                intent.putExtra("key", 2);
                intent.putExtra("key_ext", 1);
                // Builds the picker's string extras in a fixed order: a literal "6", then the
                // project id, package id and supplier id.
                ArrayList<String> stringExt = new ArrayList<>(0);
                stringExt.add("6");
                stringExt.add(mClarify.getProjectId());
                stringExt.add(packId);
                stringExt.add(mClarify.getSupplierId());
                intent.putStringArrayListExtra("string_key", stringExt);
                intent.putExtra("string_key_ext", 0);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input made only of spaces fails the check below.
                final String question = remarkET.getText().toString().trim();

                if (!check(question)) {
                    return;
                }

                // The question is sent only on confirm. The dialog is dismissed whether or not the
                // user confirms.
                CommonDialog dialog = new CommonDialog(ClarificationActivity.this,
                        0, getString(R.string.clarify_tip), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            requestData(1, question);
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        attachRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the attachment row downloads the attached file with progress shown in
                // downView. It does nothing when no file is attached.
                if (attachment != null) {
                    boolean apply = true;
                    OSUtil.downloadFile(attachment, downView, ClarificationActivity.this, apply);
                }
            }
        });

        arrowIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the attached file on the server by its fid. The row is hidden only after
                // the request succeeds.
                delete(attachment.getFid());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 is used. The returned Attachment replaces
        // any earlier one, and the upload button is swapped for the file row with a delete icon.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            attachment = data.getParcelableExtra("key");
            iconIV.setImageResource(OSUtil.getIcon(attachment.getName()));
            nameTV.setText(attachment.getName());
            arrowIV.setImageResource(R.drawable.icon_entrol_delete);
            attachTV.setVisibility(View.GONE);
            attachRL.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both the load/submit and delete subscribers when the activity is destroyed.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    /**
     * Keeps the record for the attach and submit steps, besides showing the two names.
     */
    private void setData(Clarify clarify) {
        mClarify = clarify;
        mCompanyTV.setText(clarify.getCompName());
        supplierNameTV.setText(clarify.getSuppName());
    }

    /**
     * Returns false and shows a toast when the trimmed question is empty. For example, "   "
     * becomes "" and fails.
     */
    private boolean check(String text) {
        boolean pass = true;
        if (TextUtils.isEmpty(text)) {
            pass = false;
            ToastUtil.showShort(this, R.string.clarify_check_tip, 0);
        }

        return pass;
    }

    /**
     * On success, clears attachment and brings back the upload button, so a later submit sends a
     * null fid.
     */
    private void delete(String fid) {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }

        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);

                attachment = null;
                attachRL.setVisibility(View.GONE);
                attachTV.setVisibility(View.VISIBLE);
            }
        };

        // Session cookies and the user code go with the request.
        String cookies = App.getInstance().getCookies();
        String userId = App.getInstance().getUser_2().getCode();

        HttpManager2.getInstance().deleteFile(mSaveSubscriber, cookies, userId,
                fid);
    }

    /**
     * Type 0 loads the record and type 1 submits the question. On success, type 0 fills the form,
     * while any other type posts Refresh(11) on the default EventBus, shows a toast and closes the
     * screen.
     */
    private void requestData(final int type, String question) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<Clarify>(this, true, true) {
            @Override
            public void onNext(Clarify clarify) {
                super.onNext(clarify);

                if (type == 0) {
                    setData(clarify);
                } else {
                    EventBus.getDefault().post(new Refresh(11));
                    ToastUtil.showShort(ClarificationActivity.this, R.string.commit_success,
                            0);
                    finish();
                }
            }
        };

        String cookies = App.getInstance().getCookies();
        String usersId = App.getInstance().getUser_2().getCode();
        // For a load, cid and fid stay null. On submit, each is filled only if the record or the
        // attachment exists.
        String cid = null;
        String fid = null;
        if (type == 1) {
            if (mClarify != null) {
                cid = mClarify.getCid();
            }

            if (attachment != null) {
                fid = attachment.getFid();
            }
        }
        HttpManager2.getInstance().saveClarify(mSubscriber, cookies, usersId, type, packId, cid,
                question, fid);
    }
}
