/*
 * Binds the list view in a DeliverOrderFragment's layout to its mOrderRV field and clears that
 * field again on unbind, so the fragment keeps no view reference after its views are released.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class DeliverOrderFragment_ViewBinding implements Unbinder {
    private DeliverOrderFragment target;

    @UiThread
    public DeliverOrderFragment_ViewBinding(DeliverOrderFragment target, View source) {
        this.target = target;

        target.mOrderRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mOrderRV'", UltimateRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeliverOrderFragment target = this.target;
        // A second unbind call throws here, because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOrderRV = null;
    }
}
