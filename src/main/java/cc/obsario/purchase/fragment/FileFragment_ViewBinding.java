/*
 * Binds the recycler view and the empty layout of a FileFragment's layout to its listRV and
 * emptyRV fields, which setData switches between, and clears both fields again on unbind.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class FileFragment_ViewBinding implements Unbinder {
    private FileFragment target;

    @UiThread
    public FileFragment_ViewBinding(FileFragment target, View source) {
        this.target = target;

        target.listRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'listRV'", RecyclerView.class);
        target.emptyRV = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyRV'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listRV = null;
        target.emptyRV = null;
    }
}
