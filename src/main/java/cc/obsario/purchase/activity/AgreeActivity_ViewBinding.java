/*
 * Binds the annotated view fields of AgreeActivity to views found by id, and clears them again on
 * unbind, following the Butter Knife binding pattern. The one-argument constructor searches the
 * window's decor view. Each lookup needs the view to exist with the given type.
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
import cc.obsario.purchase.view.LinePathView;

public class AgreeActivity_ViewBinding implements Unbinder {
  private AgreeActivity target;

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target) {
    // Uses the whole window as the search root, so the views must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeActivity_ViewBinding(AgreeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in its message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", EditText.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'mSignature'", LinePathView.class);
    target.mBtnFeedback = Utils.findRequiredViewAsType(source, R.id.btn_feedback, "field 'mBtnFeedback'", Button.class);
    target.mImageSignture = Utils.findRequiredViewAsType(source, R.id.image_signture, "field 'mImageSignture'", ImageView.class);
    target.mEnlargeSignture = Utils.findRequiredViewAsType(source, R.id.enlarge_signture, "field 'mEnlargeSignture'", ImageView.class);
    target.mEraseSignture = Utils.findRequiredViewAsType(source, R.id.erase_signture, "field 'mEraseSignture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null stops the activity from holding its views after unbind.
    target.mBack = null;
    target.mTitle = null;
    target.mContent = null;
    target.mSignature = null;
    target.mBtnFeedback = null;
    target.mImageSignture = null;
    target.mEnlargeSignture = null;
    target.mEraseSignture = null;
  }
}
