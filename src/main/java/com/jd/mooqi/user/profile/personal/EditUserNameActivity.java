/*
 * Lets the user rename the account. The field starts with the session user name, and the toolbar's
 * right button sends the text to UserNamePresenter only when its length is within the Constant
 * bounds. onUpdateSuccess stores that same text in UserSession and closes the screen, while
 * onUpdateFailed shows a toast.
 */
package com.jd.mooqi.user.profile.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.Constant;
import com.jd.mooqi.user.UserSession;

public class EditUserNameActivity extends BaseActivity<UserNamePresenter> implements UserNameView {


    @BindView(R.id.customToolbar)
    CustomToolbar customToolbar;

    @BindView(R.id.et_userName)
    EditText mUserName;

    /**
     * Last text submitted. onUpdateSuccess saves this value, so an edit typed while the request is
     * running is not the one stored.
     */
    String userNameText;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        mUserName.setText(UserSession.getUserName());
        customToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameText = mUserName.getText().toString();
                // Both bounds are inclusive. An empty field has length 0 and is rejected whenever
                // NAME_MIN_LENGTH is above 0. The toast text states a 2 to 12 character range,
                // while the check itself reads the Constant values.
                if (userNameText.length() >= Constant.NAME_MIN_LENGTH && userNameText.length() <= Constant.NAME_MAX_LENGTH) {
                    mPresenter.updateUserName(userNameText);
                } else {
                    Toast.makeText(EditUserNameActivity.this, "用户名长度限制为2-12个字符", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_setting_user_name;
    }

    @Override
    protected UserNamePresenter providerPresenter() {
        return new UserNamePresenter(this);
    }


    @Override
    public void onUpdateSuccess() {
        UserSession.setUserName(userNameText);
        finish();
    }

    @Override
    public void onUpdateFailed() {
        Toast.makeText(EditUserNameActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
    }
}
