/*
 * Connects LessonFragment's annotated fields to views found by id under a root view. Clicks on the
 * area, club and class rows are forwarded to showBottomSheet through debouncing listeners. unbind
 * undoes this by clearing every field and detaching the three click listeners, and it may be
 * called only once.
 */
package com.jd.mooqi.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

public class LessonFragment_ViewBinding implements Unbinder {
  private LessonFragment target;

  /**
   * References to the three clickable rows, kept so unbind can detach their listeners after the
   * fragment's fields are cleared.
   */
  private View merchantNameLayoutView;
  private View classNameLayoutView;
  private View areaNameLayoutView;

  @UiThread
  public LessonFragment_ViewBinding(final LessonFragment target, View source) {
    this.target = target;

    target.mMerchantNameTv = Utils.findRequiredViewAsType(source, R.id.club_name_tv, "field 'mMerchantNameTv'", TextView.class);
    target.mClassNameTv = Utils.findRequiredViewAsType(source, R.id.class_name_tv, "field 'mClassNameTv'", TextView.class);
    target.mDateIndicatorRv = Utils.findRequiredViewAsType(source, R.id.date_indicator_rv, "field 'mDateIndicatorRv'", RecyclerView.class);
    target.mCourseRv = Utils.findRequiredViewAsType(source, R.id.course_rv, "field 'mCourseRv'", RecyclerView.class);
    View view;
    // The club row is looked up once, then cast into the layout field and given the click
    // listener, so one lookup serves both bindings.
    view = Utils.findRequiredView(source, R.id.merchant_name_layout, "field 'mMerchantNameLayout' and method 'showBottomSheet'");
    target.mMerchantNameLayout = Utils.castView(view, R.id.merchant_name_layout, "field 'mMerchantNameLayout'", LinearLayout.class);
    merchantNameLayoutView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so a single tap
    // opens a sheet once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showBottomSheet(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.class_name_layout, "field 'mClassNameLayout' and method 'showBottomSheet'");
    target.mClassNameLayout = Utils.castView(view, R.id.class_name_layout, "field 'mClassNameLayout'", LinearLayout.class);
    classNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showBottomSheet(view);
      }
    });
    target.mCourseEmptyView = Utils.findRequiredViewAsType(source, R.id.course_empty_view, "field 'mCourseEmptyView'", TextView.class);
    target.mAreaNameTv = Utils.findRequiredViewAsType(source, R.id.area_name_tv, "field 'mAreaNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.area_name_layout, "field 'mAreaNameLayout' and method 'showBottomSheet'");
    target.mAreaNameLayout = Utils.castView(view, R.id.area_name_layout, "field 'mAreaNameLayout'", LinearLayout.class);
    areaNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showBottomSheet(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMerchantNameTv = null;
    target.mClassNameTv = null;
    target.mDateIndicatorRv = null;
    target.mCourseRv = null;
    target.mMerchantNameLayout = null;
    target.mClassNameLayout = null;
    target.mCourseEmptyView = null;
    target.mAreaNameTv = null;
    target.mAreaNameLayout = null;

    // Removing the listeners ensures these views no longer reach the fragment through the captured
    // target.
    merchantNameLayoutView.setOnClickListener(null);
    merchantNameLayoutView = null;
    classNameLayoutView.setOnClickListener(null);
    classNameLayoutView = null;
    areaNameLayoutView.setOnClickListener(null);
    areaNameLayoutView = null;
  }
}
