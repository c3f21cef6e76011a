/*
 * Callbacks the presenter uses to report whether adding or updating a baby worked.
 */
package com.jd.mooqi.user.profile.baby;

public interface AddBabyView {
    void onAddedSuccess();
    void onAddedFailed(String msg);
    void onUpdateSuccess();
    void onUpdateFailed(String message);
}
