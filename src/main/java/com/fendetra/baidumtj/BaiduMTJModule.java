/*
 * Exposes the Baidu Mobile Statistics StatService to uni-app JavaScript and keeps the init options
 * in private SharedPreferences so a later process can start the SDK without JS. The JS init call
 * fills in defaults, stores the options, then runs startInternal. initializeFromStoredConfig,
 * called from the app hook proxy, reads the stored options back and runs the same startInternal
 * only when autoInit is set and an appKey is stored. Every JS method reports through success or
 * fail, which send a {code, message, data} object to the callback, and the static sStarted flag is
 * shared by both start paths and sdkInfo.
 */
package com.fendetra.baidumtj;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mobstat.StatService;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Baidu Mobile Statistics uni-app plugin.
 *
 * JS usage:
 * const baiduMTJ = uni.requireNativePlugin('Baidu-MTJ')
 *
 * baiduMTJ.init({
 *   appKey: '你的百度移动统计AppKey',
 *   channel: '直播/版本/测试包',
 *   debug: false,
 *   autoTrack: true,
 *   autoTrackWebView: true,
 *   enableExceptionLog: true,
 *   sessionTimeOut: 30
 * }, (res) => {
 *   console.log(res)
 * })
 *
 * baiduMTJ.pageStart({ name: '首页' })
 * baiduMTJ.pageEnd({ name: '首页' })
 * baiduMTJ.logEvent({
 *   eventId: 'buy_button',
 *   eventLabel: '立即购买',
 *   attributes: { commodity: '中国结', price: '100' }
 * })
 */
public class BaiduMTJModule extends UniModule {

    /**
     * Name JS code passes to uni.requireNativePlugin to reach this module.
     */
    public static final String MODULE_NAME = "Baidu-MTJ";

    /**
     * Preference file name and the keys that follow are used both as JS option names and as stored
     * preference keys, so renaming one changes both the JS contract and the stored data.
     */
    private static final String SP_NAME = "baidu_mtj_fendetra";
    private static final String KEY_APP_KEY = "appKey";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_DEBUG = "debug";
    private static final String KEY_AUTO_TRACK = "autoTrack";
    private static final String KEY_AUTO_TRACK_WEB_VIEW = "autoTrackWebView";
    private static final String KEY_ENABLE_EXCEPTION_LOG = "enableExceptionLog";
    private static final String KEY_SESSION_TIMEOUT = "sessionTimeOut";
    private static final String KEY_AUTHORIZED_STATE = "authorizedState";
    private static final String KEY_AUTO_INIT = "autoInit";
    private static final String KEY_APP_VERSION = "appVersion";
    private static final String KEY_USER_ID = "userId";

    /**
     * Set only by startInternal under the class lock and read without the lock by sdkInfo, so it
     * is volatile. It is never reset, including by clearStoredConfig.
     */
    private static volatile boolean sStarted = false;

    @UniJSMethod(uiThread = false)
    public void init(JSONObject options, UniJSCallback callback) {
        System.out.println("init called with options: " + (options != null ? options.toString() : "null"));
        Context context = getAppContext();
        if (context == null) {
            fail(callback, "无法获取应用上下文");
            return;
        }

        try {
            JSONObject normalized = normalizeInitOptions(options);
            persistInitOptions(context, normalized);
            String message = startInternal(context, normalized);
            success(callback, message, sdkInfo(context));
        } catch (Exception e) {
            fail(callback, e.getMessage());
        }
    }

    @UniJSMethod(uiThread = false)
    public void getSdkInfo(JSONObject options, UniJSCallback callback) {
        // getAppContext may return null here; readStoredConfig then yields an empty stored config
        // rather than an error.
        success(callback, "ok", sdkInfo(getAppContext()));
    }

    @UniJSMethod(uiThread = false)
    public void pageStart(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String pageName = stringValue(options, "name");
        // A missing context is also reported with the "name" message, because both checks share
        // one branch.
        if (context == null || TextUtils.isEmpty(pageName)) {
            fail(callback, "name 不能为空");
            return;
        }
        StatService.onPageStart(context, pageName);
        success(callback, "页面开始埋点成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void pageEnd(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String pageName = stringValue(options, "name");
        if (context == null || TextUtils.isEmpty(pageName)) {
            fail(callback, "name 不能为空");
            return;
        }
        StatService.onPageEnd(context, pageName);
        success(callback, "页面结束埋点成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void logEvent(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String eventId = stringValue(options, "eventId");
        String eventLabel = stringValue(options, "eventLabel");
        int count = intValue(options, "count", 1);
        // A missing or absent attributes object gives an empty map, which chooses the overload
        // without attributes below.
        Map<String, String> attributes = stringMap(options == null ? null : options.getJSONObject("attributes"));

        if (context == null || TextUtils.isEmpty(eventId)) {
            fail(callback, "eventId 不能为空");
            return;
        }

        if (attributes.isEmpty()) {
            // With no attributes, a count of 1 or less uses the overload without a count. For
            // example, count 0 or -3 logs one plain event and count 5 passes 5.
            if (count <= 1) {
                StatService.onEvent(context, eventId, eventLabel);
            } else {
                StatService.onEvent(context, eventId, eventLabel, count);
            }
        } else {
            // With attributes, a count of 0 or less is raised to 1, so {count: 0, attributes: {a:
            // 1}} sends count 1 and {a: "1"}.
            StatService.onEvent(context, eventId, eventLabel, count > 0 ? count : 1, attributes);
        }
        success(callback, "事件埋点成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void eventStart(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String eventId = stringValue(options, "eventId");
        String eventLabel = stringValue(options, "eventLabel");

        if (context == null || TextUtils.isEmpty(eventId)) {
            fail(callback, "eventId 不能为空");
            return;
        }

        StatService.onEventStart(context, eventId, eventLabel);
        success(callback, "事件计时开始", null);
    }

    @UniJSMethod(uiThread = false)
    public void eventEnd(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String eventId = stringValue(options, "eventId");
        String eventLabel = stringValue(options, "eventLabel");
        Map<String, String> attributes = stringMap(options == null ? null : options.getJSONObject("attributes"));

        if (context == null || TextUtils.isEmpty(eventId)) {
            fail(callback, "eventId 不能为空");
            return;
        }

        if (attributes.isEmpty()) {
            StatService.onEventEnd(context, eventId, eventLabel);
        } else {
            StatService.onEventEnd(context, eventId, eventLabel, attributes);
        }
        success(callback, "事件计时结束", null);
    }

    @UniJSMethod(uiThread = false)
    public void logEventDuration(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String eventId = stringValue(options, "eventId");
        String eventLabel = stringValue(options, "eventLabel");
        // A non-numeric duration such as "abc" parses to the default 0, so the call is rejected
        // below instead of reaching the SDK.
        long duration = longValue(options, "duration", 0);
        Map<String, String> attributes = stringMap(options == null ? null : options.getJSONObject("attributes"));

        if (context == null || TextUtils.isEmpty(eventId) || duration <= 0) {
            fail(callback, "eventId 和 duration 必填，且 duration 必须大于 0");
            return;
        }

        if (attributes.isEmpty()) {
            StatService.onEventDuration(context, eventId, eventLabel, duration);
        } else {
            StatService.onEventDuration(context, eventId, eventLabel, duration, attributes);
        }
        success(callback, "事件时长埋点成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void setUserId(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        String userId = stringValue(options, "userId");
        // No emptiness check on userId: a missing userId sends "" to the SDK and also overwrites
        // the stored userId with "".
        if (context == null) {
            fail(callback, "无法获取应用上下文");
            return;
        }
        StatService.setUserId(context, userId);
        persistValue(context, KEY_USER_ID, userId);
        success(callback, "userId 设置成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void setUserProperty(JSONObject options, UniJSCallback callback) {
        setProperty(getAppContext(), options, callback, PropertyType.USER);
    }

    @UniJSMethod(uiThread = false)
    public void setSessionProperty(JSONObject options, UniJSCallback callback) {
        setProperty(getAppContext(), options, callback, PropertyType.SESSION);
    }

    @UniJSMethod(uiThread = false)
    public void setPageProperty(JSONObject options, UniJSCallback callback) {
        setProperty(getAppContext(), options, callback, PropertyType.PAGE);
    }

    @UniJSMethod(uiThread = false)
    public void setAutoEventProperty(JSONObject options, UniJSCallback callback) {
        setProperty(getAppContext(), options, callback, PropertyType.AUTO_EVENT);
    }

    @UniJSMethod(uiThread = false)
    public void setAuthorizedState(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        if (context == null) {
            fail(callback, "无法获取应用上下文");
            return;
        }
        // Defaults to true when the key is absent. An explicit null value is read as false,
        // because boolValue falls through to the string check with "null".
        boolean authorized = boolValue(options, KEY_AUTHORIZED_STATE, true);
        StatService.setAuthorizedState(context, authorized);
        persistValue(context, KEY_AUTHORIZED_STATE, authorized);
        success(callback, "authorizedState 设置成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void setDebug(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        // Debug is always applied to the SDK and success is always reported. It is only persisted
        // when a context is available.
        boolean debug = boolValue(options, KEY_DEBUG, false);
        StatService.setDebugOn(debug);
        if (context != null) {
            persistValue(context, KEY_DEBUG, debug);
        }
        success(callback, "debug 设置成功", null);
    }

    @UniJSMethod(uiThread = false)
    public void clearStoredConfig(JSONObject options, UniJSCallback callback) {
        Context context = getAppContext();
        if (context == null) {
            fail(callback, "无法获取应用上下文");
            return;
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        // Only the stored options are cleared. sStarted stays true and the running SDK keeps its
        // settings, but the next process will not auto-start because autoInit then reads as false.
        success(callback, "已清除持久化配置，当前进程已启动的统计不会被强制停止", null);
    }

    /**
     * Synchronized with startInternal on the class lock. It returns at once once sStarted is true,
     * so repeated hook calls in one process start the SDK once.
     */
    static synchronized void initializeFromStoredConfig(Context context) {
        if (context == null || sStarted) {
            return;
        }

        JSONObject options = readStoredConfig(context);
        // readStoredConfig defaults autoInit to false, so auto-start needs an earlier init call,
        // which stores autoInit as true unless JS set it false, together with a non-empty appKey.
        if (!boolValue(options, KEY_AUTO_INIT, false) || TextUtils.isEmpty(stringValue(options, KEY_APP_KEY))) {
            return;
        }

        try {
            // Any failure during auto-start is swallowed, and sStarted then stays false.
            startInternal(context, options);
        } catch (Exception ignored) {
        }
    }

    /**
     * An absent or empty properties object still reaches the SDK as an empty map.
     */
    private void setProperty(Context context, JSONObject options, UniJSCallback callback, PropertyType type) {
        if (context == null) {
            fail(callback, "无法获取应用上下文");
            return;
        }

        JSONObject propertiesObject = options == null ? null : options.getJSONObject("properties");
        Map<String, String> properties = stringMap(propertiesObject);

        switch (type) {
            case USER:
                StatService.setUserProperty(context, properties);
                success(callback, "用户属性设置成功", null);
                break;
            case SESSION:
                StatService.setSessionProperty(context, properties);
                success(callback, "会话属性设置成功", null);
                break;
            case PAGE:
                StatService.setPageProperty(context, properties);
                success(callback, "页面属性设置成功", null);
                break;
            case AUTO_EVENT:
                StatService.setAutoEventProperty(context, properties);
                success(callback, "全埋点事件属性设置成功", null);
                break;
            // Unreachable while the enum has exactly these four values; it keeps the callback
            // answered if a value is added without a case.
            default:
                fail(callback, "未知属性类型");
                break;
        }
    }

    /**
     * Does not consult sStarted, so each JS init runs the whole sequence again. All settings are
     * applied before setAppKey and start, and appKey is checked before anything is sent to the
     * SDK.
     */
    private static synchronized String startInternal(Context context, JSONObject options) {
        if (context == null) {
            throw new IllegalArgumentException("context 不能为空");
        }

        // Normalizing again lets the stored-config path get the same defaults as the JS path.
        JSONObject target = normalizeInitOptions(options);
        String appKey = stringValue(target, KEY_APP_KEY);
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("appKey 不能为空");
        }

        StatService.setDebugOn(boolValue(target, KEY_DEBUG, false));
        StatService.setAuthorizedState(context, boolValue(target, KEY_AUTHORIZED_STATE, true));

        String channel = stringValue(target, KEY_CHANNEL);
        if (!TextUtils.isEmpty(channel)) {
            StatService.setAppChannel(context, channel, true);
        }

        String appVersion = stringValue(target, KEY_APP_VERSION);
        if (!TextUtils.isEmpty(appVersion)) {
            StatService.setAppVersionName(context, appVersion);
        }

        String userId = stringValue(target, KEY_USER_ID);
        if (!TextUtils.isEmpty(userId)) {
            StatService.setUserId(context, userId);
        }

        int sessionTimeOut = intValue(target, KEY_SESSION_TIMEOUT, 30);
        // Zero or negative values skip the call, leaving the SDK's own timeout. For example, "45"
        // parses to 45 and is applied, while "4.5" fails to parse and falls back to 30.
        if (sessionTimeOut > 0) {
            StatService.setSessionTimeOut(sessionTimeOut);
        }

        StatService.setAppKey(appKey);

        if (boolValue(target, KEY_AUTO_TRACK, true)) {
            // WebView tracing is only considered when autoTrack is on. The normalized default
            // leaves it off.
            StatService.autoTrace(context, true, boolValue(target, KEY_AUTO_TRACK_WEB_VIEW, false));
        }

        if (boolValue(target, KEY_ENABLE_EXCEPTION_LOG, true)) {
            // 1: exception log
            StatService.setOn(context, 1);
        }

        StatService.start(context);
        sStarted = true;
        return "百度移动统计初始化完成";
    }

    /**
     * Returns the application-level context, or null when the uni SDK instance or its context is
     * absent. Every JS method treats null as a failure except setDebug and getSdkInfo.
     */
    private Context getAppContext() {
        if (mUniSDKInstance == null || mUniSDKInstance.getContext() == null) {
            return null;
        }
        Context context = mUniSDKInstance.getContext();
        return context.getApplicationContext();
    }

    /**
     * Copies into a new object so the caller's options are not modified. Defaults are added only
     * for absent keys: {autoTrack: null} keeps the null, which boolValue later reads as false
     * rather than the default true.
     */
    private static JSONObject normalizeInitOptions(JSONObject options) {
        JSONObject merged = new JSONObject();
        if (options != null) {
            merged.putAll(options);
        }

        if (!merged.containsKey(KEY_AUTO_TRACK)) {
            merged.put(KEY_AUTO_TRACK, true);
        }
        if (!merged.containsKey(KEY_AUTO_TRACK_WEB_VIEW)) {
            merged.put(KEY_AUTO_TRACK_WEB_VIEW, false);
        }
        if (!merged.containsKey(KEY_ENABLE_EXCEPTION_LOG)) {
            merged.put(KEY_ENABLE_EXCEPTION_LOG, true);
        }
        if (!merged.containsKey(KEY_AUTHORIZED_STATE)) {
            merged.put(KEY_AUTHORIZED_STATE, true);
        }
        if (!merged.containsKey(KEY_AUTO_INIT)) {
            merged.put(KEY_AUTO_INIT, true);
        }
        if (!merged.containsKey(KEY_SESSION_TIMEOUT)) {
            merged.put(KEY_SESSION_TIMEOUT, 30);
        }
        return merged;
    }

    /**
     * All eleven keys are written every time, so a key missing from the options overwrites any
     * earlier stored value with its default, such as "" for appKey. apply writes asynchronously.
     */
    private static void persistInitOptions(Context context, JSONObject options) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_APP_KEY, stringValue(options, KEY_APP_KEY));
        editor.putString(KEY_CHANNEL, stringValue(options, KEY_CHANNEL));
        editor.putBoolean(KEY_DEBUG, boolValue(options, KEY_DEBUG, false));
        editor.putBoolean(KEY_AUTO_TRACK, boolValue(options, KEY_AUTO_TRACK, true));
        editor.putBoolean(KEY_AUTO_TRACK_WEB_VIEW, boolValue(options, KEY_AUTO_TRACK_WEB_VIEW, false));
        editor.putBoolean(KEY_ENABLE_EXCEPTION_LOG, boolValue(options, KEY_ENABLE_EXCEPTION_LOG, true));
        editor.putInt(KEY_SESSION_TIMEOUT, intValue(options, KEY_SESSION_TIMEOUT, 30));
        editor.putBoolean(KEY_AUTHORIZED_STATE, boolValue(options, KEY_AUTHORIZED_STATE, true));
        editor.putBoolean(KEY_AUTO_INIT, boolValue(options, KEY_AUTO_INIT, true));
        editor.putString(KEY_APP_VERSION, stringValue(options, KEY_APP_VERSION));
        editor.putString(KEY_USER_ID, stringValue(options, KEY_USER_ID));
        editor.apply();
    }

    private static void persistValue(Context context, String key, String value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    private static void persistValue(Context context, String key, boolean value) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * These defaults match the persisted ones except autoInit, which defaults to false so that a
     * store never written by init does not trigger auto-start.
     */
    private static JSONObject readStoredConfig(Context context) {
        JSONObject options = new JSONObject();
        if (context == null) {
            return options;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        options.put(KEY_APP_KEY, sp.getString(KEY_APP_KEY, ""));
        options.put(KEY_CHANNEL, sp.getString(KEY_CHANNEL, ""));
        options.put(KEY_DEBUG, sp.getBoolean(KEY_DEBUG, false));
        options.put(KEY_AUTO_TRACK, sp.getBoolean(KEY_AUTO_TRACK, true));
        options.put(KEY_AUTO_TRACK_WEB_VIEW, sp.getBoolean(KEY_AUTO_TRACK_WEB_VIEW, false));
        options.put(KEY_ENABLE_EXCEPTION_LOG, sp.getBoolean(KEY_ENABLE_EXCEPTION_LOG, true));
        options.put(KEY_SESSION_TIMEOUT, sp.getInt(KEY_SESSION_TIMEOUT, 30));
        options.put(KEY_AUTHORIZED_STATE, sp.getBoolean(KEY_AUTHORIZED_STATE, true));
        options.put(KEY_AUTO_INIT, sp.getBoolean(KEY_AUTO_INIT, false));
        options.put(KEY_APP_VERSION, sp.getString(KEY_APP_VERSION, ""));
        options.put(KEY_USER_ID, sp.getString(KEY_USER_ID, ""));
        return options;
    }

    /**
     * The same payload is returned by getSdkInfo and by a successful init.
     */
    private static JSONObject sdkInfo(Context context) {
        JSONObject data = new JSONObject();
        data.put("initialized", sStarted);
        data.put("androidSdkVersion", StatService.getSdkVersion());
        data.put("storedConfig", readStoredConfig(context));
        return data;
    }

    /**
     * Entries with a null key or value are dropped, and every other value is turned into a string;
     * for example {price: 100, tag: null} becomes {price: "100"}.
     */
    private static Map<String, String> stringMap(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        for (Map.Entry<String, Object> entry : object.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    /**
     * Absent keys and null values both give "", and the result is trimmed, so "  " counts as empty
     * for the TextUtils.isEmpty checks.
     */
    private static String stringValue(JSONObject object, String key) {
        if (object == null || !object.containsKey(key)) {
            return "";
        }
        Object value = object.get(key);
        return value == null ? "" : String.valueOf(value).trim();
    }

    /**
     * Numbers are true when their int value is non-zero. Strings are true only for "true" in any
     * case or "1", so "yes", "0" and "null" are false.
     */
    private static boolean boolValue(JSONObject object, String key, boolean defaultValue) {
        if (object == null || !object.containsKey(key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        return "true".equalsIgnoreCase(String.valueOf(value)) || "1".equals(String.valueOf(value));
    }

    /**
     * Numbers are truncated, so 2.9 gives 2. Strings that do not parse as an int, such as "2.9",
     * give defaultValue.
     */
    private static int intValue(JSONObject object, String key, int defaultValue) {
        if (object == null || !object.containsKey(key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value));
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * Same rules as intValue, with long parsing.
     */
    private static long longValue(JSONObject object, String key, long defaultValue) {
        if (object == null || !object.containsKey(key)) {
            return defaultValue;
        }
        Object value = object.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    private static void success(UniJSCallback callback, String message, JSONObject data) {
        if (callback == null) {
            return;
        }
        callback.invoke(result(0, message, data));
    }

    private static void fail(UniJSCallback callback, String message) {
        if (callback == null) {
            return;
        }
        callback.invoke(result(-1, message, null));
    }

    /**
     * Code 0 means success and -1 failure. The data key is added only when data is non-null.
     */
    private static JSONObject result(int code, String message, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        object.put("message", message);
        if (data != null) {
            object.put("data", data);
        }
        return object;
    }

    private enum PropertyType {
        USER,
        SESSION,
        PAGE,
        AUTO_EVENT
    }
}
