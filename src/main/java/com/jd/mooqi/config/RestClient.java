/*
 * Builds three Retrofit services against APIConfig.API_BASE_URL and caches them in static fields,
 * each created on its getter's first call and reused afterwards. They differ only in their OkHttp
 * client: the main ApiService adds NetworkInterceptor, the default ApiService adds no extra
 * interceptor, and the face service adds FaceInteceptor and a longer read timeout. All three share
 * the converter and RxJava adapter set up in createRetrofit.
 */
package com.jd.mooqi.config;

import com.jd.mooqi.config.interceptor.FaceInteceptor;
import com.jd.mooqi.config.interceptor.NetworkInterceptor;
import com.jd.network.component.JDConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RestClient {

    private static final String TAG = "RestClient";

    private static ApiService sAPIService;

    private static ApiService sDefaultAPIService;

    private static FaceAPIService sFaceAPIService;

    /**
     * 获取带网络拦截器的apiServer
     *
     * @return ApiService
     */
    public static ApiService getApiService() {
        // Built only on the first call; later calls return the same instance, so these client
        // settings stay in effect for the life of the process.
        if (sAPIService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // NetworkInterceptor is added before logging, so OkHttp runs it first and the logger
            // sees the request after NetworkInterceptor has handled it.
            OkHttpClient okhttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkInterceptor())
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
            sAPIService = createRetrofit(APIConfig.API_BASE_URL, okhttpClient).create(ApiService.class);
        }
        return sAPIService;
    }

    /**
     * 获取不带网络拦截器的默认apiServer
     *
     * @return ApiService
     */
    public static ApiService getDefaultAPIService() {
        if (sDefaultAPIService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Same as the client in getApiService minus NetworkInterceptor, so only logging and
            // the 30 s connect timeout apply.
            OkHttpClient okhttpClient = new OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .build();
            sDefaultAPIService = createRetrofit(APIConfig.API_BASE_URL, okhttpClient).create(ApiService.class);
        }
        return sDefaultAPIService;
    }

    /**
     * 获取人脸识别apiServer
     *
     * @return FaceAPIService
     */
    public static FaceAPIService getFaceAPIService() {
        if (sFaceAPIService == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            // Only this client sets a read timeout of 50 s; the other two keep OkHttp's default of
            // 10 s.
            OkHttpClient faceOkhttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new FaceInteceptor())
                    .addInterceptor(logging)
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(50, TimeUnit.SECONDS)
                    .build();
            // Uses the same base URL as the other services, so both the .action and .ajax face
            // paths resolve under it.
            sFaceAPIService = createRetrofit(APIConfig.API_BASE_URL, faceOkhttpClient).create(FaceAPIService.class);
        }
        return sFaceAPIService;
    }

    /**
     * JDConverterFactory turns response bodies into the declared return types, and
     * RxJavaCallAdapterFactory makes the methods return Observables that run the request on
     * subscription.
     */
    private static Retrofit createRetrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(JDConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client).build();
    }
}
