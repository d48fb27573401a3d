/*
 * ButterKnife binding for FrameWorkMailActivity. The constructor resolves the nine @BindView ids
 * against the window and assigns them to the activity's fields, and unbind clears them. A missing
 * id fails at bind time, and calling unbind twice throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class FrameWorkMailActivity_ViewBinding implements Unbinder {
  private FrameWorkMailActivity target;

  @UiThread
  public FrameWorkMailActivity_ViewBinding(FrameWorkMailActivity target) {
    // Searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrameWorkMailActivity_ViewBinding(FrameWorkMailActivity target, View source) {
    this.target = target;

    // Any missing view or wrong type throws IllegalStateException, with the field description in
    // the message.
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", TextView.class);
    target.taxTV = Utils.findRequiredViewAsType(source, R.id.tax, "field 'taxTV'", TextView.class);
    target.taxRateTV = Utils.findRequiredViewAsType(source, R.id.tax_rate, "field 'taxRateTV'", TextView.class);
    target.saveRateTV = Utils.findRequiredViewAsType(source, R.id.save_rate, "field 'saveRateTV'", TextView.class);
    target.djjzTV = Utils.findRequiredViewAsType(source, R.id.djjz, "field 'djjzTV'", TextView.class);
    target.gyefpyzTV = Utils.findRequiredViewAsType(source, R.id.gyefpyz, "field 'gyefpyzTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameWorkMailActivity target = this.target;
    // The target is set to null below, so a second unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the view hierarchy be released together with the activity.
    target.mAttachRV = null;
    target.backIBtn = null;
    target.titleTV = null;
    target.mRemarkTV = null;
    target.taxTV = null;
    target.taxRateTV = null;
    target.saveRateTV = null;
    target.djjzTV = null;
    target.gyefpyzTV = null;
  }
}
