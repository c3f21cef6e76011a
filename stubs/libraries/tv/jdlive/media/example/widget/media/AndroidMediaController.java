// Stand-in for the video player SDK's playback controller (a renderer): it draws nothing.
package tv.jdlive.media.example.widget.media;

import android.content.Context;

public class AndroidMediaController {

    public AndroidMediaController(Context context) {
    }
}
