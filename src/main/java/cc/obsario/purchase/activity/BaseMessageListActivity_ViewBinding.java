/*
 * Binds the back button, title and list views shared by BaseMessageListActivity subclasses, in the
 * ButterKnife Unbinder style, and releases them on unbind. The target is held with a raw type so
 * one binding serves any type argument of the generic activity. A missing or mistyped view under
 * any of the three ids throws when the binding is built.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class BaseMessageListActivity_ViewBinding implements Unbinder {
  private BaseMessageListActivity target;

  @UiThread
  public BaseMessageListActivity_ViewBinding(BaseMessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseMessageListActivity_ViewBinding(BaseMessageListActivity target, View source) {
    this.target = target;

    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mDataRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mDataRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMessageListActivity target = this.target;
    // After unbind has run the target is null, so any further call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.mDataRV = null;
  }
}
