/*
 * Binds the five text views of an AgencyRemindAdapter.ViewHolder by id: title, type, content, name
 * and date. It throws if any of them is missing or has another type. unbind drops the target first
 * and then nulls each field, and calling it a second time throws. Only item holders are bound this
 * way; header and footer holders skip ButterKnife.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AgencyRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AgencyRemindAdapter.ViewHolder target;

    @UiThread
    public AgencyRemindAdapter$ViewHolder_ViewBinding(AgencyRemindAdapter.ViewHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgencyRemindAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.type = null;
        target.content = null;
        target.name = null;
        target.date = null;
    }
}
