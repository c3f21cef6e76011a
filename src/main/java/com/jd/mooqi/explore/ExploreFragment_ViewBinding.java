/*
 * Sets ExploreFragment's list field from the given view by id and nulls it on unbind; a second
 * unbind() throws because target is cleared first.
 */
package com.jd.mooqi.explore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds ExploreFragment's list view and clears it again on unbind.
 */
public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  @UiThread
  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // Throws if explore_rv is missing from the source or is not a RecyclerView.
    target.mExploreRv = Utils.findRequiredViewAsType(source, R.id.explore_rv, "field 'mExploreRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExploreRv = null;
  }
}
