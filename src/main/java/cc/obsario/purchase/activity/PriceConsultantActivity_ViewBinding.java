/*
 * Binds the views of PriceConsultantActivity to its annotated fields, and later clears them. The
 * constructors look up each view by id under a source view and assign it to the matching field.
 * unbind sets all those fields back to null, so the activity must not touch its views after
 * unbinding.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

public class PriceConsultantActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
     */
    private PriceConsultantActivity target;

    @UiThread
    public PriceConsultantActivity_ViewBinding(PriceConsultantActivity target) {
        // Uses the window's decor view as the search root, so every id must be present in the
        // activity's content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PriceConsultantActivity_ViewBinding(PriceConsultantActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name appears in that error. Ids and field names do not always match:
        // R.id.remark_label goes to remarkTV, while R.id.remark goes to mRemarkTV.
        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.confirmedTV = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'confirmedTV'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", PercentTextView.class);
        target.mEndDataTV = Utils.findRequiredViewAsType(source, R.id.end_data, "field 'mEndDataTV'", PercentTextView.class);
        target.moneyTV = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyTV'", PercentTextView.class);
        target.mPurchaseMoneyTV = Utils.findRequiredViewAsType(source, R.id.purchase_money, "field 'mPurchaseMoneyTV'", PercentTextView.class);
        target.managerTV = Utils.findRequiredViewAsType(source, R.id.manager, "field 'managerTV'", PercentTextView.class);
        target.typeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'typeTV'", PercentTextView.class);
        target.styleTV = Utils.findRequiredViewAsType(source, R.id.style, "field 'styleTV'", PercentTextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        target.materialInfoTV = Utils.findRequiredViewAsType(source, R.id.material_info, "field 'materialInfoTV'", TextView.class);
        target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark_label, "field 'remarkTV'", TextView.class);
        target.auditInfoTV = Utils.findRequiredViewAsType(source, R.id.audit_info, "field 'auditInfoTV'", TextView.class);
        target.passTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'passTV'", TextView.class);
        target.refuseTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'refuseTV'", TextView.class);
        target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
        target.mStampIV = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStampIV'", ImageView.class);
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.appr_list, "field 'mListLV'", ListView.class);
        // R.id.list is the attachment RecyclerView, while R.id.appr_list above is the approval
        // ListView.
        target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
        target.mRemarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemarkTV'", TextView.class);
        target.purchaseLL = Utils.findRequiredViewAsType(source, R.id.purchase_layout, "field 'purchaseLL'", LinearLayout.class);
        target.salesmanLL = Utils.findRequiredViewAsType(source, R.id.salesman_layout, "field 'salesmanLL'", LinearLayout.class);
        target.pageTitleTV = Utils.findRequiredViewAsType(source, R.id.page_title, "field 'pageTitleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local so it can be nulled before the views are cleared. A
        // second unbind call then finds null and throws IllegalStateException.
        PriceConsultantActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a field added to one list
        // must also be added to the other.
        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.confirmedTV = null;
        target.scrollView = null;
        target.nameTV = null;
        target.mEndDataTV = null;
        target.moneyTV = null;
        target.mPurchaseMoneyTV = null;
        target.managerTV = null;
        target.typeTV = null;
        target.styleTV = null;
        target.tab = null;
        target.materialInfoTV = null;
        target.remarkTV = null;
        target.auditInfoTV = null;
        target.passTV = null;
        target.refuseTV = null;
        target.mFooterLL = null;
        target.mStampIV = null;
        target.mListLV = null;
        target.mAttachRV = null;
        target.mRemarkTV = null;
        target.purchaseLL = null;
        target.salesmanLL = null;
        target.pageTitleTV = null;
    }
}
