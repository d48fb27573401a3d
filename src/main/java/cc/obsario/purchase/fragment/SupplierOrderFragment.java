/*
 * Shows a paged list of supplier orders for one status tab. Pages of ten are loaded through
 * HttpManager into SupplierOrderAdapter inside an UltimateRecyclerView. Loading starts from init
 * if the page was already made visible, or else from setUserVisibleHint once init has run.
 * Pull-to-refresh, the period filter, a Refresh event of type 2 and taps on the error view all go
 * through refresh, which resets to page 1. getOrderList and the load-more listener share
 * mCurrentPage, which onNext moves forward only after a full page. confirmOrder sends a confirm
 * request, removes the row and posts a Refresh event that this fragment also receives.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.OrderDetailActivity;
import cc.obsario.purchase.activity.SupplierOrderActivity;
import cc.obsario.purchase.adapter.SupplierOrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.Refresh;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.alibaba.fastjson.JSONObject;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;

public class SupplierOrderFragment extends BaseFragment implements FilterPeriodable, EmptyViewOnShownListener {
	@BindView(R.id.list)
	UltimateRecyclerView mOrderRV;
	/**
	 * Request for the order list; getOrderList unsubscribes a running one before starting another,
	 * so an older response does not land after a newer one.
	 */
	private Subscriber<List<Order>> mSubscriber;
	private Subscriber<String> mSendSubscriber;
	private SupplierOrderAdapter mOrderAdapter;
	/**
	 * Status read from the "key" argument, default 0; 0 sends list type 5 to the server and any
	 * other value sends 6, and 0 also makes a chat click confirm the order.
	 */
	private int mStatus;
	private AppBarLayout mAppBarLayout;
	/**
	 * Current period filter; it starts empty and is passed unchanged to the list request.
	 */
	private String mFilterPeriod = "";
	private OnRefreshHeaderListener onRefreshHeaderListener;
	/**
	 * Next page to request; page 1 replaces the adapter's data, higher pages append to it.
	 */
	private int mCurrentPage = 1;
	/**
	 * Footer taken from the recycler the first time a later page hits the end; it stays null until
	 * then, so refresh checks it before resetting.
	 */
	private LoadMoreView mLoadMoreView;
	/**
	 * Set once the page is shown to the user; init reads it to decide whether to load at once.
	 */
	private boolean mHasVisible = false;
	/**
	 * Set by init only when it did not load itself, so that the next visibility callback does the
	 * load.
	 */
	private boolean mHasInit = false;

	@Override protected int getMainContentViewId() {
		return R.layout.view_ultimate_recycleriew;
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts the host, so the fragment can only attach to SupplierOrderActivity; any other host
		// throws ClassCastException. The app bar height is later used to size the error view.
		mAppBarLayout = ((SupplierOrderActivity) activity).mAppBarLayout;
	}

	@Override protected void init(View view) {
		// Registered here and unregistered in onDestroyView, so events are only handled while the
		// view exists.
		EventBus.getDefault().register(this);
		Bundle bundle = getArguments();
		if (bundle != null) {
			mStatus = bundle.getInt("key", 0);
		}

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mOrderRV.setLayoutManager(linearLayoutManager);
		mOrderRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext()).colorResId(R.color.colorDivider).sizeResId(R.dimen.DIP_8).build());
		// EMPTY_CLEAR_ALL with this as listener: onEmptyViewShow runs each time the error layout
		// is shown.
		mOrderRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
		mOrderRV.setLoadMoreView(new LoadMoreView(getActivity()));
		// Load-more stays off until a first page with at least ten orders arrives.
		mOrderRV.disableLoadmore();

		mOrderAdapter = new SupplierOrderAdapter(mStatus);
		mOrderAdapter.enableLoadMore(false);
		mOrderRV.setAdapter(mOrderAdapter);

		// If the page became visible before the view existed, load now; posting waits until the
		// recycler is attached. Otherwise record that init ran, so setUserVisibleHint starts the
		// load.
		if (mHasVisible && mSubscriber == null) {
			mOrderRV.post(new Runnable() {
				@Override public void run() {
					getOrderList();
				}
			});
		} else {
			mHasInit = true;
		}
	}

	@Override protected void setListener() {
		mOrderRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override public void onRefresh() {
				refresh();
			}
		});

		mOrderRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
				// Ignores load-more calls while the recycler counts one item or fewer.
				if (itemsCount > 1) {
					getOrderList();
				}
			}
		});

		mOrderAdapter.setOnItemClickLister(new SupplierOrderAdapter.OnItemClickLister() {
			@Override public void onItemClick(int position, Order order) {
				Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
				// The row position goes out as "key_ext" and comes back from the detail screen, so
				// onActivityResult can remove that same row.
				intent.putExtra("key", mStatus);
				intent.putExtra("key_ext", position);
				intent.putExtra("string_key", order.getOrderNo());
				startActivityForResult(intent, 163);
			}

			@Override public void sendOrder(int position, Order order) {
				confirmOrder(position, order.getId());
			}

			@Override public void onChatClick(int position, Order order) {
				// For status 0, a chat click also sends the confirm request before the chat opens.
				if (mStatus == 0) {
					confirmOrder(position, order.getId());
				}
				// The buyer name serves as the chat ID, and the order fields go to the chat as one
				// JSON string.
				String chattingID = order.getBuyerName();
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("orderNo", order.getOrderNo());
				jsonObject.put("orderAmount", order.getOrderAmount());
				jsonObject.put("dateSigned", order.getDateSigned());
				jsonObject.put("txt_orderType", "orderType");
				jsonObject.put("supplierContact", order.getBuyerName());
				jsonObject.put("supplierContactPhone", order.getBuyerContactInformation());
				CCPAppManager.startChattingAction(getActivity(), order.getName(), chattingID, jsonObject.toJSONString(), true);
			}
		});
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// This can run before init; in that case only mHasVisible is set, and init starts the
		// load.
		if (isVisibleToUser) {
			mHasVisible = true;
			if (mHasInit) {
				mOrderRV.post(new Runnable() {
					@Override public void run() {
						refresh();
					}
				});
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onRefreshEvent(Refresh refresh) {
		// Type 2 is also what confirmOrder posts, so a confirmation in any registered instance
		// refreshes this one.
		if (refresh.getType() == 2) {
			refresh();
		}
	}

	@Override public void filterPeriod(String value) {
		// An unchanged value is ignored, so selecting the current period again sends no request.
		if (!mFilterPeriod.equals(value)) {
			mFilterPeriod = value;
			refresh();
		}
	}

	@Override public void onEmptyViewShow(final View view) {
		// The error view needs the app bar height, which is only known after layout. The work
		// therefore waits for the next global layout, and the listener removes itself so it runs
		// once.
		if (mAppBarLayout != null) {
			final ViewTreeObserver viewTreeObserver = mAppBarLayout.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override public void onGlobalLayout() {
					mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					ErrorView errorView = (ErrorView) view;
					// The image depends on connectivity; tapping the error view retries through
					// refresh.
					errorView.setImage(NetworkUtil.isConnected(getActivity()), mAppBarLayout.getHeight());
					errorView.setOnClickListener(new View.OnClickListener() {
						@Override public void onClick(View v) {
							refresh();
						}
					});
				}
			});
		}
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 163:
					// Removes the row whose position came back as "key_ext"; -1 is passed when the
					// extra is absent.
					mOrderAdapter.removeAt(data.getIntExtra("key_ext", -1));
					break;
			}
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		// Cancels both pending requests so their callbacks stop reaching the adapter and recycler.
		clearSubscriber(mSubscriber, mSendSubscriber);
	}


	/**
	 * Resets paging to page 1, clears both end flags and hides the error view, then requests. The
	 * header listener is called after the request has started.
	 */
	private void refresh() {
		mOrderRV.disableLoadmore();
		mCurrentPage = 1;
		mOrderRV.setIsEnd(false);
		if (mLoadMoreView != null) {
			mLoadMoreView.setEnd(false);
		}
		mOrderRV.hideEmptyView();
		getOrderList();
		if (onRefreshHeaderListener != null) {
			onRefreshHeaderListener.onRefreshHeader();
		}
	}

	private void getOrderList() {
		if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
			mSubscriber.unsubscribe();
		}
		mSubscriber = new ErrorSubscriber<List<Order>>(getActivity()) {

			@Override public void onStart() {
				// Shows the spinner only for a first page, and only if pull-to-refresh has not
				// already shown it.
				if (mCurrentPage == 1 && !mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
					mOrderRV.setRefreshing(true);
				}
			}

			@Override public void onError(Throwable e) {
				super.onError(e);
				if (mOrderRV == null) return;
				if (mOrderRV.mSwipeRefreshLayout.isRefreshing()) {
					mOrderRV.setRefreshing(false);
				}
				// A failed first page clears the list and shows the error view; a failed later
				// page keeps the rows already loaded.
				if (mCurrentPage == 1) {
					mOrderRV.showEmptyView();
					mOrderAdapter.clearData();
				}

			}

			@Override public void onNext(List<Order> list) {
				super.onNext(list);

				if (mCurrentPage == 1) {
					if (list == null || list.isEmpty()) {
						mOrderRV.showEmptyView();
					} else {
						mOrderRV.hideEmptyView();
						mOrderAdapter.setData(list);
					}
				} else {
					// A later page with rows is appended unless the end was already reached. An
					// empty page, or one after the end, puts the footer into its end state.
					if (!mOrderRV.isEnd() && list != null && !list.isEmpty()) {
						mOrderAdapter.insert(list);
					} else {
						if (mLoadMoreView == null) {
							mLoadMoreView = (LoadMoreView) mOrderRV.getLoadMoreView();
						}
						mLoadMoreView.setEnd(true);
						mOrderRV.loadMoreEnd();
						mOrderAdapter.notifyDataSetChanged();
					}
				}

				// A page with fewer than 10 entries is the last one
				if (list == null || list.size() < 10) {
					// Example: a first page of 7 only turns load-more off. A third page of 7 is
					// appended and sets the end flag, so the next load-more ends in the footer's
					// end state. A full page of 10 turns load-more on and moves mCurrentPage from
					// 1 to 2.
					if (mCurrentPage == 1) {
						mOrderRV.disableLoadmore();
					} else {
						mOrderRV.setIsEnd(true);
					}
				} else {
					mOrderRV.reenableLoadmore();
					mCurrentPage++;
				}
			}
		};

		// The user's code, the status-mapped type (5 for status 0, otherwise 6), the page and the
		// period filter make up the request.
		String brandCode = App.getInstance().getUser_2().getCode();
		HttpManager.getInstance().supplierOrderList(mSubscriber, mCurrentPage, brandCode, mStatus == 0 ? 5 : 6, null, mFilterPeriod);
	}

	/**
	 * Sends the confirmation for orderID. On success it removes the row at position, posts
	 * Refresh(2), and reloads from page 1 when five or fewer rows remain.
	 */
	public void confirmOrder(final int position, String orderID) {
		if (mSendSubscriber != null && mSendSubscriber.isUnsubscribed()) {
			mSendSubscriber.unsubscribe();
		}

		mSendSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
			@Override public void onNext(String result) {
				super.onNext(result);

				ToastUtil.showShort(getActivity(), R.string.upload_image_success);
				EventBus.getDefault().post(new Refresh(2));

				mOrderAdapter.removeAt(position);
				mOrderAdapter.notifyDataSetChanged();
				// Example: removing one row of six leaves five, which triggers refresh.
				if (mOrderAdapter.getAdapterItemCount() <= 5) {
					refresh();
				}
			}
		};

		int userID = App.getInstance().getUser_2().getId();
		HttpManager.getInstance().sendOrder(mSendSubscriber, userID, orderID);
	}

	/**
	 * The listener is called by refresh after each new page-1 request.
	 */
	public void setOnRefreshHeaderListener(OnRefreshHeaderListener onRefreshHeaderListener) {
		this.onRefreshHeaderListener = onRefreshHeaderListener;
	}
}
