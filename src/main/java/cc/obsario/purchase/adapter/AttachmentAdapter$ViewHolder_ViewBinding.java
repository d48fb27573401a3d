/*
 * Connects an AttachmentAdapter.ViewHolder to the views of one attachment row: the constructor
 * stores each view found by id in the holder, and unbind nulls them. ButterKnife.bind reaches this
 * class from the holder's constructor for item rows.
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
import cc.obsario.purchase.view.DownloadPercentView;

public class AttachmentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AttachmentAdapter.ViewHolder target;

    @UiThread
    public AttachmentAdapter$ViewHolder_ViewBinding(AttachmentAdapter.ViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.size = Utils.findRequiredViewAsType(source, R.id.size, "field 'size'", TextView.class);
        // The view under down_view must be a DownloadPercentView; findRequiredViewAsType throws if
        // it is missing or of another type.
        target.mDown = Utils.findRequiredViewAsType(source, R.id.down_view, "field 'mDown'", DownloadPercentView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AttachmentAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since target is cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.size = null;
        target.mDown = null;
        target.arrow = null;
        target.divider = null;
    }
}
