/*
 * Generated view binding that looks up the header layout and count title of AuditSearchActivity in
 * the given view and clears them again on unbind, after which the base binding handles the
 * inherited views.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class AuditSearchActivity_ViewBinding extends CommonSearchActivity_ViewBinding {
	private AuditSearchActivity target;

	@UiThread
	public AuditSearchActivity_ViewBinding(AuditSearchActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuditSearchActivity_ViewBinding(AuditSearchActivity target, View source) {
		super(target, source);
		this.target = target;

		target.mTopLL = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'mTopLL'", LinearLayout.class);
		target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
	}

	@Override
	public void unbind() {
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		AuditSearchActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.mTopLL = null;
		target.mTitleTV = null;

		super.unbind();
	}
}
