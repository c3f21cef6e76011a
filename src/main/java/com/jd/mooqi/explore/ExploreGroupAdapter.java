/*
 * Shows each topic group as a titled row holding its own vertical list of topics, built with
 * ExploreAdapter on every bind. A tap on a topic opens its H5 page, and the divider under the last
 * row is hidden.
 */
package com.jd.mooqi.explore;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.jd.mooqi.App;
import com.jd.mooqi.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

import java.util.List;

public class ExploreGroupAdapter extends BaseAdapter<ExploreEventModel.GroupModel> {
    /**
     * Holds only the adapter of the most recently bound row, since each bind replaces it.
     */
    private ExploreAdapter mExploreAdapter ;
    private boolean state = false;


    public ExploreGroupAdapter(Context context, List<ExploreEventModel.GroupModel> dataSource) {
        super(context, dataSource);
    }

    @Override
    protected void bindDataToItemView(BaseViewHolder holder, ExploreEventModel.GroupModel data,final int position) {
        holder.setText(R.id.tv_grout_title, data.groupName);

        RecyclerView recyclerView = holder.getView(R.id.rv_explore_grout);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new nested adapter is made on each bind, so a reused row shows the new group's topics.
        mExploreAdapter = new ExploreAdapter(getContext(),data.groupData);
        recyclerView.setAdapter(mExploreAdapter);
        Log.i("bindDataToItemView: ",getItemCount()+"");
        // For example, with three groups, rows 0 and 1 show the line and row 2 hides it. Both
        // branches set the visibility because rows are reused.
        if (position == getDataSource().size()-1){
            holder.setVisible(R.id.last_line_view,false);
        }else{
            holder.setVisible(R.id.last_line_view,true);
        }
        mExploreAdapter.setOnItemClickListener(new OnItemClickListener<ExploreEventModel.TopicModel>() {
            @Override
            public void onClick(View view, ExploreEventModel.TopicModel model, int position) {
                App.startH5Activity(getContext(),model.h5ResourceId);
            }
        });


    }

    @Override
    public int getItemCount() {
        // Returns the base class count unchanged.
        return super.getItemCount();
    }

    @Override
    protected int getItemViewLayoutId(int position, ExploreEventModel.GroupModel item) {
        return R.layout.item_explore_group;
    }
}
