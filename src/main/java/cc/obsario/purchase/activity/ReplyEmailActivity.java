/*
 * Composes a reply to a received notice and sends it. init reads a MailDetail from the "key"
 * intent extra and fixes the recipient to the original sender. It also fills in the quoted history
 * and a prefilled subject. The attach button opens UploadFileBottomDialogFragment, and the files
 * chosen there fill the editable attachment list. On send, check requires a subject, body or
 * attachment, getData turns a SendNotice into JSON with fastjson, and requestData posts it through
 * HttpManager, closing the screen with RESULT_OK on success.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.UploadFileBottomDialogFragment;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.Contacts;
import cc.obsario.purchase.model.MailDetail;
import cc.obsario.purchase.model.SendNotice;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ContactsCompletionView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

import rx.Subscriber;

public class ReplyEmailActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton back;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.confirmed)
    TextView mReplyTV;
    @BindView(R.id.recipient)
    ContactsCompletionView recipient;
    @BindView(R.id.subject)
    EditText subjectET;
    @BindView(R.id.attach)
    ImageView attachIV;
    @BindView(R.id.content_edit)
    EditText contentET;
    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.history_desc)
    TextView historyDescTV;
    @BindView(R.id.sender)
    TextView senderTV;
    @BindView(R.id.receiver)
    TextView receiverTV;
    @BindView(R.id.date)
    TextView dateTV;
    @BindView(R.id.attach_desc)
    TextView attachDescTV;
    @BindView(R.id.history_content)
    TextView historyContentTV;
    /**
     * The notice being answered. init reads its sender, receiver, time, subject and attachments,
     * and getData reads it again when building the reply.
     */
    private MailDetail mailDetail;
    private Subscriber<String> mSubscriber;
    private AttachmentAdapter mAdapter;
    /**
     * Kept across opens, so the same dialog instance is shown again instead of being rebuilt.
     */
    private UploadFileBottomDialogFragment dialog;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_reply_email;
    }

    @Override
    protected void init() {
        super.init();
        mailDetail = getIntent().getParcelableExtra("key");
        mReplyTV.setVisibility(View.VISIBLE);
        mReplyTV.setText(R.string.send);
        mTitleTV.setText(R.string.reply_email_title);
        mAdapter = new AttachmentAdapter(false);
        mAdapter.setEditable(true);
        setLayoutManager(mListRV);
        mListRV.setAdapter(mAdapter);

        // When the send time is empty, only the label is shown.
        dateTV.setText("时间: " + (TextUtils.isEmpty(mailDetail.
                getNotice().getSendTime()) ? "" : mailDetail.getNotice().getSendTime()));
        // The original sender becomes the only recipient, and the field is disabled so it cannot
        // change. getData reads this first object as the receiver code.
        Contacts contacts = new Contacts();
        contacts.setCompanyCode(mailDetail.getNotice().getSenderCode());
        contacts.setCompanyName(mailDetail.getNotice().getSenderName());

        recipient.addObject(contacts);
        recipient.setEnabled(false);
        senderTV.setText("发件人: " + mailDetail.getNotice().getSenderName());
        receiverTV.setText("收件人: " + mailDetail.getReceiver().getReceiverName());
        // The subject starts as a reply prefix plus the original subject.
        subjectET.setText("回复: " + mailDetail.getNotice().getSubject());
        Log.e("......................", mailDetail.toString());
        // The summary shows the attachment count and only the first name. For example, files
        // a.pdf, b.pdf and c.pdf give 3 and [a.pdf].
        if (mailDetail.getAttachments() != null && mailDetail.getAttachments().size() > 0) {
            attachDescTV.setText("附件: " + mailDetail.getAttachments().size() + "个[" +
                    mailDetail.getAttachments().get(0).getName() + "]");
        } else {
            attachDescTV.setText("附件: 无附件");
        }
        historyContentTV.setText(Html.fromHtml(mailDetail.getNotice().getContent()));
    }

    @Override
    protected void setListener() {
        // If the subject equals an attachment name, a delete replaces it with the name at index 1,
        // read before removeIndex runs, or clears it when only one entry remains. Example:
        // deleting a from [a, b] while the subject is a leaves b as the subject. A subject the
        // user typed is kept.
        mAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                if (!isInputObject()) {
                    if (mAdapter.getList().size() > 1) {
                        subjectET.setText(mAdapter.getList().get(1).getName());
                    } else {
                        subjectET.setText("");
                    }
                }
                mAdapter.removeIndex(position);
            }
        });
    }

    @OnClick({R.id.confirmed, R.id.attach, R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmed:
                if (check()) {
                    String data = getData();
                    requestData(data);
                }
                break;
            case R.id.attach:
                // The keyboard is closed for both editors, and the dialog waits 500 ms before
                // opening.
                KeyBoardUtil.closeKeyboard(contentET, this);
                KeyBoardUtil.closeKeyboard(subjectET, this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showBottomDialog();
                    }
                }, 500);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Returns false when the trimmed subject exactly equals any attachment name. Returns true when
     * it matches none, or when the list is empty.
     */
    private boolean isInputObject() {
        String test = subjectET.getText().toString().trim();
        for (Attachment a : mAdapter.getList()) {
            if (a.getName().equals(test)) {
                return false;
            }

        }
        return true;
    }

    /**
     * Sending is blocked only when all three are empty. For example, a blank subject and body with
     * one attachment passes, and a toast names the three fields when it fails.
     */
    private boolean check() {
        String name = subjectET.getText().toString().trim();
        String content = contentET.getText().toString().trim();
        boolean isEmpty = TextUtils.isEmpty(name) && TextUtils.isEmpty(content) && mAdapter.getItemCount() <= 0;
        if (isEmpty) {
            ToastUtil.showShort(this, "附件、主题、正文，三者至少有一项不能为空", Gravity.CENTER);
            return false;
        }
        return true;
    }

    /**
     * Argument 9 is set only when the dialog is first created, while the listener is set again on
     * every open. setCancelable(false) stops back presses and outside taps from dismissing it, and
     * isAdded prevents showing it twice.
     */
    private void showBottomDialog() {
        if (dialog == null) {
            dialog = new UploadFileBottomDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("key", 9);
            dialog.setArguments(bundle);
        }
        dialog.setOnDataChangeListener(new UploadFileBottomDialogFragment.OnDataChangeListener() {
            @Override
            public void onDataChange(ArrayList<Attachment> fileList) {
                setFiles(fileList);
            }
        });
        dialog.setCancelable(false);
        if (!dialog.isAdded())
            dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * A null or empty selection leaves the current list as it is. The first file's name fills the
     * subject only when the subject is empty.
     */
    private void setFiles(ArrayList<Attachment> fileList) {
        if (fileList != null && fileList.size() > 0) {
            mAdapter.setList(fileList);
        }
        if (TextUtils.isEmpty(subjectET.getText()) && fileList != null && fileList.size() > 0) {
            subjectET.setText(fileList.get(0).getName());
        }
    }

    /**
     * Vertical scrolling is disabled, so the attachment list does not scroll by itself.
     */
    private void setLayoutManager(RecyclerView rv) {
        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    /**
     * The reply links back through pid, taken from the receiver's notice id, and is addressed to
     * the original sender. The notice id is sent empty, and the attachments are the adapter's
     * current list.
     */
    private String getData() {
        SendNotice notice = new SendNotice();
        notice.setReceiverCode(recipient.getObjects().get(0).getCompanyCode());
        notice.setContent(contentET.getText().toString().trim());
        notice.setSubject(subjectET.getText().toString().trim());
        notice.setPid(mailDetail.getReceiver().getNoticeId());
        notice.setReceiver(mailDetail.getNotice().getSender());
        notice.setNoticeId("");

        notice.setAttachs(mAdapter.getList());

        return JSON.toJSONString(notice);
    }

    private void requestData(String data) {

        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // On success a toast confirms the send, RESULT_OK goes to the caller and the screen
        // closes. The id from App's getUser_2 is sent as a string along with the JSON.
        mSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.showShort(ReplyEmailActivity.this, R.string.send_success, Gravity.CENTER);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendNotice(mSubscriber, String.valueOf(userId), data);
    }

}
