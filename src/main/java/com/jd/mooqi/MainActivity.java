/*
 * Hosts the app's four main pages in a ViewPager and keeps a bottom tab bar in step with it. Tab
 * clicks and swipes both go through the pager. setSelectTab moves the pager, and the page-change
 * listener then records the new index in mCurrentSelectItemIndex, asks the newly shown page to
 * reload if it is a BaseFragment, and repaints the tab icons and title colours. The activity
 * registers with RxBus on creation, posts an AuthEvent, and unregisters when destroyed.
 */
package com.jd.mooqi;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.jd.common.util.StatusBarUtil;
import com.jd.mooqi.base.BaseFragment;
import com.jd.mooqi.event.AuthEvent;
import com.jd.mooqi.explore.ExploreFragment;
import com.jd.mooqi.home.HomeFragment;
import com.jd.mooqi.lesson.LessonFragment;
import com.jd.mooqi.user.profile.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * Home, lesson, explore and profile are 0 to 3, the same order in which initFragments adds the
     * pages, so index 2 both shows ExploreFragment and highlights the explore tab; reordering
     * either side breaks that match.
     */
    private static final int TAB_INDEX_HOME = 0;
    private static final int TAB_INDEX_LESSON = 1;

    private static final int TAB_INDEX_EXPLORE = 2;
    private static final int TAB_INDEX_PROFILE = 3;
    @BindView(R.id.tab_home_icon_iv)
    ImageView mTabHomeIconIv;
    @BindView(R.id.tab_home_title_iv)
    TextView mTabHomeTitleIv;
    @BindView(R.id.tab_lesson_icon_iv)
    ImageView mTabLessonIconIv;
    @BindView(R.id.tab_lesson_title_iv)
    TextView mTabLessonTitleIv;
    @BindView(R.id.tab_explore_icon_iv)
    ImageView mTabExploreIconIv;
    @BindView(R.id.tab_explore_title_iv)
    TextView mTabExploreTitleIv;
    @BindView(R.id.tab_profile_icon_iv)
    ImageView mTabProfileIconIv;
    @BindView(R.id.tab_profile_title_iv)
    TextView mTabProfileTitleIv;
    @BindView(R.id.content_vp)
    ViewPager mContentVp;

    /**
     * Index of the page whose tab is highlighted; written only in onPageSelected and compared
     * there, so a page is reloaded only when the selection really changes.
     */
    private int mCurrentSelectItemIndex= TAB_INDEX_HOME;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored, so the pages shown are the ones initFragments creates
        // and the tab listener reloads, also after the activity is recreated.
        super.onCreate(null);
        setContentView(R.layout.activity_main);
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        // Must run before initFragments and initNavigationTab, which use mContentVp and the tab
        // views that this binding fills in.
        ButterKnife.bind(this);
        // Registered before the post below and paired with the unregister in onDestroy, so the bus
        // no longer holds this activity once it is destroyed.
        RxBus.get().register(this);
        RxBus.get().post(new AuthEvent());
        initFragments();
        initNavigationTab();

    }


    private void initNavigationTab() {
        // At start the pager is already on page 0 and the index is 0, so this only paints the home
        // tab; no onPageSelected fires, and retrieveData is not called for the first page from
        // here.
        setSelectTab(mCurrentSelectItemIndex);

    }

    private void setSelectTab(int tabIndex) {
        Resources resources = getResources();
        // The pager moves first. If the page changes, ViewPager calls onPageSelected
        // synchronously, which updates the index and calls setSelectTab again with the same index.
        // That inner call finds the pager already there and the index equal, so it does not loop.
        mContentVp.setCurrentItem(tabIndex);
        // Each case paints all four tabs, the chosen one with its selected icon and colorPrimary
        // and the rest plain and textGrey, so no earlier highlight survives; an index outside 0 to
        // 3 still reaches the pager but changes no tab.
        switch (tabIndex){
            case TAB_INDEX_HOME:
                mTabHomeIconIv.setImageResource(R.mipmap.ic_home_selected);
                mTabLessonIconIv.setImageResource(R.mipmap.ic_lesson);
                mTabExploreIconIv.setImageResource(R.mipmap.ic_explore);
                mTabProfileIconIv.setImageResource(R.mipmap.ic_profile);
                mTabHomeTitleIv.setTextColor(resources.getColor(R.color.colorPrimary));
                mTabLessonTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabExploreTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabProfileTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                break;
            case TAB_INDEX_LESSON:
                mTabHomeIconIv.setImageResource(R.mipmap.ic_home);
                mTabLessonIconIv.setImageResource(R.mipmap.ic_lesson_selected);
                mTabExploreIconIv.setImageResource(R.mipmap.ic_explore);
                mTabProfileIconIv.setImageResource(R.mipmap.ic_profile);
                mTabHomeTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabLessonTitleIv.setTextColor(resources.getColor(R.color.colorPrimary));
                mTabExploreTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabProfileTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                break;
            case TAB_INDEX_EXPLORE:
                mTabHomeIconIv.setImageResource(R.mipmap.ic_home);
                mTabLessonIconIv.setImageResource(R.mipmap.ic_lesson);
                mTabExploreIconIv.setImageResource(R.mipmap.ic_explore_selected);
                mTabProfileIconIv.setImageResource(R.mipmap.ic_profile);
                mTabHomeTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabLessonTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabExploreTitleIv.setTextColor(resources.getColor(R.color.colorPrimary));
                mTabProfileTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                break;
            case TAB_INDEX_PROFILE:
                mTabHomeIconIv.setImageResource(R.mipmap.ic_home);
                mTabLessonIconIv.setImageResource(R.mipmap.ic_lesson);
                mTabExploreIconIv.setImageResource(R.mipmap.ic_explore);
                mTabProfileIconIv.setImageResource(R.mipmap.ic_profile_selected);
                mTabHomeTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabLessonTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabExploreTitleIv.setTextColor(resources.getColor(R.color.textGrey));
                mTabProfileTitleIv.setTextColor(resources.getColor(R.color.colorPrimary));
                break;
            default:
                break;
        }
    }

    private void initFragments() {
        // Captured by both the adapter and the listener below, which index into it by pager
        // position, so its order fixes which page each position shows.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(LessonFragment.newInstance());
        fragments.add(ExploreFragment.newInstance());
        fragments.add(ProfileFragment.newInstance());
        mContentVp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instance, so the fragment the pager shows at a position is
                // the same object the listener calls retrieveData on.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        mContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ignores a report of the page already recorded, so one switch never reloads a
                // page twice.
                if(mCurrentSelectItemIndex != position){

                    // Only pages that extend BaseFragment are asked to reload; others are shown as
                    // they are. Switching from lesson to explore, for example, calls retrieveData
                    // once on the explore page.
                    if(fragments.get(position) instanceof BaseFragment){
                        ((BaseFragment)fragments.get(position)).retrieveData();
                    }
                    mCurrentSelectItemIndex = position;
                    setSelectTab(mCurrentSelectItemIndex);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With four pages, a limit of 5 is above the 3 neighbours any page can have, so every page
        // stays created while off screen and keeps its views between switches.
        mContentVp.setOffscreenPageLimit(5);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

    }

    /**
     * Bound by ButterKnife to the four tab layouts. A click only moves the pager through
     * setSelectTab, and the reload and index update follow from onPageSelected, so clicking the
     * current tab just repaints it.
     */
    @OnClick({R.id.tab_home_layout, R.id.tab_lesson_layout, R.id.tab_explore_layout, R.id.tab_profile_layout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tab_home_layout:
                setSelectTab(TAB_INDEX_HOME);
                break;
            case R.id.tab_lesson_layout:
                setSelectTab(TAB_INDEX_LESSON);
                break;
            case R.id.tab_explore_layout:
                setSelectTab(TAB_INDEX_EXPLORE);
                break;
            case R.id.tab_profile_layout:
                setSelectTab(TAB_INDEX_PROFILE);
                break;
            default:
                break;
        }
    }

}
