/* Stand-in for the OPPO (Heytap) push SDK's result callback. */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
