// Stand-in for the magic-viewpager ScaleInTransformer: pages shrink as they move off centre.
package com.zhy.magicviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleInTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85F;

    /**
     * Scale 1 at position 0, falling linearly to MIN_SCALE at |position| >= 1.
     */
    @Override
    public void transformPage(View page, float position) {
        float scale = 1F - (1F - MIN_SCALE) * Math.min(Math.abs(position), 1F);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
