// Stand-in for the video player SDK's completion listener.
package tv.jdlive.media.player.listener;

import tv.jdlive.media.player.IMediaPlayer;

public interface OnCompletionListener {
    void onCompletion(IMediaPlayer mp);
}
