/*
 * Shows one pre-trial record, identified by the "key" extra, and lets the user accept it once.
 * init sets up the toolbar and the attachment list, then posts getPreTrial. Its response fills the
 * views through setData and stores the record's type. That type field gates the bottom button,
 * which calls savePreTrial only while the type is 0. A successful save sets the type to 1 and sets
 * RESULT_OK with the list position, so a caller that opened this screen for a result can drop the
 * accepted row.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.PreTrialDetail;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.MyTextView;

import rx.Subscriber;

public class PreTrialDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.notice_name) TextView mNoticeNameTV;
    @BindView(R.id.tender_company) TextView mTenderCompanyTV;
    @BindView(R.id.is_pass) TextView mIsPassTV;
    @BindView(R.id.enroll_info) TextView mEnrollInfoTV;
    @BindView(R.id.result_desc) MyTextView mResultDescTV;
    @BindView(R.id.list) RecyclerView mListRV;
    @BindView(R.id.pre_trial) Button mPreTrialBtn;
    @BindView(R.id.pass_logo) ImageView mPassIV;

    private Subscriber<PreTrialDetail> mSubscriber;
    private Subscriber<String> mSaveSubscriber;
    private AttachmentAdapter mAttachmentAdapter;
    /**
     * Record id read from the launching intent; it is sent with both the load and the save request
     * and passed on to the notice and enroll screens.
     */
    private String billId;
    /**
     * Holds the record's type copied in setData and gates the bottom button; it stays -1 until the
     * first response arrives.
     */
    private int type = -1;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_prequalification_detail;
    }

    @Override protected void init() {
        super.init();
        billId = getIntent().getStringExtra("key");

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(manager);

        mAttachmentAdapter = new AttachmentAdapter(true);
        mListRV.setAdapter(mAttachmentAdapter);

        // Posting to the list view runs the request on a later main-thread pass, after init has
        // returned, rather than inside init itself.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                getPreTrial();
            }
        });
    }

    @Override protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPreTrialBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 0 sends the save request and 1 shows the repeat tip; -1 (not loaded
                // yet) or any other value does nothing.
                if (type == 0) {
                    savePreTrial();
                } else if (type == 1) {
                    ToastUtil.show(PreTrialDetailActivity.this, R.string.pretrial_repeat_tip, 1);
                }
            }
        });

        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
        mNoticeNameTV.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the notice for this record, passing the same id under "key" with "key_ext"
                // set to 1.
                Intent intent = new Intent(PreTrialDetailActivity.this, NoticeDetailActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("key_ext", 1);
                startActivity(intent);
            }
        });
        mEnrollInfoTV.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Opens the enroll screen for the same id, with each of the three extra flags set
                // to 1.
                Intent intent = new Intent(PreTrialDetailActivity.this, TenderEnrollActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("key_ext", 1);
                intent.putExtra("string_key", 1);
                intent.putExtra("string_key_ext", 1);
                startActivity(intent);
            }
        });
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Either subscriber may still be null here, for example when the button was never pressed
        // and no save was sent.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    private void setData(PreTrialDetail detail) {
        // Besides filling the views, this stores the type that the button handler reads later.
        type = detail.getType();
        // Only an ispass value of exactly 1 counts as passed, for both the icon and the yes/no
        // text; 0 or any other value shows the not-passed state.
        mPassIV.setImageResource(detail.getIspass() == 1 ? R.drawable.icon_passed : R.drawable.icon_pass_nor);
        mAttachmentAdapter.setData(detail.getList());
        mNoticeNameTV.setText(detail.getNoticeName());
        mTenderCompanyTV.setText(detail.getCompName());
        mIsPassTV.setText(detail.getIspass() == 1 ? R.string.yes : R.string.no);
        mResultDescTV.setText(detail.getResult());
        // A record that is already accepted (type 1) hides the button, so the repeat tip is
        // reached only after a save made on this screen, because the button stays visible then.
        mPreTrialBtn.setVisibility(detail.getType() == 1 ? View.GONE : View.VISIBLE);
    }

    private void getPreTrial() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<PreTrialDetail>(this, true, true) {
            @Override
            public void onNext(PreTrialDetail detail) {
                super.onNext(detail);
                // A null detail closes the screen instead of leaving the fields empty.
                if (detail != null) {
                    setData(detail);
                } else {
                    finish();
                }
            }
        };
        // Each request here sends the session cookies and the current user's code from the
        // application object, so getUser_2() must return non-null before this runs.
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getPreTrialDetail(mSubscriber, cookies, code, billId);
    }

    private void savePreTrial() {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                // Updates the button in place instead of hiding it; setting type to 1 makes
                // further presses show the repeat tip instead of saving again.
                mPreTrialBtn.setText(R.string.accepted);
                type = 1;
                ToastUtil.show(PreTrialDetailActivity.this, R.string.pretrial_tip, 1);
                Intent intent = new Intent();
                intent.putExtra("key", getIntent().getStringExtra("string_key_ext"));
                // hand the list position back so the caller can remove the accepted item
                intent.putExtra("string_key_ext", getIntent().getIntExtra("string_key_ext", -1));
                // The screen stays open; the caller receives RESULT_OK only when the user leaves
                // this screen.
                setResult(RESULT_OK, intent);
            }
        };
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().savePreTrial(mSaveSubscriber, cookies, code, billId);
    }
}
