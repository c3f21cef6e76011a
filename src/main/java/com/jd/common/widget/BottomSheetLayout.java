/*
 * A bottom sheet dialog built entirely in code. A vertical LinearLayout holds one centred text row
 * per option, followed by a thin divider and a cancel row. Tapping an option reports its array
 * index and text to the optional listener and dismisses the dialog; cancel only dismisses.
 * setMessage puts a grey row at the top, which shifts the layout but not the reported indices.
 */
package com.jd.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.common.R;
import com.jd.common.util.DensityUtil;

public class BottomSheetLayout extends BottomSheetDialog {

    private BottomSheetLayout.OnItemClickListener mOnItemClickListener;
    /**
     * Created once in the constructor and reused, so each setTextList call appends rows instead of
     * replacing them.
     */
    private LinearLayout contentView;
    /**
     * Divider height and row padding are in dp and are turned into pixels on each use with
     * DensityUtil.dip2px.
     */
    private static final float DIVIDER_HEIGHT = 0.5F;
    private static final float ITEM_PADDING = 12.0F;

    public BottomSheetLayout(@NonNull Context context) {
        super(context);
        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
    }

    public BottomSheetLayout setTextList(final String[] itemTextArr) {
        for (int idx = 0; idx < itemTextArr.length; ++idx) {
            View itemView = this.generateItemView(itemTextArr[idx]);
            this.contentView.addView(itemView);
            // The anonymous listener needs an effectively final copy of the loop index; the array
            // parameter is final for the same reason.
            final int finalIdx = idx;
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (BottomSheetLayout.this.mOnItemClickListener != null) {
                        BottomSheetLayout.this.mOnItemClickListener.onItemClick(finalIdx, itemTextArr[finalIdx]);
                    }

                    BottomSheetLayout.this.dismiss();
                }
            });
        }

        int dividerHeight = DensityUtil.dip2px(this.getContext(), DIVIDER_HEIGHT);
        View lineView = new View(this.getContext());
        LinearLayout.LayoutParams shapeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dividerHeight);
        lineView.setLayoutParams(shapeParams);
        lineView.setBackgroundResource(R.color.lineGrey);
        this.contentView.addView(lineView);
        View cancelItem = this.generateItemView(this.getContext().getResources().getString(R.string.cancel));
        cancelItem.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BottomSheetLayout.this.dismiss();
            }
        });
        this.contentView.addView(cancelItem);
        // setMessage adds to this same layout, so its title lands at index 0 whether it is called
        // before or after this method.
        this.setContentView(this.contentView);
        return this;
    }

    public BottomSheetLayout setMessage(String message) {
        // The cast holds because generateItemView always builds a TextView.
        TextView titleItem = (TextView) this.generateItemView(message);
        titleItem.setTextColor(this.getContext().getResources().getColor(R.color.textGrey));
        this.contentView.addView(titleItem, 0);
        return this;
    }

    public BottomSheetLayout setOnItemClickListener(BottomSheetLayout.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Builds a full-width, centred 16sp row with equal padding and a pressed-state background; the
     * options, the cancel row and the message row all use it.
     */
    public View generateItemView(String itemText) {
        int padding = DensityUtil.dip2px(this.getContext(), ITEM_PADDING);
        TextView itemView = new TextView(this.getContext());
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(itemParams);
        itemView.setPadding(padding, padding, padding, padding);
        itemView.setTextColor(this.getContext().getResources().getColor(R.color.textDark));
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        itemView.setGravity(Gravity.CENTER);
        itemView.setBackgroundResource(R.drawable.selector_common);
        itemView.setText(itemText);
        return itemView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String itemText);
    }
}
