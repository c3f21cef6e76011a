/*
 * Finds MyBabyActivity's toolbar and list by resource id under a root view and assigns them to the
 * activity's fields. unbind later nulls both fields and forgets the activity. A second unbind
 * throws.
 */
package com.jd.mooqi.user.profile.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.common.widget.CustomToolbar;
import com.jd.mooqi.R;

/**
 * Binds MyBabyActivity's toolbar and list and clears them again on unbind.
 */
public class MyBabyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings are already cleared.
   */
  private MyBabyActivity target;

  @UiThread
  public MyBabyActivity_ViewBinding(MyBabyActivity target) {
    // Root is the window's decor view, so the content view must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBabyActivity_ViewBinding(MyBabyActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'mCustomToolbar' if the id is absent or the view is not
    // a CustomToolbar.
    target.mCustomToolbar = Utils.findRequiredViewAsType(source, R.id.customToolbar, "field 'mCustomToolbar'", CustomToolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBabyActivity target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomToolbar = null;
    target.mRecyclerView = null;
  }
}
