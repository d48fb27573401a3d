package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

/**
 * Finds the list and the top image by id in the inflated view and stores them in the fragment.
 * unbind clears both fields, and a second unbind throws.
 */
public class InquiryQuoteFragment_ViewBinding implements Unbinder {
  private InquiryQuoteFragment target;

  @UiThread
  public InquiryQuoteFragment_ViewBinding(InquiryQuoteFragment target, View source) {
    this.target = target;

    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", UltimateRecyclerView.class);
    target.topIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'topIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquiryQuoteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRV = null;
    target.topIV = null;
  }
}
