/*
 * Persists the signed-in user's session in the single preferences file named by KEY_USER_INFO,
 * using static getters and setters over SharedPreferencesUtils with App's context. saveUserInfo
 * copies the non-empty fields of a login response into that file. It also turns off the face-login
 * switch when the incoming phone number differs from the stored one. The same file holds the
 * first-launch flag that the guide screen clears. Getters cast the stored Object to a fixed type,
 * so each key must always be written with that same type.
 */
package com.jd.mooqi.user;

import android.text.TextUtils;
import android.util.Log;

import com.jd.common.util.SharedPreferencesUtils;
import com.jd.mooqi.App;
import com.jd.mooqi.user.authorization.AccountModel;

public class UserSession {

    public static final String KEY_PHONE_NUMBER = "PHONE_NUMBER";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_RESET_PSW_TOKEN = "KEY_RESET_PSW_TOKEN";
    public static final String KEY_CLUB_ID = "KEY_CLUB_ID";
    public static final String KEY_CLUB_NAME = "KEY_CLUB_NAME";
    public static final String KEY_LOGO_URL = "LOGO_URL";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_USER_INFO = "JD_userInfo";
    public static final String KEY_FACE_SWITCH = "key_face_switch";
    public static final String KEY_FIRST = "KEY_FIRST";
    private static final String TAG = "UserSession";

    /**
     * Returns defaultValue when no token is stored.
     */
    public static String getToken(String defaultValue) {
        return (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_TOKEN, defaultValue);
    }

    /**
     * An empty or null token deletes the key instead of storing an empty string, so getToken then
     * falls back to its default.
     */
    public static void setToken(String token) {
        if (TextUtils.isEmpty(token)) {
            SharedPreferencesUtils.remove(App.getContext(),KEY_USER_INFO, KEY_TOKEN);
        } else {
            SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_TOKEN, token);
        }
    }

    public static String getRestPswToken(String defaultValue) {
        return (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_RESET_PSW_TOKEN, defaultValue);
    }

    /**
     * Unlike setToken, this stores whatever is passed, including an empty string.
     */
    public static void setRestPswToken(String token) {
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_RESET_PSW_TOKEN, token);
    }

    /**
     * 用户数据。
     */
    public static void saveUserInfo(AccountModel data) {
        // Read before any writes below, because the KEY_PHONE_NUMBER write would otherwise replace
        // the value compared at the end.
        String lastAccount = getAccount();
        // A null model writes nothing and leaves the previous session in place.
        if (data != null) {
            if (!TextUtils.isEmpty(data.token)) {
                UserSession.setToken(data.token);
            } else {
                Log.e(TAG, " 未返回token");
            }

            // An empty field keeps the previously stored value for that key; only the club id is
            // handled differently.
            if (!TextUtils.isEmpty(data.mobilePhone))
                UserSession.putUserSession(UserSession.KEY_PHONE_NUMBER, data.mobilePhone);

            if (!TextUtils.isEmpty(data.id))
                UserSession.putUserSession(UserSession.KEY_USER_ID, data.id);

            if (!TextUtils.isEmpty(data.userName))
                UserSession.putUserSession(UserSession.KEY_USER_NAME, data.userName);

            if (!TextUtils.isEmpty(data.head))
                UserSession.putUserSession(UserSession.KEY_LOGO_URL, data.head);

            // The club id is always overwritten, so a login without a club clears the previous
            // user's club id; the club name is left untouched.
            if (!TextUtils.isEmpty(data.clubId))
                UserSession.putUserSession(UserSession.KEY_CLUB_ID, data.clubId);
            else
                UserSession.putUserSession(UserSession.KEY_CLUB_ID, "");


            // a new or changed account starts with face login switched off
            if (TextUtils.isEmpty(lastAccount) || !TextUtils.equals(lastAccount, data.mobilePhone)) {
                // Example: stored phone "A" and incoming "B" turn the switch off, and so does an
                // empty stored phone. Incoming empty phone with stored "A" also turns it off,
                // while the phone key keeps "A".
                SharedPreferencesUtils.put(App.getContext(),UserSession.KEY_USER_INFO, UserSession.KEY_FACE_SWITCH, false);
            }
        }
    }

    /**
     * The value is an Object so any preference type can be stored; the matching getter must cast
     * it back to that type.
     */
    private static void putUserSession(String key, Object value) {
        SharedPreferencesUtils.put(App.getContext(),UserSession.KEY_USER_INFO, key, value);
    }

    private static String getUserSession(String key) {
        // A missing key yields "", so callers cannot tell an absent value from an empty one.
        return (String) SharedPreferencesUtils.get(App.getContext(),UserSession.KEY_USER_INFO, key, "");
    }

    /**
     * 会籍信息
     */
    public static void saveClubInfo(String clubId, String clubName) {
        // Stores the id and name together so getClubId and getClubName refer to the same club.
        putUserSession(KEY_CLUB_ID, clubId);
        putUserSession(KEY_CLUB_NAME, clubName);
    }



    public static String getClubId() {
        return getUserSession(KEY_CLUB_ID);
    }

    public static String getLogoUrl() {
        return (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_LOGO_URL, "");
    }

    public static void setLogoUrl(String head) {
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_LOGO_URL, head);
    }

    public static String getUserName() {
        return (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_USER_NAME, userName);
    }

    public static String getUserId() {
        return (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, UserSession.KEY_USER_ID, "");
    }

    public static String getAccountId() {
        // Returns the same stored phone number as getAccount.
        return getAccount();
    }

    public static String getClubName() {
        return getUserSession(KEY_CLUB_NAME);
    }

    /**
     * 清除用户信息。
     */
    public static void clearUserInfo() {
        // 清理token即可。
        setToken(null);
    }

    //获取人脸登录开关
    public static boolean getFaceLoginSwitch(boolean defaultValue) {
        // The cast result is unboxed, so a non-Boolean stored under this key would throw.
        return (Boolean) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_FACE_SWITCH, defaultValue);
    }

    //设置人脸登录开关
    public static void setFaceLoginSwitch(boolean open) {
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_FACE_SWITCH, open);
    }

    public static String getAccount(){
        // The account is the phone number that saveUserInfo compares when deciding whether to
        // reset the face switch.
        return  (String) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_PHONE_NUMBER, "");
    }
    public static void setAccount(String phone){
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_PHONE_NUMBER, phone);
    }

    public static boolean isFirst() {
        // Defaults to true, so a fresh install reports a first launch until setSecondOpen runs.
        return (boolean) SharedPreferencesUtils.get(App.getContext(),KEY_USER_INFO, KEY_FIRST, true);
    }
    public static void setSecondOpen(){
        SharedPreferencesUtils.put(App.getContext(),KEY_USER_INFO, KEY_FIRST, false);
    }
}
