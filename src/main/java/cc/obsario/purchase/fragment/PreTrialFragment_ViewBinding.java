/*
 * Binds PreTrialFragment's list and top-image fields to the views with those ids under the given
 * root, failing when a required view is missing or of another type. unbind nulls both fields and
 * may run only once.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class PreTrialFragment_ViewBinding implements Unbinder {
  private PreTrialFragment target;

  @UiThread
  public PreTrialFragment_ViewBinding(PreTrialFragment target, View source) {
    this.target = target;

    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreTrialFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListRV = null;
    target.mTopIV = null;
  }
}
