/*
 * Looks up the seven views of CoachDetailActivity by id and assigns them to its fields. On unbind
 * it nulls all seven, so the activity drops its view references.
 */
package com.jd.mooqi.home.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.jd.common.widget.CircleImageView;
import com.jd.mooqi.R;

public class CoachDetailActivity_ViewBinding implements Unbinder {
  private CoachDetailActivity target;

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target) {
    // Roots the lookup at the window's decor view, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachDetailActivity_ViewBinding(CoachDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the hierarchy or the view is not of the given
    // class. The quoted field name goes into that error message.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mBodyStatusTv = Utils.findRequiredViewAsType(source, R.id.body_status_tv, "field 'mBodyStatusTv'", TextView.class);
    target.mMottoTv = Utils.findRequiredViewAsType(source, R.id.motto_tv, "field 'mMottoTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.education_tv, "field 'mEducationTv'", TextView.class);
    target.mExperienceTv = Utils.findRequiredViewAsType(source, R.id.experience_tv, "field 'mExperienceTv'", TextView.class);
    target.mFaceImage = Utils.findRequiredViewAsType(source, R.id.v_image_watcher, "field 'mFaceImage'", ImageWatcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoachDetailActivity target = this.target;
    // Calling unbind twice fails here, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These assignments match the constructor field for field, so adding a bound view means
    // editing both places.
    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mBodyStatusTv = null;
    target.mMottoTv = null;
    target.mEducationTv = null;
    target.mExperienceTv = null;
    target.mFaceImage = null;
  }
}
