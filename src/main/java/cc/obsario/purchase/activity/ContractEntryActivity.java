/*
 * Loads one contract record from the server, shows it as header fields, a date-editable table, an
 * attachment list and a picker sheet, and, in edit mode, sends the changed record back. init reads
 * the ids and the edit flag from the intent, then posts getContractEntry; its onNext stores the
 * result in data and calls setData, which builds the table adapter, the bottom sheet and the
 * attachment adapter and fills the fields. The date pickers write into header fields or into the
 * table row chosen by mTableCellClickPosition, and onActivityResult merges new attachments and the
 * seven other-info strings into the shared state. saveContract trims deletedFileIds, runs check to
 * validate and copy the fields into data, and posts data as JSON with the added and deleted file
 * ids.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.BottomAdapter;
import cc.obsario.purchase.adapter.SimpleTextWatcher;
import cc.obsario.purchase.adapter.VHTableAdapter4;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.ContractEntry;
import cc.obsario.purchase.model.Submis;
import cc.obsario.purchase.model.Table;
import cc.obsario.purchase.util.DisplayUtil;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyBottomSheetDialog;
import cc.obsario.purchase.view.MyLayoutManager;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import rx.Subscriber;

/**
 * 合同录入
 */
public class ContractEntryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes that tell the two sub-screen results apart in onActivityResult;
     * FILES_REQUEST_CODE is also sent to the file selector as an extra.
     */
    private static final int FILES_REQUEST_CODE = 0x001;
    private static final int OTHER_INFO_REQUEST_CODE = 0x002;

    @BindView(R.id.tab)
    VHTableView2 tab;
    @BindView(R.id.attach_list)
    RecyclerView attachList;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    //edits
    @BindView(R.id.contract_thing)
    CustomEditText mContractThingTV;
    @BindView(R.id.contract_name)
    CustomEditText mContractNameTV;
    @BindView(R.id.contract_no)
    CustomEditText mContractNoTV;
    @BindView(R.id.sell_company)
    CustomEditText mSellCompanyTV;
    @BindView(R.id.buy_company)
    CustomEditText mBuyCompanyTV;
    @BindView(R.id.amount)
    CustomEditText mAmountTV;
    @BindView(R.id.currency)
    CustomEditText mCurrencyTV;
    @BindView(R.id.amount_without_tax)
    CustomEditText mAmountWithoutTaxTV;
    //attach
    @BindView(R.id.header_divider)
    View headerLine;
    @BindView(R.id.attach_divider)
    View attachLine;
    @BindView(R.id.attach)
    TextView mSettlementAttachTV;
    //others
    @BindView(R.id.other_info)
    TextView mOtherInfoTV;
    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    @BindView(R.id.pass)
    TextView mPassTV;
    @BindView(R.id.refuse)
    TextView mRefuseTV;


    /**
     * Recreated by setTable whenever a record arrives; TableOnYearMonthDayPickListener replaces
     * its list after each table date pick.
     */
    private VHTableAdapter4 vhTableAdapter;

    /**
     * Stays null until the first record arrives, which is why onClick checks it before showing the
     * submis sheet.
     */
    private MyBottomSheetDialog bottomSheetDialog;
    @BindView(R.id.submis)
    CustomTextView mSubmisTV;
    @BindView(R.id.visa_date)
    CustomTextView mVisaDateTV;
    @BindView(R.id.start_date)
    CustomTextView mStartDateTV;
    @BindView(R.id.end_date)
    CustomTextView mEndDateTV;
    @BindView(R.id.title)
    TextView mTitle;

    private DatePicker mVisaDatePicker;
    private DatePicker mStartDatePicker;
    private DatePicker mEndDatePicker;
    /**
     * Shared by every table cell; the pick is written into the row stored in
     * mTableCellClickPosition.
     */
    private DatePicker mDatePicker;
    private AttachmentAdapter mAttachmentAdapter;
    private Subscriber<ContractEntry> mSubscriber;
    private Subscriber mSaveSubscriber;

    private ListView listView;

    /**
     * Set by the table click listener just before mDatePicker is shown, so the pick callback knows
     * which row to update.
     */
    private int mTableCellClickPosition;

    /**
     * supplierId, contractId and stockaffirmIds come from the intent extras "key", "key_ext" and
     * "string_key", and are all sent with the load request.
     */
    private String supplierId;
    private String contractId;
    private String stockaffirmIds;
    /**
     * Read from "string_key_ext" and false when absent, so the screen opens read-only by default;
     * it gates the date pickers, file selection, the upload icon and the table adapter.
     */
    private boolean isEdit;

    /**
     * Comma-joined fids of attachments added in this session, with no trailing comma;
     * deletedFileIds gets a comma after every fid, and saveContract trims the last one.
     */
    private StringBuilder fileIds = new StringBuilder();
    private StringBuilder deletedFileIds = new StringBuilder();
    /**
     * Null until the load request returns; onClick, setOtherInfo and saveContract check for null
     * before using it.
     */
    private ContractEntry data;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_contract_entry;
    }

    @Override
    protected void init() {
        super.init();
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        // Either id may be absent; an empty contractId both shows the report/cancel footer here
        // and makes attachments editable in setData.
        supplierId = getIntent().getStringExtra("key");
        contractId = getIntent().getStringExtra("key_ext");
        stockaffirmIds = getIntent().getStringExtra("string_key");
        isEdit = getIntent().getBooleanExtra("string_key_ext", false);
        MyLayoutManager layoutManager = new MyLayoutManager(this);
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        attachList.setLayoutManager(layoutManager);
        //没合同号，进入录入，要显示按钮
        if (TextUtils.isEmpty(contractId)) {
            mPassTV.setText(R.string.immediate_report);
            mRefuseTV.setText(R.string.cancel);
            mFooterLL.setVisibility(View.VISIBLE);
        }
        // Four separate pickers, each set to a range starting today: one per header date and one
        // shared by the table cells.
        mVisaDatePicker = initDatePicker();
        mStartDatePicker = initDatePicker();
        mEndDatePicker = initDatePicker();
        mDatePicker = initDatePicker();
        // Posting to the footer's queue makes the request start after init returns and the view is
        // attached, not during setup.
        mFooterLL.post(new Runnable() {
            @Override
            public void run() {
                getContractEntry();
            }
        });
        // Runs after the empty-contractId branch, so in read-only mode the footer is hidden even
        // when that branch made it visible.
        setEditable(isEdit);
        if (!isEdit) {
            mTitle.setText(R.string.see_contract_title);
        }
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVisaDateTV.setOnClickListener(this);
        mStartDateTV.setOnClickListener(this);
        mEndDateTV.setOnClickListener(this);
        mSubmisTV.setOnClickListener(this);
        mSettlementAttachTV.setOnClickListener(this);
        mOtherInfoTV.setOnClickListener(this);
        mPassTV.setOnClickListener(this);
        mRefuseTV.setOnClickListener(this);

        mVisaDatePicker.setOnDatePickListener(new MyOnYearMonthDayPickListener(mVisaDateTV));
        mStartDatePicker.setOnDatePickListener(new MyOnYearMonthDayPickListener(mStartDateTV));
        mEndDatePicker.setOnDatePickListener(new MyOnYearMonthDayPickListener(mEndDateTV));
        mDatePicker.setOnDatePickListener(new TableOnYearMonthDayPickListener());
        mContractNameTV.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Fires only when the length becomes exactly 20, for example on typing the
                // twentieth character; it warns but does not stop further input.
                if (s.length() == 20) {
                    ToastUtil.showShort(ContractEntryActivity.this, R.string.contract_name_length_tip, Gravity.CENTER);
                }
            }
        });
    }

    /**
     * A null or empty list changes nothing; otherwise the items are appended to the adapter and
     * their fids to fileIds, so fids 7 and 9 give "7,9", and a later 12 gives "7,9,12".
     */
    private void setFiles(ArrayList<Attachment> attachmentList) {
        if (attachmentList != null && attachmentList.size() > 0) {
            mAttachmentAdapter.insert(attachmentList);
            for (int i = 0; i < attachmentList.size(); i++) {
                if (fileIds.length() > 0) {
                    fileIds.append(",");
                }
                fileIds.append(attachmentList.get(i).getFid());
            }
        }
    }

    private void setOtherInfo(ArrayList<String> strs) {
        // Only a list of exactly seven strings is accepted, read by index in the same order
        // start2OtherInfo writes them; any other size is ignored.
        if (strs != null && strs.size() == 7 && data != null) {
            data.setPayClause(strs.get(0));
            data.setRemark(strs.get(1));
            data.setWfck(strs.get(2));
            data.setQdhtsy(strs.get(3));
            data.setDjcg(strs.get(4));
            data.setDlcg(strs.get(5));
            data.setNbptcg(strs.get(6));
        }
    }

    /**
     * 跳转至其他信息
     */
    private void start2OtherInfo() {
        // The seven values are put in a fixed order that setOtherInfo reads back by index, so the
        // two methods must stay in step.
        Intent intent = new Intent(this, ContractOtherInfoActivity.class);
        ArrayList<String> strings = new ArrayList<>(0);
        strings.add(data.getPayClause());
        strings.add(data.getRemark());
        strings.add(data.getWfck());
        strings.add(data.getQdhtsy());
        strings.add(data.getDjcg());
        strings.add(data.getDlcg());
        strings.add(data.getNbptcg());
        intent.putStringArrayListExtra("key", strings);
        // The other-info screen receives the edit flag so it can match this screen's mode.
        intent.putExtra("key_ext", isEdit);
        startActivityForResult(intent, OTHER_INFO_REQUEST_CODE);
    }

    private void setData(final ContractEntry data) {
        setTable(data);
        initBottomSheetDialog(data.getSubmis());
        mAttachmentAdapter = new AttachmentAdapter(true);
        // Despite its name, this is true when a contractId was given; then attachments are
        // read-only, the submis field loses its arrow and gets a hint, and with no files the
        // attachment header and both dividers are hidden.
        boolean isWithoutContractNo = !TextUtils.isEmpty(contractId);
        mAttachmentAdapter.setEditable(!isWithoutContractNo);
        attachList.setAdapter(mAttachmentAdapter);
        if (isWithoutContractNo) {
            mSubmisTV.setHint(R.string.contract_code_not_select_tip);
            mSubmisTV.setRightDrawable(null);
            if (data.getFileUrls().isEmpty()) {
                mSettlementAttachTV.setVisibility(View.GONE);
                attachLine.setVisibility(View.GONE);
                headerLine.setVisibility(View.GONE);
            }
        }
        mAttachmentAdapter.setData(data.getFileUrls());
        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true) {
            @Override
            public void onDelete(int position) {
                super.onDelete(position);
                // The fid is read before removeIndex, because after removal the position points to
                // a different item or none.
                deletedFileIds.append(mAttachmentAdapter.getItem(position).getFid());
                deletedFileIds.append(",");
                mAttachmentAdapter.removeIndex(position);
            }
        });
        if (isEdit) {
            Drawable drawable = getResources().getDrawable(R.drawable.icon_upload);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
            // size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mSettlementAttachTV.setCompoundDrawables(null, null, drawable, null);
        }

        mContractThingTV.setText(data.getMainMater());
        mContractNameTV.setText(data.getContractname());
        mContractNoTV.setText(data.getCsaveno());
        mSellCompanyTV.setText(data.getBargainor());
        mBuyCompanyTV.setText(data.getPurchaser());
        mVisaDateTV.setText(data.getSignedDate());
        mCurrencyTV.setText(data.getCurrencySpeciesName());
        mAmountTV.setText(data.getAmountSum());
        mAmountWithoutTaxTV.setText(data.getUntaxamount());
        mStartDateTV.setText(data.getValiStart());
        mEndDateTV.setText(data.getValiEnd());
        mSubmisTV.setText(data.getSubmi());
    }

    private DatePicker initDatePicker() {
        // The picker runs from today to the same day twenty years later; Calendar.MONTH is
        // zero-based, so a March date gives 2 and is passed as 3.
        int themeColor = ContextCompat.getColor(this, R.color.colorPrimary);
        DatePicker datePicker = new DatePicker(this);
        datePicker.setCycleDisable(false);
        datePicker.setTopHeight(50);
        WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();
        dividerConfig.setColor(themeColor); //线颜色
        datePicker.setTopLineColor(themeColor);
        datePicker.setTextColor(themeColor);
        datePicker.setDividerConfig(dividerConfig);
        datePicker.setContentPadding(0, 0); //item间距
        datePicker.setCancelTextColor(themeColor);
        datePicker.setSubmitTextColor(themeColor);
        datePicker.setPressedTextColor(themeColor);
        datePicker.setCancelText(R.string.cancel);
        datePicker.setSubmitText(R.string.confirm);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        datePicker.setRangeStart(year, month + 1, day); // 起始日期,开始是当天
        datePicker.setRangeEnd(year + 20, month + 1, day); // 结束日期，最长能选当天20年后
        datePicker.setSelectedItem(year, month + 1, day); // 当前日期
        return datePicker;
    }

    private void initBottomSheetDialog(final ArrayList<Submis> data) {
        bottomSheetDialog = new MyBottomSheetDialog(this);
        View contentView = LayoutInflater.from(this).inflate(R.layout.list_bottom, null);
        listView = ((ListView) contentView.findViewById(R.id.list));
        BottomAdapter adapter = new BottomAdapter(this);
        listView.setAdapter(adapter);
        adapter.setData(data);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's position indexes the same Submis list given to the adapter, so the
                // chosen text and id come from one item.
                mSubmisTV.setText(data.get(position).getSubmisText());
                // The outer record is named in full because the parameter data, the Submis list,
                // shadows the field.
                if (ContractEntryActivity.this.data != null) {
                    ContractEntryActivity.this.data.setSubmi(data.get(position).getSubmisId());
                }
                bottomSheetDialog.dismiss();
            }
        });
        //解决嵌套滑动时的滑动冲突
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!listView.canScrollVertically(-1)) {
                    //允许父控件拦截事件
                    listView.requestDisallowInterceptTouchEvent(false);
                } else {
                    //不让父控件拦截事件
                    listView.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false leaves the event for the list's own scrolling; only parent
                // interception is adjusted above.
                return false;
            }
        });
        bottomSheetDialog.setContentView(contentView);
        // The behavior is taken from the dialog's design_bottom_sheet container so the peek height
        // of 300dp and the state callback apply to the sheet itself.
        final BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetDialog.getDelegate().findViewById
                (R.id.design_bottom_sheet));
        behavior.setPeekHeight(DisplayUtil.dp2px(this, 300));
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // After a swipe to hidden, the dialog is dismissed and the state reset to
                // collapsed, so the next show opens at peek height instead of staying hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetDialog.dismiss();
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        bottomSheetDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only the three text fields, the submis field and the footer change here; the date fields are
     * gated by isEdit in onClick instead.
     */
    private void setEditable(boolean isEditable) {
        mContractThingTV.setEditable(isEditable);
        mContractNameTV.setEditable(isEditable);
        mContractNoTV.setEditable(isEditable);
        mSubmisTV.setEnabled(isEditable);
        mFooterLL.setVisibility(isEditable ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks run in order: contract subject, contract name, then every table row's startContime;
     * the first failure shows its toast and returns false, leaving data unchanged. Only when all
     * pass are the header fields copied into data, so a row with an empty startContime blocks
     * saving even if the names are filled. An empty table list passes the row check.
     */
    private boolean check(ContractEntry data) {
        if (TextUtils.isEmpty(mContractThingTV.getText())) {
            ToastUtil.showShort(this, R.string.contract_things_tip, Gravity.CENTER);
            return false;
        }
        if (TextUtils.isEmpty(mContractNameTV.getText())) {
            ToastUtil.showShort(this, R.string.contract_name_tip, Gravity.CENTER);
            return false;
        }
        for (int i = 0; i < data.getList().size(); i++) {
            String time = data.getList().get(i).get("startContime");
            if (TextUtils.isEmpty(time)) {
                ToastUtil.showShort(this, R.string.contract_data_tip, Gravity.CENTER);
                return false;
            }
        }
        data.setMainMater(mContractThingTV.getText());
        data.setContractname(mContractNameTV.getText());
        data.setCsaveno(mContractNoTV.getText());
        data.setSignedDate(mVisaDateTV.getText());
        data.setValiStart(mStartDateTV.getText());
        data.setValiEnd(mEndDateTV.getText());
        return true;
    }

    class TableOnYearMonthDayPickListener implements DatePicker.OnYearMonthDayPickListener {

        @Override
        public void onDatePicked(String year, String month, String day) {
            // The date is stored as year-month-day strings joined by dashes, as the picker gives
            // them; the row list is then rebuilt from the columns and rows and the table redrawn,
            // because the adapter holds a converted copy, not the rows themselves.
            data.getList().get(mTableCellClickPosition).put("startContime", year + "-" + month + "-" + day);
            vhTableAdapter.setList(OSUtil.getList(data.getColumName(), data.getList()));
            tab.getAdapter().notifyDataSetChanged();
        }
    }

    class MyOnYearMonthDayPickListener implements DatePicker.OnYearMonthDayPickListener {
        private CustomTextView text;

        public MyOnYearMonthDayPickListener(CustomTextView text) {
            this.text = text;
        }

        @Override
        public void onDatePicked(String year, String month, String day) {
            // The text set here is what check later copies into data's signed, start or end date.
            text.setText(year + "-" + month + "-" + day);
        }
    }

    /**
     * 表格设置数据
     */
    private void setTable(Table table) {
        LinkedHashMap<String, String> columName = table.getColumName();
        ArrayList<HashMap<String, String>> list = table.getList();
        // Header labels are the map's values in the LinkedHashMap's insertion order, which must
        // line up with the columns OSUtil.getList builds from the same map.
        String[] strings = columName.values().toArray(new String[0]);
        vhTableAdapter = new VHTableAdapter4(this, strings, OSUtil.getList(columName, list), isEdit);
        tab.setAdapter(vhTableAdapter);
        vhTableAdapter.setOnItemClickListener(new VHTableAdapter4.OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // The row index is stored before the picker opens; the pick callback reads it
                // later.
                mTableCellClickPosition = position;
                mDatePicker.show();
            }
        });
        OSUtil.setListViewHeight(tab.getListView(this));
    }

    @Override
    public void onClick(View v) {
        // Date pickers and file selection open only in edit mode; the submis sheet depends only on
        // having been built, while setEditable disables its view in read-only mode. Cancel
        // finishes without setting a result.
        switch (v.getId()) {
            case R.id.start_date:
                if (isEdit) {
                    mStartDatePicker.show();
                }
                break;
            case R.id.end_date:
                if (isEdit) {
                    mEndDatePicker.show();
                }
                break;
            case R.id.visa_date:
                if (isEdit) {
                    mVisaDatePicker.show();
                }
                break;
            case R.id.submis:
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.show();
                }
                break;
            case R.id.attach:
                if (isEdit) {
                    // The shared map from App is cleared before the selector opens, and 9 is
                    // passed under "key_ext".
                    App.getMap().clear();
                    Intent intent = new Intent(this, FileSelectActivity.class);
                    intent.putExtra("key", FILES_REQUEST_CODE);
                    intent.putExtra("key_ext", 9);
                    startActivityForResult(intent, FILES_REQUEST_CODE);
                }
                break;
            case R.id.other_info:
                if (data != null) {
                    start2OtherInfo();
                }
                break;
            case R.id.pass:
                saveContract();
                break;
            case R.id.refuse:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled sub-screen leaves attachments and other info
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case FILES_REQUEST_CODE:
                    setFiles(data.<Attachment>getParcelableArrayListExtra("key"));
                    break;
                case OTHER_INFO_REQUEST_CODE:
                    setOtherInfo(data.getStringArrayListExtra("key"));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both the load and the save subscriptions are released with the activity.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    /**
     * 获取合同录入
     */
    private void getContractEntry() {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // A null record closes the screen; otherwise it is stored in data before setData runs, so
        // listeners created in setData can use it.
        mSubscriber = new CommonSubscriber<ContractEntry>(this, true, true) {
            @Override
            public void onNext(ContractEntry contractEntry) {
                super.onNext(contractEntry);
                if (contractEntry != null) {
                    data = contractEntry;
                    setData(contractEntry);
                } else {
                    finish();
                }
            }
        };
        String cookies = App.getInstance().getCookies();
        String username = App.getInstance().getUsersId();
        HttpManager2.getInstance().getSeeContractEntry(mSubscriber, cookies, username, stockaffirmIds, supplierId,
                contractId);
    }

    /**
     * 保存合同
     */
    private void saveContract() {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }
        // On success, the screen shows a toast, returns RESULT_OK to its caller and closes.
        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.show(ContractEntryActivity.this, R.string.quote_save_data_tip, Toast.LENGTH_SHORT);
                setResult(Activity.RESULT_OK);
                finish();
            }
        };
        String cookies = App.getInstance().getCookies();
        String username = App.getInstance().getUsersId();
        // The trailing comma is removed, so deleting fids 3 and 5 gives "3,5," and then "3,5"; an
        // empty builder is sent as an empty string.
        String fileIds2 = this.deletedFileIds.toString();
        if (!TextUtils.isEmpty(fileIds2)) {
            fileIds2 = fileIds2.substring(0, fileIds2.length() - 1);
        }
        // The request is sent only when a record is loaded and check passes; data then carries the
        // edited fields, the chosen submi, the other-info strings and the table dates, all
        // serialized to JSON.
        if (data != null && check(data)) {
            String ch = JSON.toJSONString(data);
            HttpManager2.getInstance().saveContractData(mSaveSubscriber, cookies, username, contractId, supplierId,
                    ch, fileIds.toString(), fileIds2);
        }
    }
}
