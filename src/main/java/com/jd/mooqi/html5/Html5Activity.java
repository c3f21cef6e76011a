/*
 * Hosts a full-screen web view that loads a page bundled in the app's assets, passing the
 * signed-in account and a resource id from the launching intent as query parameters. The page can
 * call back into Java through a LoadUrlFinish object, registered under the JavaScript name
 * "loadurlfinsh", to get an MD5-based signature of a string built with the user's token. On
 * destroy, the view is emptied, detached from its layout and destroyed.
 */
package com.jd.mooqi.html5;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jd.common.util.Md5Encrypt;
import com.jd.mooqi.R;
import com.jd.mooqi.base.BaseActivity;
import com.jd.mooqi.base.BasePresenter;
import com.jd.mooqi.user.UserSession;

public class Html5Activity extends BaseActivity {

    public static final String TAG   = "Html5Activity";
    public static final String KEY_ID = "ID";

    @BindView(R.id.web_layout) LinearLayout mLayout;

    private Html5WebView mWebView;
    private String mUrl;

    public LoadUrlFinish mLoadUrlFinish;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_web;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initialize() {
        ButterKnife.bind(this);
        mLoadUrlFinish = new LoadUrlFinish();
        // A missing "ID" extra yields 0, which still goes into the URL as h5ResourceId=0.
        int h5ResourceId = getIntent().getIntExtra(KEY_ID, 0);

        // For example, resource id 7 gives index.html?account=<account>&h5ResourceId=7, with the
        // account taken from UserSession at this moment.
        mUrl = getUrl(h5ResourceId);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(this);
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
        // Remote debugging of page content is switched on only when the application flags mark the
        // build as debuggable.
        mWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebView.loadUrl(mUrl);
        mWebView.addJavascriptInterface(mLoadUrlFinish, "loadurlfinsh");
    }
    private String getUrl(int h5ResourceId){
        return "file:///android_asset/html/h5_model/index.html"+"?account=" + UserSession.getAccount() + "&h5ResourceId="+h5ResourceId;
    }

    public class LoadUrlFinish{
        @JavascriptInterface
        public String getSign(String data) {
            String sign = null;
            try {
                String ACCESS_TOKEN = "YOUR_SIGN_KEY";
                sign = Md5Encrypt.getInstance().getMd5(data, UserSession.getToken(ACCESS_TOKEN));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.w(TAG,"加密后返回串为="+ sign);//返回给js的加密后的签名数据
            return sign;
        }
    }

    @Override
    protected BasePresenter providerPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mWebView) {
            // clearSetting blanks the page and drops both clients first. The view is then taken
            // out of its parent before destroy(), and the field is nulled so a second call skips
            // this block.
            mWebView.clearSetting();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
