/*
 * Callbacks by which the detail presenter delivers a loaded entry or an error text.
 */
package com.jd.mooqi.explore;

import com.jd.mooqi.base.BaseView;

/**
 * Describe : 发现详情数据
 */

public interface ExploreDetailView extends BaseView{
    void onLoadFailure(String errorTips);

    void onLoadSuccess(ExploreDetailModel exploreDetailModel);

}
