/*
 * Uploads a new avatar for the session account as a multipart request of three parts: a JSON body
 * holding the account, a text signature of that JSON, and the JPEG bytes as imgFile. The view's
 * loading indicator is shown before the request and dismissed on either result. Only a response
 * code of 0 reaches onUpdateAvatarSuccess, and the subscription is kept in mCompositeSubscription
 * from BasePresenter.
 */
package com.jd.mooqi.user.profile.personal;

import com.jd.common.util.Md5Encrypt;
import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalPresenter extends BasePresenter {

    private PersonalView personalView;

    public PersonalPresenter(PersonalView view) {
        this.personalView = view;
    }

    public void uploadPortrait(byte[] data) {
        personalView.showLoading();
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), data);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("imgFile", "imgFile.jpg", requestFile);

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("account", UserSession.getAccount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody jsonRequestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

        // The signature is an MD5 over the same JSON text that is sent as the json part, keyed
        // with a value taken from UserSession.
        String signText = Md5Encrypt.getInstance().getMd5(jsonObject.toString(), UserSession.getToken(UserSession.getToken("YOUR_SIGN_KEY")));
        RequestBody signRequestBody = RequestBody.create(MediaType.parse("text/plain"), signText);

        // Network work runs on an io thread and callbacks run on the main thread, so the view
        // methods are called on the UI thread.
        mCompositeSubscription.add(RestClient.getDefaultAPIService()
                .uploadAvatar(jsonRequestBody, signRequestBody, fileBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<BaseData<AvatarModel>>() {
                    @Override
                    protected void onFailure(JDException e) {
                        personalView.dismissLoading();
                    }

                    @Override
                    protected void onSuccess(BaseData<AvatarModel> result) {
                        personalView.dismissLoading();
                        // A reply with a non-zero code only ends the loading indicator, and no
                        // view method reports it.
                        if (result.code == 0) {
                            personalView.onUpdateAvatarSuccess(result.data);
                        }
                    }
                }));
    }
}
