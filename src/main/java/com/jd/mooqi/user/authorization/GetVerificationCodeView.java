/*
 * Callbacks through which the presenter reports sending a verification code (load) and checking
 * one.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseView;

public interface GetVerificationCodeView extends BaseView {
    void onLoadSuccess(CaptchaModel data);

    void onLoadFailure(String error);

    void onCheckCaptchaSuccess(CaptchaModel data);

    void onCheckCaptchaFailure(String error);
}
