/*
 * Binds each annotated view field of AddSupplierActivity to the view with the matching id and
 * clears them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument one searches the given root, looking up each field with
 * Utils.findRequiredViewAsType, which checks both the id and the view type. unbind succeeds once:
 * it drops the target first and then nulls every bound field.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class AddSupplierActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here means the bindings are already
     * gone.
     */
    private AddSupplierActivity target;

    @UiThread
    public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
        // The activity's content view must already be set, since every lookup below is a required
        // one.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSupplierActivity_ViewBinding(AddSupplierActivity target, View source) {
        this.target = target;

        // The quoted field name appears only in the error raised when the id is missing or has the
        // wrong type.
        target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        target.auditProcessTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'auditProcessTV'", TextView.class);
        target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
        target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
        target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
        target.numberTV = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberTV'", PercentTextView.class);
        target.projectNameTV = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'projectNameTV'", PercentTextView.class);
        target.addReasonTV = Utils.findRequiredViewAsType(source, R.id.add_reason, "field 'addReasonTV'", PercentTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierActivity target = this.target;
        // A second call fails here instead of nulling fields on a target that has been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops this object's hold on the views, and any later use of them
        // fails with a NullPointerException.
        target.backIBtn = null;
        target.mTitleTV = null;
        target.stampIV = null;
        target.nameTV = null;
        target.list = null;
        target.tab = null;
        target.auditProcessTV = null;
        target.passTV = null;
        target.refuseTV = null;
        target.mFooterLL = null;
        target.numberTV = null;
        target.projectNameTV = null;
        target.addReasonTV = null;
    }
}
