/*
 * Butter Knife binding for DecisionBasisActivity. It assigns the back button, title and list from
 * the source view to the activity's fields, and unbind nulls them again.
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

public class DecisionBasisActivity_ViewBinding implements Unbinder {
  private DecisionBasisActivity target;

  @UiThread
  public DecisionBasisActivity_ViewBinding(DecisionBasisActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecisionBasisActivity_ViewBinding(DecisionBasisActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecisionBasisActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.listRV = null;
  }
}
