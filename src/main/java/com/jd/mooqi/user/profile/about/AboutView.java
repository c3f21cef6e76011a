/*
 * Callbacks AboutPresenter uses to hand the about data or an error message to the screen.
 */
package com.jd.mooqi.user.profile.about;

import com.jd.mooqi.base.BaseView;

public interface AboutView extends BaseView {
    void onLoadFailure(String msg);

    void onLoadSuccess(MechanismModel mechanism);
}
