/*
 * Attaches the purchase number, date, picture and content views of one supplier purchase row to a
 * MessageSupplierPurchaseAdapter.ViewHolder, and unbind detaches them again.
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

public class MessageSupplierPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageSupplierPurchaseAdapter.ViewHolder target;

  @UiThread
  public MessageSupplierPurchaseAdapter$ViewHolder_ViewBinding(
      MessageSupplierPurchaseAdapter.ViewHolder target, View source) {
    this.target = target;

    // The title view holds the purchase number. If the layout lacks it, or it is not a TextView,
    // the lookup throws with an error that names mPurchaseNumber.
    target.mPurchaseNumber = Utils.findRequiredViewAsType(source, R.id.title, "field 'mPurchaseNumber'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSupplierPurchaseAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPurchaseNumber = null;
    target.mDate = null;
    target.mPicture = null;
    target.mContent = null;
  }
}
