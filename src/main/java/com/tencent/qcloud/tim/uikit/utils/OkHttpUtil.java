/*
 * Sends a batch add-members request for a group to the group REST endpoint and hands the
 * Gson-parsed AddGroupMember reply to a listener. The URL carries the app id, the admin
 * identifier, a user signature, and fixed random and contenttype values. The body is JSON with
 * GroupId and a MemberList of Member_Account objects. A signature stored in shared preferences
 * under im_sign replaces DEFAULT_SIG and stays in that static field for later calls. The helper
 * and its OkHttpClient are each lazily created once and then reused.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.group.info.AddGroupMember;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class OkHttpUtil {

    private static OkHttpUtil okHttpUtil;
    /**
     * Content type of the request body: JSON encoded as UTF-8.
     */
    public static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * One shared client, so calls reuse OkHttp's connection pool and dispatcher.
     */
    private static OkHttpClient client;

    /*群曾加成员*/
    public static final String ADD_GROUP_MEMBER = "https://console.tim.qq.com/v4/group_open_http_svc/add_group_member";
    /**
     * addGroupMember overwrites this whenever a non-empty im_sign preference exists; otherwise the
     * current value is sent.
     */
    public static String DEFAULT_SIG = "YOUR_DEFAULT_USER_SIG";
    public static String DEFAULT_USER = "admin";

    public static OkHttpUtil getInstance(){
        if(okHttpUtil == null){
            okHttpUtil = new OkHttpUtil();
        }
        return okHttpUtil;
    }
    
    /**
     * Creates the client on first use and returns the same one afterwards.
     */
    private static OkHttpClient getInstanceOkHttp(){
        if (client == null){
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * 批量增加成员
     */
    public void addGroupMember(String GroupId,List<String> members, IResultReturnListener iResultReturnListener){
        // For a null or empty list no request is sent; the user only sees a toast asking them to
        // choose members.
        if (members != null && members.size() > 0){
            OkHttpClient client = getInstanceOkHttp();

            // An empty or missing preference leaves DEFAULT_SIG at whatever an earlier call set.
            String signInfo = TUIKit.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("im_sign", "");
            if(!TextUtils.isEmpty(signInfo)){
                DEFAULT_SIG = signInfo;
            }
            // The query is assembled in this order: sdkappid, identifier, usersig, random,
            // contenttype, joined by '&'.
            String uri = ADD_GROUP_MEMBER + "?";
            uri = uri.concat("sdkappid=").concat("YOUR_SDK_APP_ID").concat("&");
            uri = uri.concat("identifier=").concat(DEFAULT_USER).concat("&");
            uri = uri.concat("usersig=").concat(DEFAULT_SIG).concat("&");
            uri = uri.concat("random=").concat("99999999").concat("&");
            uri = uri.concat("contenttype=").concat("json");

            try {
                JSONObject jsonObj = new JSONObject();
                jsonObj.put("GroupId", GroupId);
                JSONArray memberList = new JSONArray();
                JSONObject groupMemberObj = null;
                if(members != null && members.size() > 0){
                    // Each account becomes its own object: members [a, b] give MemberList
                    // [{"Member_Account":"a"},{"Member_Account":"b"}].
                    for(int k=0;k < members.size(); k++){
                        groupMemberObj = new JSONObject();
                        groupMemberObj.put("Member_Account", members.get(k));
                        memberList.put(groupMemberObj);
                    }
                }
                jsonObj.put("MemberList", memberList);

                RequestBody body = RequestBody.create(JSON, jsonObj.toString());
                Request request = new Request.Builder()
                        .url(uri)
                        .post(body)
                        .build();

                // enqueue returns at once; both callbacks run on an OkHttp background thread, so a
                // listener that updates views must switch to the main thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(@NonNull  Call call, @NonNull IOException e) {
                        // On a network failure the listener is never called, so the caller gets no
                        // result at all.
                        call.cancel();
                    }

                    @Override
                    public void onResponse(@NonNull  Call call, @NonNull Response response) throws IOException {
                        // This runs outside the surrounding try block, so a body that Gson cannot
                        // parse throws inside the callback instead of being caught below.
                        String result = response.body().string();
                        Gson jsonConverter = new Gson();
                        AddGroupMember addGroupMember = jsonConverter.fromJson(result, AddGroupMember.class);
                        if(iResultReturnListener != null){
                            iResultReturnListener.onReturn(addGroupMember);
                        }
                    }
                });
            } catch (Exception e) {
                // Catches only errors raised while building the JSON or the request, for example a
                // JSONException from put.
                e.printStackTrace();
            }
        } else {
            ToastUtil.toastLongMessage("请选择群成员");
        }

    }

}
