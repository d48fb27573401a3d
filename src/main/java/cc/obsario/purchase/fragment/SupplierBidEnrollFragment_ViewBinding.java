/*
 * Looks up the fragment's list and top image by id in the inflated view and assigns them to its
 * fields, failing if a view is missing or has the wrong type; unbind clears both fields again.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SupplierBidEnrollFragment_ViewBinding implements Unbinder {
    private SupplierBidEnrollFragment target;

    @UiThread
    public SupplierBidEnrollFragment_ViewBinding(SupplierBidEnrollFragment target, View source) {
        this.target = target;
        target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", UltimateRecyclerView.class);
        target.mTopIV = Utils.findRequiredViewAsType(source, R.id.top, "field 'mTopIV'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SupplierBidEnrollFragment target = this.target;
        // A second unbind throws, because the first one dropped the target reference.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.mListRV = null;
        target.mTopIV = null;
    }
}
