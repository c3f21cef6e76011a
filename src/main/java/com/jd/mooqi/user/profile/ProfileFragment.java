/*
 * Shows the signed-in user's avatar, name and club, and sends each row tap to another screen
 * through App helpers. The text and image are read from UserSession each time they are filled:
 * once in initialize and again on every onResume, so changes made in the opened screens show on
 * return. A ClubEvent arriving through the subscriber method refreshes only the club label. Logout
 * clears the session, opens login and finishes the host activity.
 */
package com.jd.mooqi.user.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseFragment;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.event.ClubEvent;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.LoginActivity;
import com.jd.mooqi.user.authorization.RegisterActivity;

public class ProfileFragment extends BaseFragment {

    public static final String TAG = "ProfileFragment";

    @BindView(R.id.ci_face)
    ImageView mFaceView;
    @BindView(R.id.tv_userName)
    TextView  mTvUserName;

    @BindView(R.id.ll_my_baby)
    LinearLayout mMyBaby;
    @BindView(R.id.ll_my_appointment)
    LinearLayout mMyAppointment;
    @BindView(R.id.ll_my_club)
    LinearLayout mMyClub;
    @BindView(R.id.ll_face_setting) LinearLayout mFaceSetting;
    @BindView(R.id.ll_about)         LinearLayout mAbout;
    @BindView(R.id.tv_profile_club)
    TextView     mTvProfileClub;
    @BindView(R.id.btn_logout) TextView mBtnLogout;

    /**
     * The bundle carries no values; it only gives the fragment a non-null arguments object.
     */
    public static ProfileFragment newInstance() {
        Bundle args = new Bundle();
        ProfileFragment fragment = new ProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onResume() {
        super.onResume();
        // 更新个人 logo, 名字, 俱乐部
        setProfileInfo();
    }

    /**
     * Values come from UserSession at call time, so calling this again is enough to pick up edits.
     * The placeholder shows while the logo loads, and dontAnimate skips Glide's fade so the avatar
     * appears directly.
     */
    private void setProfileInfo() {
        mTvProfileClub.setText(UserSession.getClubName());
        mTvUserName.setText(UserSession.getUserName());

        Glide.with(getActivity())
                .load(UserSession.getLogoUrl())
                .dontAnimate()
                .placeholder(R.mipmap.img_placeholder)
                .into(mFaceView);
    }

    @Override protected int getContentViewLayoutId() { return R.layout.fragment_profile; }

    /**
     * setListeners and setProfileInfo touch the bound view fields, so this must run only after
     * view binding has filled them.
     */
    @Override protected void initialize() {
        setListeners();
        setProfileInfo();
    }

    private void setListeners() {
        mFaceView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                App.startPersonlActivity(getActivity());
            }
        });

        mMyBaby.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                App.startMyBabyActivity(getActivity());
            }
        });

        mMyAppointment.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                App.startAppointmentActivity(getActivity());
            }
        });

        mMyClub.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Passes the current account id and RegisterActivity.KEY_FROM_MY as the entry
                // source to the club picker.
                App.startSelectClubActivity(getActivity(), UserSession.getAccountId(), RegisterActivity.KEY_FROM_MY);
            }
        });

        mFaceSetting.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                App.startFaceSettingActivity(getActivity());
            }
        });

        mAbout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                App.startAboutActivity(getActivity());
            }
        });

        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The session is cleared before login opens, so the login screen finds no stored
                // user. Finishing the activity keeps back navigation from returning to the
                // signed-out profile.
                UserSession.clearUserInfo();
                App.startLoginActivity(getContext(), LoginActivity.KEY_FROM_LAUNCHER);
                getActivity().finish();
            }
        });
    }

    /**
     * There is no presenter: this screen reads UserSession directly and does no network work.
     */
    @Override protected BasePresenter providerPresenter() { return null; }

    /**
     * The event's payload is ignored and the club name is re-read from UserSession, so the session
     * must already hold the new club when the event is posted.
     */
    @Subscribe
    public void changeClub(ClubEvent club) {
        mTvProfileClub.setText(UserSession.getClubName());
    }
}
