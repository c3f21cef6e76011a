/*
 * Runs a camera liveness check and, once it passes, either logs the user in by face or enrolls
 * their face, depending on the KEY_TYPE extra. onCreate registers this activity as its own detect,
 * prestart and liveness callback. On a pass, onLivenessSuccess builds an identifier from PREFIX,
 * the stored user id and the level, then calls check or upload. Both post to the face API on an io
 * thread and deliver results on the main thread. Each request ends in success or failed, and both
 * of those finish the activity; detection failures and interruptions instead offer a retry dialog.
 */
package com.jd.mooqi.user.authorization;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.jd.common.widget.LoadingView;
import com.jd.mooqi.MainActivity;
import com.jd.mooqi.R;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.face.FaceRequestBody;
import com.jd.network.component.JDException;
import com.jd.network.component.ResultCallback;

import ejoy.livedetector.LiveDetectActivity;
import ejoy.livedetector.model.DetectResult;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class FaceUploadOrCheckActivity extends LiveDetectActivity implements LiveDetectActivity.DetectCallback, LiveDetectActivity.PrestartCallback, LiveDetectActivity.LivenessCallback {
    public static final String KEY_PHONE = "phone";
    public static final String KEY_TYPE = "type";
    public static final String KEY_LEVEL = "level";
    /**
     * Values of the KEY_TYPE extra, which defaults to ACTION_CHECK. Only ACTION_CHECK and
     * ACTION_UPLOAD send a request in onLivenessSuccess.
     */
    public static final int ACTION_CHECK = 1;
    public static final int ACTION_UPLOAD = 2;
    public static final int ACTION_FIND_PSW = 3;
    public static final int LEVEL_ROOT = 0;
    /**
     * Joined with the user id and level to form the erp identifier. For example, user id "42" and
     * level 0 give "swim_member_42_0".
     */
    public static final String PREFIX = "swim_member_";
    /**
     * Success is recognised by comparing the reply's status as text, not as a number.
     */
    public static final String STATUS_SUCCESS = "1000";
    /**
     * Passed to initDetect and also returned by getActions, so both calls expose the same array to
     * the detector library.
     */
    public byte[] actions = new byte[]{0x0, 0x0, 0x0, 0x01};

    private int action;
    private int level;
    private LoadingView mLoadingView;
    private long start = 0;

    protected CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mLoadingView = new LoadingView(this);
        setDetectCallback(this);
        setPreviewCallback(this);
        setLivenessCallback(this);
        // Detection is set up before the extras are read; action and level are not used until a
        // liveness result arrives.
        initDetect(actions);
        if (getIntent() != null) {
            action = getIntent().getIntExtra(KEY_TYPE, ACTION_CHECK);
            // A missing level becomes -1, which then appears in the identifier as "_-1".
            level = getIntent().getIntExtra(KEY_LEVEL, -1);
            Log.w("FaceUploadOrCheck", "action-->" + action + " level-->" + level);
        }
    }

    @Override
    public byte[] getActions() {
        return actions;
    }

    @Override
    public ActionType getAction() {
        return ActionType.BLINK;
    }

    @Override
    public void onDetectFinish(DetectStatus result) {
        // Statuses other than FAILED and NO_PERMISSION are ignored here and leave the screen as it
        // is.
        if (result == DetectStatus.FAILED) {
            Toast.makeText(this, "检测超时", Toast.LENGTH_SHORT).show();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("预检失败").setIcon(R.mipmap.ic_launcher)
                    .setMessage("是否重试")
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Retrying restarts detection in the same activity, so action and
                            // level keep their values.
                            startLiveDetect();
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });

            builder.create().show();
        } else if (result == DetectStatus.NO_PERMISSION) {
            Log.e("permission", "无权限");
            finish();
            Toast.makeText(this, "无权限", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onOpenCameraFailed() {
        finish();
        Toast.makeText(this, "打开相机失败，请确认已开启相机权限", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResumeMethod() {

        // Each time the detector invokes this hook, the user is asked whether to retry; choosing
        // no closes the screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("识别中断").setIcon(R.mipmap.ic_launcher)
                .setMessage("是否重试")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startLiveDetect();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });

        builder.create().show();
    }

    @Override
    public void onPrestartSuccess(DetectResult detectResult) {
    }

    @Override
    public void onPrestartFail(int errorType, int credibility) {
    }

    @Override
    public void onLivenessSuccess(DetectResult detectResult) {
        String erp = null;
        String id = UserSession.getUserId();
        // Without a stored user id, no request is sent and the camera screen stays open.
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(this, "id为空", Toast.LENGTH_SHORT).show();
            return;
        }
        erp = PREFIX + UserSession.getUserId() + "_" + level;
        try {
            String cType = "4";
            start = System.currentTimeMillis();
            // For any other action value, nothing is sent and the loading view never appears.
            if (action == ACTION_CHECK) {
                check(erp, detectResult.getKey(), detectResult.getImgBase64(), APIConfig.MECHANISM_ID);
            } else if (action == ACTION_UPLOAD) {
                upload(erp, detectResult.getKey(), cType, new String[]{detectResult.getImgBase64()});
            }
        } catch (Exception e) {
            // Exceptions here are only printed; the user gets no message and the screen stays
            // open.
            e.printStackTrace();
        }
    }

    /**
     * Sends the erp id, detector key, base64 image and channel id for face login. A reply counts
     * as success only when it is non-null and its status equals STATUS_SUCCESS. Otherwise failed
     * is called with the server message, or with a default text when the message is empty.
     */
    public void check(String erp, String key, String imgStr, String channelId) {
        showLoading();
        // subscribeOn runs the request on the io scheduler and observeOn delivers callbacks on the
        // main thread, where the toasts and activity launch must run. Adding the subscription to
        // the composite lets onDestroy cancel it.
        mCompositeSubscription.add(RestClient.getFaceAPIService().faceLogin(new FaceRequestBody(erp, key, imgStr, channelId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<FaceModel>() {

                    @Override
                    protected void onFailure(JDException e) {
                        failed("验证失败");
                        dismissLoading();
                    }

                    @Override
                    protected void onSuccess(FaceModel faceModel) {
                        if (faceModel != null && TextUtils.equals(faceModel.status, STATUS_SUCCESS)) {
                            success(faceModel.data);
                        } else {
                            if (faceModel != null && !TextUtils.isEmpty(faceModel.msg)) {
                                failed(faceModel.msg);
                            } else {
                                failed("验证失败");
                            }
                        }
                        // Runs after success or failed so the loading view is closed whatever the
                        // reply was.
                        dismissLoading();
                    }
                }));
    }

    /**
     * Posts the images as an array, with one entry here, plus cType and the key to the collection
     * endpoint. It uses the same success rule and dismiss order as check.
     */
    public void upload(String erp, String key, String cType, String[] imgJsonArray) {
        showLoading();
        mCompositeSubscription.add(RestClient.getFaceAPIService().faceCollection(new FaceRequestBody(erp, imgJsonArray, cType, key))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ResultCallback<FaceModel>() {

                    @Override
                    protected void onFailure(JDException e) {
                        failed("上传失败");
                        dismissLoading();
                    }

                    @Override
                    protected void onSuccess(FaceModel faceModel) {
                        if (faceModel != null && TextUtils.equals(faceModel.status, STATUS_SUCCESS)) {
                            success(faceModel.data);
                        } else {
                            if (faceModel != null && !TextUtils.isEmpty(faceModel.msg)) {
                                failed(faceModel.msg);
                            } else {
                                failed("上传失败");
                            }
                        }
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onLivenessFail(int errorType, int credibility) {
        // Unlike failed, a failed liveness check keeps the activity open and lets the user retry
        // detection.
        Toast.makeText(this, "认证失败~", Toast.LENGTH_SHORT).show();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("认证失败").setIcon(R.mipmap.ic_launcher)
                .setMessage("是否重试")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startLiveDetect();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                });

        builder.create().show();
    }

    /**
     * An upload turns the face-login switch on for later logins. A check saves the returned
     * account through saveUserInfo, which may reset that switch if the phone number changed, then
     * opens MainActivity. Both paths close this screen.
     */
    public void success(AccountModel accountModel) {
        if (action == ACTION_UPLOAD) {
            Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
            UserSession.setFaceLoginSwitch(true);
        } else {
            Toast.makeText(this, "验证成功", Toast.LENGTH_LONG).show();
            UserSession.saveUserInfo(accountModel);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    public void failed(String message) {
        // The toast text depends only on action, and the screen always closes, so a rejected
        // request offers no retry here.
        if (action == ACTION_UPLOAD) {
            Toast.makeText(this, "上传失败", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "验证失败", Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeSubscription != null) {
            // Cancels any request still in flight so its callbacks cannot reach a destroyed
            // activity.
            mCompositeSubscription.unsubscribe();
        }
    }

    public void showLoading() {
        // The isShowing check keeps a second request from stacking another show call on an already
        // visible loading view.
        if (mLoadingView != null && !mLoadingView.isShowing()) {
            mLoadingView.setLoadingTv("请稍等...");
            mLoadingView.show();
        }
    }

    public void dismissLoading() {
        // Safe to call when nothing is showing; both request paths call it on every outcome.
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

}
