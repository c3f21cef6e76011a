/*
 * A WebView set up for locally bundled HTML pages. The one-argument constructor stores the context
 * and runs init, which enables JavaScript, DOM storage, zoom, UTF-8 default text and file-URL
 * access. init also installs a client that logs each requested URL and a chrome client that shows
 * JavaScript alert() messages as toasts. The attribute-based constructors do neither. clearSetting
 * undoes the page, history, cache and clients before the owner destroys the view.
 */
package com.jd.mooqi.html5;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class Html5WebView extends WebView {

    public static final String TAG = "Html5WebView";
    private Context mContext;


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public Html5WebView(Context context) {
        super(context);
        mContext = context;

        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void init() {

        WebSettings mWebSettings = getSettings();
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setAllowFileAccessFromFileURLs(true);
        mWebSettings.setAllowUniversalAccessFromFileURLs(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // Field initializers run before the constructor body, so both client fields are already
        // assigned when init runs.
        this.setWebViewClient(webViewClient);
        this.setWebChromeClient(webChromeClient);
    }

    public Html5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public Html5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // This only logs the request. Returning the superclass result lets the WebView load it
            // as usual.
            String url = request.getUrl().toString();
            Log.w(TAG, "url-->" + url);

            return super.shouldInterceptRequest(view, request);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // The toast uses mContext, which only the one-argument constructor sets. Returning
            // true marks the alert as handled, so no dialog is shown.
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

            return true;
        }
    };

    public void clearSetting() {

        // Loading an empty HTML string replaces the current page before history and cache are
        // cleared; true also removes cached disk files.
        this.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        this.clearHistory();
        this.clearCache(true);
        this.setWebChromeClient(null);
        this.setWebViewClient(null);
    }
}
