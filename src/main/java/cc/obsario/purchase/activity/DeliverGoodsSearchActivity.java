/*
 * Searches delivery records of one status and pages the results into the list set up by
 * CommonSearchActivity. The status comes from the launching intent's "key" extra. Together with
 * the logged-in user's role, it picks the input hint and the detail screen an item opens. getData
 * fetches pages of 10 by user, status and search key and cancels any request still running. Page 1
 * replaces the list, later pages append to it, and the page counter moves on only when a full page
 * arrives. A detail screen that returns RESULT_OK under the refresh code removes the opened row
 * and reloads.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.DeliverGoodsAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.CRRCBaseResult;
import cc.obsario.purchase.model.Deliver;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class DeliverGoodsSearchActivity extends CommonSearchActivity {
    private DeliverGoodsAdapter adapter;
    private Subscriber<CRRCBaseResult<ArrayList<Deliver>>> mSubscriber;
    private int mStatus;
    private int mCurrentPage = 1;
    private static final int REQUEST_REFRESH_CODE = 1;
    /**
     * True when the user's role is CRRCPUR_BUYER; it picks the hint, the target screens and the
     * "param_key" value.
     */
    private boolean isBuyer;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_deliver_search;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.goods_deliver_search);
        isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
        Intent intent = getIntent();
        mStatus = intent.getIntExtra("key", 0);
        super.init();
        mSearchInputET.setHint(isBuyer ? R.string.deliver_goods_order : R.string.sup_deliver_goods_order);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(new DeliverGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String id,int status,boolean checkStatus,String orderNo) {
                Class cls = null;
                int reqCode = -1;
                // Status 2 opens ArrivedGoodsActivity for buyers or DeliverNoticeActivity for
                // others, both with the refresh code. Status 5 opens NotDeliverDetailActivity for
                // buyers with code -1, which brings no result back, or SupNotDeliverGoodsActivity
                // with the refresh code. Any other status opens nothing.
                switch (status){
                    case 2:
                        cls = isBuyer ? ArrivedGoodsActivity.class : DeliverNoticeActivity.class;
                        reqCode = REQUEST_REFRESH_CODE;
                        break;
                    case 5:
                        cls = isBuyer ? NotDeliverDetailActivity.class : SupNotDeliverGoodsActivity.class;
                        reqCode = isBuyer ? -1 : REQUEST_REFRESH_CODE;
                        break;
                }
                if(cls != null) {
                    Intent intent = new Intent(DeliverGoodsSearchActivity.this, cls);
                    intent.putExtra("key", id);
                    // The row position travels as "key_ext" so the returned result can name the
                    // row to remove.
                    intent.putExtra("key_ext",position);
                    // Buyers always get true; others get the item's checkStatus.
                    intent.putExtra("param_key", isBuyer ? true : checkStatus);
                    intent.putExtra("string_key", status);
                    intent.putExtra("string_key_ext",orderNo);
                    startActivityForResult(intent, reqCode);
                }
            }

            @Override
            public void onCall(String phone) {
                call(phone);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_REFRESH_CODE && resultCode == RESULT_OK) {
            // The row is removed only when the list is longer than the returned position, then the
            // whole search reloads.
            int position = data.getIntExtra("key_ext", -1);
            if (adapter.getList().size() > position) {
                adapter.removeAt(position);
            }
            refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending list request when the screen is destroyed.
        clearSubscriber(mSubscriber);
    }

    @Override
    public easyRegularAdapter getAdapter() {
        // Creates and stores the adapter; setListener, clearList and the result handling all use
        // this stored instance.
        return adapter = new DeliverGoodsAdapter(mStatus);
    }

    @Override
    public void clearList() {
        adapter.removeAll();
    }

    @Override
    public String getType() {
        return String.valueOf(mStatus);
    }

    @Override
    public void setHidden() {

    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build();
    }

    @Override
    public void getData() {
        // Cancels a running request so its late reply cannot mix into the new query's list.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<CRRCBaseResult<ArrayList<Deliver>>>(this) {
            @Override
            public void onStart() {
                // The refresh spinner is started only for page 1 and only if it is not already
                // showing.
                if (getPage() == 1) {
                    if (mListRV != null && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
                        mListRV.setRefreshing(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the list and shows the empty view; a failed later
                // page keeps the rows already loaded.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    adapter.clearData();
                }
                exceptionTV.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(CRRCBaseResult<ArrayList<Deliver>> entity) {
                super.onNext(entity);
                // The timeout banner shows only for status 5 with a positive outNum; otherwise it
                // is hidden.
                if(entity != null && entity.getOutNum() > 0 && mStatus == 5) {
                    exceptionTV.setVisibility(View.VISIBLE);
                    exceptionTV.setText(getString(R.string.deliver_timeout_tip,entity.getOutNum()));
                }else {
                    exceptionTV.setVisibility(View.GONE);
                }
                if (getPage() == 1) {
                    if (entity == null || entity.getList().isEmpty()) {
                        mListRV.showEmptyView();
                    } else {
                        mListRV.hideEmptyView();
                        adapter.setData(entity.getList());
                    }
                } else {
                    // A later page that is empty, or that arrives after the end is reached, marks
                    // the load-more view as ended instead of appending.
                    if (mListRV.isEnd() || entity == null || entity.getList().isEmpty()) {
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true);
                        mListRV.loadMoreEnd();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.insert(entity.getList());
                    }
                }
                // Fewer than 10 rows means no more pages. Example: a full page 1 of 10 re-enables
                // load-more and sets the page to 2. A page 1 of 7 disables load-more and the page
                // stays 1. A page 3 of 4 marks the list as ended.
                if (entity == null || entity.getList().size() < 10) {
                    if (getPage() == 1) {
                        mListRV.disableLoadmore();
                    } else {
                        mListRV.setIsEnd(true);
                    }
                } else {
                    mListRV.reenableLoadmore();
                    int page = getPage() + 1;
                    setPage(page);
                }
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        // The page size of 10 must match the threshold used in onNext.
        HttpManager.getInstance().deliverList(mSubscriber, String.valueOf(userId), String.valueOf(mStatus),
                getKey(), 10, getPage());
    }

    @Override
    public int pageStart() {
        // Matches the getPage() == 1 checks that treat the first page as a replacement.
        return 1;
    }

    private void call(String phone) {
        // An empty number only shows a toast. Otherwise R.string.call_phone is formatted with the
        // number into a URI, and ACTION_DIAL opens the dialer without placing the call.
        if(!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(this, R.string.phone_empty);
        }
    }

    @Override
    public String getSearchType() {
        return "deliver_goods_search";
    }
}
