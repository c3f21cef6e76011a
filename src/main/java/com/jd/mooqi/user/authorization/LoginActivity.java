/*
 * Shows the password login screen, but first redirects when stored session data allows it. A saved
 * phone plus token goes straight to the main screen. A saved phone with face login on, when the
 * screen is opened from the launcher, goes to face login. Otherwise the screen loads the logo,
 * offers face login in the toolbar, prefills the phone, and sends phone and password through
 * LoginPresenter. A successful login saves the account and opens the main screen. The register and
 * find-password links open their own screens, and an AuthEvent closes this one.
 */
package com.jd.mooqi.user.authorization;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jd.common.util.SharedPreferencesUtils;
import com.jd.common.util.StatusBarUtil;
import com.jd.common.widget.CircleImageView;
import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.event.AuthEvent;
import com.jd.mooqi.user.UserSession;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {
    @BindView(R.id.iv_login_logo)
    CircleImageView mIvLoginLogo;
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.btn_login_login)
    Button mBtnLoginLogin;
    @BindView(R.id.toolbar_login)
    CustomToolbar mToolbarLogin;
    @BindView(R.id.tv_login_register)
    TextView mTvLoginRegister;
    @BindView(R.id.tv_login_find_pwd)
    TextView mTvLoginFindPwd;
    /**
     * KEY_FROM_LAUNCHER is the default when this extra is absent.
     */
    public static final String KEY_FROM = "FROM";    //判断是否由开机页面跳转而来
    public static final int KEY_FROM_LAUNCHER = 153;
    /**
     * Passed by LoginByFaceActivity when the user picks password login. It keeps this screen from
     * sending the user straight back to face login.
     */
    public static final int KEY_FROM_FACE = 0x44;

    @Override
    public void onLoadSuccess(AccountModel data) {
        // A null model leaves the screen open with no message.
        if (data != null) {
            UserSession.saveUserInfo(data);

            App.startMainActivity(this);
            finish();
        }
    }

    @Override
    public void onLoadFailure(String error) {
        showToast(error);
    }

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);


        int type = getIntent().getIntExtra(KEY_FROM, KEY_FROM_LAUNCHER);
        String logo_url = UserSession.getLogoUrl();
        boolean isCanFaceLogin = UserSession.getFaceLoginSwitch(false);
        // The phone is read directly from the user-info preferences and defaults to an empty
        // string when none was saved.
        String phone = (String) SharedPreferencesUtils.get(this, UserSession.KEY_USER_INFO, UserSession.KEY_PHONE_NUMBER, "");
        String token = UserSession.getToken("");

        //自动登录
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(token)) {
            // This runs before the face-login branch, so a saved phone and token open the main
            // screen whatever KEY_FROM holds. The return skips view setup for a screen that is
            // closing.
            App.startMainActivity(this);
            finish();
            return;
        }

        //进行人脸检测
        if (!TextUtils.isEmpty(phone) && isCanFaceLogin && type == KEY_FROM_LAUNCHER) {
            // Only a launcher start redirects here. Arriving with KEY_FROM_FACE shows the form
            // instead.
            App.startFaceDetectLoginActivity(this);
            finish();
            return;
        }


        if (!TextUtils.isEmpty(logo_url)) {
            // Uses the saved logo when present, otherwise the placeholder image.
            Glide.with(this).load(Uri.parse(logo_url)).into(mIvLoginLogo);
        } else {
            Glide.with(this).load(R.mipmap.img_placeholder).into(mIvLoginLogo);
        }

        // The face-login button uses the same two conditions as the redirect above, without the
        // launcher check.
        mToolbarLogin.setRightBtnShow((isCanFaceLogin && !TextUtils.isEmpty(phone)));
        mToolbarLogin.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.startFaceDetectLoginActivity(LoginActivity.this);
                finish();
            }
        });


        if (!TextUtils.isEmpty(phone)) {
            mEtLoginPhone.setText(phone);
            // Moves the cursor to the end of the prefilled number, for example position 11 for an
            // 11-digit phone.
            mEtLoginPhone.setSelection(phone.length());
        }

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter providerPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({R.id.btn_login_login, R.id.tv_login_register, R.id.tv_login_find_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_login:
                login();
                break;
            case R.id.tv_login_register:
                App.startRegisterActivity(this);
                break;
            case R.id.tv_login_find_pwd:
                // A level of -1 means no level, and a blank phone field is passed as an empty
                // string.
                App.startVerifycationCodeActivity(this, FaceUploadOrCheckActivity.ACTION_FIND_PSW, -1, mEtLoginPhone.getText().toString().trim());
                break;
        }
    }

    //登录
    private void login() {
        String phone = mEtLoginPhone.getText().toString().trim();
        String pwd = mEtLoginPwd.getText().toString().trim();
        // Fields that are blank after trimming stop the request and show a tip.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.login_tip));
        } else {
            mPresenter.login(phone, pwd);
        }
    }

    @Subscribe
    public void finishPage(AuthEvent event) {
        finish();
    }
}
