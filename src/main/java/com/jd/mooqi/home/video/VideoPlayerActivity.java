/*
 * Plays one video URL from the starting intent full screen, with a top title bar that slides away.
 * initialize reads the extras, wires the close button, touch toggle and the bar's hide timer, then
 * initVideoView sets player options, opens the URI and installs the player listeners. Every player
 * error goes to autoReconnect, which counts errors per minute through countReconnectNumber and
 * either reopens the URI after a delay or gives up. The position read in onPause and kept in the
 * instance state is sought to on each prepare, so reopening after rotation, onRestart or a retry
 * resumes there.
 */
package com.jd.mooqi.home.video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.util.NetworkUtils;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;

import tv.jdlive.media.example.application.Settings;
import tv.jdlive.media.example.widget.media.AndroidMediaController;
import tv.jdlive.media.example.widget.media.JdLiveVideoView;
import tv.jdlive.media.example.widget.media.control.IMediaPlayerControl;
import tv.jdlive.media.player.IMediaPlayer;
import tv.jdlive.media.player.listener.OnCompletionListener;
import tv.jdlive.media.player.listener.OnErrorListener;
import tv.jdlive.media.player.listener.OnInfoListener;
import tv.jdlive.media.player.listener.OnPreparedListener;

public class VideoPlayerActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CURRENT_POSITION = "CURRENT_POSITION";
    /**
     * Defaults to true when the extra is absent; only when it is false does initVideoView attach
     * the media controller.
     */
    public static final String EXTRA_IS_LIVE = "is_live";//非直播都使用拖动控件实现

    private static final String TAG = "VideoPlayerActivity";
    private static final int TOOLBAR_SHOW_DURATION = 3000;//点击屏幕后标题显示的时间

    private String mTitle;
    private String mUri;

    /**
     * Overwritten from the intent only when extras exist.
     */
    private boolean mIsLive = true; // 是否是直播
    private boolean isShowToolbar; // 顶部工具栏是否显示
    private int retryTime;  //播放失败后的重试次数
    /**
     * Starts at 0, so the first error always opens a new window in countReconnectNumber.
     */
    private long preTimeInMs;//当前一分钟重试计数周期的起始时间
    /**
     * Static, so the count is shared by all instances and survives the activity being recreated,
     * while preTimeInMs belongs to each instance.
     */
    private static int mRetryCountsInOneMinute = 0; // 防止一些错误的持续发生。1分钟的重试计数。
    /**
     * Written only in onPause and onRestoreInstanceState and read in onPrepared, so a retry
     * resumes from the position taken at the last pause, not from where the error happened.
     */
    private int mCurrentPosition = 0;   //记录点播视频的播放位置，例如转屏或锁屏时

    // The activity context.
    private Context mContext;
    private CountDownTimer mCountDownTimer;//顶部工具栏自动隐藏计时
    /**
     * Posted by autoReconnect and removed in onStop; setting the URI again is how every reopen in
     * this class is done.
     */
    private final Runnable mReconnect = new Runnable() {
        @Override
        public void run() {
            mVideoView.setVideoURI(Uri.parse(mUri));//重试
        }
    };

    // An util that keeps the settings.
    Settings mSettings;

    @BindView(R.id.ucloud_videoview)
    JdLiveVideoView mVideoView;
    @BindView(R.id.info_msg)
    TextView mInfoTip; //视频流信息显示
    @BindView(R.id.error_msg)
    TextView mErrorTip; //视频流异常信息显示
    @BindView(R.id.complete_msg)
    TextView mCompleteTip;
    @BindView(R.id.video_loading)
    ProgressBar mVideoLoading;
    @BindView(R.id.close_btn)
    ImageView mCloseBtn;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.toolbar)
    FrameLayout mToolbar;

    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        mContext = this;

        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // mSettings is separate from the PlayerOptions that initVideoView builds; only the options
        // are given to mVideoView.
        mSettings = new Settings(mContext);

        //根据系统版本选择是否使用硬解码
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mSettings.setUsingMediaCodec(false);
        } else {
            mSettings.setUsingMediaCodec(true);
        }

        //自定义跳转播放传参
        if (getIntent().getExtras() != null) {
            // Missing keys fall back to "" and true; with no extras at all mTitle and mUri stay
            // null.
            mTitle = getIntent().getExtras().getString(EXTRA_TITLE, "");
            mUri = getIntent().getExtras().getString(EXTRA_URL, "");
            mIsLive = getIntent().getExtras().getBoolean(EXTRA_IS_LIVE, true);
        }

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles the bar for each touch event received, without checking the action; returning
        // false leaves the event unconsumed so the view's own touch handling still runs.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isShowToolbar) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
                return false;
            }
        });
        mTitleTv.setText(mTitle);


        // Counts 3000 ms once and ignores ticks; onFinish posts the hide to the toolbar's queue.
        // Because showToolbar calls start each time, every show restarts the full 3 s.
        mCountDownTimer = new CountDownTimer(TOOLBAR_SHOW_DURATION, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mToolbar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideToolbar();
                    }
                });
            }
        };
        initVideoView();
    }

    public void showToolbar() {
        mToolbar.animate().translationY(0).start();
        isShowToolbar = true;
        mCountDownTimer.start();
    }

    /**
     * Moves the bar up by its full height and cancels the timer so a stale countdown cannot fire a
     * second hide.
     */
    public void hideToolbar() {
        mToolbar.animate().translationY(-mToolbar.getHeight()).start();
        isShowToolbar = false;

        mCountDownTimer.cancel();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }

    private void initVideoView() {
        Log.d(TAG, "initVideoView: "+mCurrentPosition);
        AndroidMediaController mediaController = new AndroidMediaController(this);
        IMediaPlayerControl.PlayerOptions playerOptions = new IMediaPlayerControl.PlayerOptions();
        playerOptions.setUsingMediaCodec(true);//硬解码
        playerOptions.setLive(mIsLive);
        playerOptions.setMaxLiveDelay(2000);//ms
        playerOptions.setUsingPacketBuffering(true);
        playerOptions.setWaterMarkMillisecond(500);//ms
        playerOptions.setWaterMarkBytes(51200);
        playerOptions.setAnalyseDuration(200 * 1000);
        playerOptions.setProbesize(20480);
        mVideoView.setOptions(playerOptions);
        Uri uri = Uri.parse(mUri);
        mVideoView.setVideoURI(uri);
        // 适应手机自动旋转，宽高比缩放后，和屏幕不一致即可看到黑边

        mVideoView.setAspectRatio(0);
        if (!mIsLive) {// 进度条  点播才有      // 控制器 可以控制倍速，拖动，全屏等功能
            mVideoView.setMediaController(mediaController);
        }

        //对播放器事件进行监听
        mVideoView.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Seeks to the saved position before starting; on the first open mCurrentPosition
                // is 0.
                mVideoView.seekTo(mCurrentPosition);//转屏及锁屏记录播放位置
                mVideoView.start();
                mVideoView.getDuration();
            }
        });
        mVideoView.setOnInfoListener(new OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case 701://开始缓冲
                        showLoading(true);
                        mInfoTip.setText("开始缓冲");
                        break;

                    case 10002://音频开始渲染
                        mInfoTip.setText("音频开始渲染");
                        break;
                    case 801://视频不支持seek
                        mInfoTip.setText("MEDIA_INFO_NOT_SEEKABLE");
                        break;
                    case 3://视频正式开始播放
                        mInfoTip.setText("");
                        // Hides the bar when playback starts, without changing isShowToolbar or
                        // the timer.
                        mToolbar.animate().translationY(-mToolbar.getHeight()).start();
                        break;

                    case 702://缓冲结束
                        showLoading(false);
                        mInfoTip.setText("");
                        break;

                    default:
                        mInfoTip.setText("info what:" + what + "extra:" + extra);
                }
                return false;
            }
        });
        mVideoView.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                switch (what) {
                    case -10000:
                        String text = null;
                        // The -1 network type shows the connection message; otherwise the text
                        // depends on mIsLive.
                        if (NetworkUtils.getNetworkType(mContext) == -1) {
                            text = "请检查网络连接状态";
                        } else {
                            text = (mIsLive) ? "获取不到视频源" : "服务器拒绝访问，请稍后再试";
                        }
                        mErrorTip.setText(text);
                        break;

                    default:
                        mErrorTip.setText("OnError what:" + what + " extra:" + extra);
                }

                // Called for every error code, after the message is shown.
                autoReconnect();

                return true;
            }
        });
        mVideoView.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                Log.i(TAG, "OnCompletionListener ....");
            }
        });
    }

    /*转屏操作（及使用第三方播放器锁屏记录播放位置）*/
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Holds the position read in the last onPause; onRestoreInstanceState below reads it back
        // under the same key.
        outState.putInt(EXTRA_CURRENT_POSITION, mCurrentPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentPosition = savedInstanceState.getInt(EXTRA_CURRENT_POSITION);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The guard skips clearing unless all three views are bound.
        if (mInfoTip!=null&&mErrorTip!=null&&mCompleteTip!=null){
            mInfoTip.setText("");
            mErrorTip.setText("");
            mCompleteTip.setText("");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "onRestart: ");
        if (mVideoView != null) {
            // Reopens the stream stopped in onStop; the seek in onPrepared then resumes from the
            // position read in onPause.
            mVideoView.setVideoURI(Uri.parse(mUri));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
        // Read after pausing and before onStop's stopPlayback, so it reflects where playback was
        // left.
        mCurrentPosition = mVideoView.getCurrentPosition();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the activity is fully hidden, and onRestart reopens it. A pending
        // reconnect is dropped for the same reason.
        mVideoView.removeCallbacks(mReconnect);
        mVideoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // when player is partial play, touch 'back' to finish the activity, please release player
        mVideoView.release(true);
        // Cancelling stops a pending onFinish from posting a hide after the activity is gone.
        mCountDownTimer.cancel();
    }

    /**
     * When the throttle allows, this stops playback and reopens the same URI 2 s later, without
     * holding the main thread.
     * Otherwise it shows the give-up message.
     */
    public void autoReconnect() {
        // A false result from the throttle means retry; true means give up.
        if (!countReconnectNumber()) {
            if (mVideoView != null) {
                // Only ever incremented, so the shown count is the total for this instance, not
                // per minute.
                retryTime++;
                // The failed session is stopped first; the reopen happens 2 s later through
                // mReconnect.
                mVideoView.stopPlayback();
                //稍稍延时一下
                mVideoView.postDelayed(mReconnect, 2000);
                mCompleteTip.setText("重试" + retryTime + "次");
            }
        } else {
            mErrorTip.setText("重试多次失败");
        }
    }

    // 1分钟内错误超过3次就需要主动处理。
    private boolean countReconnectNumber() {
        // Uses a fixed window, not a sliding one: an error 60 s or more after the window start
        // resets the count to 0 and starts a new window. From a fresh window, errors at 0 s, 10 s
        // and 20 s give counts 0, 1 and 2 and retry; a fourth at 30 s gives 3, above 2, so it
        // gives up, as does every further error until 60 s after the window start.
        boolean res = false;
        long curTimeInMs = System.currentTimeMillis();
        if (curTimeInMs - preTimeInMs >= 60 * 1000) {
            // 超过一分钟，重新开始计数
            preTimeInMs = curTimeInMs;
            mRetryCountsInOneMinute = 0;
        } else {
            // 一分钟内的错误增加重试次数
            mRetryCountsInOneMinute++;
        }
        if (mRetryCountsInOneMinute > 2) {
            res = true; // 一分钟内错误超过3次就需要主动处理。
        }

        return res;
    }

    public void showLoading(boolean show) {
        mVideoLoading.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
