/*
 * Looks up FileSelectActivity's count button, content text, toolbar, scan text and pager by id and
 * stores them in its fields; unbind nulls them again and may be called only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class FileSelectActivity_ViewBinding implements Unbinder {
  private FileSelectActivity target;

  @UiThread
  public FileSelectActivity_ViewBinding(FileSelectActivity target) {
    // The decor view is the search root, so binding has to follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileSelectActivity_ViewBinding(FileSelectActivity target, View source) {
    this.target = target;

    // numberBtn must be a Button under R.id.number; a missing or differently typed view makes
    // construction fail with 'field numberBtn' in the message.
    target.numberBtn = Utils.findRequiredViewAsType(source, R.id.number, "field 'numberBtn'", Button.class);
    target.contentTV = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentTV'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.scanTV = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scanTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberBtn = null;
    target.contentTV = null;
    target.mToolbar = null;
    target.scanTV = null;
    target.mViewPager = null;
  }
}
