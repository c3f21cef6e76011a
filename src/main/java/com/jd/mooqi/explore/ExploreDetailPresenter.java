/*
 * Loads one explore entry for the detail screen and reports the result to its ExploreDetailView.
 */
package com.jd.mooqi.explore;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Describe : 发现详情数据
 */

public class ExploreDetailPresenter extends BasePresenter{
     public ExploreDetailView mExploreDetailView;

        public ExploreDetailPresenter(ExploreDetailView exploreDetailView) {
            mExploreDetailView = exploreDetailView;
        }




        /**
         * 获取发现详情信息
         * @param userId
         * @param id
         */
        public void loadInfo(String userId, String id) {
            // The subscription is kept in mCompositeSubscription from BasePresenter. subscribeOn
            // runs the call on the io scheduler wherever it sits in the chain. observeOn delivers
            // both callbacks on the Android main thread, so the view may update widgets.
            mCompositeSubscription.add(RestClient.getApiService()
                    .getExploreDetail(userId, id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<ExploreDetailModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            // Only the exception's message reaches the view.
                            mExploreDetailView.onLoadFailure(e.message);


                        }

                        @Override
                        protected void onSuccess(BaseData<ExploreDetailModel> baseJson) {
                            // The payload inside the BaseData wrapper is passed on without checks.
                            mExploreDetailView.onLoadSuccess(baseJson.data);
                        }
                    }));
        }



}
