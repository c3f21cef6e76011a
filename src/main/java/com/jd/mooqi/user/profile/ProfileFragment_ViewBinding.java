/*
 * Butter Knife binding for ProfileFragment: the constructor looks up each of the nine views by id
 * in the source view and assigns it to the fragment's field, and unbind nulls those same fields
 * again.
 */
package com.jd.mooqi.user.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.mFaceView = Utils.findRequiredViewAsType(source, R.id.ci_face, "field 'mFaceView'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mMyBaby = Utils.findRequiredViewAsType(source, R.id.ll_my_baby, "field 'mMyBaby'", LinearLayout.class);
    target.mMyAppointment = Utils.findRequiredViewAsType(source, R.id.ll_my_appointment, "field 'mMyAppointment'", LinearLayout.class);
    target.mMyClub = Utils.findRequiredViewAsType(source, R.id.ll_my_club, "field 'mMyClub'", LinearLayout.class);
    target.mFaceSetting = Utils.findRequiredViewAsType(source, R.id.ll_face_setting, "field 'mFaceSetting'", LinearLayout.class);
    target.mAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'mAbout'", LinearLayout.class);
    target.mTvProfileClub = Utils.findRequiredViewAsType(source, R.id.tv_profile_club, "field 'mTvProfileClub'", TextView.class);
    target.mBtnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'mBtnLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // target doubles as a bound flag, so a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot. Nulling the fields below keeps the fragment
    // from holding views after they are released.
    this.target = null;

    target.mFaceView = null;
    target.mTvUserName = null;
    target.mMyBaby = null;
    target.mMyAppointment = null;
    target.mMyClub = null;
    target.mFaceSetting = null;
    target.mAbout = null;
    target.mTvProfileClub = null;
    target.mBtnLogout = null;
  }
}
