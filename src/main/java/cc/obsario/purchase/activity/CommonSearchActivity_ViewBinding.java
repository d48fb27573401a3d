/*
 * Connects the search activity's view fields to views found by id under a root view, using
 * ButterKnife helpers, and unbind sets those fields back to null.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class CommonSearchActivity_ViewBinding implements Unbinder {
  private CommonSearchActivity target;

  @UiThread
  public CommonSearchActivity_ViewBinding(CommonSearchActivity target) {
    // With only the activity given, the window's decor view is the root that ids are looked up
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSearchActivity_ViewBinding(CommonSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under the root or the view has
    // another type.
    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", AppCompatTextView.class);
    target.mSearchInputET = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInputET'", AppCompatEditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIV'", ImageView.class);
    target.mRecommendSearchRL = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'mRecommendSearchRL'", RelativeLayout.class);
    target.mSearchHistoryRV = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mSearchHistoryRV'", RecyclerView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mListRV'", UltimateRecyclerView.class);
    target.exceptionTV = Utils.findRequiredViewAsType(source, R.id.exception, "field 'exceptionTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSearchActivity target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTV = null;
    target.mSearchInputET = null;
    target.mClearIV = null;
    target.mRecommendSearchRL = null;
    target.mSearchHistoryRV = null;
    target.mListRV = null;
    target.exceptionTV = null;
  }
}
