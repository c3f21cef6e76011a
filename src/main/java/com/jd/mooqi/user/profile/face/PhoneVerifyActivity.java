/*
 * Shows the phone verification screen with two exits: the modify phone link opens
 * ModifyPhoneActivity and the next button opens FaceUploadOrCheckActivity. It has no presenter,
 * and neither handler finishes this screen, so it stays on the back stack below the one it opens.
 */
package com.jd.mooqi.user.profile.face;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity;

public class PhoneVerifyActivity extends BaseActivity {

    @BindView(R.id.tv_modify_phone)
    TextView mModifyPhone;

    @BindView(R.id.btn_next)
    Button mNext;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        mModifyPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(PhoneVerifyActivity.this, ModifyPhoneActivity.class);
                startActivity(in);
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the route from FaceSettingActivity, this intent sets no action or level
                // extra.
                Intent in = new Intent(PhoneVerifyActivity.this, FaceUploadOrCheckActivity.class);
                startActivity(in);
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_phone_verify;
    }

    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }
}
