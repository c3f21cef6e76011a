// Stand-in for the video player SDK's player control: only its options type.
package tv.jdlive.media.example.widget.media.control;

public interface IMediaPlayerControl {

    /**
     * Decoder and buffering options. The stand-in decodes nothing, so they are accepted and not
     * kept.
     */
    class PlayerOptions {

        public void setUsingMediaCodec(boolean usingMediaCodec) {
        }

        public void setLive(boolean live) {
        }

        public void setMaxLiveDelay(int maxLiveDelay) {
        }

        public void setUsingPacketBuffering(boolean usingPacketBuffering) {
        }

        public void setWaterMarkMillisecond(int waterMarkMillisecond) {
        }

        public void setWaterMarkBytes(int waterMarkBytes) {
        }

        public void setAnalyseDuration(int analyseDuration) {
        }

        public void setProbesize(int probesize) {
        }
    }
}
