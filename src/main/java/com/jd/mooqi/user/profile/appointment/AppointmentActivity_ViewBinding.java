/*
 * Finds AppointmentActivity's load-more list, empty-state text, two tab labels and the two
 * underline views by resource id, and stores them in the activity's fields. After that the
 * activity reads these fields directly. unbind nulls all six fields and drops the activity, and it
 * may run only once.
 */
package com.jd.mooqi.user.profile.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.common.widget.LoadMoreRecyclerView;
import com.jd.mooqi.R;

/**
 * Binds AppointmentActivity's list, empty view and tab views and clears them again on unbind.
 */
public class AppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here means the bindings were already cleared.
   */
  private AppointmentActivity target;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the decor view as root, so this constructor needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException, naming the field, when the id is
    // missing under source or the view has the wrong type.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LoadMoreRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mPrepare = Utils.findRequiredViewAsType(source, R.id.tv_prepare, "field 'mPrepare'", TextView.class);
    target.mFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mFinish'", TextView.class);
    // The two underline fields are plain Views, so they use the lookup without a cast type.
    target.mPrepareLine = Utils.findRequiredView(source, R.id.vv_line_prepare, "field 'mPrepareLine'");
    target.mFinishLine = Utils.findRequiredView(source, R.id.vv_line_finish, "field 'mFinishLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views of the old layout.
    target.mRv = null;
    target.mEmptyView = null;
    target.mPrepare = null;
    target.mFinish = null;
    target.mPrepareLine = null;
    target.mFinishLine = null;
  }
}
