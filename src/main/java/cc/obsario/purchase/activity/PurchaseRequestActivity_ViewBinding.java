/*
 * Binds PurchaseRequestActivity's back button, title and VHTableView from its layout and nulls
 * them on unbind.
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
import cc.obsario.purchase.view.vhtableview.VHTableView;

public class PurchaseRequestActivity_ViewBinding implements Unbinder {
  private PurchaseRequestActivity target;

  @UiThread
  public PurchaseRequestActivity_ViewBinding(PurchaseRequestActivity target) {
    // Searching the decor view means the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseRequestActivity_ViewBinding(PurchaseRequestActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    // The field tab holds a VHTableView found under R.id.tab; any other view class there fails the
    // typed lookup.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseRequestActivity target = this.target;
    // Throws on a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.tab = null;
  }
}
