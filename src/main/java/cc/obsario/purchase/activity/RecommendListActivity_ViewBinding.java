/*
 * Fills RecommendListActivity's toolbar, search and top icons and its UltimateRecyclerView from
 * the layout, and empties them again in unbind. Binding happens once in the constructor; unbinding
 * is allowed once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class RecommendListActivity_ViewBinding implements Unbinder {
  private RecommendListActivity target;

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target) {
    // The one-argument form searches the window's decor view, which only holds these ids after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendListActivity_ViewBinding(RecommendListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
    // The list is found under R.id.list and must be an UltimateRecyclerView, or binding fails with
    // an exception naming mRecommendRV.
    target.mRecommendRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecommendRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendListActivity target = this.target;
    // The null target marks an earlier unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearchIV = null;
    target.mTopIV = null;
    target.mRecommendRV = null;
  }
}
