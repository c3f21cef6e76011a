/*
 * Sets Html5Activity's container field by id, searching the window's decor view when no source
 * view is given, and nulls it on unbind; calling unbind() twice throws.
 */
package com.jd.mooqi.html5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

/**
 * Binds Html5Activity's web view container and clears it again on unbind.
 */
public class Html5Activity_ViewBinding implements Unbinder {
  private Html5Activity target;

  @UiThread
  public Html5Activity_ViewBinding(Html5Activity target) {
    // Binding must follow setContentView, or web_layout is not yet in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Html5Activity_ViewBinding(Html5Activity target, View source) {
    this.target = target;

    // Bound as a LinearLayout, so web_layout must be that class or a subclass, or the lookup
    // throws.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Html5Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
