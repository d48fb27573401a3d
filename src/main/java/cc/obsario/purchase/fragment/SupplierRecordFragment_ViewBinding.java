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

public class SupplierRecordFragment_ViewBinding implements Unbinder {
	private SupplierRecordFragment target;

	@UiThread
	public SupplierRecordFragment_ViewBinding(SupplierRecordFragment target, View source) {
		this.target = target;

		// Throws if the layout has no view with this id or the view is not an
		// UltimateRecyclerView.
		target.mRecordRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecordRV'", UltimateRecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SupplierRecordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecordRV = null;
	}
}
