/*
 * Runs the two requests of the reset flow, a password change and then a login. Each runs on the IO
 * scheduler and delivers its result to ResetPswView on the Android main thread.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ResetPswPresenter extends BasePresenter {

    private ResetPswView mResetPswView;

    public ResetPswPresenter(ResetPswView resetPswView) {
        mResetPswView = resetPswView;
    }

    /**
     * Calls modifyPassword with only the phone and the new password. The plain String response
     * goes unchanged to onResetSuccess; failures pass the exception message to onResetFailure.
     */
    public void resetPsw(String phone, String psw) {
        RestClient.getApiService().modifyPassword(phone, psw)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<String>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mResetPswView.onResetFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(String text) {
                        mResetPswView.onResetSuccess(text);
                    }
                });
    }

    /**
     * Same login request as LoginPresenter, including APIConfig.MECHANISM_ID. It reports the
     * response's data, possibly null, to onLoginSuccess, or the error message to onLoginFailure.
     */
    public void login(String userName, String password) {
        RestClient.getApiService().login(userName, password, APIConfig.MECHANISM_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<AccountModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mResetPswView.onLoginFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<AccountModel> accountModel) {
                        mResetPswView.onLoginSuccess(accountModel.data);
                    }
                });
    }
}
