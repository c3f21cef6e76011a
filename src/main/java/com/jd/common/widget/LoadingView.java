/*
 * A dialog that shows a loading indicator and a text label inflated from a layout. The two public
 * constructors run initView, which removes the title bar, sets the content, allows closing by
 * touching outside and applies the non-full-screen background. The protected constructor skips
 * initView and leaves the fields null, so setLoadingTv needs a dialog made with a public
 * constructor.
 */
package com.jd.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.common.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LoadingView extends Dialog {
    private LinearLayout mContentLayout;
    private AVLoadingIndicatorView mLoadingIndicator;
    private TextView mLoadingTv;

    public LoadingView(Context context) {
        super(context);
        this.initView();
    }

    public LoadingView(Context context, int themeResId) {
        super(context, themeResId);
        this.initView();
    }

    protected LoadingView(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void initView() {
        // It must be requested before setContentView, or Dialog throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View loadView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_loading, null);
        this.mContentLayout = loadView.findViewById(R.id.content_layout);
        this.mLoadingIndicator = loadView.findViewById(R.id.loading_view);
        this.mLoadingTv = loadView.findViewById(R.id.loading_text_tv);
        this.setContentView(loadView);
        this.setCanceledOnTouchOutside(true);
        // By default the window gets the drawable shape background; passing true gives an opaque
        // white background instead.
        this.setFullScreenLoading(false);
    }

    public void setFullScreenLoading(boolean isFullScreenLoading) {
        // When the dialog has no window, this method changes nothing.
        if (this.getWindow() != null) {
            if (isFullScreenLoading) {
                this.getWindow().setBackgroundDrawableResource(R.color.md_white_1000);
            } else {
                this.getWindow().setBackgroundDrawable(this.getContext().getResources().getDrawable(R.drawable.shape_background_loading));
            }

        }
    }


    /**
     * Relies on initView having set mLoadingTv.
     */
    public void setLoadingTv(String text) {
        this.mLoadingTv.setText(text);
    }
}
