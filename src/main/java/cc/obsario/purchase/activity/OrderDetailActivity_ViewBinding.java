/*
 * Connects an OrderDetailActivity to its layout. The constructor looks up twenty-four views by
 * resource id in a source view and stores each one in a field of the activity, and unbind later
 * sets those same fields back to null. The activity's content must be set before binding, because
 * every lookup is required and fails when an id is absent. The target reference is the only state,
 * and clearing it in unbind marks the binding as spent.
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
import cc.obsario.purchase.view.DrawableCenterTextView;
import cc.obsario.purchase.view.MyEditText;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null once unbind has run, which is how a
   * second unbind is detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class. The quoted text names the field in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mCountTV = Utils.findRequiredViewAsType(source, R.id.count, "field 'mCountTV'", TextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mSumMoneyTV = Utils.findRequiredViewAsType(source, R.id.sum_money, "field 'mSumMoneyTV'", DrawableCenterTextView.class);
    target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit, "field 'mSubmitBtn'", Button.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.footer2 = Utils.findRequiredViewAsType(source, R.id.footer2, "field 'footer2'", LinearLayout.class);
    target.mTotalSum = Utils.findRequiredViewAsType(source, R.id.total_sum, "field 'mTotalSum'", TextView.class);
    target.mChat = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChat'", Button.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.call, "field 'mCall'", Button.class);
    target.purchaseAttach = Utils.findRequiredViewAsType(source, R.id.purchase_attach, "field 'purchaseAttach'", TextView.class);
    target.mPurchaseRemarkTV = Utils.findRequiredViewAsType(source, R.id.purchase_remark_label, "field 'mPurchaseRemarkTV'", TextView.class);
    target.mSupplierRemarkTV = Utils.findRequiredViewAsType(source, R.id.supplier_remark_label, "field 'mSupplierRemarkTV'", TextView.class);
    target.purchaseAttachList = Utils.findRequiredViewAsType(source, R.id.purchase_attach_list, "field 'purchaseAttachList'", RecyclerView.class);
    target.purchaseAttachLayout = Utils.findRequiredViewAsType(source, R.id.purchase_attach_layout, "field 'purchaseAttachLayout'", LinearLayout.class);
    target.purchaseRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'purchaseRemark'", MyEditText.class);
    target.purchaseRemarkLayout = Utils.findRequiredViewAsType(source, R.id.purchase_remark_layout, "field 'purchaseRemarkLayout'", LinearLayout.class);
    // This lookup has no type check, so purchaseAttachLine is bound as a plain View, taken from
    // the purchase_deliver id.
    target.purchaseAttachLine = Utils.findRequiredView(source, R.id.purchase_deliver, "field 'purchaseAttachLine'");
    target.supplierAttach = Utils.findRequiredViewAsType(source, R.id.supplier_attach, "field 'supplierAttach'", TextView.class);
    target.supplierAttachList = Utils.findRequiredViewAsType(source, R.id.supplier_attach_list, "field 'supplierAttachList'", RecyclerView.class);
    target.supplierAttachLayout = Utils.findRequiredViewAsType(source, R.id.supplier_attach_layout, "field 'supplierAttachLayout'", LinearLayout.class);
    target.supplierRemark = Utils.findRequiredViewAsType(source, R.id.supplier_remark, "field 'supplierRemark'", MyEditText.class);
    target.supplierRemarkLayout = Utils.findRequiredViewAsType(source, R.id.supplier_remark_layout, "field 'supplierRemarkLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding keeps no reference to the activity afterwards.
    this.target = null;

    // Dropping every view reference lets the views be released even while the activity object
    // lives on. None of these fields may be used after this.
    target.mToolbar = null;
    target.mTitleTV = null;
    target.mCountTV = null;
    target.mListRV = null;
    target.mSumMoneyTV = null;
    target.mSubmitBtn = null;
    target.footer = null;
    target.footer2 = null;
    target.mTotalSum = null;
    target.mChat = null;
    target.mCall = null;
    target.purchaseAttach = null;
    target.mPurchaseRemarkTV = null;
    target.mSupplierRemarkTV = null;
    target.purchaseAttachList = null;
    target.purchaseAttachLayout = null;
    target.purchaseRemark = null;
    target.purchaseRemarkLayout = null;
    target.purchaseAttachLine = null;
    target.supplierAttach = null;
    target.supplierAttachList = null;
    target.supplierAttachLayout = null;
    target.supplierRemark = null;
    target.supplierRemarkLayout = null;
  }
}
