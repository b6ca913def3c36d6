/*
 * Builds a new Retrofit client from the current BASE_URL on each call, with Gson conversion.
 */
package com.norvifen.taptapappp.RetrofitApi;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientInstance {
    /**
     * Read at each ApiClient call, so a change affects only clients built afterwards; Retrofit
     * requires it to end with a slash.
     */
    public static String BASE_URL = "https://config.example/ads/";

    /** Callbacks run on the main looper, as on a device. */
    public static Retrofit ApiClient() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
