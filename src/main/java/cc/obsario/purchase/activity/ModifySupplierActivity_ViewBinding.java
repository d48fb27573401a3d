/*
 * Connects each view field of ModifySupplierActivity to its view in the layout by id and clears
 * them again on unbind. Construction looks up every required view and casts it to the field's
 * type. unbind nulls all seven fields and the stored target.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ModifySupplierActivity_ViewBinding implements Unbinder {
  private ModifySupplierActivity target;

  @UiThread
  public ModifySupplierActivity_ViewBinding(ModifySupplierActivity target) {
    // With no source view given, the lookup searches the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifySupplierActivity_ViewBinding(ModifySupplierActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType locates the id under source and casts it; the field description
    // string names the field in the error raised if the view is missing or has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.saveTV = Utils.findRequiredViewAsType(source, R.id.save, "field 'saveTV'", TextView.class);
    target.contactIV = Utils.findRequiredViewAsType(source, R.id.contact_list, "field 'contactIV'", ImageView.class);
    target.supplierNameTV = Utils.findRequiredViewAsType(source, R.id.supplier_name, "field 'supplierNameTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", EditText.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTV'", EditText.class);
    target.mailET = Utils.findRequiredViewAsType(source, R.id.mail, "field 'mailET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifySupplierActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.saveTV = null;
    target.contactIV = null;
    target.supplierNameTV = null;
    target.nameTV = null;
    target.phoneTV = null;
    target.mailET = null;
  }
}
