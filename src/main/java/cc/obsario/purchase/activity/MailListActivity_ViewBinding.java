/*
 * Binds MailListActivity's annotated view fields by id and sets them back to null on unbind. The
 * single-argument constructor uses the window's root view. The two-argument form accepts any root
 * and assigns each field in turn.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class MailListActivity_ViewBinding implements Unbinder {
    private MailListActivity target;

    @UiThread
    public MailListActivity_ViewBinding(MailListActivity target) {
        // The decor view is the window's root, so every view in the activity's layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailListActivity_ViewBinding(MailListActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view is of another
        // type; because fields are assigned in order, earlier ones may already be set when a later
        // one fails.
        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mReturnTV = Utils.findRequiredViewAsType(source, R.id.right, "field 'mReturnTV'", TextView.class);
        target.mEditTV = Utils.findRequiredViewAsType(source, R.id.left, "field 'mEditTV'", TextView.class);
        target.mDeleteAllTV = Utils.findRequiredViewAsType(source, R.id.delete_all, "field 'mDeleteAllTV'", Button.class);
        target.mSearchIV = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearchIV'", ImageView.class);
        target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailListActivity target = this.target;
        // A repeated unbind fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared.
        this.target = null;

        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.mReturnTV = null;
        target.mEditTV = null;
        target.mDeleteAllTV = null;
        target.mSearchIV = null;
        target.mTab = null;
        target.mViewPager = null;
    }
}
