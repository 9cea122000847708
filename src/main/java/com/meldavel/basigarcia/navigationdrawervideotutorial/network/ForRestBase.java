package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit service with a Gson converter on the tracking server's root
 * ({@link RetrofitInstance#root()}). Absolute paths such as /tracking/login and relative ones such
 * as imb.php both resolve on that root.
 */
public class ForRestBase {

    public static <S> S createService(Class<S> serviceClass) {
        // A new Retrofit is built on every call, so each service takes the root current at the
        // moment it is created.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitInstance.root())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
