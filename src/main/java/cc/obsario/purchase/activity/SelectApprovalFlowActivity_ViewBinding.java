/*
 * Binds the views SelectApprovalFlowActivity declares with @BindView. The constructor looks each
 * one up by id in the given root view, and findRequiredViewAsType throws if a view is missing or
 * has the wrong type. The one-argument form uses the activity window's decor view as that root.
 * unbind nulls every bound field and can run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SelectApprovalFlowActivity_ViewBinding implements Unbinder {
    private SelectApprovalFlowActivity target;

    @UiThread
    public SelectApprovalFlowActivity_ViewBinding(SelectApprovalFlowActivity target) {
        // Searches the whole window, so every id must exist somewhere in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectApprovalFlowActivity_ViewBinding(SelectApprovalFlowActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mFlowList = Utils.findRequiredViewAsType(source, R.id.list_flow, "field 'mFlowList'", RecyclerView.class);
        target.mUserList = Utils.findRequiredViewAsType(source, R.id.list_user, "field 'mUserList'", RecyclerView.class);
        target.mRefuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuseTV'", TextView.class);
        target.mPassTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPassTV'", TextView.class);
        target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectApprovalFlowActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference first is what makes a repeated unbind detectable.
        this.target = null;

        target.mToolbar = null;
        target.mFlowList = null;
        target.mUserList = null;
        target.mRefuseTV = null;
        target.mPassTV = null;
        target.mFooterLL = null;
    }
}
