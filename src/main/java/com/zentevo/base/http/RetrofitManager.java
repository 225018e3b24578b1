package com.zentevo.base.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit for the API host; every request carries the current token in the "token" header.
 */
public class RetrofitManager {
    public static final String TOKEN_HEADER = "token";

    private static final RetrofitManager INSTANCE = new RetrofitManager();

    private Retrofit retrofit;
    private volatile String token;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    /**
     * The SHA-256 key pins the host's certificate when the host is reached over https.
     */
    public void init(String host, String token, String sha256Key) {
        this.token = token;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (!TextUtils.isEmpty(this.token)) {
                        request.header(TOKEN_HEADER, this.token);
                    }
                    return chain.proceed(request.build());
                });
        HttpUrl url = HttpUrl.parse(host);
        if (url != null && url.isHttps()) {
            builder.certificatePinner(new CertificatePinner.Builder().add(url.host(), "sha256/" + sha256Key).build());
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(builder.build())
                // replies are delivered on the main thread, where the models post them
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public <T> T getHttpApis(Class<T> apiClass) {
        return retrofit.create(apiClass);
    }

    /**
     * Later requests carry this token.
     */
    public void updateToken(String token) {
        this.token = token;
    }
}
