/*
 * Binds BidNotifyActivity's nine views from its layout by id and clears them again on unbind. Each
 * lookup fails at once if its view is missing or of the wrong type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class BidNotifyActivity_ViewBinding implements Unbinder {
  private BidNotifyActivity target;

  @UiThread
  public BidNotifyActivity_ViewBinding(BidNotifyActivity target) {
    // Searches the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidNotifyActivity_ViewBinding(BidNotifyActivity target, View source) {
    this.target = target;

    // Each field is set from the view with the matching id; R.id.content and R.id.content1 fill
    // the top and bottom text views.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.mTopContentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTopContentTV'", TextView.class);
    target.mBottomContentTV = Utils.findRequiredViewAsType(source, R.id.content1, "field 'mBottomContentTV'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView.class);
    target.companyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyNameTV'", TextView.class);
    target.dataTV = Utils.findRequiredViewAsType(source, R.id.data, "field 'dataTV'", TextView.class);
    target.enRollTV = Utils.findRequiredViewAsType(source, R.id.enroll, "field 'enRollTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidNotifyActivity target = this.target;
    // Target is dropped first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine bound fields are nulled, the same set the constructor filled.
    target.mToolbar = null;
    target.mTitleTV = null;
    target.nameTV = null;
    target.mTopContentTV = null;
    target.mBottomContentTV = null;
    target.tab = null;
    target.companyNameTV = null;
    target.dataTV = null;
    target.enRollTV = null;
  }
}
