/*
 * Presenter behind both baby screens: it loads the list for MyBabyView and adds or updates a baby
 * for AddBabyView. Each constructor sets only one of the two view fields. A presenter made for the
 * list may therefore only call getBabyList, and one made for the add/edit screen only addBaby or
 * updateBaby. Every request uses the account from UserSession, runs on the io scheduler, calls
 * back on the main thread, and is tracked in the inherited mCompositeSubscription.
 */
package com.jd.mooqi.user.profile.baby;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBabyPresenter extends BasePresenter {
    /**
     * Set only by the MyBabyView constructor and null otherwise; mAddBabyView works the same way
     * with the other constructor.
     */
    private MyBabyView mMyBabyView;
    private AddBabyView mAddBabyView;

    public MyBabyPresenter(MyBabyView myBabyView) {
        mMyBabyView = myBabyView;
    }
    public MyBabyPresenter(AddBabyView addBabyView) {
        mAddBabyView = addBabyView;
    }

    /**
     * Shows loading before the request, and both outcomes dismiss it; on success it is dismissed
     * after the list is delivered.
     */
    public void getBabyList() {
        mMyBabyView.showLoading();
        // Adding the subscription to the shared composite lets it be unsubscribed together with
        // the presenter's other requests.
        mCompositeSubscription.add(RestClient.getApiService()
                .getBabyList(UserSession.getAccount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<List<MyBabyModel>>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mMyBabyView.dismissLoading();
                        mMyBabyView.onLoadBabyFailed();
                    }

                    @Override
                    protected void onSuccess(BaseData<List<MyBabyModel>> listBaseData) {
                        // Passes data as received; the list view ignores a null or empty list.
                        mMyBabyView.onLoadBabyList(listBaseData.data);
                        mMyBabyView.dismissLoading();
                    }
                })
        );
    }

    public void addBaby(MyBabyModel myBabyModel) {
        // A new baby has no id yet, so only the name, the sex code and the birthday text are sent.
        mCompositeSubscription.add(RestClient.getApiService()
                .addBaby(UserSession.getAccount(), myBabyModel.babyName, myBabyModel.sex, myBabyModel.birthday)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mAddBabyView.onAddedFailed(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData baseData) {
                        // A delivered response still counts as a failure unless code is 0; for
                        // example, code 1 reports the fixed failure text rather than any server
                        // message.
                        if (baseData.code == 0) {
                            //添加成功
                            mAddBabyView.onAddedSuccess();
                        } else {
                            //添加失败
                            mAddBabyView.onAddedFailed("添加失败");
                        }
                    }
                })

        );
    }

    public void updateBaby(MyBabyModel myBabyModel) {
        // Same flow as addBaby, but also sends the id so the server changes that baby.
        mCompositeSubscription.add(RestClient.getApiService()
                .updateBaby(UserSession.getAccount(),myBabyModel.id,myBabyModel.babyName,myBabyModel.sex,myBabyModel.birthday)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData>() {
                    @Override
                    protected void onFailure(JDException e) {
                        mAddBabyView.onUpdateFailed(e.message);
                    }

                    @Override
                    protected void onSuccess(BaseData baseData) {
                        // The same code-0 rule as in addBaby decides between success and the fixed
                        // failure text.
                        if (baseData.code == 0) {
                            //修改成功
                            mAddBabyView.onUpdateSuccess();
                        } else {
                            //修改失败
                            mAddBabyView.onUpdateFailed("修改失败");
                        }
                    }
                })

        );
    }
}
