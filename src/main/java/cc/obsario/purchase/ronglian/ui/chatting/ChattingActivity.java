/*
 * Shows a chat with the account passed as RECIPIENTS, which also serves as the session id for
 * local storage. init lists the stored messages, registers for ACTION_IMESSAGE and may send an
 * order card. A successful send is saved through CustomerServiceHelper. The save broadcasts back
 * into handleReceiver, which appends the row. Voice messages need microphone permission through
 * EasyPermissions before VoiceDialog opens. The history button requests one page of messages older
 * than the first one shown. Only one request subscriber is kept at a time, and it is cleared on
 * destroy.
 */
package cc.obsario.purchase.ronglian.ui.chatting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.SDKCoreHelper;
import cc.obsario.purchase.activity.BaseActivity;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager4;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.pojo.Chat;
import cc.obsario.purchase.ronglian.storage.IMessageSqlManager;
import cc.obsario.purchase.ronglian.ui.dialog.VoiceDialog;
import cc.obsario.purchase.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.ECVoIPCallManager;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import pub.devrel.easypermissions.EasyPermissions;
import rx.Subscriber;

/**
 * Chat screen: messages with one person; sends text, voice and order cards, makes calls, and loads
 * older chat history from the server.
 */
public class ChattingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * The other party's account.
     */
    public static final String RECIPIENTS = "recipients";
    /**
     * The other party's name.
     */
    public static final String CONTACT_USER = "contact_user";
    /**
     * Order card JSON, sent when the chat opens if present.
     */
    public static final String USER_DATA = "user_data";

    /**
     * Request code passed to EasyPermissions and matched in onPermissionsGranted.
     */
    private static final int REQUEST_VOICE = 10;
    /**
     * Number of messages asked for in each history request.
     */
    private static final int PAGE_SIZE = 18;

    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.history)
    ImageView history;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private ListView mListView;
    private EditText mContentET;
    private TextView mSendTV;
    private ImageView mVoiceIV;

    private HistoryListAdapter mAdapter;
    private String mRecipients;
    private String mUserName;
    /**
     * The history request in progress. It is cleared before a new request starts and in onDestroy,
     * so an old response never reaches the adapter.
     */
    private Subscriber<List<Chat>> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_chatting;
    }

    @Override
    protected void init() {
        super.init();
        // mRecipients is both the send target and the session id. Local queries and the broadcast
        // filter depend on this.
        mRecipients = getIntent().getStringExtra(RECIPIENTS);
        mUserName = getIntent().getStringExtra(CONTACT_USER);
        // The title falls back to the account when no name was passed.
        mTitleTV.setText(TextUtils.isEmpty(mUserName) ? mRecipients : mUserName);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);

        mListView = (ListView) findViewById(R.id.chatting_history_lv);
        mContentET = (EditText) findViewById(R.id.chatting_content_et);
        mSendTV = (TextView) findViewById(R.id.chatting_send_btn);
        mVoiceIV = (ImageView) findViewById(R.id.chatting_voice_btn);

        FileAccessor.initFileAccess();
        // The loader is only initialised if no earlier screen has done so, which keeps any
        // existing configuration.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        mAdapter = new HistoryListAdapter(this);
        mListView.setAdapter(mAdapter);
        // Messages saved locally.
        for (ECMessage message : IMessageSqlManager.queryIMessageList(mRecipients)) {
            mAdapter.addMessage(message);
        }
        // Scrolls to the newest message. An empty list gives position -1.
        mListView.setSelection(mAdapter.getCount() - 1);
        // BaseActivity delivers these broadcasts to handleReceiver. This is how sent messages
        // appear, once they are saved.
        registerReceiver(new String[]{IMessageSqlManager.ACTION_IMESSAGE});

        // Send the order card when opened from an order.
        String userData = getIntent().getStringExtra(USER_DATA);
        if (!TextUtils.isEmpty(userData)) {
            // The whole JSON goes out as the message's user data. ChattingsRowUtils shows it as an
            // order card when it has txt_orderType. A missing orderNo puts an empty number in the
            // text.
            JSONObject order = JSON.parseObject(userData);
            String orderNo = order.getString("orderNo");
            sendMessage(getString(R.string.order_num, TextUtils.isEmpty(orderNo) ? "" : orderNo), userData);
        }
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSendTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so input that is only spaces counts as empty. It triggers
                // the toast and leaves the field as it is.
                String text = mContentET.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtil.showShort(ChattingActivity.this, R.string.chatting_empty);
                    return;
                }
                sendMessage(text, null);
                // The field is cleared right after the send is started, before its result arrives.
                // The text is not put back if sending fails.
                mContentET.setText("");
            }
        });
        mVoiceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] perms = {Manifest.permission.RECORD_AUDIO};
                // Without permission, the answer comes back through onRequestPermissionsResult,
                // then EasyPermissions, then onPermissionsGranted, which opens the dialog.
                if (EasyPermissions.hasPermissions(ChattingActivity.this, perms)) {
                    showVoiceDialog();
                } else {
                    EasyPermissions.requestPermissions(ChattingActivity.this, "需要麦克风权限，请授权后使用该功能", REQUEST_VOICE, perms);
                }
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CCPAppManager.callVoIPAction(ChattingActivity.this, ECVoIPCallManager.CallType.VOICE, mUserName, mRecipients, false);
            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory();
            }
        });
    }

    /**
     * ChattingListClickListener and VoiceRowViewHolder reach the adapter, and its playing
     * position, through this.
     */
    public HistoryListAdapter getChattingAdapter() {
        return mAdapter;
    }

    /**
     * Sends a text message; userData is business data (an order card).
     */
    private void sendMessage(String text, String userData) {
        final ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(mRecipients);
        msg.setNickName(mUserName);
        msg.setUserData(userData);
        msg.setBody(new ECTextMessageBody(text));
        // Only error code 200 counts as success here. A message appears in the list only after
        // that succeeds, is saved and comes back as a broadcast. A failed send is neither stored
        // nor shown.
        SDKCoreHelper.getECChatManager().sendMessage(msg, new ECChatManager.OnSendMessageListener() {
            @Override
            public void onSendMessageComplete(ECError error, ECMessage message) {
                if (error.errorCode == 200) {
                    CustomerServiceHelper.sendMCMessage(msg);
                } else {
                    // The application context is used because the activity may already be finished
                    // when the callback arrives.
                    ToastUtil.showShort(App.getInstance(), R.string.chatting_send_failed);
                }
            }

            @Override
            public void onProgress(String msgId, int total, int progress) {
            }
        });
    }

    private void showVoiceDialog() {
        Supplier supplier = new Supplier();
        supplier.setSupplierCode(mRecipients);
        supplier.setSupplierName(mUserName);
        VoiceDialog dialog = new VoiceDialog(this, supplier);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Loads chat history older than the first message in the list from the server and puts it
     * at the top.
     */
    private void loadHistory() {
        // Cancels any earlier request, so only the latest response updates the list.
        clearSubscriber(mSubscriber);
        mSubscriber = new CommonSubscriber<List<Chat>>(this, true, false) {
            @Override
            public void onNext(List<Chat> chats) {
                super.onNext(chats);
                // An empty or null page leaves the list unchanged and shows a toast.
                if (chats == null || chats.isEmpty()) {
                    ToastUtil.showShort(ChattingActivity.this, R.string.chatting_no_history);
                    return;
                }
                mAdapter.setData(chats);
                mListView.setSelection(0);
            }
        };
        // The page ends at the time of the first message shown, or at the current time when the
        // list is empty.
        long endTime = mAdapter.getCount() > 0 ? mAdapter.getItem(0).getMsgTime() : System.currentTimeMillis();
        // A missing user sends an empty userName instead of failing.
        User user = App.getInstance().getUser_2();
        JSONObject body = new JSONObject();
        body.put("userName", user == null ? "" : user.getUsername());
        body.put("talker", mRecipients);
        body.put("pageSize", PAGE_SIZE);
        // The server receives endTime as text in the device's local time zone, in the pattern
        // given here.
        body.put("endTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(endTime)));
        HttpManager4.getInstance().history(mSubscriber,
                RequestBody.create(MediaType.parse("application/json;charset=utf-8"), body.toJSONString()));
    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // A new message (sent or received) was saved for this chat.
        if (IMessageSqlManager.ACTION_IMESSAGE.equals(intent.getAction())
                && TextUtils.equals(mRecipients, intent.getStringExtra(IMessageSqlManager.EXTRA_SESSION))) {
            ECMessage message = IMessageSqlManager.queryIMessage(intent.getStringExtra(IMessageSqlManager.EXTRA_MSG_ID));
            if (message != null) {
                mAdapter.addMessage(message);
                mListView.setSelection(mAdapter.getCount() - 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == REQUEST_VOICE) {
            showVoiceDialog();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        // Stops a pending history request from calling back into a destroyed screen. The null
        // check on the adapter covers the case where init never ran.
        clearSubscriber(mSubscriber);
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        super.onDestroy();
    }
}
