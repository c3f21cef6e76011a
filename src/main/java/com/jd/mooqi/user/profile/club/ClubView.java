/*
 * Callbacks ClubPresenter calls on the main thread with each request's result.
 */
package com.jd.mooqi.user.profile.club;

import java.util.List;

public interface ClubView {
    void onLoadClubFinish(List<ClubModel> data);
    void onLoadClubFailure(String msg);
    void onModifyResultSucceed(String msg);
    void onModifyFailure(String msg);
}
