/*
 * Fetches the home screen data for the current account and hands each result to a HomeView.
 * loadClubDetail() first gets the account's club list and picks the selected club. It then starts
 * three independent requests for that club's detail, coaches and videos, while loadVideoUrl
 * resolves a play URL for one video on demand. Every request runs on the io scheduler, delivers
 * its result on the main thread, and is added to the inherited mCompositeSubscription. The club
 * list and detail requests, and a failed video URL request, dismiss the spinner; coach and video
 * failures do nothing.
 */
package com.jd.mooqi.home;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.home.coach.CoachModel;
import com.jd.mooqi.home.video.VideoModel;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.club.ClubModel;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomePresenter extends BasePresenter {

    /**
     * The view that created this presenter; every callback writes back to it.
     */
    private HomeView mHomeView;


    public HomePresenter(HomeView homeView) {
        this.mHomeView = homeView;
    }

    public void loadClubDetail() {
        // The list is requested with the account id from UserSession and the fixed
        // APIConfig.MECHANISM_ID.
        mCompositeSubscription.add(RestClient.getApiService()
                .getSelectedClubList(UserSession.getAccountId(), APIConfig.MECHANISM_ID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<ClubModel>>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mHomeView.dismissLoading();
                        // Shows the error's own message and starts no follow-up requests.
                        mHomeView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<ClubModel>> listBaseData) {
                        // Only the first club with isSelected starts the three follow-up loads.
                        // The return then skips the toast. A null or empty list, or a list with
                        // no selected club, dismisses the spinner and shows the toast instead.
                        if (listBaseData.data != null && listBaseData.data.size() > 0) {
                            for (ClubModel clubModel : listBaseData.data) {
                                if (clubModel.isSelected()) {
                                    // The three requests are not chained, so their callbacks can
                                    // arrive in any order.
                                    loadClubDetail(clubModel.id);
                                    loadClubCoaches(clubModel.id);
                                    loadClubVideos(clubModel.id);
                                    return;
                                }
                            }
                        }
                        mHomeView.dismissLoading();
                        mHomeView.showToast("获取数据异常");
                    }
                }));
    }

    /**
     * Private overload reached only from the club-list success branch, with the selected club's
     * id.
     */
    private void loadClubDetail(String clubId) {
        mCompositeSubscription.add(RestClient.getApiService()
                .getClubDetail(UserSession.getAccountId(), clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<ClubModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        // A failed detail load shows no toast and leaves the header as it was.
                        mHomeView.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(BaseData<ClubModel> clubModelBaseData) {
                        mHomeView.dismissLoading();
                        mHomeView.onLoadClubDetailSuccess(clubModelBaseData.data);
                    }
                }));
    }

    /**
     * 查询门店教练列表
     */
    public void loadClubCoaches(String clubId) {
        mCompositeSubscription.add(RestClient.getApiService()
                .getClubCoaches(UserSession.getAccountId(), clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<CoachModel>>>() {
                    // The failure is ignored: no toast and no spinner change, and the coach grid
                    // keeps whatever it held.
                    @Override
                    protected void onFailure(JDException e) {
                    }

                    @Override
                    protected void onSuccess(BaseData<List<CoachModel>> data) {
                        // The whole list is passed on; the fragment trims it to four.
                        mHomeView.onLoadClubCoachesSuccess(data.data);
                    }
                }));
    }

    /**
     * 查询门店视频列表
     */
    public void loadClubVideos(String clubId) {
        mCompositeSubscription.add(RestClient.getApiService()
                .getClubVideos(UserSession.getAccountId(), clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<VideoModel>>>() {
                    // Like the coach request, a failed video load changes nothing on screen.
                    @Override
                    protected void onFailure(JDException e) {
                    }

                    @Override
                    protected void onSuccess(BaseData<List<VideoModel>> data) {
                        mHomeView.onLoadClubVideosSuccess(data.data);
                    }
                }));
    }

    /**
     * 获取视频链接
     */
    public void loadVideoUrl(String videoId, final String title) {
        // title is not sent to the server. It is captured and returned with the URL so the player
        // can show it.
        mCompositeSubscription.add(RestClient.getApiService()
                .getVideoUrl(UserSession.getAccountId(), videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<String>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        // Failure hides the spinner without a message, and no player opens.
                        mHomeView.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(BaseData<String> data) {
                        mHomeView.onLoadVideoUrl(data.data, title);
                    }
                }));
    }

}
