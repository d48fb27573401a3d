/*
 * Binds the activity's toolbar, create button and list fields to their views by id, and clears
 * them again on unbind.
 */
package cc.obsario.purchase.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class PreviewPdfActivity_ViewBinding implements Unbinder {
  private PreviewPdfActivity target;

  @UiThread
  public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewPdfActivity_ViewBinding(PreviewPdfActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or has the wrong
    // type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.createPdf = Utils.findRequiredViewAsType(source, R.id.create_pdf, "field 'createPdf'", TextView.class);
    target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewPdfActivity target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.createPdf = null;
    target.listRV = null;
  }
}
