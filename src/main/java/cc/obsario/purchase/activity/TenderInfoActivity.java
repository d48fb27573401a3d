/*
 * Shows the detail screen for one tender or bidding pack. init builds four fragments from the same
 * launch extras, pages them in a ViewPager linked to the tab strip, and can open a page named by
 * an extra. Three of the fragments call back into setData, which fills the header, sets up the
 * footer and wires the clarify and give-up buttons from the type and status values. Giving up goes
 * through a confirmation dialog and then a save request. The subscriber for that request is kept
 * in a field, so a new request cancels the pending one and onDestroy hands it off.
 */
package cc.obsario.purchase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager2;
import cc.obsario.purchase.dialog.CommonDialog;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.BidBaseInfoFragment;
import cc.obsario.purchase.fragment.BidProductFragment;
import cc.obsario.purchase.fragment.ClarificationFragment;
import cc.obsario.purchase.fragment.TenderChangeFragment;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 招标/竞价单--Base页
 */

public class TenderInfoActivity extends BaseActivity implements DataChangeListener {
    @BindView(R.id.title)
    TextView mTitleTV;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.name)
    TextView mNameTV;
    @BindView(R.id.contact)
    TextView mContactTV;
    @BindView(R.id.phone)
    TextView mPhoneTV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.inquire_price)
    TextView mInquirePriceTV;
    @BindView(R.id.cell_phone)
    TextView mClarifyTV;
    @BindView(R.id.follow)
    TextView mGiveUpTenderTV;

    @BindView(R.id.footer)
    LinearLayout mFooterLL;
    @BindView(R.id.left_layout)
    LinearLayout mLeftLayout;
    @BindView(R.id.center_layout)
    LinearLayout mCenterLayout;
    /**
     * When type equals -1, the clarify and give-up buttons become active, the active icons are
     * shown and the price button reads as bidding. Any other type shows the inactive icons and the
     * view-quotes label.
     */
    private static final int BID_STATUS = -1; //是否在竞价状态
    /**
     * When status equals 5, the give-up button is labelled as already given up. The click handler
     * never checks status.
     */
    private static final int HAS_GIVE_UP = 5; //是否放弃投标

    /**
     * Set by setData and read later by the dialog callback. It stays null until a fragment calls
     * setData, and the empty check in the give-up handler blocks the request until then.
     */
    private String packId; //招标标包号

    /**
     * The order must match the tab titles in the bid_quote array and the page index passed in the
     * launch extras.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Kept so that a repeated give-up can unsubscribe the pending request, and so onDestroy can
     * pass it to clearSubscriber.
     */
    private Subscriber<String> mBidSubscriber;

    @Override
    protected void init() {
        super.init();
        mTitleTV.setText(R.string.tender_info_title);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // Every fragment gets this same Bundle, so all pages read the same launch arguments.
        Bundle bundle = getIntent().getExtras();

        BidBaseInfoFragment baseInfoFragment = new BidBaseInfoFragment();
        baseInfoFragment.setOnDataChangeListener(this);
        baseInfoFragment.setArguments(bundle);
        mFragments.add(baseInfoFragment);

        // The product page is not registered as a data-change listener here, so it never drives
        // setData from this code.
        BidProductFragment productFragment = new BidProductFragment();
        productFragment.setArguments(bundle);
        mFragments.add(productFragment);

        TenderChangeFragment changeFragment = new TenderChangeFragment();
        changeFragment.setOnDataChangeListener(this);
        changeFragment.setArguments(bundle);
        mFragments.add(changeFragment);

        ClarificationFragment clarificationFragment = new ClarificationFragment();
        clarificationFragment.setOnDataChangeListener(this);
        clarificationFragment.setArguments(bundle);
        mFragments.add(clarificationFragment);

        String[] menus = getResources().getStringArray(R.array.bid_quote);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, menus);
        // Keeping all four pages off screen stops them from being destroyed and reloaded when the
        // user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager);

        //跳转到指定页
        if (getIntent().hasExtra("string_key_ext")) {
            // The default of 2 is used only when the extra exists but does not hold an int. For
            // example, a value of 3 opens the fourth page, the clarification page.
            int currentItem = getIntent().getIntExtra("string_key_ext", 2);
            mViewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenderInfoActivity.this.finish();
            }
        });
        mInquirePriceTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TenderInfoActivity.this, BillQuotationActivity.class);
                // The launch extras are forwarded, so the quotation screen receives the same
                // arguments as the fragments.
                intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent, 1);
            }
        });
    }


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_inquire_price;
    }

    /**
     * Each call replaces the click listeners, so the type, status and packId from the most recent
     * call are the ones the buttons use.
     */
    @Override
    public void setData(final String packId, String purchaseName, String artisan,
                        final int status, int timeDifferent, final int type) {
        this.packId = packId;
        mNameTV.setText(purchaseName);

        String contactPerson = getString(R.string.inquire_contacts, artisan);
        // The name's length (0 when it is null or empty) and the full text length are passed as
        // the range to StringUtil.changeTextColor with the light-grey colour. For example, a
        // 3-character name passes 3 and the formatted length.
        int len = TextUtils.isEmpty(artisan) ? 0 : artisan.length();
        mContactTV.setText(StringUtil.changeTextColor(this, contactPerson, R.color.textColorLightGrey, len, contactPerson.length()));

        // The phone line always shows the no-message text, because setData receives no phone
        // value.
        String phoneText = getString(R.string.inquire_no_message);
        String phoneContent = getString(R.string.inquire_phone, phoneText);
        mPhoneTV.setText(StringUtil.changeTextColor(this, phoneContent, R.color.textColorLightGrey, phoneText.length(), phoneContent.length()));

        mFooterLL.setVisibility(View.VISIBLE);
        mInquirePriceTV.setBackgroundResource(R.color.colorPrimary);
        mClarifyTV.setText(R.string.clarify);
        mClarifyTV.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        setIcon(mClarifyTV, type == BID_STATUS ? R.drawable.icon_clarify : R.drawable.icon_clarify_nor);
        setIcon(mGiveUpTenderTV, type == BID_STATUS ? R.drawable.icon_abandon : R.drawable.icon_abandon_nor);
        mInquirePriceTV.setText(type == BID_STATUS ? R.string.bidding : R.string.view_quotes);
        mGiveUpTenderTV.setText(status == HAS_GIVE_UP ? R.string.has_give_up_tender : R.string.give_up_tender);
        mGiveUpTenderTV.setTextColor(ContextCompat.getColor(this, R.color.text_color));

        //提问
        mClarifyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside the bidding state the button stays visible, but a click does nothing.
                if (type == BID_STATUS) {
                    Intent intent = new Intent(TenderInfoActivity.this, ClarificationActivity.class);
                    intent.putExtra("key", packId);
                    startActivity(intent);
                    Util.onEvent(TenderInfoActivity.this, getString(R.string.An2018_03_15_10_KEY), getString(R.string.An2018_03_15_10));
                }
            }
        });

        //放弃投标
        mGiveUpTenderTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Giving up needs both a pack id and the bidding state; otherwise the dialog never
                // opens.
                if (TextUtils.isEmpty(packId)) return;
                if (type != BID_STATUS) return;
                showAlert();
            }
        });
    }

    /**
     * The dialog is dismissed whether or not the user confirms. Only a confirmation sends the
     * request, using the packId field as it stands at that moment.
     */
    private void showAlert() {
        CommonDialog dialog = new CommonDialog(this, 0, getString(R.string.give_up_current_tender), new CommonDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirmed) {
                if (confirmed) {
                    giveUpTender(packId);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscriber is still null here if no give-up was ever confirmed.
        clearSubscriber(mBidSubscriber);

    }

    private void giveUpTender(String code) {
        // Cancelling the pending request keeps one give-up call live at a time, so two responses
        // cannot both update the label.
        if (mBidSubscriber != null && !mBidSubscriber.isUnsubscribed()) {
            mBidSubscriber.unsubscribe();
        }
        // Only a successful onNext relabels the button as given up. Errors are handled entirely by
        // CommonSubscriber.
        mBidSubscriber = new CommonSubscriber<String>(this, true, false) {
            @Override
            public void onNext(String strings) {
                super.onNext(strings);
                mGiveUpTenderTV.setText(R.string.has_give_up_tender);
            }
        };
        String cookies = App.getInstance().getCookies();
        String name = App.getInstance().getUser_2().getCode();
        // Sends the pack code together with the cookies and user code from the App singleton; the
        // last two arguments are always an empty string and 0.
        HttpManager2.getInstance().quoteBillSave(mBidSubscriber, cookies, name, code, "", 0);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are first
     * set to the icon's minimum size.
     */
    public void setIcon(TextView textView, int resId) {
        Drawable icon = getResources().getDrawable(resId);
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        textView.setCompoundDrawables(icon, null, null, null);
    }
}
