/*
 * Binds a source list and a title text view into the fragment's fields and clears both on unbind.
 * Lookups throw on a missing id or a wrong view type.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SeekSourceFragment_ViewBinding implements Unbinder {
  private SeekSourceFragment target;

  @UiThread
  public SeekSourceFragment_ViewBinding(SeekSourceFragment target, View source) {
    this.target = target;

    // The list is found by R.id.list and must be an UltimateRecyclerView.
    target.mSourceRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mSourceRV'", UltimateRecyclerView.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekSourceFragment target = this.target;
    // Guards against a double unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSourceRV = null;
    target.mTitleTV = null;
  }
}
