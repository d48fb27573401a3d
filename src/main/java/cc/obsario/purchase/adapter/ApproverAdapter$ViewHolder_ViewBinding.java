/*
 * Connects an ApproverAdapter.ViewHolder to the views of one approver row. The constructor looks
 * up each view by id in the row and stores it in the holder's matching field, and unbind sets
 * those fields back to null. ButterKnife.bind finds this class by the holder's class name, so it
 * is built whenever an item holder binds.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class ApproverAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ApproverAdapter.ViewHolder target;

    @UiThread
    public ApproverAdapter$ViewHolder_ViewBinding(ApproverAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException naming the field if the id is not in the
        // row, so the layout must contain every id listed here.
        target.leftLine = Utils.findRequiredView(source, R.id.left_line, "field 'leftLine'");
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.rightLine = Utils.findRequiredView(source, R.id.right_line, "field 'rightLine'");
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApproverAdapter.ViewHolder target = this.target;
        // A second unbind throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftLine = null;
        target.head = null;
        target.rightLine = null;
        target.arrow = null;
        target.name = null;
    }
}
