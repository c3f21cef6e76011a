package com.jd.mooqi;

import android.widget.TextView;

import com.jd.mooqi.splash.GuideActivity;
import com.jd.mooqi.splash.SplashActivity;
import com.jd.mooqi.user.authorization.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class SmokeTest extends AppTestBase {

    @Test
    public void loginOpensMain() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        GuideActivity guide = next(splash, GuideActivity.class);
        guide.findViewById(R.id.tv_skip).performClick();
        final LoginActivity login = next(guide, LoginActivity.class);
        ((TextView) login.findViewById(R.id.et_login_phone)).setText(DEMO_PHONE);
        ((TextView) login.findViewById(R.id.et_login_pwd)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.btn_login_login).performClick();
        waitFor(() -> login.isFinishing());
        MainActivity main = next(login, MainActivity.class);
        waitFor(() -> ((TextView) main.findViewById(R.id.club_name_tv)).getText().length() > 0);
        assertTrue(((TextView) main.findViewById(R.id.club_name_tv)).getText().toString().contains("金源"));
    }
}
