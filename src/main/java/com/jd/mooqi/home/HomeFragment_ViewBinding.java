/*
 * Wires HomeFragment's annotated fields to views in the inflated layout and routes taps on the
 * three more buttons to HomeFragment.more(). unbind() undoes both. The constructor must run before
 * the fragment touches any bound field, and unbind() may run only once.
 */
package com.jd.mooqi.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * These three fields keep the clickable views so unbind() can detach their listeners.
   */
  private View view2131755323;

  private View view2131755316;

  private View view2131755324;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, so the
    // layout must contain every one of these ids.
    target.mCoachRv = Utils.findRequiredViewAsType(source, R.id.coach_rv, "field 'mCoachRv'", RecyclerView.class);
    target.mVideoRv = Utils.findRequiredViewAsType(source, R.id.video_rv, "field 'mVideoRv'", RecyclerView.class);
    target.mClubPhoneIv = Utils.findRequiredViewAsType(source, R.id.club_phone_iv, "field 'mClubPhoneIv'", ImageView.class);
    target.mClubNameTv = Utils.findRequiredViewAsType(source, R.id.club_name_tv, "field 'mClubNameTv'", TextView.class);
    target.mClubAddressTv = Utils.findRequiredViewAsType(source, R.id.club_address_tv, "field 'mClubAddressTv'", TextView.class);
    target.mClubInfoTv = Utils.findRequiredViewAsType(source, R.id.club_info_tv, "field 'mClubInfoTv'", TextView.class);
    target.mHeaderImageIv = Utils.findRequiredViewAsType(source, R.id.header_image_iv, "field 'mHeaderImageIv'", ImageView.class);
    // The more-info icon is both a field and a click target. It is found once, cast for the field,
    // and then given the click listener.
    view = Utils.findRequiredView(source, R.id.more_club_info_btn, "field 'mMoreClubInfoIcon' and method 'more'");
    target.mMoreClubInfoIcon = Utils.castView(view, R.id.more_club_info_btn, "field 'mMoreClubInfoIcon'", ImageView.class);
    view2131755323 = view;
    // DebouncingOnClickListener drops a second tap that arrives in quick succession, so a fast
    // double tap calls more() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_coach_btn, "method 'more'");
    view2131755316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_video_btn, "method 'more'");
    view2131755324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoachRv = null;
    target.mVideoRv = null;
    target.mClubPhoneIv = null;
    target.mClubNameTv = null;
    target.mClubAddressTv = null;
    target.mClubInfoTv = null;
    target.mHeaderImageIv = null;
    target.mMoreClubInfoIcon = null;

    // Removing the listeners stops the views from referencing this binding and, through it, the
    // fragment.
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755316.setOnClickListener(null);
    view2131755316 = null;
    view2131755324.setOnClickListener(null);
    view2131755324 = null;
  }
}
