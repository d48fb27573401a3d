/*
 * Binds each annotated view field of AddSupplierPriceActivity, including its three date text
 * fields, to the view with the matching id, and clears them again. The one-argument constructor
 * searches the activity's window decor view. The two-argument one searches the given root, looking
 * up each field with Utils.findRequiredViewAsType, which checks the id and the view type together.
 * unbind may run only once: it forgets the target before nulling every bound field.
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

public class AddSupplierPriceActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null here means the bindings are gone.
     */
    private AddSupplierPriceActivity target;

    @UiThread
    public AddSupplierPriceActivity_ViewBinding(AddSupplierPriceActivity target) {
        // The activity's content view must already be set, because every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSupplierPriceActivity_ViewBinding(AddSupplierPriceActivity target, View source) {
        this.target = target;

        // The quoted field name labels only the error raised when an id is missing or has the
        // wrong type.
        target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.stampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stampIV'", ImageView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
        target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTimeTV'", PercentTextView.class);
        target.plaitDateTV = Utils.findRequiredViewAsType(source, R.id.plait_date, "field 'plaitDateTV'", PercentTextView.class);
        target.sendDateTV = Utils.findRequiredViewAsType(source, R.id.send_date, "field 'sendDateTV'", PercentTextView.class);
        target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", ListView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        target.auditProcessTV = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'auditProcessTV'", TextView.class);
        target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
        target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
        target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSupplierPriceActivity target = this.target;
        // Repeating unbind fails here instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases this object's hold on the views, and any later access fails
        // with a NullPointerException.
        target.backIBtn = null;
        target.mTitleTV = null;
        target.stampIV = null;
        target.nameTV = null;
        target.endTimeTV = null;
        target.plaitDateTV = null;
        target.sendDateTV = null;
        target.listRV = null;
        target.tab = null;
        target.auditProcessTV = null;
        target.passTV = null;
        target.refuseTV = null;
        target.mFooterLL = null;
    }
}
