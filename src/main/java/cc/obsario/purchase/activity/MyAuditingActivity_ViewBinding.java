/*
 * Binds eight views of MyAuditingActivity: toolbar, app bar, search and filter icons, tab strip,
 * pager, the drawer layout and a ListView. All are required, so the layout must supply each id
 * with the stated class, and unbind nulls every field once, throwing on a repeat call.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MyAuditingActivity_ViewBinding implements Unbinder {
    private MyAuditingActivity target;

    @UiThread
    public MyAuditingActivity_ViewBinding(MyAuditingActivity target) {
        // The decor view is the search root, which means the content view has to be set
        // beforehand.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAuditingActivity_ViewBinding(MyAuditingActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
        target.mFilterIV = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterIV'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // drawerLayout must be a DrawerLayout under R.id.drawer_layout; mListLV below is looked up
        // under R.id.listView, not an id named after the field.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mListLV = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListLV'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAuditingActivity target = this.target;
        // target is set to null before the fields are cleared, so this check catches any second
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mAppBarLayout = null;
        target.mSearchIV = null;
        target.mFilterIV = null;
        target.mTab = null;
        target.mViewPager = null;
        target.drawerLayout = null;
        target.mListLV = null;
    }
}
