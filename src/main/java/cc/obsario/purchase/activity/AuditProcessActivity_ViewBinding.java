/*
 * Connects the list, empty view, back button and title fields of AuditProcessActivity to the views
 * with matching ids. When no root is given it searches the window's decor view. A missing or
 * wrongly typed view throws an exception naming the field. unbind sets the same four fields back
 * to null.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AuditProcessActivity_ViewBinding implements Unbinder {
    private AuditProcessActivity target;

    @UiThread
    public AuditProcessActivity_ViewBinding(AuditProcessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditProcessActivity_ViewBinding(AuditProcessActivity target, View source) {
        this.target = target;

        target.mAuditProcessLV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAuditProcessLV'", ListView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
        target.backIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'backIBtn'", ImageButton.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditProcessActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuditProcessLV = null;
        target.mEmptyView = null;
        target.backIBtn = null;
        target.titleTV = null;
    }
}
