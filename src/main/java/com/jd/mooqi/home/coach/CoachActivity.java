/*
 * Shows the coaches of the session's club in a three-column grid and opens a coach's detail screen
 * when one is tapped. initialize binds the views, attaches an empty adapter to the grid, then asks
 * the presenter for coaches. The presenter calls back onLoadClubCoachesSuccess, which fills the
 * adapter and installs the click handler.
 */
package com.jd.mooqi.home.coach;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.user.UserSession;
import com.yat3s.library.adapter.BaseAdapter;

import java.util.List;

public class CoachActivity extends BaseActivity<CoachPresenter> implements CoachView {

    /**
     * Column count for the grid; with 3 columns, seven coaches fill rows of 3, 3 and 1.
     */
    private static final int SPAN_COACH = 3;

    public static final String EXTRA_CLUB_ID = "club_id";

    private CoachAdapter mCoachAdapter;

    @BindView(R.id.coach_rv)
    RecyclerView mCoachRv;

    @Override
    protected void initialize() {
        // Binding must come first, because mCoachRv stays null until it runs.
        ButterKnife.bind(this);

        mCoachAdapter = new CoachAdapter(this);
        mCoachRv.setLayoutManager(new GridLayoutManager(this, SPAN_COACH));
        mCoachRv.setAdapter(mCoachAdapter);

        mPresenter.loadClubCoaches(UserSession.getClubId());
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_coach;
    }

    @Override
    protected CoachPresenter providerPresenter() {
        return new CoachPresenter(this);
    }

    @Override
    public void onLoadClubCoachesSuccess(List<CoachModel> coachModels) {
        mCoachAdapter.addFirstDataSet(coachModels);
        mCoachAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<CoachModel>() {
            @Override
            public void onClick(View view, CoachModel item, int position) {
                App.startCoachDetailActivity(CoachActivity.this, item);
            }
        });
    }
}
