/*
 * Butter Knife binding for CreateEmailActivity. The constructor finds each view in the source (by
 * default the window's decor view), assigns it to the activity's fields, and routes clicks on the
 * confirmed, add and attach views to the activity's onClick through debouncing listeners. unbind
 * clears those fields and listeners and may run only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.ContactsCompletionView;

public class CreateEmailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CreateEmailActivity target;

  /**
   * The three view fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296289;

  private View view2131296319;

  private View view2131296493;

  @UiThread
  public CreateEmailActivity_ViewBinding(CreateEmailActivity target) {
    // Uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateEmailActivity_ViewBinding(final CreateEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    // The confirmed view serves as both the mSendTV field and a click source, so it is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.confirmed, "field 'mSendTV' and method 'onClick'");
    target.mSendTV = Utils.castView(view, R.id.confirmed, "field 'mSendTV'", TextView.class);
    view2131296493 = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecipientEV = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'mRecipientEV'", ContactsCompletionView.class);
    target.mSubjectET = Utils.findRequiredViewAsType(source, R.id.subject, "field 'mSubjectET'", EditText.class);
    target.mContentET = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentET'", EditText.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mQuickList = Utils.findRequiredViewAsType(source, R.id.quick_search, "field 'mQuickList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attach, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateEmailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitleTV = null;
    target.mSendTV = null;
    target.mRecipientEV = null;
    target.mSubjectET = null;
    target.mContentET = null;
    target.mListRV = null;
    target.mQuickList = null;

    // Listeners are removed so the views no longer refer to the activity.
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
  }
}
