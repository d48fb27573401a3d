/*
 * Binds the views of the shop profile fragment's layout into its fields, and later clears them.
 * The constructor looks up each required view by id in the given root view and casts it to the
 * field's type. unbind() then sets the same fields to null so the fragment stops holding the view
 * tree. The constructor must run first, and unbind() works only once per binding object.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class ShopProfileFragment_ViewBinding implements Unbinder {
  private ShopProfileFragment target;

  @UiThread
  public ShopProfileFragment_ViewBinding(ShopProfileFragment target, View source) {
    this.target = target;

    // Butterknife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The quoted field name only goes into that error message.
    target.mContainerLL = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerLL'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mDescriptionTV = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTV'", TextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameTV'", TextView.class);
    target.mLegalRepresentativeTV = Utils.findRequiredViewAsType(source, R.id.legal_representative, "field 'mLegalRepresentativeTV'", TextView.class);
    target.mCompanyType = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'mCompanyType'", TextView.class);
    target.mEstablishedTime = Utils.findRequiredViewAsType(source, R.id.established_time, "field 'mEstablishedTime'", TextView.class);
    target.mCompanyAddressTV = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddressTV'", TextView.class);
    target.mBusinessScopeTV = Utils.findRequiredViewAsType(source, R.id.business_scope, "field 'mBusinessScopeTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProfileFragment target = this.target;
    // The first unbind() set target to null, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerLL = null;
    target.mBanner = null;
    target.mDescriptionTV = null;
    target.mCompanyNameTV = null;
    target.mLegalRepresentativeTV = null;
    target.mCompanyType = null;
    target.mEstablishedTime = null;
    target.mCompanyAddressTV = null;
    target.mBusinessScopeTV = null;
  }
}
