/*
 * Binds QuotationAdapter.ViewHolder's eleven fields by view id when constructed. These are the
 * header and content layouts, the name and money text, the CustomTextView detail fields, the price
 * CustomEditText and the remark MyEditText. Each lookup throws if its view is missing or is not of
 * the declared type. unbind nulls every field and may run only once.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.CustomTextView;
import cc.obsario.purchase.view.MyEditText;

public class QuotationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuotationAdapter.ViewHolder target;

  @UiThread
  public QuotationAdapter$ViewHolder_ViewBinding(QuotationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", LinearLayout.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", CustomTextView.class);
    target.mSpec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'mSpec'", CustomTextView.class);
    // The field mNumber is bound to R.id.amount, while the money total has its own view,
    // R.id.money.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.amount, "field 'mNumber'", CustomTextView.class);
    target.mNeedDate = Utils.findRequiredViewAsType(source, R.id.need_date, "field 'mNeedDate'", CustomTextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.unit_price, "field 'mPrice'", CustomEditText.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", CustomTextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", MyEditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuotationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.mHeader = null;
    target.mName = null;
    target.mContent = null;
    target.mCode = null;
    target.mSpec = null;
    target.mNumber = null;
    target.mNeedDate = null;
    target.mPrice = null;
    target.mDate = null;
    target.mRemark = null;
    target.mMoney = null;
  }
}
