/*
 * Fetches the explore screen data for an account and hands it to its ExploreView.
 */
package com.jd.mooqi.explore;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExplorePresenter extends BasePresenter {


        public ExploreView mExploreView;

        public ExplorePresenter(ExploreView exploreView) {
            mExploreView = exploreView;
        }




        /**
         * 获取发现信息
         * @param userId
         */
        public void getInfo(String userId) {
            // The request sends the user id together with APIConfig.MECHANISM_ID. subscribeOn
            // places the call on the io scheduler, and observeOn returns both callbacks to the
            // main thread. The subscription joins mCompositeSubscription from BasePresenter.
            mCompositeSubscription.add(RestClient.getApiService()
                    .getExplore(userId,APIConfig.MECHANISM_ID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ResultCallback<BaseData<ExploreEventModel>>() {
                        @Override
                        protected void onFailure(JDException e) {
                            mExploreView.onLoadFailure(e.message);
                        }

                        @Override
                        protected void onSuccess(BaseData<ExploreEventModel> baseJson) {
                            // Only the data field of the BaseData wrapper reaches the view.
                            mExploreView.onLoadSuccess(baseJson.data);
                        }
                    }));
        }


}
