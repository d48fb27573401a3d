/*
 * Looks up each view of an audit-process row by its ID and stores it in the matching
 * AuditProcessAdapter.ViewHolder field, then releases those references on unbind. The constructor
 * does every lookup at once against the row's root view. Unbind may run only once per binding.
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
import cc.obsario.purchase.view.TimeAxisView;

public class AuditProcessAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and set to null by unbind, which is how a second unbind is detected.
   */
  private AuditProcessAdapter.ViewHolder target;

  @UiThread
  public AuditProcessAdapter$ViewHolder_ViewBinding(AuditProcessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the ID is missing from the layout or the view has
    // another type, so the row layout must hold all eight views.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TimeAxisView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentTv'", TextView.class);
    target.mCallIv = Utils.findRequiredViewAsType(source, R.id.call, "field 'mCallIv'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.mImageSignature = Utils.findRequiredViewAsType(source, R.id.image_signature, "field 'mImageSignature'", ImageView.class);
    target.mTextSignature = Utils.findRequiredViewAsType(source, R.id.text_signature, "field 'mTextSignature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditProcessAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields are nulled, so a repeated call fails here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mTimeTv = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mCallIv = null;
    target.rootView = null;
    target.mImageSignature = null;
    target.mTextSignature = null;
  }
}
