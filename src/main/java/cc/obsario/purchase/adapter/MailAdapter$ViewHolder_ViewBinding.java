/*
 * Looks up each view of a mail list row by its id and stores it in the matching field of a
 * MailAdapter.ViewHolder, then nulls those fields again on unbind. The constructor fills every
 * field before the holder is used, and unbind works only once, because it clears the target and a
 * second call throws IllegalStateException.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set in the constructor and set to null by unbind, which uses that
   * null to detect a repeated unbind.
   */
  private MailAdapter.ViewHolder target;

  @UiThread
  public MailAdapter$ViewHolder_ViewBinding(MailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type; the quoted
    // text names the field in that error message.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.sendBTN = Utils.findRequiredViewAsType(source, R.id.send, "field 'sendBTN'", Button.class);
    target.editCB = Utils.findRequiredViewAsType(source, R.id.edit, "field 'editCB'", CheckBox.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.unRead = Utils.findRequiredViewAsType(source, R.id.un_read, "field 'unRead'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.notify = Utils.findRequiredViewAsType(source, R.id.notify, "field 'notify'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.deleteBTN = Utils.findRequiredViewAsType(source, R.id.delete, "field 'deleteBTN'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailAdapter.ViewHolder target = this.target;
    // The check comes before the fields are touched, so a second unbind fails at once instead of
    // writing into a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
    target.sendBTN = null;
    target.editCB = null;
    target.icon = null;
    target.unRead = null;
    target.name = null;
    target.notify = null;
    target.time = null;
    target.deleteBTN = null;
  }
}
