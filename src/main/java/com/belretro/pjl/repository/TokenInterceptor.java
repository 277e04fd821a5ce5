/*
 * OkHttp interceptor that appends shared query parameters to every GET and POST request: token, a
 * fixed from value, the device id and the app version name. The token comes from preferences only
 * while UserRepository holds a user; otherwise an empty token is sent. Requests with any other
 * method pass through unchanged.
 */
package com.belretro.pjl.repository;

import com.belretro.binding.App;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PrefsUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        String method = originalRequest.method();
        Request request = originalRequest;
        if (method.equals("GET")) {
            request = addQueryToken(originalRequest.url().newBuilder(), requestBuilder);
        } else if (method.equals("POST")) {
            // POST parameters also go into the URL query, not the body; the builder from
            // newBuilder keeps the original method, headers and body.
            request = addParamsToken(originalRequest.url().newBuilder(), requestBuilder, originalRequest);
        }
        return chain.proceed(request);
    }

    private Request addParamsToken(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder, Request originalRequest) {
        if (UserRepository.getInstance().getUser() != null) {
            String token = (String) PrefsUtils.getPreference(App.getAppContext(), "token", "");
            urlBuilder.addQueryParameter("token", token);
        } else {
            urlBuilder.addQueryParameter("token", "");
        }
        urlBuilder.addQueryParameter("from", "PJLAND");
        urlBuilder.addQueryParameter("devcode", CommonUtils.getDeviceId(App.getAppContext()));
        urlBuilder.addQueryParameter("version", CommonUtils.getVersionName(App.getAppContext()));
        requestBuilder.url(urlBuilder.build());
        return requestBuilder.build();
    }

    /**
     * Adds the same four parameters as addParamsToken.
     */
    private Request addQueryToken(HttpUrl.Builder urlBuilder, Request.Builder requestBuilder) {
        if (UserRepository.getInstance().getUser() != null) {
            String token = (String) PrefsUtils.getPreference(App.getAppContext(), "token", "");
            urlBuilder.addQueryParameter("token", token);
        } else {
            urlBuilder.addQueryParameter("token", "");
        }
        urlBuilder.addQueryParameter("from", "PJLAND");
        urlBuilder.addQueryParameter("devcode", CommonUtils.getDeviceId(App.getAppContext()));
        urlBuilder.addQueryParameter("version", CommonUtils.getVersionName(App.getAppContext()));
        requestBuilder.url(urlBuilder.build());
        return requestBuilder.build();
    }
}
