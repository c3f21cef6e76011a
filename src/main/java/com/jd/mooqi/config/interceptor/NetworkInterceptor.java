/*
 * Signs outgoing requests in the same form as the other interceptor, but first converts a
 * form-encoded body into a JSON object string and picks the signing token by URL. intercept reads
 * the body through bodyToString and gets the token from getTokenBaseUrl. It computes the
 * Md5Encrypt signature over the JSON text, then replaces the body with a form holding that JSON as
 * "l" and the signature as "sign" before passing the request on.
 */
package com.jd.mooqi.config.interceptor;

import android.util.Log;

import com.jd.common.util.Md5Encrypt;
import com.jd.mooqi.user.UserSession;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.json.JSONObject;

public class NetworkInterceptor implements Interceptor {
    private static final String TAG = "OkHttp";
    private static final String L = "l";
    private static final String SIGN = "sign";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        RequestBody body = request.body();
        String l = bodyToString(body);
        Log.e(TAG, "intercept: okhttppost url=" + request.url());
        Log.e(TAG, "intercept: okhttppost json length=" + l.length());
        // The token depends on the full URL string, so password-change calls are signed with a
        // different token than all other calls.
        String token=getTokenBaseUrl(request.url().toString());
        String sign=Md5Encrypt.getInstance().getMd5(l, token);
        Log.e(TAG, "intercept: okhttp sign= " + sign);
        body = new FormBody.Builder()
                .add(L, l)
                .add(SIGN, sign)
                .build();

        request = requestBuilder.post(body).build();
        return chain.proceed(request);
    }

    public static String bodyToString(final RequestBody request) {
        try {
            String paramString = "";
            final Buffer buffer = new Buffer();
            // A null body returns an empty string before any parsing, so "l" is then empty rather
            // than "{}".
            if (request != null){
                request.writeTo(buffer);
                paramString = buffer.readUtf8();
            }else {
                return "";
            }
            Log.d(TAG, "paramString length: " + paramString.length());
            Map<String, Object> paramMap = new HashMap<>();
            // Example: "a=1&b=2" becomes {"a":"1","b":"2"}, with no fixed key order because a
            // HashMap is used. Pieces without exactly one "=", such as "c" or "d=x=y", are
            // dropped. A repeated key keeps its last value. An empty body gives "{}". Keys and
            // values are decoded before the JSON is built, so JSONObject escapes what they hold.
            String[] params = paramString.split("&");
            for(String param: params){
                String[] p = param.split("=");
                if(p.length == 2){
                    paramMap.put(URLDecoder.decode(p[0], "utf-8"), URLDecoder.decode(p[1], "utf-8"));
                }
                Log.d(TAG, "bodyToString: " + p[0]);
            }
            return new JSONObject(paramMap).toString();
        } catch (final IOException e) {
            return "";
        }
    }



    /**
     * Returns the reset-password token from UserSession for any URL containing
     * "modifyPassword.ajax". Otherwise it returns the session token, with the initial value as its
     * fallback.
     */
    public static String getTokenBaseUrl(String url){
        String token="YOUR_DEFAULT_TOKEN";
        if (url.contains("modifyPassword.ajax")){
            token= UserSession.getRestPswToken("");
        }else {
            token = UserSession.getToken(token);
        }

        return token;
    }
}
