/*
 * Butter Knife binding for ContractActivity. The constructor looks up each @BindView id in the
 * given root, or in the window's decor view for the one-argument form, and assigns the view to the
 * matching activity field. unbind clears every one of those fields.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ContractActivity_ViewBinding implements Unbinder {
  private ContractActivity target;

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractActivity_ViewBinding(ContractActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong type. The quoted
    // field name appears in that error.
    target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIm'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
    target.mAvatarTV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarTV'", TextView.class);
    target.mUnConfirmedV = Utils.findRequiredViewAsType(source, R.id.all_bill, "field 'mUnConfirmedV'", TextView.class);
    target.mConfirmedTV = Utils.findRequiredViewAsType(source, R.id.success_bill, "field 'mConfirmedTV'", TextView.class);
    target.mAmountTV = Utils.findRequiredViewAsType(source, R.id.success_money, "field 'mAmountTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchIV = null;
    target.mBackIm = null;
    target.mTitleTV = null;
    target.mAvatarTV = null;
    target.mUnConfirmedV = null;
    target.mConfirmedTV = null;
    target.mAmountTV = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mBottomLL = null;
  }
}
