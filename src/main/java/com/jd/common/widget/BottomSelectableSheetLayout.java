/*
 * A bottom sheet dialog that lists strings in a RecyclerView and marks one of them as selected.
 * setTextList builds the content and the adapter. A tap updates the adapter's selected position,
 * passes the position and text to the optional listener, and then dismisses the dialog. The
 * adapter is shared state read by setDefaultShowItemPosition and isEmptySheet, so setTextList must
 * run before setDefaultShowItemPosition.
 */
package com.jd.common.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.common.R;
import com.yat3s.library.adapter.BaseAdapter;
import com.yat3s.library.adapter.BaseViewHolder;

import java.util.List;

public class BottomSelectableSheetLayout extends BottomSheetDialog {

    /**
     * Null until setTextList runs, and replaced by a new adapter on each later call.
     */
    private SheetAdapter sheetAdapter;
    private BottomSelectableSheetLayout.OnItemClickListener mOnItemClickListener;

    public BottomSelectableSheetLayout(@NonNull Context context) {
        super(context);
    }

    protected BottomSelectableSheetLayout(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public BottomSelectableSheetLayout(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * Inflates a fresh sheet layout on every call and replaces the dialog's content, so a second
     * call drops the earlier adapter and its selection. Returns this for chaining.
     */
    public BottomSelectableSheetLayout setTextList(List<String> itemTextList) {
        View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_sheet, null, false);
        RecyclerView recyclerView = contentView.findViewById(R.id.sheet_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.sheetAdapter = new SheetAdapter(this.getContext(), itemTextList);
        recyclerView.setAdapter(this.sheetAdapter);
        this.sheetAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<String>() {
            public void onClick(View view, String itemT, int position) {
                // The selection changes before the listener runs, so the check mark moves even
                // when no listener is set.
                BottomSelectableSheetLayout.this.sheetAdapter.updateSelectItemPosition(position);
                if (BottomSelectableSheetLayout.this.mOnItemClickListener != null) {
                    BottomSelectableSheetLayout.this.mOnItemClickListener.onItemClick(position, itemT);
                }

                // The dialog closes after every tap, whether or not a listener handled it.
                BottomSelectableSheetLayout.this.dismiss();
            }
        });
        this.setContentView(contentView);
        return this;
    }

    public boolean isEmptySheet() {
        // True when no list was ever set, when the adapter's data source is null, or when it holds
        // no items.
        return this.sheetAdapter == null || this.sheetAdapter.getDataSource() == null || this.sheetAdapter.getDataSource().size() <= 0;
    }

    public BottomSelectableSheetLayout setOnItemClickListener(BottomSelectableSheetLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Needs setTextList first, because otherwise sheetAdapter is null and this throws
     * NullPointerException. The position is not range-checked: for example, 5 on a three-item list
     * marks no row.
     */
    public BottomSelectableSheetLayout setDefaultShowItemPosition(int position) {
        this.sheetAdapter.updateSelectItemPosition(position);
        return this;
    }

    public static class SheetAdapter extends BaseAdapter<String> {
        /**
         * -1 means nothing is selected, because no row has that position.
         */
        private int mCurrentSelectItemPosition = -1;

        public SheetAdapter(Context context, List<String> dataSource) {
            super(context, dataSource);
        }

        protected void bindDataToItemView(BaseViewHolder holder, String itemText, int position) {
            TextView itemTextTv = holder.getView(R.id.item_text_tv);
            itemTextTv.setText(itemText);

            // Only the row at the stored position shows the check button and blue text. Every
            // other row is set back explicitly, which matters because row views are recycled.
            if (position == this.mCurrentSelectItemPosition) {
                holder.setVisible(R.id.check_btn, true);
                itemTextTv.setTextColor(this.getContext().getResources().getColor(R.color.md_blue_500));
            } else {
                holder.setVisible(R.id.check_btn, false);
                itemTextTv.setTextColor(this.getContext().getResources().getColor(R.color.md_grey_800));
            }
        }

        protected int getItemViewLayoutId(int position, String itemData) {
            return R.layout.item_sheet;
        }

        public void updateSelectItemPosition(int position) {
            this.mCurrentSelectItemPosition = position;
            // Rebinds all rows so that both the old and the new selected row redraw.
            this.notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String itemText);
    }
}
