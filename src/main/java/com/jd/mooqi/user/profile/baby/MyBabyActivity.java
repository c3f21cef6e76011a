/*
 * Lists the user's babies and is the way into adding or editing one. Every onResume asks the
 * presenter for the list, and the result arrives in onLoadBabyList and is handed to the adapter.
 * The toolbar's add button opens the add/edit screen with an empty model, so that screen runs in
 * add mode. An RxBus handler renames list entries by id.
 */
package com.jd.mooqi.user.profile.baby;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;

import java.util.List;

public class MyBabyActivity extends BaseActivity<MyBabyPresenter> implements MyBabyView {

    @BindView(R.id.customToolbar)
    CustomToolbar mCustomToolbar;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    MyBabyAdapter mMyBabyAdapter;
    private String babyId;


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the add/edit screen, so a fresh list is
        // requested each time.
        mPresenter.getBabyList();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_mybaby;
    }

    @Override
    protected MyBabyPresenter providerPresenter() {
        return new MyBabyPresenter(this);
    }

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMyBabyAdapter = new MyBabyAdapter(this);
        // Turns on the adapter's footer flag before the adapter is attached.
        mMyBabyAdapter.setFooterView(true);

        mRecyclerView.setAdapter(mMyBabyAdapter);

        mCustomToolbar.setRightBtnText("添加");
        mCustomToolbar.setRightBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new model has no id, which the add/edit screen treats as add mode.
                App.startAddBabyActivity(MyBabyActivity.this, new MyBabyModel());
            }
        });
    }

    /**
     * RxBus event handler: applies the name in a Baby event to every list entry with the same id,
     * then redraws the whole list.
     */
    @Subscribe
    public void editBabyName(Baby baby){
        for (MyBabyModel myBabyModel : mMyBabyAdapter.getDataSource()) {
            if (myBabyModel.id.equals(baby.id)) {
                myBabyModel.babyName = baby.name;
            }
        }
        mMyBabyAdapter.notifyDataSetChanged();
    }


    @Override
    public void onLoadBabyList(List<MyBabyModel> data) {
        // A null or empty result leaves the adapter unchanged.
        if (data != null && data.size() > 0) {
            mMyBabyAdapter.addFirstDataSet(data);
        }
    }

    @Override
    public void onLoadBabyFailed() {
        Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
