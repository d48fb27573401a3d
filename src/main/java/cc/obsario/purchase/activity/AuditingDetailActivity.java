/*
 * Shows the audit detail of one bill, or of a sourcing scheme when no bill type is known, with
 * header fields and a swipeable supplier pager. requestData picks one of three HttpManager2 calls
 * and hands the reply to setData. setData fills the views and shows the pass/refuse footer only
 * while the state is "1". Footer clicks open the feedback, approval-flow, process, info and
 * request screens. onActivityResult either closes with RESULT_OK after a pass or refuse, or stays
 * open after a scheme report and reloads, with back() reporting OK later through is_submit.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AdPagerAdapter;
import cc.obsario.purchase.adapter.MyOnTouchListener;
import cc.obsario.purchase.adapter.MyPageTransformer;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.AuditInfo;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

public class AuditingDetailActivity extends BaseActivity implements View.OnClickListener {
	private AdPagerAdapter mAdapter;
	private int lastPosition = 0;

	@BindView(R.id.frame_layout)
	FrameLayout mFrameLayout;
	@BindView(R.id.viewpager)
	ViewPager mViewPager;
	@BindView(R.id.back)
	ImageButton mBackIBtn;

	// header
	@BindView(R.id.title)
	TextView mTitleTV;
	@BindView(R.id.audit_process)
	TextView mAuditProcessTV;
	@BindView(R.id.stamp)
	ImageView mStampIBtn;
	@BindView(R.id.project_code)
	PercentTextView projectCodeTV;
	@BindView(R.id.project_name)
	PercentTextView projectNameTV;
	@BindView(R.id.create_time)
	PercentTextView createTimeTV;
	@BindView(R.id.manager)
	PercentTextView managerTV;
	@BindView(R.id.is_tax)
	PercentTextView isTaxTV;
	@BindView(R.id.price_type)
	PercentTextView priceTypeTV;
	@BindView(R.id.tax)
	PercentTextView mTaxTV;
	@BindView(R.id.stock_type)
	PercentTextView stockTypeTV;
	@BindView(R.id.end_time)
	PercentTextView endTimeTV;
	@BindView(R.id.supplier)
	PercentTextView mSupplierTV;

	// footer
	@BindView(R.id.footer)
	LinearLayout mFooterLL;
	@BindView(R.id.other_audit)
	TextView mOtherAuditTV;
	@BindView(R.id.common_info)
	TextView mCommonInfoTV;
	@BindView(R.id.pass)
	TextView mPassTV;
	@BindView(R.id.refuse)
	TextView mRefuseTV;
	@BindView(R.id.purchase_request)
	TextView mPurchaseRequestTV;

	private AuditInfo mAuditInfo;
	private String billId, billType;
	private Subscriber<AuditInfo> mSubscriber;
	private int PASS_REQUEST_CODE = 1;
	private int REFUSE_REQUEST_CODE = 16;
	private int REQUEST_CODE = 257;
	private boolean is_submit = false;
	private Bill bill;
	private boolean toBe=false;
	@Override
	protected void init() {
		// The mere presence of "param_key" switches to reading a parcelled Bill under "key", and
		// toBe then sends requestData to its first branch.
		if(getIntent().hasExtra("param_key")){
			toBe=true;
			bill = (Bill) getIntent().getParcelableExtra("key");
			billId = bill.getBillId();
			billType = bill.getBillType();
		}else{
			billId = getIntent().getStringExtra("key");
			billType = getIntent().getStringExtra("string_key");
		}
		// An empty billType marks a sourcing scheme, and the same test decides the title here, the
		// footer actions in onClick and the stamp icons in setData.
		TAG = getString(TextUtils.isEmpty(billType) ? R.string.seek_scheme_title : R.string.audit_detail);
		mTitleTV.setText(TAG);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Each side margin is a quarter of the screen width, so the current page fills the middle
		// half with neighbours peeking in; for example, 1080 px gives 540 and then 270 per side.
		int px = dm.widthPixels / 2;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
		params.rightMargin = params.leftMargin = px / 2;
		mViewPager.setLayoutParams(params);
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setPageMargin(40);
		mViewPager.setPageTransformer(true, new MyPageTransformer());

		mAdapter = new AdPagerAdapter(this);
		mViewPager.setAdapter(mAdapter);
		// Posted so the load starts after init returns, on the UI thread, once the pager and its
		// adapter are in place.
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				requestData();
			}
		});
	}

	@Override
	protected int getMainContentViewId() {
		return R.layout.activity_auditing_detail;
	}

	@Override
	protected void setListener() {
		mAuditProcessTV.setOnClickListener(this);
		mCommonInfoTV.setOnClickListener(this);
		mOtherAuditTV.setOnClickListener(this);
		mPassTV.setOnClickListener(this);
		mRefuseTV.setOnClickListener(this);
		mPurchaseRequestTV.setOnClickListener(this);
		mBackIBtn.setOnClickListener(this);
		mViewPager.addOnPageChangeListener(new PageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Repaints page backgrounds only when the selected page actually changes.
				if (position != lastPosition) {
					mAdapter.setBackground(position);
					mViewPager.getCurrentItem();
					lastPosition = position;
				}
			}
		});

		((ViewGroup) mViewPager.getParent()).setOnTouchListener(new MyOnTouchListener(mViewPager, mAdapter));
		mAdapter.setOnItemClickListener(new AdPagerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(Supplier supplier) {
				Intent intent = new Intent(AuditingDetailActivity.this, SupplierDetailActivity.class);
				intent.putExtra("key", supplier.getSupplierCode());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.audit_process:
				Intent timeIntent = new Intent(this, AuditProcessActivity.class);
				timeIntent.putExtra("key", billId);
				// For a scheme, the fixed type "165566" is sent, the same one requestData uses on
				// the parcelled-Bill path.
				timeIntent.putExtra("string_key", TextUtils.isEmpty(billType) ? "165566" : billType);
				startActivity(timeIntent);
				break;
			case R.id.common_info:
				if (mAuditInfo != null) {
					Intent infoIntent = new Intent(this, CommonAuditActivity.class);
					infoIntent.putExtra("key", mAuditInfo);
					startActivity(infoIntent);
				}
				break;
			case R.id.other_audit:
				if (mAuditInfo != null) {
					Intent otherIntent = new Intent(this, OtherAuditActivity.class);
					otherIntent.putParcelableArrayListExtra("key", mAuditInfo.getFileUrls());
					otherIntent.putExtra("string_key", mAuditInfo.getRemark());
					otherIntent.putExtra("key_ext", getString(R.string.other_info_detail));
					startActivity(otherIntent);
				}
				break;
			case R.id.pass:
				// For a scheme, "pass" is the report action, relabelled in setData, and opens the
				// approval-flow choice with REQUEST_CODE.
				if (TextUtils.isEmpty(billType)) {
					Intent intent = new Intent(this, SelectApprovalFlowActivity.class);
					intent.putExtra("key", billId);

					startActivityForResult(intent, REQUEST_CODE);
				} else {
					Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "1", PASS_REQUEST_CODE);
				}
				break;
			case R.id.refuse:
				// For a scheme, this button is relabelled cancel in setData and just closes the
				// screen.
				if (TextUtils.isEmpty(billType))
					finish();
				else
					Util.startActivity(this, AuditFeedBackActivity.class, billId, billType, "0", REFUSE_REQUEST_CODE);
				break;
			case R.id.purchase_request:
				Intent requestIntent = new Intent(this, PurchaseRequestActivity.class);
				requestIntent.putExtra("key", billId);
				requestIntent.putExtra("string_key", TextUtils.isEmpty(billType) ? "165566" : billType);
				startActivity(requestIntent);
				break;
			case R.id.back:
				back();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == PASS_REQUEST_CODE || requestCode == REFUSE_REQUEST_CODE || requestCode == REQUEST_CODE) {
				// After a scheme report the screen stays open: the footer is hidden, the detail
				// reloads to show the new state, and is_submit makes back() return RESULT_OK.
				if (requestCode == REQUEST_CODE) {
					is_submit = true;
					mFooterLL.setVisibility(View.GONE);
					requestData();
				}
				setResult(Activity.RESULT_OK, new Intent());

				// A pass or refuse closes at once with RESULT_OK, which the caller's list, such as
				// AuditSearchActivity with request 7, uses to refresh.
				if (requestCode != REQUEST_CODE) {
					finish();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		clearSubscriber(mSubscriber);
	}

	@Override
	public void onBackPressed() {
		// back() sets the result before it finishes, so the list refreshes after a report.
		back();
	}

	private void back() {
		// Only a completed report is reported as OK; a plain back leaves the result unset.
		if (is_submit) {
			setResult(Activity.RESULT_OK, new Intent());
		}
		finish();
	}

	private void setData(AuditInfo auditInfo) {
		if (TextUtils.isEmpty(billType)) {
			// State "1" means still pending, which gives the unapproved stamp and shows the
			// footer; schemes and bills use separate stamp icon pairs.
			mStampIBtn.setImageResource("1".equals(auditInfo.getState()) ? R.drawable.icon_unapproval : R.drawable.icon_has_approval);
		} else {
			mStampIBtn.setImageResource("1".equals(auditInfo.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved);
		}

		mFooterLL.setVisibility("1".equals(auditInfo.getState()) ? View.VISIBLE : View.GONE);
		if (TextUtils.isEmpty(billType) && "1".equals(auditInfo.getState())) {
			mPassTV.setText(R.string.report);
			mRefuseTV.setText(R.string.cancel);
		}
		projectCodeTV.setText(auditInfo.getProjectCode());
		projectNameTV.setText(auditInfo.getProjectName());
		// Both dates keep their first 10 characters, so the server strings must be at least that
		// long.
		createTimeTV.setText(auditInfo.getCreateTime().substring(0, 10));
		managerTV.setText(auditInfo.getManager());
		isTaxTV.setText(auditInfo.getIsTax());
		priceTypeTV.setText(auditInfo.getPriceType());
		mTaxTV.setText(auditInfo.getTax() + "%");
		stockTypeTV.setText(auditInfo.getStockType());
		endTimeTV.setText(auditInfo.getEndTime().substring(0, 10));
		// With no suppliers the pager area is hidden, and 12 dp of bottom padding on the end-time
		// row takes its place.
		if (auditInfo.getSuppliers() == null || auditInfo.getSuppliers().size() == 0) {
			mSupplierTV.setVisibility(View.GONE);
			mViewPager.setVisibility(View.GONE);
			mFrameLayout.setVisibility(View.GONE);
			int padding = DisplayUtil.dp2px(this, 12.0F);
			endTimeTV.setPadding(0, 0, 0, padding);
		} else {
			mAdapter.setData(auditInfo.getSuppliers());
			// Highlights the first page to match lastPosition starting at 0.
			mAdapter.setBackground(0);
		}
	}

	private void requestData() {
		// Drops an earlier load so that a reload after a report does not race an older reply.
		if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
			mSubscriber.unsubscribe();
		}
		mSubscriber = new CommonSubscriber<AuditInfo>(this, true, true) {
			@Override
			public void onNext(AuditInfo auditInfo) {
				super.onNext(auditInfo);
				// A null detail closes the screen instead of leaving empty fields.
				if (auditInfo != null) {
					mAuditInfo = auditInfo;
					setData(auditInfo);
				} else {
					finish();
				}
			}
		};
		String userId = App.getInstance().getUsersId();
		// A parcelled Bill sends its own id, stock type and type with the fixed type, a known
		// billType uses the bill audit call, and an empty one loads the sourcing scheme.
		if(toBe&&bill!=null){
			HttpManager2.getInstance().projectAuditInfo(mSubscriber, bill.getBillId(), "165566", bill.getStockType(), bill.getType(), userId);
		}else if (!TextUtils.isEmpty(billType)) {
			HttpManager2.getInstance().projectAuditInfo(mSubscriber, billId, billType, userId);
		} else {
			HttpManager2.getInstance().seekSourceDetail(mSubscriber, billId, userId);
		}
	}
}
