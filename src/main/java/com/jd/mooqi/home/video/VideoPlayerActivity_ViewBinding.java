/*
 * Copies eight views from the layout into the activity's bound fields by id, and clears them again
 * on unbind. findRequiredViewAsType looks each id up under the source view and casts it to the
 * given type; the quoted field text names the field in ButterKnife's error when a view is missing
 * or of another type.
 */
package com.jd.mooqi.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jd.mooqi.R;

import tv.jdlive.media.example.widget.media.JdLiveVideoView;

public class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // Uses the window's decor view as root, so the views are found only once the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.ucloud_videoview, "field 'mVideoView'", JdLiveVideoView.class);
    target.mInfoTip = Utils.findRequiredViewAsType(source, R.id.info_msg, "field 'mInfoTip'", TextView.class);
    target.mErrorTip = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'mErrorTip'", TextView.class);
    target.mCompleteTip = Utils.findRequiredViewAsType(source, R.id.complete_msg, "field 'mCompleteTip'", TextView.class);
    target.mVideoLoading = Utils.findRequiredViewAsType(source, R.id.video_loading, "field 'mVideoLoading'", ProgressBar.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // unbind works once; target is cleared before the fields, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mInfoTip = null;
    target.mErrorTip = null;
    target.mCompleteTip = null;
    target.mVideoLoading = null;
    target.mCloseBtn = null;
    target.mTitleTv = null;
    target.mToolbar = null;
  }
}
