/*
 * Binds the view with id R.id.list from the inflated layout to the fragment's recycler field, and
 * clears the field on unbind. Unbind works once; a second call throws IllegalStateException.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SupplierOrderFragment_ViewBinding implements Unbinder {
	private SupplierOrderFragment target;

	@UiThread
	public SupplierOrderFragment_ViewBinding(SupplierOrderFragment target, View source) {
		this.target = target;

		// Throws if the layout has no view with this id or the view is not an
		// UltimateRecyclerView.
		target.mOrderRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mOrderRV'", UltimateRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SupplierOrderFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mOrderRV = null;
	}
}
