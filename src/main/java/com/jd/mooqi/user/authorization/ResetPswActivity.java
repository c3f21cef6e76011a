/*
 * Password reset screen for the phone number passed in the KEY_PHONE extra. After local checks it
 * asks ResetPswPresenter to change the password. On success it logs in with that phone and the new
 * password, stores the account and opens the main screen. It closes itself when an AuthEvent
 * arrives.
 */
package com.jd.mooqi.user.authorization;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.Constant;
import com.jd.mooqi.event.AuthEvent;
import com.jd.mooqi.user.UserSession;

public class ResetPswActivity extends BaseActivity<ResetPswPresenter> implements ResetPswView {

    public static final String KEY_PHONE = "PHONE";
    @BindView(R.id.et_rest_pwd)
    EditText mEtRestPwd;
    @BindView(R.id.et_rest_repeat_pwd)
    EditText mEtRestRepeatPwd;
    @BindView(R.id.btn_reset_commit)
    Button mBtnResetCommit;

    /**
     * Read once in initialize; it is null if the extra is absent.
     */
    String phone;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra(KEY_PHONE);
        // The commit button follows only the repeat field: it is enabled when that field is
        // non-blank after trimming.
        mEtRestRepeatPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnResetCommit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected ResetPswPresenter providerPresenter() {
        return new ResetPswPresenter(this);
    }

    /**
     * The login uses the password field's trimmed text as it stands when this callback runs.
     */
    @Override
    public void onResetSuccess(String text) {
        showToast(getString(R.string.reset_psw_succeed));
        mPresenter.login(phone, mEtRestPwd.getText().toString().trim());
    }

    @Override
    public void onResetFailure(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * With null data nothing happens. Otherwise the session is saved and the main screen started;
     * this method does not finish the activity.
     */
    @Override
    public void onLoginSuccess(AccountModel data) {
        if (data != null) {
            UserSession.saveUserInfo(data);
            App.startMainActivity(this);
        }
    }

    @Override
    public void onLoginFailure(String errorMessage) {
        showToast(errorMessage);
    }

    /**
     * Checks run in order and only the first failure is toasted: both fields non-blank, then
     * equal, then a password length within PSW_MIN_LENGTH..PSW_MAX_LENGTH inclusive.
     */
    @OnClick(R.id.btn_reset_commit)
    public void onClick() {
        String psw = mEtRestPwd.getText().toString().trim();
        String pswRepeat = mEtRestRepeatPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(psw) && !TextUtils.isEmpty(pswRepeat)) {
            if (TextUtils.equals(psw, pswRepeat)) {
                if (psw.length() >= Constant.PSW_MIN_LENGTH && psw.length() <= Constant.PSW_MAX_LENGTH) {
                    mPresenter.resetPsw(phone, psw);
                } else {
                    showToast(getString(R.string.psw_tip));
                }
            } else {
                showToast(getString(R.string.different_psw));
            }
        } else {
            showToast(getString(R.string.reset_psw_tip));
        }
    }

    /**
     * RxBus handler for AuthEvent, such as the one RegisterActivity posts after registering; it
     * closes this screen.
     */
    @Subscribe
    public void finishPage(AuthEvent event) {
        finish();
    }
}
