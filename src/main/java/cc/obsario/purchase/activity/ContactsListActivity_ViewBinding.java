/*
 * Binds the six views of ContactsListActivity by id from a root view and clears them again. The
 * one-argument constructor uses the activity window's decor view as that root. Each lookup throws
 * an exception naming the field when the id is missing or the view has another type. unbind nulls
 * every bound field and may run only once, because a second call finds no target and throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.tools.IndexBar;

public class ContactsListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ContactsListActivity target;

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsListActivity_ViewBinding(ContactsListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'mConfirmed'", TextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'mIndexBar'", IndexBar.class);
    target.dialogTV = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchIV = null;
    target.mConfirmed = null;
    target.mListRV = null;
    target.mIndexBar = null;
    target.dialogTV = null;
  }
}
