/*
 * Shows the home screen for the user's selected club: a header with name, address, introduction
 * and image, a phone button, and grids of coaches and videos. initialize() sets up both grids and
 * their click handlers and raises the spinner. retrieveData() then asks HomePresenter to load
 * everything, and the presenter calls back into the HomeView methods here on the main thread as
 * each request finishes. A video tap either opens the player at once or first asks the presenter
 * for a play URL, which comes back through onLoadVideoUrl. The more() handler opens the full coach
 * or video lists, or toggles the introduction between collapsed and expanded.
 */
package com.jd.mooqi.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jd.common.widget.BottomSheetLayout;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseFragment;
import com.jd.mooqi.home.coach.CoachModel;
import com.jd.mooqi.home.coach.HomeCoachAdapter;
import com.jd.mooqi.home.video.VideoAdapter;
import com.jd.mooqi.home.video.VideoModel;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.club.ClubModel;
import com.yat3s.library.adapter.BaseAdapter;

import java.util.Collections;
import java.util.List;

/**
 * @description 首页
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeView {

    private static final String TAG = "HomeFragment";

    /**
     * 最多显示的教练、视频个数
     */
    private static final int MAX_SHOW_COACH_COUNT = 4;
    private static final int MAX_SHOW_VIDEO_COUNT = 4;

    @BindView(R.id.coach_rv)
    RecyclerView mCoachRv;
    @BindView(R.id.video_rv)
    RecyclerView mVideoRv;
    @BindView(R.id.club_phone_iv)
    ImageView mClubPhoneIv;
    @BindView(R.id.club_name_tv)
    TextView mClubNameTv;
    @BindView(R.id.club_address_tv)
    TextView mClubAddressTv;
    @BindView(R.id.club_info_tv)
    TextView mClubInfoTv;
    @BindView(R.id.header_image_iv)
    ImageView mHeaderImageIv;
    @BindView(R.id.more_club_info_btn)
    ImageView mMoreClubInfoIcon;

    /**
     * Tracks whether the introduction is expanded. It starts false, so the first tap on the
     * more-info icon expands it, and only more() flips it.
     */
    private boolean isClubInfoExpand;

    /**
     * Both adapters are created in initialize() and filled by the load callbacks below, so those
     * callbacks depend on initialize() having run first.
     */
    private HomeCoachAdapter mHomeCoachAdapter;
    private VideoAdapter mVideoAdapter;


    /**
     * Attaches an empty Bundle; nothing in this class reads the arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initialize() {
        mCoachRv.setFocusable(false);
        // Four columns match MAX_SHOW_COACH_COUNT, so the at most four coaches passed in fill a
        // single row. Nested scrolling is off so the grid does not scroll on its own inside the
        // page.
        mCoachRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mCoachRv.setNestedScrollingEnabled(false);
        mHomeCoachAdapter = new HomeCoachAdapter(getActivity());
        mCoachRv.setAdapter(mHomeCoachAdapter);
        mHomeCoachAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CoachModel>() {
            @Override
            public void onClick(View view, CoachModel data, int position) {
                App.startCoachDetailActivity(getActivity(), data);
            }
        });
        mVideoRv.setFocusable(false);
        // Two columns with at most four videos give at most two rows.
        mVideoRv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mVideoRv.setNestedScrollingEnabled(false);
        mVideoAdapter = new VideoAdapter(getActivity());
        mVideoRv.setAdapter(mVideoAdapter);
        mVideoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<VideoModel>() {
            @Override
            public void onClick(View view, VideoModel data, int position) {
                // Dynamic videos have no play URL yet: the presenter fetches one by
                // dynamicVideoId, and onLoadVideoUrl opens the player, always as not live. Other
                // videos play straight from playUrl with their own live flag.
                if (data.isDynamicVideo()) {
                    mPresenter.loadVideoUrl(data.dynamicVideoId, data.videoName);
                    // The request's result is delivered on the main thread, which is running this
                    // handler. The spinner is therefore shown before any callback can dismiss it.
                    showLoading();
                } else {
                    App.startLivePlayerActivity(getActivity(), data.playUrl, data.videoName, data.isLive());
                }
            }
        });
        // This spinner is dismissed by HomePresenter's club detail request, on either success or
        // failure, or when no selected club is found.
        showLoading();
    }

    @Override
    public void retrieveData() {
        // Starts the load chain only once a presenter exists; the chain begins with the club list
        // in HomePresenter.loadClubDetail().
        if (mPresenter != null) {
            mPresenter.loadClubDetail();
        }
    }

    @Override
    protected HomePresenter providerPresenter() {
        // The fragment passes itself as the HomeView, so every presenter result comes back to the
        // methods below.
        return new HomePresenter(this);
    }

    @Override
    public void onLoadClubDetailSuccess(final ClubModel clubModel) {
        mClubNameTv.setText(clubModel.clubName);
        mClubAddressTv.setText(clubModel.addr);
        mClubInfoTv.setText(clubModel.introduce);
        Glide.with(this).load(clubModel.icon).into(mHeaderImageIv);
        // The listener is replaced on every successful load and captures this clubModel, so the
        // phone button uses the latest club's numbers.
        mClubPhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(clubModel.phone)) {
                    showToast("该门店暂无联系电话");
                } else {
                    // The comma-separated phone field becomes one sheet entry per number, e.g.
                    // "111,222" gives two entries. A null or empty field takes the toast branch
                    // above instead.
                    String[] tels = clubModel.phone.split(",");
                    new BottomSheetLayout(getActivity())
                            .setTextList(tels)
                            .setMessage("联系电话")
                            .setOnItemClickListener(new BottomSheetLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, String content) {
                                    // ACTION_VIEW with a tel: URI opens the dialer with the chosen
                                    // number filled in; it does not place the call.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + content)));
                                }
                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onLoadClubCoachesSuccess(List<CoachModel> coachModels) {
        // Only the first four coaches are kept. For example, seven coaches give subList(0, 4),
        // while four or fewer are passed whole.
        if (coachModels.size() > MAX_SHOW_COACH_COUNT) {
            mHomeCoachAdapter.addFirstDataSet(coachModels.subList(0, MAX_SHOW_COACH_COUNT));
        } else {
            mHomeCoachAdapter.addFirstDataSet(coachModels);
        }
    }

    @Override
    public void onLoadClubVideosSuccess(List<VideoModel> videoModels) {
        // Sorts the presenter's list in place by VideoModel's natural ordering before trimming.
        // The four shown are therefore the first four in that order, not in the order received.
        Collections.sort(videoModels);
        if (videoModels.size() > MAX_SHOW_VIDEO_COUNT) {
            mVideoAdapter.addFirstDataSet(videoModels.subList(0, MAX_SHOW_VIDEO_COUNT));
        } else {
            mVideoAdapter.addFirstDataSet(videoModels);
        }
    }

    @Override
    public void onLoadVideoUrl(String videoUrl, String title) {
        // On success, the spinner raised for a dynamic-video tap is dismissed here; the presenter
        // dismisses it itself only on failure.
        dismissLoading();
        App.startLivePlayerActivity(getActivity(), videoUrl, title, false);
    }

    @OnClick({
            R.id.more_coach_btn,
            R.id.more_video_btn,
            R.id.more_club_info_btn})
    public void more(View view) {
        switch (view.getId()) {
            case R.id.more_coach_btn:
                // Both full lists open for the club id stored in UserSession, not for the
                // ClubModel this fragment displayed.
                App.startCoachActivity(getActivity(), UserSession.getClubId());
                break;
            case R.id.more_video_btn:
                App.startVideoListActivity(getActivity(), UserSession.getClubId());
                break;
            case R.id.more_club_info_btn:
                // Collapsed shows two lines with the icon unrotated; expanded allows up to 60
                // lines and turns the icon 180 degrees.
                if (isClubInfoExpand) {
                    mClubInfoTv.setMaxLines(2);
                    mMoreClubInfoIcon.setRotation(0.0F);
                } else {
                    mClubInfoTv.setMaxLines(60);
                    mMoreClubInfoIcon.setRotation(180.0F);
                }
                isClubInfoExpand = !isClubInfoExpand;
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
