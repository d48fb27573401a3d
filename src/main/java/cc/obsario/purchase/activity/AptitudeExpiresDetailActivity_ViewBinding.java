/*
 * Assigns AptitudeExpiresDetailActivity's five bound view fields from views looked up by ID and
 * nulls them on unbind. The single-argument constructor uses the activity window's decor view as
 * the search root; each lookup fails if its view is missing or not of the declared type.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class AptitudeExpiresDetailActivity_ViewBinding implements Unbinder {
    private AptitudeExpiresDetailActivity target;

    @UiThread
    public AptitudeExpiresDetailActivity_ViewBinding(AptitudeExpiresDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AptitudeExpiresDetailActivity_ViewBinding(AptitudeExpiresDetailActivity target, View source) {
        this.target = target;

        target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
        target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
        target.mNameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTV'", TextView.class);
        target.mDateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateTV'", TextView.class);
        // The picture ID must resolve to a Fresco SimpleDraweeView, since the activity loads the
        // qualification image URL straight into it.
        target.mPictureSDV = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPictureSDV'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AptitudeExpiresDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any repeat unbind throw through the check above
        // rather than silently clearing twice.
        this.target = null;

        target.mBackIBtn = null;
        target.mTitleTV = null;
        target.mNameTV = null;
        target.mDateTV = null;
        target.mPictureSDV = null;
    }
}
