/*
 * Binds four views of a MaterialDetailActivity to its fields by resource id, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view. Each lookup
 * fails at once if the id is missing or the view has another type. unbind works only once; a
 * second call finds target null and throws IllegalStateException.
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

public class MaterialDetailActivity_ViewBinding implements Unbinder {
  private MaterialDetailActivity target;

  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialDetailActivity_ViewBinding(MaterialDetailActivity target, View source) {
    this.target = target;

    // Views must be found in this order before the activity touches any of these fields.
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", VHTableView.class);
    target.mFilterTV = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail loudly instead of clearing fields twice.
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mTab = null;
    target.mFilterTV = null;
  }
}
