/*
 * Binds each topic of one explore group into an item_explore row, showing its date, description
 * and image. The two overrides supply the row layout and its binding.
 */
package com.jd.mooqi.explore;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

import java.util.List;

public class ExploreAdapter extends BaseAdapter<ExploreEventModel.TopicModel> {

    public ExploreAdapter(Context context, List<ExploreEventModel.TopicModel> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, ExploreEventModel.TopicModel data, int position) {
        // The title_tv view is filled from description, so the topic's title field is not shown.
        holder.setText(R.id.time_tv, data.date).
                setText(R.id.title_tv, data.description);
        ImageView imageView = holder.getView(R.id.image_iv);
        // No load is started for a null or empty image URL, and a recycled row's image is cleared.
        if (!TextUtils.isEmpty(data.img)) {
            Glide.with(getContext())
                    .load(Uri.parse(data.img))
                    .into(imageView);
        } else {
            Glide.clear(imageView);
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, ExploreEventModel.TopicModel item) {
        // Every row uses the same layout, whatever the position or item.
        return R.layout.item_explore;
    }


}
