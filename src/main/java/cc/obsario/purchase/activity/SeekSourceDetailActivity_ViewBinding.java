/*
 * Binds SeekSourceDetailActivity's toolbar, the VHTableView2 held in its tab field and the content
 * text view, and releases them in unbind. Each view is bound once; unbind is allowed once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class SeekSourceDetailActivity_ViewBinding implements Unbinder {
  private SeekSourceDetailActivity target;

  @UiThread
  public SeekSourceDetailActivity_ViewBinding(SeekSourceDetailActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekSourceDetailActivity_ViewBinding(SeekSourceDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The view under R.id.tab must be a VHTableView2, or binding throws with the message for field
    // 'tab'.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekSourceDetailActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.tab = null;
    target.contentTV = null;
  }
}
