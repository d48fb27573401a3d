/*
 * Binds the list view in a FavoriteProductFragment's layout to its mProductsRV field and nulls the
 * field on unbind; the fragment's error callback checks for that null before it touches the list.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class FavoriteProductFragment_ViewBinding implements Unbinder {
    private FavoriteProductFragment target;

    @UiThread
    public FavoriteProductFragment_ViewBinding(FavoriteProductFragment target, View source) {
        this.target = target;

        target.mProductsRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mProductsRV'", UltimateRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteProductFragment target = this.target;
        // Unbinding twice throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProductsRV = null;
    }
}
