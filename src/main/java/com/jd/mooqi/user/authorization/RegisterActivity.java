/*
 * Registration screen: it collects name, phone, password, repeated password and SMS code, checks
 * them locally and hands them to RegisterPresenter, which answers through the RegisterView
 * methods. Asking for a code disables the code button. A failure re-enables it; a successful
 * request starts a 60-second countdown that re-enables it at the end. On successful registration
 * it posts an AuthEvent on RxBus, stores the account in UserSession, opens club selection tagged
 * KEY_FROM_REGISTER and closes itself.
 */
package com.jd.mooqi.user.authorization;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.jd.common.util.StatusBarUtil;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.Constant;
import com.jd.mooqi.event.AuthEvent;
import com.jd.mooqi.user.UserSession;

public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {


    public static final String KEY_ACCOUNT = "ACCOUNT";
    public static final String KEY_FROM = "FROM";
    public static final String KEY_FROM_MY = "MY";
    public static final String KEY_FROM_REGISTER = "REGISTER";
    @BindView(R.id.et_register_name)
    EditText mEtRegisterName;
    @BindView(R.id.et_find_pwd_phone)
    EditText mEtFindPwdPhone;
    @BindView(R.id.et_register_psw)
    EditText mEtRegisterPsw;
    @BindView(R.id.et_register_repeat_pwd)
    EditText mEtRegisterRepeatPwd;
    @BindView(R.id.et_find_pwd_code)
    EditText mEtFindPwdCode;
    @BindView(R.id.tv_find_pwd_get_verification_code)
    TextView mTvFindPwdGetVerificationCode;
    @BindView(R.id.btn_register_commit)
    Button mBtnRegisterCommit;
    @BindView(R.id.tv_register_login)
    TextView mTvRegisterLogin;
    /**
     * Countdown for the resend button, created by startCount and cancelled in onDestroy.
     */
    private CountDownTimer mCountDownTimer;

    /**
     * The AuthEvent is posted even when data is null. Only with an account does it save the
     * session, open club selection with the account's phone, and finish.
     */
    @Override
    public void onRegisterSuccess(AccountModel data) {
        RxBus.get().post(new AuthEvent());
        if (data != null) {
            UserSession.saveUserInfo(data);
            App.startSelectClubActivity(this, data.mobilePhone, KEY_FROM_REGISTER);
            finish();
        }
    }

    @Override
    public void onRegisterFailure(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * When the response carries a captcha, it is toasted as the test-environment code. The
     * countdown starts either way, and the code button stays disabled while it runs.
     */
    @Override
    public void onGetSuccess(CaptchaModel captchaModel) {
        String captcha = captchaModel != null ? captchaModel.captcha : null;
        if (!TextUtils.isEmpty(captcha)) {
            showToast("测试环境验证码为" + captcha);
        }
        startCount();

    }

    /**
     * Re-enables the code button that getVerificationCode disabled, so the user can retry at once.
     */
    @Override
    public void onGetFailure(String errorMessage) {
        showToast(errorMessage);
        mTvFindPwdGetVerificationCode.setEnabled(true);
    }

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Only the repeat-password field drives the commit button: it is enabled exactly when that
        // field is non-blank after trimming. The other fields are checked later in register().
        mEtRegisterRepeatPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnRegisterCommit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected RegisterPresenter providerPresenter() {
        return new RegisterPresenter(this);
    }

    @OnClick({R.id.btn_register_commit, R.id.tv_register_login, R.id.tv_find_pwd_get_verification_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_register_commit:
                register();
                break;
            case R.id.tv_register_login:
                finish();
                break;
            case R.id.tv_find_pwd_get_verification_code:
                getVerificationCode();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a non-blank phone of at least Constant.PHONE_MIN_LENGTH characters. Only then is the
     * button disabled, blocking repeat taps while the request is in flight, and a code requested
     * with generation type 0. Otherwise a toast names the failed check.
     */
    private void getVerificationCode() {
        String phone = mEtFindPwdPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() >= Constant.PHONE_MIN_LENGTH) {
                mTvFindPwdGetVerificationCode.setEnabled(false);
                mPresenter.getVerificationCode(phone, 0);
            } else {
                showToast(getString(R.string.phone_tip));
            }
        } else {
            showToast("手机号为空");
        }
    }

    public void startCount() {
        // 60 000 ms in total, ticking every 1 000 ms. The label shows whole seconds by integer
        // division, so 45 500 ms remaining reads "45s后重发".
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);

                mTvFindPwdGetVerificationCode.setText(time + "s后重发");
            }

            // At the end the button is re-enabled and its label set back to the get-code text.
            public void onFinish() {
                mTvFindPwdGetVerificationCode.setEnabled(true);
                mTvFindPwdGetVerificationCode.setText("获取验证码");
            }
        };
        mCountDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would update the label after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }


    /**
     * Checks run in a fixed order and only the first failure is toasted: any blank field, then
     * mismatched passwords, then a password length outside PSW_MIN_LENGTH..PSW_MAX_LENGTH
     * inclusive, then a name length outside NAME_MIN_LENGTH..NAME_MAX_LENGTH inclusive. Values are
     * trimmed first, so a password of only spaces counts as blank. Both password entries are sent
     * to the presenter.
     */
    private void register() {
        String name = mEtRegisterName.getText().toString().trim();
        String phone = mEtFindPwdPhone.getText().toString().trim();
        String psw = mEtRegisterPsw.getText().toString().trim();
        String pswRepeat = mEtRegisterRepeatPwd.getText().toString().trim();
        String code = mEtFindPwdCode.getText().toString().trim();
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw) && !TextUtils.isEmpty(pswRepeat) && !TextUtils.isEmpty(code)) {
            if (TextUtils.equals(psw, pswRepeat)) {
                if (psw.length() >= Constant.PSW_MIN_LENGTH && psw.length() <= Constant.PSW_MAX_LENGTH) {
                    if (name.length() <= Constant.NAME_MAX_LENGTH && name.length() >= Constant.NAME_MIN_LENGTH) {
                        mPresenter.register(name, phone, psw, pswRepeat, code);
                    } else {
                        showToast(getString(R.string.reg_name_tip));
                    }
                } else {
                    showToast(getString(R.string.psw_tip));
                }
            } else {
                showToast(getString(R.string.different_psw));
            }
        } else {
            showToast(getString(R.string.incomplete_info));
        }


    }
}
