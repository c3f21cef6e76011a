/*
 * Shows each ClubModel as a row with its name and a check mark and keeps the selection single.
 * Tapping a row clears the flag on every item, sets it on the tapped one and redraws all rows, so
 * ClubActivity can find the choice by scanning getDataSource().
 */
package com.jd.mooqi.user.profile.club;

import android.content.Context;
import android.view.View;

import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class ClubAdapter extends BaseAdapter<ClubModel> {

    public ClubAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, final ClubModel item, final int position) {
        holder.setText(R.id.tv_name, item.clubName);
        holder.setVisible(R.id.iv_checked, item.isSelected());

        // The color is reset to black first because rows are reused; without it a recycled row
        // could keep the blue of a previously selected club.
        holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.md_black_1000));
        if(item.isSelected()) {
            holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.md_blue_300));
        }
        holder.setOnClickListener(R.id.ll_club_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every previous choice, bound or not, before marking this one, so only
                // one stays selected.
                for (ClubModel clubModel : getDataSource()) {
                    clubModel.setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, ClubModel item) {
        return R.layout.item_club;
    }
}
