/*
 * Binds SelectOfficerActivity's back button, title text and plain RecyclerView to its fields and
 * releases them in unbind. The constructor binds each view once; unbind may be called once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SelectOfficerActivity_ViewBinding implements Unbinder {
    private SelectOfficerActivity target;

    @UiThread
    public SelectOfficerActivity_ViewBinding(SelectOfficerActivity target) {
        // Looks up the views under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectOfficerActivity_ViewBinding(SelectOfficerActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name when the id is missing or the view is of
        // another type.
        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectOfficerActivity target = this.target;
        // A null target means unbind has already run, so the call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.mListRV = null;
    }
}
