/*
 * Callbacks RegisterPresenter uses to report registration and verification-code results to the
 * registration screen.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(AccountModel data);

    void onRegisterFailure(String errorMessage);

    void onGetSuccess(CaptchaModel captchaModel);

    void onGetFailure(String errorMessage);
}
