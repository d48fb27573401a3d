/*
 * Binds the sixteen views of the contract detail layout to fields of a SeeContractDetailActivity
 * and releases them again. The constructor resolves every id in the source view and assigns the
 * result to the target, so all of them must be reachable before init touches any field. unbind
 * drops the target and nulls each field, and after that the activity must not use its views.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class SeeContractDetailActivity_ViewBinding implements Unbinder {
  private SeeContractDetailActivity target;

  @UiThread
  public SeeContractDetailActivity_ViewBinding(SeeContractDetailActivity target) {
    // The lookup root defaults to the window's decor view, which covers the content layout as long
    // as that layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeContractDetailActivity_ViewBinding(SeeContractDetailActivity target, View source) {
    this.target = target;

    // A missing id, or a view of a different class, throws with the quoted field name. Renaming a
    // layout id therefore needs the same change here and in the activity's BindView annotation.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", PercentTextView.class);
    target.mEndDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'mEndDateTV'", PercentTextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", PercentTextView.class);
    target.mPurchaseAmountTV = Utils.findRequiredViewAsType(source, R.id.purchase_amount, "field 'mPurchaseAmountTV'", PercentTextView.class);
    target.mContractOperatorTV = Utils.findRequiredViewAsType(source, R.id.contract_operator, "field 'mContractOperatorTV'", PercentTextView.class);
    target.mPurchaseTypeTV = Utils.findRequiredViewAsType(source, R.id.purchase_type, "field 'mPurchaseTypeTV'", PercentTextView.class);
    target.mPurchaseStyleTV = Utils.findRequiredViewAsType(source, R.id.purchase_style, "field 'mPurchaseStyleTV'", PercentTextView.class);
    // VHTableView2 and PercentTextView are app views; the lookup only checks that the view it
    // finds is an instance of the given class.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VHTableView2.class);
    target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", PercentTextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mAuditProcessTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'mAuditProcessTV'", TextView.class);
    target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
    target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
    target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeeContractDetailActivity target = this.target;
    // Guards against a second unbind: the stored target is cleared before the fields, so any later
    // call fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitleTV = null;
    target.mNameTV = null;
    target.mEndDateTV = null;
    target.mAmountTV = null;
    target.mPurchaseAmountTV = null;
    target.mContractOperatorTV = null;
    target.mPurchaseTypeTV = null;
    target.mPurchaseStyleTV = null;
    target.mTab = null;
    target.mRemarkTV = null;
    target.mListRV = null;
    target.mAuditProcessTV = null;
    target.mRefuseTV = null;
    target.mPassTV = null;
    target.mFooterLL = null;
  }
}
