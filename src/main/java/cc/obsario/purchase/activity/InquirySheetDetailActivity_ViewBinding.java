/*
 * Binds the three annotated views of InquirySheetDetailActivity by id and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * Utils.findRequiredViewAsType fails when a view is missing or of the wrong type, naming the field
 * in its message.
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

public class InquirySheetDetailActivity_ViewBinding implements Unbinder {
  private InquirySheetDetailActivity target;

  @UiThread
  public InquirySheetDetailActivity_ViewBinding(InquirySheetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquirySheetDetailActivity_ViewBinding(InquirySheetDetailActivity target, View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    target.mInquiriesRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mInquiriesRV'", UltimateRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySheetDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIBtn = null;
    target.mTitleTV = null;
    target.mInquiriesRV = null;
  }
}
