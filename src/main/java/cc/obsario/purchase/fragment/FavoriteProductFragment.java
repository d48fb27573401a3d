/*
 * Shows the user's favorite products as a paged, pull-to-refresh list and lets the user open or
 * un-favorite an item. init sets up the list and posts the first load. Refresh and the load-more
 * listener both go through getProductList, which replaces any running request and asks HttpManager
 * for page mCurrentPage. The subscriber's callbacks then fill or append to the adapter, toggle
 * load-more and advance mCurrentPage, so that counter is the state every path shares. Items
 * removed on the detail screen or through the long-press dialog are dropped locally, and the empty
 * view shows when none remain.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.adapter.SpotProductAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.service.CancelProductCollectionService;
import cc.obsario.purchase.util.MyLog;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class FavoriteProductFragment extends BaseFragment implements EmptyViewOnShownListener {
    /**
     * Request code for the product detail screen; a row is removed only for a result that carries
     * this code and RESULT_OK.
     */
    private static final int REQUEST_CODE = 2560;

    @BindView(R.id.list)
    UltimateRecyclerView mProductsRV;

    private SpotProductAdapter mSpotProductAdapter;
    private Subscriber<ArrayList<Product>> mSubscriber;
    /**
     * Next page to request, starting at 1; it advances only after a full page arrives, and refresh
     * resets it.
     */
    private int mCurrentPage = 1;
    /**
     * Fetched from the list on the first end-of-data page, so it stays null until then and refresh
     * must check it.
     */
    private LoadMoreView mLoadMoreView;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_favorite_product;
    }

    @Override
    protected void init(View rootView) {
        mProductsRV.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager
                = new LinearLayoutManager(getActivity().getApplicationContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mProductsRV.setLayoutManager(mLayoutManager);
        mProductsRV.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                        .colorResId(R.color.colorDivider)
                        .marginResId(R.dimen.divider_margin_left_product, R.dimen.DIP_0)
                        .sizeResId(R.dimen.DIP_0_5).build());
        // This fragment is passed as the listener, so onEmptyViewShow runs when the error layout
        // appears.
        mProductsRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mProductsRV.setLoadMoreView(new LoadMoreView(getActivity()));
        // Load-more starts off; onNext re-enables it only after a full page.
        mProductsRV.disableLoadmore();
        mSpotProductAdapter = new SpotProductAdapter();
        mSpotProductAdapter.enableLoadMore(false);
        mProductsRV.setAdapter(mSpotProductAdapter);

        // Deferred via post, so the spinner and the first page request run after init returns.
        mProductsRV.post(new Runnable() {
            @Override
            public void run() {
                mProductsRV.setRefreshing(true);
                getProductList();
            }
        });
    }

    @Override
    protected void setListener() {
        mProductsRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mProductsRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Requests the next page only when the list already holds more than one item, so
                // an empty or single-row list never pages.
                if (itemsCount > 1) {
                    getProductList();
                }
            }
        });

        mSpotProductAdapter.setOnItemClickListener(new SpotProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int productId) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("key", productId);
                // The row position goes to the detail screen and comes back in the result, so
                // onActivityResult can remove the same row.
                intent.putExtra("string_key", position);
                // Needs non-null fragment arguments; the flag is passed through unchanged as
                // key_ext.
                boolean isRegister = getArguments().getBoolean("key", false);
                intent.putExtra("key_ext", isRegister);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mSpotProductAdapter.setOnItemLongClickListener(new SpotProductAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, int productId) {
                MyLog.i(TAG, String.valueOf(position));
                showDialog(position,productId);
            }
        });
    }

    @Override
    public void onEmptyViewShow(View view) {
        ErrorView emptyLayout = (ErrorView) view;
        // The image reflects connectivity at the moment the view is shown; a tap anywhere on it
        // reloads from page 1.
        emptyLayout.setCollectImage(NetworkUtil.isConnected(getActivity()));
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Reads back the position sent with the click, or -1 if the result omitted it.
            int position = data.getIntExtra("string_key", -1);
            mSpotProductAdapter.removeAt(position);

            if (mSpotProductAdapter.getAdapterItemCount() == 0) {
                mProductsRV.showEmptyView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hands the last list request to the base class's clearSubscriber once the views are gone.
        clearSubscriber(mSubscriber);
    }

    /**
     * Asks for confirmation before un-favoriting. On confirm, the row is removed at once and
     * CancelProductCollectionService is started with the product id, so the list does not wait for
     * the server.
     */
    private void showDialog(final int position, final int productId) {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.prompt)
                .content(R.string.prompt_un_favorite_product)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 删除数据
                        mSpotProductAdapter.removeAt(position);
                        if (mSpotProductAdapter.getItemCount() == 0) {
                            mProductsRV.showEmptyView();
                        }

                        // 取消收藏
                        Intent intent = new Intent(getActivity(),
                                CancelProductCollectionService.class);
                        intent.putExtra("key", productId);
                        getActivity().startService(intent);
                    }
                })
                .show();
    }

    /**
     * Resets paging to page 1: load-more is turned off, the end flags on both the list and the
     * footer are cleared, and the empty view is hidden before a fresh request.
     */
    private void refresh() {
        mProductsRV.disableLoadmore();
        mCurrentPage = 1;
        mProductsRV.setIsEnd(false);
        if (mLoadMoreView != null) {
            mLoadMoreView.setEnd(false);
        }
        mProductsRV.hideEmptyView();
        getProductList();
    }

    private void getProductList() {
        // Only one request is live at a time: an earlier one that is still subscribed is
        // cancelled, so its late result cannot land on the wrong page.
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new ErrorSubscriber<ArrayList<Product>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // The view may already be unbound when the error arrives, so nothing else is
                // touched.
                if (mProductsRV == null) {
                    return;
                }

                if (mProductsRV.mSwipeRefreshLayout.isRefreshing()) {
                    mProductsRV.setRefreshing(false);
                }

                // Only a failed first page empties the list; if a later page fails, the rows
                // already shown stay.
                if (mCurrentPage == 1) {
                    mProductsRV.showEmptyView();
                    mSpotProductAdapter.clearData();
                }
            }

            @Override
            public void onNext(ArrayList<Product> products) {
                super.onNext(products);

                // Page 1 replaces the adapter data. Later pages are appended, unless the list is
                // already flagged as ended or the page is empty; in that case the footer switches
                // to its end state.
                if (mCurrentPage == 1) {
                    if (products == null || products.isEmpty()) {
                        mProductsRV.showEmptyView();
                    } else {
                        mSpotProductAdapter.setData(products);
                    }
                } else {
                    if (mProductsRV.isEnd() || products == null || products.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mProductsRV.getLoadMoreView();
                        }

                        mLoadMoreView.setEnd(true);
                        mProductsRV.loadMoreEnd();
                        mSpotProductAdapter.notifyDataSetChanged();
                    } else {
                        mSpotProductAdapter.insert(products);
                    }
                }

                // A page of fewer than 10 items is taken as the last one. Example: page 1 returns
                // 10, so load-more is re-enabled and mCurrentPage becomes 2; page 2 returns 4,
                // which are appended, and the list is marked ended without advancing.
                if (products == null || products.size() < 10) {
                    if (mCurrentPage == 1) {
                        mProductsRV.disableLoadmore();
                    } else {
                        mProductsRV.setIsEnd(true);
                    }
                } else {
                    mProductsRV.reenableLoadmore();
                    mCurrentPage++;
                }
            }
        };
        // Requests page mCurrentPage of favorite products and delivers it to the subscriber built
        // above.
        HttpManager.getInstance().productListInFavorite(mSubscriber, mCurrentPage);
    }
}
