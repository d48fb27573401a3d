/*
 * Connects ReplyEmailActivity's view fields to its layout and sends clicks on the back, send and
 * attach views to the activity's onClick. Each clickable view is looked up, cast into its activity
 * field and also kept in a field here, so unbind can remove its listener later. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeat taps before they reach onClick. unbind nulls
 * every activity field, detaches the three listeners and works only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.ContactsCompletionView;

public class ReplyEmailActivity_ViewBinding implements Unbinder {
  private ReplyEmailActivity target;

  /**
   * These clickable views are held only so unbind can clear their listeners. All three are null
   * after unbind.
   */
  private View view2131296339;

  private View view2131296493;

  private View view2131296319;

  @UiThread
  public ReplyEmailActivity_ViewBinding(ReplyEmailActivity target) {
    // With no source view given, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyEmailActivity_ViewBinding(final ReplyEmailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so the same View can both fill the field and receive a
    // listener. A missing id or a wrong type throws with the quoted field text.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131296339 = view;
    // All three listeners call the same onClick, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirmed, "field 'mReplyTV' and method 'onClick'");
    target.mReplyTV = Utils.castView(view, R.id.confirmed, "field 'mReplyTV'", TextView.class);
    view2131296493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recipient = Utils.findRequiredViewAsType(source, R.id.recipient, "field 'recipient'", ContactsCompletionView.class);
    target.subjectET = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subjectET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.attach, "field 'attachIV' and method 'onClick'");
    target.attachIV = Utils.castView(view, R.id.attach, "field 'attachIV'", ImageView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'contentET'", EditText.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.historyDescTV = Utils.findRequiredViewAsType(source, R.id.history_desc, "field 'historyDescTV'", TextView.class);
    target.senderTV = Utils.findRequiredViewAsType(source, R.id.sender, "field 'senderTV'", TextView.class);
    target.receiverTV = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiverTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    target.attachDescTV = Utils.findRequiredViewAsType(source, R.id.attach_desc, "field 'attachDescTV'", TextView.class);
    target.historyContentTV = Utils.findRequiredViewAsType(source, R.id.history_content, "field 'historyContentTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyEmailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mTitleTV = null;
    target.mReplyTV = null;
    target.recipient = null;
    target.subjectET = null;
    target.attachIV = null;
    target.contentET = null;
    target.mListRV = null;
    target.historyDescTV = null;
    target.senderTV = null;
    target.receiverTV = null;
    target.dateTV = null;
    target.attachDescTV = null;
    target.historyContentTV = null;

    // Listeners are removed after the activity fields are nulled. That still works because this
    // object holds its own references to the three views.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
