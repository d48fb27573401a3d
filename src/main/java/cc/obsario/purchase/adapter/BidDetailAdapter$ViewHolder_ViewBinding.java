/*
 * Binds the title and content text views of a BidDetailAdapter.ViewHolder from an inflated row by
 * id, throwing when either one is missing or is not a TextView. unbind releases the target and
 * nulls both fields. It throws IllegalStateException if the bindings were already cleared.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class BidDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BidDetailAdapter.ViewHolder target;

    @UiThread
    public BidDetailAdapter$ViewHolder_ViewBinding(BidDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BidDetailAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.content = null;
    }
}
