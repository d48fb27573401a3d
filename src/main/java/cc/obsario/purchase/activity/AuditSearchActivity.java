/*
 * Lists bills awaiting audit, or already handled, that match a search key, in a paged list with a
 * header showing the total count. The intent extra "key" sets status, which picks both the adapter
 * mode and which HttpManager2 endpoint getData calls. getData replaces any running subscriber,
 * asks for pages of 10, and either fills the list (page 0) or appends to it. It moves the page
 * counter on only after a full page. Item and button clicks open the detail or feedback screens
 * for a result, and an OK result from request code 1, 2 or 7 reloads the list through refresh().
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AuditingAdapter;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.BaseResult;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.view.LoadMoreView;

import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.List;

import rx.Subscriber;

public class AuditSearchActivity extends CommonSearchActivity {
	private int status;
	/**
	 * 待审核单据列表
	 */
	private AuditingAdapter mAdapter;
	private Subscriber<BaseResult<List<Bill>>> mSubscriber;

	@BindView(R.id.top_layout)
	LinearLayout mTopLL;
	@BindView(R.id.title)
	TextView mTitleTV;

	@Override
	protected void init() {
		// Read before super.init(), so getAdapter and getType see the intent value if they run
		// during it; a missing extra gives 1.
		status = getIntent().getIntExtra("key", 1);
		super.init();
		// Paging starts at 0, and getData treats page 0 as a fresh load that replaces the list
		// rather than appending.
		setPage(pageStart());
		mSearchInputET.setHint(R.string.audit_search_hint);
	}

	@Override
	public easyRegularAdapter getAdapter() {
		// Every status except 0 passes true, which is the same test that sends getData to
		// approvedPendingList instead of getTodoList.
		mAdapter = new AuditingAdapter(status != 0);
		return mAdapter;
	}

	@Override
	public void clearList() {
		// Relies on mAdapter having been built by getAdapter first.
		mAdapter.removeAll();
	}

	@Override
	public String getType() {
		// Gives the status as text, for example "0" or "1".
		return String.valueOf(status);
	}

	@Override
	protected void setListener() {
		super.setListener();
		mAdapter.setOnItemClickListener(new AuditingAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View v, Bill item) {// item click
				// OSUtil picks the detail screen from the bill type, and request code 7 lets a
				// finished audit there refresh this list.
				Intent intent = new Intent(AuditSearchActivity.this, OSUtil.getActivity(item.getBillType()));
				intent.putExtra("key", item.getBillId());
				intent.putExtra("string_key", item.getBillType());
				intent.putExtra("key_ext", item.getStatus());
				startActivityForResult(intent, 7);
			}

			@Override
			public void pass(Bill item) {// for pass button
				Intent intent = new Intent(AuditSearchActivity.this, AuditFeedBackActivity.class);
				intent.putExtra("key", item.getBillId());
				intent.putExtra("string_key", item.getBillType());
				// "1" marks a pass and "0" a refusal. onActivityResult refreshes on RESULT_OK for
				// request codes 1, 2 and 7.
				intent.putExtra("key_ext", "1");
				startActivityForResult(intent, 1);
			}

			@Override
			public void refuse(Bill item) {// for refuse button
				Intent intent = new Intent(AuditSearchActivity.this, AuditFeedBackActivity.class);
				intent.putExtra("key", item.getBillId());
				intent.putExtra("string_key", item.getBillType());
				intent.putExtra("key_ext", "0");
				startActivityForResult(intent, 2);
			}
		});
	}

	@Override
	public void refresh() {
		super.refresh();
		// The header comes back on each refresh, and onNext hides it again if the first page turns
		// out empty.
		mTopLL.setVisibility(View.VISIBLE);
	}

	@Override
	public void setHidden() {
		mTopLL.setVisibility(View.GONE);
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if ((requestCode == 1 || requestCode == 2 || requestCode == 7) && resultCode == Activity.RESULT_OK) {
			refresh();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearSubscriber(mSubscriber);
	}

	@Override
	public void getData() {
		// Cancels a still-running request so that a slow reply to an older key or page cannot
		// write into the list.
		if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
			mSubscriber.unsubscribe();
		}
		mSubscriber = new ErrorSubscriber<BaseResult<List<Bill>>>(this) {
			@Override
			public void onStart() {
				// Shows the spinner only for the first page and only if a pull-to-refresh has not
				// already shown it.
				if (getPage() == 0 && mListRV != null  && !mListRV.mSwipeRefreshLayout.isRefreshing()) {
					mListRV.setRefreshing(true);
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
				// A failed first page clears the list and shows the empty view, while a failed
				// later page keeps the rows already loaded.
				if (getPage() == 0) {
					mListRV.showEmptyView();
					mAdapter.clearData();
				}
			}

			@Override
			public void onNext(BaseResult<List<Bill>> result) {
				super.onNext(result);
				if (getPage() == 0) {
					if (result == null || result.getList() == null || result.getList().isEmpty()) {
						mListRV.showEmptyView();
						mTopLL.setVisibility(View.GONE);
					} else {
						String msg = getString(R.string.audit_data_count, result.getCount());
						// The colour span is given start 1 and end digits+1, so a count of 25
						// passes 1 and 3.
						mTitleTV.setText(StringUtil.changeTextColor(AuditSearchActivity.this, msg, R.color.audit_count_color, 1, String.valueOf(result.getCount()).length() + 1));

						mTopLL.setVisibility(View.VISIBLE);
						mListRV.hideEmptyView();
						mAdapter.setData(result.getList());
					}
				} else {
					// Appends only while the list is not marked ended and the page has rows;
					// otherwise the load-more footer is switched to its end state.
					if (!mListRV.isEnd() && result != null && result.getList() != null && !result.getList().isEmpty())
						mAdapter.insert(result.getList());
					else {
						if (getLoadMoreView() == null) {
							setLoadMoreView((LoadMoreView) mListRV.getLoadMoreView());
						}
						getLoadMoreView().setEnd(true);
						mListRV.loadMoreEnd();
						mAdapter.notifyDataSetChanged();
					}
				}
				// A page of exactly 10 rows means more may follow. For example, 10 rows on page 0
				// move to page 1, 7 rows on page 0 disable load-more, and 7 rows on page 2 mark
				// the list ended.
				if (result != null && result.getList() != null && result.getList().size() >= 10) {
					mListRV.reenableLoadmore();
					int page = getPage() + 1;
					setPage(page);
				} else {
					if (getPage() == 0) {
						mListRV.disableLoadmore();
					} else {
						mListRV.setIsEnd(true);
					}
				}
			}
		};
		String userId = App.getInstance().getUsersId();
		// Without a user id no request is sent and only the empty view is shown.
		if (TextUtils.isEmpty(userId)) {
			mListRV.showEmptyView();
		} else if (status == 0) {
			// The page size of 10 must match the threshold in onNext that decides whether another
			// page is fetched.
			HttpManager2.getInstance().getTodoList(mSubscriber, getPage(), 10, userId, getKey(), "", App.getInstance().getCookies());
		} else {
			HttpManager2.getInstance().approvedPendingList(mSubscriber, getPage(), 10, userId, getKey(), "", App.getInstance().getCookies());
		}
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_audit_search;
	}

	@Override
	public int pageStart() {
		return 0;
	}

	@Override
	public RecyclerView.ItemDecoration getItemDecoration() {
		return null;
	}

	@Override
	public String getSearchType() {
		return "audit_search";
	}
}
