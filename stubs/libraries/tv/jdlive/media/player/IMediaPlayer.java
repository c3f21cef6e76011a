// Stand-in for the video player SDK's player handle, passed to the listeners.
package tv.jdlive.media.player;

public interface IMediaPlayer {
}
