/*
 * Loads a quotation for one bill, lets the user fill it in, and submits it. getQuotation fetches
 * the quotation through HttpManager2, and setData fills in the line items, supplier contact
 * fields, validity date, settlement pickers and attachments. A locally stored JSON draft replaces
 * the server copy when one exists. quotationInfo, the two adapters and the pickers are shared by
 * all handlers and exist only after setData has run. Attachment ids are collected in fileIds and
 * deletedFileIds and sent with the form when Submit passes check. While the page scrolls, onScroll
 * moves the section titles into a fixed header.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.AttachmentAdapter;
import cc.obsario.purchase.adapter.AttachmentOnItemClickListener;
import cc.obsario.purchase.adapter.QuotationInfoAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dao.DataDaoService;
import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.model.DataInfo;
import cc.obsario.purchase.model.Quotation;
import cc.obsario.purchase.model.QuotationInfo;
import cc.obsario.purchase.util.MatchUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.MyLayoutManager;
import cc.obsario.purchase.view.MyScrollView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.fastjson.JSON;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

public class QuotationActivity extends BaseActivity implements MyScrollView.OnScrollListener {

    /**
     * Bill id from the intent extra "key"; it keys the server request, the local draft and the
     * submission.
     */
    private String billId;
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.title)
    TextView mTitleTV;
    @BindView(R.id.scrollView)
    MyScrollView mScrollView;
    @BindView(R.id.list)
    RecyclerView mListRV;
    @BindView(R.id.first_layout)
    LinearLayout mFirstLL;
    @BindView(R.id.second_layout)
    LinearLayout mSecondLL;
    @BindView(R.id.third_layout)
    LinearLayout mThirdLL;
    @BindView(R.id.first)
    TextView mFirstTV;
    @BindView(R.id.second)
    TextView mSecondTV;
    @BindView(R.id.third)
    TextView mThirdTV;
    @BindView(R.id.header_layout)
    LinearLayout headerLL;
    /**
     * Top offsets of the three section layouts, read in onWindowFocusChanged and compared with the
     * scroll position in onScroll.
     */
    private int mFirst, mSecond, mThird;
    @BindView(R.id.sum_money)
    TextView mSumMoneyTV;
    private QuotationInfoAdapter mAdapter;
    @BindView(R.id.name)
    CustomEditText nameET;
    @BindView(R.id.contacts)
    CustomEditText mContactsET;
    @BindView(R.id.phone)
    CustomEditText mPhoneET;
    @BindView(R.id.landline)
    CustomEditText mLandLineET;
    @BindView(R.id.fax)
    CustomEditText mFaxET;
    @BindView(R.id.mail)
    CustomEditText mailET;
    @BindView(R.id.validity_date)
    CustomTextView mValidityDateTV;
    @BindView(R.id.settlement_conditions)
    CustomTextView mSettlementConditionsTV;
    @BindView(R.id.settlement_type)
    CustomTextView mSettlementTypeTV;
    @BindView(R.id.settlement_instructions)
    MyEditText mSettlementInstructionsET;
    @BindView(R.id.settlement_attach)
    CustomTextView mSettlementAttachTV;
    @BindView(R.id.submit)
    Button mSubmitBtn;

    @BindView(R.id.attach_list)
    RecyclerView attachRV;

    /**
     * Intent extra "key_ext", or -1 when it is absent; it is passed to the fetch request, and only
     * the value 1 makes saveData write a draft.
     */
    private int type;

    /**
     * Quotation being edited; setData assigns it, the pickers and getData write into it, and it is
     * put into and read from the saved instance state under "key".
     */
    private QuotationInfo quotationInfo;
    private DatePicker mDatePicker;
    private OptionPicker mPicker;
    private OptionPicker mPicker2;
    /**
     * Parallel arrays built from paymentdatas: the index chosen in mPicker selects the stored key
     * from mKey and the label from mValue.
     */
    private String[] mKey;
    private String[] mValue;

    /**
     * The same parallel key and label arrays for paytermdatas, used by mPicker2.
     */
    private String[] mKey2;
    private String[] mValue2;

    /**
     * Kept in fields so getQuotation and saveQuotation can replace them and onDestroy can clear
     * them.
     */
    private Subscriber<QuotationInfo> mSubscriber;

    private Subscriber mSaveSubscriber;

    private AttachmentAdapter mAttachmentAdapter;

    /**
     * Comma-separated fids of attachments added in this session, for example "7,8,9"; sent
     * unchanged by saveQuotation.
     */
    private StringBuilder fileIds = new StringBuilder();

    /**
     * Fids of removed attachments, each followed by a comma, for example "4,5,"; saveQuotation
     * strips the final comma before sending.
     */
    private StringBuilder deletedFileIds = new StringBuilder();

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_quotation;
    }

    @Override
    protected void init() {
        mTitleTV.setText(R.string.quote_title);
        this.billId = getIntent().getStringExtra("key");
        this.type = getIntent().getIntExtra("key_ext", -1);
        // The manager is told not to scroll, so the line-item list scrolls with the outer
        // MyScrollView.
        MyLayoutManager manager = new MyLayoutManager(this);
        manager.setScrollEnabled(false);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListRV.setLayoutManager(manager);
        mListRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        mPhoneET.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        mLandLineET.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);

        // Styles the title text from character index 4 to its end with style1; SpannableString
        // rejects the span if the text has fewer than 4 characters.
        SpannableString spannable = new SpannableString(mThirdTV.getText().toString());
        spannable.setSpan(new TextAppearanceSpan(QuotationActivity.this, R.style.style1), 4, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mThirdTV.setText(spannable, TextView.BufferType.SPANNABLE);
        MyLayoutManager manager2 = new MyLayoutManager(this);
        manager2.setScrollEnabled(false);
        manager2.setOrientation(RecyclerView.VERTICAL);
        attachRV.setLayoutManager(manager2);

        // Posting runs the fetch on a later pass of the main thread's message queue, after init
        // has returned.
        mListRV.post(new Runnable() {
            @Override
            public void run() {
                getQuotation();
            }
        });
    }

    @Override
    protected void setListener() {
        mScrollView.setOnScrollListener(this);
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the local draft before closing, just as onBackPressed does.
                saveData();
                finish();
            }
        });
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission starts only when every field and line item passes check.
                if (check()) {
                    saveQuotation();
                    Util.onEvent(QuotationActivity.this, getString(R.string.An2018_03_15_05_KEY),
                            getString(R.string.An2018_03_15_05));
                }
            }
        });
        mValidityDateTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDatePicker, mPicker2 and mPicker are created in setData, so these click
                // handlers need data to have loaded first.
                mDatePicker.show();
            }
        });
        mSettlementConditionsTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker2.show();
            }
        });
        mSettlementTypeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicker.show();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The tops are read once the window has focus and layout is done; until then all three
        // stay 0.
        if (hasFocus) {
            mFirst = mFirstLL.getTop();
            mSecond = mSecondLL.getTop();
            mThird = mThirdLL.getTop();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        saveData();
    }

    @Override
    public void onScroll(int scrollY) {
        // Each title is pinned only while the scroll position is inside its own section. With tops
        // 0, 400 and 900, scrollY 500 pins the second title and returns the first and third to
        // their layouts. The parent checks avoid moving a view that is already in place, and
        // removeView must run before addView because a view can have only one parent.
        if (scrollY >= mThird) {
            if (mThirdTV.getParent() != this.headerLL) {
                mThirdLL.removeView(mThirdTV);
                headerLL.addView(mThirdTV);
            }
        } else {
            if (mThirdTV.getParent() != this.mThirdLL) {
                this.headerLL.removeView(mThirdTV);
                mThirdLL.addView(mThirdTV);
            }
        }

        if (scrollY >= mSecond && scrollY < mThird) {
            if (mSecondTV.getParent() != this.headerLL) {
                mSecondLL.removeView(mSecondTV);
                headerLL.addView(mSecondTV);
            }
        } else {
            if (mSecondTV.getParent() != this.mSecondLL) {
                this.headerLL.removeView(mSecondTV);
                mSecondLL.addView(mSecondTV);
            }
        }

        if (scrollY >= mFirst && scrollY < mSecond) {
            if (mFirstTV.getParent() != this.headerLL) {
                mFirstLL.removeView(mFirstTV);
                headerLL.addView(mFirstTV);
            }
        } else {
            if (mFirstTV.getParent() != this.mFirstLL) {
                this.headerLL.removeView(mFirstTV);
                mFirstLL.addView(mFirstTV);
            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // onRestoreInstanceState reads back the same "key" entry.
        outState.putParcelable("key", quotationInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        this.quotationInfo = savedInstanceState.getParcelable("key");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the FileSelectActivity launch in setData. Picked attachments go
        // into the adapter and their fids are added to fileIds, so "7" plus fids 8 and 9 becomes
        // "7,8,9".
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<Attachment> datas = data.getParcelableArrayListExtra("key");
            if (datas != null && datas.size() > 0) {
                mAttachmentAdapter.insert(datas);
                for (int i = 0; i < datas.size(); i++) {
                    if (fileIds.length() > 0) {
                        fileIds.append(",");
                    }
                    fileIds.append(datas.get(i).getFid());
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears both requests so their callbacks no longer act on this finished activity.
        clearSubscriber(mSubscriber, mSaveSubscriber);
    }

    /**
     * Adds up each line item's amount string, counting an empty one as 0: "12.5", "" and "3" give
     * 15.5 before Util.dataFormat4 formats it. The formatted total goes into quotationInfo and the
     * sum label, so mAdapter and quotationInfo must already be set. A non-numeric amount makes
     * parseDouble throw.
     */
    public void setSum() {
        List<Quotation> list = mAdapter.getData();
        double sum = 0;
        for (Quotation q : list) {
            sum += (TextUtils.isEmpty(q.getAmount()) ? 0 : Double.parseDouble(q.getAmount()));
        }
        quotationInfo.setAmount(Util.dataFormat4(sum));
        mSumMoneyTV.setText(getString(R.string.quote_sum, Util.dataFormat4(sum)));
    }


    private void saveData() {
        // A draft is written only when the intent's key_ext is 1. The record is keyed by billId,
        // the current username and type 1, and its content is the JSON from getData. If any step
        // throws, the stored draft for billId and this.type is deleted instead.
        if (type == 1) {
            try {
                DataInfo info = new DataInfo();
                info.setBillId(this.billId);
                info.setUsername(App.getInstance().getUser_2().getUsername());
                info.setType(1);
                info.setContent(getData());
                DataDaoService.getInstance().insertOrUpdate(info);
            } catch (Exception e) {
                DataDaoService.getInstance().deleteData(this.billId, this.type);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and returns false.
     * The mobile number must pass isChinaPhoneLegal, the landline only has to be non-empty, and
     * the email must be present and then valid.
     */
    private boolean check() {
        if (TextUtils.isEmpty(mContactsET.getText())) {
            ToastUtil.show(this, R.string.quote_contact_empty_tip, Toast.LENGTH_SHORT);
            return false;
        }
        if (!MatchUtil.isChinaPhoneLegal(mPhoneET.getText())) {
            ToastUtil.show(this, R.string.quote_phone_error_tip, Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(mLandLineET.getText())) {
            ToastUtil.show(this, R.string.quote_phone_empty_tip, Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(mailET.getText())) {
            ToastUtil.show(this, R.string.quote_mail_empty_tip, Toast.LENGTH_SHORT);
            return false;
        } else if (!MatchUtil.isValidEmail(mailET.getText())) {
            ToastUtil.show(this, R.string.quote_mail_error_tip, Toast.LENGTH_SHORT);
            return false;
        }
        List<Quotation> datas = mAdapter.getData();
        for (Quotation q : datas) {
            // Each line item needs a price above 0; an unparsable price counts as 0 and is
            // rejected the same way.
            String price = q.getPrice();
            if (TextUtils.isEmpty(price)) {
                ToastUtil.show(this, getString(R.string.quote_price_empty_tip, q.getStrprodname()), Toast.LENGTH_SHORT);
                return false;
            }
            double pri;
            try {
                pri = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                pri = 0;
            }
            if (pri <= 0) {
                ToastUtil.show(this, getString(R.string.quote_price_invalid_tip, q.getStrprodname()), Toast.LENGTH_SHORT);
                return false;
            }
            // The quoted quantity number2 must satisfy 0 < number2 <= number. For example, number
            // "10" with number2 "12" fails, and the toast shows 12.0.
            String num2 = q.getNumber2();
            double num = Double.parseDouble(q.getNumber());
            if (TextUtils.isEmpty(num2)) {
                ToastUtil.show(this, getString(R.string.quote_num_empty_tip, q.getStrprodname()), Toast.LENGTH_SHORT);
                return false;
            }
            double number2 = Double.parseDouble(q.getNumber2());
            if (number2 <= 0 || number2 > num) {
                ToastUtil.show(this, getString(R.string.quote_num_invalid_tip, q.getStrprodname(), number2), Toast.LENGTH_LONG);
                return false;
            }
        }
        return true;
    }

    private void setStatus(boolean status) {
        // Turns editing on or off for every input; mSettlementAttachTV receives the same flag
        // through setEditDisable.
        nameET.setEditable(status);
        mPhoneET.setEditable(status);
        mLandLineET.setEditable(status);
        mContactsET.setEditable(status);
        mFaxET.setEditable(status);
        mValidityDateTV.setEnabled(status);
        mSettlementConditionsTV.setEnabled(status);
        mSettlementTypeTV.setEnabled(status);
        mSettlementInstructionsET.setFocusable(status);
        mSettlementAttachTV.setEditDisable(status);
        mailET.setEditable(status);

    }

    /**
     * Quotation type 2 is read-only: the attachment adapter and line-item adapter are not
     * editable, the fields are locked, Submit is disabled and greyed, and no upload icon or upload
     * click handler is set.
     */
    private void setData(QuotationInfo quotationInfo) {
        mAttachmentAdapter = new AttachmentAdapter(true);
        mAttachmentAdapter.setEditable(!(quotationInfo.getType() == 2));
        attachRV.setAdapter(mAttachmentAdapter);
        if (quotationInfo.getType() == 2) {
            mSubmitBtn.setBackgroundResource(R.color.button_disable);
            mSubmitBtn.setEnabled(false);
        } else {
            mSettlementAttachTV.setDrawableRight(R.drawable.icon_upload);
        }
        setStatus(!(quotationInfo.getType() == 2));
        mAdapter = new QuotationInfoAdapter(this, (!(quotationInfo.getType() == 2)));
        mListRV.setAdapter(mAdapter);
        // Assigned before setSum and the pickers, which all read this field.
        this.quotationInfo = quotationInfo;
        LinkedHashMap<String, String> paymentdatas = quotationInfo.getPaymentdatas();
        LinkedHashMap<String, String> paytermdatas = quotationInfo.getPaytermdatas();
        // Both maps are LinkedHashMaps, so keys and values come out in the same insertion order
        // and index i of the key array matches index i of the value array.
        mKey = paymentdatas.keySet().toArray(new String[]{});
        mValue = paymentdatas.values().toArray(new String[]{});

        mKey2 = paytermdatas.keySet().toArray(new String[]{});
        mValue2 = paytermdatas.values().toArray(new String[]{});

        mPicker = new OptionPicker(this, mValue);
        // Creates mDatePicker, which gets its listener further down this method.
        initDatePicker();
        setPicker(mPicker);

        mPicker2 = new OptionPicker(this, mValue2);
        setPicker(mPicker2);

        // Line items go into the adapter before setSum, which totals the adapter's data.
        mAdapter.setData(quotationInfo.getOrders());
        Log.e("====size=======", quotationInfo.getOrders().size() + "=================");

        setSum();

        nameET.setText(quotationInfo.getSupp());
        // The supplier name is locked even when the rest of the form is editable.
        nameET.setEditable(false);

        mContactsET.setText(quotationInfo.getSupplxr());
        // Spaces are removed from both phone numbers before they are shown.
        mPhoneET.setText(quotationInfo.getSuppmobile().replace(" ", ""));
        mLandLineET.setText(quotationInfo.getSuppphone().replace(" ", ""));
        mFaxET.setText(quotationInfo.getSuppfax());
        mailET.setText(quotationInfo.getSuppemail());
        // Only the first 10 characters of the stored end time are shown.
        mValidityDateTV.setText(TextUtils.isEmpty(quotationInfo.getEndtime()) ? "" : quotationInfo.getEndtime().substring(0, 10));
        mValidityDateTV.setEditDisable(true);

        // The stored payment key is turned into its label through paymentdatas; a key missing from
        // the map gives a null text.
        if (!TextUtils.isEmpty(quotationInfo.getPayment())) {
            mSettlementTypeTV.setText(paymentdatas.get(quotationInfo.getPayment()));
        }
        mSettlementConditionsTV.setEditDisable(true);

        if (!TextUtils.isEmpty(quotationInfo.getPayterm())) {
            mSettlementConditionsTV.setText(paytermdatas.get(quotationInfo.getPayterm()));
        }
        mSettlementTypeTV.setEditDisable(true);

        mSettlementInstructionsET.setText(quotationInfo.getRemark());

        mAttachmentAdapter.setData(quotationInfo.getList());

        // Pick listeners are attached only when the map has options, and each one stores the key
        // at the chosen index in quotationInfo.
        if (mValue != null && mValue.length > 0) {
            mPicker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    QuotationActivity.this.quotationInfo.setPayment(mKey[index]);
                    mSettlementTypeTV.setText(mValue[index]);
                }
            });
        }

        if (mValue2 != null && mValue2.length > 0) {
            mPicker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    QuotationActivity.this.quotationInfo.setPayterm(mKey2[index]);
                    mSettlementConditionsTV.setText(mValue2[index]);
                }
            });
        }

        mDatePicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date is formatted with the quote_date string resource and later read
                // back by getData as the end time.
                mValidityDateTV.setText(getString(R.string.quote_date, year, month, day));
            }
        });
        if (!(quotationInfo.getType() == 2)) {
            mSettlementAttachTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears App.getMap() before opening the file selector with request code 1,
                    // whose result onActivityResult handles.
                    App.getMap().clear();
                    Intent intent = new Intent(QuotationActivity.this, FileSelectActivity.class);
                    intent.putExtra("key", 1);
                    intent.putExtra("key_ext", 9);
                    startActivityForResult(intent, 1);
                }
            });
        }

        mAttachmentAdapter.setOnItemClickListener(new AttachmentOnItemClickListener(this, true) {
            @Override
            public void onDelete(int pos) {
                super.onDelete(pos);
                // The fid is read before removeIndex, while pos still points at the deleted item,
                // and is recorded so the server can drop it.
                deletedFileIds.append(mAttachmentAdapter.getItem(pos).getFid());
                deletedFileIds.append(",");
                mAttachmentAdapter.removeIndex(pos);
            }
        });

        // Any edit in the line-item adapter recalculates the total.
        mAdapter.setOnDataChangeListener(new QuotationInfoAdapter.OnDataChangeListener() {
            @Override
            public void setData() {
                setSum();
            }
        });
    }

    /**
     * Applies the same primary-color styling to both option pickers. The parameter hides the field
     * of the same name, so this styles whichever picker is passed, and it starts at the first
     * option.
     */
    private void setPicker(OptionPicker mPicker) {
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        // 禁用循环
        mPicker.setCycleDisable(true);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(color);
        mPicker.setTopLineColor(color);
        mPicker.setTextColor(color);
        mPicker.setDividerConfig(config);
        mPicker.setTextColor(color, color);
        mPicker.setContentPadding(0, 0);
        mPicker.setCancelTextColor(color);
        mPicker.setSubmitTextColor(color);
        mPicker.setPressedTextColor(color);
        mPicker.setCancelText(R.string.cancel);
        mPicker.setSubmitText(R.string.confirm);
        mPicker.setItemWidth(300);
        mPicker.setSelectedIndex(0);
    }

    private void initDatePicker() {
        int color = ContextCompat.getColor(this, R.color.colorPrimary);
        mDatePicker = new DatePicker(this);
        // 可不禁用循环
        mDatePicker.setCycleDisable(false);
        mDatePicker.setTopHeight(50);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(color);
        mDatePicker.setTopLineColor(color);
        mDatePicker.setTextColor(color);
        mDatePicker.setDividerConfig(config);
        mDatePicker.setTextColor(color, color);
        mDatePicker.setContentPadding(0, 0);
        mDatePicker.setCancelTextColor(color);
        mDatePicker.setSubmitTextColor(color);
        mDatePicker.setPressedTextColor(color);
        mDatePicker.setCancelText(R.string.cancel);
        mDatePicker.setSubmitText(R.string.confirm);
        // Calendar.MONTH counts from 0, so +1 gives 1 to 12. The allowed range runs from today to
        // the same day 20 years later, and today is preselected.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        mDatePicker.setRangeStart(year, month, day);
        mDatePicker.setRangeEnd(year + 20, month, day);
        mDatePicker.setSelectedItem(year, month, day);
    }

    /**
     * Copies the form into quotationInfo and returns it as fastjson JSON, or "" when no quotation
     * has loaded. A text field overwrites its value only when it is non-empty, so a cleared field
     * keeps the previous value. Line items and the attachment list are always copied. saveData and
     * saveQuotation both use this output.
     */
    private String getData() {
        if (this.quotationInfo != null) {
            if (mAdapter != null && mAdapter.getData() != null) {
                quotationInfo.setOrders(mAdapter.getData());
            }
            String name = nameET.getText();
            if (!TextUtils.isEmpty(name))
                quotationInfo.setSupp(name);

            String contact = mContactsET.getText();
            if (!TextUtils.isEmpty(contact))
                quotationInfo.setSupplxr(contact);

            String landLine = mLandLineET.getText();
            if (!TextUtils.isEmpty(landLine))
                quotationInfo.setSuppphone(landLine);

            String mobile = mPhoneET.getText();
            if (!TextUtils.isEmpty(mobile))
                quotationInfo.setSuppmobile(mobile);

            String fax = mFaxET.getText();
            if (!TextUtils.isEmpty(fax))
                quotationInfo.setSuppfax(fax);

            String endTime = mValidityDateTV.getText();
            if (!TextUtils.isEmpty(endTime))
                quotationInfo.setEndtime(endTime);

            String remark = mSettlementInstructionsET.getText().toString().trim();
            if (!TextUtils.isEmpty(remark))
                quotationInfo.setRemark(remark);
            String email = mailET.getText().toString().trim();
            if (!TextUtils.isEmpty(email))
                quotationInfo.setSuppemail(email);
            quotationInfo.setList(mAttachmentAdapter.getList());
            return JSON.toJSONString(quotationInfo);
        }
        return "";
    }

    private void getQuotation() {
        // Any earlier fetch subscriber held here is dropped and a new one takes its place.
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }

        mSubscriber = new CommonSubscriber<QuotationInfo>(this, true, true) {
            @Override
            public void onError(Throwable e) {
                // A failed fetch shows an error toast and closes the screen.
                super.onError(e);
                ToastUtil.showShort(QuotationActivity.this, R.string.get_data_error);
                finish();
            }

            @Override
            public void onNext(QuotationInfo quotationInfo) {
                super.onNext(quotationInfo);
                // Looks up a local draft for this bill and user under type 1.
                String data = DataDaoService.getInstance().getData(billId,
                        App.getInstance().getUser_2().getUsername(), 1);
                // The draft is used only when it is non-empty and the server quotation's type is
                // 1. If the draft cannot be parsed, the server data is shown. If setData throws on
                // the draft, the draft is kept and setData is called once more with it below.
                if (!TextUtils.isEmpty(data) && quotationInfo.getType() == 1) {
                    // a locally saved draft takes precedence over the server data
                    try {
                        QuotationInfo defQuotationInfo = JSON.parseObject(data, QuotationInfo.class);
                        try {
                            QuotationActivity.this.setData(defQuotationInfo);
                            return;
                        } catch (Exception e) {
                            quotationInfo = defQuotationInfo;
                        }
                    } catch (Exception e) {
                        // unreadable draft: use the server data
                    }
                    if (quotationInfo != null)
                        QuotationActivity.this.setData(quotationInfo);
                } else {
                    if (quotationInfo != null)
                        QuotationActivity.this.setData(quotationInfo);
                }
            }
        };

        // The request carries the session cookies, the user's code, billId and the intent type.
        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        HttpManager2.getInstance().getQuotation(mSubscriber, cookies, code, billId, type);
    }


    private void saveQuotation() {
        if (mSaveSubscriber != null && mSaveSubscriber.isUnsubscribed()) {
            mSaveSubscriber.unsubscribe();
        }

        // On success it shows a toast, deletes the local draft for this bill so it is not loaded
        // again, returns RESULT_OK and closes.
        mSaveSubscriber = new CommonSubscriber<String>(this, true, true) {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                ToastUtil.show(QuotationActivity.this, R.string.quote_save_data_tip, Toast.LENGTH_SHORT);
                DataDaoService.getInstance().deleteData(billId, 1);
                setResult(Activity.RESULT_OK);
                finish();
            }
        };

        String cookies = App.getInstance().getCookies();
        String code = App.getInstance().getUser_2().getCode();
        // Drops the trailing comma that every deletion adds, so "4,5," becomes "4,5"; an empty
        // string is sent unchanged.
        String deleted = deletedFileIds.toString();
        if (!TextUtils.isEmpty(deleted)) {
            deleted = deleted.substring(0, deleted.length() - 1);
        }
        // Sends the JSON from getData together with the added and deleted attachment id lists.
        HttpManager2.getInstance().saveQuotation(mSaveSubscriber, cookies, code, billId, getData(), fileIds.toString(), deleted);
    }
}
