/*
 * Connects ResetPswActivity's annotated fields to the views in its layout and routes clicks on the
 * commit button to onClick; unbind reverses this.
 */
package com.jd.mooqi.user.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  private View mBtnResetCommitView;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the
    // message names the field.
    target.mEtRestPwd = Utils.findRequiredViewAsType(source, R.id.et_rest_pwd, "field 'mEtRestPwd'", EditText.class);
    target.mEtRestRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_rest_repeat_pwd, "field 'mEtRestRepeatPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_reset_commit, "field 'mBtnResetCommit' and method 'onClick'");
    target.mBtnResetCommit = Utils.castView(view, R.id.btn_reset_commit, "field 'mBtnResetCommit'", Button.class);
    mBtnResetCommitView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPswActivity target = this.target;
    // A second unbind throws. Fields are nulled and the listener removed so the views no longer
    // reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtRestPwd = null;
    target.mEtRestRepeatPwd = null;
    target.mBtnResetCommit = null;

    mBtnResetCommitView.setOnClickListener(null);
    mBtnResetCommitView = null;
  }
}
