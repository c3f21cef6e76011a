/*
 * Shows the phone change layout and calls ButterKnife.bind; it has no presenter and no behavior of
 * its own.
 */
package com.jd.mooqi.user.profile.face;

import butterknife.ButterKnife;

import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;

public class ModifyPhoneActivity extends BaseActivity {

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }
}
