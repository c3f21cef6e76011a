/*
 * Adapter for the baby list, where every row uses the same layout. Each row shows a name and
 * offers two actions: opening the add/edit screen for that baby, and starting face upload for it.
 */
package com.jd.mooqi.user.profile.baby;

import android.content.Context;
import android.view.View;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.jd.mooqi.user.authorization.FaceUploadOrCheckActivity;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

public class MyBabyAdapter extends BaseAdapter<MyBabyModel> {


    private boolean hasFooterView;

    public MyBabyAdapter(Context context) {
        super(context);
    }

    public void setFooterView(boolean hasFooterView) {
        this.hasFooterView = hasFooterView;
    }


    /**
     * item is final so the click listeners can capture it.
     */
    @Override
    protected void bindDataToItemView(BaseViewHolder holder, final MyBabyModel item, int position) {
        holder.setText(R.id.tv_baby_name, item.babyName);
        holder.setOnClickListener(R.id.ll_baby_name_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击名字查看并编辑
                App.startAddBabyActivity(getContext(), item);
            }
        });
        holder.setOnClickListener(R.id.ll_baby_face_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model stores its id as a String, and it is parsed to an Integer for the
                // upload screen.
                App.startVerifycationCodeActivity(getContext(), FaceUploadOrCheckActivity.ACTION_UPLOAD,Integer.valueOf(item.id),null);
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int viewType, MyBabyModel item) {
        return R.layout.item_my_baby;
    }


}
