/*
 * Looks up each view of a material list row by its id and stores it in the matching field of a
 * MaterialAdapter.ViewHolder, then nulls those fields again on unbind. unbind works only once,
 * because it clears the target and a second call throws IllegalStateException.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled in the constructor and null after unbind, which is how a repeated unbind is caught.
   */
  private MaterialAdapter.ViewHolder target;

  @UiThread
  public MaterialAdapter$ViewHolder_ViewBinding(MaterialAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw; the quoted text names the
    // field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.materialCode = Utils.findRequiredViewAsType(source, R.id.material_code, "field 'materialCode'", TextView.class);
    target.materielNum = Utils.findRequiredViewAsType(source, R.id.material_num, "field 'materielNum'", TextView.class);
    target.materielMoney = Utils.findRequiredViewAsType(source, R.id.material_money, "field 'materielMoney'", TextView.class);
    target.materielName = Utils.findRequiredViewAsType(source, R.id.material_name, "field 'materielName'", TextView.class);
    target.specModel = Utils.findRequiredViewAsType(source, R.id.spec_model, "field 'specModel'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialAdapter.ViewHolder target = this.target;
    // The target is checked and cleared before any field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.materialCode = null;
    target.materielNum = null;
    target.materielMoney = null;
    target.materielName = null;
    target.specModel = null;
    target.date = null;
  }
}
