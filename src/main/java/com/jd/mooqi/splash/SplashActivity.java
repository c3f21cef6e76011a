package com.jd.mooqi.splash;

import android.app.Activity;
import android.os.Bundle;

import com.jd.mooqi.App;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.LoginActivity;

/**
 * Launcher: shows the guide on the first start and the login screen afterwards.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (UserSession.isFirst()) {
            App.startGuideActivity(this);
        } else {
            App.startLoginActivity(this, LoginActivity.KEY_FROM_LAUNCHER);
        }
        finish();
    }
}
