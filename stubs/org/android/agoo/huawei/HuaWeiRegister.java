/* Stand-in for Umeng's Huawei push channel (agoo): the vendor channel can't be had here, so registering does nothing. */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
