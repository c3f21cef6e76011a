/*
 * Rewrites each outgoing request into a signed form. The original body text goes in field "l", and
 * "sign" holds an Md5Encrypt digest of that text made with the session token from UserSession.
 * bodyToString reads the body first, then intercept forwards the rebuilt request down the chain.
 */
package com.jd.mooqi.config.interceptor;

import android.util.Log;

import com.jd.common.util.Md5Encrypt;
import com.jd.mooqi.user.UserSession;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class FaceInteceptor implements Interceptor {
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
        body = new FormBody.Builder()
                .add(L, l)
                .add(SIGN, Md5Encrypt.getInstance().getMd5(l, UserSession.getToken("YOUR_DEFAULT_TOKEN")))
                .build();

        // post() makes the rebuilt request a POST regardless of the original method.
        request = requestBuilder.post(body).build();
        return chain.proceed(request);
    }

    public static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            // A null body or a failed write yields an empty string, so "l" is then empty and is
            // signed as such.
            if (request != null) request.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "";
        }
    }
}
