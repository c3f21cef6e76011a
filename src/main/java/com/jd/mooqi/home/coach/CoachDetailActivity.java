/*
 * Shows one coach's profile, read from the CoachModel passed in the launching intent under
 * EXTRA_COACH. Tapping the avatar opens a full-screen viewer. Nothing is fetched: all text comes
 * from the model, and the small view and the viewer share the same avatar URL.
 */
package com.jd.mooqi.home.coach;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.jd.common.widget.CircleImageView;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CoachDetailActivity extends BaseActivity {

    public static final String EXTRA_COACH = "coach";

    @BindView(R.id.avatar_iv)
    CircleImageView mAvatarIv;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.body_status_tv)
    TextView mBodyStatusTv;
    @BindView(R.id.motto_tv)
    TextView mMottoTv;
    @BindView(R.id.education_tv)
    TextView mEducationTv;
    @BindView(R.id.experience_tv)
    TextView mExperienceTv;
    @BindView(R.id.v_image_watcher)
    ImageWatcher mFaceImage;
    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        // The extra must be a Serializable CoachModel. If it is absent, the screen keeps its
        // layout defaults and no tap handler is set.
        final CoachModel coachModel = (CoachModel) getIntent().getSerializableExtra(EXTRA_COACH);
        if (coachModel == null) {
            return;
        }

        mNameTv.setText(coachModel.userName);
        mBodyStatusTv.setText(coachModel.getBodyStatus());
        mMottoTv.setText(coachModel.getMotto());
        mEducationTv.setText(coachModel.getEducationalInfo());
        mExperienceTv.setText(coachModel.getTrainingInfo());
        Glide.with(this).load(coachModel.head).placeholder(R.mipmap.img_placeholder).dontAnimate().into(mAvatarIv);

        // The listener reads coachModel, which is why that local is final.
        mAvatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFaceImage.setVisibility(View.VISIBLE);
                // Each tap makes the viewer visible and passes matching one-element lists, so
                // index 0 pairs mAvatarIv with coachModel.head. error_picture stands in for a
                // failed load.
                mFaceImage.setTranslucentStatus(0);
                mFaceImage.setErrorImageRes(R.mipmap.error_picture);

                List<ImageView> imageViewList = new ArrayList<>();
                imageViewList.add(mAvatarIv);
                List<String> urlList = new ArrayList<>();
                urlList.add(coachModel.head);
                mFaceImage.show(mAvatarIv, imageViewList, urlList);
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_coach_detail;
    }

    /**
     * Returns null, since this screen loads nothing through a presenter.
     */
    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }
}
