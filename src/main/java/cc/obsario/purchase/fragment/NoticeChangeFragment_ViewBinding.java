/*
 * Binds and releases the two views of NoticeChangeFragment. The constructor finds each id in the
 * inflated source view and assigns it, checked against the expected class, to the fragment's
 * package-visible fields; unbind sets them back to null.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class NoticeChangeFragment_ViewBinding implements Unbinder {
  private NoticeChangeFragment target;

  @UiThread
  public NoticeChangeFragment_ViewBinding(NoticeChangeFragment target, View source) {
    this.target = target;

    target.listLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listLV'", ListView.class);
    target.mEmptyRL = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeChangeFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listLV = null;
    target.mEmptyRL = null;
  }
}
