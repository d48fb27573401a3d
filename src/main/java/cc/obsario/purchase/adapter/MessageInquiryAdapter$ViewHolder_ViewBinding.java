/*
 * Attaches the four views of one inquiry row to a MessageInquiryAdapter.ViewHolder, and detaches
 * them again later. The constructor looks up each view in the row by id and stores it in the
 * holder. unbind clears the holder's fields and may be called only once for each binding.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class MessageInquiryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageInquiryAdapter.ViewHolder target;

  @UiThread
  public MessageInquiryAdapter$ViewHolder_ViewBinding(MessageInquiryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The R.id.title view fills mInquiryNumber. If the view is missing or is not a TextView, the
    // lookup throws an exception that names the field.
    target.mInquiryNumber = Utils.findRequiredViewAsType(source, R.id.title, "field 'mInquiryNumber'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'mPicture'", SimpleDraweeView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInquiryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInquiryNumber = null;
    target.mDate = null;
    target.mPicture = null;
    target.mContent = null;
  }
}
