/*
 * Fills PathAdapter.ViewHolder's icon, name, detail and checkbox fields from the row view by id,
 * requiring each to exist with the expected widget type. unbind nulls all four fields and the
 * target so the holder drops its view references.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PathAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PathAdapter.ViewHolder target;

  @UiThread
  public PathAdapter$ViewHolder_ViewBinding(PathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    // The checkbox is looked up for folder rows too; PathAdapter hides it there.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a later unbind throw, so bindings are released only once.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.detail = null;
    target.checkbox = null;
  }
}
