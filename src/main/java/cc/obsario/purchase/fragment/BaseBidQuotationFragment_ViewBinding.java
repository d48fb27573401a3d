/*
 * Assigns BaseBidQuotationFragment's view fields by looking up their ids in the inflated layout,
 * and nulls them all again on unbind. The constructor does every lookup at once. unbind may be
 * called only once, because it clears target.
 */
package cc.obsario.purchase.fragment;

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

public class BaseBidQuotationFragment_ViewBinding implements Unbinder {
    private BaseBidQuotationFragment target;

    @UiThread
    public BaseBidQuotationFragment_ViewBinding(BaseBidQuotationFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws an exception naming the field if the id is
        // missing or its view is of another type.
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
        target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIm'", ImageButton.class);
        target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
        target.mAvatarTV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarTV'", TextView.class);
        target.mAllBillTV = Utils.findRequiredViewAsType(source, R.id.all_bill, "field 'mAllBillTV'", TextView.class);
        target.mSuccessBillTV = Utils.findRequiredViewAsType(source, R.id.success_bill, "field 'mSuccessBillTV'", TextView.class);
        target.mSuccessMoneyTV = Utils.findRequiredViewAsType(source, R.id.success_money, "field 'mSuccessMoneyTV'", TextView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBottomLL = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseBidQuotationFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target here is what makes a repeated unbind detectable.
        this.target = null;

        // Nulling each field lets the discarded views be freed while the fragment object lives on.
        target.mTitleTV = null;
        target.mBackIm = null;
        target.mSearchIV = null;
        target.mAvatarTV = null;
        target.mAllBillTV = null;
        target.mSuccessBillTV = null;
        target.mSuccessMoneyTV = null;
        target.mTab = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mBottomLL = null;
    }
}
