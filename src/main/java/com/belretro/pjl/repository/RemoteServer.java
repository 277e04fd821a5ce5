/*
 * Builds and holds the Retrofit client behind IService, lazily on first use. The client uses
 * 15-second connect, read and write timeouts, a logging interceptor set to NONE, and
 * TokenInterceptor to add token and device query parameters. It also uses a Gson converter from
 * GsonUtils and the RxJava 2 call adapter. The URL fields are static and shared: the client is
 * built from BASE_URL as it stands at first access, and only resetUrl builds a new one afterwards.
 */
package com.belretro.pjl.repository;

import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.utils.gson.converter.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RemoteServer {

    private static final String TAG = "RemoteServer";

    private static String BASE_URL = "https://api.shop.example/";
    /**
     * Copies BASE_URL's value when the class loads; later setBaseUrl or resetUrl calls do not
     * change it.
     */
    private static String BASE_URL_NO_DATA = BASE_URL;
    private static String H5_URL = "https://h5.shop.example/";

    public static String getH5Url() {
        return H5_URL;
    }

    public static void setH5Url(String h5Url) {
        RemoteServer.H5_URL = h5Url;
    }

    public static String getBaseUrl() {
        return BASE_URL;
    }

    /**
     * Once the client exists, this only changes what getBaseUrl returns; resetUrl is needed to
     * send requests to a new host.
     */
    public static void setBaseUrl(String baseUrl) {
        RemoteServer.BASE_URL = baseUrl;
    }

    private IService mIService;

    private RemoteServer(String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        builder.addInterceptor(new TokenInterceptor());
        Retrofit retrofit = new Retrofit.Builder().
                client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build();
        mIService = retrofit.create(IService.class);
    }

    public static IService get() {
        // The first call loads SingletonHolder, which builds the client with the current BASE_URL.
        // Later calls return the service of whichever RemoteServer instance was set last.
        return SingletonHolder.INSTANCE.mIService;
    }


    private static class SingletonHolder {
        private static RemoteServer INSTANCE = new RemoteServer(BASE_URL);
    }

    public static void resetUrl(String baseUrl) {
        RemoteServer.BASE_URL = baseUrl;
        SingletonHolder.INSTANCE = new RemoteServer(baseUrl);
    }

    public static String getNoDataBaseUrl() {
        return BASE_URL_NO_DATA;
    }

    public static void setNoDataBaseUrl(String noDataBaseUrl) {
        BASE_URL_NO_DATA = noDataBaseUrl;
    }

    public static RemoteServer getServerInstance() {
        return SingletonHolder.INSTANCE;
    }

}
