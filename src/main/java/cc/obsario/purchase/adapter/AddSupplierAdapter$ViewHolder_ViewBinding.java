/*
 * Looks up the name, contact and phone text views of an AddSupplierAdapter.ViewHolder by id, and
 * throws if one is missing or is not a TextView. unbind nulls the target and then the three
 * fields. A second unbind call throws IllegalStateException because the target is already null.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AddSupplierAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AddSupplierAdapter.ViewHolder target;

    @UiThread
    public AddSupplierAdapter$ViewHolder_ViewBinding(AddSupplierAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.contact = Utils.findRequiredViewAsType(source, R.id.contact, "field 'contact'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.contact = null;
        target.phone = null;
    }
}
