/*
 * Generated-style view binding that fills the widget fields of a SupplierAdapter.ViewHolder from a
 * row view and clears them again. The constructor looks up seven views by id and casts each to its
 * field type. unbind() must be called at most once, after which the holder's view fields are null.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierAdapter.ViewHolder target;

  @UiThread
  public SupplierAdapter$ViewHolder_ViewBinding(SupplierAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message; a layout without any of these ids cannot be bound.
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLL'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContacts'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", TextView.class);
    target.mChatIV = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatIV'", ImageView.class);
    target.mInvite = Utils.findRequiredViewAsType(source, R.id.invite, "field 'mInvite'", Button.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierAdapter.ViewHolder target = this.target;
    // A second unbind() call fails here, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the holder reference before nulling its fields, so this binding no longer holds the
    // holder.
    this.target = null;

    target.contentLL = null;
    target.mName = null;
    target.mContacts = null;
    target.mPhone = null;
    target.mChatIV = null;
    target.mInvite = null;
    target.checkBox = null;
  }
}
