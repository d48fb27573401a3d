/*
 * Binds the single name TextView of a DecisionAdapter row and later unbinds it. The constructor
 * looks up R.id.name in the row view and stores it on the holder, and unbind clears it exactly
 * once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class DecisionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DecisionAdapter.ViewHolder target;

    @UiThread
    public DecisionAdapter$ViewHolder_ViewBinding(DecisionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws an exception naming field 'name' if the layout has no TextView with this id.
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecisionAdapter.ViewHolder target = this.target;
        // A second unbind call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
    }
}
