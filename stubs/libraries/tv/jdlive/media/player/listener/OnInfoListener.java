// Stand-in for the video player SDK's info listener.
package tv.jdlive.media.player.listener;

import tv.jdlive.media.player.IMediaPlayer;

public interface OnInfoListener {
    boolean onInfo(IMediaPlayer mp, int what, int extra);
}
