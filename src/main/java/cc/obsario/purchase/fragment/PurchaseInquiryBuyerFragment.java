/*
 * Shows a paged, pull-to-refresh list of inquiry sheets filtered by a status taken from the
 * arguments, and opens a detail screen when an item is tapped. The first load waits for both view
 * setup and first visibility: init loads at once if the page is already visible, and otherwise
 * sets mHasInit so that setUserVisibleHint starts the load. Each getInquiryList call creates a new
 * subscriber that requests mCurrentPage, replaces the data on page 1 or appends on later pages,
 * and moves to the next page only after a full page. refresh resets paging to page 1 first, and an
 * error or empty first page shows an error view whose tap refreshes.
 */
package cc.obsario.purchase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.InquirySheetDetailActivity;
import cc.obsario.purchase.adapter.InquirySheetAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.InquiryBuyerSheet;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;

import rx.Subscriber;

public class PurchaseInquiryBuyerFragment extends BaseFragment implements EmptyViewOnShownListener {
  /**
   * Read from the "key" argument (0 when absent); it is sent with every request, and a value of 1
   * switches the adapter's boolean mode.
   */
  private int mStatus = 0;
  /**
   * 1-based page for the next request; refresh resets it and onNext raises it only after a full
   * page.
   */
  private int mCurrentPage = 1;
  private InquirySheetAdapter mInquirySheetAdapter;
  /**
   * Null until the first load, which lets the init and visibility paths avoid starting the first
   * load twice.
   */
  private Subscriber<ArrayList<InquiryBuyerSheet>> mSubscriber;
  private boolean mHasVisible = false;
  /**
   * Set only when init ran before the page became visible, so that the first visible hint starts
   * the load.
   */
  private boolean mHasInit = false;
  /**
   * Stays null until the first end-of-data response fetches it from the list, so refresh must
   * check it before use.
   */
  private LoadMoreView mLoadMoreView;
  @BindView(R.id.list) UltimateRecyclerView mInquiriesRV;

  @Override protected int getMainContentViewId() {
    return R.layout.view_ultimate_recycleriew;
  }

  @Override protected void init(View view) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      mStatus = bundle.getInt("key", 0);
    }
    mInquiriesRV.setHasFixedSize(false);
    LinearLayoutManager linearLayoutManager =
        new LinearLayoutManager(getActivity().getApplicationContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mInquiriesRV.setLayoutManager(linearLayoutManager);
    mInquiriesRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
        getActivity().getApplicationContext()).colorResId(R.color.colorDivider)
        .marginResId(R.dimen.DIP_0, R.dimen.DIP_0)
        .sizeResId(R.dimen.DIP_8)
        .build());
    // Passing this makes onEmptyViewShow run whenever the error layout appears.
    mInquiriesRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
    mInquiriesRV.setLoadMoreView(new LoadMoreView(getActivity()));
    // Load more stays off until a full first page arrives and onNext re-enables it.
    mInquiriesRV.disableLoadmore();
    mInquirySheetAdapter = new InquirySheetAdapter(mStatus == 1);
    mInquirySheetAdapter.enableLoadMore(false);

    mInquiriesRV.setAdapter(mInquirySheetAdapter);
    // Load right away if the page is already visible, otherwise wait for setUserVisibleHint
    if (mHasVisible && mSubscriber == null) {
      // Posted, so the load runs after init returns instead of inside it.
      mInquiriesRV.post(new Runnable() {
        @Override public void run() {
          getInquiryList();
        }
      });
    } else {
      mHasInit = true;
    }
  }

  @Override protected void setListener() {
    mInquiriesRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        refresh();
      }
    });
    mInquiriesRV.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

      @Override public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // More is loaded only when the list holds more than one item.
        if (itemsCount > 1) {
          getInquiryList();
        }
      }
    });

    mInquirySheetAdapter.setOnItemClickListener(new InquirySheetAdapter.OnItemClickListener() {
      @Override public void OnItemClick(String orderId) {
        Intent intent = new Intent(getActivity(), InquirySheetDetailActivity.class);
        intent.putExtra("key", orderId);
        startActivity(intent);
      }
    });
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only the first transition to visible counts, so returning to the page later does not reload
    // it.
    if (isVisibleToUser && !mHasVisible) {
      mHasVisible = true;
      if (mHasInit && mSubscriber == null) {
        mInquiriesRV.post(new Runnable() {
          @Override public void run() {
            getInquiryList();
          }
        });
      }
    }
  }

  @Override public void onEmptyViewShow(View emptyView) {
    ErrorView errorView = (ErrorView) emptyView;
    // The error image depends on whether the device has a network connection.
    errorView.setImage(NetworkUtil.isConnected(getActivity()));
    errorView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        refresh();
      }
    });
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Hands the current request's subscriber to the base class when the view goes away.
    clearSubscriber(mSubscriber);
  }

  private void refresh() {
    mInquiriesRV.disableLoadmore();
    // Page 1 makes the coming onNext replace the list instead of appending to it.
    mCurrentPage = 1;
    mInquiriesRV.setIsEnd(false);
    if (mLoadMoreView != null) {
      mLoadMoreView.setEnd(false);
    }
    mInquiriesRV.hideEmptyView();
    getInquiryList();
  }

  private void getInquiryList() {
    // Cancels a still-running request so only the newest subscriber's callbacks change the list
    // and mCurrentPage.
    if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
      mSubscriber.unsubscribe();
    }
    mSubscriber = new ErrorSubscriber<ArrayList<InquiryBuyerSheet>>(getActivity()) {
      @Override public void onStart() {
        // The spinner is shown only for page 1, and not a second time when a pull gesture already
        // shows it.
        if (mCurrentPage == 1 && !mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
          mInquiriesRV.setRefreshing(true);
        }
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        // The list field is cleared on unbind, so an error arriving after the view is gone stops
        // here.
        if (mInquiriesRV == null) {
          return;
        }
        if (mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
          mInquiriesRV.setRefreshing(false);
        }

        // Only a failed first page empties the list; items from earlier pages stay when a later
        // page fails.
        if (mCurrentPage == 1) {
          mInquiriesRV.showEmptyView();
          mInquirySheetAdapter.clearData();
        }
      }

      @Override public void onNext(ArrayList<InquiryBuyerSheet> inquiries) {
        super.onNext(inquiries);
        if (mCurrentPage == 1) {
          if (inquiries == null || inquiries.isEmpty()) {
            mInquiriesRV.showEmptyView();
          } else {
            mInquirySheetAdapter.setData(inquiries);
          }
        } else {
          if (mInquiriesRV.isEnd() || inquiries == null || inquiries.isEmpty()) {
            if (mLoadMoreView == null) {
              mLoadMoreView = (LoadMoreView) mInquiriesRV.getLoadMoreView();
            }
            mLoadMoreView.setEnd(true);
            mInquiriesRV.loadMoreEnd();
            mInquirySheetAdapter.notifyDataSetChanged();
          } else {
            mInquirySheetAdapter.insert(inquiries);
          }
        }
        // A full page of 10 means there may be more to load
        if (inquiries == null || inquiries.size() < 10) {
          if (mCurrentPage == 1) {
            mInquiriesRV.disableLoadmore();
          } else {
            mInquiriesRV.setIsEnd(true);
          }
        } else {
          mInquiriesRV.reenableLoadmore();
          mCurrentPage++;
        }
      }
    };

    // The third argument is always null in this fragment.
    HttpManager.getInstance()
        .purchaseInquiryList(mSubscriber, mStatus, null, mCurrentPage);
  }
}
