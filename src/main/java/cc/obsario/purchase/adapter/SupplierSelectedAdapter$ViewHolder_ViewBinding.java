/*
 * Finds the logo, company name, founding time and registered capital views inside a
 * SupplierSelectedAdapter.ViewHolder's item view and assigns them to the holder's fields. unbind
 * sets all four back to null. The constructor fails if any id is missing or has the wrong type.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class SupplierSelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierSelectedAdapter.ViewHolder target;

  @UiThread
  public SupplierSelectedAdapter$ViewHolder_ViewBinding(SupplierSelectedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", SimpleDraweeView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyName'", TextView.class);
    target.mFoundingTime = Utils.findRequiredViewAsType(source, R.id.founding_time, "field 'mFoundingTime'", TextView.class);
    target.mRegisteredCapital = Utils.findRequiredViewAsType(source, R.id.registered_capital, "field 'mRegisteredCapital'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierSelectedAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so any later call throws. Each binding can be
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mCompanyName = null;
    target.mFoundingTime = null;
    target.mRegisteredCapital = null;
  }
}
