/*
 * Shows the user's profile (avatar, name and phone) and starts an edit for each. The name and
 * phone rows open their own activities, and the avatar row opens a sheet to take a photo or pick
 * one from the gallery. A chosen image comes back through onActivityResult, is read as a Bitmap,
 * re-encoded to JPEG at quality 80 and passed to PersonalPresenter.uploadPortrait, whose success
 * returns through onUpdateAvatarSuccess. Taking a photo first needs camera and storage permission,
 * and when these are missing the flow passes through onRequestPermissionsResult before
 * chooseFromCamera runs.
 */
package com.jd.mooqi.user.profile.personal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jd.common.util.PermissionUtil;
import com.jd.common.widget.BottomSheetLayout;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.user.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class PersonalActivity extends BaseActivity<PersonalPresenter> implements PersonalView {

    @BindView(R.id.iv_avatar)
    ImageView mAvatar;

    @BindView(R.id.ll_avatar_layout)
    LinearLayout mAvatarLayout;

    @BindView(R.id.tv_userName)
    TextView mUserName;

    @BindView(R.id.ll_username_layout)
    LinearLayout mUserNameLayout;

    @BindView(R.id.ll_phone_layout)
    LinearLayout mPhoneLayout;

    @BindView(R.id.tv_phone)
    TextView mPhone;

    /**
     * Content URI of the file the camera writes to. chooseFromCamera sets it, and onActivityResult
     * reads the photo back from it. It is kept in the saved state, as the activity may be
     * recreated while the camera is in front.
     */
    private Uri imageUri;

    /**
     * Bundle key under which imageUri survives recreation of the activity.
     */
    private static final String KEY_IMAGE_URI = "imageUri";

    /**
     * Request codes. CAMERA_CODE and GALLERY_CODE tell the two image results apart in
     * onActivityResult, and REQ_PERMISSION_CODE marks the permission request.
     */
    public final static int CAMERA_CODE = 1;

    public final static int GALLERY_CODE = 2;

    public final static int REQ_PERMISSION_CODE = 3;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        Log.w("logo", "url->" + UserSession.getLogoUrl());
        // The session's avatar URL is loaded with Glide, and the placeholder image shows until it
        // arrives.
        Glide.with(this).load(Uri.parse(UserSession.getLogoUrl())).placeholder(R.mipmap.img_placeholder).into(mAvatar);
        mAvatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoosePortraitDialog();
            }
        });

        mUserNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.startEditUserNameActivity(PersonalActivity.this);
            }
        });

        mPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.startEdiPhoneActivity(PersonalActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than in initialize, so that returning from the name or phone
        // editor, which write UserSession on success, refreshes both rows.
        mUserName.setText(UserSession.getUserName());
        mPhone.setText(UserSession.getAccount());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_IMAGE_URI, imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the camera target URI, so a camera result delivered to a new instance can
        // still find the photo.
        imageUri = savedInstanceState.getParcelable(KEY_IMAGE_URI);
    }

    public void showChoosePortraitDialog() {
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(this);
        // Item order matters: the click handler below treats position 0 as the camera and position
        // 1 as the gallery.
        bottomSheetLayout.setTextList(new String[]{"拍摄", "从相册选取"});
        bottomSheetLayout.show();
        bottomSheetLayout.setOnItemClickListener(new BottomSheetLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String content) {
                if (position == 0) {
                    // The camera path needs both permissions because the photo file lives in
                    // external storage. If either is missing, both are requested and the flow
                    // continues in onRequestPermissionsResult.
                    if (PermissionUtil.hasCameraPermission(PersonalActivity.this) && PermissionUtil.hasExternalStoragePermission(PersonalActivity.this)) {
                        chooseFromCamera();
                    } else {
                        PermissionUtil.reqPermissions(PersonalActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQ_PERMISSION_CODE);
                    }
                } else if (position == 1) {
                    chooseFromGallery();
                }
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera starts only when two results are present and both are granted, in the order
        // requested (CAMERA, then WRITE_EXTERNAL_STORAGE). Any other case shows the
        // authorisation-failed toast.
        if (requestCode == PersonalActivity.REQ_PERMISSION_CODE && grantResults.length > 1 && grantResults[0]
                == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager
                .PERMISSION_GRANTED) {
            chooseFromCamera();
        } else {
            Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns its photo through the file, not the Intent, so the photo is read from
        // imageUri, which chooseFromCamera set or onRestoreInstanceState brought back.
        if (requestCode == PersonalActivity.CAMERA_CODE) {
            if (imageUri != null) {
                try {
                    Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    // Each path re-encodes to JPEG at quality 80, so the presenter receives JPEG
                    // bytes that match the image/jpeg part it builds.
                    bm.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    byte[] byteData = outputStream.toByteArray();
                    mPresenter.uploadPortrait(byteData);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PersonalActivity.GALLERY_CODE && data != null) {
            Uri uri = data.getData();
            try {
                Bitmap bm = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                byte[] byteData = outputStream.toByteArray();
                mPresenter.uploadPortrait(byteData);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private void chooseFromCamera() {
        // Each shot gets its own file in a temp folder of external storage, named by the current
        // time in milliseconds; for example, a time of 1000 ms gives temp/1000.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System
                .currentTimeMillis() + ".jpg");
        // The folder is created on first use, so the camera app has a folder to write the file
        // into.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The file is handed out as a content URI through the FileProvider with authority
        // com.jd.mooqi, and the flag added below grants read access to it.
        imageUri = FileProvider.getUriForFile(this, "com.jd.mooqi", file);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_CODE);
    }


    private void chooseFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, GALLERY_CODE);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected PersonalPresenter providerPresenter() {
        return new PersonalPresenter(this);
    }

    @Override
    public void onUpdateAvatarSuccess(AvatarModel data) {
        Toast.makeText(PersonalActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
        // The session and the avatar view change only when the reply carries a non-empty head URL.
        // Otherwise the success toast still shows and the old avatar stays.
        if (data != null && !TextUtils.isEmpty(data.head)) {
            UserSession.setLogoUrl(data.head);
            Glide.with(PersonalActivity.this).load(data.head).placeholder(R.mipmap.img_placeholder).into(mAvatar);
        }

    }

}
