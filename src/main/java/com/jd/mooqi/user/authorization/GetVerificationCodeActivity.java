/*
 * Collects a phone number, asks the server for a verification code, then checks the code the user
 * types and routes onward according to the intent's action. The presenter does the network work
 * and reports back through the four view callbacks. A successful send locks the phone field and
 * starts a 60-second countdown on the send button. A successful check either shows the server's
 * text and stays open, or opens liveness detection or password reset and then finishes. The action
 * extra decides both genType for the send request and the branch taken after the check. The
 * countdown timer is kept in a field so onDestroy can cancel it.
 */
package com.jd.mooqi.user.authorization;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.Constant;
import com.jd.mooqi.user.UserSession;

/**
 * 输入手机号获取并校验验证码界面
 */
public class GetVerificationCodeActivity extends BaseActivity<GetVerificationCodePresenter> implements GetVerificationCodeView {
    /**
     * Log tag, used when a find-password check returns no token.
     */
    private static final String TAG = "GetVerificationCodeActi";
    @BindView(R.id.et_find_pwd_phone)
    EditText mEtFindPwdPhone;
    @BindView(R.id.tv_find_pwd_get_verification_code)
    TextView mTvFindPwdGetVerificationCode;
    @BindView(R.id.et_find_pwd_code)
    EditText mEtFindPwdCode;
    @BindView(R.id.btn_find_pwd_next)
    Button mBtnFindPwdNext;
    /**
     * Intent extra key read in initialize to prefill the phone field.
     */
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TEXT = "text";
    public static final int GEN_TYPE_REGIST = 0;    //注册
    public static final int GEN_TYPE_FACE = 1;      //人脸识别
    public static final int GEN_TYPE_FIND_PSW = 2;  //找回密码
    /**
     * Defaults to the face flow. Only ACTION_FIND_PSW switches it to GEN_TYPE_FIND_PSW, and
     * GEN_TYPE_REGIST is never chosen here.
     */
    int genType = GEN_TYPE_FACE;
    /**
     * Value of the "type" extra; it picks genType here and the branch in onCheckCaptchaSuccess.
     */
    int action;
    /**
     * Forwarded to liveness detection when an upload passes the check.
     */
    int level;
    /**
     * Replaced on each startCount call and cancelled in onDestroy, so its ticks stop touching the
     * views once the screen is gone.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_find_pwd;
    }

    @Override
    protected void initialize() {
        // Views must be bound first, because the code below uses them at once.
        ButterKnife.bind(this);

        if (getIntent() != null) {
            // With no "type" extra the screen acts as ACTION_UPLOAD. A level of -1 means no level
            // was passed.
            action = getIntent().getIntExtra("type", FaceUploadOrCheckActivity.ACTION_UPLOAD);
            level = getIntent().getIntExtra("level", -1);

            String phone = getIntent().getStringExtra(KEY_PHONE);
            // A missing or empty phone extra leaves the field for the user to type.
            if (!TextUtils.isEmpty(phone)) {
                mEtFindPwdPhone.setText(phone);
            }
        }

        // Any other action leaves genType at GEN_TYPE_FACE.
        if (action == FaceUploadOrCheckActivity.ACTION_CHECK || action == FaceUploadOrCheckActivity.ACTION_UPLOAD) {
            genType = GEN_TYPE_FACE;
        } else if (action == FaceUploadOrCheckActivity.ACTION_FIND_PSW) {
            genType = GEN_TYPE_FIND_PSW;
        }

        // Next is enabled only while the code field holds non-blank text. For example, "  " trims
        // to empty and keeps it disabled.
        mEtFindPwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnFindPwdNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    protected GetVerificationCodePresenter providerPresenter() {
        return new GetVerificationCodePresenter(this);
    }

    @Override
    public void onLoadSuccess(CaptchaModel data) {
        // When the response carries the code itself, it is shown in a toast so it can be typed in
        // directly.
        String text = data != null ? data.captcha : null;
        if (!TextUtils.isEmpty(text)) {
            showToast("测试环境验证码为" + text);
        }

        // 不允许再修改手机号
        mEtFindPwdPhone.setFocusable(false);
        mEtFindPwdPhone.setFocusableInTouchMode(false);

        // The send button stays disabled, as getVerificationCode left it, until the countdown's
        // onFinish.
        startCount();
    }

    @Override
    public void onLoadFailure(String error) {
        // No countdown was started, so the button that getVerificationCode disabled is re-enabled
        // here to allow a retry.
        mTvFindPwdGetVerificationCode.setEnabled(true);
        showToast(error);
    }

    @Override
    public void onCheckCaptchaSuccess(CaptchaModel data) {
        String text = "";
        String token = "";
        if (data != null) {
            text = data.text;
            token = data.token;
        }

        // Non-empty text from the server is shown and the screen stays open, so the user can try
        // again.
        if (!TextUtils.isEmpty(text)) {
            showToast(text);
        } else {
            if (action == FaceUploadOrCheckActivity.ACTION_UPLOAD) {
                // An upload with level -1 skips liveness detection but still finishes below.
                if (level != -1) {
                    App.startLivenessDetectActivity(this, UserSession.getAccount(), action, level);
                }
            } else if (action == FaceUploadOrCheckActivity.ACTION_FIND_PSW) {
                //找回密码
                if (!TextUtils.isEmpty(token)) {
                    // The token is stored before the reset screen is opened.
                    UserSession.setRestPswToken(token);
                    App.startResetPswActivity(this, mEtFindPwdPhone.getText().toString().trim());
                } else {
                    Log.e(TAG, "校验验证码未返回token");
                }
            }

            // Reached for every action once text is empty, including ACTION_CHECK and a missing
            // token.
            finish();
        }
    }

    @Override
    public void onCheckCaptchaFailure(String error) {
        // The screen stays open and Next keeps its state, so the user can correct the code.
        showToast(error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still null if no code was ever sent successfully.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @OnClick({R.id.tv_find_pwd_get_verification_code, R.id.btn_find_pwd_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_pwd_get_verification_code:
                getVerificationCode();
                break;
            case R.id.btn_find_pwd_next:
                checkCaptcha();
                break;
        }
    }

    //获取验证码
    private void getVerificationCode() {
        String phone = mEtFindPwdPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            // Numbers shorter than PHONE_MIN_LENGTH are rejected here without sending a request.
            if (phone.length() >= Constant.PHONE_MIN_LENGTH) {
                // Disabled before the request so repeated taps can't send twice. It is re-enabled
                // by onLoadFailure or by the countdown's onFinish.
                mTvFindPwdGetVerificationCode.setEnabled(false);
                mPresenter.getVerificationCode(phone, genType);
            } else {
                showToast(getString(R.string.phone_tip));
            }

        } else {
            showToast("手机号为空");
        }
    }

    //60秒倒计时
    public void startCount() {
        // 60000 ms in total, ticking every 1000 ms. For example, at 59400 ms left, integer
        // division gives 59, so the label reads 59s.
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                mTvFindPwdGetVerificationCode.setText(time + "s后重发");
            }

            @Override
            public void onFinish() {
                // Restores the button so a new code can be requested.
                mTvFindPwdGetVerificationCode.setEnabled(true);
                mTvFindPwdGetVerificationCode.setText(R.string.get_code);
            }
        };
        mCountDownTimer.start();
    }

    //校验验证码
    private void checkCaptcha() {
        String phone = mEtFindPwdPhone.getText().toString().trim();
        String captcha = mEtFindPwdCode.getText().toString().trim();
        // Both fields are trimmed, so whitespace-only input counts as empty.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(captcha)) {
            // Unlike getVerificationCode, no minimum length is checked for the phone here.
            mPresenter.checkCaptcha(phone, captcha);
        } else {
            showToast("手机号或验证码为空");
        }


    }

}
