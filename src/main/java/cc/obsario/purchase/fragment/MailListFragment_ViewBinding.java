/*
 * Fills the fragment's three bound view fields from a root view and clears them again: the
 * constructor looks up each id and assigns it with a type check, and unbind nulls the same fields.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class MailListFragment_ViewBinding implements Unbinder {
  private MailListFragment target;

  @UiThread
  public MailListFragment_ViewBinding(MailListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.mMailRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMailRV'", UltimateRecyclerView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
    target.mDeleteAllBtn = Utils.findRequiredViewAsType(source, R.id.delete_all, "field 'mDeleteAllBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailListFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMailRV = null;
    target.mTopIV = null;
    target.mDeleteAllBtn = null;
  }
}
