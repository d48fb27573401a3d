/*
 * Links each view field of RequireRecommendDetailActivity to its view in the inflated layout, and
 * clears those links again. The constructor looks up 18 ids under a root view and assigns them to
 * the activity's package-visible fields. unbind nulls the same 18 fields, and the activity
 * reference too, so the views can be released. unbind can only run once per instance; a second
 * call throws.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class RequireRecommendDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the bindings as cleared.
   */
  private RequireRecommendDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the content view must already be set before this
   * runs or the lookups will fail.
   */
  @UiThread
  public RequireRecommendDetailActivity_ViewBinding(RequireRecommendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the field's type; the quoted field name
   * is used in the error raised when a view is missing or has the wrong type.
   */
  @UiThread
  public RequireRecommendDetailActivity_ViewBinding(RequireRecommendDetailActivity target,
      View source) {
    this.target = target;

    target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.recommendNameTV = Utils.findRequiredViewAsType(source, R.id.recommend_name, "field 'recommendNameTV'", TextView.class);
    target.recommendCompanyTV = Utils.findRequiredViewAsType(source, R.id.recommend_company, "field 'recommendCompanyTV'", TextView.class);
    target.recommendDateTV = Utils.findRequiredViewAsType(source, R.id.recommend_date, "field 'recommendDateTV'", TextView.class);
    target.recommendContractTV = Utils.findRequiredViewAsType(source, R.id.recommend_contract, "field 'recommendContractTV'", TextView.class);
    target.recommendPriceTypeTV = Utils.findRequiredViewAsType(source, R.id.recommend_price_type, "field 'recommendPriceTypeTV'", TextView.class);
    target.recommendTaxTV = Utils.findRequiredViewAsType(source, R.id.recommend_tax, "field 'recommendTaxTV'", TextView.class);
    target.recommendTaxRateTV = Utils.findRequiredViewAsType(source, R.id.recommend_tax_rate, "field 'recommendTaxRateTV'", TextView.class);
    target.recommendModelTV = Utils.findRequiredViewAsType(source, R.id.recommend_model, "field 'recommendModelTV'", TextView.class);
    target.recommendEndDateTV = Utils.findRequiredViewAsType(source, R.id.recommend_end_date, "field 'recommendEndDateTV'", TextView.class);
    target.recommendTypeTV = Utils.findRequiredViewAsType(source, R.id.recommend_type, "field 'recommendTypeTV'", TextView.class);
    target.recommendPurchaseContractTV = Utils.findRequiredViewAsType(source, R.id.recommend_purchase_contract, "field 'recommendPurchaseContractTV'", TextView.class);
    target.recommendMaterialNameTV = Utils.findRequiredViewAsType(source, R.id.recommend_material_name, "field 'recommendMaterialNameTV'", TextView.class);
    target.recommendNumTV = Utils.findRequiredViewAsType(source, R.id.recommend_num, "field 'recommendNumTV'", TextView.class);
    target.recommendModelSpaceTV = Utils.findRequiredViewAsType(source, R.id.recommend_model_space, "field 'recommendModelSpaceTV'", TextView.class);
    target.recommendMaterialTV = Utils.findRequiredViewAsType(source, R.id.recommend_material, "field 'recommendMaterialTV'", TextView.class);
    target.recommendProductDateTV = Utils.findRequiredViewAsType(source, R.id.recommend_product_date, "field 'recommendProductDateTV'", TextView.class);
  }

  /**
   * Overrides must call super, since this is where the activity's fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RequireRecommendDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binding no longer points at
    // the activity.
    this.target = null;

    target.backIBtn = null;
    target.titleTV = null;
    target.recommendNameTV = null;
    target.recommendCompanyTV = null;
    target.recommendDateTV = null;
    target.recommendContractTV = null;
    target.recommendPriceTypeTV = null;
    target.recommendTaxTV = null;
    target.recommendTaxRateTV = null;
    target.recommendModelTV = null;
    target.recommendEndDateTV = null;
    target.recommendTypeTV = null;
    target.recommendPurchaseContractTV = null;
    target.recommendMaterialNameTV = null;
    target.recommendNumTV = null;
    target.recommendModelSpaceTV = null;
    target.recommendMaterialTV = null;
    target.recommendProductDateTV = null;
  }
}
