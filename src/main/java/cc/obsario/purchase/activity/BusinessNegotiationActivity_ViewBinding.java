/*
 * Binds BusinessNegotiationActivity's back button, title and list fields to their views by id, and
 * clears them again on unbind.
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

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class BusinessNegotiationActivity_ViewBinding implements Unbinder {
  private BusinessNegotiationActivity target;

  @UiThread
  public BusinessNegotiationActivity_ViewBinding(BusinessNegotiationActivity target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessNegotiationActivity_ViewBinding(BusinessNegotiationActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong type fails the binding, naming the field.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessNegotiationActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.listRV = null;
  }
}
