/*
 * Callbacks through which LessonPresenter delivers loaded areas, clubs, classes, courses and
 * dates, plus reservation outcomes, to the timetable screen; error toasts use the inherited
 * showToast.
 */
package com.jd.mooqi.lesson;

import com.jd.mooqi.base.BaseView;
import com.jd.mooqi.user.profile.club.ClubModel;

import java.util.List;

public interface LessonView extends BaseView {

    void onLoadAreaListSuccess(List<AreaMode> areaModels);

    void onLoadClubListSuccess(List<ClubModel> clubModels);

    void onLoadClassListSuccess(List<ClassModel> classModels);

    void onLoadCourseListSuccess(List<CourseModel> courseModels);

    void onLoadCourseDateListSuccess(List<LessonDateModel> lessonDateModels);

    void onReserveCourseSuccess();

    void onReserveCourseFailForNoAuthority(String msg);

    void onCancelCourseSuccess();
}
