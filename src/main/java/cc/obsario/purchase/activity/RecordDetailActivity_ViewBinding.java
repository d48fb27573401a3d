/*
 * Connects RecordDetailActivity's view fields to its layout and releases them again. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * finds each id in source, checks its type and assigns the matching field. unbind nulls those same
 * fields and works only once: a second call throws IllegalStateException because target is already
 * null.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing or the view has
    // the wrong type.
    target.mMailRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMailRV'", UltimateRecyclerView.class);
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.upIV = Utils.findRequiredViewAsType(source, R.id.up, "field 'upIV'", ImageView.class);
    target.downIV = Utils.findRequiredViewAsType(source, R.id.down, "field 'downIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMailRV = null;
    target.mBackIBtn = null;
    target.mTitleTV = null;
    target.upIV = null;
    target.downIV = null;
  }
}
