/*
 * Connects MainActivity's tab icons, tab titles and content pager to its fields by resource id,
 * and routes clicks on the four tab containers to the activity's onClick(View). The one-argument
 * constructor searches the window's decor view; the two-argument one does the work. Each tab
 * container is also kept here so unbind() can detach its listener and drop the reference, after
 * which the activity's bound fields are null. unbind() can run only once per binding.
 */
package com.jd.mooqi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds MainActivity's tab views and pager and sends clicks on the four tabs to onClick(View).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees the null and throws.
   */
  private MainActivity target;

  private View viewTabHomeLayout;

  private View viewTabLessonLayout;

  private View viewTabExploreLayout;

  private View viewTabProfileLayout;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view holds the layout only after setContentView, so binding earlier makes the
    // required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or, in the typed form, if the view has
    // another class; the quoted text names the field in that message.
    target.mTabHomeIconIv = Utils.findRequiredViewAsType(source, R.id.tab_home_icon_iv, "field 'mTabHomeIconIv'", ImageView.class);
    target.mTabHomeTitleIv = Utils.findRequiredViewAsType(source, R.id.tab_home_title_iv, "field 'mTabHomeTitleIv'", TextView.class);
    target.mTabLessonIconIv = Utils.findRequiredViewAsType(source, R.id.tab_lesson_icon_iv, "field 'mTabLessonIconIv'", ImageView.class);
    target.mTabLessonTitleIv = Utils.findRequiredViewAsType(source, R.id.tab_lesson_title_iv, "field 'mTabLessonTitleIv'", TextView.class);
    target.mTabExploreIconIv = Utils.findRequiredViewAsType(source, R.id.tab_explore_icon_iv, "field 'mTabExploreIconIv'", ImageView.class);
    target.mTabExploreTitleIv = Utils.findRequiredViewAsType(source, R.id.tab_explore_title_iv, "field 'mTabExploreTitleIv'", TextView.class);
    target.mTabProfileIconIv = Utils.findRequiredViewAsType(source, R.id.tab_profile_icon_iv, "field 'mTabProfileIconIv'", ImageView.class);
    target.mTabProfileTitleIv = Utils.findRequiredViewAsType(source, R.id.tab_profile_title_iv, "field 'mTabProfileTitleIv'", TextView.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
    // Only the view is needed here, not a field of the activity; it is saved so unbind() can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tab_home_layout, "method 'onClick'");
    viewTabHomeLayout = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself
    // after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four tabs call the same onClick, which must tell them apart by the clicked view's
        // id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_lesson_layout, "method 'onClick'");
    viewTabLessonLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_explore_layout, "method 'onClick'");
    viewTabExploreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_profile_layout, "method 'onClick'");
    viewTabProfileLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind(), since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that reads these fields after unbind() gets null.
    target.mTabHomeIconIv = null;
    target.mTabHomeTitleIv = null;
    target.mTabLessonIconIv = null;
    target.mTabLessonTitleIv = null;
    target.mTabExploreIconIv = null;
    target.mTabExploreTitleIv = null;
    target.mTabProfileIconIv = null;
    target.mTabProfileTitleIv = null;
    target.mContentVp = null;

    // Listeners are detached before the references go, because each anonymous listener holds the
    // activity.
    viewTabHomeLayout.setOnClickListener(null);
    viewTabHomeLayout = null;
    viewTabLessonLayout.setOnClickListener(null);
    viewTabLessonLayout = null;
    viewTabExploreLayout.setOnClickListener(null);
    viewTabExploreLayout = null;
    viewTabProfileLayout.setOnClickListener(null);
    viewTabProfileLayout = null;
  }
}
