/*
 * Connects the package name, start and end time labels and the view pager of a change-price row to
 * ChangePriceAdapter.ViewHolder, and clears them on unbind. unbind works once; because it nulls
 * its target, a second call throws IllegalStateException.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ChangePriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangePriceAdapter.ViewHolder target;

  @UiThread
  public ChangePriceAdapter$ViewHolder_ViewBinding(ChangePriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.packageName = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'packageName'", TextView.class);
    target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    // Throws if the row layout lacks this id or the view there is not a ViewPager.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageName = null;
    target.startTime = null;
    target.endTime = null;
    target.mViewPager = null;
  }
}
