/*
 * Lists the user's course appointments in two tabs, scheduled and completed, paged through
 * AppointmentPresenter. mCurrentLoadType and mPage hold the shared query state. A tab click resets
 * the page to 1, clears the adapter and reloads. Scrolling to the end asks for the next page with
 * the same state. Each successful load appends rows and advances the page only when rows came
 * back. A cancel needs confirmation and then updates its row in place through onModifiedSuccess.
 */
package com.jd.mooqi.user.profile.appointment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.widget.LoadMoreRecyclerView;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.lesson.CourseModel;

import java.util.List;

public class AppointmentActivity extends BaseActivity<AppointmentPresenter>
        implements AppointmentView {

    @BindView(R.id.rv)            LoadMoreRecyclerView mRv;
    @BindView(R.id.empty_view)    TextView             mEmptyView;
    /**
     * The adapter is not bound; it is created in initialize.
     */
    AppointmentAdapter mAdapter;

    @BindView(R.id.tv_prepare)    TextView mPrepare;
    @BindView(R.id.tv_finish)     TextView mFinish;
    @BindView(R.id.vv_line_prepare) View   mPrepareLine;
    @BindView(R.id.vv_line_finish) View   mFinishLine;

    /**
     * Sent to the server as the type argument. The page numbers start at 1.
     */
    private int mCurrentLoadType = COURSE_LOAD_TYPE_SCHEDULED;
    private int mPage            = 1;

    private static final int COURSE_LOAD_TYPE_SCHEDULED = 0;
    private static final int COURSE_LOAD_TYPE_COMPLETE  = 1;

    /**
     * 加载界面数据，请求，绑定数据
     */
    @Override protected void initialize() {
        ButterKnife.bind(this);
        // The adapter is set before listeners and the first load, because the success callback
        // appends to it.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AppointmentAdapter(this);
        mRv.setAdapter(mAdapter);

        setListeners();

        getAppointments();
    }

    /**
     * Loading is shown here and dismissed by onLoadAppointmentSuccess on success, or by the
     * presenter on failure.
     */
    private void getAppointments() {
        showLoading();
        mPresenter.getAppointments(mCurrentLoadType, mPage);
    }

    private void setListeners() {
        mPrepare.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mPrepare.setTextColor(getResources().getColor(R.color.md_blue_300));
                mFinish.setTextColor(getResources().getColor(R.color.md_black_1000));
                mPrepareLine.setBackgroundColor(getResources().getColor(R.color.md_blue_300));
                mFinishLine.setBackgroundColor(Color.TRANSPARENT);

                mCurrentLoadType = COURSE_LOAD_TYPE_SCHEDULED;
                // The page resets and the list clears before reloading. Otherwise the new tab's
                // page 1 would be appended below the old tab's rows.
                mPage = 1;
                mAdapter.getDataSource().clear();
                mAdapter.notifyDataSetChanged();
                getAppointments();
            }
        });

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mFinish.setTextColor(getResources().getColor(R.color.md_blue_300));
                mPrepare.setTextColor(getResources().getColor(R.color.md_black_1000));
                mPrepareLine.setBackgroundColor(Color.TRANSPARENT);
                mFinishLine.setBackgroundColor(getResources().getColor(R.color.md_blue_300));

                mCurrentLoadType = COURSE_LOAD_TYPE_COMPLETE;
                mPage = 1;
                mAdapter.getDataSource().clear();
                mAdapter.notifyDataSetChanged();

                getAppointments();
            }
        });

        // Load-more reuses the current type and mPage, which the previous successful load has
        // already advanced.
        mRv.setLoadMoreListener(new LoadMoreRecyclerView.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                getAppointments();
            }
        });
    }

    /**
     * 提供内容的视图
     */
    @Override protected int getContentViewLayoutId() {
        return R.layout.activity_my_appointment;
    }

    /**
     * 提供界面对应的Presenter
     */
    @Override protected AppointmentPresenter providerPresenter() {
        return new AppointmentPresenter(this);
    }

    @Override public void onLoadAppointmentSuccess(List<CourseModel> data) {
        //更新界面的刷新的核心位置
        dismissLoading();
        // Example: page 1 returns 10 rows, so mPage becomes 2. If page 2 then returns 0 rows,
        // mPage stays 2 and the next load-more asks for page 2 again.
        if (data.size() > 0) {
            mPage++;
        }
        mAdapter.addMoreDataSet(data);
        // Tells the list this load is finished, so it can trigger another load-more.
        mRv.loadMoreComplete();

        // The listener is reattached on every successful load, and each time it replaces the
        // previous one with identical behavior.
        mAdapter.setOnCourseStatusChangeListener(
                new AppointmentAdapter.OnCourseStatusChangeListener() {
                    // Only the positive button sends the cancel request; the negative button just
                    // closes the dialog.
                    @Override public void onCancelReserved(final CourseModel appointmentModel) {
                        new AlertDialog.Builder(AppointmentActivity.this).setTitle("取消预约")
                                .setMessage("是否取消该课程？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mPresenter.cancelCourse(appointmentModel);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .show();
                    }
                });

        // The check counts the whole adapter list, not just this page. An empty later page leaves
        // earlier rows visible and the empty message hidden.
        if (mAdapter.getDataSource().size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            if (mCurrentLoadType == COURSE_LOAD_TYPE_SCHEDULED) {
                mEmptyView.setText("暂无待上课程");
            } else if (mCurrentLoadType == COURSE_LOAD_TYPE_COMPLETE) {
                mEmptyView.setText("暂无已完成课程");
            }
        }
    }

    /**
     * This sets the same available status that cancelCourse sent, once the server accepts it. The
     * row redraws without reloading the list.
     */
    @Override public void onModifiedSuccess(CourseModel courseModel) {
        courseModel.status = CourseModel.COURSE_STATUS_AVAILABLE;
        // The same CourseModel instance travels from the adapter row through the dialog and the
        // presenter to here. Changing its status changes the row's data, and a full refresh
        // redraws it because its position isn't known here.
        mAdapter.notifyDataSetChanged();
    }
}
