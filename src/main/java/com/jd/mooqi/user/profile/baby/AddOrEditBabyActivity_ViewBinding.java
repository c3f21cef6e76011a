/*
 * Connects each view field of AddOrEditBabyActivity to its view in the layout and clears the
 * fields again on unbind. The one-argument constructor searches the activity's window decor view,
 * while the two-argument form takes any root view. Each lookup throws with the field's name if the
 * id is missing or the view has another type. unbind works once, and a second call throws.
 */
package com.jd.mooqi.user.profile.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;

public class AddOrEditBabyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AddOrEditBabyActivity target;

  @UiThread
  public AddOrEditBabyActivity_ViewBinding(AddOrEditBabyActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditBabyActivity_ViewBinding(AddOrEditBabyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error.
    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_baby_name_layout, "field 'mNameLayout'", LinearLayout.class);
    target.mSexLayout = Utils.findRequiredViewAsType(source, R.id.ll_baby_sex_layout, "field 'mSexLayout'", LinearLayout.class);
    target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.ll_baby_birthday_layout, "field 'mBirthdayLayout'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_baby_name, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_baby_sex, "field 'mTvSex'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_baby_birthday, "field 'mTvBirthday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditBabyActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mCustomToolbar = null;
    target.mNameLayout = null;
    target.mSexLayout = null;
    target.mBirthdayLayout = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mTvBirthday = null;
  }
}
