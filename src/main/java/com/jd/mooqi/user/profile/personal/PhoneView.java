/*
 * Results that PhonePresenter reports after an update-phone request, alongside the loading calls
 * inherited from BaseView.
 */
package com.jd.mooqi.user.profile.personal;

import com.jd.mooqi.base.BaseView;

public interface PhoneView extends BaseView {

    void onUpdateSuccess();

    void onUpdateFailed();
}
