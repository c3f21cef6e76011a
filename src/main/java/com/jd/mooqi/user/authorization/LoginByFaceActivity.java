/*
 * Shows the saved user's avatar and name as an entry point to face login. The face button starts
 * liveness detection in check mode at LEVEL_ROOT for the saved phone. The password link reopens
 * LoginActivity with KEY_FROM_FACE and closes this screen. There is no presenter, and an AuthEvent
 * closes the screen.
 */
package com.jd.mooqi.user.authorization;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jd.common.util.SharedPreferencesUtils;
import com.jd.common.widget.CircleImageView;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.base.BaseView;
import com.jd.mooqi.event.AuthEvent;
import com.jd.mooqi.user.UserSession;

/**
 * 人脸登录入口
 */
public class LoginByFaceActivity extends BaseActivity implements BaseView
{

    @BindView(R.id.iv_face_icon)
    CircleImageView mIvFaceIcon;
    @BindView(R.id.tv_face_detect_name)
    TextView mTvFaceDetectName;
    @BindView(R.id.btn_face_login)
    Button mBtnFaceLogin;
    @BindView(R.id.tv_face_psw_login)
    TextView mTvFacePswLogin;
    /**
     * Saved phone, read in initialize and passed to liveness detection. It is empty if none was
     * stored.
     */
    private String phone;

    @Override protected void initialize()
    {

        ButterKnife.bind(this);


        // All three values come from the user-info preferences, and each defaults to an empty
        // string.
        String logoUrl = (String) SharedPreferencesUtils.get(this, UserSession.KEY_USER_INFO, UserSession.KEY_LOGO_URL, "");
        String name = (String) SharedPreferencesUtils.get(this, UserSession.KEY_USER_INFO, UserSession.KEY_USER_NAME, "");
        phone = (String) SharedPreferencesUtils.get(this, UserSession.KEY_USER_INFO, UserSession.KEY_PHONE_NUMBER, "");

        if (!TextUtils.isEmpty(logoUrl))
        {
            Glide.with(this).load(Uri.parse(logoUrl)).into(mIvFaceIcon);
        }
        else
        {
            // The app icon is the fallback avatar.
            Glide.with(this).load(R.mipmap.ic_launcher).into(mIvFaceIcon);
        }

        if (!TextUtils.isEmpty(name))
        {
            mTvFaceDetectName.setText(name);
        }
        else
        {
            // INVISIBLE keeps the space of the name view, so the layout does not shift.
            mTvFaceDetectName.setVisibility(View.INVISIBLE);
        }
    }

    @Override protected int getContentViewLayoutId()
    {
        return R.layout.activity_login_face_detect;
    }

    @Override protected BasePresenter providerPresenter()
    {
        // No presenter, because this screen makes no requests of its own.
        return null;
    }

    @OnClick({ R.id.btn_face_login, R.id.tv_face_psw_login })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_face_login:
                // Unlike the password path below, this screen is not finished here.
                App.startLivenessDetectActivity(this, phone, FaceUploadOrCheckActivity.ACTION_CHECK, FaceUploadOrCheckActivity.LEVEL_ROOT); //人脸识别登录
                break;
            case R.id.tv_face_psw_login:
                // KEY_FROM_FACE stops LoginActivity from redirecting straight back to face login.
                App.startLoginActivity(this, LoginActivity.KEY_FROM_FACE);
                finish();
                break;

        }
    }
    @Subscribe
    public void finishPage(AuthEvent event) {
        finish();
    }
}
