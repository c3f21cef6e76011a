/*
 * Looks up the toggle and the photo row in FaceSettingActivity's view tree and assigns them to its
 * fields, failing with a message naming the field when a required view is missing. unbind clears
 * both fields and may run only once.
 */
package com.jd.mooqi.user.profile.face;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class FaceSettingActivity_ViewBinding implements Unbinder {
  private FaceSettingActivity target;

  @UiThread
  public FaceSettingActivity_ViewBinding(FaceSettingActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceSettingActivity_ViewBinding(FaceSettingActivity target, View source) {
    this.target = target;

    target.mSwitchButton = Utils.findRequiredViewAsType(source, R.id.toggle_switch, "field 'mSwitchButton'", ToggleButton.class);
    target.mTakePicLayout = Utils.findRequiredViewAsType(source, R.id.ll_face_layout, "field 'mTakePicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceSettingActivity target = this.target;
    // A second unbind throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchButton = null;
    target.mTakePicLayout = null;
  }
}
