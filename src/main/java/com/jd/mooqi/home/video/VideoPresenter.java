/*
 * Fetches, for the account in UserSession, a club's video list and a single video's URL, running
 * each request on the io scheduler and delivering the result on the main thread to the VideoView
 * passed to the constructor. Each subscription is added to mCompositeSubscription inherited from
 * BasePresenter. Failures show the error message as a toast.
 */
package com.jd.mooqi.home.video;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoPresenter extends BasePresenter {

    private VideoView mVideoView;

    public VideoPresenter(VideoView videoView) {
        mVideoView = videoView;
    }

    public void loadClubVideos(String clubId) {
        mCompositeSubscription.add(RestClient.getApiService().getClubVideos(UserSession.getAccountId(), clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<VideoModel>>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        // Only a toast here; unlike loadVideoUrl, no loading state is dismissed.
                        mVideoView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<VideoModel>> data) {
                        mVideoView.onLoadClubVideosSuccess(data.data);
                    }
                }));
    }

    public void loadVideoUrl(String videoId, String title) {
        mCompositeSubscription.add(RestClient.getApiService().getVideoUrl(UserSession.getAccountId(), videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<String>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        // Dismisses the loading state before the toast; on success this presenter
                        // does not dismiss it.
                        mVideoView.dismissLoading();
                        mVideoView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<String> data) {
                        // The title is not sent to the server; it is passed through unchanged with
                        // the URL.
                        mVideoView.onLoadVideoUrl(data.data, title);
                    }
                }));
    }
}
