/*
 * Lets the user change the account phone number. The field starts with the session account. The
 * toolbar's right button sends non-empty text to PhonePresenter.updatePhone, and the presenter
 * answers through onUpdateSuccess or onUpdateFailed. The submitted text is kept in mPhoneText so
 * that a success writes that same value back to UserSession.
 */
package com.jd.mooqi.user.profile.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.user.UserSession;

public class EditPhoneActivity extends BaseActivity<PhonePresenter> implements PhoneView {


    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.et_phone)
    EditText mPhone;

    /**
     * Set on each right-button tap and read by onUpdateSuccess, so it holds the last text sent,
     * not whatever the field shows when the reply arrives.
     */
    String mPhoneText;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        mPhone.setText(UserSession.getAccount());
        customToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mPhoneText = mPhone.getText().toString();
                // An empty field never reaches the presenter; it only shows a "cannot be empty"
                // toast.
                if (!TextUtils.isEmpty(mPhoneText)) {
                    mPresenter.updatePhone(mPhoneText);
                } else {
                    Toast.makeText(EditPhoneActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_edit_phone;
    }

    @Override
    protected PhonePresenter providerPresenter() {
        return new PhonePresenter(this);
    }

    @Override
    public void onUpdateSuccess() {
        // On success the session account becomes the new number and the face-login switch is
        // turned off before the screen closes, so the profile screen's onResume shows the new
        // value.
        UserSession.setAccount(mPhoneText);
        UserSession.setFaceLoginSwitch(false);
        finish();
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(EditPhoneActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
