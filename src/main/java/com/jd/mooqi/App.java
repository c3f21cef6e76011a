/*
 * Gives the rest of the app a process-wide Context, reached through a static field, and one static
 * launcher per screen. The field is filled when the Android runtime creates this Application, so
 * getContext returns null before that. Each launcher builds an explicit Intent for its target
 * activity and stores its arguments as extras, mostly under key constants declared on the target
 * class. It then starts the activity through the caller's Context, so each receiving screen must
 * read the same keys.
 */
package com.jd.mooqi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jd.mooqi.explore.ExploreDetailActivity;
import com.jd.mooqi.explore.ExploreFragment;
import com.jd.mooqi.home.coach.CoachActivity;
import com.jd.mooqi.home.coach.CoachDetailActivity;
import com.jd.mooqi.home.coach.CoachModel;
import com.jd.mooqi.home.video.VideoActivity;
import com.jd.mooqi.home.video.VideoPlayerActivity;
import com.jd.mooqi.html5.Html5Activity;
import com.jd.mooqi.splash.GuideActivity;
import com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity;
import com.jd.mooqi.user.authorization.GetVerificationCodeActivity;
import com.jd.mooqi.user.authorization.LoginActivity;
import com.jd.mooqi.user.authorization.LoginByFaceActivity;
import com.jd.mooqi.user.authorization.RegisterActivity;
import com.jd.mooqi.user.authorization.ResetPswActivity;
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

public class App extends Application {
    /**
     * Set once in onCreate and never cleared; it is static so that code holding no Context of its
     * own can still reach one through getContext.
     */
    private static App sInstance;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned as the Application starts, which on Android happens before any activity of the
        // process is created, so getContext is non-null by the time any activity runs.
        sInstance = this;
    }
    public static Context getContext() {
        return sInstance;
    }
    /**
     * Puts the three player arguments into one Bundle and copies it onto the Intent with
     * putExtras, the same effect as three putExtra calls; islive is stored as a boolean, so the
     * player must read it with getBoolean.
     */
    public static void startLivePlayerActivity(Context context, String url, String title, boolean islive) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(VideoPlayerActivity.EXTRA_URL, url);
        bundle.putString(VideoPlayerActivity.EXTRA_TITLE, title);
        bundle.putBoolean(VideoPlayerActivity.EXTRA_IS_LIVE, islive);
        intent.putExtras(bundle);
        // No FLAG_ACTIVITY_NEW_TASK is added here or in any launcher below, so under the
        // platform's rules the context passed in should be an Activity; starting from the
        // Application context returned by getContext can throw.
        context.startActivity(intent);
    }
    public static void startFaceDetectLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginByFaceActivity.class);
        context.startActivity(intent);
    }
    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
    public static void startResetPswActivity(Context context, String phone) {
        Intent intent = new Intent(context, ResetPswActivity.class);
        intent.putExtra(ResetPswActivity.KEY_PHONE, phone);
        context.startActivity(intent);
    }
    public static void startSelectClubActivity(Context context, String account, String from) {
        Intent intent = new Intent(context, ClubActivity.class);
        // ClubActivity receives the account and origin under RegisterActivity's key names, so it
        // must read them with those constants, and renaming either key in RegisterActivity changes
        // what ClubActivity gets.
        intent.putExtra(RegisterActivity.KEY_ACCOUNT, account);
        intent.putExtra(RegisterActivity.KEY_FROM, from);
        context.startActivity(intent);
    }
    public static void startCoachActivity(Context context, String clubid){
        Intent intent = new Intent(context, CoachActivity.class);
        intent.putExtra(CoachActivity.EXTRA_CLUB_ID, clubid);
        context.startActivity(intent);
    }

    public static void startCoachDetailActivity(Context context, CoachModel coachModel){
        Intent intent = new Intent(context, CoachDetailActivity.class);
        // Passing the model object itself only compiles because CoachModel fits one of Intent's
        // Parcelable or Serializable putExtra overloads; the detail screen reads it back with the
        // matching getter.
        intent.putExtra(CoachDetailActivity.EXTRA_COACH, coachModel);
        context.startActivity(intent);
    }

    public static void startVideoListActivity(Context context, String clubid){
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(VideoActivity.EXTRA_CLUB_ID, clubid);
        context.startActivity(intent);
    }
    public static void startAboutActivity(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }
    public static void startLivenessDetectActivity(Context context,String phone, int type, int level){
        Intent intent = new Intent(context, FaceUploadOrCheckActivity.class);
        intent.putExtra(FaceUploadOrCheckActivity.KEY_PHONE, phone);
        // type and level travel as ints, so FaceUploadOrCheckActivity must read them with
        // getIntExtra under its own KEY_TYPE and KEY_LEVEL constants.
        intent.putExtra(FaceUploadOrCheckActivity.KEY_TYPE, type);
        intent.putExtra(FaceUploadOrCheckActivity.KEY_LEVEL, level);
        context.startActivity(intent);
    }
    public static void startExploreDetailActivity(Context context, String id){
        Intent intent = new Intent(context, ExploreDetailActivity.class);
        // The id is stored under ExploreFragment's key rather than one on ExploreDetailActivity,
        // so the detail screen must look it up with ExploreFragment.KEY_ID.
        intent.putExtra(ExploreFragment.KEY_ID, id);
        context.startActivity(intent);
    }

    public static void startH5Activity(Context context, int h5ResourcesId){
        Intent intent = new Intent(context, Html5Activity.class);
        intent.putExtra(Html5Activity.KEY_ID, h5ResourcesId);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context, int from){
        Intent intent =new Intent(context, LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_FROM, from);
        context.startActivity(intent);
    }
    public static void startVerifycationCodeActivity(Context context, int type, int level, @Nullable String phone){
        Intent intent = new Intent(context, GetVerificationCodeActivity.class);
        // type and level use literal key strings rather than class constants, so
        // GetVerificationCodeActivity must read exactly "type" and "level".
        intent.putExtra("type", type);
        intent.putExtra("level", level);
        // TextUtils.isEmpty is true for both null and "", so in either case the phone extra is
        // left out entirely and the receiver sees it as absent, not as an empty string.
        if(!TextUtils.isEmpty(phone))
        intent.putExtra(GetVerificationCodeActivity.KEY_PHONE, phone);
        context.startActivity(intent);
    }
    public static void startPersonlActivity(Context context){
        Intent intent = new Intent(context, PersonalActivity.class);
        context.startActivity(intent);
    }
    public static void startMyBabyActivity(Context context){
        Intent in = new Intent(context, MyBabyActivity.class);
        context.startActivity(in);
    }
    public static void startAppointmentActivity(Context context){
        Intent in = new Intent(context, AppointmentActivity.class);
        context.startActivity(in);
    }
    public static void startFaceSettingActivity(Context context){
        Intent in = new Intent(context, FaceSettingActivity.class);
        context.startActivity(in);
    }
    public static void startEditUserNameActivity(Context context){
        Intent in = new Intent(context, EditUserNameActivity.class);
        context.startActivity(in);
    }
    public static void startEdiPhoneActivity(Context context){
        Intent in = new Intent(context, EditPhoneActivity.class);
        context.startActivity(in);
    }
    public static void startAddBabyActivity(Context context, MyBabyModel baby){
        Intent in = new Intent(context, AddOrEditBabyActivity.class);
        in.putExtra(AddOrEditBabyActivity.KEY_BABY_MODEL, baby);
        context.startActivity(in);
    }
    /**
     * Takes an Activity rather than a Context because only an Activity can start for a result;
     * whatever result BabyNameActivity sets is delivered to activity.onActivityResult with this
     * reqCode, which lets the caller tell it apart from its other requests.
     */
    public static void startBabyNameActivity(Activity activity, int reqCode, String babyName){
        Intent in = new Intent(activity, BabyNameActivity.class);
        in.putExtra(AddOrEditBabyActivity.KEY_NAME, babyName);
        activity.startActivityForResult(in, reqCode);
    }

    public static void startGuideActivity(Context context){
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }
}
