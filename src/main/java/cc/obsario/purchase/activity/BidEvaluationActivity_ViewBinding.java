/*
 * Binds BidEvaluationActivity's back button, title and list by id into its fields, reading them
 * from the shared bid details layout, and nulls them in unbind.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class BidEvaluationActivity_ViewBinding implements Unbinder {
  private BidEvaluationActivity target;

  @UiThread
  public BidEvaluationActivity_ViewBinding(BidEvaluationActivity target) {
    // The one-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidEvaluationActivity_ViewBinding(BidEvaluationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view is not the requested class.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidEvaluationActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.listLV = null;
  }
}
