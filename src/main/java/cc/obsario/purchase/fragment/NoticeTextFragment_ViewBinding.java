/*
 * Binds and releases the four views of NoticeTextFragment. The constructor finds the notice, end
 * date, remark and list views by id in the inflated source and assigns them to the fragment's
 * fields, each checked against its expected class.
 */
package cc.obsario.purchase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.PercentTextView;

public class NoticeTextFragment_ViewBinding implements Unbinder {
  private NoticeTextFragment target;

  @UiThread
  public NoticeTextFragment_ViewBinding(NoticeTextFragment target, View source) {
    this.target = target;

    target.noticeTV = Utils.findRequiredViewAsType(source, R.id.notice, "field 'noticeTV'", TextView.class);
    target.endDateTV = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDateTV'", PercentTextView.class);
    target.remarkTV = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkTV'", TextView.class);
    target.mListRV = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeTextFragment target = this.target;
    // The first unbind sets target to null, so a second call throws IllegalStateException and the
    // fragment's fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTV = null;
    target.endDateTV = null;
    target.remarkTV = null;
    target.mListRV = null;
  }
}
