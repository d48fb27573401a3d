/*
 * Binds BidDetailsActivity's back button, title and list by id into its fields, and clears them
 * again in unbind. The one-argument constructor searches the window's decor view.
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

public class BidDetailsActivity_ViewBinding implements Unbinder {
  private BidDetailsActivity target;

  @UiThread
  public BidDetailsActivity_ViewBinding(BidDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BidDetailsActivity_ViewBinding(BidDetailsActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the
    // quoted field name in the message.
    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.listLV = null;
  }
}
