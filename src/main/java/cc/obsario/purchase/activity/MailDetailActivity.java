/*
 * Shows one mail and lets the user reply to it or delete it. init reads the notice id, receive id
 * and sent flag from the launching intent, and it may mark the mail read locally. It then prepares
 * the attachment list and posts getMailDetail, whose result setData spreads over the header, body,
 * date and attachments. Reply opens ReplyEmailActivity for a result and hides itself once that
 * succeeds; delete picks the buyer or supplier endpoint by the user's role, then finishes. Both
 * request subscribers live in fields so onDestroy can hand them to clearSubscriber.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.MailDetail;
import cc.obsario.purchase.model.Receiver;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CharAvatarView;

import rx.Subscriber;

public class MailDetailActivity extends BaseActivity {

    @BindView(R.id.list)//附件列表
            RecyclerView mMailRV;

    @BindView(R.id.back)//返回
            ImageButton mBackIBtn;

    @BindView(R.id.title)//标题
            TextView mTitleTV;

    @BindView(R.id.clear)//删除
            ImageView mDeleteIV;


    @BindView(R.id.reply)//回复
            TextView mReplayTV;

    @BindView(R.id.icon)//头像
            CharAvatarView icon;

    @BindView(R.id.name)//收信人或发信人名字
            TextView mailName;

    @BindView(R.id.notify)//标题
            TextView notify;

    @BindView(R.id.time)//时间
            TextView time;

    @BindView(R.id.mail_name)//邮件标题
            TextView mailTile;

    @BindView(R.id.mail_content)//内容
            TextView mailContent;

    /**
     * Starts empty with paging off; it is filled once from setData, and its items open through
     * AttachmentOnItemClickListener.
     */
    private AttachmentAdapter mAttachmentAdapter;
    private Subscriber<MailDetail> mSubscriber;
    /**
     * Loaded detail, kept for the reply screen; it stays null until the request returns, which
     * disables reply.
     */
    private MailDetail data;
    /**
     * True when viewing a sent mail; it selects the displayed name and date, the delete endpoint
     * variant, and whether a result is returned.
     */
    private boolean isSend;

    private int noticeId;
    private String receiveId;

    private Subscriber<String> mDeleteSubscriber;

    /**
     * Matched in onActivityResult to recognise the reply screen; the literal 001 is octal and
     * equals 1.
     */
    private final int REQUEST_REPLy_CODE = 001;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_mail_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.mail_detail);

        // Defaults to -1 when the extra is absent; the value goes to both setMailRead and the
        // detail request.
        noticeId = getIntent().getIntExtra("key", -1);
        receiveId = getIntent().getStringExtra("string_key");
        isSend = getIntent().getBooleanExtra("key_ext", false);

        // Only the presence of this extra matters, not its value; it marks the mail read in local
        // storage before anything loads.
        if (getIntent().hasExtra("string_key_ext")) {
            //设为已读
            MessageDaoService.getInstance().setMailRead(noticeId);
        }

        mTitleTV.setText(R.string.mail_detail);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mMailRV.setLayoutManager(manager);

        mAttachmentAdapter = new AttachmentAdapter(false);
        mMailRV.setAdapter(mAttachmentAdapter);

        mDeleteIV.setVisibility(View.GONE);

        // The cast requires the reply view's parent to be a RelativeLayout; the rule pins the
        // button to the parent's right edge.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReplayTV.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mReplayTV.setLayoutParams(layoutParams);

        // Attachments arrive in one batch with the detail, so the adapter never asks for more
        // pages.
        mAttachmentAdapter.enableLoadMore(false);

        // Posting defers the request to the main thread's queue until init has returned and the
        // list view is set up.
        mMailRV.post(new Runnable() {
            @Override
            public void run() {
                getMailDetail();
            }
        });
    }

    @Override
    protected void setListener() {
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, false));

        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Received mails report RESULT_OK to the caller, while sent mails finish with no
                // result set; onBackPressed repeats this rule.
                if (!isSend) {
                    //回传RESULT_OK
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                }

                MailDetailActivity.this.finish();
            }
        });

        mDeleteIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by receiveId, the same id the detail request used.
                delMail(receiveId);
            }
        });

        mReplayTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail arrives do nothing, because data is still null.
                if (data != null) {
                    Intent intent = new Intent(MailDetailActivity.this, ReplyEmailActivity.class);
                    intent.putExtra("key", data);
                    startActivityForResult(intent, REQUEST_REPLy_CODE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to this screen's request hides the button, so the mail cannot be
        // answered again from here.
        if (requestCode == REQUEST_REPLy_CODE && resultCode == RESULT_OK) {
            //回复成功，回复按钮消失
            mReplayTV.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either subscriber may still be null if its request was never started.
        clearSubscriber(mSubscriber, mDeleteSubscriber);
    }

    @Override
    public void onBackPressed() {
        if (!isSend) {
            //回传RESULT_OK
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void setData(MailDetail data) {
        this.data = data;

        // The name line and avatar are filled only when a receiver exists. Sent mail shows the
        // receiver's name; received mail shows the notice's sender name.
        if (data.getReceiver() != null) {
            Receiver receiver = data.getReceiver();
            String receiverName = null;
            if (isSend) {
                //发送邮件
                receiverName = receiver.getReceiverName();
            } else {
                receiverName = data.getNotice().getSenderName();
            }

            mailName.setText(receiverName);
            icon.setText(receiverName);
        }

        // The body is parsed as HTML, so its markup renders as styled text.
        mailContent.setText(Html.fromHtml(data.getNotice().getContent()));
        // Shows the first ten characters of sendTime for sent mail or receiveTime for received
        // mail, or an empty string when that value is empty. A non-empty value shorter than ten
        // characters makes substring throw.
        time.setText(isSend ? TextUtils.isEmpty(data.getNotice().getSendTime()) ? "" : data.getNotice().getSendTime().substring(0, 10) : TextUtils.isEmpty(data.getNotice().getReceiveTime()) ? "" : data.getNotice().getReceiveTime().substring(0, 10));
        notify.setText(data.getNotice().getSubject());

        // Replaces the attachment list wholesale with the loaded attachments.
        mAttachmentAdapter.setData(data.getAttachments());

        // The reply button is shown only for received mail whose receiver replyStatus is not "1";
        // in every other case its visibility is left as the layout set it.
        if (!isSend && data.getReceiver() != null && !"1".equals(data.getReceiver().getReplyStatus()))
            mReplayTV.setVisibility(View.VISIBLE);
    }

    /**
     * 获取邮件详情
     */
    private void getMailDetail() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<MailDetail>(this, true, true) {
            @Override
            public void onNext(MailDetail mailDetail) {
                super.onNext(mailDetail);
                // A null detail closes the screen instead of showing empty fields.
                if (mailDetail != null)
                    setData(mailDetail);
                else finish();
            }
        };
        // The server lookup is keyed by notice id, receive id and the sent flag together.
        HttpManager.getInstance().mailDetail(mSubscriber, noticeId, receiveId, isSend);
    }

    /**
     * 删除邮件,成功后退出邮件详情界面
     */
    private void delMail(String mailId) {
        if (mDeleteSubscriber != null && mDeleteSubscriber.isUnsubscribed()) {
            mDeleteSubscriber.unsubscribe();
        }
        mDeleteSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // On success it confirms with a toast, returns RESULT_OK regardless of isSend, and
                // closes the screen.
                ToastUtil.showShort(MailDetailActivity.this, R.string.del_success);
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        };
        // Only the exact role string "CRRCPUR_BUYER" uses deleteMail; any other role, including
        // null, goes to deleteSupplierMail.
        if ("CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole()))
            HttpManager.getInstance().deleteMail(mDeleteSubscriber, mailId, isSend);
        else
            HttpManager.getInstance().deleteSupplierMail(mDeleteSubscriber, mailId, isSend);
    }

}
