/*
 * Finds PersonalActivity's avatar image, three row layouts and two text views by resource id and
 * assigns them to the activity's fields. The activity then uses these fields directly. unbind
 * nulls all six fields and forgets the activity, and it may run only once.
 */
package com.jd.mooqi.user.profile.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds PersonalActivity's avatar, name and phone views and clears them again on unbind.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings are
   * cleared.
   */
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming its field if the id is missing
    // under source or the view has the wrong type. The whole layout must therefore contain all six
    // ids.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.ll_avatar_layout, "field 'mAvatarLayout'", LinearLayout.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mUserName'", TextView.class);
    target.mUserNameLayout = Utils.findRequiredViewAsType(source, R.id.ll_username_layout, "field 'mUserNameLayout'", LinearLayout.class);
    target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the old views.
    target.mAvatar = null;
    target.mAvatarLayout = null;
    target.mUserName = null;
    target.mUserNameLayout = null;
    target.mPhoneLayout = null;
    target.mPhone = null;
  }
}
