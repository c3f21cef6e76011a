/*
 * Binds each coach to an item_coach grid cell, showing the name and loading the avatar URL through
 * Glide with a placeholder.
 */
package com.jd.mooqi.home.coach;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class CoachAdapter extends BaseAdapter<CoachModel> {

    public CoachAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, CoachModel item, int position) {
        holder.setText(R.id.name_tv, item.userName);
        ImageView avatarIv = holder.getView(R.id.avatar_iv);
        // The placeholder fills the cell until the avatar arrives, and dontAnimate turns off
        // Glide's default fade so the image swaps in directly.
        Glide.with(getContext()).load(item.head).placeholder(R.mipmap.img_placeholder).dontAnimate().into(avatarIv);
    }

    @Override
    protected int getItemViewLayoutId(int position, CoachModel item) {
        return R.layout.item_coach;
    }
}
