/*
 * Callbacks ResetPswPresenter uses to report the password change and the login that follows it.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseView;

public interface ResetPswView extends BaseView {
    void onResetSuccess(String text);

    void onResetFailure(String errorMessage);

    void onLoginSuccess(AccountModel data);

    void onLoginFailure(String errorMessage);
}
