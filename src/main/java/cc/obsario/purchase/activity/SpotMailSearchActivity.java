/*
 * Searches products by keyword and lists them in pages, plugging into CommonSearchActivity through
 * its hooks. getAdapter creates the SpotProductAdapter, which setListener, clearList and the
 * response handling later use. getData asks HttpManager.productList for the current page and key.
 * Each page either fills or extends the list, and a response of fewer than 10 items ends
 * load-more. Tapping a product opens its detail screen by id.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class SpotMailSearchActivity extends CommonSearchActivity {

    private Subscriber<ArrayList<Product>> mSubscriber;
    private SpotProductAdapter mAdapter;

    @Override
    protected void init() {
        super.init();
        // The page is set to pageStart after the base setup, so the first request asks for page 1.
        setPage(pageStart());
        mSearchInputET.setHint(R.string.spot_mail_search_hit);
    }

    @Override
    public String getSearchType() {
        return "spot_mail_search";
    }

    @Override
    public int pageStart() {
        return 1;
    }

    @Override
    public void setHidden() {

    }

    @Override
    public easyRegularAdapter getAdapter() {
        mAdapter = new SpotProductAdapter();
        return mAdapter;
    }

    @Override
    public void clearList() {
        mAdapter.removeAll();
    }

    @Override
    public String getType() {
        return "";
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8).build();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The adapter is assigned only in getAdapter, which must have run before this.
        mAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int status, int detailId) {
                // Only the id is forwarded; the status argument is not used.
                Intent intent = new Intent(SpotMailSearchActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", detailId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    @Override
    public void getData() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            // The previous request is cancelled, so a late reply for an older key or page cannot
            // reach the list.
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mListRV == null) {
                    return;
                }
                if (mListRV.mSwipeRefreshLayout.isRefreshing()) {
                    mListRV.setRefreshing(false);
                }
                // A failed first page clears the list and shows the empty view. A failed later
                // page keeps the rows already shown.
                if (getPage() == 1) {
                    mListRV.showEmptyView();
                    mAdapter.clearData();
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(ArrayList<Product> data) {
                super.onNext(data);
                if (getPage() == 1) { //第一页
                    if ( data != null && !data.isEmpty()) {
                        mAdapter.setData(data);
                    } else {
                        mListRV.showEmptyView();
                    }
                } else {
                    /*
                     * 加载更多的逻辑
                     * 1、如果已经没有更多的数据了，则提示用户“没有更多的数据”
                     * 2、否则，如果有更多的数据，则继续加载
                     * 3、如果没有更多数据了，将LoadMore 置最后一项
                     */
                    if (!mListRV.isEnd() && data != null && !data.isEmpty()) {
                        mAdapter.insert(data);
                    } else { // 没有更多的数据了
                        if (getLoadMoreView() == null) {
                            setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
                        }
                        getLoadMoreView().setEnd(true); // 没有更多数据了
                        mListRV.loadMoreEnd(); // 没有更多数据了
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // For example, if page 1 returns 10 products, it is not short, so load-more stays
                // on and the page becomes 2. If page 2 then returns 4, they are appended and
                // setIsEnd marks the end, so the next load-more takes the no-more-data branch. The
                // request itself sends no page size.
                final int pageSize = 10;
                int size = data == null ? 0 : data.size();
                if (size < pageSize) {  // 数量少于一页
                    if (getPage() == 1) {  // 少于一页，并且无更多
                        mListRV.disableLoadmore(); // 如果是第一页，则删除LoadMore
                    } else {
                        mListRV.setIsEnd(true); // 已无下一页
                    }
                } else {
                    mListRV.reenableLoadmore(); // 重置加载模式
                    int page = getPage() + 1; // 否则设置下一页
                    setPage(page);
                }
            }
        };
        HttpManager.getInstance().productList(mSubscriber, getPage(), getKey(), null);
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_order_search;
    }
}
