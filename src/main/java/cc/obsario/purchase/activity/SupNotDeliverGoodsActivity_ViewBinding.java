/*
 * Binds the activity's annotated view fields to the views in its layout and clears them again
 * through Butter Knife's Unbinder. The constructor looks up each view by id under the source view
 * and assigns it to the matching field. findRequiredViewAsType fails with an exception naming the
 * field when a view is missing or of the wrong type. unbind nulls every field and allows only one
 * call.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.PercentTextView;
import cc.obsario.purchase.view.vhtableview.VHTableView2;

import com.facebook.drawee.view.SimpleDraweeView;

public class SupNotDeliverGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields were bound; set to null by unbind so a second unbind can be
     * detected.
     */
    private SupNotDeliverGoodsActivity target;

    @UiThread
    public SupNotDeliverGoodsActivity_ViewBinding(SupNotDeliverGoodsActivity target) {
        // Without an explicit root, views are looked up under the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each assignment below looks up one id under source and casts it to the field's declared
     * type; the string argument only names the field in the error message.
     */
    @UiThread
    public SupNotDeliverGoodsActivity_ViewBinding(SupNotDeliverGoodsActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mGoodsDateTV = Utils.findRequiredViewAsType(source, R.id.goods_date, "field 'mGoodsDateTV'", TextView.class);
        target.mArrivedDateTV = Utils.findRequiredViewAsType(source, R.id.arrived_date, "field 'mArrivedDateTV'", TextView.class);
        target.mArrowIV = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrowIV'", SimpleDraweeView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
        target.mAddressTV = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressTV'", TextView.class);
        target.mText1TV = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mText1TV'", CustomEditText.class);
        target.mText2TV = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'mText2TV'", CustomEditText.class);
        target.mText3TV = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'mText3TV'", PercentTextView.class);
        target.mText4TV = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'mText4TV'", CustomEditText.class);
        target.mText5TV = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'mText5TV'", CustomEditText.class);
        target.mText6TV = Utils.findRequiredViewAsType(source, R.id.text_6, "field 'mText6TV'", CustomEditText.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", VHTableView2.class);
        target.mSupRemarkTV = Utils.findRequiredViewAsType(source, R.id.supplier_remark, "field 'mSupRemarkTV'", EditText.class);
        target.mSupListRV = Utils.findRequiredViewAsType(source, R.id.supplier_attach_list, "field 'mSupListRV'", RecyclerView.class);
        target.mPurRemarkTV = Utils.findRequiredViewAsType(source, R.id.purchase_remark, "field 'mPurRemarkTV'", EditText.class);
        target.mPurListRV = Utils.findRequiredViewAsType(source, R.id.purchase_attach_list, "field 'mPurListRV'", RecyclerView.class);
        target.contractPurTV = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'contractPurTV'", TextView.class);
        target.confirmedTV = Utils.findRequiredViewAsType(source, R.id.pass, "field 'confirmedTV'", TextView.class);
        target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", FrameLayout.class);
        target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", FrameLayout.class);
        target.mFooterLL = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooterLL'", LinearLayout.class);
        target.optionLL = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'optionLL'", LinearLayout.class);
        target.dataLabelTV = Utils.findRequiredViewAsType(source, R.id.data_label, "field 'dataLabelTV'", TextView.class);
        target.arrivedDateLabelTV = Utils.findRequiredViewAsType(source, R.id.arrived_date_label, "field 'arrivedDateLabelTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before the views are nulled, so
        // a repeated call throws instead of running twice.
        SupNotDeliverGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the views.
        target.mToolbar = null;
        target.mGoodsDateTV = null;
        target.mArrivedDateTV = null;
        target.mArrowIV = null;
        target.nameTV = null;
        target.mAddressTV = null;
        target.mText1TV = null;
        target.mText2TV = null;
        target.mText3TV = null;
        target.mText4TV = null;
        target.mText5TV = null;
        target.mText6TV = null;
        target.tab = null;
        target.mSupRemarkTV = null;
        target.mSupListRV = null;
        target.mPurRemarkTV = null;
        target.mPurListRV = null;
        target.contractPurTV = null;
        target.confirmedTV = null;
        target.leftLayout = null;
        target.rightLayout = null;
        target.mFooterLL = null;
        target.optionLL = null;
        target.dataLabelTV = null;
        target.arrivedDateLabelTV = null;
    }
}
