/*
 * Covers the path into the app: the splash and guide screens, password login, registration with a
 * code, password recovery and logout. Each test checks the next screen through Robolectric's queue
 * of started activities and checks saved state through UserSession. The static helpers click,
 * type, code and assertOpened are package-visible, and FaceJobsTest imports them. click idles the
 * main looper after each tap, so queued handlers run before the test reads views or toasts.
 */
package com.jd.mooqi.user.authorization;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mooqi.AppTestBase;
import com.jd.mooqi.MainActivity;
import com.jd.mooqi.R;
import com.jd.mooqi.splash.GuideActivity;
import com.jd.mooqi.splash.SplashActivity;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.profile.club.ClubActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, password login, register, find password, logout. */
public class SignInJobsTest extends AppTestBase {

    @Test
    public void startShowsGuideOnceThenLoginWhichSkipsToMainWhenSignedIn() throws Exception {
        // On the first launch the splash screen goes to the guide, and skipping the guide goes to
        // login and records that the guide has been seen.
        SplashActivity first = start(SplashActivity.class);
        GuideActivity guide = next(first, GuideActivity.class);
        click(guide, R.id.tv_skip);
        next(guide, LoginActivity.class);

        // Once the guide has been seen, the splash screen finishes at once and hands over to
        // login, tagged with KEY_FROM_LAUNCHER.
        SplashActivity later = start(SplashActivity.class);
        assertTrue(later.isFinishing());
        Intent login = shadowOf(later).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginActivity.KEY_FROM_LAUNCHER, login.getIntExtra(LoginActivity.KEY_FROM, 0));

        signIn(DEMO_PHONE, DEMO_PASSWORD);
        // The same launcher intent, now with a signed-in session, makes login finish straight away
        // and open the main screen.
        LoginActivity signedIn = start(LoginActivity.class, login);
        assertTrue(signedIn.isFinishing());
        assertOpened(signedIn, MainActivity.class);
    }

    @Test
    public void guideHasFourPagesAndTheStartButtonOnTheLastOpensLogin() throws Exception {
        GuideActivity guide = start(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(4, pager.getAdapter().getCount());
        // At the first page no created page shows the start button, so it appears only on the last
        // of the four pages.
        assertNull(visibleStartButton(pager));

        pager.setCurrentItem(3, false);
        // Running the looper lets the page change settle before the test searches the pages for a
        // visible button.
        shadowOf(Looper.getMainLooper()).idle();
        visibleStartButton(pager).performClick();
        assertFalse(UserSession.isFirst());
        assertTrue(guide.isFinishing());
        assertOpened(guide, LoginActivity.class);
    }

    @Test
    public void passwordLoginSavesTheSessionAndOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, DEMO_PHONE);
        type(login, R.id.et_login_pwd, DEMO_PASSWORD);
        click(login, R.id.btn_login_login);
        waitFor(login::isFinishing);
        assertOpened(login, MainActivity.class);
        assertEquals(DEMO_PHONE, UserSession.getAccount());
        assertFalse(UserSession.getToken("").isEmpty());
    }

    @Test
    public void loginToastsEmptyFieldsAndTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_login_phone, DEMO_PHONE);
        click(login, R.id.btn_login_login);
        // With the password empty, login refuses locally with login_tip and makes no request.
        assertEquals(login.getString(R.string.login_tip), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_pwd, "wrong1");
        click(login, R.id.btn_login_login);
        // A wrong password gets its toast from the server's reply, and no token is saved.
        waitForToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", UserSession.getToken(""));
    }

    @Test
    public void registerWithCodeThenChooseClubOpensMain() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        String phone = newPhone();
        type(register, R.id.et_register_name, "小鱼妈妈");
        type(register, R.id.et_find_pwd_phone, phone);
        click(register, R.id.tv_find_pwd_get_verification_code);
        type(register, R.id.et_find_pwd_code, code());
        // Once a code is sent, the button stays disabled and shows a countdown ending in the
        // suffix checked below.
        TextView getCode = register.findViewById(R.id.tv_find_pwd_get_verification_code);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString().endsWith("s后重发"));
        // This advances the looper clock by 61 seconds with no real wait, so the countdown must
        // re-enable the button within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());

        type(register, R.id.et_register_psw, "swim123");
        type(register, R.id.et_register_repeat_pwd, "swim123");
        click(register, R.id.btn_register_commit);
        waitFor(register::isFinishing);
        assertTrue("AuthEvent closes login", login.isFinishing());
        assertEquals(phone, UserSession.getAccount());

        // A new account goes on to pick a club; saving without a pick stores the first club, id
        // "1".
        ClubActivity club = next(register, ClubActivity.class);
        RecyclerView clubs = club.findViewById(R.id.rv);
        waitFor(() -> clubs.getAdapter().getItemCount() > 0);
        toolbarButton(club.findViewById(R.id.customToolbar), "保存").performClick();
        waitFor(club::isFinishing);
        assertOpened(club, MainActivity.class);
        assertEquals("1", UserSession.getClubId());
        assertEquals("金源游泳俱乐部", UserSession.getClubName());
    }

    @Test
    public void registerRefusesIncompleteOrInvalidInput() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        // With every field empty, the only refusal is incomplete_info.
        click(register, R.id.btn_register_commit);
        assertEquals(register.getString(R.string.incomplete_info), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_name, "小鱼妈妈");
        type(register, R.id.et_find_pwd_phone, "1234");
        type(register, R.id.et_find_pwd_code, "123456");
        type(register, R.id.et_register_psw, "swim123");
        type(register, R.id.et_register_repeat_pwd, "swim124");
        // The phone "1234" is invalid too, but different_psw wins, so matching passwords are
        // checked before the phone.
        click(register, R.id.btn_register_commit);
        assertEquals(register.getString(R.string.different_psw), ShadowToast.getTextOfLatestToast());

        // Five characters are too short, so psw_tip is shown.
        type(register, R.id.et_register_psw, "swim1");
        type(register, R.id.et_register_repeat_pwd, "swim1");
        click(register, R.id.btn_register_commit);
        assertEquals(register.getString(R.string.psw_tip), ShadowToast.getTextOfLatestToast());

        type(register, R.id.et_register_psw, "swim123");
        type(register, R.id.et_register_repeat_pwd, "swim123");
        // A one-character name is checked only after the passwords pass.
        type(register, R.id.et_register_name, "鱼");
        click(register, R.id.btn_register_commit);
        assertEquals(register.getString(R.string.reg_name_tip), ShadowToast.getTextOfLatestToast());

        // Asking for a code validates the phone, so "1234" gets phone_tip.
        click(register, R.id.tv_find_pwd_get_verification_code);
        assertEquals(register.getString(R.string.phone_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordResetsItWithACodeAndSignsIn() throws Exception {
        String phone = newPhone();
        signUp("找回妈妈", phone, "oldpw1");
        UserSession.clearUserInfo();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_login_find_pwd);
        GetVerificationCodeActivity verify = next(login, GetVerificationCodeActivity.class);
        click(verify, R.id.tv_find_pwd_get_verification_code);
        type(verify, R.id.et_find_pwd_code, code());
        click(verify, R.id.btn_find_pwd_next);
        waitFor(verify::isFinishing);

        ResetPswActivity reset = next(verify, ResetPswActivity.class);
        type(reset, R.id.et_rest_pwd, "newpw2");
        type(reset, R.id.et_rest_repeat_pwd, "newpw2");
        click(reset, R.id.btn_reset_commit);
        // The reset reply arrives asynchronously; peeking waits without taking the intent off the
        // queue, so next can still read it.
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast(reset.getString(R.string.reset_psw_succeed)));
        next(reset, MainActivity.class);
        assertTrue("AuthEvent closes reset and login", reset.isFinishing() && login.isFinishing());
        assertEquals(phone, UserSession.getAccount());
        assertFalse(UserSession.getToken("").isEmpty());
    }

    @Test
    public void findPasswordRefusesAnEmptyPhoneAndDifferentPasswords() throws Exception {
        // Type 3 and level -1 are passed directly, so the screen runs without the login screen
        // before it.
        Intent intent = new Intent().putExtra("type", 3).putExtra("level", -1);
        GetVerificationCodeActivity verify = start(GetVerificationCodeActivity.class, intent);
        type(verify, R.id.et_find_pwd_code, "123456");
        click(verify, R.id.btn_find_pwd_next);
        assertEquals("手机号或验证码为空", ShadowToast.getTextOfLatestToast());
        // a sent code whose reply holds no data still starts the countdown
        verify.onLoadSuccess(null);
        settle();
        assertTrue(text(verify, R.id.tv_find_pwd_get_verification_code).endsWith("s后重发"));

        ResetPswActivity reset = start(ResetPswActivity.class, new Intent().putExtra(ResetPswActivity.KEY_PHONE, DEMO_PHONE));
        type(reset, R.id.et_rest_pwd, "newpw2");
        type(reset, R.id.et_rest_repeat_pwd, "newpw3");
        click(reset, R.id.btn_reset_commit);
        assertEquals(reset.getString(R.string.different_psw), ShadowToast.getTextOfLatestToast());
        // Passwords that differ stop the reset before any screen is started.
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheTokenAndKeepsThePhoneForTheNextLogin() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_profile_layout);
        click(main, R.id.btn_logout);
        assertTrue(main.isFinishing());
        assertEquals("", UserSession.getToken(""));

        LoginActivity login = next(main, LoginActivity.class);
        assertFalse(login.isFinishing());
        // The phone stays in the session after logout, so the login screen fills it in.
        assertEquals(DEMO_PHONE, ((TextView) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    /**
     * Package-visible so FaceJobsTest can share it.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // lets ButterKnife's click debouncing clear before the next click
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets only the text, with no focus or key events, which is all the screens read when a button
     * is clicked.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The code the test server sends, which the app shows in a toast. */
    static String code() throws Exception {
        String prefix = "测试环境验证码为";
        // String.valueOf turns "no toast yet" into "null" instead of throwing, so waitFor keeps
        // polling until the code toast appears.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(prefix));
        return ShadowToast.getTextOfLatestToast().substring(prefix.length());
    }

    static void assertOpened(Activity from, Class<? extends Activity> screen) {
        // Takes the next started intent off the queue; a missing intent compares as null, so the
        // failure names the expected screen instead of throwing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent == null ? null : intent.getComponent().getClassName());
    }

    private static View visibleStartButton(ViewPager pager) {
        // Only pages the pager has created are searched, and each is assumed to hold a start
        // button; null means none of them shows it.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_start);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    private static View toolbarButton(ViewGroup toolbar, String text) {
        // Searches direct children only and needs the exact text; it returns null when nothing
        // matches, so clicking the result then throws.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        return null;
    }
}
