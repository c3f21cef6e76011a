// Stand-in for the ImageWatcher library's picture viewer: shows the tapped picture full screen, a tap hides it.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public class ImageWatcher extends FrameLayout {

    private ImageView mImageView;
    private int mErrorImageRes;

    public ImageWatcher(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageWatcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Keeps the picture below a translucent status bar of the given height.
     */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        mErrorImageRes = resId;
    }

    /**
     * Shows the picture of clicked, or the error image when it has none. The viewer gets its own
     * copy of the drawable, so the bounds of the clicked view's drawable stay untouched.
     */
    public void show(ImageView clicked, List<ImageView> imageGroup, List<String> urlList) {
        Drawable drawable = clicked.getDrawable();
        if (drawable == null) {
            mImageView.setImageResource(mErrorImageRes);
        } else if (drawable.getConstantState() != null) {
            mImageView.setImageDrawable(drawable.getConstantState().newDrawable());
        } else {
            mImageView.setImageDrawable(drawable);
        }
        setVisibility(VISIBLE);
    }
}
