/*
 * Issues the two registration requests, account creation and SMS code generation, and forwards
 * each outcome to RegisterView. Both run on the IO scheduler and report on the Android main
 * thread.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter {

    private RegisterView mRegisterView;

    public RegisterPresenter(RegisterView registerView) {
        mRegisterView = registerView;
    }

    /**
     * Sends all five form values plus APIConfig.MECHANISM_ID. Success passes the response's data,
     * which may be null, to onRegisterSuccess; failure passes the exception message to
     * onRegisterFailure.
     */
    public void register(String name, String phone, String psw, String pswRepeat, String captcha) {
        RestClient.getApiService().register(name, phone, psw, pswRepeat, captcha, APIConfig.MECHANISM_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<AccountModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mRegisterView.onRegisterFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<AccountModel> accountModel) {
                        mRegisterView.onRegisterSuccess(accountModel.data);
                    }
                });
    }

    /**
     * Sends the current UserSession account with the phone, the mechanism id and genType;
     * RegisterActivity passes 0. The returned CaptchaModel goes to onGetSuccess and errors go to
     * onGetFailure.
     */
    public void getVerificationCode(String phone, int genType) {
        RestClient.getApiService().generateCaptcha(UserSession.getAccount(), phone, APIConfig.MECHANISM_ID, genType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<CaptchaModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mRegisterView.onGetFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<CaptchaModel> captchaModelBaseData) {
                        mRegisterView.onGetSuccess(captchaModelBaseData.data);
                    }
                });
    }
}
