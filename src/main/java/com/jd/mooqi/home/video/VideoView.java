/*
 * Callbacks through which VideoPresenter hands fetched club videos and URLs back.
 */
package com.jd.mooqi.home.video;

import com.jd.mooqi.base.BaseView;

import java.util.List;

public interface VideoView extends BaseView {

    void onLoadClubVideosSuccess(List<VideoModel> data);

    void onLoadVideoUrl(String url, String title);
}
