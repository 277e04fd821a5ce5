/*
 * Static pass-throughs to RemoteServer. getApi, getService and getInstance all return the same
 * RemoteServer.get() service, and the URL setters change RemoteServer's URLs directly.
 */
package com.belretro.pjl.net;

import com.belretro.pjl.repository.IService;
import com.belretro.pjl.repository.RemoteServer;

/**
 * Another name for RemoteServer, used by the older screens.
 */
public class ApiClient {

    public static IService getApi() {
        return RemoteServer.get();
    }

    public static IService getService() {
        return RemoteServer.get();
    }

    public static IService getInstance() {
        return RemoteServer.get();
    }

    public static String getBaseUrl() {
        return RemoteServer.getBaseUrl();
    }

    public static void setBaseUrl(String baseUrl) {
        RemoteServer.setBaseUrl(baseUrl);
    }

    public static void setH5Url(String h5Url) {
        RemoteServer.setH5Url(h5Url);
    }
}
