/*
 * The coach list screen receives this callback once the club's coaches load.
 */
package com.jd.mooqi.home.coach;

import com.jd.mooqi.base.BaseView;

import java.util.List;

public interface CoachView extends BaseView {
    void onLoadClubCoachesSuccess(List<CoachModel> coachModels);
}
