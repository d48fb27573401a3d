/*
 * Butterknife binding that finds the fragment's title, list and empty views by id in the root view
 * and assigns them to its fields. unbind clears those fields again.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ClarificationFragment_ViewBinding implements Unbinder {
  private ClarificationFragment target;

  @UiThread
  public ClarificationFragment_ViewBinding(ClarificationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that error message.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClarificationFragment target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTV = null;
    target.listLV = null;
    target.mEmptyView = null;
  }
}
