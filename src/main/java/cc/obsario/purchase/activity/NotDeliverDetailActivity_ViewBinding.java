/*
 * Looks up each view of the not-delivered detail screen by resource id under a root view and
 * stores it in the matching field of the activity, then clears those fields again in unbind. The
 * one-argument constructor uses the window's decor view as that root, so it only finds views once
 * the activity's content layout has been set. The target reference doubles as a bound flag: it is
 * set on construction and nulled on the first unbind, which makes a second unbind call fail.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class NotDeliverDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled here; it is null after unbind, which is how unbind detects
     * a repeated call.
     */
    private NotDeliverDetailActivity target;

    @UiThread
    public NotDeliverDetailActivity_ViewBinding(NotDeliverDetailActivity target) {
        // Delegates with the whole window as the search root, so every id looked up below must be
        // present somewhere in the window's current view hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotDeliverDetailActivity_ViewBinding(NotDeliverDetailActivity target, View source) {
        this.target = target;
        // Each required lookup throws IllegalStateException naming the quoted field when the id is
        // absent from source. A view of another class makes the typed lookup fail as well. A
        // layout change that drops or retypes one of these views therefore breaks binding at once
        // instead of leaving a null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTv'", TextView.class);
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.header, "field 'headerLayout'", LinearLayout.class);
        target.mLogistics1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mLogistics1'", PercentTextView.class);
        target.mLogistics2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mLogistics2'", PercentTextView.class);
        target.mLogistics3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'mLogistics3'", PercentTextView.class);
        target.mLogistics4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mLogistics4'", PercentTextView.class);
        // Untyped lookup: the field gets the plain View with no cast, so any widget class carrying
        // this id is accepted.
        target.mView = Utils.findRequiredView(source, R.id.line, "field 'mView'");
        target.deliverDate = Utils.findRequiredViewAsType(source, R.id.deliver_date, "field 'deliverDate'", PercentTextView.class);
        target.arrivedDate = Utils.findRequiredViewAsType(source, R.id.arrived_date, "field 'arrivedDate'", PercentTextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", PercentTextView.class);
        target.mTabTitleTv = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitleTv'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        target.supplierRemark = Utils.findRequiredViewAsType(source, R.id.supplier_remark, "field 'supplierRemark'", EditText.class);
        target.supplierAttachList = Utils.findRequiredViewAsType(source, R.id.supplier_attach_list, "field 'supplierAttachList'", RecyclerView.class);
        target.purchaseRemark = Utils.findRequiredViewAsType(source, R.id.purchase_remark, "field 'purchaseRemark'", EditText.class);
        target.purchaseAttachList = Utils.findRequiredViewAsType(source, R.id.purchase_attach_list, "field 'purchaseAttachList'", RecyclerView.class);
        // Field names and ids differ here: contractSupplierTV comes from the view with id refuse,
        // and confirmedTV from the one with id pass.
        target.contractSupplierTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'contractSupplierTV'", TextView.class);
        target.confirmedTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'confirmedTV'", TextView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
        target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
        target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotDeliverDetailActivity target = this.target;
        // Because target is nulled just after this check, only the first call gets past it; any
        // later call lands on this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared so the activity holds no view references
        // after unbind; a field added to the constructor needs a matching line here.
        target.mToolbar = null;
        target.mTitleTv = null;
        target.headerLayout = null;
        target.mLogistics1 = null;
        target.mLogistics2 = null;
        target.mLogistics3 = null;
        target.mLogistics4 = null;
        target.mView = null;
        target.deliverDate = null;
        target.arrivedDate = null;
        target.address = null;
        target.mTabTitleTv = null;
        target.tab = null;
        target.supplierRemark = null;
        target.supplierAttachList = null;
        target.purchaseRemark = null;
        target.purchaseAttachList = null;
        target.contractSupplierTV = null;
        target.confirmedTV = null;
        target.leftLayout = null;
        target.rightLayout = null;
        target.mStampIV = null;
        target.footer = null;
    }
}
