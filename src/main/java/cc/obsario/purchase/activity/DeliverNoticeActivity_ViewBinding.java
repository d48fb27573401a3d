/*
 * Binds DeliverNoticeActivity's toolbar, RecyclerView and send button fields to views found by id
 * in a source view, and clears them on unbind. The one-argument constructor searches the window's
 * decor view. Each lookup is required and cast to the field's type. unbind clears target before
 * the fields, so calling it twice throws IllegalStateException.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class DeliverNoticeActivity_ViewBinding implements Unbinder {
  private DeliverNoticeActivity target;

  @UiThread
  public DeliverNoticeActivity_ViewBinding(DeliverNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliverNoticeActivity_ViewBinding(DeliverNoticeActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliverNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.listRV = null;
    target.sendBtn = null;
  }
}
