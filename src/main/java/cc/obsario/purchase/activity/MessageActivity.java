/*
 * Shows the messages stored in MessageDaoService as one vertical list with an empty view. The list
 * is reloaded from storage on every resume, on pull-to-refresh, after a single delete, and
 * whenever a "cc.obsario.purchase.NEW_MESSAGE" broadcast arrives. init builds the list, creates
 * mMessageAdapter and registers the receiver. setListener uses that adapter, so it must run after
 * init. The clear button asks for confirmation and then wipes the whole store.
 */
package cc.obsario.purchase.activity;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.MessageAdapter;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Message;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

/**
 * 消息中心
 */
public class MessageActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.clear)
    ImageButton mClearIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.list)
    UltimateRecyclerView mDataRV;

    private MessageAdapter mMessageAdapter;

    /**
     * The intent's contents are ignored; each broadcast simply rereads the full list from storage.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadMessages();
        }
    };

    @Override
    protected void init() {
        TAG = getString(R.string.message_center);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, so opening the message center
        // dismisses them all.
        notificationManager.cancelAll();

        mTitleTV.setText(R.string.message_center);
        mDataRV.setHasFixedSize(false);

        // 布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mDataRV.setLayoutManager(layoutManager);

        // 分隔线
        mDataRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
                .colorResId(R.color.colorDivider)
                .marginResId(R.dimen.DIP_12)
                .sizeResId(R.dimen.DIP_0_5)
                .showLastDivider()
                .build());

        // 空视图
        mDataRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);

        // Paging is off on both the view and the adapter because getMessageList returns the whole
        // list in one call.
        mDataRV.disableLoadmore();

        mMessageAdapter = new MessageAdapter();
        mMessageAdapter.enableLoadMore(false);
        mDataRV.setAdapter(mMessageAdapter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cc.obsario.purchase.NEW_MESSAGE");
        // Highest priority for this action, so among ordered deliveries this receiver is reached
        // first.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // The receiver stays registered until onDestroy unregisters it, so new messages refresh
        // the list even while the activity is paused.
        registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up messages read or deleted in screens opened from this
        // list.
        loadMessages();
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mClearIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(MessageActivity.this)
                        .title(R.string.prompt)
                        .content(R.string.prompt_clear_message)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Storage is cleared first; the view is then emptied directly
                                // without rereading, and setData receives null rather than an
                                // empty list.
                                MessageDaoService.getInstance().clear();
                                mDataRV.showEmptyView();
                                mMessageAdapter.setData(null);
                            }
                        }).show();
            }
        });

        mDataRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        });

        mMessageAdapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Class<?> clz, String key) {
                // The adapter chooses both the target screen and the key, which travels as the
                // "key" extra.
                Intent intent = new Intent(MessageActivity.this, clz);
                intent.putExtra("key", key);
                startActivity(intent);
            }

            @Override
            public void onDeleteClick(String messageId) {
                // A failed delete is swallowed. The finally block still reloads, so the list
                // always mirrors what storage actually holds.
                try {
                    MessageDaoService.getInstance().deleteMsg(messageId);
                } catch (Exception e) {

                } finally {
                    loadMessages();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
    }

    private void loadMessages() {
        // list.isEmpty() requires getMessageList never to return null. An empty list shows the
        // empty view, and any other list hides it.
        List<Message> list = MessageDaoService.getInstance().getMessageList();
        mMessageAdapter.setData(list);

        if (list.isEmpty()) {
            mDataRV.showEmptyView();
        } else {
            mDataRV.hideEmptyView();
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_message;
    }
}
