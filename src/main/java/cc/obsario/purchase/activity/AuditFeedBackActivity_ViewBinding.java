/*
 * Connects each view field of AuditFeedBackActivity to the view with the matching id in its
 * layout, and unbind clears them again. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set. findRequiredViewAsType throws an
 * exception naming the field when a view is missing or has another type, so layout mismatches show
 * at bind time.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.util.signature.views.SignaturePad;

public class AuditFeedBackActivity_ViewBinding implements Unbinder {
    private AuditFeedBackActivity target;

    @UiThread
    public AuditFeedBackActivity_ViewBinding(AuditFeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditFeedBackActivity_ViewBinding(AuditFeedBackActivity target, View source) {
        this.target = target;

        target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentEt'", EditText.class);
        target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", SignaturePad.class);
        target.submitTV = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'submitTV'", Button.class);
        target.mEnlargeSignture = Utils.findRequiredViewAsType(source, R.id.enlarge_signture, "field 'mEnlargeSignture'", ImageView.class);
        target.mEraseSignture = Utils.findRequiredViewAsType(source, R.id.erase_signture, "field 'mEraseSignture'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuditFeedBackActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mTitle = null;
        target.contentEt = null;
        target.mSignature = null;
        target.submitTV = null;
        target.mEnlargeSignture = null;
        target.mEraseSignture = null;
    }
}
