// Stand-in for the video player SDK's error listener.
package tv.jdlive.media.player.listener;

import tv.jdlive.media.player.IMediaPlayer;

public interface OnErrorListener {
    boolean onError(IMediaPlayer mp, int what, int extra);
}
