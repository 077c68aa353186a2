package com.garroren.data.callback;

import com.garroren.net.ApiUrls;
import com.google.gson.GsonBuilder;

import m.Retrofit;

/**
 * Builds the service interfaces over the shared base URL, the client from HttpClientFactory and a
 * Gson that reads the server's "yyyy-MM-dd HH:mm:ss" dates.
 */
public class RetrofitFactory {

    public static <T> T create(Class<T> service) {
        Retrofit retrofit = new Retrofit(ApiUrls.BASE_URL,
                HttpClientFactory.createHttpClient(),
                new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create());
        return retrofit.create(service);
    }
}
