package com.jd.mooqi.home.video;

import android.text.TextUtils;

/**
 * A video entry. videoType 0 means live and 2 means dynamic; any other value is neither.
 */
public class VideoModel implements Comparable<VideoModel> {

    private static final int VIDEO_TYPE_LIVE = 0;
    private static final int VIDEO_TYPE_DYNAMIC = 2;

    public String id;
    public String videoName;
    public String videoIcon;
    public String position;

    public String playUrl;
    public String pushFlowUrl;

    public String dynamicVideoId;

    public int videoType;

    public boolean isLive() {
        return videoType == VIDEO_TYPE_LIVE;
    }

    public boolean isDynamicVideo() {
        return videoType == VIDEO_TYPE_DYNAMIC;
    }

    /**
     * Sorts by descending position. For example, "5" comes before "2" because 2 - 5 = -3. An
     * empty position counts as 0, which keeps the order consistent. Non-empty positions must
     * parse as integers.
     */
    @Override
    public int compareTo(VideoModel videoModel) {
        return (TextUtils.isEmpty(videoModel.position) ? 0 : Integer.valueOf(videoModel.position))
                - (TextUtils.isEmpty(position) ? 0 : Integer.valueOf(position));
    }

}
