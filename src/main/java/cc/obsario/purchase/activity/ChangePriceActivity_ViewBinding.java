/*
 * Binds ChangePriceActivity's four view fields with ButterKnife, looking each id up in the source
 * view, or in the window's decor view for the one-argument constructor, and throwing if any view
 * is missing or of another type. unbind clears the fields and the stored target, and throws if it
 * is called a second time.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ChangePriceActivity_ViewBinding implements Unbinder {
  private ChangePriceActivity target;

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePriceActivity_ViewBinding(ChangePriceActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a repeated unbind fail at the null check.
    ChangePriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.listLV = null;
    target.mEmptyView = null;
  }
}
