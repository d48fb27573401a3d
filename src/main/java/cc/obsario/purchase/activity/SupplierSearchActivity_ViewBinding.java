/*
 * Binds the search screen's seven views by resource id into the activity's fields and releases
 * them on unbind. Binding fails at once if a view is missing or has the wrong type, and a second
 * unbind throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SupplierSearchActivity_ViewBinding implements Unbinder {
  private SupplierSearchActivity target;

  @UiThread
  public SupplierSearchActivity_ViewBinding(SupplierSearchActivity target) {
    // With no root view given, the window's decor view is used, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierSearchActivity_ViewBinding(SupplierSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view cannot be cast; the quoted text names the
    // field in that error.
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", AppCompatTextView.class);
    target.mSearchInputET = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInputET'", AppCompatEditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIV'", ImageView.class);
    target.mRecommendSearchRL = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'mRecommendSearchRL'", RelativeLayout.class);
    target.mSearchHistoryRV = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mSearchHistoryRV'", RecyclerView.class);
    target.mSupplierRV = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSupplierRV'", UltimateRecyclerView.class);
    target.mQuickList = Utils.findRequiredViewAsType(source, R.id.quick_search, "field 'mQuickList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierSearchActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are nulled, so any later unbind sees the cleared
    // state.
    this.target = null;

    target.mCancelTV = null;
    target.mSearchInputET = null;
    target.mClearIV = null;
    target.mRecommendSearchRL = null;
    target.mSearchHistoryRV = null;
    target.mSupplierRV = null;
    target.mQuickList = null;
  }
}
