/*
 * Looks up the activity's four views in a root view, stores them in its fields, and sends clicks
 * on the send-code text and the Next button to its onClick. The two clickable views are kept so
 * unbind can detach their listeners. unbind also clears the activity's fields and can run only
 * once.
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

public class GetVerificationCodeActivity_ViewBinding implements Unbinder {
  private GetVerificationCodeActivity target;

  private View view2131755312;

  private View view2131755192;

  @UiThread
  public GetVerificationCodeActivity_ViewBinding(GetVerificationCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetVerificationCodeActivity_ViewBinding(final GetVerificationCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.mEtFindPwdPhone = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_phone, "field 'mEtFindPwdPhone'", EditText.class);
    // findRequiredView and castView are split so one view can receive both the field assignment
    // and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_find_pwd_get_verification_code, "field 'mTvFindPwdGetVerificationCode' and method 'onClick'");
    target.mTvFindPwdGetVerificationCode = Utils.castView(view, R.id.tv_find_pwd_get_verification_code, "field 'mTvFindPwdGetVerificationCode'", TextView.class);
    view2131755312 = view;
    // A debouncing listener ignores rapid repeat clicks before passing the click to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtFindPwdCode = Utils.findRequiredViewAsType(source, R.id.et_find_pwd_code, "field 'mEtFindPwdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_find_pwd_next, "field 'mBtnFindPwdNext' and method 'onClick'");
    target.mBtnFindPwdNext = Utils.castView(view, R.id.btn_find_pwd_next, "field 'mBtnFindPwdNext'", Button.class);
    view2131755192 = view;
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
    GetVerificationCodeActivity target = this.target;
    // target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtFindPwdPhone = null;
    target.mTvFindPwdGetVerificationCode = null;
    target.mEtFindPwdCode = null;
    target.mBtnFindPwdNext = null;

    // The listeners are removed so the views no longer reference the activity through them.
    view2131755312.setOnClickListener(null);
    view2131755312 = null;
    view2131755192.setOnClickListener(null);
    view2131755192 = null;
  }
}
