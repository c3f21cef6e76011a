/*
 * Finds AboutActivity's top image view and content text view by resource id under a root view and
 * stores them in the activity's fields. Binding happens in the constructor. unbind then nulls both
 * fields and drops the activity, and it may run only once.
 */
package com.jd.mooqi.user.profile.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds AboutActivity's image and text views and clears them again on unbind.
 */
public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mIvAboutTop = Utils.findRequiredViewAsType(source, R.id.iv_about_top, "field 'mIvAboutTop'", ImageView.class);
    target.mTvAboutContent = Utils.findRequiredViewAsType(source, R.id.tv_about_content, "field 'mTvAboutContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAboutTop = null;
    target.mTvAboutContent = null;
  }
}
