/*
 * Callbacks that HomePresenter delivers on the main thread as each home-screen request succeeds;
 * the spinner and toast methods come from BaseView.
 */
package com.jd.mooqi.home;

import com.jd.mooqi.base.BaseView;
import com.jd.mooqi.home.coach.CoachModel;
import com.jd.mooqi.home.video.VideoModel;
import com.jd.mooqi.user.profile.club.ClubModel;

import java.util.List;

public interface HomeView extends BaseView {

    void onLoadClubDetailSuccess(ClubModel clubModel);

    void onLoadClubCoachesSuccess(List<CoachModel> coachModels);

    void onLoadClubVideosSuccess(List<VideoModel> videoModels);

    void onLoadVideoUrl(String videoUrl, String title);

}
