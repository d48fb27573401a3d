/*
 * Binds the five views of ContactsSearchActivity by id and releases them on unbind. Without an
 * explicit root, the window's decor view is searched. A missing id or a view of the wrong type
 * makes the lookup throw with the field's name in the message. unbind sets each bound field to
 * null and throws if it is called again after the target has been cleared.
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

public class ContactsSearchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, and a repeated call then fails.
   */
  private ContactsSearchActivity target;

  @UiThread
  public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsSearchActivity_ViewBinding(ContactsSearchActivity target, View source) {
    this.target = target;

    target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", AppCompatTextView.class);
    target.mSearchInputET = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInputET'", AppCompatEditText.class);
    target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIV'", ImageView.class);
    target.mRecommendSearchRL = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'mRecommendSearchRL'", RelativeLayout.class);
    target.mQuickList = Utils.findRequiredViewAsType(source, R.id.quick_search, "field 'mQuickList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelTV = null;
    target.mSearchInputET = null;
    target.mClearIV = null;
    target.mRecommendSearchRL = null;
    target.mQuickList = null;
  }
}
