/*
 * Callbacks through which ExplorePresenter delivers explore data or an error text to the tab.
 */
package com.jd.mooqi.explore;

import com.jd.mooqi.base.BaseView;

public interface ExploreView extends BaseView{


            public void onLoadFailure(String errorTips);

            public void onLoadSuccess(ExploreEventModel exploreEventModel) ;


}
