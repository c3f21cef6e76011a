/*
 * Shows an about page for the mechanism in APIConfig.MECHANISM_ID. On initialize it binds views
 * and asks AboutPresenter for the record, which answers through onLoadSuccess or onLoadFailure.
 * The header image is hidden when there is no image URL. The text is replaced only when a detail
 * is present.
 */
package com.jd.mooqi.user.profile.about;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.user.UserSession;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView {

    @BindView(R.id.iv_about_top) ImageView mIvAboutTop;
    @BindView(R.id.tv_about_content)
    TextView       mTvAboutContent;

    @Override protected void initialize() {
        // Binding must come before getContent, because the callbacks write to the bound views.
        ButterKnife.bind(this);
        mPresenter.getContent(APIConfig.MECHANISM_ID, UserSession.getAccount());
    }

    @Override protected int getContentViewLayoutId() { return R.layout.activity_about; }

    @Override protected AboutPresenter providerPresenter() { return new AboutPresenter(this); }

    @Override public void onLoadSuccess(MechanismModel mechanism) {
        // An empty or null img sets the header to GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(mechanism.img)) {
            mIvAboutTop.setVisibility(View.VISIBLE);
            Glide.with(this).load(Uri.parse(mechanism.img)).into(mIvAboutTop);
        } else {
            mIvAboutTop.setVisibility(View.GONE);
        }
        // An empty detail leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mechanism.detail)) {
            mTvAboutContent.setText(mechanism.detail);
        }
    }

    @Override public void onLoadFailure(String msg) { showToast(msg); }
}
