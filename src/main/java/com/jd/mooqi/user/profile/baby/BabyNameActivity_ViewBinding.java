/*
 * Binds the toolbar and name-field fields of BabyNameActivity to their views and clears them on
 * unbind. A lookup throws with the field's name when an id is missing or the view has another
 * type. Calling unbind a second time throws.
 */
package com.jd.mooqi.user.profile.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;

public class BabyNameActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so that a repeated call is caught.
   */
  private BabyNameActivity target;

  @UiThread
  public BabyNameActivity_ViewBinding(BabyNameActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyNameActivity_ViewBinding(BabyNameActivity target, View source) {
    this.target = target;

    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.mEtBabyName = Utils.findRequiredViewAsType(source, R.id.et_baby_name, "field 'mEtBabyName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyNameActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolbar = null;
    target.mEtBabyName = null;
  }
}
