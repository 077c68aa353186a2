/*
 * Each create call builds a fresh Retrofit over ApiUrls.BASE_URL, with a client from
 * HttpClientFactory.createHttpClient(), Gson conversion and RxJava2 call adapting. It then returns
 * the service proxy.
 */
package com.garroren.data.callback;

import com.garroren.net.ApiUrls;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the service interfaces over the shared base URL, the client from HttpClientFactory and a
 * Gson that reads the server's "yyyy-MM-dd HH:mm:ss" dates.
 */
public class RetrofitFactory {

    public static <T> T create(Class<T> service) {
        // RxJava2CallAdapterFactory.create() runs each call synchronously on the subscribing
        // thread, which is why requests pair with RxSchedulers. The date format applies only to
        // Date fields, not to dates held as String.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.BASE_URL)
                .client(HttpClientFactory.createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(
                        new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }
}
