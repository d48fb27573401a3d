/*
 * Binds SelectMaterielActivity's toolbar, material list and confirm button to its @BindView fields
 * and clears them in unbind. After unbind, mListRV is null, which the activity's error callback
 * checks before it touches the list.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SelectMaterielActivity_ViewBinding implements Unbinder {
  private SelectMaterielActivity target;

  @UiThread
  public SelectMaterielActivity_ViewBinding(SelectMaterielActivity target) {
    // The decor view is searched, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMaterielActivity_ViewBinding(SelectMaterielActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // R.id.list must be an UltimateRecyclerView, or binding throws with the message for mListRV.
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", UltimateRecyclerView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMaterielActivity target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mListRV = null;
    target.mConfirmBtn = null;
  }
}
