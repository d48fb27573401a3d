/*
 * Binds top_layout and title into the search activity after the parent binding has filled the
 * shared search views. unbind nulls these two fields, throws if it has already run, and then lets
 * the parent clear its own views.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PurchaseSeekSourceSearchActivity_ViewBinding extends CommonSearchActivity_ViewBinding {
  private PurchaseSeekSourceSearchActivity target;

  @UiThread
  public PurchaseSeekSourceSearchActivity_ViewBinding(PurchaseSeekSourceSearchActivity target) {
    // Without an explicit root, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseSeekSourceSearchActivity_ViewBinding(PurchaseSeekSourceSearchActivity target,
                                          View source) {
    super(target, source);

    this.target = target;

    target.mTopLL = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLL'", LinearLayout.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    PurchaseSeekSourceSearchActivity target = this.target;
    // A second unbind fails fast rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopLL = null;
    target.mTitleTV = null;

    super.unbind();
  }
}
