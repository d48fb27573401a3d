/*
 * Binds the twenty-five view fields of QuotationActivity to their ids and clears them on unbind.
 * The one-argument constructor takes the activity window's decor view as root, while the
 * two-argument form accepts any root that holds all the ids. Each field is assigned once from a
 * typed, required lookup. unbind nulls every field in the same order and detaches the target, so
 * the activity keeps no view references afterwards.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;
import cc.obsario.purchase.view.MyScrollView;

public class QuotationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is also the marker that the
   * bindings were already released.
   */
  private QuotationActivity target;

  @UiThread
  public QuotationActivity_ViewBinding(QuotationActivity target) {
    // The decor view covers the whole window, so lookups reach the content layout and the header
    // views alike. The content view must be set before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationActivity_ViewBinding(QuotationActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a failure shows which field lacks its view. A
    // missing id or a view of another class fails at bind time instead of later, when the field is
    // used.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", MyScrollView.class);
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // Contact fields are bound as CustomEditText, while the settlement instructions field below
    // uses MyEditText. The declared field types must match these classes.
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", CustomEditText.class);
    target.mPhoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneET'", CustomEditText.class);
    target.mLandLineET = Utils.findRequiredViewAsType(source, R.id.landline, "field 'mLandLineET'", CustomEditText.class);
    target.mContactsET = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContactsET'", CustomEditText.class);
    target.mFaxET = Utils.findRequiredViewAsType(source, R.id.fax, "field 'mFaxET'", CustomEditText.class);
    target.mailET = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mailET'", CustomEditText.class);
    target.mValidityDateTV = Utils.findRequiredViewAsType(source, R.id.validity_date, "field 'mValidityDateTV'", CustomTextView.class);
    target.mSettlementConditionsTV = Utils.findRequiredViewAsType(source, R.id.settlement_conditions, "field 'mSettlementConditionsTV'", CustomTextView.class);
    target.mSettlementTypeTV = Utils.findRequiredViewAsType(source, R.id.settlement_type, "field 'mSettlementTypeTV'", CustomTextView.class);
    target.mSettlementInstructionsET = Utils.findRequiredViewAsType(source, R.id.settlement_instructions, "field 'mSettlementInstructionsET'", MyEditText.class);
    target.mSettlementAttachTV = Utils.findRequiredViewAsType(source, R.id.settlement_attach, "field 'mSettlementAttachTV'", CustomTextView.class);
    // Two separate RecyclerView fields are bound, one to attach_list and one to list, so the
    // layout must keep both ids.
    target.attachRV = Utils.findRequiredViewAsType(source, R.id.attach_list, "field 'attachRV'", RecyclerView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mSumMoneyTV = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'mSumMoneyTV'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitBtn'", Button.class);
    // The header and the three numbered text and layout pairs are plain platform views, bound the
    // same way as the custom ones.
    target.headerLL = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLL'", LinearLayout.class);
    target.mFirstTV = Utils.findRequiredViewAsType(source, R.id.first, "field 'mFirstTV'", TextView.class);
    target.mSecondTV = Utils.findRequiredViewAsType(source, R.id.second, "field 'mSecondTV'", TextView.class);
    target.mThirdTV = Utils.findRequiredViewAsType(source, R.id.third, "field 'mThirdTV'", TextView.class);
    target.mFirstLL = Utils.findRequiredViewAsType(source, R.id.first_layout, "field 'mFirstLL'", LinearLayout.class);
    target.mSecondLL = Utils.findRequiredViewAsType(source, R.id.second_layout, "field 'mSecondLL'", LinearLayout.class);
    target.mThirdLL = Utils.findRequiredViewAsType(source, R.id.third_layout, "field 'mThirdLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationActivity target = this.target;
    // A second unbind throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the fields lets the views be released with the window even while the activity object
    // is still referenced.
    target.mScrollView = null;
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.nameET = null;
    target.mPhoneET = null;
    target.mLandLineET = null;
    target.mContactsET = null;
    target.mFaxET = null;
    target.mailET = null;
    target.mValidityDateTV = null;
    target.mSettlementConditionsTV = null;
    target.mSettlementTypeTV = null;
    target.mSettlementInstructionsET = null;
    target.mSettlementAttachTV = null;
    target.attachRV = null;
    target.mListRV = null;
    target.mSumMoneyTV = null;
    target.mSubmitBtn = null;
    target.headerLL = null;
    target.mFirstTV = null;
    target.mSecondTV = null;
    target.mThirdTV = null;
    target.mFirstLL = null;
    target.mSecondLL = null;
    target.mThirdLL = null;
  }
}
