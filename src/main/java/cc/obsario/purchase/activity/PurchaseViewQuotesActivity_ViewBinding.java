/*
 * Fills each view field of PurchaseViewQuotesActivity from its layout id, failing at bind time if
 * a required view is missing or has the wrong type. The one-argument constructor binds against the
 * activity's window decor view. unbind clears every bound field so the activity no longer holds
 * the views, and it may run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PurchaseViewQuotesActivity_ViewBinding implements Unbinder {
  private PurchaseViewQuotesActivity target;

  @UiThread
  public PurchaseViewQuotesActivity_ViewBinding(PurchaseViewQuotesActivity target) {
    // Delegates with the decor view as root, so ids are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseViewQuotesActivity_ViewBinding(PurchaseViewQuotesActivity target, View source) {
    // The target is stored first so unbind can find it later.
    this.target = target;

    // Each lookup names the field so a missing or mistyped view reports which field failed.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mPictureSDV = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPictureSDV'", SimpleDraweeView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mProductCodeTV = Utils.findRequiredViewAsType(source, R.id.product_code, "field 'mProductCodeTV'", TextView.class);
    target.mProductQuantityTV = Utils.findRequiredViewAsType(source, R.id.product_quantity, "field 'mProductQuantityTV'", TextView.class);
    target.mDeliveryDateTV = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'mDeliveryDateTV'", TextView.class);
    target.mQuoteTimesTV = Utils.findRequiredViewAsType(source, R.id.quote_times, "field 'mQuoteTimesTV'", TextView.class);
    target.mProductsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mProductsRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseViewQuotesActivity target = this.target;
    // A second call throws, since the target reference was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so any later call fails.
    this.target = null;

    // Each of the nine fields bound above is set to null here, so the activity no longer holds its
    // views after unbinding.
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mPictureSDV = null;
    target.mNameTV = null;
    target.mProductCodeTV = null;
    target.mProductQuantityTV = null;
    target.mDeliveryDateTV = null;
    target.mQuoteTimesTV = null;
    target.mProductsRV = null;
  }
}
