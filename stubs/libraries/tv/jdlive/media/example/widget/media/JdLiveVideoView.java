// Stand-in for the video player SDK's video view (a renderer): it opens the stream to report prepared or error and draws nothing.
package tv.jdlive.media.example.widget.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.jdlive.media.example.widget.media.control.IMediaPlayerControl;
import tv.jdlive.media.player.IMediaPlayer;
import tv.jdlive.media.player.listener.OnCompletionListener;
import tv.jdlive.media.player.listener.OnErrorListener;
import tv.jdlive.media.player.listener.OnInfoListener;
import tv.jdlive.media.player.listener.OnPreparedListener;

/**
 * setVideoURI opens the URI on a background thread and reports prepared, or error -10000, on the
 * main thread; start reports rendering start (info 3). The position runs while playing.
 * stopPlayback and release drop any pending report.
 */
public class JdLiveVideoView extends FrameLayout implements IMediaPlayer {
    private static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_ERROR_IO = -10000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnInfoListener mOnInfoListener;
    private OnErrorListener mOnErrorListener;
    /** Counts opens and stops; a report from an older open is dropped. */
    private int mSession;
    private boolean mPlaying;
    private int mPosition;
    private long mStartTime;

    public JdLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The options are ignored in this stub, where the SDK's player applies them to decoding and
     * buffering.
     */
    public void setOptions(IMediaPlayerControl.PlayerOptions options) {
    }

    /**
     * The aspect ratio is ignored here, where the SDK's view scales the video to it.
     */
    public void setAspectRatio(int aspectRatio) {
    }

    public void setMediaController(AndroidMediaController controller) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /**
     * The stand-in's playback never ends, so completion is never reported.
     */
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    public void setVideoURI(final Uri uri) {
        final int session = ++mSession;
        mPlaying = false;
        final Thread open = new Thread(new Runnable() {
            @Override
            public void run() {
                // Here, prepared only means the URI opens: an HTTP 2xx reply, or a readable file
                // or content stream. A real player prepares by reading and probing the media
                // itself.
                final boolean openable = canOpen(uri);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (session != mSession) {
                            return;
                        }
                        if (openable) {
                            if (mOnPreparedListener != null) {
                                mOnPreparedListener.onPrepared(JdLiveVideoView.this);
                            }
                        } else if (mOnErrorListener != null) {
                            mOnErrorListener.onError(JdLiveVideoView.this, MEDIA_ERROR_IO, 0);
                        }
                    }
                });
            }
        });
        // A renderer opens once its view is attached and laid out, which is when a posted task runs.
        post(new Runnable() {
            @Override
            public void run() {
                open.start();
            }
        });
    }

    private boolean canOpen(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                int code = connection.getResponseCode();
                connection.disconnect();
                return code >= 200 && code < 300;
            }
            if ("file".equals(scheme) || "content".equals(scheme)) {
                InputStream in = getContext().getContentResolver().openInputStream(uri);
                in.close();
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void seekTo(int msec) {
        mPosition = msec;
        mStartTime = SystemClock.uptimeMillis();
    }

    public void start() {
        if (!mPlaying) {
            mPlaying = true;
            mStartTime = SystemClock.uptimeMillis();
        }
        // Rendering start is reported on every call, even with no prepared stream and no frame,
        // where a player reports it when the first frame is drawn.
        if (mOnInfoListener != null) {
            mOnInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    public int getDuration() {
        return 0;
    }

    /**
     * The position is wall-clock time since start or seek, not the time of decoded frames.
     */
    public int getCurrentPosition() {
        return mPlaying ? mPosition + (int) (SystemClock.uptimeMillis() - mStartTime) : mPosition;
    }

    public void stopPlayback() {
        mSession++;
        mPlaying = false;
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
    }
}
