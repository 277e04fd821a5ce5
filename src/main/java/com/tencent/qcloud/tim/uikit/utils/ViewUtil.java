/*
 * Static helpers for chat messages whose text or custom data carries JSON. getMessageType maps a
 * text message's msg_type to view types 276 or 277 and otherwise keeps the message's own type.
 * parseModelMsg and getModelMsg read the same text into ServiceModelInfo and a display string.
 * getImSysUser finds a cached system user by name in shared preferences, and the getCoustom pair
 * parse custom payloads into CustomHelloMessage. JSON parse failures are printed and turned into
 * the message's own type or null instead of being thrown.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMTextElem;
import com.tencent.liteav.login.CustomHelloMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.message.ImSysUser;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.ServiceModelInfo;

import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 工具类
 */
public class ViewUtil {

    /**
     * 获取消息类型
     * @param data
     * @return
     */
    public static int getMessageType(MessageInfo data) {
        try{
            // Only a text element with non-empty text is inspected; any other message keeps its
            // own type.
            if (data.getTimMessage() != null && data.getTimMessage().getTextElem() != null && !TextUtils.isEmpty(data.getTimMessage().getTextElem().getText())) {
                String msg = data.getTimMessage().getTextElem().getText();

                // nextValue reads one JSON value without requiring an object, so plain text such
                // as hello comes back as a String and falls back to the message's own type.
                Object parseObj = new JSONTokener(msg).nextValue();
                if (parseObj instanceof JSONObject) {
                    JSONObject jsonObject = new JSONObject(msg);
                    // getString throws when msg_type is absent; the catch below then returns the
                    // message's own type.
                    String type = jsonObject.getString("msg_type");
                    // "pur" maps to 276, and "model" or "vin" map to 277; for example
                    // {"msg_type":"vin"} returns 277, and any other value keeps the message's own
                    // type.
                    if (!TextUtils.isEmpty(type) && TextUtils.equals(type, "pur")) {
                        return 276;
                    } else if (!TextUtils.isEmpty(type) && (TextUtils.equals(type, "model") || TextUtils.equals(type, "vin"))) {
                        return 277;
                    } else {
                        return data.getMsgType();
                    }
                } else {
                    return data.getMsgType();
                }
            } else {
                return data.getMsgType();
            }
        }catch (Exception e){
            e.printStackTrace();
            return data.getMsgType();
        }
    }

    /**
     * 解析车机消息
     * @param messageInfo
     * @return
     */
    public static ServiceModelInfo parseModelMsg(MessageInfo messageInfo) {
        // A non-text message, or one without a text element, gives null.
        if (messageInfo.getTimMessage() != null && messageInfo.getTimMessage().getTextElem() != null && messageInfo.getTimMessage().getTextElem() instanceof V2TIMTextElem){
            String currentMsg = messageInfo.getTimMessage().getTextElem().getText();
            if(TextUtils.isEmpty(currentMsg)){
                return null;
            }
            ServiceModelInfo modelInfo = null;
            try{
                Gson jsonConverter = new Gson();
                // Gson ignores unknown keys and leaves missing ones null, so any JSON object
                // parses; text that is not a JSON object throws, is caught, and gives null.
                modelInfo = jsonConverter.fromJson(currentMsg, new TypeToken<ServiceModelInfo>() {
                }.getType());
            }catch (Exception e){
                e.printStackTrace();
            }
            return modelInfo;
        }
        return null;
    }

    /**
     * 解析车机内容
     * @param messageInfo
     * @return
     */
    public static String getModelMsg(MessageInfo messageInfo) {
        // Null only when parseModelMsg gives null; otherwise the result is a string, possibly
        // empty.
        ServiceModelInfo modelInfo = parseModelMsg(messageInfo);
        if(modelInfo == null){
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // With vin "V1" and mod3_name "M" the result is "V1\nM"; with only vin it is "V1"; with
        // only mod3_name it is "M"; with neither it is an empty string.
        if(!TextUtils.isEmpty(modelInfo.getVin())){
            stringBuilder.append(modelInfo.getVin());
            if(TextUtils.isEmpty(modelInfo.getMod3_name())){
               return stringBuilder.toString();
            }else{
                stringBuilder.append("\n" + modelInfo.getMod3_name());
                return stringBuilder.toString();
            }
        }
        if(!TextUtils.isEmpty(modelInfo.getMod3_name())){
            stringBuilder.append(modelInfo.getMod3_name());
            return stringBuilder.toString();
        }
        return stringBuilder.toString();
    }

    /**
     * 根据名称获取系统用户
     * @param u_name
     * @return
     */
    public static ImSysUser getImSysUser(String u_name) {
        if(TextUtils.isEmpty(u_name)){
            return null;
        }
        // The whole cached list under im_sys_user is parsed again on every call; nothing is kept
        // between calls.
        String userInfo = TUIKit.getAppContext().getSharedPreferences("share_data", Context.MODE_PRIVATE).getString("im_sys_user", "");
        if(TextUtils.isEmpty(userInfo)){
            return null;
        }
        try{
            Gson jsonConverter = new Gson();
            List<ImSysUser> list = jsonConverter.fromJson(userInfo, new TypeToken<List<ImSysUser>>() {
            }.getType());
            if(list != null && list.size() > 0){
                for(ImSysUser imSysUser: list){
                    // Exact, case-sensitive match; the first entry wins, so a later entry with the
                    // same u_name is never returned.
                    if(TextUtils.equals(u_name, imSysUser.getU_name())){
                        return imSysUser;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /***
     * 解析自定义消息
     */
    public static CustomHelloMessage getCoustom(MessageInfo info) {
        // The custom bytes are decoded with the platform default charset, UTF-8 on Android; a
        // message without a custom element throws here, before the try block.
        String customMessage = new String(info.getTimMessage().getCustomElem().getData());
        if(TextUtils.isEmpty(customMessage)){
            return null;
        }
        CustomHelloMessage helloMessage = null;
        try{
            Gson jsonConverter = new Gson();
            helloMessage = jsonConverter.fromJson(customMessage, new TypeToken<CustomHelloMessage>() {
            }.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        return helloMessage;
    }

    /***
     * 解析自定义消息
     */
    public static CustomHelloMessage getCoustom1(String customMessage) {
        // Same parse as getCoustom, for a payload string the caller has already extracted; empty
        // input or a parse failure gives null.
        if(TextUtils.isEmpty(customMessage)){
            return null;
        }
        CustomHelloMessage helloMessage = null;
        try{
            Gson jsonConverter = new Gson();
            helloMessage = jsonConverter.fromJson(customMessage, new TypeToken<CustomHelloMessage>() {
            }.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        return helloMessage;
    }

    private void getDataUid() {
    }

}
