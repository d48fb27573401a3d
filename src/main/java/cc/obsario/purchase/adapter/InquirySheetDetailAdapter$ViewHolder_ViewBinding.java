/*
 * Wires a row's picture SimpleDraweeView and four TextViews to the InquirySheetDetailAdapter
 * holder by id. unbind nulls them so the holder drops its view references, and a second unbind
 * throws IllegalStateException.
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

public class InquirySheetDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InquirySheetDetailAdapter.ViewHolder target;

  @UiThread
  public InquirySheetDetailAdapter$ViewHolder_ViewBinding(InquirySheetDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // The picture must be a SimpleDraweeView; a view of another type under R.id.picture makes this
    // lookup throw.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mPurchaseQuantity = Utils.findRequiredViewAsType(source, R.id.purchase_quantity, "field 'mPurchaseQuantity'", TextView.class);
    target.mExpiryDate = Utils.findRequiredViewAsType(source, R.id.expiry_date, "field 'mExpiryDate'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'mPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InquirySheetDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches repeated calls.
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mPurchaseQuantity = null;
    target.mExpiryDate = null;
    target.mPrice = null;
  }
}
