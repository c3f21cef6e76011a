/*
 * List screen callbacks, for the loaded babies or a failed load, on top of the loading calls
 * inherited from BaseView.
 */
package com.jd.mooqi.user.profile.baby;

import com.jd.mooqi.base.BaseView;

import java.util.List;

public interface MyBabyView extends BaseView {
    void onLoadBabyList(List<MyBabyModel> data);
    void onLoadBabyFailed();
}
