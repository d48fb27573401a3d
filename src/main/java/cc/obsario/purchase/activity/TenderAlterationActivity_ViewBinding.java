/*
 * Binds each view field of TenderAlterationActivity to the view with the matching id, and clears
 * them all on unbind. The one-argument constructor searches the activity's whole window, while the
 * two-argument one searches under the given root. Both must run on the UI thread, and unbind may
 * run only once per binding.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

/**
 * description: 变更通知书详情界面
 */

public class TenderAlterationActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind knows whose fields to clear; it is null once unbound.
     */
    private TenderAlterationActivity target;

    @UiThread
    public TenderAlterationActivity_ViewBinding(TenderAlterationActivity target) {
        // Uses the window's decor view as the root, so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TenderAlterationActivity_ViewBinding(TenderAlterationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class; the quoted field name appears in that error.
        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'mConfirmed'", TextView.class);
        target.mStamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStamp'", ImageView.class);
        target.mTenderNumber = Utils.findRequiredViewAsType(source, R.id.tender_number, "field 'mTenderNumber'", PercentTextView.class);
        target.mTenderName = Utils.findRequiredViewAsType(source, R.id.tender_name, "field 'mTenderName'", PercentTextView.class);
        target.mAlterationReason = Utils.findRequiredViewAsType(source, R.id.alteration_reason, "field 'mAlterationReason'", TextView.class);
        target.mAlterationTime = Utils.findRequiredViewAsType(source, R.id.alteration_time, "field 'mAlterationTime'", TextView.class);
        target.mTenderText = Utils.findRequiredViewAsType(source, R.id.tender_text, "field 'mTenderText'", TextView.class);
        target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
        target.audit_process = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'audit_process'", TextView.class);
        target.mRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuse'", TextView.class);
        target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", TextView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TenderAlterationActivity target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views; they must be
        // bound again before any of them is used.
        target.mBack = null;
        target.mTitle = null;
        target.mConfirmed = null;
        target.mStamp = null;
        target.mTenderNumber = null;
        target.mTenderName = null;
        target.mAlterationReason = null;
        target.mAlterationTime = null;
        target.mTenderText = null;
        target.mAttachRV = null;
        target.audit_process = null;
        target.mRefuse = null;
        target.mPass = null;
        target.mFooter = null;
    }
}
