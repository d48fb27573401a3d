/*
 * Connects AuditDetailActivity's view fields to its layout. The two-argument constructor looks up
 * each id in the source view and stores the view in the matching activity field. The one-argument
 * form uses the window's decor view as the source. unbind() clears the target and nulls every
 * field so views are not held after teardown.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyListView;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class AuditDetailActivity_ViewBinding implements Unbinder {
    private AuditDetailActivity target;

    @UiThread
    public AuditDetailActivity_ViewBinding(AuditDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditDetailActivity_ViewBinding(AuditDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the layout or the view is
        // not of the given class.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        // The remark field is the view with id content, typed as PercentTextView, so the layout
        // must use that class there.
        target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'mRemarkTV'", PercentTextView.class);
        target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
        target.apprListLV = Utils.findRequiredViewAsType(source, R.id.appr_list, "field 'apprListLV'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditDetailActivity target = this.target;
        // Throws on a repeated unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.title = null;
        target.mStampIV = null;
        target.tab = null;
        target.mRemarkTV = null;
        target.mAttachRV = null;
        target.apprListLV = null;
    }
}
