/*
 * Builds the explore tab. initialize asks ExplorePresenter for the current account's data, and
 * onLoadSuccess fills a RecyclerView with one row per topic group. It also adds a parallax header
 * holding a banner pager with one dot per banner. Banner images and dots are kept in parallel
 * lists, so index i means the same banner in each, and the page-change listener relies on this to
 * highlight the matching dot.
 */
package com.jd.mooqi.explore;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jd.common.widget.BannerLayout;
import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseFragment;
import com.jd.mooqi.user.UserSession;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class ExploreFragment extends BaseFragment<ExplorePresenter>implements ExploreView {

   /**
    * Creates the fragment with an empty arguments bundle.
    */
   public static ExploreFragment newInstance() {

        Bundle args = new Bundle();

        ExploreFragment fragment = new ExploreFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.explore_rv)
    RecyclerView mExploreRv;


    /**
     * Intent extra key under which ExploreDetailActivity reads the entry id.
     */
    public static final String KEY_ID = "ID";

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void initialize() {

        mPresenter.getInfo(UserSession.getAccount());
    }

    @Override
    protected ExplorePresenter providerPresenter() {
        return new ExplorePresenter(this);
    }

    /**
     * Load errors are ignored, so the screen stays as it was.
     */
    @Override
    public void onLoadFailure(String errorTips) {

    }


    @Override
    public void onLoadSuccess(final ExploreEventModel exploreEventModel) {
        // Without activityList nothing is built, not even the banner header.
        if (exploreEventModel.activityList != null) {
            mExploreRv.setLayoutManager(new LinearLayoutManager(getActivity()));
            final ExploreGroupAdapter exploreGroupAdapter = new ExploreGroupAdapter(getContext(), exploreEventModel.activityList);
            mExploreRv.setAdapter(exploreGroupAdapter);


            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_explore, null, false);
            BannerLayout banner = headerView.findViewById(R.id.banner_vp);
            final LinearLayout pointsLayout = headerView.findViewById(R.id.ll_points);
            final List<ImageView> bannerImages = new ArrayList<>();

            final List<ImageView> points = new ArrayList<>();

            // With no banners the header is still added, but its pager has zero pages and no dots.
            if (exploreEventModel.imgList != null && exploreEventModel.imgList.size() > 0) {


                // One weight unit per banner; for example, three banners give a weight sum of 3.
                pointsLayout.setWeightSum(exploreEventModel.imgList.size());
                for (final ExploreEventModel.BannerModel bannerModel : exploreEventModel.imgList) {

                    ImageView bannerIv = new ImageView(getActivity());
                    Glide.with(getActivity()).load(bannerModel.img).into(bannerIv);
                    // Each listener captures its own bannerModel, so a tap opens the H5 page for
                    // that banner's h5ResourceId.
                    bannerIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            App.startH5Activity(getActivity(),bannerModel.h5ResourceId);

                        }
                    });

                    bannerImages.add(bannerIv);

                    View pointViewLayout = View.inflate(getActivity(), R.layout.item_point, null);
                    ImageView pointView = pointViewLayout.findViewById(R.id.iv_point);
                    pointsLayout.addView(pointViewLayout);
                    // points gets the ImageView inside each inflated dot layout, in the same order
                    // as bannerImages.
                    points.add(pointView);

                }
            }


            banner.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return bannerImages.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, final int position) {
                    ImageView view = bannerImages.get(position);
                    container.addView(view);

                    return view;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(bannerImages.get(position));
                }

            });

            banner.setPageTransformer(true, new ScaleInTransformer());
            banner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // For example, with four banners and position 2, dot 2 gets the selected
                    // drawable and dots 0, 1 and 3 get the common one.
                    for (int i = 0; i < points.size(); i++) {
                        if (i == position) {
                            points.get(i).setImageResource(R.drawable.bg_point_selected);
                        } else {
                            points.get(i).setImageResource(R.drawable.bg_point_common);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            banner.setCurrentItem(0);
            // The first dot is marked by hand rather than through onPageSelected, and the guard
            // skips this when there are no banners.
            if (!points.isEmpty()) {
                points.get(0).setImageResource(R.drawable.bg_point_selected);
            }

            // The header is attached only after the adapter is set on mExploreRv.
            exploreGroupAdapter.addParallaxHeaderView(headerView, mExploreRv);
        }
    }
}
