/*
 * Connects an AuditAdapter.ViewHolder to the views of one audit row. The constructor stores each
 * view found by id, checking its type, and unbind nulls them again.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class AuditAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AuditAdapter.ViewHolder target;

    @UiThread
    public AuditAdapter$ViewHolder_ViewBinding(AuditAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        // date, status and remark are looked up as PercentTextView, so the layout must use that
        // type at those ids or binding throws.
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", PercentTextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", PercentTextView.class);
        target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", PercentTextView.class);
        target.attach = Utils.findRequiredViewAsType(source, R.id.attach, "field 'attach'", TextView.class);
        target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
        // listRV must be a RecyclerView at id list; AuditAdapter gives it a new layout manager and
        // adapter on each bind.
        target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.date = null;
        target.status = null;
        target.remark = null;
        target.attach = null;
        target.mStampIV = null;
        target.listRV = null;
    }
}
