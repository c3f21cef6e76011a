/*
 * Fetches timetable data for LessonView and sends reservation changes, reporting each result
 * through the view's callbacks. Each network call runs on the io scheduler, delivers its result on
 * the Android main thread and is added to the shared composite subscription. On failure, a call
 * only shows a toast with the error message. The date list is the exception: it is built locally
 * and handed to the view synchronously. Reserve and cancel change the passed CourseModel on
 * success, so the view only needs to redraw.
 */
package com.jd.mooqi.lesson;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.club.ClubModel;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonPresenter extends BasePresenter {

    /**
     * The view that receives every result; it is set once, in the constructor.
     */
    private LessonView mLessonView;

    public LessonPresenter(LessonView lessonView) {
        mLessonView = lessonView;
    }

    public void loadAreaList(String mechanismId) {
        // Areas are requested for the signed-in account and the given mechanism id; the view gets
        // the unwrapped list, which may be null.
        mCompositeSubscription.add(RestClient.getApiService().getAreaList(UserSession.getAccount(), mechanismId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<AreaMode>>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<AreaMode>> data) {
                        mLessonView.onLoadAreaListSuccess(data.data);
                    }
                }));
    }

    public void loadClubList(String regionCode) {
        // Clubs for one region; the result drives the class request in the fragment.
        mCompositeSubscription.add(RestClient.getApiService().getClubListByRegion(UserSession.getAccount(), regionCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<ClubModel>>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<ClubModel>> data) {
                        mLessonView.onLoadClubListSuccess(data.data);
                    }
                }));
    }

    public void loadClassList(String clubId) {
        mCompositeSubscription.add(RestClient.getApiService().getClassList(UserSession.getAccount(), clubId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<ClassModel>>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<ClassModel>> data) {
                        mLessonView.onLoadClassListSuccess(data.data);
                    }
                }));
    }

    public void loadCourseList(String clubId, String classId, String day) {
        // Courses are requested with the account id plus club, class and day; the list goes to the
        // view even when it is empty or null.
        mCompositeSubscription.add(RestClient.getApiService().getCourseList(UserSession.getAccountId(), clubId, classId, day)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<CourseModel>>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<List<CourseModel>> data) {
                        mLessonView.onLoadCourseListSuccess(data.data);
                    }
                }));
    }

    /**
     * Builds one date model per day starting now, moving the calendar one day at a time so that
     * month and year rollovers are handled by Calendar. Example: maxDaySize 3 gives now, now plus
     * one day and now plus two days, each at the current time of day. A size of zero or less gives
     * an empty list.
     */
    public void loadCourseDateList(int maxDaySize) {
        List<LessonDateModel> lessonDateModels = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        for (int idx = 0; idx < maxDaySize; idx ++) {
            lessonDateModels.add(new LessonDateModel(calendar.getTimeInMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        mLessonView.onLoadCourseDateListSuccess(lessonDateModels);
    }

    public void reserveCourse(final CourseModel courseModel) {
        // Asks for a reservation, and the local model is set to the same status on success.
        mCompositeSubscription.add(RestClient.getApiService().modifyCourseStatus(UserSession.getAccountId(), CourseModel.COURSE_STATUS_ON_SCHEDULE, courseModel.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<LessonModel>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<LessonModel> data) {
                        // A tipType of 1 is routed to the no-authority callback with the server
                        // message, and the model is left unchanged. Any other result, including a
                        // missing payload, counts as success: one place is taken from restNumber
                        // and the status becomes scheduled.
                        if (data.data != null && data.data.tipType == 1) {
                            mLessonView.onReserveCourseFailForNoAuthority(data.data.msg);
                        } else {
                            courseModel.restNumber--;
                            courseModel.status = CourseModel.COURSE_STATUS_ON_SCHEDULE;
                            mLessonView.onReserveCourseSuccess();
                        }
                    }
                }));
    }

    public void cancelCourse(final CourseModel courseModel) {
        // Setting the course available again cancels. On success the model is updated without any
        // tipType check.
        mCompositeSubscription.add(RestClient.getApiService().modifyCourseStatus(UserSession.getAccount(), CourseModel.COURSE_STATUS_AVAILABLE, courseModel.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<LessonModel>>() {

                    @Override
                    protected void onFailure(JDException e) {
                        mLessonView.showToast(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData<LessonModel> baseData) {
                        // The freed place is added back to restNumber, undoing the decrement made
                        // when reserving.
                        courseModel.status = CourseModel.COURSE_STATUS_AVAILABLE;
                        courseModel.restNumber++;
                        mLessonView.onCancelCourseSuccess();
                    }
                }));
    }
}
