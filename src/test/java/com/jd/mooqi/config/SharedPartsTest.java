package com.jd.mooqi.config;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mooqi.AppTestBase;
import com.jd.mooqi.MainActivity;
import com.jd.mooqi.R;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity;
import com.jd.mooqi.user.authorization.LoginActivity;
import com.jd.mooqi.user.profile.appointment.AppointmentActivity;
import com.jd.mooqi.user.profile.personal.EditUserNameActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import mooqi.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The request signing, reply handling, session storage and widgets the jobs rest on. */
public class SharedPartsTest extends AppTestBase {

    private static final String PW = "123456";

    /** NetworkInterceptor: form fields reach the server intact; modifyPassword is signed with the reset token. */
    @Test
    public void formRequestsAreSignedWithSessionOrResetToken() throws Exception {
        String phone = newPhone();
        signUp("签名用户", phone, PW);
        // characters the form encoding escapes, and JSON's quote and backslash, come out unchanged in "l"
        String name = "豆+\"豆&a=b \\%/";
        EditUserNameActivity edit = start(EditUserNameActivity.class);
        ((TextView) edit.findViewById(R.id.et_userName)).setText(name);
        tap(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        assertEquals(name, signIn(phone, PW).userName);

        // signed in, yet modifyPassword must carry the reset token of the checked code
        ApiService api = RestClient.getApiService();
        String code = api.generateCaptcha(phone, phone, "10000", 2).toBlocking().first().data.captcha;
        UserSession.setRestPswToken(api.checkCaptcha(phone, phone, code).toBlocking().first().data.token);
        assertTrue(api.modifyPassword(phone, "654321").toBlocking().first().contains("密码已修改"));
        assertEquals(name, signIn(phone, "654321").userName);
    }

    /** FaceInteceptor: enrolment is signed with the session token, face login after logout with the default key. */
    @Test
    public void faceRequestsAreSignedWithSessionOrDefaultToken() throws Exception {
        File frame = File.createTempFile("frame", ".png");
        Files.copy(BackendServer.class.getResourceAsStream("files/coach.png"), frame.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("livedetector.frame", frame.getPath());
        try {
            String phone = newPhone();
            signUp("刷脸签名", phone, PW);
            FaceUploadOrCheckActivity upload = start(FaceUploadOrCheckActivity.class, face(2));
            waitFor(upload::isFinishing);
            assertTrue(UserSession.getFaceLoginSwitch(false));

            UserSession.clearUserInfo();
            FaceUploadOrCheckActivity check = start(FaceUploadOrCheckActivity.class, face(1));
            waitFor(check::isFinishing);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(check).getNextStartedActivity().getComponent().getClassName());
            assertFalse(UserSession.getToken("").isEmpty());
        } finally {
            System.clearProperty("livedetector.frame");
            frame.delete();
        }
    }

    /** JDConverterFactory and ResultCallback: a refusal (code != 0) reaches the screen with the server's message. */
    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        signUp("退约用户", newPhone(), PW);
        String course = "1-101-" + LocalDate.now().plusDays(75).format(DateTimeFormatter.BASIC_ISO_DATE) + "-1";
        ApiService api = RestClient.getApiService();
        api.modifyCourseStatus(UserSession.getAccount(), 1, course).toBlocking().first();
        AppointmentActivity screen = start(AppointmentActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitFor(() -> find(rv, "取消预约") != null);
        // cancelled elsewhere in the meantime
        api.modifyCourseStatus(UserSession.getAccount(), 0, course).toBlocking().first();
        tap(rv, "取消预约");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("您未预约该课程");
        assertTrue(find(rv, "取消预约") != null);
    }

    /** UserSession.saveUserInfo through the login screen: switch kept for the same account only, club id reset, empty fields kept. */
    @Test
    public void loginStorageRules() throws Exception {
        String a = newPhone();
        String b = newPhone();
        signUp("甲用户", a, PW);
        RestClient.getApiService().modifyClub(a, "2").toBlocking().first();
        UserSession.clearUserInfo();
        signUp("乙用户", b, PW);
        logIn(a);
        assertEquals("2", UserSession.getClubId());
        UserSession.setFaceLoginSwitch(true);
        UserSession.setLogoUrl("http://127.0.0.1/files/head.jpg");
        logIn(a);
        assertTrue(UserSession.getFaceLoginSwitch(false));
        logIn(b);
        assertFalse(UserSession.getFaceLoginSwitch(true));
        assertEquals("", UserSession.getClubId());
        assertEquals(b, UserSession.getAccount());
        assertEquals("乙用户", UserSession.getUserName());
        // b has no head, so the stored one stays
        assertEquals("http://127.0.0.1/files/head.jpg", UserSession.getLogoUrl());
    }

    /** BottomSelectableSheetLayout on the lesson tab: the check follows the picked row, which the page then uses. */
    @Test
    public void selectableSheetChecksThePickedRow() throws Exception {
        signUp("选班用户", newPhone(), PW);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_lesson_layout).performClick();
        waitFor(() -> "幼儿启蒙班".equals(((TextView) main.findViewById(R.id.class_name_tv)).getText().toString()));
        main.findViewById(R.id.class_name_layout).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitFor(() -> "幼儿启蒙班".equals(checked(sheet)));
        tap(sheet.getWindow().getDecorView(), "少儿提高班");
        assertFalse(sheet.isShowing());
        assertEquals("少儿提高班", ((TextView) main.findViewById(R.id.class_name_tv)).getText().toString());
        main.findViewById(R.id.class_name_layout).performClick();
        waitFor(() -> "少儿提高班".equals(checked(sheet)));
    }

    // ---- helpers

    private static Intent face(int type) {
        return new Intent(RuntimeEnvironment.getApplication(), FaceUploadOrCheckActivity.class)
                .putExtra("type", type).putExtra("level", 0);
    }

    /** Password login on the login screen (opened from face login, so it never redirects) after a logout. */
    private static void logIn(String phone) throws Exception {
        UserSession.clearUserInfo();
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                LoginActivity.class).putExtra(LoginActivity.KEY_FROM, LoginActivity.KEY_FROM_FACE));
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(PW);
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(login::isFinishing);
    }

    /** The text of the sheet row whose check mark shows, or null. */
    private static String checked(Dialog sheet) {
        RecyclerView rv = sheet.findViewById(R.id.sheet_rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.check_btn).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.item_text_tv)).getText().toString();
            }
        }
        return null;
    }
}
