/*
 * Attaches each view field of a ContactsSearchAdapter.ViewHolder to the matching child of a row
 * view, and detaches them on unbind. The field set and resource ids are those of the contact row
 * layout, looked up through ButterKnife's Utils helpers. unbind clears them and is allowed once
 * per binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ContactsSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContactsSearchAdapter.ViewHolder target;

  @UiThread
  public ContactsSearchAdapter$ViewHolder_ViewBinding(ContactsSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails construction if the row lacks that id, using the quoted field
    // name in the message. Group header views are bound too, even though this adapter only hides
    // them.
    target.groupCheck = Utils.findRequiredViewAsType(source, R.id.group_check, "field 'groupCheck'", CheckBox.class);
    target.supName = Utils.findRequiredViewAsType(source, R.id.sup_name, "field 'supName'", TextView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", LinearLayout.class);
    // divider is fetched as a plain View with no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContacts = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'mContacts'", TextView.class);
    target.mHeadIV = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHeadIV'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsSearchAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared first, then the same nine holder fields set by the constructor
    // are nulled.
    this.target = null;

    target.groupCheck = null;
    target.supName = null;
    target.group = null;
    target.divider = null;
    target.mName = null;
    target.mContacts = null;
    target.mHeadIV = null;
    target.checkBox = null;
    target.mContentLayout = null;
  }
}
