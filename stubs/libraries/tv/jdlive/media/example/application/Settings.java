// Stand-in for the video player SDK's settings (a renderer): the stand-in decodes nothing, so the choice is not kept.
package tv.jdlive.media.example.application;

import android.content.Context;

public class Settings {

    public Settings(Context context) {
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
    }
}
