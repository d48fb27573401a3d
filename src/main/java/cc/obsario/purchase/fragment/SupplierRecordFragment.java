/*
 * Shows a supplier's purchase archives in a three-column grid, paged ten at a time through
 * HttpManager.purchasingArchives and filtered by the supplier code argument. initData posts the
 * first fetch, load-more fetches each later page, and tapping an item opens WebActivity with that
 * item. The page counter is shared between the fetch and its callbacks and moves up only after a
 * full page.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.activity.WebActivity;
import cc.obsario.purchase.adapter.SupplierRecordAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Archives;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.SpacesItemDecoration;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class SupplierRecordFragment extends BaseLazyFragment implements EmptyViewOnShownListener {
	@BindView(R.id.list)
	UltimateRecyclerView mRecordRV;
	private Subscriber<ArrayList<Archives>> mSubscriber;
	/**
	 * Next page to request; 1 replaces the adapter's data, higher pages append to it.
	 */
	private int mCurrentPage = 1;
	private SupplierRecordAdapter mSupplierRecordAdapter;
	private String supplierCode;
	private AppBarLayout mAppBarLayout;

	@Override protected int getMainContentViewId() {
		return R.layout.view_ultimate_recycleriew;
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Casts the host, so only SupplierDetailActivity can host this fragment; its app bar
		// height sizes the error view.
		mAppBarLayout = ((SupplierDetailActivity) activity).mAppBarLayout;
	}

	@Override protected void init(View view) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// Supplier code from the "string_key" argument; it stays null without arguments and is
			// then sent as null.
			supplierCode = bundle.getString("string_key");
		}
		// One dimension is used both as the outer padding and as the spacing between grid cells.
		int dp = (int) getContext().getResources().getDimension(R.dimen.DIP_0_5);
		view.setPadding(dp, dp, dp, dp);
		view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.windowBackgroundGrey));
		mRecordRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
		// Pull-to-refresh is off, so the list only loads from initData and load-more.
		mRecordRV.enableDefaultSwipeRefresh(false);
		mRecordRV.disableLoadmore();

		mSupplierRecordAdapter = new SupplierRecordAdapter();
		// The grid manager receives the adapter as well as the span count of 3.
		BasicGridLayoutManager gridRecyclerViewLayoutManager = new BasicGridLayoutManager(getActivity().getApplicationContext(), 3, mSupplierRecordAdapter);
		mRecordRV.setLayoutManager(gridRecyclerViewLayoutManager);
		mRecordRV.addItemDecoration(new SpacesItemDecoration(dp));
		mRecordRV.setAdapter(mSupplierRecordAdapter);
	}


	@Override protected void setListener() {
		mRecordRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
			@Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
				// Ignores load-more calls while the recycler counts one item or fewer.
				if (itemsCount > 1) getPurchaseArchivesList();
			}
		});
		mSupplierRecordAdapter.setOnItemClickLister(new SupplierRecordAdapter.OnItemClickLister() {
			@Override public void onItemClick(int position, Archives item) {
				Intent intent = new Intent(getActivity(), WebActivity.class);
				// The whole Archives item is put into the intent for WebActivity.
				intent.putExtra("string_key", item);
				startActivity(intent);
			}
		});
	}

	@Override protected void initData() {
		// Posted so the request starts after the recycler is attached.
		mRecordRV.post(new Runnable() {
			@Override public void run() {
				getPurchaseArchivesList();
			}
		});
	}

	@Override public void onEmptyViewShow(final View view) {
		// Waits for the next layout of the app bar to read its height, then removes itself so it
		// runs once; no retry click is set here.
		if (mAppBarLayout != null) {
			final ViewTreeObserver viewTreeObserver = mAppBarLayout.getViewTreeObserver();
			viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override public void onGlobalLayout() {
					mAppBarLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

					((ErrorView) view).setImage(NetworkUtil.isConnected(getActivity()), mAppBarLayout.getHeight());
				}
			});
		}
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Cancels the pending request so its callbacks stop reaching the adapter and recycler.
		clearSubscriber(mSubscriber);
	}

	private void getPurchaseArchivesList() {
		if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
			mSubscriber.unsubscribe();
		}
		mSubscriber = new ErrorSubscriber<ArrayList<Archives>>(getActivity()) {

			@Override public void onStart() {
				// A progress dialog is shown for the first page only; onCompleted and onError both
				// dismiss it.
				if (mCurrentPage == 1) showDialog();
			}

			@Override public void onCompleted() {
				dismissDialog();
			}

			@Override public void onError(Throwable e) {
				super.onError(e);
				dismissDialog();
			}

			@Override public void onNext(ArrayList<Archives> list) {
				super.onNext(list);
				// An empty or null first page shows the error view; later pages are appended as
				// received.
				if (mCurrentPage == 1) {
					if (list != null && !list.isEmpty()) {
						mSupplierRecordAdapter.setData(list);
					} else {
						mRecordRV.showEmptyView();
					}
				} else {
					mSupplierRecordAdapter.insert(list);
				}
				// Example: a page of 10 turns load-more on and moves mCurrentPage from 1 to 2; a
				// shorter or null page turns load-more off.
				if (list == null || list.size() < 10) {
					mRecordRV.disableLoadmore();
				} else {
					mRecordRV.reenableLoadmore();
					mCurrentPage++;
				}
			}
		};

		// The user's code and the supplier code select which archives are returned.
		String brandCode = App.getInstance().getUser_2().getCode();
		HttpManager.getInstance().purchasingArchives(mSubscriber, mCurrentPage, brandCode, supplierCode);
	}
}
