/*
 * Lists a club's videos in a two-column grid and starts the player for the tapped one. The club id
 * comes from the launching intent. The presenter calls back onLoadClubVideosSuccess with the list
 * and, for dynamic videos, onLoadVideoUrl with a resolved address.
 */
package com.jd.mooqi.home.video;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.yat3s.library.adapter.BaseAdapter;

import java.util.List;

public class VideoActivity extends BaseActivity<VideoPresenter> implements VideoView {
    private static final String TAG = VideoActivity.class.getSimpleName();

    private static final int SPAN_VIDEO = 2;

    public static final String EXTRA_CLUB_ID = "club_id";

    private VideoAdapter mVideoAdapter;

    @BindView(R.id.video_rv)
    RecyclerView mVideoRv;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        mVideoRv.setLayoutManager(new GridLayoutManager(this, SPAN_VIDEO));
        // Stops the grid from taking part in nested scrolling with its parents.
        mVideoRv.setNestedScrollingEnabled(false);
        mVideoAdapter = new VideoAdapter(this);
        mVideoRv.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<VideoModel>() {
            @Override
            public void onClick(View view, VideoModel item, int position) {
                // A dynamic video needs its address fetched by dynamicVideoId before playing, so a
                // loading indicator shows meanwhile. Other videos start straight from playUrl and
                // are flagged live only when isLive holds.
                if (item.isDynamicVideo()) {
                    mPresenter.loadVideoUrl(item.dynamicVideoId, item.videoName);
                    showLoading();
                } else {
                    App.startLivePlayerActivity(VideoActivity.this, item.playUrl, item.videoName, item.isLive());
                }
            }
        });

        // Unlike the coach screen, which uses the session, this screen takes the club id from the
        // intent.
        mPresenter.loadClubVideos(getIntent().getStringExtra(EXTRA_CLUB_ID));
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected VideoPresenter providerPresenter() {
        return new VideoPresenter(this);
    }

    @Override
    public void onLoadClubVideosSuccess(List<VideoModel> videoModels) {
        mVideoAdapter.addFirstDataSet(videoModels);
    }

    @Override
    public void onLoadVideoUrl(String videoUrl, String title) {
        // Hides the indicator shown at tap time; a resolved dynamic video always starts as
        // non-live.
        dismissLoading();
        App.startLivePlayerActivity(this, videoUrl, title, false);
    }
}
