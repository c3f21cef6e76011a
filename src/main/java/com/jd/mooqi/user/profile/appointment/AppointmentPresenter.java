/*
 * Fetches pages of appointments and cancels courses for AppointmentView through RestClient. Calls
 * run on the io scheduler and results are handled on the main thread, with each subscription kept
 * in mCompositeSubscription. For page loads, the view dismisses loading on success, while on
 * failure this class shows the toast and dismisses it.
 */
package com.jd.mooqi.user.profile.appointment;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.lesson.CourseModel;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppointmentPresenter extends BasePresenter {

    /**
     * Each request asks for 10 rows. The view counts pages by number and never reads this size.
     */
    private static final int    DEFAULT_PAGE_SIZE = 10;
    private              AppointmentView mAppointmentView;

    public AppointmentPresenter(AppointmentView appointmentView) {
        mAppointmentView = appointmentView;
    }

    /**
     * type is the activity's 0 (scheduled) or 1 (complete), and page starts at 1.
     */
    public void getAppointments(int type, int page) {
        mCompositeSubscription.add(RestClient.getApiService()
                .getAppointment(UserSession.getAccount(), type, page, DEFAULT_PAGE_SIZE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<CourseModel>>>() {
                    // On failure the view's success callback is not called, so its page number
                    // stays the same and the next load-more retries that page.
                    @Override protected void onFailure(JDException e) {
                        mAppointmentView.showToast(e.message);
                        mAppointmentView.dismissLoading();
                    }

                    // Loading is left for the view to dismiss in its success handler.
                    @Override protected void onSuccess(BaseData<List<CourseModel>> baseData) {
                        mAppointmentView.onLoadAppointmentSuccess(baseData.data);
                    }
                }));
    }

    /**
     * Sends the available status for this course's id, and on success the view sets the same status
     * locally. A failure only shows a toast and leaves the row unchanged.
     */
    public void cancelCourse(final CourseModel courseModel) {
        mCompositeSubscription.add(RestClient.getApiService()
                .modifyCourseStatus(UserSession.getAccount(), CourseModel.COURSE_STATUS_AVAILABLE, courseModel.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override protected void onFailure(JDException e) {
                        mAppointmentView.showToast(e.message);
                    }

                    @Override protected void onSuccess(BaseData baseData) {
                        mAppointmentView.onModifiedSuccess(courseModel);
                    }
                }));
    }
}
