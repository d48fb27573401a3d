/*
 * Shows a user's enrollment for a tender bill and lets them enroll, cancel the enrollment, edit a
 * remark and add or remove attachments. init reads the bill id, enrollment state, deadline flag
 * and type from the intent, enables editing only when the deadline flag is 0, and queues
 * getEnrollInfo, whose result fills the form through setData. Attachment picks and deletions build
 * comma-separated id lists in fileIds and deletedFileIds, which saveEnrollInfo sends with the
 * remark; on completion it returns RESULT_OK and finishes. Leaving through back or the toolbar
 * goes through showSaveDialog, which asks before discarding changes.
 */
package cc.obsario.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dialog.CommonDialog;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.EnrollInfo;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

import java.util.ArrayList;

import rx.Subscriber;

public class TenderEnrollActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.title)
    TextView titleTV;

    @BindView(R.id.name)
    CustomEditText nameET;

    @BindView(R.id.remark)
    MyEditText remarkEdit;

    @BindView(R.id.attach)
    CustomTextView attachTV;

    @BindView(R.id.enroll)
    Button enrollBtn;

    @BindView(R.id.cancel)
    Button cancelBtn;

    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLL;

    @BindView(R.id.list)
    RecyclerView mListRV;

    private AttachmentAdapter mAdapter;
    /**
     * Read from the intent: 0 selects the new-enrollment title, and 1 together with timeout 0
     * shows the cancel button.
     */
    private int has; //报名状态
    /**
     * Passed unchanged to the enrollment-info request; saveEnrollInfo's parameter of the same name
     * shadows it and means enroll or cancel instead.
     */
    private int type;
    private int timeout;//0 表示可编辑，未超过报名截止日期
    private String billId;
    private EnrollInfo enrollInfo;

    /**
     * Set once any attachment is added or deleted; showSaveDialog then treats the page as changed
     * even if the list ends up as it was.
     */
    private boolean fileIsModify;
    /**
     * Newly picked attachment ids joined with commas and no trailing comma, e.g. "a" and then
     * "a,b".
     */
    private StringBuilder fileIds = new StringBuilder();
    /**
     * Deleted attachment ids, each followed by a comma, e.g. "a,b,"; saveEnrollInfo strips the
     * final comma before sending.
     */
    private StringBuilder deletedFileIds = new StringBuilder();
    private Subscriber<EnrollInfo> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_tender_enroll;
    }

    @Override
    protected void init() {
        super.init();
        // All later setup depends on these four extras; a missing int extra defaults to 0, which
        // here means editable and not yet enrolled.
        billId = getIntent().getStringExtra("key");
        has = getIntent().getIntExtra("key_ext", 0);
        timeout = getIntent().getIntExtra("string_key", 0);
        type = getIntent().getIntExtra("string_key_ext", 0);

        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        titleTV.setText(has == 0 ? R.string.tender_enroll_title : R.string.enroll_info_title);
        // When timeout is nonzero the form is read-only: the remark can't take focus, there is no
        // upload icon, no buttons are shown and the adapter is not editable.
        remarkEdit.setFocusable(timeout == 0);
        if (timeout == 0) {
            attachTV.setDrawableRight(R.drawable.icon_upload);
        }

        enrollBtn.setVisibility(timeout == 0 ? View.VISIBLE : View.GONE);
        // Cancel needs both an open deadline and an existing enrollment.
        cancelBtn.setVisibility(timeout == 0 && has == 1 ? View.VISIBLE : View.GONE);

        mBottomLL.setVisibility(timeout == 0 ? View.VISIBLE : View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListRV.setLayoutManager(linearLayoutManager);
        mAdapter = new AttachmentAdapter(true);
        mAdapter.setEditable(timeout == 0);
        mListRV.setAdapter(mAdapter);

        // Posting defers the first load to a later pass of the UI thread's message queue, after
        // init has returned.
        enrollBtn.post(new Runnable() {
            @Override
            public void run() {
                getEnrollInfo();
            }
        });
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
        enrollBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Argument 0 means enroll; the cancel dialog passes 1 to cancel the enrollment.
                saveEnrollInfo(0);
                Util.onEvent(TenderEnrollActivity.this, getString(R.string.An2018_03_15_16_KEY), getString(R.string.An2018_03_15_16_KEY));
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonDialog(TenderEnrollActivity.this, 0, getString(R.string.enroll_cancel_tip), new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            saveEnrollInfo(1);
                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });

        attachTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (timeout == 0) {
                    // The shared App map is emptied before picking files; a successful enroll
                    // empties it again.
                    App.getMap().clear();
                    Intent intent = new Intent(TenderEnrollActivity.this, FileSelectActivity.class);
                    intent.putExtra("key", 3);
                    intent.putExtra("key_ext", 9);
                    // Request code 1 is the one onActivityResult checks for returned files.
                    startActivityForResult(intent, 1);
                }
            }
        });

        mAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                // The id must be read before removeIndex; afterwards position would point at the
                // next item or past the end.
                deletedFileIds.append(mAdapter.getItem(position).getFid());
                deletedFileIds.append(",");
                mAdapter.removeIndex(position);
                fileIsModify = true;
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are handled; picked files appear in the list at once
        // but reach the server only as ids when saved.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fileIsModify = true;
            ArrayList<Attachment> fileList = data.getParcelableArrayListExtra("key");
            if (fileList != null && fileList.size() > 0) {
                mAdapter.insert(fileList);
                for (int i = 0; i < fileList.size(); i++) {
                    // A comma goes only between ids, never leading or trailing: "a", then "a,b".
                    if (fileIds.length() > 0) {
                        fileIds.append(",");
                    }
                    fileIds.append(fileList.get(i).getFid());
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        showSaveDialog();
    }

    private Subscriber<String> mSaveSubscriber;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    private void showSaveDialog() {
        String remark = remarkEdit.getText().toString().trim();
        // Finishes directly only when no attachment changed and the trimmed remark equals the
        // loaded one; otherwise confirming finishes without saving, and declining stays on the
        // page.
        if (!fileIsModify && !isModify(remark)) {
            finish();
        } else {
            new CommonDialog(this, 0, getString(R.string.enroll_modify_tip), new CommonDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        finish();
                    }
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private void setData(EnrollInfo data) {
        enrollInfo = data;
        nameET.setText(data.getName());
        remarkEdit.setText(data.getRemark());
        mAdapter.setData(data.getList());
    }

    private boolean isModify(String remark) {
        // A null server remark counts as empty, so a blank field left alone is unchanged; before
        // data has loaded, enrollInfo is null and the remark never counts as modified.
        return enrollInfo != null && !remark.equals(enrollInfo.getRemark() == null ? "" : enrollInfo.getRemark());

    }

    private void getEnrollInfo() {
        // A request still running is unsubscribed so that only the newest response fills the form.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<EnrollInfo>(this, true, true) {
            @Override
            public void onNext(EnrollInfo data) {
                super.onNext(data);
                // A null response closes the page, since there is nothing to show or edit.
                if (data != null) {
                    setData(data);
                } else {
                    finish();
                }
            }
        };
        String cookies = App.getInstance().getCookies();
        String staffCode = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getEnrollInfo(mSubscriber, cookies, staffCode, billId, type);
    }

    private void saveEnrollInfo(final int type) {
        if (mSaveSubscriber != null && !mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        mSaveSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String data) {
                super.onNext(data);
                // type here is the parameter: 0 for enroll, which also empties the shared map, and
                // anything else for cancel, which only changes the toast text.
                if (type == 0) {
                    App.getMap().clear();
                }
                ToastUtil.show(TenderEnrollActivity.this, type == 0 ? R.string.register_success : R.string.cancel_success, 0);
            }

            @Override
            public void onCompleted() {
                // The caller gets RESULT_OK with an empty intent after the request completes, and
                // the page closes.
                super.onCompleted();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        String cookies = App.getInstance().getCookies();
        String staffCode = App.getInstance().getUser_2().getCode();
        String remark = remarkEdit.getText().toString().trim();

        // drop the trailing comma
        String delFileIds = deletedFileIds.toString();
        // Example: "a,b," becomes "a,b"; when nothing was deleted the string is sent as it is,
        // with no substring call.
        delFileIds = TextUtils.isEmpty(delFileIds) ? delFileIds : delFileIds.substring(0, delFileIds.length() - 1);
        // The name field is not sent; only the remark, the enroll/cancel flag and both id lists go
        // with the bill id.
        HttpManager2.getInstance().saveEnrollInfo(mSaveSubscriber, cookies, staffCode, billId, remark, type, fileIds.toString(), delFileIds);
    }
}
