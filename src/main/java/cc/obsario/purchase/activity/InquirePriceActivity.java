/*
 * Shows an inquiry bill in three tabs that share the same arguments: the bill id and bill type
 * from the intent. A footer holds the inquirer's contact details and a quote action. The first tab
 * calls back setData with the inquirer's name, contact, phone and a type, which fills the footer,
 * stores the phone for dialling and picks the quote button's label. Tapping the quote button opens
 * QuotationActivity for the bill and logs an analytics event chosen by the stored type. The follow
 * toggle only flips a local flag and its icon.
 */
package cc.obsario.purchase.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.ContactFragment;
import cc.obsario.purchase.fragment.InquirePriceBaseFragment;
import cc.obsario.purchase.fragment.ProductFragment;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.Util;

import java.util.ArrayList;
import java.util.List;

public class InquirePriceActivity extends BaseActivity implements InquirePriceBaseFragment.OnDataListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tab)
  TabLayout mTab;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;
  @BindView(R.id.inquire_price)
  TextView mInquirePriceTV;
  @BindView(R.id.cell_phone)
  TextView mMobileTV;
  @BindView(R.id.phone)
  TextView mPhoneTV;
  @BindView(R.id.name)
  TextView mNameTV;
  @BindView(R.id.contact)
  TextView mContactTV;
  @BindView(R.id.footer)
  LinearLayout mFooterLL;
  @BindView(R.id.follow)
  TextView mFollowTV;

  private String billId;
  /**
   * Starts at 1, so a quote tap before setData arrives logs the type 1 event.
   */
  private int type = 1;
  private int billType;
  private String phone;
  private boolean isFollow;

  private List<BaseFragment> mFragments = new ArrayList<>();

  @Override
  protected int getMainContentViewId() {
    return R.layout.activity_inquire_price;
  }

  @Override
  protected void init() {
    TAG = getString(R.string.inquire_price_title);
    mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
    mToolbar.setTitle("");
    setSupportActionBar(mToolbar);
    billId = getIntent().getStringExtra("key");
    // Set to -1 when the launching intent carries no type.
    billType = getIntent().getIntExtra("key_ext", -1);
    setIcon();

    //fragment
    Bundle bundle = new Bundle();
    bundle.putString("key", billId);
    bundle.putInt("key_ext", billType);
    InquirePriceBaseFragment basicData = new InquirePriceBaseFragment();
    basicData.setArguments(bundle);
    // Only this tab reports data back, through setData.
    basicData.setOnDataListener(this);
    mFragments.add(basicData);
    ProductFragment productFragment = new ProductFragment();
    productFragment.setArguments(bundle);
    mFragments.add(productFragment);
    ContactFragment contactFragment = new ContactFragment();
    contactFragment.setArguments(bundle);
    mFragments.add(contactFragment);

    String[] array = getResources().getStringArray(R.array.inquire_price);
    FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), mFragments, array);
    // An offscreen limit equal to the tab count keeps all three fragments alive while the user
    // switches tabs.
    mViewPager.setOffscreenPageLimit(mFragments.size());
    mViewPager.setAdapter(adapter);
    mTab.setupWithViewPager(mViewPager);
    OSUtil.setTableVerticalLine(mTab);

  }

  @Override
  protected void setListener() {
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mInquirePriceTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(InquirePriceActivity.this, QuotationActivity.class);
        intent.putExtra("key", billId);
        intent.putExtra("key_ext", billType);
        startActivity(intent);
        // Logged after the quotation screen is launched, using the type last received in setData.
        setType(type);
      }
    });

    mMobileTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps are ignored until setData has supplied a non-empty phone number.
        if (!TextUtils.isEmpty(phone)) {
          call(phone);
        }
      }
    });

    mFollowTV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isFollow = !isFollow;
        setIcon();
      }
    });
  }

  public void setIcon(){
    Drawable drawable =  getResources().getDrawable(isFollow ? R.drawable.icon_follow_selected
            : R.drawable.icon_follow_unselected);
    // setCompoundDrawables draws using the drawable's own bounds, so they are set to its minimum
    // size first. Without them the icon would not show.
    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
    mFollowTV.setCompoundDrawables(drawable,null,null,null);
  }

  private void call(String s) {
    // ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
    // call.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse(getString(R.string.call_phone, s)));
    startActivity(intent);
  }

  @Override
  public void setData(String name, String contact, String phone, int type) {
    this.phone = phone;
    this.type = type;
    mNameTV.setText(name);
    String inquiryContact = getString(R.string.inquire_contacts, contact);
    // The range handed to changeTextColor runs from the contact's length (or 0 when it is empty)
    // to the end of the formatted text.
    mContactTV.setText(StringUtil.changeTextColor(this, inquiryContact, R.color.textColorLightGrey,
            TextUtils.isEmpty(contact) ? 0 : contact.length(), inquiryContact.length()));

    String defineContact = getString(R.string.inquire_no_message);
    // With no phone, the placeholder text stands in, and its length sets the start of the coloured
    // range instead.
    String phoneNumber = getString(R.string.inquire_phone, TextUtils.isEmpty(phone)
            ? defineContact : phone);
    mPhoneTV.setText(StringUtil.changeTextColor(this, phoneNumber, R.color.textColorLightGrey,
            TextUtils.isEmpty(phone) ? defineContact.length() : phone.length(), phoneNumber.length()));

    // The reported type overwrites the bill type, so the next quote tap sends it to
    // QuotationActivity. Type 1 labels the button as an immediate quote, 2 as viewing the quote,
    // and any other value as modifying it.
    billType = type;
    mInquirePriceTV.setText(type == 1 ? getString(R.string.immediate_quoted_price)
            : getString(type == 2 ? R.string.look_quoted_price : R.string.modify_quoted_price));
    mFooterLL.setVisibility(View.VISIBLE);
  }

  private void setType(int type) {
    String eventKey = null;
    String eventValue = null;
    // A type other than 1, 2 or 3 leaves both key and value null when they reach Util.onEvent.
    switch (type) {
      case 1:
        eventKey = getString(R.string.An2018_03_15_04_KEY);
        eventValue = getString(R.string.An2018_03_15_04);
        break;
      case 2:
        eventKey = getString(R.string.An2018_03_15_02_KEY);
        eventValue = getString(R.string.An2018_03_15_02);
        break;
      case 3:
        eventKey = getString(R.string.An2018_03_15_03_KEY);
        eventValue = getString(R.string.An2018_03_15_03);
        break;
    }
    Util.onEvent(this, eventKey, eventValue);
  }
}
