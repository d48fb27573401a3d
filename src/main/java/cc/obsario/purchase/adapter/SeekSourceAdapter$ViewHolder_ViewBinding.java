/*
 * Fills the five text fields of a SeekSourceAdapter.ViewHolder (name, number, project, company,
 * amount) from the row views with the matching ids. On unbind it nulls them and the held target.
 * The field names differ from the ids, so the description strings name the fields.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SeekSourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SeekSourceAdapter.ViewHolder target;

  @UiThread
  public SeekSourceAdapter$ViewHolder_ViewBinding(SeekSourceAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view that is not a TextView throws, with the field name in the message.
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'mNumberTV'", TextView.class);
    target.mProjectTV = Utils.findRequiredViewAsType(source, R.id.project, "field 'mProjectTV'", TextView.class);
    target.mCompanyTV = Utils.findRequiredViewAsType(source, R.id.company, "field 'mCompanyTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mAmountTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekSourceAdapter.ViewHolder target = this.target;
    // Unbind works once; the target is nulled before the fields, so repeated calls are caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTV = null;
    target.mNumberTV = null;
    target.mProjectTV = null;
    target.mCompanyTV = null;
    target.mAmountTV = null;
  }
}
