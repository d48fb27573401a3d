/*
 * Drives the buyer home screen: a header with a banner carousel, shortcut entries and a horizontal
 * product strip sits above a paged, pull-to-refresh supplier list. init builds the header and both
 * lists and shows any cached banners. It then posts requestData, so the four network calls
 * (banners, supplier page, product strip, to-do count) start after layout. Refresh, load-more and
 * the fragment becoming visible again issue those calls anew. Each call first cancels its own
 * still-running subscriber, and the replies write into shared fields such as mCurrentPage,
 * roleType and the empty view. A receiver registered in init and removed in onDestroyView keeps
 * the unread-message dot current.
 */
package cc.obsario.purchase.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.AgencyRemindActivity;
import cc.obsario.purchase.activity.BrandShopActivity;
import cc.obsario.purchase.activity.ContractElementsActivity;
import cc.obsario.purchase.activity.DeliverGoodsActivity;
import cc.obsario.purchase.activity.MessageActivity;
import cc.obsario.purchase.activity.OrderCooperationActivity;
import cc.obsario.purchase.activity.ProductDetailActivity;
import cc.obsario.purchase.activity.SearchActivity;
import cc.obsario.purchase.activity.ShopActivity;
import cc.obsario.purchase.activity.SpotMallActivity;
import cc.obsario.purchase.adapter.ProductInShopListAdapter;
import cc.obsario.purchase.adapter.SupplierSelectedAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dao.BannerDaoService;
import cc.obsario.purchase.dao.MessageDaoService;
import cc.obsario.purchase.model.Banner;
import cc.obsario.purchase.model.Product;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.TodoCount;
import cc.obsario.purchase.service.BillTypeService;
import cc.obsario.purchase.service.SupplierService;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.BannerHomeImageHolder;
import cc.obsario.purchase.view.LoadMoreView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.marshalchen.ultimaterecyclerview.ObservableScrollState;
import com.marshalchen.ultimaterecyclerview.ObservableScrollViewCallbacks;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class BuyerHomeFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Next supplier page to request. Refresh resets it to 1, and it only advances after a reply of
     * at least 10 entries.
     */
    private int mCurrentPage = 1;

    /**
     * Set at the end of init; onHiddenChanged checks it so no request or notification update runs
     * before the views and adapters exist.
     */
    private boolean isInit = false;

    private SupplierSelectedAdapter mSupplierSelectedAdapter;

    RecyclerView mRecommendRV;

    private RelativeLayout mEmpty;
    RelativeLayout mSupplierSelection;

    /**
     * Subscriber of the supplier-page request in flight; getProductList replaces it on every call.
     */
    private Subscriber<ArrayList<Supplier>> mSubscriber;

    private ProductInShopListAdapter mProductAdapter;

    /**
     * Fetched from mSupplierRV the first time a later page comes back ended or empty, so it stays
     * null until then; the refresh listener checks for null before clearing its end flag.
     */
    private LoadMoreView mLoadMoreView;

    private ConvenientBanner mBanner;

    private TextView mBrandStoreTV, mOrderCooperationTV, contractElementsTV;

    private TextView mCount;

    RelativeLayout mProductRecommendRL;
    private RelativeLayout mPurchaseScheduleRL;

    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.search)
    TextView mSearchTV;
    @BindView(R.id.message)
    RelativeLayout mMessageRL;
    @BindView(R.id.message_notification)
    View mMessageNotification;
    @BindView(R.id.list)
    UltimateRecyclerView mSupplierRV;
    @BindView(R.id.top)
    ImageView mTop;

    private Subscriber<List<Banner>> mBannerSubscriber;
    private Subscriber<List<Product>> mRecommendSubscriber;
    private Subscriber<TodoCount> mCountSubscriber;

    /**
     * Role taken from the to-do count reply; 0 means no reply yet, which keeps a logged-in user
     * from opening the purchase schedule.
     */
    private int roleType = 0;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(View view) {
        TAG = getString(R.string.purchase_home);
        // Inflated without a parent because it is handed to mSupplierRV as its header below, where
        // it scrolls with the supplier rows.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_home_buyer, null);
        mBanner = (ConvenientBanner) header.findViewById(R.id.banner);
        mBrandStoreTV = (TextView) header.findViewById(R.id.brand_store);
        mRecommendRV = (RecyclerView) header.findViewById(R.id.product_list);
        mOrderCooperationTV = (TextView) header.findViewById(R.id.order_cooperation);
        mPurchaseScheduleRL = (RelativeLayout) header.findViewById(R.id.purchase_schedule);
        mEmpty = (RelativeLayout) header.findViewById(R.id.empty);
        mProductRecommendRL = (RelativeLayout) header.findViewById(R.id.product_recommend);
        contractElementsTV = (TextView) header.findViewById(R.id.contract_elements);
        mSupplierSelection = (RelativeLayout) header.findViewById(R.id.supplier_selection);
        mCount = (TextView) header.findViewById(R.id.count);

        // banner height is a fixed ratio of the screen width
        DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        // Worked example: a 1080-pixel-wide screen gives 1080 × 0.5925926 ≈ 640 pixels of banner
        // height, set on the existing params object before the header is laid out.
        params.height = (int) (width * 0.5925926f);

        mRecommendRV.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendRV.setLayoutManager(manager);
        VerticalDividerItemDecoration divider =
                new VerticalDividerItemDecoration.Builder(getActivity()).sizeResId(R.dimen.DIP_12).colorResId(R.color.white).build();
        mRecommendRV.addItemDecoration(divider);
        mProductAdapter = new ProductInShopListAdapter();
        mRecommendRV.setAdapter(mProductAdapter);

        mSupplierRV.setNormalHeader(header);
        mSupplierRV.setHasFixedSize(false);
        // The common empty layout is shown when there are no supplier rows while the header stays
        // visible.
        mSupplierRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_KEEP_HEADER);
        mSupplierRV.setLoadMoreView(new LoadMoreView(getActivity()));
        mSupplierSelectedAdapter = new SupplierSelectedAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSupplierRV.setLayoutManager(layoutManager);
        mSupplierRV.setAdapter(mSupplierSelectedAdapter);
        // Load-more starts off; getProductList turns it back on only after a full page arrives.
        mSupplierRV.disableLoadmore();

        mBanner.setPageIndicator(new int[]{R.drawable.indicator_nor_shape, R.drawable.indicator_focused_shape});

        // Cached banners are shown at once so the carousel is not blank while the network request
        // runs; a single banner gets no auto-turning and no manual paging.
        ArrayList<Banner> banners = BannerDaoService.getInstance().getCacheBanners();
        if (banners != null && !banners.isEmpty()) {
            mBanner.setPages(new CBViewHolderCreator<BannerHomeImageHolder>() {
                @Override
                public BannerHomeImageHolder createHolder() {
                    return new BannerHomeImageHolder();
                }
            }, banners);
            if (banners.size() > 1) {
                mBanner.setPointViewVisible(true).startTurning(5000);
            } else {
                mBanner.setManualPageable(false);
            }
            mBanner.setVisibility(View.VISIBLE);
        }
        // Posting to the banner's queue runs the requests and starts the two services after init
        // has returned and the views are attached.
        mBanner.post(new Runnable() {
            @Override
            public void run() {
                requestData();
                getActivity().startService(new Intent(getActivity(), SupplierService.class));
                getActivity().startService(new Intent(getActivity(), BillTypeService.class));
            }
        });

        IntentFilter filter = new IntentFilter();
        filter.addAction("cc.obsario.purchase.NEW_MESSAGE");
        // Maximum priority on the filter for the new-message action, which updateNotification
        // answers by re-reading the unread state.
        filter.setPriority(Integer.MAX_VALUE);
        //注册广播
        getActivity().registerReceiver(mReceiver, filter);
        isInit = true;
    }

    @Override
    protected void setListener() {
        mSearchTV.setOnClickListener(this);
        mMessageRL.setOnClickListener(this);
        mBrandStoreTV.setOnClickListener(this);
        mOrderCooperationTV.setOnClickListener(this);
        mPurchaseScheduleRL.setOnClickListener(this);
        mTop.setOnClickListener(this);
        mProductRecommendRL.setOnClickListener(this);
        mSupplierSelection.setOnClickListener(this);
        contractElementsTV.setOnClickListener(this);
        mSupplierRV.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int i, boolean b, boolean b1) {
                if (i < 1) {
                    mTitleBar.setBackgroundColor(0);
                    mTop.setVisibility(View.INVISIBLE);
                } else {
                    int alpha = i > 255 ? 255 : i - 1;
                    mTitleBar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    float divider = i > 100 ? (i < 200 ? ((i - 100) / 100.0f) : 1.0f) : 0.0f;
                    mDivider.setAlpha(divider);
                    mTop.setVisibility(i > 300 ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onDownMotionEvent() {

            }

            @Override
            public void onUpOrCancelMotionEvent(ObservableScrollState observableScrollState) {

            }
        });
        mSupplierRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Paging state goes back to the start (load-more off, page 1, end flags cleared)
                // before all four requests run again, so the first reply replaces the list instead
                // of appending.
                mSupplierRV.disableLoadmore();
                mCurrentPage = 1;
                mSupplierRV.setIsEnd(false);
                if (mLoadMoreView != null) {
                    mLoadMoreView.setEnd(false);
                }
                requestData();
            }
        });

        mSupplierRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                // A page is requested only when the list reports more than one item.
                if (itemsCount > 1) {
                    getProductList();
                }
            }
        });

        mSupplierSelectedAdapter.setOnItemClickLister(new SupplierSelectedAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String name) {
                // The clicked row's position and shop name are passed to ShopActivity as the "key"
                // and "shop_name" extras.
                Intent intent = new Intent(getActivity(), ShopActivity.class);
                intent.putExtra("key", position);
                intent.putExtra("shop_name",name);
                startActivity(intent);
            }
        });

        mProductAdapter.setOnItemClickListener(new ProductInShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("key", position);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again after init, all four requests repeat; the message
        // dot is refreshed on both hide and show.
        if (!hidden && isInit) {
            requestData();
        }
        if (isInit && mMessageRL != null) {
            updateNotification();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.search:
                Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                startActivity(searchIntent);
                break;
            case R.id.message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.brand_store:
                startActivity(new Intent(getActivity(), DeliverGoodsActivity.class));
                break;
            case R.id.product_recommend:
                startActivity(new Intent(getActivity(), SpotMallActivity.class));
                break;
            case R.id.order_cooperation:
                startActivity(new Intent(getActivity(), OrderCooperationActivity.class));
                break;
            case R.id.contract_elements:
                startActivity(new Intent(getActivity(), ContractElementsActivity.class));
                break;
            case R.id.purchase_schedule:
                // role type not yet loaded for a logged-in user
                if (!TextUtils.isEmpty(App.getInstance().getCookies()) && roleType == 0) {
                    ToastUtil.showShort(getActivity(), R.string.data_loading, Gravity.CENTER);
                } else {
                    intent = new Intent(getActivity(), AgencyRemindActivity.class);
                    intent.putExtra("key", roleType);
                    startActivity(intent);
                }
                break;
            case R.id.top:
                // Position 0 is the header, so this returns to the very top of the list.
                mSupplierRV.mRecyclerView.smoothScrollToPosition(0);
                break;
            case R.id.supplier_selection:
                startActivity(new Intent(getActivity(), BrandShopActivity.class));
        }
    }

    /**
     * The four requests are independent; the order in which they are issued does not fix the order
     * of their replies.
     */
    private void requestData() {
        getBannerAds();
        getProductList();
        getShopList();
        getECCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateNotification();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The four request subscribers go to clearSubscriber before the receiver registered in
        // init is unregistered.
        clearSubscriber(mBannerSubscriber, mSubscriber, mRecommendSubscriber, mCountSubscriber);
        //注销广播
        if (mReceiver != null) {
            getActivity().unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateNotification();
        }
    };

    /**
     * INVISIBLE rather than GONE keeps the dot's space in the layout when there is nothing unread.
     */
    private void updateNotification() {
        if (MessageDaoService.getInstance().hasUnreadMessage()) {
            mMessageNotification.setVisibility(View.VISIBLE);
        } else {
            mMessageNotification.setVisibility(View.INVISIBLE);
        }
    }

    private void getBannerAds() {
        // An unfinished earlier request is cancelled so that only the newest reply updates the
        // carousel; the three other request methods follow the same pattern.
        if (mBannerSubscriber != null && !mBannerSubscriber.isUnsubscribed()) {
            mBannerSubscriber.unsubscribe();
        }
        mBannerSubscriber = new CommonSubscriber<List<Banner>>(getActivity(), false, false) {
            @Override
            public void onNext(List<Banner> banners) {
                super.onNext(banners);
                mBanner.setPages(new CBViewHolderCreator<BannerHomeImageHolder>() {
                    @Override
                    public BannerHomeImageHolder createHolder() {
                        return new BannerHomeImageHolder();
                    }
                }, banners);
                // More than one banner turns every 5000 ms, with page indicators and swiping
                // enabled. A single banner stops turning, hides the indicators and disables
                // swiping. The list is then written to the cache that init reads.
                if (banners.size() > 1) {
                    mBanner.setPointViewVisible(true).startTurning(5000).setManualPageable(true);
                } else {
                    mBanner.setPointViewVisible(false).setManualPageable(false);
                    mBanner.stopTurning();
                }
                mBanner.setVisibility(View.VISIBLE);
                BannerDaoService.getInstance().updateBanners(banners);
            }

        };
        HttpManager.getInstance().getHomeBanner(mBannerSubscriber);
    }

    /**
     * Loads page mCurrentPage of suppliers into the vertical list, despite the method name.
     */
    private void getProductList() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Supplier>>(getActivity()) {
            @Override
            public void onNext(ArrayList<Supplier> products) {
                super.onNext(products);
                // Page 1 replaces the adapter data and toggles mEmpty. Later pages are appended,
                // unless the list is already ended or the reply is empty; then the end footer is
                // shown.
                if (mCurrentPage == 1) {
                    if (products != null && !products.isEmpty()) {
                        mEmpty.setVisibility(View.GONE);
                    } else {
                        mEmpty.setVisibility(View.VISIBLE);
                    }
                    mSupplierSelectedAdapter.setData(products);
                } else {
                    if (mSupplierRV.isEnd() || products == null || products.isEmpty()) {
                        if (mLoadMoreView == null) {
                            mLoadMoreView = (LoadMoreView) mSupplierRV.getLoadMoreView();
                        }
                        mLoadMoreView.setEnd(true);
                        mSupplierRV.loadMoreEnd();
                        mSupplierSelectedAdapter.notifyDataSetChanged();
                    } else {
                        mSupplierSelectedAdapter.insert(products);
                    }
                }
                // a full page means more may follow
                if (products != null && products.size() >= 10) {
                    // Worked example: page 2 with 10 rows re-enables load-more and moves
                    // mCurrentPage to 3.
                    mSupplierRV.reenableLoadmore();
                    mCurrentPage++;
                } else {
                    // Worked example: page 1 with 7 rows turns load-more off; page 3 with 7 rows
                    // marks the list ended, so a later reply takes the end branch above.
                    if (mCurrentPage == 1) {
                        mSupplierRV.disableLoadmore();
                    } else {
                        mSupplierRV.setIsEnd(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // mSupplierRV is set to null when the view bindings are cleared, so an error
                // arriving after that returns early.
                if (mSupplierRV == null) {
                    return;
                }
                // A failed page stops the refresh spinner and turns load-more off; mCurrentPage is
                // left unchanged.
                if (mSupplierRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSupplierRV.setRefreshing(false);
                }
                mSupplierRV.disableLoadmore();
            }

            // An empty override, so completion triggers nothing beyond the work done in onNext.
            @Override
            public void onCompleted() {

            }
        };
        HttpManager.getInstance().supplierList(mSubscriber, mCurrentPage);
    }

    /**
     * Loads the first product page into the horizontal strip. It shares mEmpty with the supplier
     * reply, so whichever of the two replies arrives last decides whether mEmpty shows.
     */
    private void getShopList() {
        if (mRecommendSubscriber != null && !mRecommendSubscriber.isUnsubscribed()) {
            mRecommendSubscriber.unsubscribe();
        }
        mRecommendSubscriber = new CommonSubscriber<List<Product>>(getActivity(), false, false) {
            @Override
            public void onNext(List<Product> recommends) {
                super.onNext(recommends);
                if (recommends != null && !recommends.isEmpty()) {
                    mEmpty.setVisibility(View.GONE);
                    mRecommendRV.setVisibility(View.VISIBLE);
                } else {
                    mEmpty.setVisibility(View.VISIBLE);
                    mRecommendRV.setVisibility(View.GONE);
                }
                mProductAdapter.setData(recommends);
            }
        };
        HttpManager.getInstance().productList(mRecommendSubscriber, 1);
    }

    private void getECCount() {
        if (mCountSubscriber != null && !mCountSubscriber.isUnsubscribed()) {
            mCountSubscriber.unsubscribe();
        }
        // The reply stores the user id in App, records roleType for the purchase-schedule click,
        // and shows the to-do badge only for a count above zero.
        mCountSubscriber = new CommonSubscriber<TodoCount>(getActivity(), false, false) {
            @Override
            public void onNext(TodoCount count) {
                super.onNext(count);
                App.getInstance().setUserId(count.getUserId());
                roleType = count.getRoleType();
                if (count.getTodoCount() > 0) {
                    mCount.setVisibility(View.VISIBLE);
                    mCount.setText(String.valueOf(count.getTodoCount()));
                } else {
                    mCount.setVisibility(View.GONE);
                }
            }

            // An empty override: a failure leaves roleType, the user id and the badge as they
            // were.
            @Override
            public void onError(Throwable e) {

            }
        };
        // Sends the current user's username, an empty string and the stored cookies with the count
        // request.
        HttpManager2.getInstance().getECtodoCount(mCountSubscriber, App.getInstance().getUser_2().getUsername(), "", App.getInstance().getCookies());
    }

}
