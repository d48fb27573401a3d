/*
 * Finds twenty-three views in a layout and stores each one in a field of
 * ParityTurnEnquiryActivity, then clears those fields on unbind. A constructor does every lookup
 * once, up front, and unbind undoes them. The saved target is the only state: it is set by the
 * constructor and nulled by unbind, so unbind runs once per binding.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class ParityTurnEnquiryActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value marks the binding as already cleared.
   */
  private ParityTurnEnquiryActivity target;

  @UiThread
  public ParityTurnEnquiryActivity_ViewBinding(ParityTurnEnquiryActivity target) {
    // Searches the whole activity window from its decor view. This only works after the activity
    // has set its content view; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParityTurnEnquiryActivity_ViewBinding(ParityTurnEnquiryActivity target, View source) {
    // Sets the target before any lookup, so a later unbind knows which activity to clear.
    this.target = target;

    // If the id is missing from source, or the view there is not of the given class, this call
    // throws. The quoted field name appears in that error message.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageButton.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mConfirmed = Utils.findRequiredViewAsType(source, R.id.confirmed, "field 'mConfirmed'", TextView.class);
    target.mStamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'mStamp'", ImageView.class);
    target.mFileNumber = Utils.findRequiredViewAsType(source, R.id.file_number, "field 'mFileNumber'", PercentTextView.class);
    target.mFileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileName'", PercentTextView.class);
    target.mTurn = Utils.findRequiredViewAsType(source, R.id.turn, "field 'mTurn'", PercentTextView.class);
    target.mTurnEnquiryReason = Utils.findRequiredViewAsType(source, R.id.turn_Enquiry_reason, "field 'mTurnEnquiryReason'", TextView.class);
    // The lookup uses the generic R.id.list id, not an id named after the field. Changing that
    // layout id means changing this line.
    target.mAttachRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mAttachRV'", RecyclerView.class);
    target.mEnquiryBook = Utils.findRequiredViewAsType(source, R.id.enquiry_book, "field 'mEnquiryBook'", PercentTextView.class);
    target.mSourceFindingPlan = Utils.findRequiredViewAsType(source, R.id.source_finding_plan, "field 'mSourceFindingPlan'", PercentTextView.class);
    target.mSalesman = Utils.findRequiredViewAsType(source, R.id.salesman, "field 'mSalesman'", PercentTextView.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.mPurchaseRequest = Utils.findRequiredViewAsType(source, R.id.purchase_request, "field 'mPurchaseRequest'", TextView.class);
    target.mAuditProcess = Utils.findRequiredViewAsType(source, R.id.audit_process, "field 'mAuditProcess'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", TextView.class);
    target.mListAttachment = Utils.findRequiredViewAsType(source, R.id.list_attachment, "field 'mListAttachment'", RecyclerView.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.refuse, "field 'mRefuse'", TextView.class);
    target.mPass = Utils.findRequiredViewAsType(source, R.id.pass, "field 'mPass'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'mFooter'", LinearLayout.class);
    target.mAttachmentInfo = Utils.findRequiredViewAsType(source, R.id.attachment_info, "field 'mAttachmentInfo'", TextView.class);
    target.mAttachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'mAttachment'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this version so the shared fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, so the field can be nulled before the views are
    // released.
    ParityTurnEnquiryActivity target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds no view references. Any code in the activity that reads
    // these fields gets null.
    target.mBack = null;
    target.mTitle = null;
    target.mConfirmed = null;
    target.mStamp = null;
    target.mFileNumber = null;
    target.mFileName = null;
    target.mTurn = null;
    target.mTurnEnquiryReason = null;
    target.mAttachRV = null;
    target.mEnquiryBook = null;
    target.mSourceFindingPlan = null;
    target.mSalesman = null;
    target.mViewpager = null;
    target.mFrameLayout = null;
    target.mPurchaseRequest = null;
    target.mAuditProcess = null;
    target.mRemark = null;
    target.mListAttachment = null;
    target.mRefuse = null;
    target.mPass = null;
    target.mFooter = null;
    target.mAttachmentInfo = null;
    // Clears the last bound field, which completes the reverse of the constructor.
    target.mAttachment = null;
  }
}
