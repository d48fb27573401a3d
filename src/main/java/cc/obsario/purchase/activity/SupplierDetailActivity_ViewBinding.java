/*
 * Binds the fifteen views of SupplierDetailActivity's screen: toolbar, app bar, tab strip and
 * pager, the back button and title, the avatar, the name, contact and phone texts, the modify
 * icon, and four contact actions. The constructor binds every field in one pass, and unbind nulls
 * the same fields. Any missing or mistyped view makes construction throw before the remaining
 * fields are set.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  private SupplierDetailActivity target;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // The decor view is the root searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackIBtn = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBackIBtn'", ImageButton.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The title field reads R.id.title_text, not R.id.title as in the other screens.
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTV'", TextView.class);
    // mAvatarSDV only needs an ImageView under R.id.avatar; a subclass is accepted as well.
    target.mAvatarSDV = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarSDV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTV'", TextView.class);
    target.contactsTV = Utils.findRequiredViewAsType(source, R.id.contacts, "field 'contactsTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneTV'", TextView.class);
    // modifyTV is looked up as an ImageView, so the view under R.id.modify must be an ImageView or
    // a subclass.
    target.modifyTV = Utils.findRequiredViewAsType(source, R.id.modify, "field 'modifyTV'", ImageView.class);
    // The four contact actions from chat to quick_voice are looked up as TextView, so each of
    // those layout views must be a TextView or a subclass, or binding throws with that field's
    // name.
    target.mChatIV = Utils.findRequiredViewAsType(source, R.id.chat, "field 'mChatIV'", TextView.class);
    target.mVideoIV = Utils.findRequiredViewAsType(source, R.id.video, "field 'mVideoIV'", TextView.class);
    target.mVoiceIV = Utils.findRequiredViewAsType(source, R.id.voice, "field 'mVoiceIV'", TextView.class);
    target.mQuickVoiceIV = Utils.findRequiredViewAsType(source, R.id.quick_voice, "field 'mQuickVoiceIV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailActivity target = this.target;
    // After the first unbind target is null, so a second call throws rather than clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mBackIBtn = null;
    target.mAppBarLayout = null;
    target.mTitleTV = null;
    target.mAvatarSDV = null;
    target.nameTV = null;
    target.contactsTV = null;
    target.phoneTV = null;
    target.modifyTV = null;
    target.mChatIV = null;
    target.mVideoIV = null;
    target.mVoiceIV = null;
    target.mQuickVoiceIV = null;
  }
}
