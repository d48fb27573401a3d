/*
 * Connects BillQuotationActivity's fields to its layout: two lists, the toolbar, the total text,
 * the remark input, the expand text, the submit button and the footer. The constructor looks each
 * view up by id in the source view, and each lookup throws if the view is missing or of another
 * type. unbind() releases the activity and nulls every field, and throws if it is called twice.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyEditText;

public class BillQuotationActivity_ViewBinding implements Unbinder {
  private BillQuotationActivity target;

  @UiThread
  public BillQuotationActivity_ViewBinding(BillQuotationActivity target) {
    // Without an explicit source the lookups search the window's decor view, which needs the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillQuotationActivity_ViewBinding(BillQuotationActivity target, View source) {
    this.target = target;

    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSumMoneyTV = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'mSumMoneyTV'", TextView.class);
    // The remark view must be a MyEditText in the layout, or this cast check fails.
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTV'", MyEditText.class);
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.attach_list, "field 'mAttachRV'", RecyclerView.class);
    target.expandTV = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expandTV'", TextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitBtn'", Button.class);
    target.footerLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillQuotationActivity target = this.target;
    // The null check makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRV = null;
    target.mToolbar = null;
    target.mSumMoneyTV = null;
    target.remarkTV = null;
    target.mAttachRV = null;
    target.expandTV = null;
    target.mSubmitBtn = null;
    target.footerLL = null;
  }
}
