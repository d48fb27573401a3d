/*
 * Screen for composing a notice to supplier recipients. Recipients become tokens in a completion
 * view, either picked from ContactsListActivity or typed with help from a quick-search list backed
 * by the local supplier table. Attachments come from a bottom dialog and fill a non-scrolling
 * list, and the subject is filled from an attachment name unless the user typed one. On send, the
 * form is checked, turned into SendNotice JSON and posted through HttpManager, and the screen
 * closes on success. mKey carries the current search text from the text watcher to the
 * quick-search click handler.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.QuickSearchAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.SendNotice;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ContactsCompletionView;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.tokenautocomplete.TokenCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class CreateEmailActivity extends BaseActivity implements TokenCompleteTextView.TokenListener<Contacts> {
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.confirmed)
    TextView mSendTV;
    @BindView(R.id.recipient)
    ContactsCompletionView mRecipientEV;
    @BindView(R.id.subject)
    EditText mSubjectET;
    @BindView(R.id.content_edit)
    EditText mContentET;
    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.quick_search)
    RecyclerView mQuickList;
    /**
     * Request code for the contacts picker; onActivityResult only handles results that carry this
     * code and RESULT_OK.
     */
    private static final int CONTACTS_CODE = 1;
    private AttachmentAdapter mAdapter;
    /**
     * Subscriber of the most recent send request, replaced on every requestData call.
     */
    private Subscriber<String> mSubscriber;
    /**
     * Created on the first attach tap and reused on later taps.
     */
    private UploadFileBottomDialogFragment dialog;
    private QuickSearchAdapter mQuickAdapter;
    /**
     * Recipient search text with commas removed, set in afterTextChanged; the quick-search click
     * handler deletes this many trailing characters from the field.
     */
    private String mKey;

    @Override
    protected void init() {
        // Sets up the recipient tokens (caps, collapsing, duplicates refused, a tap selects a
        // token), the editable attachment list and a vertical quick-search list with thin
        // dividers.
        super.init();
        mTitleTV.setText(R.string.create_email_title);
        mSendTV.setText(R.string.send);
        mSendTV.setVisibility(View.VISIBLE);
        mRecipientEV.setAllCaps(true);
        mRecipientEV.allowCollapse(true);
        mRecipientEV.allowDuplicates(false);
        mRecipientEV.setTokenListener(this);
        mRecipientEV.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        mAdapter = new AttachmentAdapter(false);
        mAdapter.setEditable(true);
        // Uses a manager that refuses vertical scrolling, so the attachment list does not scroll
        // by itself.
        setLayoutManager(mListRV);
        mListRV.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mQuickList.setLayoutManager(layoutManager);
        HorizontalDividerItemDecoration horizontalDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_0_5)
                .build();
        mQuickList.addItemDecoration(horizontalDecoration);
        mQuickAdapter = new QuickSearchAdapter();
        mQuickList.setAdapter(mQuickAdapter);
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the soft keyboard before finishing so it does not stay open over the
                // previous screen.
                KeyBoardUtil.closeKeyboard(mContentET, CreateEmailActivity.this);
                finish();
            }
        });
        mRecipientEV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the recipient field turns collapsing back on.
                mRecipientEV.allowCollapse(true);
            }
        });
        mAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                // Runs before removeIndex, so isInputObject still sees the deleted name. If the
                // subject was not typed by hand, it becomes the name at index 1, or "" when one
                // attachment is left. Example: [a.pdf, b.doc] with subject "a.pdf" and position 0
                // deleted gives subject "b.doc".
                if (!isInputObject()) {
                    if (mAdapter.getList().size() > 1) {
                        mSubjectET.setText(mAdapter.getList().get(1).getName());
                    } else {
                        mSubjectET.setText("");
                    }
                }
                mAdapter.removeIndex(position);
            }
        });

        mRecipientEV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0 && null != mRecipientEV.getText()) {
                    // The search key is the whole field text, trimmed, with every comma removed.
                    mKey = mRecipientEV.getText().toString().trim();
                    mKey = mKey.replaceAll(",", "").trim();
                    if (!TextUtils.isEmpty(mKey)) {
                        // Old suggestions are cleared, and only a non-empty match for the
                        // logged-in user's id and the key makes the list visible.
                        mQuickAdapter.clearData();
                        User user = App.getInstance().getUser_2();
                        List<Supplier> list = SupplierDaoService.getInstance().getSupplierByKey(user.getId(), mKey);
                        if (list != null && list.size() > 0) {
                            mQuickAdapter.setData(list);
                            mQuickList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // An empty key or an empty field hides the suggestion list.
                        mQuickList.setVisibility(View.GONE);
                    }
                } else {
                    mQuickList.setVisibility(View.GONE);
                }
            }
        });

        mQuickAdapter.setOnItemClickListener(new QuickSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Long id) {
                // Looks up the supplier by id and adds it as a token holding only its code and
                // name.
                mQuickList.setVisibility(View.GONE);
                List<Supplier> temp = SupplierDaoService.getInstance().getSupplierById(id);
                if (temp != null && temp.size() > 0) {
                    Contacts contacts = new Contacts();
                    contacts.setCompanyCode(temp.get(0).getSupplierCode());
                    contacts.setCompanyName(temp.get(0).getSupplierName());
                    mRecipientEV.addObject(contacts);
                    // Deletes the last mKey.length() characters of the text as it stands after the
                    // token was added. Example: a length of 20 and mKey "abc" delete the range 17
                    // to 20.
                    int start = mRecipientEV.getText().toString().length();
                    start = start - mKey.length();
                    mRecipientEV.getText().delete(start, start + mKey.length());
                    mQuickList.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_create_email;
    }

    @OnClick({R.id.confirmed, R.id.add, R.id.attach})
    public void onClick(View view) {
        switch (view.getId()) {
            // Send runs only when check passes, then builds the JSON and posts it.
            case R.id.confirmed:
                if (check()) {
                    String data = getData();
                    requestData(data);
                }
                break;
            case R.id.add:
                Intent intent = new Intent(this, ContactsListActivity.class);
                // Opens the contacts picker; its selection arrives in onActivityResult under
                // CONTACTS_CODE.
                startActivityForResult(intent, CONTACTS_CODE);
                break;
            case R.id.attach:
                // Closes the keyboard for both fields, then shows the attachment dialog 500 ms
                // later on this thread's handler.
                KeyBoardUtil.closeKeyboard(mContentET, this);
                KeyBoardUtil.closeKeyboard(mSubjectET, this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBottomDialog();
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CONTACTS_CODE) {
            // The picked list comes under the "key" extra. Each entry is copied into a new
            // Contacts with only company code and name, then all of them are added as tokens at
            // once.
            List<Contacts> result = data.getParcelableArrayListExtra("key");
            ArrayList<Contacts> temp = new ArrayList<>();
            for (Contacts contacts : result) {
                Contacts contacts1 = new Contacts();
                contacts1.setCompanyCode(contacts.getCompanyCode());
                contacts1.setCompanyName(contacts.getCompanyName());
                temp.add(contacts1);
            }
            mRecipientEV.addDatas(temp);
        }
    }

    /**
     * 主题是否为手动输入（而非附件名）
     */
    private boolean isInputObject() {
        // An empty subject counts as not typed, and a subject equal to any attachment name counts
        // as auto-filled. Only other text returns true.
        String subject = mSubjectET.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            return false;
        }
        for (Attachment attachment : mAdapter.getList()) {
            if (attachment.getName().equals(subject)) {
                return false;
            }
        }
        return true;
    }

    private boolean check() {
        // Stops at the first failure with a centered toast. There must be at least one recipient
        // token, and then at least one of trimmed subject, trimmed content or an attachment.
        if (mRecipientEV.getObjects() == null || mRecipientEV.getObjects().size() == 0) {
            ToastUtil.showShort(CreateEmailActivity.this, R.string.recevier_empty, Gravity.CENTER);
            return false;
        }
        String object = mSubjectET.getText().toString().trim();
        String content = mContentET.getText().toString().trim();
        boolean condition = TextUtils.isEmpty(object) && TextUtils.isEmpty(content) && mAdapter.getItemCount() <= 0 ? true : false;
        if (condition) {
            ToastUtil.showShort(CreateEmailActivity.this, "附件、主题、正文，三者至少有一项不能为空", Gravity.CENTER);
            return false;
        }
        return true;
    }


    @Override
    public void onTokenAdded(Contacts token) {

    }

    @Override
    public void onTokenRemoved(Contacts token) {
    }

    public String getCode() {
        // Joins the recipients' company codes with commas and drops the trailing comma. Codes A1
        // and B2 give "A1,B2", and no recipients give null.
        StringBuilder builder = new StringBuilder();
        List<Contacts> list = mRecipientEV.getObjects();
        for (Contacts contacts : list) {
            builder.append(contacts.getCompanyCode());
            builder.append(",");
        }
        String code = builder.toString();
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        return code.substring(0, code.length() - 1);
    }

    /**
     * 文件选择
     */
    private void setFiles(ArrayList<Attachment> files) {

        // A null or empty selection leaves the adapter untouched; otherwise the files go to the
        // adapter through setList.
        if (null != files && files.size() > 0) {
            mAdapter.setList(files);
        }
        // An empty subject is filled with the first attachment's name, which isInputObject then
        // treats as not typed by hand.
        if (TextUtils.isEmpty(mSubjectET.getText()) && mAdapter.getItemCount() > 0) {
            mSubjectET.setText(mAdapter.getItem(0).getName());
        }
    }

    private void setLayoutManager(RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(manager);
    }

    /**
     * 弹起选择对话框
     */
    private void showBottomDialog() {
        // The dialog and its "key" argument of 9 are set up once, while the listener is set again
        // on every call.
        if (null == dialog) {
            dialog = new UploadFileBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            dialog.setArguments(bundle);
        }
        dialog.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> files) {
                setFiles(files);
            }
        });
        // The dialog cannot be dismissed by back press or an outside tap, and it is only shown
        // when it is not already added, so repeated taps do not stack it.
        dialog.setCancelable(false);
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "dialog");
        }
    }

    private String getData() {
        // Receiver codes, trimmed content and subject, and the attachment list are filled in,
        // while pid, noticeId and receiver are sent as empty strings. fastjson serializes the
        // result.
        SendNotice notice = new SendNotice();
        notice.setReceiverCode(getCode());
        notice.setContent(mContentET.getText().toString().trim());
        notice.setSubject(mSubjectET.getText().toString().trim());
        notice.setPid("");
        notice.setNoticeId("");
        notice.setReceiver("");
        notice.setAttachs(mAdapter.getList());
        String result = JSON.toJSONString(notice);
        return result;
    }

    private void requestData(String data) {
        if (null != mSubscriber && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // On a successful response it shows a centered success toast and closes the screen.
        mSubscriber = new CommonSubscriber<String>(this, true, false) {

            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(CreateEmailActivity.this, R.string.send_success, Gravity.CENTER);
                finish();
            }
        };
        // The id of the logged-in user from App is sent as a string along with the notice JSON.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendNotice(mSubscriber, String.valueOf(userId), data);
    }
}
