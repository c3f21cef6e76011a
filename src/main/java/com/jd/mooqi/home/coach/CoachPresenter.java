/*
 * Fetches the club's coaches for the current account and forwards either the list or the error
 * message to the CoachView. The request's subscription is added to the presenter's shared
 * mCompositeSubscription.
 */
package com.jd.mooqi.home.coach;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoachPresenter extends BasePresenter {

    private CoachView mCoachView;

    public CoachPresenter(CoachView view) {
        mCoachView = view;
    }

    public void loadClubCoaches(String clubId) {
        // The request runs on the io scheduler and its callbacks run on the main thread, so both
        // view calls below happen on the UI thread.
        mCompositeSubscription.add(RestClient.getApiService().getClubCoaches(UserSession.getAccountId(), clubId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<CoachModel>>>() {
                    @Override
                    protected void onFailure(JDException exception) {
                        mCoachView.showToast(exception.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<CoachModel>> result) {
                        // Only the envelope's data list reaches the view.
                        mCoachView.onLoadClubCoachesSuccess(result.data);
                    }
                }));

    }
}
