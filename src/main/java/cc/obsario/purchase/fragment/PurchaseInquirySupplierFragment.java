/*
 * Shows a paged, pull-to-refresh list of inquiry orders with sticky section headers, filtered by a
 * status argument, and opens the detail screen when an item is tapped. As in the buyer list, the
 * first load waits for both init and the first visible hint, with whichever comes second starting
 * it. Each getInquiryList call replaces the subscriber and requests mCurrentPage; onNext replaces
 * the data on page 1, appends on later pages, and advances the page only after a full page of 5.
 * Errors only stop the spinner, and the empty view has no retry action.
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
import cc.obsario.purchase.adapter.PurchaseInquirySupplierAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.PurchaseInquiryOrder;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;

import rx.Subscriber;

public class PurchaseInquirySupplierFragment extends BaseFragment {
  /**
   * Read from the "key" argument (0 when absent); it is sent with every request, and a value of 1
   * sets the adapter's boolean mode.
   */
  private int mStatus = 0;
  private int mCurrentPage = 1;
  private Subscriber<ArrayList<PurchaseInquiryOrder>> mSubscriber;
  /**
   * Kept as a field so that a refresh can drop its cached headers before the data is replaced.
   */
  private StickyRecyclerHeadersDecoration mHeadersDecoration;
  private boolean mHasVisible = false;
  private boolean mHasInit = false;
  /**
   * Fetched from the list the first time the end is reached, so it can be null during a refresh.
   */
  private LoadMoreView mLoadMoreView;
  private PurchaseInquirySupplierAdapter mPurchaseInquirySupplierAdapter;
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
        .marginResId(R.dimen.divider_margin_left_inquiry, R.dimen.DIP_0)
        .sizeResId(R.dimen.DIP_0_5)
        .build());
    // No listener is passed here, so the empty layout offers no tap-to-refresh.
    mInquiriesRV.setEmptyView(R.layout.view_common_empty, UltimateRecyclerView.EMPTY_CLEAR_ALL);
    mInquiriesRV.setLoadMoreView(new LoadMoreView(getActivity()));
    mInquiriesRV.disableLoadmore();

    mPurchaseInquirySupplierAdapter = new PurchaseInquirySupplierAdapter(mStatus == 1);
    mPurchaseInquirySupplierAdapter.enableLoadMore(false);

    // Header data comes from the adapter, so this decoration must be built after the adapter
    // exists.
    mHeadersDecoration = new StickyRecyclerHeadersDecoration(mPurchaseInquirySupplierAdapter);
    mInquiriesRV.addItemDecoration(mHeadersDecoration);

    mInquiriesRV.setAdapter(mPurchaseInquirySupplierAdapter);
    // Load right away if the page is already visible, otherwise wait for setUserVisibleHint
    if (mHasVisible && mSubscriber == null) {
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
        // Cached headers would describe the old rows once page 1 replaces the data.
        mHeadersDecoration.invalidateHeaders();
        mInquiriesRV.disableLoadmore();
        mInquiriesRV.setIsEnd(false);
        if (mLoadMoreView != null) {
          mLoadMoreView.setEnd(false);
        }
        // Page 1 makes the coming onNext replace the list instead of appending to it.
        mCurrentPage = 1;
        getInquiryList();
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

    mPurchaseInquirySupplierAdapter.setOnItemClickListener(new PurchaseInquirySupplierAdapter.OnItemClickListener() {
      @Override public void onItemClick(int inquiryId) {
        Intent intent = new Intent(getActivity(), InquirySheetDetailActivity.class);
        // The detail screen takes the id as a String under "key", so the int is converted.
        intent.putExtra("key", String.valueOf(inquiryId));
        startActivity(intent);
      }
    });
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Only the first transition to visible starts a load; later hints do nothing.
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

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearSubscriber(mSubscriber);
  }

  private void getInquiryList() {
    // Cancels a running request so an older response cannot touch the list or the page counter.
    if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
      mSubscriber.unsubscribe();
    }
    mSubscriber = new ErrorSubscriber<ArrayList<PurchaseInquiryOrder>>(getActivity()) {
      @Override public void onStart() {
        // The spinner is turned on only for page 1 when no pull gesture already shows it.
        if (mCurrentPage == 1 && !mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
          mInquiriesRV.setRefreshing(true);
        }
      }

      @Override public void onError(Throwable e) {
        super.onError(e);
        // The field is cleared on unbind, so a late error after the view is gone stops here.
        if (mInquiriesRV == null) {
          return;
        }
        // mCurrentPage is not changed on error, so the next load retries the same page, and
        // existing rows stay.
        if (mInquiriesRV.mSwipeRefreshLayout.isRefreshing()) {
          mInquiriesRV.setRefreshing(false);
        }
      }

      @Override public void onNext(ArrayList<PurchaseInquiryOrder> inquiries) {
        super.onNext(inquiries);
        if (mCurrentPage == 1) {
          if (inquiries == null || inquiries.isEmpty()) {
            mInquiriesRV.showEmptyView();
          } else {
            mPurchaseInquirySupplierAdapter.setData(inquiries);
          }
        } else {
          // isEnd() already set by an earlier short page, or an empty page, turns the footer to
          // its end state instead of adding rows.
          if (mInquiriesRV.isEnd() || inquiries == null || inquiries.isEmpty()) {
            if (mLoadMoreView == null) {
              mLoadMoreView = (LoadMoreView) mInquiriesRV.getLoadMoreView();
            }
            mLoadMoreView.setEnd(true);
            mInquiriesRV.loadMoreEnd();
            mPurchaseInquirySupplierAdapter.notifyDataSetChanged();
          } else {
            mPurchaseInquirySupplierAdapter.insertData(inquiries);
          }
        }
        // A full page of 5 means there may be more to load
        if (inquiries == null || inquiries.size() < 5) {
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

    HttpManager.getInstance()
        .purchaseInquiryOrderList(mSubscriber, mStatus, mCurrentPage);
  }
}
