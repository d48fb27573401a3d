/*
 * Finds AuditingFragment's header layout, title and list views by id in the given layout and
 * assigns them to its fields; unbind sets them back to null.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class AuditingFragment_ViewBinding implements Unbinder {
  private AuditingFragment target;

  @UiThread
  public AuditingFragment_ViewBinding(AuditingFragment target, View source) {
    this.target = target;

    target.mTopLL = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mAuditingRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAuditingRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditingFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call. The nulled mAuditingRV
    // is what the fragment's onError checks to stop working on a closed page.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLL = null;
    target.mTitleTV = null;
    target.mAuditingRV = null;
  }
}
