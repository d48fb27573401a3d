/*
 * Binds the row views of ArrivedGoodsInnerAdapter.ViewHolder: the constructor finds each view by
 * id in the row and stores it in the holder's matching field, and unbind clears those fields
 * again. findRequiredViewAsType throws when an id is missing or its view has another type, so the
 * row layout must contain all sixteen ids with these types. The holder calls ButterKnife.bind only
 * for content rows, so header and footer rows never reach this class.
 */
package cc.obsario.purchase.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.CustomEditText;
import cc.obsario.purchase.view.PercentTextView;

public class ArrivedGoodsInnerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; set to null by unbind.
   */
  private ArrivedGoodsInnerAdapter.ViewHolder target;

  @UiThread
  public ArrivedGoodsInnerAdapter$ViewHolder_ViewBinding(ArrivedGoodsInnerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PercentTextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", PercentTextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", PercentTextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", PercentTextView.class);
    // The confirm quantity is looked up as the app's CustomEditText wrapper rather than a plain
    // EditText.
    target.confirmNum = Utils.findRequiredViewAsType(source, R.id.confirm_num, "field 'confirmNum'", CustomEditText.class);
    target.numLayout = Utils.findRequiredViewAsType(source, R.id.num_layout, "field 'numLayout'", LinearLayout.class);
    target.remarkLabel = Utils.findRequiredViewAsType(source, R.id.remark_label, "field 'remarkLabel'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.attachLabel = Utils.findRequiredViewAsType(source, R.id.attach_label, "field 'attachLabel'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.stamp = Utils.findRequiredViewAsType(source, R.id.stamp, "field 'stamp'", ImageView.class);
    target.markLayout = Utils.findRequiredViewAsType(source, R.id.mark_layout, "field 'markLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArrivedGoodsInnerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the holder from keeping the row's views alive after unbinding.
    target.name = null;
    target.expand = null;
    target.topLayout = null;
    target.code = null;
    target.model = null;
    target.date = null;
    target.contentLayout = null;
    target.num = null;
    target.confirmNum = null;
    target.numLayout = null;
    target.remarkLabel = null;
    target.remark = null;
    target.attachLabel = null;
    target.list = null;
    target.stamp = null;
    target.markLayout = null;
  }
}
