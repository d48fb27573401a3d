/*
 * Butter Knife binding for ContractDetailActivity. The constructor assigns every annotated field
 * from views found by id, and unbind clears them. The binding keeps the activity in target until
 * unbind runs, and unbind may run only once.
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
import cc.obsario.purchase.view.MyScrollView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind.
   */
  private ContractDetailActivity target;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Binds against the whole window, so ids can come from anywhere in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target, View source) {
    // Every lookup below throws if its id is missing or the view is not of the stated class. The
    // quoted field name is used in that error.
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.contractThingTV = Utils.findRequiredViewAsType(source, R.id.contract_thing, "field 'contractThingTV'", TextView.class);
    target.sellerTV = Utils.findRequiredViewAsType(source, R.id.seller, "field 'sellerTV'", TextView.class);
    target.visaDateTV = Utils.findRequiredViewAsType(source, R.id.visa_date, "field 'visaDateTV'", TextView.class);
    target.contractMoneyTV = Utils.findRequiredViewAsType(source, R.id.contract_money, "field 'contractMoneyTV'", TextView.class);
    target.startDateTV = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'startDateTV'", TextView.class);
    // The field sumMoneyTV is bound to the winthout_monty id, and endDataTV to end_data. Renaming
    // an id in the layout needs the same change here and in the @BindView annotations.
    target.sumMoneyTV = Utils.findRequiredViewAsType(source, R.id.winthout_monty, "field 'sumMoneyTV'", TextView.class);
    target.endDataTV = Utils.findRequiredViewAsType(source, R.id.end_data, "field 'endDataTV'", TextView.class);
    target.solePurchaseTV = Utils.findRequiredViewAsType(source, R.id.sole_purchase, "field 'solePurchaseTV'", TextView.class);
    target.proxyPurchaseTV = Utils.findRequiredViewAsType(source, R.id.proxy_purchase, "field 'proxyPurchaseTV'", TextView.class);
    target.innerPurchaseTV = Utils.findRequiredViewAsType(source, R.id.inner_purchase, "field 'innerPurchaseTV'", TextView.class);
    // The table header, its table layout and headerLL are bound separately, because the activity
    // moves the header view between the two layouts at runtime.
    target.tableHeaderTV = Utils.findRequiredViewAsType(source, R.id.table_header, "field 'tableHeaderTV'", TextView.class);
    target.tableLL = Utils.findRequiredViewAsType(source, R.id.table_layout, "field 'tableLL'", LinearLayout.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    // The table is bound as the custom VHTableView2 class. A layout that declares another view
    // type under this id fails the type check.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    // The scroll view must be a MyScrollView, because the activity registers itself as its scroll
    // listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.headerLL = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'headerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // Guards against a second unbind: target is read, checked and then set to null before the
    // fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds its views after unbinding.
    target.backIBtn = null;
    target.titleTV = null;
    target.numberTV = null;
    target.nameTV = null;
    target.contractThingTV = null;
    target.sellerTV = null;
    target.visaDateTV = null;
    target.contractMoneyTV = null;
    target.startDateTV = null;
    target.sumMoneyTV = null;
    target.endDataTV = null;
    target.solePurchaseTV = null;
    target.proxyPurchaseTV = null;
    target.innerPurchaseTV = null;
    target.tableHeaderTV = null;
    target.tableLL = null;
    target.listRV = null;
    target.tab = null;
    target.scrollView = null;
    target.headerLL = null;
  }
}
