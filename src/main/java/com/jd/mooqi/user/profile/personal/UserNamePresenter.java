/*
 * Sends a user name change for the session account and reports to UserNameView. onFailure maps to
 * onUpdateFailed, and a reply with code 0 maps to onUpdateSuccess.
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

public class UserNamePresenter extends BasePresenter {
    private UserNameView mUserNameView;

    public UserNamePresenter(UserNameView userNameView) {
        mUserNameView = userNameView;
    }

    public void updateUserName(String userName) {
        // No loading indicator is shown for this request, and the subscription joins
        // mCompositeSubscription held by BasePresenter.
        mCompositeSubscription.add(RestClient.getApiService()
                .updateUserName(UserSession.getAccount(), userName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mUserNameView.onUpdateFailed();
                    }

                    @Override
                    protected void onSuccess(BaseData result) {
                        // A reply with a non-zero code calls neither view method, so the edit
                        // screen stays open with no message.
                        if (result.code == 0) {
                            mUserNameView.onUpdateSuccess();
                        }
                    }
                })
        );
    }
}
