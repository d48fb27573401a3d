/*
 * Binds the six views of the mail search screen to its fields by id. Each lookup must find a view
 * of the expected type, and the field name is passed for error messages. `unbind` nulls every
 * field and allows only one call.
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

public class MailSearchActivity_ViewBinding implements Unbinder {
  private MailSearchActivity target;

  @UiThread
  public MailSearchActivity_ViewBinding(MailSearchActivity target) {
    // For an activity, the window's decor view serves as the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MailSearchActivity_ViewBinding(MailSearchActivity target, View source) {
    this.target = target;

    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", AppCompatTextView.class);
    target.mSearchInputET = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInputET'", AppCompatEditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIV'", ImageView.class);
    target.mRecommendSearchRL = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'mRecommendSearchRL'", RelativeLayout.class);
    target.mSearchHistoryRV = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mSearchHistoryRV'", RecyclerView.class);
    target.mMailRV = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mMailRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailSearchActivity target = this.target;
    // A second `unbind` throws, because `target` is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTV = null;
    target.mSearchInputET = null;
    target.mClearIV = null;
    target.mRecommendSearchRL = null;
    target.mSearchHistoryRV = null;
    target.mMailRV = null;
  }
}
