/*
 * Ties TenderEnrollActivity's nine view fields to the views in its layout by id, and clears them
 * again in unbind. The constructor that takes only the activity searches the window's decor view,
 * so it must run after the content view is set. A missing or wrongly typed view throws an error
 * that names the field. unbind nulls target first, throws if called a second time, and then nulls
 * each field it set.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

public class TenderEnrollActivity_ViewBinding implements Unbinder {
  private TenderEnrollActivity target;

  @UiThread
  public TenderEnrollActivity_ViewBinding(TenderEnrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TenderEnrollActivity_ViewBinding(TenderEnrollActivity target, View source) {
    this.target = target;

    // Each id must exist in the activity's layout with the stated type; title, remark and list are
    // matched by id alone, so changing the view placed at one of those ids means changing its
    // class here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", CustomEditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkEdit'", MyEditText.class);
    target.attachTV = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attachTV'", CustomTextView.class);
    target.enrollBtn = Utils.findRequiredViewAsType(source, R.id.enroll, "field 'enrollBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancelBtn'", Button.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLL'", LinearLayout.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TenderEnrollActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set above is cleared so the activity keeps no view references; a new binding
    // needs a matching null here.
    target.mToolbar = null;
    target.titleTV = null;
    target.nameET = null;
    target.remarkEdit = null;
    target.attachTV = null;
    target.enrollBtn = null;
    target.cancelBtn = null;
    target.mBottomLL = null;
    target.mListRV = null;
  }
}
