package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

import okhttp3.HttpUrl;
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
        this.BASE_URL=onServer(BASeurl);
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
         apiInterface = retrofit.create(forinterface.class);
    }

    /** The tracking server's root: the one setting, the system property tracking.url. */
    public static String root() {
        return System.getProperty("tracking.url", "https://tracking.example:8089/");
    }

    /** The given URL's path on the tracking server named by {@link #root()}. */
    public static String onServer(String url) {
        HttpUrl server = HttpUrl.get(root());
        return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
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
