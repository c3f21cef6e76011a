/*
 * Fills CoachActivity's RecyclerView field from a view hierarchy and clears it again on unbind.
 */
package com.jd.mooqi.home.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class CoachActivity_ViewBinding implements Unbinder {
  private CoachActivity target;

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target) {
    // Looks up views under the window's decor view, so the content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target, View source) {
    this.target = target;

    target.mCoachRv = Utils.findRequiredViewAsType(source, R.id.coach_rv, "field 'mCoachRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachRv = null;
  }
}
