/*
 * Results that UserNamePresenter reports; unlike PhoneView, this interface does not extend
 * BaseView.
 */
package com.jd.mooqi.user.profile.personal;

public interface UserNameView{
    public  void onUpdateSuccess();

    public  void onUpdateFailed();
}
