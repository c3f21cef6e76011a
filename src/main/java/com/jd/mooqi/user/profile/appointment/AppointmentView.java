/*
 * Callbacks from AppointmentPresenter to the appointment list: one delivers a page of courses, the
 * other confirms a cancellation.
 */
package com.jd.mooqi.user.profile.appointment;

import com.jd.mooqi.base.BaseView;
import com.jd.mooqi.lesson.CourseModel;

import java.util.List;

public interface AppointmentView extends BaseView {
    /**
     * May receive an empty list, in which case the activity keeps its page number unchanged.
     */
    void onLoadAppointmentSuccess(List<CourseModel> data);

    /**
     * 预约取消成功后回调
     *
     * @param courseModel 被取消的课程
     */
    void onModifiedSuccess(CourseModel courseModel);
}
