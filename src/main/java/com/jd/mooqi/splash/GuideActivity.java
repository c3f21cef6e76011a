/*
 * Shows a four-page swipeable introduction, then hands off to the login screen. initView builds
 * every page up front from parallel resource arrays. It wires the skip and start controls on each
 * page to startLoginActivity and passes the finished list to HelpAdapter. The adapter only
 * attaches and detaches these prebuilt views as the ViewPager asks. Leaving through either control
 * records that the intro has been seen, then closes this screen and opens login.
 */
package com.jd.mooqi.splash;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.user.UserSession;
import com.jd.mooqi.user.authorization.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    /**
     * bgs and ivTitles each hold four entries, one per page, indexed by the loop counter in
     * initView. points has only three because the last page shows the start button instead of an
     * indicator.
     */
    private static final int[] bgs = {R.mipmap.img_guide_top_1, R.mipmap.img_guide_top_2, R.mipmap.img_guide_top_3, R.mipmap.img_guide_top_4};

    private static final int[] points = {R.mipmap.img_point_1, R.mipmap.img_point_2, R.mipmap.img_point_3};
    private static final int[] ivTitles = {R.mipmap.img_guide_bottom_1, R.mipmap.img_guide_bottom_2, R.mipmap.img_guide_bottom_3, R.mipmap.img_guide_bottom_4};

    private ViewPager mViewPager;
    private LayoutInflater mInflater;
    private List<View> helpViewList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initView();
    }

    private void initView() {
        mViewPager = findViewById(R.id.vp_guide);
        mInflater = getLayoutInflater();
        helpViewList = new ArrayList<>();
        // The count 4 must match the lengths of bgs and ivTitles; a larger count would throw
        // ArrayIndexOutOfBoundsException on those arrays.
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent, so the page stays detached until
            // HelpAdapter.instantiateItem adds it to the pager.
            View view = mInflater.inflate(R.layout.item_guide, null);
            ImageView ivTitle = view.findViewById(R.id.iv_guide_title);
            ImageView ivLogo = view.findViewById(R.id.iv_guide_logo);

            ImageView iv_learn_position = view.findViewById(R.id.iv_learn_position);
            ImageView btnStart = view.findViewById(R.id.btn_start);
            ivTitle.setImageResource(ivTitles[i]);
            ivLogo.setImageResource(bgs[i]);
            TextView skip = view.findViewById(R.id.tv_skip);
            // Every page gets both listeners, including pages where btnStart is hidden.
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoginActivity();
                }
            });
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    startLoginActivity();
                }
            });
            // Index 3 is the last page. For example, i = 1 shows points[1] and hides the start
            // button, while i = 3 hides the indicator and shows the button, so points is never
            // read at index 3.
            if (i == 3) {
                btnStart.setVisibility(View.VISIBLE);
                iv_learn_position.setVisibility(View.GONE);
            } else {
                btnStart.setVisibility(View.GONE);
                iv_learn_position.setVisibility(View.VISIBLE);
                iv_learn_position.setBackgroundResource(points[i]);
            }
            helpViewList.add(view);
        }
        mViewPager.setAdapter(new HelpAdapter(helpViewList));
    }

    private void startLoginActivity() {
        // The flag is written before leaving so that UserSession.isFirst returns false on later
        // launches; finish keeps the guide out of the back stack.
        UserSession.setSecondOpen();
        finish();
        App.startLoginActivity(GuideActivity.this, LoginActivity.KEY_FROM_LAUNCHER);
    }

    /**
     * Pages are created once and kept in the list, so the View object itself serves as the page
     * key. isViewFromObject matches it by identity, and the add and remove calls reuse the same
     * instances.
     */
    class HelpAdapter extends PagerAdapter {

        public List<View> learnViewList;

        public HelpAdapter(List<View> learnViewList) {
            this.learnViewList = learnViewList;
        }

        @Override
        public int getCount() {
            return learnViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Removes the list element rather than the passed object; they are the same instance
            // because instantiateItem returns the list element.
            container.removeView(learnViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(learnViewList.get(position));
            return learnViewList.get(position);
        }
    }
}
