/*
 * Resolves each view of a bid-attachment row by ID into the BidAttachmentAdapter.ViewHolder fields
 * and nulls them again on unbind. The divider is fetched as a plain View, and the other nine views
 * are checked against their declared types.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.DownloadPercentView;

public class BidAttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here means the bindings were already
   * released.
   */
  private BidAttachmentAdapter.ViewHolder target;

  @UiThread
  public BidAttachmentAdapter$ViewHolder_ViewBinding(BidAttachmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing ID or a wrong view type throws with the field name, so the row layout must provide
    // all ten views.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.text, "field 'mTitle'", TextView.class);
    target.mUpload = Utils.findRequiredViewAsType(source, R.id.upload, "field 'mUpload'", ImageView.class);
    target.attachLayout = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attachLayout'", RelativeLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
    target.mDown = Utils.findRequiredViewAsType(source, R.id.down_view, "field 'mDown'", DownloadPercentView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.attachHeaderRL = Utils.findRequiredViewAsType(source, R.id.attach_header, "field 'attachHeaderRL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BidAttachmentAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUpload = null;
    target.attachLayout = null;
    target.icon = null;
    target.name = null;
    target.size = null;
    target.mDown = null;
    target.arrow = null;
    target.divider = null;
    target.attachHeaderRL = null;
  }
}
