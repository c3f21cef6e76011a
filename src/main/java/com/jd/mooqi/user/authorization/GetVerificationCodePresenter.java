/*
 * Sends the verification-code requests for GetVerificationCodeActivity and reports the results
 * through GetVerificationCodeView. Each method uses the token variant of the API call when the
 * session holds a token, and the plain variant otherwise. The call runs on the io scheduler and
 * its callback arrives on the main thread, so the view methods can update widgets directly.
 * Failures pass the exception's message, and successes pass only the inner data of the response.
 */
package com.jd.mooqi.user.authorization;

import android.text.TextUtils;
import android.util.Log;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetVerificationCodePresenter extends BasePresenter {

    /**
     * The view given at construction. Every callback goes to it.
     */
    private GetVerificationCodeView mGetVerificationCodeView;

    public GetVerificationCodePresenter(GetVerificationCodeView getVerificationCodeView) {
        mGetVerificationCodeView = getVerificationCodeView;
    }

    /**
     * type is the genType the activity chose. The request also carries the session account and
     * APIConfig.MECHANISM_ID.
     */
    public void getVerificationCode(String phone, int type) {
        // With no stored token, generateCaptcha is used. Any token selects
        // generateCaptchaWithToken with the same arguments.
        if (TextUtils.isEmpty(UserSession.getToken(""))) {
            RestClient.getApiService().generateCaptcha(UserSession.getAccount(), phone, APIConfig.MECHANISM_ID, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<CaptchaModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            // The activity re-enables its send button on this path.
                            mGetVerificationCodeView.onLoadFailure(e.message);
                        }

                        @Override
                        protected void onSuccess(BaseData<CaptchaModel> data) {
                            // Only the wrapped data is forwarded, so the view never sees the
                            // BaseData envelope.
                            mGetVerificationCodeView.onLoadSuccess(data.data);
                        }

                    });
        } else {
            RestClient.getApiService().generateCaptchaWithToken(UserSession.getAccount(), phone, APIConfig.MECHANISM_ID, type)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<CaptchaModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            mGetVerificationCodeView.onLoadFailure(e.message);
                        }

                        @Override
                        protected void onSuccess(BaseData<CaptchaModel> data) {
                            mGetVerificationCodeView.onLoadSuccess(data.data);
                        }

                    });
        }

    }

    /**
     * Uses the same token switch as getVerificationCode, but sends the phone and the typed code,
     * with no type or mechanism id.
     */
    public void checkCaptcha(String phone, String code) {

        // Logs only whether a token exists, never its value.
        Log.w("token", "token-->" + (TextUtils.isEmpty(UserSession.getToken("")) ? "empty" : "set"));

        if (TextUtils.isEmpty(UserSession.getToken(""))) {
            RestClient.getApiService().checkCaptcha(UserSession.getAccount(), phone, code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<CaptchaModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            mGetVerificationCodeView.onCheckCaptchaFailure(e.message);
                        }

                        @Override
                        protected void onSuccess(BaseData<CaptchaModel> data) {
                            mGetVerificationCodeView.onCheckCaptchaSuccess(data.data);
                        }

                    });
        } else {
            RestClient.getApiService().checkCaptchaWithToken(UserSession.getAccount(), phone, code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<CaptchaModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            // The activity only shows this message and stays open.
                            mGetVerificationCodeView.onCheckCaptchaFailure(e.message);
                        }

                        @Override
                        protected void onSuccess(BaseData<CaptchaModel> data) {
                            mGetVerificationCodeView.onCheckCaptchaSuccess(data.data);
                        }

                    });
        }

    }
}
