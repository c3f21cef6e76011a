// Stand-in for the yat3s adapter library's RecyclerView adapter: one layout per item, row clicks and an optional header.
package com.yat3s.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_HEADER = -1;

    private Context mContext;
    private List<T> mDataSource;
    private View mHeaderView;
    private OnItemClickListener<T> mOnItemClickListener;

    public BaseAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseAdapter(Context context, List<T> dataSource) {
        mContext = context;
        mDataSource = dataSource;
    }

    protected abstract void bindDataToItemView(BaseViewHolder holder, T item, int position);

    /**
     * The layout of the item at this data position; it also serves as the view type.
     */
    protected abstract int getItemViewLayoutId(int position, T item);

    /**
     * Replaces the items with a copy of dataSet.
     */
    public void addFirstDataSet(List<T> dataSet) {
        mDataSource = new ArrayList<>(dataSet);
        notifyDataSetChanged();
    }

    public void addMoreDataSet(List<T> dataSet) {
        mDataSource.addAll(dataSet);
        notifyDataSetChanged();
    }

    public List<T> getDataSource() {
        return mDataSource;
    }

    protected Context getContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows header above the items, across the width of recyclerView; positions given to
     * subclasses and to the click listener stay data positions.
     */
    public void addParallaxHeaderView(View header, RecyclerView recyclerView) {
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHeaderView = header;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mDataSource.size() + getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return VIEW_TYPE_HEADER;
        }
        int dataPosition = position - getHeaderCount();
        return getItemViewLayoutId(dataPosition, mDataSource.get(dataPosition));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new BaseViewHolder(mHeaderView);
        }
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false));
    }

    /**
     * The row click listener is set before binding, so a listener the subclass puts on the row
     * itself wins.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        final int dataPosition = position - getHeaderCount();
        final T item = mDataSource.get(dataPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(v, item, dataPosition);
                }
            }
        });
        bindDataToItemView(holder, item, dataPosition);
    }

    public interface OnItemClickListener<T> {
        void onClick(View view, T item, int position);
    }
}
