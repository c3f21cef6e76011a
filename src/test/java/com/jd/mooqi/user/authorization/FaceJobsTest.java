/*
 * Drives face login and face enrolment end to end under Robolectric, with the capture screen
 * reading its image from the file named by the livedetector.frame system property. camera writes
 * text into that file, and enrolFace runs the capture screen in upload mode for the signed-in
 * account. Most tests enrol first and then clear the session with UserSession.clearUserInfo, so
 * the later face login can rest only on the enrolled face. dropFrame runs after every test and
 * removes both the property and the file, so no frame carries over into the next test.
 */
package com.jd.mooqi.user.authorization;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jd.mooqi.AppTestBase;
import com.jd.mooqi.MainActivity;
import com.jd.mooqi.R;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.baby.MyBabyActivity;
import com.jd.mooqi.user.profile.face.FaceSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static com.jd.mooqi.user.authorization.SignInJobsTest.assertOpened;
import static com.jd.mooqi.user.authorization.SignInJobsTest.click;
import static com.jd.mooqi.user.authorization.SignInJobsTest.code;
import static com.jd.mooqi.user.authorization.SignInJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face login and face enrolment, with the camera stand-in reading livedetector.frame. */
public class FaceJobsTest extends AppTestBase {

    /**
     * Temp frame file created on the first camera call and reused for the rest of the test, so
     * rewriting its content changes the face for every later capture; it stays null if a test
     * never calls camera.
     */
    private File mFrame;

    @After
    public void dropFrame() {
        // Cleared even when a test already removed the property, because the next test must start
        // with no frame set.
        System.clearProperty("livedetector.frame");
        if (mFrame != null) {
            mFrame.delete();
        }
    }

    @Test
    public void faceLoginWithTheEnrolledFaceOpensMain() throws Exception {
        signUp("刷脸妈妈", newPhone(), "swim123");
        camera("face A");
        enrolFace();
        UserSession.clearUserInfo();

        // With a face enrolled and no session, the login screen is expected to hand over to the
        // face login screen, which shows the enrolled user's name.
        LoginByFaceActivity face = next(start(LoginActivity.class), LoginByFaceActivity.class);
        assertEquals("刷脸妈妈", ((TextView) face.findViewById(R.id.tv_face_detect_name)).getText().toString());
        click(face, R.id.btn_face_login);
        FaceUploadOrCheckActivity check = next(face, FaceUploadOrCheckActivity.class);
        waitFor(check::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertOpened(check, MainActivity.class);
        // A non-empty token proves the face check produced a real session rather than only opening
        // the main screen.
        assertFalse(UserSession.getToken("").isEmpty());
    }

    @Test
    public void faceLoginFailsForAnotherFaceOrNoFrameAndOffersPasswordLogin() throws Exception {
        signUp("刷脸爸爸", newPhone(), "swim123");
        camera("face A");
        enrolFace();
        UserSession.clearUserInfo();
        LoginByFaceActivity face = start(LoginByFaceActivity.class);

        // The content differs from the enrolled "face A", so the comparison fails and the capture
        // screen finishes without starting anything.
        camera("face B");
        click(face, R.id.btn_face_login);
        FaceUploadOrCheckActivity other = next(face, FaceUploadOrCheckActivity.class);
        waitFor(other::isFinishing);
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());

        // With no property set, the capture screen has no frame and reports this as a camera
        // failure, leaving the token empty.
        System.clearProperty("livedetector.frame");
        click(face, R.id.btn_face_login);
        FaceUploadOrCheckActivity none = next(face, FaceUploadOrCheckActivity.class);
        waitFor(none::isFinishing);
        assertEquals("打开相机失败，请确认已开启相机权限", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSession.getToken(""));

        click(face, R.id.tv_face_psw_login);
        LoginActivity login = next(face, LoginActivity.class);
        // Opening password login from the face screen must not bounce back to face login, which
        // would finish this screen or queue another start.
        assertFalse("no redirect back to face login", login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void enrolmentFromFaceSettingsTurnsFaceLoginOnAndTheToggleTurnsItOff() throws Exception {
        String phone = newPhone();
        signUp("采集妈妈", phone, "swim123");
        camera("face A");
        // Built through a controller rather than start, so the screen can later be paused and
        // resumed to make it re-read the stored switch.
        ActivityController<FaceSettingActivity> controller = Robolectric.buildActivity(FaceSettingActivity.class).setup();
        FaceSettingActivity settings = controller.get();
        click(settings, R.id.toggle_switch);
        assertEquals("请在设置中打开相机权限", ShadowToast.getTextOfLatestToast());
        // only the permission request made on opening, no capture flow
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // Only after the permission is granted does the toggle start the flow: a verification
        // code, then an upload of the current frame.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(settings, R.id.toggle_switch);

        GetVerificationCodeActivity verify = next(settings, GetVerificationCodeActivity.class);
        type(verify, R.id.et_find_pwd_phone, phone);
        click(verify, R.id.tv_find_pwd_get_verification_code);
        type(verify, R.id.et_find_pwd_code, code());
        click(verify, R.id.btn_find_pwd_next);
        waitFor(verify::isFinishing);
        FaceUploadOrCheckActivity upload = next(verify, FaceUploadOrCheckActivity.class);
        waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getFaceLoginSwitch(false));

        // The pause and resume cycle makes the screen refresh, so the toggle is checked only if
        // the upload really stored the switch.
        controller.pause().resume();
        assertTrue(((ToggleButton) settings.findViewById(R.id.toggle_switch)).isChecked());
        // With face login on, the face row starts a retake, and a retake also goes through the
        // verification code screen first.
        click(settings, R.id.ll_face_layout);
        Intent retake = shadowOf(settings).getNextStartedActivity();
        assertEquals(GetVerificationCodeActivity.class.getName(), retake.getComponent().getClassName());

        // Toggling off clears the stored switch and hides the face row, with no verification
        // needed.
        click(settings, R.id.toggle_switch);
        assertFalse(UserSession.getFaceLoginSwitch(true));
        assertFalse(((ToggleButton) settings.findViewById(R.id.toggle_switch)).isChecked());
        assertEquals(View.GONE, settings.findViewById(R.id.ll_face_layout).getVisibility());
    }

    @Test
    public void aBabyRowsFaceItemCapturesWithTheBabyIdAsLevel() throws Exception {
        String phone = newPhone();
        signUp("宝宝妈妈", phone, "swim123");
        RestClient.getApiService().addBaby(phone, "小鱼", "1", "2015-06-01").toBlocking().first();
        MyBabyActivity babies = start(MyBabyActivity.class);
        RecyclerView list = babies.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.ll_baby_face_layout).performClick();

        Intent verify = shadowOf(babies).getNextStartedActivity();
        assertEquals(GetVerificationCodeActivity.class.getName(), verify.getComponent().getClassName());
        // The baby's id is read back from the server and parsed as an int, because the screen
        // passes it as the int "level" extra; the default of -1 makes a missing extra fail the
        // assertion.
        String babyId = RestClient.getApiService().getBabyList(phone).toBlocking().first().data.get(0).id;
        assertEquals(Integer.parseInt(babyId), verify.getIntExtra("level", -1));
    }

    /** Points the camera stand-in at a frame file with the given content. */
    private void camera(String content) throws Exception {
        if (mFrame == null) {
            mFrame = File.createTempFile("frame", ".jpg");
        }
        // The bytes need not form an image: the tests rely on the same text matching at login and
        // different text failing.
        Files.write(mFrame.toPath(), content.getBytes(StandardCharsets.UTF_8));
        System.setProperty("livedetector.frame", mFrame.getPath());
    }

    /** Enrols the current frame for the signed-in account through the capture screen in upload mode. */
    private void enrolFace() throws Exception {
        // Level 0 is used here, while the baby row passes the baby's id as level.
        Intent intent = new Intent().putExtra("type", FaceUploadOrCheckActivity.ACTION_UPLOAD).putExtra("level", 0);
        FaceUploadOrCheckActivity upload = start(FaceUploadOrCheckActivity.class, intent);
        waitFor(upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
