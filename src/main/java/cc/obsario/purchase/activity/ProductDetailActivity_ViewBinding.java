/*
 * Connects the views of a ProductDetailActivity to its fields and lets go of them again. The
 * constructor looks up each view by id in a source view with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if the view is missing or has another type. unbind
 * sets each of those fields back to null.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // With no source given, the lookups search the activity's decor view, so every id may sit
    // anywhere in the window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIV'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ConvenientBanner.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
    target.mReleaseEnterpriseTV = Utils.findRequiredViewAsType(source, R.id.release_enterprise, "field 'mReleaseEnterpriseTV'", TextView.class);
    target.mReleaseTimeTV = Utils.findRequiredViewAsType(source, R.id.release_time, "field 'mReleaseTimeTV'", TextView.class);
    target.mTypeTV = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeTV'", TextView.class);
    target.mEnterShopTV = Utils.findRequiredViewAsType(source, R.id.enter_shop, "field 'mEnterShopTV'", TextView.class);
    target.mCollectProductTV = Utils.findRequiredViewAsType(source, R.id.collect_product, "field 'mCollectProductTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // The target is read into a local and cleared before the fields are nulled, so a second unbind
    // call finds null and throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIV = null;
    target.mBanner = null;
    target.mNameTV = null;
    target.mReleaseEnterpriseTV = null;
    target.mReleaseTimeTV = null;
    target.mTypeTV = null;
    target.mEnterShopTV = null;
    target.mCollectProductTV = null;
  }
}
