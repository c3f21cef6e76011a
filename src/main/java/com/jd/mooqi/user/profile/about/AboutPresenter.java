/*
 * Loads the mechanism detail for AboutView. It shows loading, requests getMdetail on the io
 * scheduler and handles the result on the main thread. The callback reports either the data or the
 * error message, then dismisses loading in both branches. The subscription is kept in
 * mCompositeSubscription from BasePresenter.
 */
package com.jd.mooqi.user.profile.about;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AboutPresenter extends BasePresenter {

    private AboutView mAboutView;

    public AboutPresenter(AboutView aboutView) {
        mAboutView = aboutView;
    }

    /**
     * The API takes account first and mechanismId second, the reverse of this method's parameter
     * order.
     */
    public void getContent(String mechanismId, String account) {
        mAboutView.showLoading();
        mCompositeSubscription.add(RestClient.getApiService()
                .getMdetail(account, mechanismId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<MechanismModel>>() {
                    // The view gets the message before loading is dismissed; the success branch
                    // keeps the same order.
                    @Override protected void onFailure(JDException e) {
                        mAboutView.onLoadFailure(e.message);
                        mAboutView.dismissLoading();
                    }

                    @Override protected void onSuccess(BaseData<MechanismModel> mechanismModelBaseData) {
                        mAboutView.onLoadSuccess(mechanismModelBaseData.data);
                        mAboutView.dismissLoading();
                    }
                }));
    }
}
