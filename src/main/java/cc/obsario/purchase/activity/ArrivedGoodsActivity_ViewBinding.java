/*
 * Binds nine view fields of ArrivedGoodsActivity to views found by ID and releases them on unbind.
 * The one-argument constructor searches the activity window's decor view, the two-argument one any
 * given root; each lookup fails if its ID is absent or the view is of another type. Fields are
 * cleared in the same order they are assigned.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ArrivedGoodsActivity_ViewBinding implements Unbinder {
  private ArrivedGoodsActivity target;

  @UiThread
  public ArrivedGoodsActivity_ViewBinding(ArrivedGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrivedGoodsActivity_ViewBinding(ArrivedGoodsActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // The list ID is bound as a plain RecyclerView here, whereas AptitudeChangeDetailActivity
    // binds the same ID as an UltimateRecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // Field names do not follow the IDs: the refuse view fills contractSupplier and the pass view
    // fills confirmed, so match by ID when editing the layout.
    target.contractSupplier = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'contractSupplier'", TextView.class);
    target.confirmed = Utils.findRequiredViewAsType(source, R.id.pass, "field 'confirmed'", TextView.class);
    target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivedGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mTitleTV = null;
    target.list = null;
    target.contractSupplier = null;
    target.confirmed = null;
    target.mStampIV = null;
    target.footer = null;
    target.leftLayout = null;
    target.rightLayout = null;
  }
}
