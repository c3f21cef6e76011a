/*
 * Finds PhoneVerifyActivity's modify-phone text view and next button by resource id, and writes
 * them into the activity's fields. unbind nulls both fields and releases the activity. Calling
 * unbind twice throws.
 */
package com.jd.mooqi.user.profile.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds PhoneVerifyActivity's two views and clears them again on unbind.
 */
public class PhoneVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor. unbind nulls it, which marks the bindings cleared.
   */
  private PhoneVerifyActivity target;

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneVerifyActivity_ViewBinding(PhoneVerifyActivity target, View source) {
    this.target = target;

    target.mModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'mModifyPhone'", TextView.class);
    // Throws IllegalStateException naming 'mNext' if the id is missing under source or the view is
    // not a Button.
    target.mNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneVerifyActivity target = this.target;
    // Refuses a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModifyPhone = null;
    target.mNext = null;
  }
}
