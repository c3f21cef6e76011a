package com.jd.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the explore banner.
 */
public class BannerLayout extends ViewPager {

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
