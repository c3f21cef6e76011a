/*
 * Shows a lesson timetable: a horizontal strip of upcoming days and a list of courses for one
 * area, club and class, each chosen through a bottom sheet. The choices cascade through the
 * presenter. The area list gives a region code that loads clubs, the first club's id loads
 * classes, and the first class's id plus the selected day loads courses. Choosing in any sheet
 * restarts the chain from that level. The current ids and day sit in fields shared by all
 * callbacks, and every course request reads them when it is made. Reserving or cancelling asks for
 * confirmation first; the presenter then updates the course in place and the list is redrawn.
 */
package com.jd.mooqi.lesson;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jd.common.widget.BottomSelectableSheetLayout;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseFragment;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.user.profile.club.ClubModel;
import com.yat3s.library.adapter.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 *
 * 课程表
 * View     : BottomSelectableSheetLayout
 *            LinearLayout
 *            RecyclerView : mDateIndicatorRv , mCourseRv
 *
 * Presenter: LessonPresenter
 *
 */
public class LessonFragment extends BaseFragment<LessonPresenter> implements LessonView {

    /**
     * Number of consecutive days, counted from today, offered in the date strip.
     */
    private static final int DEFAULT_SHOW_DAY_SIZE = 90;

    @BindView(R.id.area_name_tv)
    TextView mAreaNameTv;

    @BindView(R.id.club_name_tv)
    TextView mMerchantNameTv;

    @BindView(R.id.class_name_tv)
    TextView mClassNameTv;

    @BindView(R.id.date_indicator_rv)
    RecyclerView mDateIndicatorRv;

    @BindView(R.id.course_rv)
    RecyclerView mCourseRv;

    @BindView(R.id.merchant_name_layout)
    LinearLayout mMerchantNameLayout;

    @BindView(R.id.class_name_layout)
    LinearLayout mClassNameLayout;

    @BindView(R.id.course_empty_view)
    TextView mCourseEmptyView;

    @BindView(R.id.area_name_layout)
    LinearLayout mAreaNameLayout;

    private LessonDateAdapter mLessonDateAdapter;

    private CourseAdapter mCourseAdapter;

    private BottomSelectableSheetLayout mClubSheetLayout;

    private BottomSelectableSheetLayout mClassSheetLayout;

    private BottomSelectableSheetLayout mAreaSheetLayout;

    /**
     * Id of the club whose classes are shown; set from the club list or the club sheet, and set to
     * null when a region has no clubs.
     */
    private String mCurrentClubId;

    /**
     * Id of the selected class; null when the current club or region has none.
     */
    private String mCurrentClassId;

    /**
     * Day value of the selected date item, passed to every course request and shown in the
     * reservation prompts.
     */
    private String mCurrentTime;

    /**
     * Region code of the selected area, used to load its clubs.
     */
    private String mCurrentAreaRegionCode;

    public static LessonFragment newInstance() {
        Bundle args = new Bundle();
        LessonFragment fragment = new LessonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_lesson;
    }

    @Override
    protected void initialize() {
        mCourseAdapter = new CourseAdapter(getActivity());
        mCourseRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCourseRv.setAdapter(mCourseAdapter);
        mCourseRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        mDateIndicatorRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mLessonDateAdapter = new LessonDateAdapter(getActivity());
        mDateIndicatorRv.setAdapter(mLessonDateAdapter);

        mAreaSheetLayout = new BottomSelectableSheetLayout(getActivity());
        mClubSheetLayout = new BottomSelectableSheetLayout(getActivity());
        mClassSheetLayout = new BottomSelectableSheetLayout(getActivity());
        // The date list is built without a network call and delivered before this method returns,
        // so mCurrentTime already holds today's value when the area request is sent.
        mPresenter.loadCourseDateList(DEFAULT_SHOW_DAY_SIZE);
        mPresenter.loadAreaList(APIConfig.MECHANISM_ID);
    }

    @Override
    public void retrieveData() {
        // Reloads the courses only when a club, a class and a day are all chosen; otherwise
        // nothing is requested and the list keeps what it shows.
        if (mPresenter != null
                && !TextUtils.isEmpty(mCurrentClubId)
                && !TextUtils.isEmpty(mCurrentClassId)
                && !TextUtils.isEmpty(mCurrentTime)) {
            mPresenter.loadCourseList(mCurrentClubId, mCurrentClassId, mCurrentTime);
        }
    }

    @Override
    protected LessonPresenter providerPresenter() {
        return new LessonPresenter(this);
    }

    @Override
    public void onLoadAreaListSuccess(final List<AreaMode> areaModels) {
        if (areaModels != null && areaModels.size() > 0) {
            // The default is the first area unless some entries have choosed set; then the last
            // such entry wins, because later matches overwrite earlier ones. Example: for areas A,
            // B (choosed), C (choosed) the default is C at position 2, which is also the position
            // the sheet preselects.
            AreaMode defaultAreaMode = areaModels.get(0);
            List<String> areaNames = new ArrayList<>();
            int currentChoosePosition = 0;
            for (int i=0; i<areaModels.size(); i++) {
                AreaMode areaModel = areaModels.get(i);
                areaNames.add(areaModel.regionName);
                if (areaModel.choosed) {
                    defaultAreaMode = areaModel;
                    currentChoosePosition = i ;
                }
            }
            mCurrentAreaRegionCode = defaultAreaMode.regionCode;
            // Loading clubs for the default area starts the club, class and course cascade.
            mPresenter.loadClubList(mCurrentAreaRegionCode);
            mAreaNameTv.setText(defaultAreaMode.regionName);
            mAreaSheetLayout.setTextList(areaNames)
                    .setOnItemClickListener(new BottomSelectableSheetLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String content) {
                            // The click position indexes areaModels directly, so the sheet's text
                            // list must stay in the same order as areaModels.
                            mCurrentAreaRegionCode = areaModels.get(position).regionCode;
                            mAreaNameTv.setText(areaModels.get(position).regionName);
                            mPresenter.loadClubList(mCurrentAreaRegionCode);
                        }
                    }).setDefaultShowItemPosition(currentChoosePosition);
        } else {
            // With no areas, the club and class sheets get empty lists, and showBottomSheet checks
            // isEmptySheet before opening any sheet; the stored club and class ids are not
            // touched.
            mAreaNameTv.setText("暂无区域");
            mClubSheetLayout.setTextList(new ArrayList<String>());
            mClassSheetLayout.setTextList(new ArrayList<String>());
        }
    }

    @Override
    public void onLoadClubListSuccess(final List<ClubModel> clubModels) {
        if (clubModels != null && clubModels.size() > 0) {
            // The first club is taken as the default and its classes are loaded right away, which
            // matches the preselected sheet position 0.
            ClubModel defaultClub = clubModels.get(0);
            mCurrentClubId = defaultClub.id;
            mPresenter.loadClassList(defaultClub.id);
            mMerchantNameTv.setText(defaultClub.clubName);
            List<String> clubNames = new ArrayList<>();
            for(ClubModel clubModel : clubModels) {
                clubNames.add(clubModel.clubName);
            }
            mClubSheetLayout.setTextList(clubNames)
                    .setOnItemClickListener(new BottomSelectableSheetLayout.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, String content) {
                            // The listener captures this call's clubModels, so each later club
                            // load installs a new listener bound to the new list.
                            mCurrentClubId = clubModels.get(position).id;
                            mMerchantNameTv.setText(content);
                            mPresenter.loadClassList(mCurrentClubId);
                        }
                    }).setDefaultShowItemPosition(0);
        } else {
            // With no clubs, every lower level is reset. Both ids become null, so retrieveData and
            // date taps request no courses, and the course list is cleared with the empty view
            // shown.
            mMerchantNameTv.setText("暂无俱乐部");
            mCurrentClubId = null;
            mClubSheetLayout.setTextList(new ArrayList<String>());

            mClassNameTv.setText("暂无班级");
            mCurrentClassId = null;
            mClassSheetLayout.setTextList(new ArrayList<String>());

            mCourseAdapter.addFirstDataSet(new ArrayList<CourseModel>());
            mCourseEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadClassListSuccess(final List<ClassModel> classModels) {
        if (classModels != null && classModels.size() > 0 ) {
            // The first class is the default, and its courses are requested at once using the club
            // id set by the club step and the current day.
            ClassModel defaultClass = classModels.get(0);
            mCurrentClassId = defaultClass.id;
            mClassNameTv.setText(defaultClass.className);
            mPresenter.loadCourseList(mCurrentClubId, mCurrentClassId, mCurrentTime);
            List<String> classNames = new ArrayList<>();
            for(ClassModel classModel : classModels) {
                classNames.add(classModel.className);
            }

            mClassSheetLayout.setTextList(classNames)
                    .setOnItemClickListener(new BottomSelectableSheetLayout.OnItemClickListener() {
                         @Override
                         public void onItemClick(int position, String content) {
                             mCurrentClassId = classModels.get(position).id;
                             mClassNameTv.setText(content);
                             // Changing the class keeps the club and the day and reloads only the
                             // course list.
                             mPresenter.loadCourseList(mCurrentClubId, mCurrentClassId, mCurrentTime);
                         }
                     }).setDefaultShowItemPosition(0);

        } else {
            mClassNameTv.setText("暂无班级");
            // As for a region without clubs: no class, so no courses from the previous club.
            mCurrentClassId = null;
            mClassSheetLayout.setTextList(new ArrayList<String>());

            mCourseAdapter.addFirstDataSet(new ArrayList<CourseModel>());
            mCourseEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onLoadCourseListSuccess(List<CourseModel> courseModels) {
        // The data set is replaced on every load and the status listener is installed again. Its
        // dialogs read mCurrentTime when tapped, not when the list was loaded.
        mCourseAdapter.addFirstDataSet(courseModels);
        mCourseAdapter.setOnCourseStatusChangeListener(new CourseAdapter.OnCourseStatusChangeListener() {
            @Override
            public void onReserved(final CourseModel courseModel) {
                // A null or empty coach name becomes an empty string, so the prompt never prints
                // the text "null".
                if (TextUtils.isEmpty(courseModel.userName)) {
                    courseModel.userName = "";
                }
                // Prompt arguments in order: coach name, selected day, start time, end time,
                // course type name.
                String tip = String.format(Locale.getDefault(),
                        "是否预约%s教练 %s %s - %s 的%s课程",
                        courseModel.userName,
                        mCurrentTime,
                        courseModel.startTime,
                        courseModel.endTime,
                        courseModel.typeName);
                new AlertDialog.Builder(getActivity())
                        .setTitle("预约课程")
                        .setMessage(tip)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the confirm button sends the request; the presenter changes
                                // the model and then calls back so the list is redrawn.
                                mPresenter.reserveCourse(courseModel);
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

            @Override
            public void onCancelReserved(final CourseModel courseModel) {
                // Same name preparation as for reserving, followed by a cancellation prompt with
                // the same argument order.
                if (TextUtils.isEmpty(courseModel.userName)) {
                    courseModel.userName = "";
                }
                String tip = String.format(Locale.getDefault(),
                        "是否取消预约%s教练 %s %s - %s 的%s课程",
                        courseModel.userName,
                        mCurrentTime,
                        courseModel.startTime,
                        courseModel.endTime,
                        courseModel.typeName);
                new AlertDialog.Builder(getActivity())
                        .setTitle("取消预约")
                        .setMessage(tip)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPresenter.cancelCourse(courseModel);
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
        // The empty view follows the result size, and a null list counts as empty.
        if (courseModels != null && courseModels.size() > 0) {
            mCourseEmptyView.setVisibility(View.GONE);
        } else {
            mCourseEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadCourseDateListSuccess(List<LessonDateModel> lessonDateModels) {
        // A null or empty date list leaves the strip empty and mCurrentTime unset, so retrieveData
        // and the date taps send no course request.
        if (lessonDateModels != null && lessonDateModels.size() > 0) {
            mLessonDateAdapter.addFirstDataSet(lessonDateModels);
            mLessonDateAdapter.updateCurrentSelected(0);
            mLessonDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<LessonDateModel>() {
                @Override
                public void onClick(View view, LessonDateModel item, int position) {
                    // Highlights the tapped day, then reloads courses for it only when a club and
                    // a class are chosen; otherwise only the empty view is shown.
                    mLessonDateAdapter.updateCurrentSelected(position);
                    mCurrentTime = item.time;
                    if (!TextUtils.isEmpty(mCurrentClubId) && !TextUtils.isEmpty(mCurrentClassId)) {
                        mPresenter.loadCourseList(mCurrentClubId, mCurrentClassId, mCurrentTime);
                    } else {
                        mCourseEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Today, the first item, is the initial day and is the item preselected above.
            mCurrentTime = lessonDateModels.get(0).time;
        }
    }

    @Override
    public void onReserveCourseSuccess() {
        showToast("预约成功");
        // The presenter has already changed the tapped model's status and remaining count in
        // place, so a redraw is enough and no reload is made.
        mCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReserveCourseFailForNoAuthority(String msg) {
        // Shown when the presenter reports a refusal for lack of authority. The dialog closes only
        // through its button and falls back to a fixed message when the server text is empty.
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(TextUtils.isEmpty(msg) ? "联系开发者": msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onCancelCourseSuccess() {
        showToast("取消成功");
        // As with reserving, the model was already updated in place, so only a redraw is needed.
        mCourseAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.area_name_layout, R.id.merchant_name_layout, R.id.class_name_layout})
    public void showBottomSheet(View view) {
        // Opens the sheet for the tapped row only if that sheet has items, so rows whose list came
        // back empty do nothing.
        switch (view.getId()) {
            case R.id.area_name_layout:
                if (!mAreaSheetLayout.isEmptySheet()) {
                    mAreaSheetLayout.show();
                }
                break;
            case R.id.merchant_name_layout:
                if (!mClubSheetLayout.isEmptySheet()) {
                    mClubSheetLayout.show();
                }
                break;
            case R.id.class_name_layout:
                if (!mClassSheetLayout.isEmptySheet()) {
                    mClassSheetLayout.show();
                }
                break;
            default:
                break;
        }
    }
}
