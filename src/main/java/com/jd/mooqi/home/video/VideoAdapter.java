/*
 * Binds each video to an item_home_video cell, showing its name and loading videoIcon as the cover
 * through Glide.
 */
package com.jd.mooqi.home.video;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class VideoAdapter extends BaseAdapter<VideoModel> {

    public VideoAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, VideoModel item, int position) {
        holder.setText(R.id.name_tv, item.videoName);
        ImageView coverIv = holder.getView(R.id.cover_iv);
        // Unlike the coach adapters, this sets no placeholder or dontAnimate, so Glide's defaults
        // apply.
        Glide.with(getContext()).load(item.videoIcon).into(coverIv);
    }

    @Override
    protected int getItemViewLayoutId(int position, VideoModel item) {
        return R.layout.item_home_video;
    }
}
