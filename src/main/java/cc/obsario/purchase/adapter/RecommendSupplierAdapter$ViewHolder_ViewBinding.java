/*
 * Connects the five views of a RecommendSupplierAdapter row to its holder's fields and releases
 * them later. The constructor finds each view by id in the row and assigns it. unbind clears the
 * holder reference first and then nulls every field, so a repeated call throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class RecommendSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the guard in unbind checks for that null.
   */
  private RecommendSupplierAdapter.ViewHolder target;

  @UiThread
  public RecommendSupplierAdapter$ViewHolder_ViewBinding(RecommendSupplierAdapter.ViewHolder target,
                                                         View source) {
    this.target = target;

    // A missing id or a view of another class stops binding with an exception naming the field, so
    // the row layout must define all five views.
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", SimpleDraweeView.class);
    target.supplierCode = Utils.findRequiredViewAsType(source, R.id.supplier_code, "field 'supplierCode'", TextView.class);
    target.supplierName = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierName'", TextView.class);
    target.contacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contacts'", TextView.class);
    target.contactWay = Utils.findRequiredViewAsType(source, R.id.contact_way, "field 'contactWay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendSupplierAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picture = null;
    target.supplierCode = null;
    target.supplierName = null;
    target.contacts = null;
    target.contactWay = null;
  }
}
