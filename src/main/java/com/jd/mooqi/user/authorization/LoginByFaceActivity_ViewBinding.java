/*
 * Finds the face-login screen's icon, name, login button and password link in a root view and
 * assigns them to the activity's fields. Clicks on the button and the link both go to the
 * activity's onClick through debouncing listeners. Those two views are kept so unbind can remove
 * their listeners. unbind also clears the fields, and a second call throws.
 */
package com.jd.mooqi.user.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.common.widget.CircleImageView;
import com.jd.mooqi.R;

public class LoginByFaceActivity_ViewBinding implements Unbinder {
  private LoginByFaceActivity target;

  private View view2131755203;

  private View view2131755204;

  @UiThread
  public LoginByFaceActivity_ViewBinding(LoginByFaceActivity target) {
    // The window's decor view serves as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginByFaceActivity_ViewBinding(final LoginByFaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type.
    target.mIvFaceIcon = Utils.findRequiredViewAsType(source, R.id.iv_face_icon, "field 'mIvFaceIcon'", CircleImageView.class);
    target.mTvFaceDetectName = Utils.findRequiredViewAsType(source, R.id.tv_face_detect_name, "field 'mTvFaceDetectName'", TextView.class);
    // Looking up and casting in two steps lets the same view get the field and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_face_login, "field 'mBtnFaceLogin' and method 'onClick'");
    target.mBtnFaceLogin = Utils.castView(view, R.id.btn_face_login, "field 'mBtnFaceLogin'", Button.class);
    view2131755203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_face_psw_login, "field 'mTvFacePswLogin' and method 'onClick'");
    target.mTvFacePswLogin = Utils.castView(view, R.id.tv_face_psw_login, "field 'mTvFacePswLogin'", TextView.class);
    view2131755204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginByFaceActivity target = this.target;
    // target is cleared just below, so this guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFaceIcon = null;
    target.mTvFaceDetectName = null;
    target.mBtnFaceLogin = null;
    target.mTvFacePswLogin = null;

    // Removing the listeners drops their references to the activity.
    view2131755203.setOnClickListener(null);
    view2131755203 = null;
    view2131755204.setOnClickListener(null);
    view2131755204 = null;
  }
}
