/*
 * Lets the signed-in account pick one club from a server list and saves that choice. initialize
 * reads the account and origin from the intent, wires the adapter and asks ClubPresenter for the
 * list, and onLoadClubFinish preselects a club before handing the list to ClubAdapter. The
 * toolbar's right button sends the selected club to the presenter, whose success callback stores
 * it in UserSession, posts a ClubEvent and closes the screen. clubId and clubName are written at
 * click time and read in onModifyResultSucceed, so that order is required.
 */
package com.jd.mooqi.user.profile.club;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.config.Constant;
import com.jd.mooqi.event.ClubEvent;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class ClubActivity extends BaseActivity<ClubPresenter> implements ClubView {

    private static final String TAG = "ClubActivity";

    @BindView(R.id.customToolbar)
    CustomToolbar mCustomToolbar;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    ClubAdapter mClubAdapter;

    /**
     * account comes from the intent and is sent with both requests; from decides the back arrow
     * and where a successful change leads.
     */
    String account;
    String from;
    String clubId;
    String clubName;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        account = getIntent().getStringExtra(RegisterActivity.KEY_ACCOUNT);
        from = getIntent().getStringExtra(RegisterActivity.KEY_FROM);
        // With no account nothing is wired and no request is sent, so the list stays empty.
        if (TextUtils.isEmpty(account)) {
            Log.e(TAG, "initialize: 用户名不能为空");
            return;
        }

        mClubAdapter = new ClubAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mClubAdapter);

        mPresenter.getClubList(account);

        // Arriving from registration hides the back arrow; any other origin, including a missing
        // extra, shows it.
        if(TextUtils.equals(from, RegisterActivity.KEY_FROM_REGISTER)) {
            mCustomToolbar.setShowNavigationBack(false);
        } else {
            mCustomToolbar.setShowNavigationBack(true);
        }

        mCustomToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter keeps at most one club selected, so this sends one request at most;
                // with none selected nothing is sent.
                for(ClubModel clubModel: mClubAdapter.getDataSource()) {
                    if(clubModel.isSelected()) {
                        clubId = clubModel.id;
                        clubName = clubModel.clubName;
                        mPresenter.modifyClub(account, clubId);
                    }
                }
            }
        });
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_club;
    }

    @Override
    protected ClubPresenter providerPresenter() {
        return new ClubPresenter(this);
    }

    @Override
    public void onLoadClubFinish(List<ClubModel> data) {
        // A reply without data lists no clubs.
        if (data == null) {
            data = new ArrayList<>();
        }
        boolean hasSelected = false;
        String defaultId = null;
        // The scan stops at the first selected club, so defaultId holds the last default-named
        // club seen before it; it is used only when nothing is selected.
        for(ClubModel clubModel: data) {
            if(clubModel.clubName.contains(Constant.SELECTED_CLUB_DEFAULT)) {
                defaultId = clubModel.id;
            }
            if(clubModel.isSelected()) {
                hasSelected = true;
                break;
            }
        }

        // Nothing selected yet: preselect the default club
        if(!hasSelected && defaultId != null) {
            for(ClubModel clubModel: data) {
                if(TextUtils.equals(defaultId, clubModel.id)) {
                    clubModel.setSelected(true);
                    break;
                }
            }
        }
        mClubAdapter.addFirstDataSet(data);
    }

    @Override
    public void onLoadClubFailure(String msg) {
        showToast(msg);
    }

    @Override
    public void onModifyResultSucceed(String msg) {
        // Saves the values captured when the button was pressed; the server's reply text is not
        // used.
        UserSession.saveClubInfo(clubId, clubName);
        if(TextUtils.equals(from, RegisterActivity.KEY_FROM_REGISTER)) {
            App.startMainActivity(this);
        } else {
            showToast(getString(R.string.update_succeed));
        }
        // Posted before finish, so listeners learn of the change even though the screen then
        // closes.
        RxBus.get().post(new ClubEvent());
        finish();
    }

    @Override
    public void onModifyFailure(String msg) {
        showToast(msg);
    }
}
