package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds a Retrofit client with a Gson converter for one base URL and exposes the generated
 * forinterface proxy.
 */
public class RetrofitInstance {

    public forinterface apiInterface;

    String BASE_URL;

    /**
     * Retrofit requires the base URL to end in a slash. Relative paths in forinterface, such as
     * running.php, resolve under that URL. Paths that start with a slash, such as /tracking/login,
     * replace the URL's path and keep only its host.
     */
    public RetrofitInstance(String BASeurl){
        this.BASE_URL=BASeurl;
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
         apiInterface = retrofit.create(forinterface.class);
    }

    /**
     * Each call builds a new Retrofit and proxy for the same base URL. It does not reuse this
     * instance.
     */
    public RetrofitInstance getInstance()
    {
        return new  RetrofitInstance(this.BASE_URL);
    }

}
