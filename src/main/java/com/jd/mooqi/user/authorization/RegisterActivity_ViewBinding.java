/*
 * Connects RegisterActivity's five EditText fields, the get-code text, the commit button and the
 * login text to its fields by id, and routes clicks on those last three to the activity's
 * onClick(View). The one-argument constructor searches the window's decor view. Each clickable
 * view is looked up once, cast to its field type and kept here so unbind() can remove its
 * listener. After unbind() every bound field is null, and calling it again throws.
 */
package com.jd.mooqi.user.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds RegisterActivity's views and sends clicks on commit, login and get code to onClick(View).
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewTvFindPwdGetVerificationCode;

  private View viewBtnRegisterCommit;

  private View viewTvRegisterLogin;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view contains the layout only after setContentView, so bind after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing or the view is not an EditText.
    target.mEtRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'mEtRegisterName'", EditText.class);
    target.mEtFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_phone, "field 'mEtFindPwdPhone'", EditText.class);
    target.mEtRegisterPsw = Utils.findRequiredViewAsType(source, R.id.et_register_psw, "field 'mEtRegisterPsw'", EditText.class);
    target.mEtRegisterRepeatPwd = Utils.findRequiredViewAsType(source, R.id.et_register_repeat_pwd, "field 'mEtRegisterRepeatPwd'", EditText.class);
    target.mEtFindPwdCode = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'mEtFindPwdCode'", EditText.class);
    // The same view becomes the field after the cast below and also receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_get_verification_code, "field 'mTvFindPwdGetVerificationCode' and method 'onClick'");
    target.mTvFindPwdGetVerificationCode = Utils.castView(view, R.id.tv_find_pwd_get_verification_code, "field 'mTvFindPwdGetVerificationCode'", TextView.class);
    viewTvFindPwdGetVerificationCode = view;
    // The debouncing listener drops clicks that come before it re-enables after the previous one,
    // so rapid taps on get-code call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_commit, "field 'mBtnRegisterCommit' and method 'onClick'");
    // castView throws if btn_register_commit is not a Button; the quoted text names the field in
    // the message.
    target.mBtnRegisterCommit = Utils.castView(view, R.id.btn_register_commit, "field 'mBtnRegisterCommit'", Button.class);
    viewBtnRegisterCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_login, "field 'mTvRegisterLogin' and method 'onClick'");
    target.mTvRegisterLogin = Utils.castView(view, R.id.tv_register_login, "field 'mTvRegisterLogin'", TextView.class);
    viewTvRegisterLogin = view;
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
    RegisterActivity target = this.target;
    // A second unbind() finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbind() gets null.
    target.mEtRegisterName = null;
    target.mEtFindPwdPhone = null;
    target.mEtRegisterPsw = null;
    target.mEtRegisterRepeatPwd = null;
    target.mEtFindPwdCode = null;
    target.mTvFindPwdGetVerificationCode = null;
    target.mBtnRegisterCommit = null;
    target.mTvRegisterLogin = null;

    // Each listener holds the activity, so it is detached before the saved view reference is
    // dropped.
    viewTvFindPwdGetVerificationCode.setOnClickListener(null);
    viewTvFindPwdGetVerificationCode = null;
    viewBtnRegisterCommit.setOnClickListener(null);
    viewBtnRegisterCommit = null;
    viewTvRegisterLogin.setOnClickListener(null);
    viewTvRegisterLogin = null;
  }
}
