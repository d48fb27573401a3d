/*
 * Runs the home search screen: a panel of search history and recommended category tags is shown
 * until a query is submitted, then a paged result list of products or shops takes its place.
 * Queries come from the keyboard search action or a history tap, are saved under the "home_search"
 * history key, and go through refresh(), which resets paging and calls searchProduct() or
 * searchShop() depending on the selected tab. Each request replaces and unsubscribes the earlier
 * subscriber of its kind, and its callbacks update the shared page counter, end-of-list state and
 * empty view. Category tags are fetched in pages by getProductCategoryList(), and tapping a tag
 * hands the category to another screen.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.ProductCategoryTagAdapter;
import cc.obsario.purchase.adapter.ProductInShopListAdapter;
import cc.obsario.purchase.adapter.SearchHistoryAdapter;
import cc.obsario.purchase.adapter.ShopAdapter;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SearchHistoryDaoService;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.ProductCategory;
import cc.obsario.purchase.model.SearchHistory;
import cc.obsario.purchase.model.ShopInList;
import cc.obsario.purchase.util.KeyBoardUtil;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.FlowLayoutManager;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.VerticalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Implements the click listener for the cancel, clear and tag-refresh views, and the empty-view
 * callback that sets up the error view shown when there are no results.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, EmptyViewOnShownListener {

    @BindView(R.id.recommend_search) RelativeLayout mRecommendSearchRL;//搜索前页面(搜索历史和搜索推荐tag)
    @BindView(R.id.cancel) AppCompatTextView mCancelTV;//取消按钮
    @BindView(R.id.search_input) AppCompatEditText mSearchInputET;//搜索输入框
    @BindView(R.id.clear) ImageView mClearIV;//清除搜索输入框的内容
    @BindView(R.id.search_type) TabLayout mSearchTypeTab;//设备、商铺切换
    @BindView(R.id.search_result) UltimateRecyclerView mSearchResultRV;//搜索结果列表
    @BindView(R.id.search_history_list) RecyclerView mSearchHistoryRV;//搜索历史列表
    @BindView(R.id.category_list) RecyclerView mCategoryRV;//搜索推荐tag列表
    @BindView(R.id.tags_refresh) TextView mTagsRefreshTV;//tag刷新
    /**
     * Next page of recommended category tags to request; starts at 1 and returns to 1 once a short
     * page arrives.
     */
    private int mCurrentPageCategory = 1;
    /**
     * Next page of search results to request; the product and shop searches share it, so refresh()
     * and switching tabs reset it to 1.
     */
    private int mCurrentPageSearch = 1;
    /**
     * One live subscriber per request kind, kept so a new request can cancel the previous one of
     * the same kind and onDestroy can release all three.
     */
    private Subscriber<ArrayList<ShopInList>> mSubscriberShop;
    private Subscriber<ArrayList<Product>> mSubscriberProduct;
    private Subscriber<ArrayList<ProductCategory>> mSubscriberCategory;
    /**
     * Trimmed query sent with every product and shop page request; it is set by the keyboard
     * search action or a history tap.
     */
    private String mKey;
    private ProductCategoryTagAdapter mProductCategoryTagAdapter;//搜索推荐适配器
    private SearchHistoryAdapter mSearchHistoryAdapter;//搜索历史适配器
    private SpotProductAdapter mSpotProductAdapter = new SpotProductAdapter();//搜索结果适配器
    /**
     * Filled lazily from the result list's load-more footer the first time a later page finds the
     * list already at its end; null before that, hence the null checks before resetting it.
     */
    private LoadMoreView mLoadMoreView;
    private HorizontalDividerItemDecoration mDividerProduct;//产品列表分割线
    private HorizontalDividerItemDecoration mDividerShop;//商铺列表分割线
    /**
     * Shop results adapter; it is attached to the result list only while the second tab is
     * selected.
     */
    ShopAdapter mShopAdapter = new ShopAdapter();
    private View mSearchHistoryEmpty;//搜索历史为空

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.home_search);
        mSearchInputET.setHint(R.string.search_home);//设置搜索框hint

        mCategoryRV.setHasFixedSize(false);
        // Flow layout lets the tags wrap across lines, and the transparent 8dp vertical divider
        // below spaces them apart.
        FlowLayoutManager recyclerViewManager = new FlowLayoutManager(this);
        mCategoryRV.setLayoutManager(recyclerViewManager);
        mCategoryRV.addItemDecoration(new VerticalDividerItemDecoration.Builder(getApplicationContext())
            .color(Color.TRANSPARENT)
            .sizeResId(R.dimen.DIP_8)
            .build());
        mProductCategoryTagAdapter = new ProductCategoryTagAdapter();
        mCategoryRV.setAdapter(mProductCategoryTagAdapter);//设置推荐搜索标签

        // Loads the stored history saved under the "home_search" key; the same key is used for
        // add, reload and clear further down.
        ArrayList<SearchHistory> searchHistories = SearchHistoryDaoService.getInstance().getSearchHistories("home_search");//搜索历史
        mSearchHistoryRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSearchHistoryRV.setLayoutManager(layoutManager);
        mSearchHistoryRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getApplicationContext())
            .colorResId(R.color.colorDivider)
            .sizeResId(R.dimen.DIP_0_5)
            .marginResId(R.dimen.DIP_12)
            .build());
        mSearchHistoryAdapter = new SearchHistoryAdapter(searchHistories);
        mSearchHistoryRV.setAdapter(mSearchHistoryAdapter);//展示搜索历史
        // The empty-history layout is inflated from a ViewStub only when needed, so a screen with
        // history never creates it.
        if (searchHistories.isEmpty()) {//当搜索历史为空时，隐藏搜索历史，显示搜索历史为空
            mSearchHistoryRV.setVisibility(View.GONE);
            showHistoryEmpty();
        }

        // Products and shops use different divider margins, so both decorations are built once
        // here and swapped in and out when the tab changes.
        mDividerProduct = new HorizontalDividerItemDecoration.Builder(getApplicationContext())
            .colorResId(R.color.colorDivider)
            .marginResId(R.dimen.divider_margin_left_product, R.dimen.DIP_0)
            .sizeResId(R.dimen.DIP_0_5)
            .build();
        mDividerShop = new HorizontalDividerItemDecoration.Builder(getApplicationContext())
            .colorResId(R.color.colorDivider)
            .marginResId(R.dimen.DIP_8)
            .sizeResId(R.dimen.DIP_0_5)
            .build();

        mSearchResultRV.setHasFixedSize(false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getApplicationContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);//垂直显示
        mSearchResultRV.setLayoutManager(layoutManager2);
        //初始显示设备
        mSearchResultRV.addItemDecoration(mDividerProduct);
        // Uses the error layout as the empty view and registers this activity as its listener, so
        // onEmptyViewShow configures it each time it appears.
        mSearchResultRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mSearchResultRV.setLoadMoreView(new LoadMoreView(this));
        // Load-more starts off and is only turned on once a full first page has arrived.
        mSearchResultRV.disableLoadmore();
        mSearchResultRV.setAdapter(mSpotProductAdapter);

        // Posting defers the first category request until after init returns, so it runs later on
        // the UI thread.
        mCategoryRV.post(new Runnable() {
            @Override
            public void run() {
                getProductCategoryList();
            }
        });
    }

    @Override
    protected void setListener() {
        mCancelTV.setOnClickListener(this);//取消
        mClearIV.setOnClickListener(this);
        mTagsRefreshTV.setOnClickListener(this);//刷新tag

        //搜索输入框变化
        mSearchInputET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box brings back the history and tag panel in place of the results;
                // non-empty text only shows the clear button, so typing never starts a search by
                // itself.
                if (s.length() > 0) {//当输入框非空，显示x按钮，隐藏消失对应的部分
                    mClearIV.setVisibility(View.VISIBLE);
                } else {
                    mClearIV.setVisibility(View.INVISIBLE);
                    if (mSearchResultRV.getVisibility() == View.VISIBLE || mRecommendSearchRL.getVisibility() != View.VISIBLE) {//当输入框为空，隐藏搜索结果、显示搜索历史和推荐搜索tag
                        mRecommendSearchRL.setVisibility(View.VISIBLE);
                        mSearchHistoryRV.setVisibility(View.VISIBLE);
                        mSearchResultRV.setVisibility(View.GONE);

                        if (mSearchHistoryEmpty != null && mSearchHistoryEmpty.getVisibility() == View.VISIBLE) {
                            mSearchHistoryEmpty.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        mSearchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//软键盘点击搜索按钮
                    // Only the IME search action triggers a query; a blank trimmed query puts an
                    // error on the field and leaves every list untouched.
                    mKey = mSearchInputET.getText().toString().trim();
                    if (StringUtil.isBlank(mKey)) {//搜索为空
                        mSearchInputET.setError(getString(R.string.please_input_search));
                    } else {
                        if (mSearchResultRV.getVisibility() == View.GONE || mRecommendSearchRL.getVisibility() == View.VISIBLE) {//当搜索、推荐搜索可见，隐藏搜索和推荐、显示搜索结果
                            mRecommendSearchRL.setVisibility(View.INVISIBLE);
                            mSearchResultRV.setVisibility(View.VISIBLE);
                        }
                        // Saves the query and then reloads the whole history from storage, so the
                        // list shows what is stored rather than a locally edited copy.
                        SearchHistoryDaoService.getInstance().add(mKey, "home_search");//添加搜索记录
                        mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories("home_search"));//展示搜索历史

                        // Searches with the currently selected tab, starting again from page 1.
                        refresh();
                        KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    }
                    // Returning true consumes the search action; any other editor action returns
                    // false and keeps its default handling.
                    return true;
                }
                return false;
            }
        });

        //设备查询、商铺查询切换
        mSearchTypeTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs restarts paging because the page counter and end flag are shared
                // by both result types.
                mCurrentPageSearch = 1;
                mSearchResultRV.setIsEnd(false);
                if (mLoadMoreView != null) {
                    mLoadMoreView.setEnd(false);
                }
                if (tab.getPosition() == 0) {//设备搜索
                    // Cancels any pending request of the other type so its late results cannot
                    // land in the adapter that is about to be shown; both adapters are emptied for
                    // the same reason.
                    if (mSubscriberShop != null && !mSubscriberShop.isUnsubscribed()) {
                        mSubscriberShop.unsubscribe();
                    }
                    mShopAdapter.removeAll();
                    mSpotProductAdapter.removeAll();
                    // Removes the other type's divider before adding this one, so the list never
                    // holds both decorations.
                    mSearchResultRV.mRecyclerView.removeItemDecoration(mDividerShop);
                    mSearchResultRV.addItemDecoration(mDividerProduct);
                    mSearchResultRV.setAdapter(mSpotProductAdapter);
                } else {//商铺搜索
                    if (mSubscriberProduct != null && !mSubscriberProduct.isUnsubscribed()) {
                        mSubscriberProduct.unsubscribe();
                    }
                    mSpotProductAdapter.removeAll();
                    mShopAdapter.removeAll();
                    mSearchResultRV.mRecyclerView.removeItemDecoration(mDividerProduct);
                    mSearchResultRV.addItemDecoration(mDividerShop);
                    mSearchResultRV.setAdapter(mShopAdapter);
                }
                // A request is made only when the result list is showing, that is after a query
                // has been submitted; otherwise the tab change just prepares the adapter for the
                // next search.
                if (mRecommendSearchRL.getVisibility() != View.VISIBLE) {//当没有显示搜索和推荐时，进行搜索
                    if (tab.getPosition() == 0) {//设备搜索
                        searchProduct();
                    } else {//商铺搜索
                        searchShop();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //推荐标签点击
        mProductCategoryTagAdapter.setOnItemClickListener(new ProductCategoryTagAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ProductCategory productCategory) {
                Intent intent = new Intent(SearchActivity.this, ProductListByCategoryActivity.class);
                // Passes the whole category object under "key" and closes this screen, so going
                // back from the category list skips the search screen.
                intent.putExtra("key", productCategory);
                startActivity(intent);
                finish();
            }
        });

        //首次加载、刷新
        mSearchResultRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //加载更多
        mSearchResultRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Load-more requests mCurrentPageSearch, which the last full page has already
                // moved forward.
                if (mSearchTypeTab.getSelectedTabPosition() == 0) {//设备搜索
                    searchProduct();
                } else {//商铺搜索
                    searchShop();
                }
            }
        });

        //现货查询结果点击事件
        mSpotProductAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index, int id) {
                Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
                // Product id is an int under "key"; the shop result handler below uses the same
                // key for a shop id plus "shop_name".
                intent.putExtra("key", id);//产品id
                startActivity(intent);
            }
        });

        //商铺查询结果点击(进入商铺)
        mShopAdapter.setOnItemClickLister(new ShopAdapter.OnItemClickLister() {
            @Override
            public void onEnterShop(int index, int id, String name) {
                Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                intent.putExtra("key", id);//商铺id
                intent.putExtra("shop_name", name);
                startActivity(intent);
            }
        });

        //商铺查询结果点击(进入产品详情)
        mShopAdapter.setProductOnItemClickListener(new ProductInShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                Intent intent = new Intent(SearchActivity.this, ProductDetailActivity.class);
                intent.putExtra("key", id);//产品key
                startActivity(intent);
            }
        });

        // The history adapter is created in init, so its listener can only be attached once that
        // has run.
        if (mSearchHistoryAdapter != null) {
            mSearchHistoryAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(SearchHistory searchHistory) {//根据搜索历史进行搜索
                    //将搜索历史数据的时间更新
                    searchHistory.setInsertTime(System.currentTimeMillis());
                    SearchHistoryDaoService.getInstance().updateHistoryTime(searchHistory);

                    mKey = searchHistory.getKey();
                    // Setting the text fires the watcher with a non-empty value, which only shows
                    // the clear button; the cursor is then moved to the end of the restored query.
                    mSearchInputET.setText(mKey);
                    mSearchInputET.setSelection(mKey.length());

                    mRecommendSearchRL.setVisibility(View.INVISIBLE);
                    mSearchResultRV.setVisibility(View.VISIBLE);//显示搜索结果

                    refresh();
                    KeyBoardUtil.closeKeyboard(mSearchInputET, getApplicationContext());
                    mSearchHistoryAdapter.setData(SearchHistoryDaoService.getInstance().getSearchHistories("home_search"));//展示搜索历史
                }

                @Override
                public void onClear() {
                    // Clears both the adapter and the stored "home_search" records, then swaps the
                    // list for the empty-history view.
                    mSearchHistoryAdapter.clear();
                    SearchHistoryDaoService.getInstance().clear("home_search");
                    mSearchHistoryRV.setVisibility(View.GONE);
                    // A ViewStub can be inflated only once, so after the first time the view it
                    // produced is reused and only made visible.
                    if (mSearchHistoryEmpty != null) {
                        mSearchHistoryEmpty.setVisibility(View.VISIBLE);
                    } else {
                        showHistoryEmpty();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Emptying the text lets the watcher hide the results and bring the history panel
                // back.
                mSearchInputET.setText("");
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.tags_refresh:
                getProductCategoryList();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands all three subscribers to the base class helper so requests still pending do not
        // call back into a destroyed screen.
        clearSubscriber(mSubscriberCategory, mSubscriberProduct, mSubscriberShop);
    }

    //搜索历史为空时显示
    private void showHistoryEmpty() {
        // Inflates the stub and keeps the resulting view, so later code can toggle it without
        // looking it up again.
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_search_history_empty);
        mSearchHistoryEmpty = viewStub.inflate();
    }

    @Override
    public void onEmptyViewShow(View emptyView) {
        // The cast depends on the root of the error layout being an ErrorView; the image shown
        // depends on whether the device is connected.
        ErrorView errorView = (ErrorView) emptyView;
        errorView.setSearchImage(NetworkUtil.isConnected(SearchActivity.this));
        errorView.setOnClickListener(new View.OnClickListener() {//重新加载
            @Override
            public void onClick(View v) {
                // Tapping the error view retries from page 1 with the current tab and query.
                refresh();
                mSearchResultRV.hideEmptyView();
            }
        });
    }

    private void refresh() {
        // Resets every piece of paging state before searching: page 1, load-more off, end flag
        // cleared on both the list and its footer, and empty view hidden.
        mCurrentPageSearch = 1;
        mSearchResultRV.disableLoadmore();
        mSearchResultRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mSearchResultRV.hideEmptyView();
        if (mSearchTypeTab.getSelectedTabPosition() == 0) {
            searchProduct();
        } else {
            searchShop();
        }
    }

    //获取产品目录列表
    private void getProductCategoryList() {
        // Drops a tag request still in flight so a slower response cannot overwrite the page shown
        // by the newer one.
        if (mSubscriberCategory != null && !mSubscriberCategory.isUnsubscribed()) {
            mSubscriberCategory.unsubscribe();
        }
        mSubscriberCategory = new ErrorSubscriber<ArrayList<ProductCategory>>(SearchActivity.this) {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(ArrayList<ProductCategory> data) {
                // A page of at least five tags moves the counter on, so the next refresh shows the
                // following page; e.g. page 2 returning 3 tags shows those 3 and sets the next
                // request back to page 1.
                if (data != null && data.size() >= 5) {
                    mCurrentPageCategory++;
                } else {
                    boolean wasFirstPage = mCurrentPageCategory == 1;
                    mCurrentPageCategory = 1;
                    // An empty or null later page asks again right away with the page already reset
                    // to 1. The adapter still receives this data below before the new request
                    // returns.
                    if ((data == null || data.isEmpty()) && !wasFirstPage) {//数据为空，重新获取
                        getProductCategoryList();
                    }
                }
                mProductCategoryTagAdapter.setData(data);
            }
        };
        HttpManager.getInstance().productCategoryList(mSubscriberCategory, mCurrentPageCategory);
    }

    //设备查询
    private void searchProduct() {
        // Only one product request is active at a time; a new search or load-more drops the one
        // still pending.
        if (mSubscriberProduct != null && !mSubscriberProduct.isUnsubscribed()) {
            mSubscriberProduct.unsubscribe();
        }
        mSubscriberProduct = new ErrorSubscriber<ArrayList<Product>>(SearchActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
                // The spinner is forced on only for a first page, and only if pull-to-refresh is
                // not already showing it; load-more pages rely on the footer instead.
                if (mCurrentPageSearch == 1 && !mSearchResultRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSearchResultRV.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mSearchResultRV == null) {
                    return;
                }
                if (mSearchResultRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSearchResultRV.setRefreshing(false);
                }
                // A failed later page keeps the rows already shown; only a failed first page
                // clears them and shows the error view.
                if (mCurrentPageSearch == 1) {//请求第一页出异常
                    mSearchResultRV.showEmptyView();
                    mSpotProductAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Product> data) {
                // The empty view follows each response, so an empty later page also shows it.
                if (data == null || data.isEmpty()) {
                    mSearchResultRV.showEmptyView();
                } else {
                    mSearchResultRV.hideEmptyView();
                }
                //显示设备列表
                if (mCurrentPageSearch == 1) {//请求第一页
                    mSpotProductAdapter.setData(data);
                } else {
                    if (!mSearchResultRV.isEnd()) {//尚未到尾页
                        mSpotProductAdapter.insert(data);
                    } else {//到尾页
                        // The footer is fetched from the list here, on first need, and kept for
                        // later resets.
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mSearchResultRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mSearchResultRV.loadMoreEnd();
                        mSpotProductAdapter.notifyDataSetChanged();
                    }
                }
                //设定加载更多是否可用
                if (data != null && data.size() == 10) {//当数据等于每页条数(10)的时候允许加载更多，否则不允许加载更多
                    mSearchResultRV.reenableLoadmore();
                    mCurrentPageSearch++;
                } else {
                    if (mCurrentPageSearch == 1) {//请求第一页
                        mSearchResultRV.disableLoadmore();
                    } else {
                        mSearchResultRV.setIsEnd(true);//到尾页
                    }
                }
            }
        };
        HttpManager.getInstance().productList(mSubscriberProduct, mCurrentPageSearch, mKey, null);
    }

    //商铺查询
    private void searchShop() {
        // Same request and replace cycle as searchProduct, but for shops and using the shop
        // adapter and request.
        if (mSubscriberShop != null && !mSubscriberShop.isUnsubscribed()) {
            mSubscriberShop.unsubscribe();
        }
        mSubscriberShop = new ErrorSubscriber<ArrayList<ShopInList>>(SearchActivity.this) {

            @Override
            public void onStart() {
                super.onStart();
                if (mCurrentPageSearch == 1 && !mSearchResultRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSearchResultRV.setRefreshing(true);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the pull-to-refresh spinner on failure; as with products, only a
                // first-page failure clears the list and shows the error view.
                if (mSearchResultRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSearchResultRV.setRefreshing(false);
                }
                if (mCurrentPageSearch == 1) {//请求第一页出异常
                    mSearchResultRV.showEmptyView();
                    mShopAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<ShopInList> data) {
                if (data == null || data.isEmpty()) {
                    mSearchResultRV.showEmptyView();
                } else {
                    mSearchResultRV.hideEmptyView();
                }
                //显示商铺列表
                if (mCurrentPageSearch == 1) {//请求第一页
                    mShopAdapter.setData(data);
                } else {
                    if (!mSearchResultRV.isEnd()) {//尚未到尾页
                        mShopAdapter.insert(data);
                    } else {//到尾页
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mSearchResultRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mSearchResultRV.loadMoreEnd();
                        mShopAdapter.notifyDataSetChanged();
                    }
                }
                //设定加载更多是否可用
                if (data != null && data.size() == 10) {//当数据等于每页条数(10)的时候允许加载更多，否则不允许加载更多
                    mSearchResultRV.reenableLoadmore();
                    mCurrentPageSearch++;
                } else {
                    if (mCurrentPageSearch == 1) {//请求第一页
                        mSearchResultRV.disableLoadmore();
                    } else {
                        mSearchResultRV.setIsEnd(true);//到尾页
                    }
                }
            }
        };
        // Shop requests send only the page and query, unlike the product request, which also
        // passes a null last argument.
        HttpManager.getInstance().shopList(mSubscriberShop, mCurrentPageSearch, mKey);
    }
}
