/*
 * Connects a BidCommentAdapter.ViewHolder to one bid package row: the title, the horizontal
 * supplier strip and the comparison table are found by id and stored, and unbind clears them.
 * Unbinding twice throws.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class BidCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BidCommentAdapter.ViewHolder target;

    @UiThread
    public BidCommentAdapter$ViewHolder_ViewBinding(BidCommentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // tab must be a VHTableView2, since the supplier's comparison table is set on it.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BidCommentAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.list = null;
        target.tab = null;
    }
}
