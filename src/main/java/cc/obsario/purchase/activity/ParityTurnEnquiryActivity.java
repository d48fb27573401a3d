package cc.obsario.purchase.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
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
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.MyOnTouchListener;
import cc.obsario.purchase.adapter.MyPageTransformer;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.Bill;
import cc.obsario.purchase.model.ParityTurnEnquiryInfo;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.PercentTextView;

import rx.Subscriber;

/**
 * Detail screen for one bill. An empty billType marks the flow where pass and refuse become report
 * and cancel. Otherwise both open AuditFeedBackActivity.
 */
public class ParityTurnEnquiryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.confirmed)
    TextView mConfirmed;
    @BindView(R.id.stamp)
    ImageView mStamp;
    @BindView(R.id.file_number)
    PercentTextView mFileNumber;
    @BindView(R.id.file_name)
    PercentTextView mFileName;
    @BindView(R.id.turn)
    PercentTextView mTurn;
    @BindView(R.id.turn_Enquiry_reason)
    TextView mTurnEnquiryReason;
    @BindView(R.id.list)
    RecyclerView mAttachRV;
    @BindView(R.id.enquiry_book)
    PercentTextView mEnquiryBook;
    @BindView(R.id.source_finding_plan)
    PercentTextView mSourceFindingPlan;
    @BindView(R.id.salesman)
    PercentTextView mSalesman;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    @BindView(R.id.purchase_request)
    TextView mPurchaseRequest;
    @BindView(R.id.audit_process)
    TextView mAuditProcess;
    @BindView(R.id.remark)
    TextView mRemark;
    @BindView(R.id.list_attachment)
    RecyclerView mListAttachment;
    @BindView(R.id.refuse)
    TextView mRefuse;
    @BindView(R.id.pass)
    TextView mPass;
    @BindView(R.id.footer)
    LinearLayout mFooter;
    @BindView(R.id.attachment_info)
    TextView mAttachmentInfo;
    @BindView(R.id.attachment)
    TextView mAttachment;
    /**
     * Set only when the intent carries "param_key". In that case "key" holds a Parcelable Bill
     * instead of a plain id string.
     */
    private boolean toBe = false;
    private String billId;
    private Bill bill;
    private AttachmentAdapter mAttachmentAdapter;
    private String projectId;
    private Subscriber<ParityTurnEnquiryInfo> mSubscriber;

    private AdPagerAdapter mAdapterViewPager;
    private AttachmentAdapter mAdapter;
    /**
     * Last page whose background was applied. A selection equal to it is ignored.
     */
    private int lastPosition = 0;
    /**
     * Distinct request codes let a returning result be told apart by which screen was started.
     */
    private int PASS_REQUEST_CODE = 1;
    private int REFUSE_REQUEST_CODE = 16;
    private int REQUEST_CODE = 257;
    private String billType;
    private boolean is_submit = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        // The presence of "param_key" decides how "key" is read. With it, bill must be a non-null
        // Bill or the next line throws.
        if (getIntent().hasExtra("param_key")) {
            toBe = true;
            bill = getIntent().getParcelableExtra("key");
            billId = bill.getBillId();
            billType = bill.getBillType();
        } else {
            billId = getIntent().getStringExtra("key");
            billType = getIntent().getStringExtra("string_key");
        }
        // The title changes only for these two billType codes. Any other value, including an empty
        // one, keeps the layout's title.
        if ("7744066844".equals(billType)) {
            mTitle.setText(R.string.parity_turn_enquiry_detail);
        } else if ("7744084550".equals(billType)) {
            mTitle.setText(R.string.enquiry_turn_parity_detail);
        }

        //底部tab
        mFooter.setVisibility(View.VISIBLE);

        // Scrolling movement plus touchListener lets long remark and reason text scroll inside the
        // scrolling page.
        mRemark.setMovementMethod(ScrollingMovementMethod.getInstance());
        mRemark.setOnTouchListener(touchListener);
        mTurnEnquiryReason.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTurnEnquiryReason.setOnTouchListener(touchListener);

        // viewpager
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Margins take half the width. On a 1080 px screen i1 is 540 and each side gets 270 px,
        // leaving a 540 px wide pager.
        int i1 = widthPixels / 2;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mViewpager.getLayoutParams();
        layoutParams.leftMargin = i1 / 2;
        layoutParams.rightMargin = i1 / 2;
        mViewpager.setLayoutParams(layoutParams);

        // Pages within 3 of the current one stay attached while the transformer animates the
        // cards.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setPageMargin(40);
        mViewpager.setPageTransformer(true, new MyPageTransformer());
        mAdapterViewPager = new AdPagerAdapter(ParityTurnEnquiryActivity.this);
        mViewpager.setAdapter(mAdapterViewPager);
        // Posted so the request starts after the current layout pass, once the pager has been
        // sized.
        mViewpager.post(new Runnable() {
            @Override
            public void run() {
                requestData();
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAttachRV.setLayoutManager(mLinearLayoutManager);
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachRV.setAdapter(mAttachmentAdapter);

        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this);
        mLinearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mListAttachment.setLayoutManager(mLinearLayoutManager1);
        mAdapter = new AttachmentAdapter(true);
        mListAttachment.setAdapter(mAdapter);
    }

    /**
     * A new subscriber is built on each call. onDestroy clears the latest one through
     * clearSubscriber.
     */
    private void requestData() {

        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // Results arrive through onNext, which fills the views.
        mSubscriber = new CommonSubscriber<ParityTurnEnquiryInfo>(this, true, true) {
            @Override
            public void onNext(ParityTurnEnquiryInfo parityTurnEnquiryInfo) {
                super.onNext(parityTurnEnquiryInfo);
                setData(parityTurnEnquiryInfo);
            }
        };
        String userId = App.getInstance().getUsersId();
        HttpManager2.getInstance().getParityTurnEnquiryData(mSubscriber, billId, billType, userId);
    }

    /**
     * Fills every view from one response. State "1" shows the footer and the pending stamp, and
     * any other state hides the footer. getFileUrls and getFileUrls2 must not be null, since
     * size() is called on both.
     */
    private void setData(ParityTurnEnquiryInfo parityTurnEnquiryInfo) {
        projectId = parityTurnEnquiryInfo.getProjectId();
        // An empty billType uses the icon_unapproval/icon_has_approval pair. Otherwise the
        // icon_unapproved/icon_approved pair is used.
        if (TextUtils.isEmpty(billType) ) {
            int resId = "1".equals(parityTurnEnquiryInfo.getState()) ? R.drawable.icon_unapproval : R.drawable.icon_has_approval;
            mStamp.setImageResource(resId);
        } else {
            int resId = "1".equals(parityTurnEnquiryInfo.getState()) ? R.drawable.icon_unapproved : R.drawable.icon_approved;
            mStamp.setImageResource(resId);
        }

        int footerVisible = "1".equals(parityTurnEnquiryInfo.getState()) ? View.VISIBLE : View.GONE;
        mFooter.setVisibility(footerVisible);
        // Only the empty-billType flow relabels the buttons. This matches the branches in onClick.
        if (TextUtils.isEmpty(billType) &&"1".equals(parityTurnEnquiryInfo.getState())) {
            mPass.setText(R.string.report);
            mRefuse.setText(R.string.cancel);
        }

        mFileNumber.setText(parityTurnEnquiryInfo.getEnquirebillNo());
        mFileName.setText(parityTurnEnquiryInfo.getEnquirebillName());
        mTurn.setText(parityTurnEnquiryInfo.getTransType());

        // Both null and "" fall back to the placeholder text.
        if (parityTurnEnquiryInfo.getReason() != null && !parityTurnEnquiryInfo.getReason().equals("")) {
            mTurnEnquiryReason.setText(parityTurnEnquiryInfo.getReason());
        } else {
            mTurnEnquiryReason.setText(R.string.no_write_reason);
        }
        // 附件 0条时展示无附件
        if (parityTurnEnquiryInfo.getFileUrls().size() > 0) {
            mAttachRV.setVisibility(View.VISIBLE);
            mAttachmentInfo.setVisibility(View.GONE);
            mAttachmentAdapter.setData(parityTurnEnquiryInfo.getFileUrls());
        } else {
            mAttachRV.setVisibility(View.GONE);
            mAttachmentInfo.setVisibility(View.VISIBLE);
        }

        mEnquiryBook.setText(parityTurnEnquiryInfo.getEnquirebillName());
        mSourceFindingPlan.setText(parityTurnEnquiryInfo.getProjectName());
        // Two spaces separate contact and mobile. A null part is printed as "null" by string
        // concatenation.
        mSalesman.setText(parityTurnEnquiryInfo.getContacts() + "  " + parityTurnEnquiryInfo.getMobile());

        // A null or empty supplier list leaves the pager adapter as it was.
        if (parityTurnEnquiryInfo.getSuppliers() != null && parityTurnEnquiryInfo.getSuppliers().size() != 0) {
            mAdapterViewPager.setData(parityTurnEnquiryInfo.getSuppliers());
            // The first card gets the highlight when data arrives.
            int center = 0;
            mAdapterViewPager.setBackground(center);
        }

        if (parityTurnEnquiryInfo.getRemark() != null && !parityTurnEnquiryInfo.getRemark().equals("")) {
            mRemark.setText(parityTurnEnquiryInfo.getRemark());
        } else {
            mRemark.setText(R.string.no_remark);
        }

        if (parityTurnEnquiryInfo.getFileUrls2().size() > 0) {
            mAttachment.setVisibility(View.GONE);
            mListAttachment.setVisibility(View.VISIBLE);
            mAdapter.setData(parityTurnEnquiryInfo.getFileUrls2());
        } else {
            mListAttachment.setVisibility(View.GONE);
            mAttachment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setListener() {
        mBack.setOnClickListener(this);
        mAuditProcess.setOnClickListener(this);
        mPurchaseRequest.setOnClickListener(this);
        mPass.setOnClickListener(this);
        mRefuse.setOnClickListener(this);
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));

        // Backgrounds are repainted only when the selected page differs from the last one
        // recorded.
        mViewpager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (position != lastPosition) {
                    mAdapterViewPager.setBackground(position);
                    mViewpager.getCurrentItem();
                    lastPosition = position;
                }
            }
        });

        // The listener goes on the pager's parent, which also covers the margin area outside the
        // narrowed pager.
        ViewGroup parent = (ViewGroup) mViewpager.getParent();
        parent.setOnTouchListener(new MyOnTouchListener(mViewpager, mAdapterViewPager));

        mAdapterViewPager.setOnItemClickListener(new AdPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Supplier supplier) {
                Intent intent = new Intent(ParityTurnEnquiryActivity.this, SupplierDetailActivity.class);
                String supplierCode = supplier.getSupplierCode();
                // The supplier code is passed under "key".
                intent.putExtra("key", supplierCode);
                startActivity(intent);
            }
        });

        mAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true));
    }

    // 可滚动文本滑动时阻止父容器拦截事件
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {

            // DOWN and MOVE stop the parent from intercepting so the text can scroll, and UP hands
            // control back.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN||motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                //按下或滑动时请求父类不拦截事件
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
            if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false leaves the event to the TextView's own scrolling.
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.audit_process:
                intent = new Intent(ParityTurnEnquiryActivity.this, AuditProcessActivity.class);
                intent.putExtra("key", billId);
                // An empty billType falls back to the same fixed code that selects the parity
                // title.
                intent.putExtra("string_key", TextUtils.isEmpty(billType) ? "7744066844" : billType);
                startActivity(intent);
                break;
            case R.id.purchase_request:
                intent = new Intent(ParityTurnEnquiryActivity.this, PurchaseRequestActivity.class);
                intent.putExtra("key", billId);
                intent.putExtra("projectId",projectId);
                intent.putExtra("string_key", TextUtils.isEmpty(billType) ? "7744066844" : billType);
                startActivity(intent);
                break;
            case R.id.pass:
                // With an empty billType, pass opens approval-flow selection under REQUEST_CODE
                // and refuse just closes. Otherwise both open AuditFeedBackActivity with "1" or
                // "0" and their own request codes.
                if (TextUtils.isEmpty(billType)) {
                    intent = new Intent(ParityTurnEnquiryActivity.this, SelectApprovalFlowActivity.class);
                    intent.putExtra("key", billId);
                    startActivityForResult(intent, REQUEST_CODE);
                }else {
                    Util.startActivity(this, AuditFeedBackActivity.class,billId,billType,"1",PASS_REQUEST_CODE);
                }
                break;
            case R.id.refuse:
                if (TextUtils.isEmpty(billType)) {
                    finish();
                }else {
                    Util.startActivity(this, AuditFeedBackActivity.class,billId,billType,"0",REFUSE_REQUEST_CODE);
                }
                break;
        }
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_parity_turn_enquiry;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending request when the screen is destroyed.
        clearSubscriber(mSubscriber);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes after a pass or refusal; after a report it stays and reloads.
        if (resultCode == RESULT_OK && (requestCode == PASS_REQUEST_CODE || requestCode == REFUSE_REQUEST_CODE || requestCode == REQUEST_CODE)) {
            if (requestCode == REQUEST_CODE) {
                is_submit = true;
                mFooter.setVisibility(View.GONE);
                requestData();
                return;
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // back() sets the result before it finishes, so the list refreshes after a report.
        back();
    }

    /**
     * RESULT_OK is set only when is_submit is true. Otherwise the default result is left in place.
     */
    private void back() {
        if (is_submit){
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }
}
