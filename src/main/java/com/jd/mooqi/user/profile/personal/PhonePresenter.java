/*
 * Sends a phone change for the session account to the API and reports the outcome to PhoneView.
 * The loading indicator is shown before the call and dismissed on either result.
 */
package com.jd.mooqi.user.profile.personal;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhonePresenter extends BasePresenter {
    private PhoneView phoneView;

    public PhonePresenter(PhoneView v) {
        this.phoneView = v;
    }

    public void updatePhone(String newPhone) {
        phoneView.showLoading();
        // The request runs on an io thread and results arrive on the main thread, and the
        // subscription joins mCompositeSubscription from BasePresenter.
        mCompositeSubscription.add(RestClient.getApiService()
                .updatePhone(UserSession.getAccount(), newPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override
                    protected void onFailure(JDException e) {
                        phoneView.dismissLoading();
                        phoneView.onUpdateFailed();
                    }

                    @Override
                    protected void onSuccess(BaseData result) {
                        phoneView.dismissLoading();
                        // A reply with a non-zero code is treated as a failure, the same as a
                        // transport error reported through onFailure.
                        if (result.code == 0)
                            phoneView.onUpdateSuccess();
                        else
                            phoneView.onUpdateFailed();
                    }
                }));
    }
}
