/*
 * Fills the four view fields of ExploreDetailActivity by resource id and clears them again on
 * unbind. One instance is tied to one activity and can be unbound once.
 */
package com.jd.mooqi.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Describe: 发现详情
 */

public class ExploreDetailActivity_ViewBinding implements Unbinder {
  private ExploreDetailActivity target;

  @UiThread
  public ExploreDetailActivity_ViewBinding(ExploreDetailActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExploreDetailActivity_ViewBinding(ExploreDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mTvExploreDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_explore_detail_title, "field 'mTvExploreDetailTitle'", TextView.class);
    target.mTvExploreDetailTime = Utils.findRequiredViewAsType(source, R.id.tv_explore_detail_time, "field 'mTvExploreDetailTime'", TextView.class);
    target.mImageIv = Utils.findRequiredViewAsType(source, R.id.image_iv, "field 'mImageIv'", ImageView.class);
    target.mTvExploreDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_explore_detail_content, "field 'mTvExploreDetailContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreDetailActivity target = this.target;
    // A second unbind call fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExploreDetailTitle = null;
    target.mTvExploreDetailTime = null;
    target.mImageIv = null;
    target.mTvExploreDetailContent = null;
  }
}
