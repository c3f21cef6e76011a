/*
 * Runs the two club requests for a ClubView: loading the club list for an account and changing the
 * account's club. Each request runs on an io thread and reports back on the main thread, so the
 * view callbacks can touch widgets directly. Subscriptions go into the mCompositeSubscription
 * inherited from BasePresenter.
 */
package com.jd.mooqi.user.profile.club;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClubPresenter extends BasePresenter {

    private ClubView mClubView;

    public ClubPresenter(ClubView clubView) {
        mClubView = clubView;
    }

    /**
     * The list is requested for the account together with the fixed APIConfig.MECHANISM_ID; on
     * success only the data field of the reply reaches the view, which ClubActivity treats as an
     * empty list when null.
     */
    public void getClubList(String account) {
        mCompositeSubscription.add(RestClient.getApiService()
                .getSelectedClubList(account, APIConfig.MECHANISM_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<ClubModel>>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mClubView.onLoadClubFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<ClubModel>> listBaseData) {
                        mClubView.onLoadClubFinish(listBaseData.data);
                    }
                }));
    }

    /**
     * id is the club to switch to; on success the reply string is passed to the view unchanged,
     * and on failure only the exception's message.
     */
    public void modifyClub(String account, String id) {
        mCompositeSubscription.add(RestClient.getApiService()
                .modifyClub(account, id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<String>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mClubView.onModifyFailure(e.message);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        mClubView.onModifyResultSucceed(s);
                    }
                }));
    }
}
