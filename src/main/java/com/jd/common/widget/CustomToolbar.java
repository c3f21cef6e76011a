/*
 * Builds a Toolbar whose navigation icon is the AppCompat back arrow and whose extra TextView sits
 * at the end edge. The one- and two-argument constructors chain down to the three-argument one,
 * which sets the icon, its click handler and the right button, then reads app:rightText. The back
 * icon is kept in a field so setShowNavigationBack can put it back after it was hidden.
 */
package com.jd.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.common.R;

/**
 * A Toolbar with a back arrow that finishes the host Activity and a text button on the right. The
 * title comes from app:title, the button text from app:rightText; the button is hidden while it
 * has no text.
 */
public class CustomToolbar extends Toolbar {

    private Drawable mBackIcon;
    private TextView mRightBtn;

    public CustomToolbar(Context context) {
        this(context, null);
    }

    public CustomToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.support.v7.appcompat.R.attr.toolbarStyle);
    }

    public CustomToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackIcon = AppCompatResources.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
        setNavigationIcon(mBackIcon);
        // The handler casts getContext() to Activity, so the toolbar must be created with an
        // Activity context; any other context throws ClassCastException on the first tap.
        setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });

        mRightBtn = new TextView(context);
        // Gravity.END in Toolbar.LayoutParams places the button at the trailing edge, after the
        // title.
        addView(mRightBtn, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolbar);
        // setRightBtnText also sets visibility, so a missing attribute (null text) leaves the
        // button GONE.
        setRightBtnText(a.getString(R.styleable.CustomToolbar_rightText));
        // The TypedArray is returned to its pool here and must not be read afterwards.
        a.recycle();
    }

    public void setShowNavigationBack(boolean show) {
        setNavigationIcon(show ? mBackIcon : null);
    }

    public void setRightBtnText(String text) {
        mRightBtn.setText(text);
        mRightBtn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Overrides the visibility chosen by setRightBtnText without looking at the current text.
     */
    public void setRightBtnShow(boolean show) {
        mRightBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setRightBtnOnClickListener(View.OnClickListener listener) {
        mRightBtn.setOnClickListener(listener);
    }
}
