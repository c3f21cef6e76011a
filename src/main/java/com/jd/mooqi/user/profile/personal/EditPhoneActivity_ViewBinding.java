/*
 * Finds EditPhoneActivity's toolbar and phone input by resource id under a root view and stores
 * them in the activity's fields. unbind nulls both fields and releases the activity. A second call
 * throws.
 */
package com.jd.mooqi.user.profile.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;

/**
 * Binds EditPhoneActivity's toolbar and phone field and clears them again on unbind.
 */
public class EditPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value marks the bindings as already cleared.
   */
  private EditPhoneActivity target;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // Root is the decor view, so this constructor requires the activity's content view to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target, View source) {
    this.target = target;

    target.customToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'customToolbar'", CustomToolbar.class);
    // Throws IllegalStateException naming 'mPhone' when the id is absent or the view is not an
    // EditText.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPhoneActivity target = this.target;
    // Throws on a repeated unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customToolbar = null;
    target.mPhone = null;
  }
}
