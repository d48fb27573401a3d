/*
 * Looks up the nine views that PreTrialDetailActivity marks with @BindView, stores them in its
 * fields, and clears them again on unbind. The one-argument constructor searches from the
 * activity's window decor view, while the two-argument form takes any root view. Each lookup goes
 * through Utils.findRequiredViewAsType, which throws if the id is absent or the view has another
 * type. The description string names the field in that error.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.MyTextView;

public class PreTrialDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private PreTrialDetailActivity target;

  @UiThread
  public PreTrialDetailActivity_ViewBinding(PreTrialDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreTrialDetailActivity_ViewBinding(PreTrialDetailActivity target, View source) {
    this.target = target;

    // Lookups run in field order, so the first missing view stops binding and the later fields
    // stay unset.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoticeNameTV = Utils.findRequiredViewAsType(source, R.id.notice_name, "field 'mNoticeNameTV'", TextView.class);
    target.mTenderCompanyTV = Utils.findRequiredViewAsType(source, R.id.tender_company, "field 'mTenderCompanyTV'", TextView.class);
    target.mIsPassTV = Utils.findRequiredViewAsType(source, R.id.is_pass, "field 'mIsPassTV'", TextView.class);
    target.mEnrollInfoTV = Utils.findRequiredViewAsType(source, R.id.enroll_info, "field 'mEnrollInfoTV'", TextView.class);
    target.mResultDescTV = Utils.findRequiredViewAsType(source, R.id.result_desc, "field 'mResultDescTV'", MyTextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
    target.mPreTrialBtn = Utils.findRequiredViewAsType(source, R.id.pre_trial, "field 'mPreTrialBtn'", Button.class);
    target.mPassIV = Utils.findRequiredViewAsType(source, R.id.pass_logo, "field 'mPassIV'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreTrialDetailActivity target = this.target;
    // A second unbind call fails here instead of quietly nulling the fields of an activity that
    // was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNoticeNameTV = null;
    target.mTenderCompanyTV = null;
    target.mIsPassTV = null;
    target.mEnrollInfoTV = null;
    target.mResultDescTV = null;
    target.mListRV = null;
    target.mPreTrialBtn = null;
    target.mPassIV = null;
  }
}
