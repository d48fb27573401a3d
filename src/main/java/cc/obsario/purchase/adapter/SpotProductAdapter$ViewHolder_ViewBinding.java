/*
 * Connects a SpotProductAdapter.ViewHolder to its row by looking up the picture image view and the
 * name, shop name and release time text views by id. On unbind it clears those fields and the held
 * holder, throwing IllegalStateException when the bindings were already cleared.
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

public class SpotProductAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpotProductAdapter.ViewHolder target;

  @UiThread
  public SpotProductAdapter$ViewHolder_ViewBinding(SpotProductAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type.
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'mShopName'", TextView.class);
    target.mReleaseTime = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'mReleaseTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotProductAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPicture = null;
    target.mName = null;
    target.mShopName = null;
    target.mReleaseTime = null;
  }
}
