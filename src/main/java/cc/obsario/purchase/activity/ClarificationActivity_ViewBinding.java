/*
 * Connects ClarificationActivity's view fields to the views with matching ids and releases them
 * again. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. unbind sets every bound field back to null and can
 * succeed only once per instance.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.DownloadPercentView;
import cc.obsario.purchase.view.MyEditText;

public class ClarificationActivity_ViewBinding implements Unbinder {
  private ClarificationActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity.
   */
  @UiThread
  public ClarificationActivity_ViewBinding(ClarificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has a different type. The quoted
   * text names the field in that error.
   */
  @UiThread
  public ClarificationActivity_ViewBinding(ClarificationActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyTV'", CustomEditText.class);
    target.supplierNameTV = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierNameTV'", CustomTextView.class);
    target.remarkET = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkET'", MyEditText.class);
    target.attachTV = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attachTV'", TextView.class);
    target.attachRL = Utils.findRequiredViewAsType(source, R.id.attach_list, "field 'attachRL'", RelativeLayout.class);
    target.iconIV = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconIV'", ImageView.class);
    target.downView = Utils.findRequiredViewAsType(source, R.id.down_view, "field 'downView'", DownloadPercentView.class);
    target.downFL = Utils.findRequiredViewAsType(source, R.id.down_layout, "field 'downFL'", FrameLayout.class);
    target.sizeTV = Utils.findRequiredViewAsType(source, R.id.size, "field 'sizeTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.arrowIV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowIV'", ImageView.class);
    // The divider is kept as a plain View, so it is looked up without a type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submitBtn'", Button.class);
  }

  /**
   * A second call finds target already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    ClarificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.mToolbar = null;
    target.mCompanyTV = null;
    target.supplierNameTV = null;
    target.remarkET = null;
    target.attachTV = null;
    target.attachRL = null;
    target.iconIV = null;
    target.downView = null;
    target.downFL = null;
    target.sizeTV = null;
    target.nameTV = null;
    target.arrowIV = null;
    target.divider = null;
    target.submitBtn = null;
  }
}
