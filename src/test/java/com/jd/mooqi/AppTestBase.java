package com.jd.mooqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.mooqi.base.BaseData;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.AccountModel;
import com.jd.mooqi.user.authorization.CaptchaModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import butterknife.internal.DebouncingOnClickListener;
import mooqi.backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, which is started once on this
 * machine and set as the app's API address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private static BackendServer sServer;
    private static final AtomicInteger sPhones = new AtomicInteger((int) (System.currentTimeMillis() % 100000) * 10);

    @BeforeClass
    public static void startBackend() throws Exception {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("mooqi.api.base.url", sServer.apiBaseUrl());
        }
    }

    /**
     * ButterKnife ignores clicks until the main looper has run after the last one; a test that
     * ended right after a click would leave the next test's clicks ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A phone number no other test has used. */
    protected static String newPhone() {
        return "139" + String.format("%08d", sPhones.incrementAndGet());
    }

    /** Runs the main looper, letting requests on other threads finish, until the condition holds (10 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not reached in time");
    }

    /** Lets pending work on other threads come back to the main looper for a while. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Starts the screen that the given one opened last, which must be of the given class. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            fail("opened " + intent.getComponent().getClassName() + ", expected " + screen.getName());
        }
        return start(screen, intent);
    }

    /** Registers a new account through the app's API (code, then register) and stores the session as the app does. */
    protected static AccountModel signUp(String name, String phone, String password) {
        BaseData<CaptchaModel> captcha = RestClient.getApiService()
                .generateCaptcha(UserSession.getAccount(), phone, "10000", 0).toBlocking().first();
        BaseData<AccountModel> account = RestClient.getApiService()
                .register(name, phone, password, password, captcha.data.captcha, "10000").toBlocking().first();
        UserSession.saveUserInfo(account.data);
        return account.data;
    }

    /** Signs in through the app's API and stores the session as the app does. */
    protected static AccountModel signIn(String phone, String password) {
        AccountModel account = RestClient.getApiService().login(phone, password, "10000").toBlocking().first().data;
        UserSession.saveUserInfo(account);
        return account;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing exactly this text, or its nearest clickable parent. */
    protected static void tap(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }

    /** The first shown TextView below root with exactly this text. */
    protected static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
