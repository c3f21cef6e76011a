/*
 * Sends a login request with the user name, password and the fixed APIConfig.MECHANISM_ID, and
 * hands the outcome to a LoginView: the account data on success, or the exception's message on
 * failure.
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

public class LoginPresenter extends BasePresenter {
    private LoginView mLoginView;

    public LoginPresenter(LoginView loginView) {
        mLoginView = loginView;
    }

    public void login(String userName, String password) {
        // The request runs on the IO scheduler and results arrive on the Android main thread, so
        // the view callbacks can touch widgets. The subscription is kept in the inherited
        // mCompositeSubscription.
        mCompositeSubscription.add(RestClient.getApiService().login(userName, password, APIConfig.MECHANISM_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<AccountModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mLoginView.onLoadFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<AccountModel> accountModel) {
                        mLoginView.onLoadSuccess(accountModel.data);
                    }
                }));
    }
}
