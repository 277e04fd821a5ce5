/*
 * Static pass-throughs: getApi returns RemoteServer.get() and getBaseUrl returns
 * RemoteServer.getBaseUrl(), with nothing added.
 */
package com.belretro.pjl.http;

import com.belretro.pjl.repository.IService;
import com.belretro.pjl.repository.RemoteServer;

/**
 * Another name for RemoteServer.
 */
public class ApiClient {

    public static IService getApi() {
        return RemoteServer.get();
    }

    public static String getBaseUrl() {
        return RemoteServer.getBaseUrl();
    }
}
