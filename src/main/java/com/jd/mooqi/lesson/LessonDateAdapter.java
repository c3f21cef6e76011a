/*
 * Shows a row of dates that can be selected. The selected date gets a highlight shape and
 * primary-coloured text; the others get a transparent background and white text. Selection is kept
 * in each LessonDateModel's isSelected flag. updateCurrentSelected remembers the last position it
 * selected so it can clear that flag before setting the new one.
 */
package com.jd.mooqi.lesson;

import android.content.Context;
import android.widget.TextView;

import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class LessonDateAdapter extends BaseAdapter<LessonDateModel> {

    /**
     * -1 means updateCurrentSelected has not selected anything yet, so there is no old flag to
     * clear.
     */
    private int mLastSelectedPosition = -1;

    public LessonDateAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, LessonDateModel item, int position) {
        TextView dateIndicatorTv = holder.getView(R.id.date_indicator_tv);
        dateIndicatorTv.setText(item.getDisplayTime());
        if (item.isSelected) {
            dateIndicatorTv.setBackgroundResource(R.drawable.shape_lesson_date);
            dateIndicatorTv.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            dateIndicatorTv.setBackgroundResource(R.color.transparent);
            dateIndicatorTv.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }

    public void updateCurrentSelected(int position) {
        // Choosing the already selected position does nothing and skips the refresh.
        if (position != mLastSelectedPosition) {
            if (-1 != mLastSelectedPosition) {
                getDataSource().get(mLastSelectedPosition).isSelected = false;
            }
            getDataSource().get(position).isSelected = true;
            // A full refresh redraws both the old and the new row. For example, moving from 0 to 2
            // clears item 0, sets item 2, then stores 2.
            notifyDataSetChanged();
            mLastSelectedPosition = position;
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, LessonDateModel item) {
        return R.layout.item_lesson_date;
    }
}
