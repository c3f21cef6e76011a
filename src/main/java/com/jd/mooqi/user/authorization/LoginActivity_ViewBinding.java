/*
 * Connects LoginActivity's logo, phone and password inputs, toolbar and three clickable views to
 * its fields by id, and routes clicks on the login button, register text and find-password text to
 * the activity's onClick(View). Each clickable view is found once, cast to its field type, and
 * also kept here so unbind() can remove its listener. After unbind() every bound field is null and
 * a second call throws.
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

import com.jd.common.widget.CircleImageView;
import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;

/**
 * Binds LoginActivity's views and sends clicks on login, register and find password to onClick(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewBtnLoginLogin;

  private View viewTvLoginRegister;

  private View viewTvLoginFindPwd;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searching the decor view only works once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Typed as CircleImageView, so the logo in the layout must be that widget or the lookup
    // throws.
    target.mIvLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'mIvLoginLogo'", CircleImageView.class);
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    // One lookup serves both the field, after the cast below, and the click target.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'mBtnLoginLogin' and method 'onClick'");
    // castView throws if the view is not a Button; the quoted text names the field in that
    // message.
    target.mBtnLoginLogin = Utils.castView(view, R.id.btn_login_login, "field 'mBtnLoginLogin'", Button.class);
    viewBtnLoginLogin = view;
    // The debouncing listener ignores clicks arriving before it re-enables after the previous one,
    // so a double tap on login calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this onClick, which must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    target.mToolbarLogin = Utils.findRequiredViewAsType(source, R.id.toolbar_login, "field 'mToolbarLogin'", CustomToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'mTvLoginRegister' and method 'onClick'");
    target.mTvLoginRegister = Utils.castView(view, R.id.tv_login_register, "field 'mTvLoginRegister'", TextView.class);
    viewTvLoginRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_find_pwd, "field 'mTvLoginFindPwd' and method 'onClick'");
    target.mTvLoginFindPwd = Utils.castView(view, R.id.tv_login_find_pwd, "field 'mTvLoginFindPwd'", TextView.class);
    viewTvLoginFindPwd = view;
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
    LoginActivity target = this.target;
    // target is nulled on the first unbind(), so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLoginLogo = null;
    target.mEtLoginPhone = null;
    target.mEtLoginPwd = null;
    target.mBtnLoginLogin = null;
    target.mToolbarLogin = null;
    target.mTvLoginRegister = null;
    target.mTvLoginFindPwd = null;

    // Listeners are removed before dropping the views, since each anonymous listener holds the
    // activity.
    viewBtnLoginLogin.setOnClickListener(null);
    viewBtnLoginLogin = null;
    viewTvLoginRegister.setOnClickListener(null);
    viewTvLoginRegister = null;
    viewTvLoginFindPwd.setOnClickListener(null);
    viewTvLoginFindPwd = null;
  }
}
