package com.jd.mooqi.user.authorization;

public class CaptchaModel {
    public String captcha;
    /**
     * Non-empty when the code was not accepted.
     */
    public String text;
    /**
     * Reset token handed out when a find-password code is checked.
     */
    public String token;
}
