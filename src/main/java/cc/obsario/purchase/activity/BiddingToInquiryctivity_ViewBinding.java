/*
 * ButterKnife binding that assigns the three view fields of BiddingToInquiryctivity from a root
 * view and clears them again on unbind.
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

public class BiddingToInquiryctivity_ViewBinding implements Unbinder {
  private BiddingToInquiryctivity target;

  @UiThread
  public BiddingToInquiryctivity_ViewBinding(BiddingToInquiryctivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingToInquiryctivity_ViewBinding(BiddingToInquiryctivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or has the wrong view type.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'mConfirmed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingToInquiryctivity target = this.target;
    // Unbinding twice throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mConfirmed = null;
  }
}
