/*
 * Binds QuotationPurchaseActivity's thirteen view fields to their ids and clears them on unbind.
 * The one-argument constructor looks them up under the window's decor view, so the content view
 * must be in place; the two-argument form takes any root holding every id. Each lookup is required
 * and typed, so a missing or mistyped view fails at bind time. unbind nulls all thirteen fields
 * and throws if called twice.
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

public class QuotationPurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private QuotationPurchaseActivity target;

  @UiThread
  public QuotationPurchaseActivity_ViewBinding(QuotationPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuotationPurchaseActivity_ViewBinding(QuotationPurchaseActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.wlbmTV = Utils.findRequiredViewAsType(source, R.id.wlbm, "field 'wlbmTV'", TextView.class);
    target.wlmsTV = Utils.findRequiredViewAsType(source, R.id.wlms, "field 'wlmsTV'", TextView.class);
    target.czTV = Utils.findRequiredViewAsType(source, R.id.cz, "field 'czTV'", TextView.class);
    target.thTV = Utils.findRequiredViewAsType(source, R.id.th, "field 'thTV'", TextView.class);
    target.cgslTV = Utils.findRequiredViewAsType(source, R.id.cgsl, "field 'cgslTV'", TextView.class);
    target.jldwTV = Utils.findRequiredViewAsType(source, R.id.jldw, "field 'jldwTV'", TextView.class);
    target.jgdwTV = Utils.findRequiredViewAsType(source, R.id.jgdw, "field 'jgdwTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.jsbzTV = Utils.findRequiredViewAsType(source, R.id.jsbz, "field 'jsbzTV'", TextView.class);
    // listRV is the only RecyclerView here. The activity's init sets its layout manager and
    // adapter on it.
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationPurchaseActivity target = this.target;
    // A repeated unbind fails here with IllegalStateException because the first call cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, code in the activity such as setData can no longer reach the views.
    target.backIBtn = null;
    target.titleTV = null;
    target.wlbmTV = null;
    target.wlmsTV = null;
    target.czTV = null;
    target.thTV = null;
    target.cgslTV = null;
    target.jldwTV = null;
    target.jgdwTV = null;
    target.dateTV = null;
    target.jsbzTV = null;
    target.listRV = null;
    target.remarkTV = null;
  }
}
