/*
 * Drives the app's main screen and the screens it opens under Robolectric. The backend comes from
 * AppTestBase, and each test uses either a freshly signed-up account or the demo account.
 * Server-side state such as the chosen club or a booking is set straight through RestClient's
 * blocking API calls. The screen is then opened, views are clicked, and the test waits on the main
 * looper with waitFor or settle until the expected texts, list sizes, dialogs or toasts appear.
 * The private helpers locate a fragment's page, scroll list rows into view, read adapter data and
 * tap dialog entries. Every wait goes through the looper because results come back from other
 * threads.
 */
package com.jd.mooqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.common.widget.LoadingView;
import com.jd.mooqi.config.RestClient;
import com.jd.mooqi.config.interceptor.NetworkInterceptor;
import com.jd.mooqi.explore.ExploreAdapter;
import com.jd.mooqi.explore.ExploreDetailActivity;
import com.jd.mooqi.explore.ExploreFragment;
import com.jd.mooqi.home.HomeFragment;
import com.jd.mooqi.home.coach.CoachActivity;
import com.jd.mooqi.home.coach.CoachDetailActivity;
import com.jd.mooqi.home.video.VideoActivity;
import com.jd.mooqi.home.video.VideoPlayerActivity;
import com.jd.mooqi.html5.Html5Activity;
import com.jd.mooqi.lesson.CourseAdapter;
import com.jd.mooqi.lesson.CourseModel;
import com.jd.mooqi.lesson.LessonDateAdapter;
import com.jd.mooqi.lesson.LessonFragment;
import com.jd.mooqi.user.UserSession;
import com.yat3s.library.adapter.BaseViewHolder;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs (home, coaches, videos, lessons, booking, explore, H5 page, explore detail). */
public class MainTabsJobsTest extends AppTestBase {

    /**
     * Password for the accounts these tests sign up. The demo account uses DEMO_PASSWORD instead.
     */
    private static final String PASSWORD = "123456";

    /**
     * Selecting a tab moves the pager, recolors the tab titles and swaps the icons. Reselecting
     * home reloads its data, and this still holds after the activity is recreated.
     */
    @Test
    public void switchingTabRepaintsBarAndReloadsPage() throws Exception {
        String phone = newPhone();
        signUp("小明", phone, PASSWORD);
        // Sets the new account's club on the server before the screen opens, so home's first load
        // shows the name expected for club 1.
        RestClient.getApiService().modifyClub(phone, "1").toBlocking().first();
        // Keeps the controller rather than just the activity so the screen can be recreated later
        // in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View home = page(main, HomeFragment.class);
        // The club name is fetched off the main thread and posted back, so the test polls instead
        // of reading it once.
        waitFor(() -> "金源游泳俱乐部".equals(text(home, R.id.club_name_tv)));
        // the club is changed elsewhere; home shows it once its tab is selected again
        RestClient.getApiService().modifyClub(phone, "2").toBlocking().first();

        // The lesson tab is pager item 1, as the next assertion checks.
        main.findViewById(R.id.tab_lesson_layout).performClick();
        ViewPager pager = main.findViewById(R.id.content_vp);
        assertEquals(1, pager.getCurrentItem());
        // The selected title must use colorPrimary and the others textGrey. Both colors are
        // resolved from resources so the comparison does not depend on literal values.
        int primary = main.getResources().getColor(R.color.colorPrimary);
        int grey = main.getResources().getColor(R.color.textGrey);
        assertEquals(primary, ((TextView) main.findViewById(R.id.tab_lesson_title_iv)).getCurrentTextColor());
        assertEquals(grey, ((TextView) main.findViewById(R.id.tab_home_title_iv)).getCurrentTextColor());
        // iconRes compares the resource id the icon drawable was created from, which tells the
        // selected image from the plain one.
        assertEquals(R.mipmap.ic_lesson_selected, iconRes(main, R.id.tab_lesson_icon_iv));
        // Runs the looper between the two tab clicks. AppTestBase notes that ButterKnife ignores a
        // click until the looper has run after the previous one.
        settle();

        // Back on home, the pager returns to item 0 and the lesson icon reverts to its unselected
        // image.
        main.findViewById(R.id.tab_home_layout).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(primary, ((TextView) main.findViewById(R.id.tab_home_title_iv)).getCurrentTextColor());
        assertEquals(R.mipmap.ic_lesson, iconRes(main, R.id.tab_lesson_icon_iv));
        // Home reloaded on reselection, so it now shows club 2, which was set while the lesson tab
        // was shown.
        waitFor(() -> "望京体能馆".equals(text(home, R.id.club_name_tv)));

        // the same after the screen is recreated: the page shown is the one reloaded
        controller.recreate();
        // recreate builds a new activity instance. Views taken from the old one no longer belong
        // to the screen.
        MainActivity again = controller.get();
        RestClient.getApiService().modifyClub(phone, "1").toBlocking().first();
        again.findViewById(R.id.tab_lesson_layout).performClick();
        settle();
        again.findViewById(R.id.tab_home_layout).performClick();
        // The page is looked up again because the recreated fragments have new views.
        View shown = page(again, HomeFragment.class);
        waitFor(() -> "金源游泳俱乐部".equals(text(shown, R.id.club_name_tv)));
    }

    /**
     * With the demo account signed in, home shows the club's name, address and intro, four coaches
     * and four videos, and the header image. It also toggles the intro length and dials the club
     * phone from a dialog.
     */
    @Test
    public void homeShowsClubCoachesVideosAndDialsPhone() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = page(main, HomeFragment.class);
        RecyclerView coaches = home.findViewById(R.id.coach_rv);
        RecyclerView videos = home.findViewById(R.id.video_rv);
        // All three conditions are awaited together because the lists fill in separate responses.
        waitFor(() -> "金源游泳俱乐部".equals(text(home, R.id.club_name_tv))
                && coaches.getAdapter().getItemCount() == 4 && videos.getAdapter().getItemCount() == 4);
        assertEquals("北京市朝阳区金源路1号", text(home, R.id.club_address_tv));
        assertTrue(text(home, R.id.club_info_tv).startsWith("恒温泳池"));
        assertEquals("泳池实况", text(row(videos, 0), R.id.name_tv));
        assertEquals("蛙泳分解动作", text(row(videos, 3), R.id.name_tv));
        // The header image arrives asynchronously, so the test waits for a drawable.
        waitFor(() -> ((ImageView) home.findViewById(R.id.header_image_iv)).getDrawable() != null);

        TextView intro = home.findViewById(R.id.club_info_tv);
        // The more button toggles the intro's max lines. One click sets 60, and the next click
        // sets 2 again.
        home.findViewById(R.id.more_club_info_btn).performClick();
        assertEquals(60, intro.getMaxLines());
        // Lets the looper run so ButterKnife accepts the second click.
        settle();
        home.findViewById(R.id.more_club_info_btn).performClick();
        assertEquals(2, intro.getMaxLines());
        settle();

        home.findViewById(R.id.club_phone_iv).performClick();
        // The dialog's tap helper waits for the number to be shown and then clicks its nearest
        // clickable ancestor.
        tap(ShadowDialog.getLatestDialog(), "13900000001");
        // The number is opened as an ACTION_VIEW intent with a tel: URI built from the tapped
        // text.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    /**
     * Club 3 has no phone number, so tapping the phone icon shows a toast instead of a dialog.
     */
    @Test
    public void clubWithoutPhoneToasts() throws Exception {
        String phone = newPhone();
        signUp("小红", phone, PASSWORD);
        RestClient.getApiService().modifyClub(phone, "3").toBlocking().first();
        MainActivity main = start(MainActivity.class);
        View home = page(main, HomeFragment.class);
        waitFor(() -> "中关村游泳馆".equals(text(home, R.id.club_name_tv)));
        home.findViewById(R.id.club_phone_iv).performClick();
        waitForToast("该门店暂无联系电话");
    }

    /**
     * A new account has no club yet, so home's load fails with a toast. The loading dialog must
     * still be dismissed.
     */
    @Test
    public void homeWithoutAChosenClubToastsAndHidesTheSpinner() throws Exception {
        signUp("小芳", newPhone(), PASSWORD);
        start(MainActivity.class);
        waitForToast("获取数据异常");
        // The latest dialog has to be the LoadingView itself, so the isShowing check is made on
        // the spinner and not on some other dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingView);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * More coaches opens a three-column grid of five coaches. The fifth coach opens a detail
     * screen showing its fields.
     */
    @Test
    public void coachListOpensCoachDetail() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = page(main, HomeFragment.class);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.coach_rv)).getAdapter().getItemCount() > 0);
        home.findViewById(R.id.more_coach_btn).performClick();
        // next() fails unless the screen started last is CoachActivity, and then it starts that
        // screen.
        CoachActivity list = next(main, CoachActivity.class);
        RecyclerView coaches = list.findViewById(R.id.coach_rv);
        waitFor(() -> coaches.getAdapter().getItemCount() == 5);
        assertEquals(3, ((GridLayoutManager) coaches.getLayoutManager()).getSpanCount());

        // Position 4 is the fifth coach, the last of the five awaited above.
        row(coaches, 4).performClick();
        CoachDetailActivity detail = next(list, CoachDetailActivity.class);
        assertEquals("刘教练", text(detail, R.id.name_tv));
        assertEquals("身高175cm，体重68kg", text(detail, R.id.body_status_tv));
        assertEquals("安全第一", text(detail, R.id.motto_tv));
        assertEquals("上海体育学院 运动训练专业", text(detail, R.id.education_tv));
        assertEquals("救生员资格，执教六年", text(detail, R.id.experience_tv));
        // Tapping the avatar reveals the full-screen image watcher view.
        detail.findViewById(R.id.avatar_iv).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.v_image_watcher).getVisibility());
    }

    /**
     * The video list has six entries. Entry 0 is passed to the player directly with its URL, while
     * entry 2 first fetches its URL and then starts the player, which hides its toolbar.
     */
    @Test
    public void videoListOpensPlayerWhichStarts() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        View home = page(main, HomeFragment.class);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.video_rv)).getAdapter().getItemCount() > 0);
        home.findViewById(R.id.more_video_btn).performClick();
        VideoActivity list = next(main, VideoActivity.class);
        RecyclerView videos = list.findViewById(R.id.video_rv);
        waitFor(() -> videos.getAdapter().getItemCount() == 6);

        row(videos, 0).performClick();
        // getNextStartedActivity consumes the intent, so this player is never started. Only its
        // extras are checked.
        Intent live = shadowOf(list).getNextStartedActivity();
        assertEquals("泳池实况", live.getStringExtra(VideoPlayerActivity.EXTRA_TITLE));
        assertTrue(live.getStringExtra(VideoPlayerActivity.EXTRA_URL).endsWith("/files/video.mp4"));
        assertTrue(live.getBooleanExtra(VideoPlayerActivity.EXTRA_IS_LIVE, false));

        // a dynamic video first fetches its URL
        row(videos, 2).performClick();
        // peek waits for the fetched URL without consuming the intent, so next() can still take it
        // and start the player.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        VideoPlayerActivity player = next(list, VideoPlayerActivity.class);
        assertTrue(player.getIntent().getStringExtra(VideoPlayerActivity.EXTRA_URL).endsWith("/files/video.mp4"));
        assertFalse(player.getIntent().getBooleanExtra(VideoPlayerActivity.EXTRA_IS_LIVE, true));
        assertEquals("课堂精彩瞬间", text(player, R.id.title_tv));
        View toolbar = player.findViewById(R.id.toolbar);
        // The height check matters. With a height of 0, a translation of 0 equals -0 and would
        // pass before layout. The real condition is the toolbar moved up by its full height.
        waitFor(() -> toolbar.getHeight() > 0 && toolbar.getTranslationY() == -toolbar.getHeight());
        // An empty error text means the player reported no error for this video.
        assertEquals("", text(player, R.id.error_msg));
    }

    /**
     * A player given a missing file retries and shows the count each time. After three retries it
     * shows the give-up message.
     */
    @Test
    public void playerGivesUpAfterThreeReconnectsInAMinute() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The URL is built from the API base. For example, a base ending in "ece/api/" becomes the
        // same host ending in "files/missing.mp4".
        String missing = System.getProperty("mooqi.api.base.url").replace("ece/api/", "files/missing.mp4");
        App.startLivePlayerActivity(host, missing, "直播", true);
        VideoPlayerActivity player = next(host, VideoPlayerActivity.class);
        // The first failure shows the retry count as 1.
        waitFor(() -> "重试1次".equals(text(player, R.id.complete_msg)));
        // the reconnect waits two seconds of the screen's clock without holding the main thread
        settle();
        // settle advances the looper only about 100 ms in total (ten steps of 10 ms), which is
        // short of the two-second wait, so the count must still be 1.
        assertEquals("重试1次", text(player, R.id.complete_msg));
        // Each poll advances the looper another 500 ms on top of waitFor's 10 ms, so the
        // two-second waits pass in a few polls.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "重试多次失败".equals(text(player, R.id.error_msg));
        });
        // The give-up message comes after the third retry, not after a fourth.
        assertEquals("重试3次", text(player, R.id.complete_msg));
    }

    /**
     * The explore tab shows a banner header and two topic groups. A topic and a banner page each
     * open the H5 screen with their ids, and a rebound row drops its old image.
     */
    @Test
    public void exploreFeedOpensH5PageForTopicAndBanner() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_explore_layout).performClick();
        RecyclerView feed = page(main, ExploreFragment.class).findViewById(R.id.explore_rv);
        // The adapter may be set only after data arrives, so a null adapter is waited out.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 3);
        View header = row(feed, 0);
        // The header's ll_points holds two children.
        assertEquals(2, ((ViewGroup) header.findViewById(R.id.ll_points)).getChildCount());
        assertEquals("近期活动", text(row(feed, 1), R.id.tv_grout_title));
        View group = row(feed, 2);
        assertEquals("育儿知识", text(group, R.id.tv_grout_title));

        // The first topic of the second group opens the H5 screen with id 3.
        row(group.findViewById(R.id.rv_explore_grout), 0).performClick();
        assertEquals(3, next(main, Html5Activity.class).getIntent().getIntExtra(Html5Activity.KEY_ID, 0));

        ViewPager banner = header.findViewById(R.id.banner_vp);
        // ViewPager keeps neighboring pages as children too. Only the page whose left edge equals
        // the pager's scroll offset is the one on screen, so only that page is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // The banner page shown opens id 4.
        assertEquals(4, next(main, Html5Activity.class).getIntent().getIntExtra(Html5Activity.KEY_ID, 0));

        // a row that showed an image, bound again to a topic without one, shows none
        RecyclerView topics = row(feed, 1).findViewById(R.id.rv_explore_grout);
        // Waits for this row's image to load first, so the later null check proves the rebind
        // cleared it.
        ImageView image = row(topics, 0).findViewById(R.id.image_iv);
        waitFor(() -> image.getDrawable() != null);
        ExploreAdapter adapter = (ExploreAdapter) topics.getAdapter();
        // Puts the second group's first topic into the first group's data at position 0 and binds
        // the existing holder directly, without a new layout pass.
        adapter.getDataSource().set(0, ((ExploreAdapter) ((RecyclerView) group.findViewById(R.id.rv_explore_grout))
                .getAdapter()).getDataSource().get(0));
        adapter.onBindViewHolder((BaseViewHolder) topics.findViewHolderForAdapterPosition(0), 0);
        assertNull(image.getDrawable());
    }

    /**
     * The H5 screen loads a bundled asset with the account and resource id as query parameters.
     * Its JavaScript bridge signs a payload the same way the app's network interceptor does.
     */
    @Test
    public void h5PageLoadsAssetAndSignsLikeRequests() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        App.startH5Activity(host, 3);
        Html5Activity h5 = next(host, Html5Activity.class);
        ViewGroup layout = h5.findViewById(R.id.web_layout);
        // The WebView is taken as the last child of web_layout.
        WebView web = (WebView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("file:///android_asset/html/h5_model/index.html?account=" + DEMO_PHONE + "&h5ResourceId=3",
                shadowOf(web).getLastLoadedUrl());
        // Opening the asset throws IOException if the loaded file is not packaged, so this checks
        // the URL points at a real file.
        h5.getAssets().open("html/h5_model/index.html").close();

        // what the app's interceptor sends for the page's request
        final String[] sent = new String[2];
        // The app's interceptor runs first, and the second interceptor sees its rewritten request.
        // The second one returns an empty 200 itself, so no network call is made.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new NetworkInterceptor()).addInterceptor(chain -> {
            FormBody body = (FormBody) chain.request().body();
            // The test treats the first form field as the payload and the second as its signature,
            // which the bridge must reproduce.
            sent[0] = body.value(0);
            sent[1] = body.value(1);
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(null, "")).build();
        }).build();
        client.newCall(new Request.Builder().url(System.getProperty("mooqi.api.base.url") + "discovery/findInfo.ajax")
                .post(new FormBody.Builder().add("account", DEMO_PHONE).add("activityId", "3").build()).build()).execute();
        // The bridge is found under the name the page uses, "loadurlfinsh", as it stands.
        Html5Activity.LoadUrlFinish bridge = (Html5Activity.LoadUrlFinish) shadowOf(web).getJavascriptInterface("loadurlfinsh");
        assertNotNull(bridge);
        // Given the same payload, the bridge's getSign must equal what the interceptor sent.
        assertEquals(sent[1], bridge.getSign(sent[0]));
    }

    /**
     * Item 2 shows its title, date, text and image. An unknown id, 99, shows the server's message
     * as a toast.
     */
    @Test
    public void exploreDetailShowsItemOrServerMessage() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        App.startExploreDetailActivity(host, "2");
        ExploreDetailActivity detail = next(host, ExploreDetailActivity.class);
        // The texts arrive from the server, so the title is awaited before the other fields are
        // read.
        waitFor(() -> "暑期游泳集训营".equals(text(detail, R.id.tv_explore_detail_title)));
        assertEquals("2024-07-15", text(detail, R.id.tv_explore_detail_time));
        assertEquals("为期两周的集训营，每天两节课，结营颁发证书。", text(detail, R.id.tv_explore_detail_content));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.image_iv)).getDrawable() != null);

        // The same host starts a second detail screen, and next() takes that newest intent.
        App.startExploreDetailActivity(host, "99");
        next(host, ExploreDetailActivity.class);
        waitForToast("活动不存在");
    }

    /**
     * The date strip holds 90 days from today, and the first three are labeled 今天, 明天 and 后天.
     * Courses shown match the selected day, which starts as today and follows a tapped day.
     */
    @Test
    public void lessonsShowNinetyDaysAndLoadChainForTappedDay() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        View lesson = openLessons();
        RecyclerView dates = lesson.findViewById(R.id.date_indicator_rv);
        RecyclerView courses = lesson.findViewById(R.id.course_rv);
        assertEquals("朝阳区", text(lesson, R.id.area_name_tv));
        assertEquals("金源游泳俱乐部", text(lesson, R.id.club_name_tv));
        assertEquals(90, dates.getAdapter().getItemCount());
        assertTrue(text(row(dates, 0), R.id.date_indicator_tv).startsWith("今天 "));
        assertTrue(text(row(dates, 1), R.id.date_indicator_tv).startsWith("明天 "));
        assertTrue(text(row(dates, 2), R.id.date_indicator_tv).startsWith("后天 "));
        // Opening selects today, so the first course's date equals entry 0 of the strip.
        assertEquals(day(dates, 0), courseList(courses).get(0).startDate);

        // Tapping the next day reloads the list until its first course carries that day's date.
        row(dates, 1).performClick();
        waitFor(() -> day(dates, 1).equals(courseList(courses).get(0).startDate));
    }

    /**
     * The class, club and region sheets each reload what depends on them. A day without courses,
     * and a club without classes, both show the empty view.
     */
    @Test
    public void sheetsChangeClassClubAndRegionAndEmptyDaysShowEmptyView() throws Exception {
        signIn(DEMO_PHONE, DEMO_PASSWORD);
        View lesson = openLessons();
        RecyclerView dates = lesson.findViewById(R.id.date_indicator_rv);
        RecyclerView courses = lesson.findViewById(R.id.course_rv);
        View empty = lesson.findViewById(R.id.course_empty_view);

        // 少儿提高班 has its course on Monday, Wednesday and Friday only
        lesson.findViewById(R.id.class_name_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), "少儿提高班");
        // Waits for the reload after the class change. Today may have no course for this class, so
        // an empty list also ends the wait.
        waitFor(() -> courseList(courses).isEmpty() || courseList(courses).get(0).typeName.equals("自由泳"));
        // weekday returns the first Monday after today, which is always a strip index of 1 to 7.
        showDay(dates, courses, weekday(dates, DayOfWeek.MONDAY));
        assertEquals(View.GONE, empty.getVisibility());
        assertNotNull(courseRow(courses, "自由泳"));
        row(dates, weekday(dates, DayOfWeek.TUESDAY)).performClick();
        // Tuesday has no course for this class, so the list empties and the empty view shows.
        waitFor(() -> empty.getVisibility() == View.VISIBLE && courses.getAdapter().getItemCount() == 0);

        lesson.findViewById(R.id.merchant_name_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), "望京体能馆");
        // Changing the club resets the class label to the new club's first class.
        waitFor(() -> "趣味体能班".equals(text(lesson, R.id.class_name_tv)));

        lesson.findViewById(R.id.area_name_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), "海淀区");
        // Changing the region picks that region's club and its class together.
        waitFor(() -> "中关村游泳馆".equals(text(lesson, R.id.club_name_tv))
                && "周末游泳班".equals(text(lesson, R.id.class_name_tv)));
        assertEquals("海淀区", text(lesson, R.id.area_name_tv));

        // a club without classes leaves no courses of the previous club
        waitFor(() -> courseList(courses).isEmpty());
        // Shows a Saturday with courses first, so the next step proves those rows are cleared.
        showDay(dates, courses, weekday(dates, DayOfWeek.SATURDAY));
        lesson.findViewById(R.id.merchant_name_layout).performClick();
        tap(ShadowDialog.getLatestDialog(), "海淀新馆");
        // A club without classes shows 暂无班级 as the class name.
        waitFor(() -> "暂无班级".equals(text(lesson, R.id.class_name_tv)));
        assertTrue(courseList(courses).isEmpty());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * A new account books tomorrow's 水中适应 and cancels it. The button text and the free-place count
     * follow each step, and both survive reloading the day.
     */
    @Test
    public void bookingTakesAPlaceAndCancellingGivesItBack() throws Exception {
        signUp("小刚", newPhone(), PASSWORD);
        View lesson = openLessons();
        RecyclerView dates = lesson.findViewById(R.id.date_indicator_rv);
        RecyclerView courses = lesson.findViewById(R.id.course_rv);
        // tomorrow, as today's course may have ended
        showDay(dates, courses, 1);
        assertEquals("约课", text(courseRow(courses, "水中适应"), R.id.appointment_btn));
        // The free places before booking serve as the baseline for the counts that follow.
        int places = places(courseRow(courses, "水中适应"));

        courseRow(courses, "水中适应").findViewById(R.id.appointment_btn).performClick();
        // Booking asks for confirmation, and confirm presses the dialog's positive button.
        confirm();
        waitForToast("预约成功");
        waitFor(() -> "取消预约".equals(text(courseRow(courses, "水中适应"), R.id.appointment_btn))
                && places(courseRow(courses, "水中适应")) == places - 1);
        // the server holds it: the day loaded again shows the same
        showDay(dates, courses, 2);
        // Going to day 2 and back to day 1 reloads the list from the server.
        showDay(dates, courses, 1);
        assertEquals("取消预约", text(courseRow(courses, "水中适应"), R.id.appointment_btn));
        assertEquals(places - 1, places(courseRow(courses, "水中适应")));

        courseRow(courses, "水中适应").findViewById(R.id.appointment_btn).performClick();
        confirm();
        waitForToast("取消成功");
        // Cancelling restores the 约课 label and the original free-place count.
        waitFor(() -> "约课".equals(text(courseRow(courses, "水中适应"), R.id.appointment_btn))
                && places(courseRow(courses, "水中适应")) == places);
    }

    /**
     * A course that is already full shows 已约满 and toasts on tap. Booking a course this account
     * already holds on the server shows the server's refusal in a dialog.
     */
    @Test
    public void fullCourseToastsAndRefusedBookingShowsServerMessage() throws Exception {
        // another account takes the one place of a one-to-one course 20 days ahead
        String other = newPhone();
        signUp("小强", other, PASSWORD);
        // LocalDate.toString gives ISO year-month-day, the form compared against the strip's
        // dates.
        String day = LocalDate.now().plusDays(20).toString();
        // Uses the other account's session to load that day's list through the API and to call
        // modifyCourseStatus with 1 for each 一对一私教 course.
        for (CourseModel course : RestClient.getApiService().getCourseList(other, "1", "101", day).toBlocking().first().data) {
            if (course.typeName.equals("一对一私教")) {
                RestClient.getApiService().modifyCourseStatus(other, 1, course.id).toBlocking().first();
            }
        }
        // Clears the stored session so the next signUp stores the new account instead.
        UserSession.clearUserInfo();
        String phone = newPhone();
        signUp("小丽", phone, PASSWORD);
        View lesson = openLessons();
        RecyclerView dates = lesson.findViewById(R.id.date_indicator_rv);
        RecyclerView courses = lesson.findViewById(R.id.course_rv);
        // Index 20 is today plus 20 days, so it is the same day the other account booked.
        showDay(dates, courses, 20);
        // This confirms that strip entry 20 holds the same ISO date string.
        assertEquals(day, day(dates, 20));

        View full = courseRow(courses, "一对一私教");
        // A full course shows 已约满, and tapping it toasts without asking for confirmation.
        assertEquals("已约满", text(full, R.id.appointment_btn));
        full.findViewById(R.id.appointment_btn).performClick();
        waitForToast("该课程已满员");

        // the same account books the course elsewhere while this list still offers it
        for (CourseModel course : courseList(courses)) {
            if (course.typeName.equals("水中适应")) {
                RestClient.getApiService().modifyCourseStatus(phone, 1, course.id).toBlocking().first();
            }
        }
        courseRow(courses, "水中适应").findViewById(R.id.appointment_btn).performClick();
        confirm();
        // The refusal is shown in a dialog, which is searched until the server's text appears.
        waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已预约该课程") != null);
    }

    /** Opens the lesson tab and waits for today's courses of the first class. */
    private static View openLessons() throws Exception {
        // Opens the main screen and switches to the lesson tab. It returns once the first class
        // and at least one course are loaded.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_lesson_layout).performClick();
        View lesson = page(main, LessonFragment.class);
        // Runs the looper after the tab click so the page's loads start and later clicks are
        // accepted.
        settle();
        waitFor(() -> "幼儿启蒙班".equals(text(lesson, R.id.class_name_tv))
                && courseList(lesson.findViewById(R.id.course_rv)).size() > 0);
        return lesson;
    }

    /** Taps the day in the date strip and waits for its courses to be shown. */
    private static void showDay(RecyclerView dates, RecyclerView courses, int index) throws Exception {
        row(dates, index).performClick();
        // Waits until the first course carries the tapped date and no layout is pending. Otherwise
        // courseRow could still see rows bound to the previous day.
        waitFor(() -> courseList(courses).size() > 0 && day(dates, index).equals(courseList(courses).get(0).startDate)
                && !courses.isLayoutRequested());
    }

    private static String day(RecyclerView dates, int index) {
        // Returns the date string of strip entry index, taken from the adapter's data rather than
        // the label.
        return ((LessonDateAdapter) dates.getAdapter()).getDataSource().get(index).time;
    }

    /** The first day after today in the date strip that falls on the weekday. */
    private static int weekday(RecyclerView dates, DayOfWeek weekday) {
        // Starts at 1 to skip today. For example, if today is Monday, asking for MONDAY returns 7.
        int index = 1;
        while (LocalDate.parse(day(dates, index)).getDayOfWeek() != weekday) {
            index++;
        }
        return index;
    }

    private static List<CourseModel> courseList(RecyclerView courses) {
        // Reads the adapter's data, so it includes courses whose rows are not laid out.
        return ((CourseAdapter) courses.getAdapter()).getDataSource();
    }

    /** The shown row of the course with the name, or null. */
    private static View courseRow(RecyclerView courses, String name) {
        // Searches only the attached child views, so a course scrolled out of view gives null.
        for (int i = 0; i < courses.getChildCount(); i++) {
            if (name.equals(text(courses.getChildAt(i), R.id.course_name_tv))) {
                return courses.getChildAt(i);
            }
        }
        return null;
    }

    /** The free places of a course row showing "剩余N / 总数M". */
    private static int places(View courseRow) {
        String status = text(courseRow, R.id.appointment_status_tv);
        // For example, "剩余12 / 总数20" gives the text from index 2 up to the first space, "12". A
        // status without a space would make substring throw.
        return Integer.parseInt(status.substring(2, status.indexOf(' ')));
    }

    private static void confirm() throws Exception {
        // Lets the confirm dialog appear and the looper run before the positive button is pressed.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The root view of the main screen's page of the given fragment class. */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of that class in the activity's fragment manager.
        // That view is null if the fragment has not created it yet.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The laid-out item view at the adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) throws Exception {
        // The holder exists only after a layout pass run by the looper, so the position is
        // scrolled to and then awaited.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        // Overload of AppTestBase's text for views, used for pages, rows and dialogs.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int iconRes(Activity screen, int id) {
        // Robolectric's shadow records the resource id a drawable was loaded from, which lets the
        // test compare icons.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Clicks the clickable view holding the text in the dialog once it is shown. */
    private static void tap(Dialog dialog, String label) throws Exception {
        View root = dialog.getWindow().getDecorView();
        // The dialog's content may be laid out only after the looper runs, so the label is awaited
        // before AppTestBase's tap climbs to a clickable ancestor.
        waitFor(() -> find(root, label) != null);
        tap(root, label);
    }
}
