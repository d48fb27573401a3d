/*
 * Connects AptitudeChangeDetailActivity's three bound fields to views found by ID and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any given root, and each lookup fails if the ID is missing or the
 * view is of another type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class AptitudeChangeDetailActivity_ViewBinding implements Unbinder {
    private AptitudeChangeDetailActivity target;

    @UiThread
    public AptitudeChangeDetailActivity_ViewBinding(AptitudeChangeDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AptitudeChangeDetailActivity_ViewBinding(AptitudeChangeDetailActivity target, View source) {
        this.target = target;

        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mMaterialRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMaterialRV'", UltimateRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AptitudeChangeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means a second unbind call hits the check above and
        // throws instead of running twice.
        this.target = null;

        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.mMaterialRV = null;
    }
}
