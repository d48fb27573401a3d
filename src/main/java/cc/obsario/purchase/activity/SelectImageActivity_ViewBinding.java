/*
 * Binds the back button, title, confirm text and image grid of SelectImageActivity by id, throwing
 * if a required view is missing or has the wrong type. The one-argument constructor searches the
 * window's decor view. unbind clears all four fields and throws if called again.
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

public class SelectImageActivity_ViewBinding implements Unbinder {
    private SelectImageActivity target;

    @UiThread
    public SelectImageActivity_ViewBinding(SelectImageActivity target) {
        // Uses the whole window as the lookup root, so every bound id must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectImageActivity_ViewBinding(SelectImageActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.confirmTV = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'confirmTV'", TextView.class);
        target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageActivity target = this.target;
        // A second call throws because the target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.confirmTV = null;
        target.mListRV = null;
    }
}
