/*
 * Reads and changes the mute state of group members through the IM service's server-side HTTP API,
 * signing each request with an admin identifier and a user signature. Both request methods first
 * copy any stored signature from preferences into IMConfig.userSig, then build a query-string URL
 * and post a JSON body asynchronously on one shared OkHttpClient. They report to a listener on
 * OkHttp's callback thread. When the service answers with ActionStatus FAIL, refreshImSign logs
 * in, fetches a new signature and stores it under "im_sign", so only the next request uses it; the
 * failing call is not retried.
 */
package com.belretro.pjl.im;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.group.info.ImShutted;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;
import com.belretro.binding.App;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.im.config.IMConfig;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupShutUpManager {
    private static GroupShutUpManager instance;
    private static OkHttpClient httpClient;
    private boolean imSignLoaded = false;

    private GroupShutUpManager() {
    }

    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static GroupShutUpManager getInstance() {
        if (instance == null) {
            instance = new GroupShutUpManager();
        }
        return instance;
    }

    /**
     * Every failure path passes a new empty list; the success path passes whatever list the parsed
     * response holds.
     */
    public interface ShutUpListener {
        void onShuttedUins(List<ImShutted.ShuttedUinListBean> list);
    }

    /**
     * Asks for the muted members of groupId and reports them through listener; a null or empty
     * groupId returns at once and the listener is never called.
     */
    public void getShuttedUins(String groupId, final ShutUpListener listener) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        OkHttpClient httpClient = getHttpClient();
        // A non-empty stored signature replaces the in-memory one, which is how a value saved by
        // refreshImSign takes effect; an empty preference keeps the current IMConfig.userSig.
        if (!TextUtils.isEmpty((String) PrefsUtils.getPreference(App.getAppContext(), "im_sign", ""))){
            IMConfig.userSig = (String) PrefsUtils.getPreference(App.getAppContext(), "im_sign", "");
        }
        String api = "https://console.tim.qq.com/v4/group_open_http_svc/get_group_shutted_uin";
        StringBuilder reqStr = new StringBuilder();
        reqStr.append(api).append("?");
        String master = IMConfig.adminIdentifier;
        String sign = IMConfig.userSig;
        // The query string carries the app id, the admin identifier, the signature, a fixed random
        // value and the json content type.
        reqStr.append("sdkappid=").append("YOUR_SDK_APP_ID").append("&")
                .append("identifier=").append(master).append("&")
                .append("usersig=").append(sign).append("&")
                .append("random=").append("99999999").append("&")
                .append("contenttype=").append("json");

        RequestBody body;
        Map<String, String> map = new HashMap<String, String>();
        map.put("GroupId", groupId);
        // The body is the single field GroupId, e.g. {"GroupId":"g1"} for groupId "g1".
        String json = new Gson().toJson(map);
        body = RequestBody.create(JSON_MEDIA_TYPE, json);
        Request request = new Request.Builder()
                .url(reqStr.toString())
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure is reported as an empty list, the same as a group with nobody
                // muted.
                call.cancel();
                if (listener != null) {
                    listener.onShuttedUins(new ArrayList<ImShutted.ShuttedUinListBean>());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    ImShutted imShutted = GsonUtils.fromJson(response.body().string(), ImShutted.class);
                    // A FAIL status starts a background signature refresh and still reports an
                    // empty list to this caller.
                    if (TextUtils.equals(imShutted.getActionStatus(), "FAIL")) {
                        refreshImSign();
                        if (listener != null) {
                            listener.onShuttedUins(new ArrayList<ImShutted.ShuttedUinListBean>());
                        }
                    } else {
                        if (listener != null) {
                            listener.onShuttedUins(imShutted.getShuttedUinList());
                        }
                    }
                } catch (Exception e) {
                    // A read or parse error, or a null parsed object, ends up here and is also
                    // reported as an empty list.
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onShuttedUins(new ArrayList<ImShutted.ShuttedUinListBean>());
                    }
                }
            }
        });

    }

    /**
     * Posts a forbid_send_msg request for the given members of groupId and hands the parsed
     * response to listener; an empty groupId returns without calling the listener.
     */
    public void forbidSendMsg(String groupId, List<ContactItemBean> list, final IResultReturnListener listener) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        OkHttpClient httpClient = getHttpClient();
        if (!TextUtils.isEmpty((String) PrefsUtils.getPreference(App.getAppContext(), "im_sign", ""))){
            IMConfig.userSig = (String) PrefsUtils.getPreference(App.getAppContext(), "im_sign", "");
        }
        String api = "https://console.tim.qq.com/v4/group_open_http_svc/forbid_send_msg";
        StringBuilder reqStr = new StringBuilder();
        reqStr.append(api).append("?");
        String master = IMConfig.adminIdentifier;
        String sign = IMConfig.userSig;
        reqStr.append("sdkappid=").append("YOUR_SDK_APP_ID").append("&")
                .append("identifier=").append(master).append("&")
                .append("usersig=").append(sign).append("&")
                .append("random=").append("99999999").append("&")
                .append("contenttype=").append("json");
        RequestBody body;
        try {
            JSONObject reqObj = new JSONObject();
            reqObj.put("GroupId", groupId);
            // ShutUpTime is fixed at 0 for every listed account.
            reqObj.put("ShutUpTime", 0);
            JSONArray memberArr = new JSONArray();
            // A null or empty list still sends the request, with an empty Members_Account array.
            if (null != list && list.size() > 0) {
                for (ContactItemBean itemBean : list) {
                    // Each contact's id is used as its account name.
                    memberArr.put(itemBean.getId());
                }
            }
            reqObj.put("Members_Account", memberArr);
            body = RequestBody.create(JSON_MEDIA_TYPE, reqObj.toString());
            Request request = new Request.Builder()
                    .url(reqStr.toString())
                    .post(body)
                    .build();
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    call.cancel();
                    if (listener != null) {
                        // On network failure the listener gets a fresh ImShutted whose fields were
                        // never filled, so it cannot assume an ActionStatus.
                        listener.onReturn(new ImShutted());
                    }
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    try {
                        ImShutted imShutted = GsonUtils.fromJson(response.body().string(), ImShutted.class);
                        // Unlike getShuttedUins, a FAIL response is still passed to the listener
                        // after the refresh starts, so the caller can inspect the status itself.
                        if (TextUtils.equals(imShutted.getActionStatus(), "FAIL")) {
                            refreshImSign();
                        }
                        if (listener != null) {
                            listener.onReturn(imShutted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null) {
                            listener.onReturn(new ImShutted());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only an error while building the JSON body reaches this catch; then no request is
            // sent and the listener is not called.
            e.printStackTrace();
        }
    }

    /**
     * Chains two backend calls: a password login for the admin account yields a token and unitag,
     * which are passed to getUserSig; the returned imsig is saved under "im_sign".
     * IMConfig.userSig is not set here; the next request copies it from preferences.
     */
    public void refreshImSign() {
        Map<String, String> params = new HashMap<>();
        params.put("username", "admin");
        params.put("password", "YOUR_ADMIN_PASSWORD");
        params.put("type", "password");
        RemoteServer.get().login2(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<PasswordToken>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<PasswordToken> bean) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("token", bean.getData().getToken().getToken());
                        params.put("unitag", bean.getData().getUnitag());
                        RemoteServer.get().getUserSig(params)
                                .compose(RxSchedulers.composeSchedulers())
                                .subscribe(new BeanObserver<UserData>(App.getAppContext()) {
                                    @Override
                                    public void onSuccess(Bean<UserData> bean) {
                                        // A null response or data leaves the previously stored
                                        // signature in place.
                                        if (null != bean && null != bean.getData()) {
                                            PrefsUtils.putPreference(App.getAppContext(), "im_sign", bean.getData().getImsig());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Lazily creates one client that both request methods share, so they reuse its connection
     * pool.
     */
    private static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /**
     * Content type for both JSON request bodies.
     */
    public final static MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8");
}
