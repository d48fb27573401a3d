/*
 * Binds the image and checkbox views of a SelectImageAdapter row to its holder and nulls them on
 * unbind. unbind clears the holder reference first, so calling it twice throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SelectImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectImageAdapter.ViewHolder target;

  @UiThread
  public SelectImageAdapter$ViewHolder_ViewBinding(SelectImageAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the row lacks the id or holds a view of another
    // class.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.checkbox = null;
  }
}
