/*
 * Shows one explore entry in detail. The id arrives as an intent extra under
 * ExploreFragment.KEY_ID, and the presenter loads it for the current account. The presenter's
 * callbacks then fill the title, time, content and image views bound by ButterKnife.
 */
package com.jd.mooqi.explore;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.user.UserSession;

public class ExploreDetailActivity extends BaseActivity<ExploreDetailPresenter> implements ExploreDetailView {
    private static final String TAG = "ExploreDetailActivity";
    @BindView(R.id.tv_explore_detail_title)
    TextView mTvExploreDetailTitle;
    @BindView(R.id.tv_explore_detail_time)
    TextView mTvExploreDetailTime;
    @BindView(R.id.image_iv)
    ImageView mImageIv;
    @BindView(R.id.tv_explore_detail_content)
    TextView mTvExploreDetailContent;


    @Override
    protected void initialize() {
        // Binding must come before the load so the view fields are set when a callback arrives.
        ButterKnife.bind(this);
        String id = getIntent().getStringExtra(ExploreFragment.KEY_ID);
        // With no id, no request is made and the views keep their layout contents.
        if (!TextUtils.isEmpty(id)) {
            mPresenter.loadInfo(UserSession.getAccount(), id);
        } else {
            Log.e(TAG, "initialize: activity is null");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_explore_detail;
    }

    @Override
    protected ExploreDetailPresenter providerPresenter() {
        return new ExploreDetailPresenter(this);
    }

    @Override
    public void onLoadFailure(String errorTips) {
        // Failures only show the error message as a toast.
        showToast(errorTips);
    }

    @Override
    public void onLoadSuccess(ExploreDetailModel model) {
        // Each field is applied only when non-empty, so a missing value leaves that view as the
        // layout defined it.
        if (!TextUtils.isEmpty(model.title)) {
            mTvExploreDetailTitle.setText(model.title);
        }
        if (!TextUtils.isEmpty(model.date)) {
            mTvExploreDetailTime.setText(model.date);
        }
        if (!TextUtils.isEmpty(model.text)) {
            mTvExploreDetailContent.setText(model.text);
        }
        if (!TextUtils.isEmpty(model.img)) {
            Glide.with(this)
                    .load(Uri.parse(model.img))
                    .into(mImageIv);
        }
    }
}
