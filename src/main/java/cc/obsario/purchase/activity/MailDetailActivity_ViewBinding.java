/*
 * Binds MailDetailActivity's annotated view fields to views found by id and sets them back to null
 * on unbind. The single-argument constructor searches the activity's whole window. The
 * two-argument one searches any given root view and assigns each field in turn.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CharAvatarView;

public class MailDetailActivity_ViewBinding implements Unbinder {
    private MailDetailActivity target;

    @UiThread
    public MailDetailActivity_ViewBinding(MailDetailActivity target) {
        // The decor view is the window's root, so every view in the activity's layout is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MailDetailActivity_ViewBinding(MailDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing or the view
        // has another type, so binding stops at the first failed field.
        target.mMailRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mMailRV'", RecyclerView.class);
        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mDeleteIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mDeleteIV'", ImageView.class);
        target.mReplayTV = Utils.findRequiredViewAsType(source, R.id.reply, "field 'mReplayTV'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", CharAvatarView.class);
        target.mailName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mailName'", TextView.class);
        target.notify = Utils.findRequiredViewAsType(source, R.id.notify, "field 'notify'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // Field mailTile is bound to the view with id mail_name.
        target.mailTile = Utils.findRequiredViewAsType(source, R.id.mail_name, "field 'mailTile'", TextView.class);
        target.mailContent = Utils.findRequiredViewAsType(source, R.id.mail_content, "field 'mailContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MailDetailActivity target = this.target;
        // A second unbind fails here rather than silently nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so an object that has been unbound
        // holds no reference to the activity.
        this.target = null;

        target.mMailRV = null;
        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.mDeleteIV = null;
        target.mReplayTV = null;
        target.icon = null;
        target.mailName = null;
        target.notify = null;
        target.time = null;
        target.mailTile = null;
        target.mailContent = null;
    }
}
