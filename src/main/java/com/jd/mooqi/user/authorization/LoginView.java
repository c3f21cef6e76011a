/*
 * Callbacks through which LoginPresenter reports a login result to its screen.
 */
package com.jd.mooqi.user.authorization;

import com.jd.mooqi.base.BaseView;

public interface LoginView extends BaseView{

    void onLoadSuccess(AccountModel accountModel);
    void onLoadFailure(String errorMessage);
}
