/*
 * Binds OrderDialogFragment's list, no-data layout and close button from a given source view, and
 * releases them in unbind. The constructor looks up each view by id with a type check and routes
 * close clicks through a debouncing listener to the fragment's onClick. It keeps the close view so
 * that unbind can detach that listener. unbind clears its target first, so a second call throws.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class OrderDialogFragment_ViewBinding implements Unbinder {
  private OrderDialogFragment target;

  /**
   * Holds the close view so that unbind can remove its click listener and drop the reference.
   */
  private View view2131296477;

  @UiThread
  public OrderDialogFragment_ViewBinding(final OrderDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view has
    // another type. The string names the field in that error.
    target.mOrderRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mOrderRV'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'noDataLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    view2131296477 = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDialogFragment target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a repeated call
    // fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderRV = null;
    target.noDataLayout = null;

    view2131296477.setOnClickListener(null);
    view2131296477 = null;
  }
}
