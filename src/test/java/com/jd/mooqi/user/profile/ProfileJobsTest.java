/*
 * Drives the profile tab and each screen it opens under Robolectric against the backend server,
 * checking both what the screens show and what the server or UserSession holds afterwards. Most
 * tests sign up a new account with a new phone number and the shared password, so earlier tests
 * leave no bookings, babies or club choice on it. Screens are either started directly or followed
 * from the intent the previous screen started, and asynchronous replies are awaited with waitFor,
 * waitForToast and settle rather than fixed sleeps. The helpers at the end read the checked club
 * row, book courses through the API, load a sample image and return the latest dialog's view for
 * tapping.
 */
package com.jd.mooqi.user.profile;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jd.common.widget.LoadingView;
import com.jd.mooqi.AppTestBase;
import com.jd.mooqi.MainActivity;
import com.jd.mooqi.R;
import com.jd.mooqi.config.APIConfig;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.lesson.CourseModel;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.about.AboutActivity;
import com.jd.mooqi.user.profile.appointment.AppointmentActivity;
import com.jd.mooqi.user.profile.baby.AddOrEditBabyActivity;
import com.jd.mooqi.user.profile.baby.BabyNameActivity;
import com.jd.mooqi.user.profile.baby.MyBabyActivity;
import com.jd.mooqi.user.profile.baby.MyBabyModel;
import com.jd.mooqi.user.profile.club.ClubActivity;
import com.jd.mooqi.user.profile.face.FaceSettingActivity;
import com.jd.mooqi.user.profile.personal.EditPhoneActivity;
import com.jd.mooqi.user.profile.personal.EditUserNameActivity;
import com.jd.mooqi.user.profile.personal.PersonalActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import mooqi.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab and the screens it opens. */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Password for every account the tests sign up, reused when they sign in again to read what
     * the server stored.
     */
    private static final String PW = "123456";

    /**
     * Checks that the profile tab paints the user name, club name and avatar from UserSession,
     * that five rows each start their own screen, and that choosing a club in ClubActivity updates
     * the tab's label while MainActivity stays open.
     */
    @Test
    public void profileShowsSessionAndOpensEachRow() throws Exception {
        signUp("档案用户", newPhone(), PW);
        // Club id and name are written straight into the session before MainActivity starts, so
        // the labels asserted below come from the session.
        UserSession.saveClubInfo("1", "金源游泳俱乐部");
        // Derives the sample image URL from the API base by swapping its "ece/api/" tail for
        // "files/coach.png", so a base ending in ".../ece/api/" becomes ".../files/coach.png" on
        // the same server.
        UserSession.setLogoUrl(APIConfig.API_BASE_URL.replace("ece/api/", "files/coach.png"));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_profile_layout).performClick();
        assertEquals("档案用户", text(main, R.id.tv_userName));
        assertEquals("金源游泳俱乐部", text(main, R.id.tv_profile_club));
        // The avatar loads asynchronously; a GlideDrawable in the view shows the URL was fetched
        // and drawn, not just a placeholder.
        waitFor(() -> ((ImageView) main.findViewById(R.id.ci_face)).getDrawable() instanceof GlideDrawable);
        // rows and screens are parallel arrays: a click on rows[i] must start screens[i], and the
        // loop runs over screens.length, so both must keep the same order and length.
        int[] rows = {R.id.ci_face, R.id.ll_my_baby, R.id.ll_my_appointment, R.id.ll_face_setting, R.id.ll_about};
        Class<?>[] screens = {PersonalActivity.class, MyBabyActivity.class, AppointmentActivity.class,
                FaceSettingActivity.class, AboutActivity.class};
        for (int i = 0; i < screens.length; i++) {
            main.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass of the loop sees
            // only the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // the club row: saving another club posts ClubEvent, which repaints the label without a resume
        main.findViewById(R.id.ll_my_club).performClick();
        ClubActivity club = next(main, ClubActivity.class);
        // The club list comes from a server reply, so the row is waited for before it can be
        // tapped.
        waitFor(() -> find(club.getWindow().getDecorView(), "望京体能馆") != null);
        tap(club.getWindow().getDecorView(), "望京体能馆");
        tap(club.getWindow().getDecorView(), "保存");
        waitFor(club::isFinishing);
        assertEquals("望京体能馆", text(main, R.id.tv_profile_club));
    }

    /**
     * Takes a photo through the avatar sheet: the capture's output file is filled by hand, the
     * activity is recreated while the camera is in front, and the result must still upload, store
     * a .jpg URL in UserSession and serve JPEG bytes.
     */
    @Test
    public void cameraPhotoBecomesTheNewAvatar() throws Exception {
        String phone = newPhone();
        signUp("头像用户", phone, PW);
        // Grants camera and storage permissions first; the test expects the capture intent to
        // start straight after the sheet tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Built through an ActivityController rather than start() so the same controller can
        // recreate the activity further down.
        ActivityController<PersonalActivity> controller = Robolectric.buildActivity(PersonalActivity.class).setup();
        PersonalActivity personal = controller.get();
        assertEquals("头像用户", text(personal, R.id.tv_userName));
        assertEquals(phone, text(personal, R.id.tv_phone));
        personal.findViewById(R.id.ll_avatar_layout).performClick();
        tap(sheet(), "拍摄");
        // The started intent is kept because receiveResult needs the same intent to match the
        // result to its request.
        Intent camera = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes the photo to the file the FileProvider uri stands for (external "temp/")
        try (OutputStream o = new FileOutputStream(new File(Environment.getExternalStorageDirectory(),
                "temp/" + out.getLastPathSegment()))) {
            // The bytes written are the PNG sample, yet the served file must start with the JPEG
            // marker, so the app has to re-encode the photo before it uploads it.
            o.write(image());
        }
        // the screen may be recreated while the camera is in front
        controller.recreate();
        // The result goes to the new instance, so the test passes only if that instance can still
        // find the photo file the old one asked the camera to write.
        PersonalActivity back = controller.get();
        // Null data matches a capture made with EXTRA_OUTPUT, where the photo is in the output
        // file rather than in the reply.
        shadowOf(back).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("修改成功");
        String head = UserSession.getLogoUrl();
        assertTrue(head, head.endsWith(".jpg"));
        // Fetches the head URL from the server and checks its first two bytes are 0xFF 0xD8, the
        // JPEG start-of-image marker.
        byte[] served = read(new URL(head).openStream());
        assertEquals((byte) 0xFF, served[0]);
        assertEquals((byte) 0xD8, served[1]);
        // the avatar view fades from the placeholder to the loaded head
        waitFor(() -> ((ImageView) back.findViewById(R.id.iv_avatar)).getDrawable() instanceof TransitionDrawable);
    }

    /**
     * Checks that the sheet's cancel row closes it without starting anything, and that a file
     * picked from the gallery uploads like a photo.
     */
    @Test
    public void avatarSheetGalleryAndCancel() throws Exception {
        signUp("相册用户", newPhone(), PW);
        PersonalActivity personal = start(PersonalActivity.class);
        // the sheet's cancel row starts nothing
        personal.findViewById(R.id.ll_avatar_layout).performClick();
        tap(sheet(), "取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null shows the cancel tap started no activity for a result.
        assertNull(shadowOf(personal).getNextStartedActivityForResult());
        personal.findViewById(R.id.ll_avatar_layout).performClick();
        tap(sheet(), "从相册选取");
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked image is written into the app's cache dir and handed back as a file uri in
        // the result's data, where ACTION_GET_CONTENT results carry the chosen content.
        File picked = new File(personal.getCacheDir(), "picked.png");
        try (OutputStream o = new FileOutputStream(picked)) {
            o.write(image());
        }
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForToast("修改成功");
        assertTrue(UserSession.getLogoUrl().endsWith(".jpg"));
    }

    /**
     * Renames through the personal screen and checks the name both in UserSession and in a new
     * sign-in reply, which proves the server stored it too.
     */
    @Test
    public void editNameStoresTheNewName() throws Exception {
        String phone = newPhone();
        signUp("旧名字", phone, PW);
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.ll_username_layout).performClick();
        EditUserNameActivity edit = next(personal, EditUserNameActivity.class);
        // The edit screen opens filled with the current name from the session.
        assertEquals("旧名字", text(edit, R.id.et_userName));
        ((TextView) edit.findViewById(R.id.et_userName)).setText("新名字");
        tap(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        assertEquals("新名字", UserSession.getUserName());
        assertEquals("新名字", signIn(phone, PW).userName);
    }

    /**
     * One character and thirteen characters both fall outside the 2-12 range; each must be refused
     * with the same toast, leaving the screen open and the session name unchanged.
     */
    @Test
    public void editNameRefusesWrongLength() throws Exception {
        signUp("原名", newPhone(), PW);
        EditUserNameActivity edit = start(EditUserNameActivity.class);
        for (String name : new String[]{"甲", "一二三四五六七八九十一二三"}) {
            // Reset before each try so the toast read is the one this tap made, not the previous
            // pass's.
            ShadowToast.reset();
            ((TextView) edit.findViewById(R.id.et_userName)).setText(name);
            tap(edit.getWindow().getDecorView(), "保存");
            // Read without waiting: the length check answers on the tap itself, before any
            // request.
            assertEquals("用户名长度限制为2-12个字符", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(edit.isFinishing());
        assertEquals("原名", UserSession.getUserName());
    }

    /**
     * Changes the phone and checks that the session account follows it, face login is switched
     * off, and a later signed request goes out under the new number.
     */
    @Test
    public void editPhoneMovesTheAccount() throws Exception {
        String phone = newPhone();
        String newPhone = newPhone();
        signUp("换号用户", phone, PW);
        // Face login is switched on first so the assertion after saving shows the phone change
        // turns it off.
        UserSession.setFaceLoginSwitch(true);
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.ll_phone_layout).performClick();
        EditPhoneActivity edit = next(personal, EditPhoneActivity.class);
        assertEquals(phone, text(edit, R.id.et_phone));
        ((TextView) edit.findViewById(R.id.et_phone)).setText(newPhone);
        tap(edit.getWindow().getDecorView(), "保存");
        waitFor(edit::isFinishing);
        assertEquals(newPhone, UserSession.getAccount());
        assertFalse(UserSession.getFaceLoginSwitch(true));
        // a later request goes out under the new phone
        EditUserNameActivity rename = start(EditUserNameActivity.class);
        ((TextView) rename.findViewById(R.id.et_userName)).setText("新号用户");
        tap(rename.getWindow().getDecorView(), "保存");
        waitFor(rename::isFinishing);
        // Signing in with the new phone and seeing the new name shows the rename reached the
        // server under the moved account.
        assertEquals("新号用户", signIn(newPhone, PW).userName);
    }

    /**
     * An empty number is refused on the screen; a number the demo account holds is refused by the
     * server, and neither changes the session account or closes the screen.
     */
    @Test
    public void editPhoneErrors() throws Exception {
        String phone = newPhone();
        signUp("换号失败", phone, PW);
        EditPhoneActivity edit = start(EditPhoneActivity.class);
        ((TextView) edit.findViewById(R.id.et_phone)).setText("");
        tap(edit.getWindow().getDecorView(), "保存");
        // Checked without waiting: the empty check answers before any request.
        assertEquals("不能为空", ShadowToast.getTextOfLatestToast());
        // a number another account holds is refused by the server
        ((TextView) edit.findViewById(R.id.et_phone)).setText(DEMO_PHONE);
        tap(edit.getWindow().getDecorView(), "保存");
        waitForToast("修改失败");
        assertEquals(phone, UserSession.getAccount());
        assertFalse(edit.isFinishing());
    }

    /**
     * Walks adding a baby through the name, sex and birthday pickers, reopens it in edit mode,
     * then checks what the server holds and the face-enrolment intent the row starts.
     */
    @Test
    public void addThenEditBaby() throws Exception {
        signUp("宝爸", newPhone(), PW);
        // Built through a controller so the list can be paused and resumed after the add to show
        // the new baby.
        ActivityController<MyBabyActivity> list = Robolectric.buildActivity(MyBabyActivity.class).setup();
        MyBabyActivity babies = list.get();
        tap(babies.getWindow().getDecorView(), "添加");
        AddOrEditBabyActivity add = next(babies, AddOrEditBabyActivity.class);
        // A new baby starts with a preset name, which the name screen then shows for editing.
        assertEquals("小明", text(add, R.id.tv_baby_name));
        // the name screen returns its name as a result
        add.findViewById(R.id.ll_baby_name_layout).performClick();
        Intent nameIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        // Started by hand with the intent the add screen sent; its result is carried back to the
        // add screen with receiveResult below.
        BabyNameActivity name = start(BabyNameActivity.class, nameIntent);
        assertEquals("小明", text(name, R.id.et_baby_name));
        ((TextView) name.findViewById(R.id.et_baby_name)).setText("豆豆");
        tap(name.getWindow().getDecorView(), "保存");
        // Asserted at once: saving the name only returns it as a result, with no request to wait
        // for.
        assertTrue(name.isFinishing());
        shadowOf(add).receiveResult(nameIntent, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        add.findViewById(R.id.ll_baby_sex_layout).performClick();
        tap(sheet(), "女");
        add.findViewById(R.id.ll_baby_birthday_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is March and the label must read
        // 2020-03-05.
        picker.updateDate(2020, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2020-03-05".equals(text(add, R.id.tv_baby_birthday)));
        tap(add.getWindow().getDecorView(), "保存");
        waitForToast("添加成功");
        assertTrue(add.isFinishing());

        // The test relies on this resume to reload the list before the new row can appear.
        list.pause().resume();
        RecyclerView rv = babies.findViewById(R.id.rv);
        waitFor(() -> find(rv, "豆豆") != null);
        // the row opens the baby in edit mode
        tap(rv, "豆豆");
        AddOrEditBabyActivity edit = next(babies, AddOrEditBabyActivity.class);
        assertEquals("女", text(edit, R.id.tv_baby_sex));
        assertEquals("2020-03-05", text(edit, R.id.tv_baby_birthday));
        // The edit-mode title shows the row opened the existing baby rather than a blank add.
        assertTrue(find(edit.getWindow().getDecorView(), "编辑宝宝") != null);
        edit.findViewById(R.id.ll_baby_sex_layout).performClick();
        tap(sheet(), "男");
        tap(edit.getWindow().getDecorView(), "保存");
        waitForToast("修改成功");
        // Reads the babies straight from the API, past the screens, so the saved values are
        // checked on the server.
        List<MyBabyModel> held = RestClient.getApiService().getBabyList(UserSession.getAccount())
                .toBlocking().first().data;
        // A single entry shows the edit changed the existing baby instead of adding a second one.
        assertEquals(1, held.size());
        assertEquals("豆豆", held.get(0).babyName);
        // Switching to the male option is stored as sex "0".
        assertEquals("0", held.get(0).sex);
        assertEquals("2020-03-05", held.get(0).birthday);
        // the row's face item opens the code screen for this baby's face (action 2, level = baby id)
        tap(rv, "录入人脸");
        Intent face = shadowOf(babies).getNextStartedActivity();
        assertEquals(2, face.getIntExtra("type", -1));
        assertEquals(Integer.parseInt(held.get(0).id), face.getIntExtra("level", -1));
    }

    /**
     * Checks that one and thirty-one characters are refused with the 2-30 toast and that the
     * screen stays open; no account is signed up for this check.
     */
    @Test
    public void babyNameRefusesWrongLength() throws Exception {
        BabyNameActivity name = start(BabyNameActivity.class);
        StringBuilder longName = new StringBuilder();
        // Thirty-one repeats of one character, one past the upper bound of 30.
        for (int i = 0; i < 31; i++) {
            longName.append('字');
        }
        for (String value : new String[]{"豆", longName.toString()}) {
            ShadowToast.reset();
            ((TextView) name.findViewById(R.id.et_baby_name)).setText(value);
            tap(name.getWindow().getDecorView(), "保存");
            assertEquals("请输入2-30个字符", ShadowToast.getTextOfLatestToast());
        }
        assertFalse(name.isFinishing());
    }

    /**
     * Books eleven courses so the list needs a second page of ten, cancels the earliest booking
     * from its row, and checks that switching to the finished tab clears the rows at once.
     */
    @Test
    public void appointmentsPageAndCancel() throws Exception {
        signUp("约课用户", newPhone(), PW);
        for (int i = 0; i < 11; i++) {
            // Days 60 to 70 ahead keep every course in the future, so each booking counts as not
            // yet ended.
            book(60 + i);
        }
        AppointmentActivity screen = start(AppointmentActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        // The first page holds at most ten rows; waiting for ten before scrolling avoids racing
        // the first load.
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view).getVisibility());
        // Scrolling to the tenth row must load the next page, bringing the total to eleven.
        rv.scrollToPosition(9);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        rv.scrollToPosition(0);
        // Waits until the first attached child is adapter position 0, so getChildAt(0) below is
        // the earliest booking.
        waitFor(() -> rv.getChildAdapterPosition(rv.getChildAt(0)) == 0);
        TextView status = rv.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("取消预约", status.getText().toString());
        status.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "已取消".equals(((TextView) rv.getChildAt(0).findViewById(R.id.tv_status)).getText().toString()));
        // Reads the first booking from the server directly; status 0 there shows the cancellation
        // was stored, not only redrawn.
        CourseModel first = RestClient.getApiService().getAppointment(UserSession.getAccount(), 0, 1, 10)
                .toBlocking().first().data.get(0);
        assertEquals(0, first.status);

        // the other tab's rows go at once, before its own arrive
        screen.findViewById(R.id.tv_finish).performClick();
        // Runs the main looper for just 20 ms after the tab click, so the empty list is checked
        // right after the switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(0, rv.getChildCount());
    }

    /**
     * A new account has no bookings, so each tab shows its own empty text and the empty view stays
     * visible.
     */
    @Test
    public void appointmentsEmptyTexts() throws Exception {
        signUp("无约用户", newPhone(), PW);
        AppointmentActivity screen = start(AppointmentActivity.class);
        waitFor(() -> "暂无待上课程".equals(text(screen, R.id.empty_view)));
        screen.findViewById(R.id.tv_finish).performClick();
        waitFor(() -> "暂无已完成课程".equals(text(screen, R.id.empty_view)));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    /**
     * Checks the new account's default club, that choosing another is saved to the server and
     * UserSession without starting a screen when opened from the profile, and that a null load
     * result empties the list.
     */
    @Test
    public void clubChoiceIsSavedAndStored() throws Exception {
        String phone = newPhone();
        signUp("选馆用户", phone, PW);
        // "MY" is the FROM value for opening from the profile; the register test below passes
        // "REGISTER", after which saving opens MainActivity.
        ClubActivity club = openClubs(phone, "MY");
        // a new account has the 金源 club checked
        assertEquals("金源游泳俱乐部", checkedClub(club));
        tap(club.getWindow().getDecorView(), "中关村游泳馆");
        waitFor(() -> "中关村游泳馆".equals(checkedClub(club)));
        tap(club.getWindow().getDecorView(), "保存");
        waitFor(club::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // "3" is the id the server's club list gives the chosen club.
        assertEquals("3", UserSession.getClubId());
        assertEquals("中关村游泳馆", UserSession.getClubName());
        // Opened from the profile, saving only finishes the screen.
        assertNull(shadowOf(club).getNextStartedActivity());
        // the server keeps the choice
        ClubActivity again = openClubs(phone, "MY");
        assertEquals("中关村游泳馆", checkedClub(again));
        // a reply without data lists no clubs
        again.onLoadClubFinish(null);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    /**
     * On a 320x160 dp screen the list draws only some of its four rows, so the stored choice, club
     * 4, has no view; tapping another club must still replace it and save club 1.
     */
    @Test
    @Config(qualifiers = "w320dp-h160dp")
    public void clubChoiceReplacesAChoiceNotShownOnScreen() throws Exception {
        String phone = newPhone();
        signUp("矮屏用户", phone, PW);
        // Sets the account's club to 4 through the API before the screen loads, so the checked
        // item is the last of four.
        RestClient.getApiService().modifyClub(phone, "4").toBlocking().first();
        ClubActivity club = start(ClubActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ClubActivity.class).putExtra("ACCOUNT", phone).putExtra("FROM", "MY"));
        RecyclerView rv = club.findViewById(R.id.rv);
        // Waits for all four items and a finished layout so the next assertion sees the settled
        // set of attached rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0 && !rv.isLayoutRequested());
        // No view holder at position 3 shows the checked club is off screen.
        assertNull(rv.findViewHolderForAdapterPosition(3));
        tap(rv, "金源游泳俱乐部");
        tap(club.getWindow().getDecorView(), "保存");
        waitFor(club::isFinishing);
        settle();
        assertEquals("1", UserSession.getClubId());
    }

    /**
     * From registration the toolbar has no back arrow, and saving the preselected club opens
     * MainActivity.
     */
    @Test
    public void clubChoiceAfterRegisterOpensMain() throws Exception {
        String phone = newPhone();
        signUp("新注册", phone, PW);
        ClubActivity club = openClubs(phone, "REGISTER");
        assertNull(((android.support.v7.widget.Toolbar) club.findViewById(R.id.customToolbar)).getNavigationIcon());
        tap(club.getWindow().getDecorView(), "保存");
        waitFor(club::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(club).getNextStartedActivity().getComponent().getClassName());
        // The saved id is the club the new account had preselected.
        assertEquals("1", UserSession.getClubId());
    }

    /**
     * Waits for the about text from the request and checks the loading dialog shown for it was
     * dismissed.
     */
    @Test
    public void aboutShowsMechanism() throws Exception {
        signUp("关于用户", newPhone(), PW);
        AboutActivity about = start(AboutActivity.class);
        waitFor(() -> text(about, R.id.tv_about_content).startsWith("星海少儿运动中心"));
        assertEquals(View.VISIBLE, about.findViewById(R.id.iv_about_top).getVisibility());
        // the loading dialog shown for the request is gone again
        LoadingView loading = (LoadingView) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(loading).hasBeenDismissed());
    }

    /**
     * Checks the face toggle in both states: from off it starts phone verification with type 2 and
     * level 0 and leaves the flag off; from on it clears the flag and hides the face row. Then
     * checks where the phone-verify screen's two buttons lead.
     */
    @Test
    public void faceSettingsAndPhoneCheck() throws Exception {
        signUp("刷脸用户", newPhone(), PW);
        // Camera permission is granted so the toggle's click goes on to verification.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FaceSettingActivity off = start(FaceSettingActivity.class);
        assertFalse(((android.widget.ToggleButton) off.findViewById(R.id.toggle_switch)).isChecked());
        assertEquals(View.GONE, off.findViewById(R.id.ll_face_layout).getVisibility());
        off.findViewById(R.id.toggle_switch).performClick();
        Intent verify = shadowOf(off).getNextStartedActivity();
        assertEquals("com.jd.mooqi.user.authorization.GetVerificationCodeActivity", verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("type", -1));
        assertEquals(0, verify.getIntExtra("level", -1));
        // The click alone does not switch the flag on; only the started verification could.
        assertFalse(UserSession.getFaceLoginSwitch(false));

        // Set directly so the screen opens in the on state.
        UserSession.setFaceLoginSwitch(true);
        FaceSettingActivity on = start(FaceSettingActivity.class);
        assertTrue(((android.widget.ToggleButton) on.findViewById(R.id.toggle_switch)).isChecked());
        on.findViewById(R.id.ll_face_layout).performClick();
        assertEquals("com.jd.mooqi.user.authorization.GetVerificationCodeActivity",
                shadowOf(on).getNextStartedActivity().getComponent().getClassName());
        on.findViewById(R.id.toggle_switch).performClick();
        assertFalse(UserSession.getFaceLoginSwitch(true));
        assertEquals(View.GONE, on.findViewById(R.id.ll_face_layout).getVisibility());

        com.jd.mooqi.user.profile.face.PhoneVerifyActivity check =
                start(com.jd.mooqi.user.profile.face.PhoneVerifyActivity.class);
        // The modify-phone link and the next button must start two different screens.
        check.findViewById(R.id.tv_modify_phone).performClick();
        assertEquals("com.jd.mooqi.user.profile.face.ModifyPhoneActivity",
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        check.findViewById(R.id.btn_next).performClick();
        assertEquals("com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity",
                shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private static ClubActivity openClubs(String account, String from) throws Exception {
        // Starts the club screen for the account with the given FROM value and returns once a
        // checked row is drawn, which means the list reply has arrived and been bound.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubActivity.class)
                .putExtra("ACCOUNT", account).putExtra("FROM", from);
        ClubActivity club = start(ClubActivity.class, intent);
        waitFor(() -> checkedClub(club) != null);
        return club;
    }

    /** The name on the row whose check mark shows, or null. */
    private static String checkedClub(ClubActivity club) {
        RecyclerView rv = club.findViewById(R.id.rv);
        // Only attached children are scanned, so a checked club scrolled off screen reads as null.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (row.findViewById(R.id.iv_checked).getVisibility() == View.VISIBLE) {
                return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
            }
        }
        return null;
    }

    /** Books the first course of club 1 class 101 the given number of days ahead, through the app's API. */
    private static void book(int daysAhead) {
        // BASIC_ISO_DATE gives yyyyMMdd; the course id joins club 1, class 101, that day and
        // course number 1 with hyphens.
        String day = LocalDate.now().plusDays(daysAhead).format(DateTimeFormatter.BASIC_ISO_DATE);
        // Status 1 asks to book; the reply's message must be the success text, otherwise the setup
        // fails here instead of in the screen checks.
        assertEquals("预约成功", RestClient.getApiService()
                .modifyCourseStatus(UserSession.getAccount(), 1, "1-101-" + day + "-1").toBlocking().first().data.msg);
    }

    private static byte[] image() throws Exception {
        // Loads the sample PNG from the backend's resources, the same file the profile test's logo
        // URL names.
        return read(BackendServer.class.getResourceAsStream("files/coach.png"));
    }

    /**
     * Reads to the end of the stream and closes it through try-with-resources; the loop stops at
     * -1 and also at 0, which read only returns for an empty buffer.
     */
    private static byte[] read(InputStream in) throws Exception {
        try (InputStream s = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = s.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * The root view of the most recent dialog, used to tap the bottom sheets' rows by their text.
     */
    private static View sheet() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
