/*
 * Shows the face login setting: a toggle mirroring the flag in UserSession and a row for taking a
 * new face photo, shown only while the flag is on. Both controls open FaceUploadOrCheckActivity
 * for upload when camera permission is granted, otherwise a toast asks the user to enable it. The
 * screen keeps no state of its own; every change goes through UserSession and updateFaceLayout
 * reads it back, including in onResume, so a flag set on the upload screen shows on return.
 */
package com.jd.mooqi.user.profile.face;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.util.PermissionUtil;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity;

import ejoy.livedetector.util.PermissionUtils;

public class FaceSettingActivity extends BaseActivity {

    public static final String TAG = "FaceSettingActivity";

    @BindView(R.id.toggle_switch)
    ToggleButton mSwitchButton;

    @BindView(R.id.ll_face_layout)
    LinearLayout mTakePicLayout;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_face_setting;
    }

    @Override
    protected void initialize() {
        ButterKnife.bind(this);

        updateFaceLayout();

        // Permission is requested once on opening; the click handlers only check it and do not ask
        // again.
        if (!PermissionUtils.hasCameraPermission(this)) {
            Log.w(TAG, "no permission");
            PermissionUtils.reqCameraPermission(this);
        }

        mSwitchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the flag off, a tap starts the upload flow rather than switching the flag
                // on here.
                if(!UserSession.getFaceLoginSwitch(false)){
                    if(PermissionUtil.hasCameraPermission(FaceSettingActivity.this)){
                        App.startVerifycationCodeActivity(FaceSettingActivity.this, FaceUploadOrCheckActivity.ACTION_UPLOAD, FaceUploadOrCheckActivity.LEVEL_ROOT, null);
                    } else {
                        Toast.makeText(FaceSettingActivity.this, "请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                    }
                }
                // The order matters: the flag is cleared first, then updateFaceLayout resets the
                // toggle's checked state, which ToggleButton already flipped on tap, to the stored
                // value.
                switchFaceLayout();
                updateFaceLayout();
            }
        });

        mTakePicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(PermissionUtil.hasCameraPermission(FaceSettingActivity.this)){
                    App.startVerifycationCodeActivity(FaceSettingActivity.this, FaceUploadOrCheckActivity.ACTION_UPLOAD, FaceUploadOrCheckActivity.LEVEL_ROOT, null);
                } else {
                    Toast.makeText(FaceSettingActivity.this, "请在设置中打开相机权限", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateFaceLayout();
    }

    /**
     * Only ever turns the flag off; when it is already off nothing changes.
     */
    private void switchFaceLayout(){
        boolean switchOpen = UserSession.getFaceLoginSwitch(false);
        if (switchOpen) {
            UserSession.setFaceLoginSwitch(false);
        }
    }

    public void updateFaceLayout(){
        boolean switchOpen = UserSession.getFaceLoginSwitch(false);
        if(switchOpen){
            mTakePicLayout.setVisibility(View.VISIBLE);
            mSwitchButton.setChecked(true);
        }else {
            mTakePicLayout.setVisibility(View.GONE);
            mSwitchButton.setChecked(false);
        }
    }

    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }
}
