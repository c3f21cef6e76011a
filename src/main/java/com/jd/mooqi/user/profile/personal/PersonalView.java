/*
 * Callback that PersonalPresenter uses to hand the uploaded avatar result back to the screen.
 */
package com.jd.mooqi.user.profile.personal;

import com.jd.mooqi.base.BaseView;

public interface PersonalView extends BaseView {

    public void onUpdateAvatarSuccess(AvatarModel model);
}
