/*
 * Generic base for paged message lists. Subclasses supply the title, the adapter and a
 * getList(page) that returns the rows for a 1-based page. init clears all notifications, sets up a
 * vertical list with empty and load-more views, loads page 1, then posts markRead. Pull-to-refresh
 * and load-more both go through getMessages, which also decides whether further pages exist.
 * Closing the screen goes back to MainActivity when it was opened from a notification.
 */
package cc.obsario.purchase.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;

/**
 * 基础信息列表界面
 */
public abstract class BaseMessageListActivity<T> extends BaseActivity {

    @BindView(R.id.back) ImageButton mBackIBtn;
    @BindView(R.id.title) TextView mTitleTV;
    @BindView(R.id.list) UltimateRecyclerView mDataRV;

    /**
     * Created once in init from getAdapter and reused for every page, so a refresh replaces the
     * adapter's data instead of swapping adapters.
     */
    private easyRegularAdapter messageAdapter;

    // 当前页数. 用于分页加载
    private int mCurrentPage = 1;

    // 是否从通知栏里过来的
    private boolean mIsFromNotification = false;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_message_list;
    }

    @Override
    protected void init() {
        super.init();
        // TAG is replaced by the subclass title and then shown as the screen title.
        TAG = getMyTitle();
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        // True only when the launching intent set the boolean "key" extra; this changes what close
        // does.
        mIsFromNotification = getIntent().getBooleanExtra("key", false);
        mTitleTV.setText(TAG);
        mDataRV.setHasFixedSize(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mDataRV.setLayoutManager(linearLayoutManager);
        mDataRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);
        mDataRV.setLoadMoreView(R.layout.load_more_default);
        // Load-more stays off until getMessages sees a full page, so a short first page never
        // turns paging on.
        mDataRV.disableLoadmore();
        messageAdapter = getAdapter();
        messageAdapter.enableLoadMore(false);

        mDataRV.setAdapter(messageAdapter);
        getMessages();
        // Posting defers markRead until the list's queued work runs, after page 1 has been handed
        // to the adapter.
        mDataRV.post(new Runnable() {
            @Override
            public void run() {
                markRead();
            }
        });
    }

    public abstract void markRead();

    @Override
    protected void setListener() {
        // 返回按钮
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        // 刷新
        mDataRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes getMessages replace the list instead of appending to
                // it; load-more stays off until that page proves to be full.
                mDataRV.disableLoadmore();
                mCurrentPage = 1;
                getMessages();
            }
        });

        // 加载更多
        mDataRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // Requests the next page only when the list reports more than one item.
                if(itemsCount > 1){
                    getMessages();
                }
            }
        });
    }

    /**
     * Back press goes through close, so it gets the same notification handling as the back button.
     */
    @ Override public void onBackPressed() {close();}

    private void close() {
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is brought forward
        // and the activities above it are cleared, instead of a second copy being started.
        if (mIsFromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Fetches mCurrentPage synchronously: page 1 replaces the adapter data, or shows the empty
     * view when nothing comes back, and later pages are appended. A page of 10 or more rows
     * re-enables load-more and advances the counter; a shorter page ends paging. For example, page
     * 1 with 10 rows leaves mCurrentPage at 2, and a next page of 4 rows is appended and turns
     * load-more off with the counter still at 2.
     */
    private void getMessages(){
        ArrayList<T> temp = getList(mCurrentPage);
        if (mCurrentPage == 1) {
            if (temp != null && !temp.isEmpty()) {
                messageAdapter.setData(temp);
            } else {
                mDataRV.showEmptyView();
            }
        } else {
            messageAdapter.insert(temp);
        }

        if (temp != null && temp.size() >= 10) {
            mDataRV.reenableLoadmore();
            mCurrentPage++;
        } else {
            mDataRV.disableLoadmore();
        }
    }

    public abstract String getMyTitle();
    public abstract easyRegularAdapter getAdapter();
    /**
     * Called by getMessages with a 1-based page number. A null or empty result on page 1 shows the
     * empty view, and fewer than 10 rows ends paging.
     */
    public abstract ArrayList<T> getList(int page);
}
