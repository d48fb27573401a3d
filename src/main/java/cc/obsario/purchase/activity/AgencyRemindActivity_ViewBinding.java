/*
 * Connects AgencyRemindActivity's view fields to its layout. The constructor looks up each view by
 * id in the source view and assigns it to the matching field; Utils.findRequiredViewAsType throws
 * if a view is missing or has the wrong type. unbind() drops the activity and nulls those fields
 * again.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AgencyRemindActivity_ViewBinding implements Unbinder {
    private AgencyRemindActivity target;

    @UiThread
    public AgencyRemindActivity_ViewBinding(AgencyRemindActivity target) {
        // With no source view given, lookups run against the window's decor view, so
        // setContentView must already have been called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgencyRemindActivity_ViewBinding(AgencyRemindActivity target, View source) {
        this.target = target;

        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
        // The filter control is bound as an ImageView, so the field must be declared with a
        // compatible type.
        target.mFilterTV = Utils.findRequiredViewAsType(source, R.id.filter, "field 'mFilterTV'", ImageView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyRemindActivity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.mToolbar = null;
        target.mSearchIV = null;
        target.mFilterTV = null;
        target.mList = null;
    }
}
