/*
 * Sets up third-party SDKs once at startup through initSdk on an eagerly created singleton: IM UI
 * kit, device-brand push registration, analytics and push helpers, a device identifier library,
 * the local object store, statistics, crash reporting, a VM policy, an activity lifecycle callback
 * and ad SDKs. The nested SdkLifecycleCallbacks counts started activities to detect moving to the
 * background and back. When the app goes to the background, it reports the unread total to the IM
 * offline push manager. It also adds a message listener that shows notifications and an unread
 * watcher that sets the launcher badge, and it removes both on returning to the foreground.
 * initAds uses the process name from getProcessName to pick the WebView data directory and decide
 * whether the ad SDK is configured.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import com.baidu.mobads.sdk.api.AdSettings;
import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.NovelSDKConfig;
import com.baidu.mobstat.StatService;
import com.bun.miitmdid.core.JLibrary;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.base.ContextUtils;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.wxop.stat.StatConfig;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.im.config.ImConfigBuilder;
import com.belretro.pjl.im.device.BrandChecker;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.im.utils.MessageNotifier;
import com.belretro.pjl.push.PushHelper;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 用于初始化sdk
 */
public class SdkUtil {

    private static final String TAG = "SdkUtil";

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final SdkUtil instance = new SdkUtil();

    public static SdkUtil getInstance() {
        return instance;
    }

    /**
     * application入初始化自己所有需要用到的sdk
     */
    public void initSdk() {
        Log.i(TAG, "SdkUtil init");

        //im 及 推送
        initPush();
        //友盟统计及推送
        initAnalytics();

        //设备唯一标识
        try {
            // Failures in the identifier library are caught and printed so the remaining SDKs
            // still start.
            JLibrary.InitEntry(App.getAppContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //数据
        BoxStoreHolder.getOrCreateBoxStore();

        // Authorization is granted before start so the statistics service may collect from its
        // first session.
        StatService.setAuthorizedState(App.getAppContext(), true);
        StatService.start(App.getAppContext());
        StatConfig.setDebugEnable(false);
        //bugly crash
        CrashReport.initCrashReport(ContextUtils.getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Registered on the Application, so only activities started after this call are counted by
        // the lifecycle callbacks.
        App.getApp().registerActivityLifecycleCallbacks(new SdkLifecycleCallbacks());

        initAds();
    }

    /**
     * 初始化im及推送标识符
     */
    private void initPush() {
        //初始化腾讯云
        TUIKit.init(App.getAppContext(), 0, new ImConfigBuilder().getConfigs());
        // At most one device-brand channel is registered, the first match in this order; devices
        // matching none get no vendor channel here.
        if (BrandChecker.isXiaomi()) {
            //小米通道推送
            MiPushRegistar.register(App.getAppContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        } else if (BrandChecker.isHuawei()) {
            //华为通道推送
            HuaWeiRegister.register(App.getApp());

        } else if (MzSystemUtils.isBrandMeizu(App.getAppContext())) {
            //魅族通道推送
            PushManager.register(App.getAppContext(), "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        } else if (BrandChecker.isVivo()) {
            //vivo通道推送
            VivoRegister.register(App.getAppContext());
        }
    }

    /**
     * 友盟统计及推送
     */
    private void initAnalytics() {
        //设置LOG开关
        UMConfigure.setLogEnabled(true);
        //友盟预初始化
        PushHelper.preInit(App.getAppContext());
        //友盟主进程初始化
        if (UMUtils.isMainProgress(App.getAppContext())) {
            // In the main process the full push setup runs on a new thread, so initSdk does not
            // wait for it; in any other process it runs on the calling thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushHelper.initPush(App.getAppContext());
                }
            }).start();
        } else {
            PushHelper.initPush(App.getAppContext());
        }
    }

    /**
     * 广告
     */
    private void initAds() {
        // From API 28 one WebView data directory cannot be shared by several processes. Every
        // process except "com.belretro.pjl" gets a suffix equal to its own process name.
        if (Build.VERSION.SDK_INT >= 28) {
            // getProcessName looks the name up by this process id among the running app processes.
            String processName = getProcessName(App.getAppContext());
            if (!"com.belretro.pjl".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        String processName = getProcessName(App.getAppContext());
        // The prefix matches the main process and any "com.belretro.pjl:..." subprocess, so the
        // Baidu ad setup runs in each of them.
        if (processName.startsWith("com.belretro.pjl")) {
            //百度广告
            BDAdConfig mConfig = new BDAdConfig.Builder()
                    .setAppName("跑街令")
                    //在百度Mobad联盟平台的申请的APPSID
                    .setAppsid("YOUR_BAIDU_APPSID")
                    .setBDAdInitListener(new BDAdConfig.BDAdInitListener() {
                        @Override
                        public void success() {
                            Log.e("MobadsApplication", "SDK初始化成功");
                        }

                        @Override
                        public void fail() {
                            Log.e("MobadsApplication", "SDK初始化失败");
                        }

                    })
                    .setDialogParams(new BDDialogParams.Builder()
                            .setDlDialogType(0)
                            .setDlDialogAnimStyle(0)
                            .build())
                    // 设置是否使用https
                    .setHttps(FlagStore.getInstance().saveFlag("use_https", false))
                    // 日志设置
                    .setDebug(true).build(App.getAppContext());
            // preInit is called before init on the built config.
            mConfig.preInit();
            mConfig.init();

            //定制调用系统通知栏的小图标
            AdSettings.setNotificationIcon(R.mipmap.pjl_launcher);
            //百度权限打开配置
            MobadsPermissionSettings.setPermissionReadDeviceID(FlagStore.getInstance().saveFlag("permission_read_phone_state", true));
            // Each ad permission switch is read through FlagStore.saveFlag with the shown default.
            MobadsPermissionSettings.setPermissionAppList(FlagStore.getInstance().saveFlag("permission_app_list", false));
            MobadsPermissionSettings.setPermissionLocation(FlagStore.getInstance().saveFlag("permission_location", false));
            MobadsPermissionSettings.setPermissionStorage(FlagStore.getInstance().saveFlag("permission_storage", false));
        }
        // Unlike the block above, this call runs in every process whatever its name.
        NovelSDKConfig.attachBaseContext(App.getApp(), "YOUR_BAIDU_APPSID", "Your App Name"); //APP_SID是你在Mobad联盟平台的申请的APPSID
    }

    /**
     * 获取进程名称
     */
    private String getProcessName(Context context) {
        // A null context, or no running process entry matching this pid, gives null.
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Tracks whether any activity is visible and swaps IM notification handling on each foreground
     * or background switch.
     */
    class SdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        //记录activity数量，通过onStart和onStop判断应用前后台切换。
        private int activityCount = 0;
        private boolean changingConfig;//changingConfig变量用来过滤屏幕旋转引起的Activity生命周期重建所导致的activityCount重复增 减的问题

        /**
         * 消息监听器
         */
        public IMEventListener imListener = new IMEventListener() {
            // Shows a notification for each new message unless notifications are disabled for the
            // app, and never when BrandChecker.isXiaomi() is true.
            @Override
            public void onNewMessage(V2TIMMessage msg) {
                //消息通知栏管理：如果应用处于后台，通过 Notification 展示新消息提醒
                if (!NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
                    return;
                }
                MessageNotifier notifier = MessageNotifier.getInstance();
                //非小米手机
                if (!BrandChecker.isXiaomi()) {
                    notifier.showNotification(msg);
                }
            }
        };

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (count 1, foreground), B starts (2), A stops (1), so no switch
            // happens. When a rotation stops the last activity, count reaches 0 but
            // isChangingConfigurations skips background work. The recreated activity brings count
            // back to 1, and the flag skips foreground work.
            activityCount++;
            if (activityCount == 1) {
                if (!changingConfig) {//进入前台
                    try {
                        // 应用切到前台，处理 badge
                        V2TIMManager.getOfflinePushManager().doForeground(new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                ImLog.error(TAG, "doForeground err = " + code + ", desc = " + desc);
                            }

                            @Override
                            public void onSuccess() {
                                ImLog.info(TAG, "doForeground success");
                            }
                        });
                        // Removing what the background branch added means notifications and badge
                        // updates happen only while the app is in the background.
                        TUIKit.removeIMEventListener(imListener);
                        ConversationManagerKit.getInstance().removeUnreadWatcher(unreadWatcher);
                        // Notifications shown while in the background are cleared once the user is
                        // back in the app.
                        MessageNotifier.getInstance().clearNotifications();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Reset after each start so only the start right after a configuration-change stop is
            // skipped.
            changingConfig = false;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            if (activityCount == 0 && !activity.isChangingConfigurations()) {//进入后台
                ImLog.info(TAG, "application enter background");
                //应用退到后台，处理 badge
                int unreadCount = ConversationManagerKit.getInstance().getUnreadTotal();
                V2TIMManager.getOfflinePushManager().doBackground(unreadCount, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        ImLog.error(TAG, "doBackground err = " + code + ", desc = " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        ImLog.info(TAG, "doBackground success");
                    }
                });
                // Added only when the last visible activity stops, and removed again in
                // onActivityStarted when the count returns to 1.
                TUIKit.addIMEventListener(imListener);
                ConversationManagerKit.getInstance().addUnreadWatcher(unreadWatcher);
            }
            changingConfig = activity.isChangingConfigurations();
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * 未读消息监听器
     */
    private ConversationManagerKit.MessageUnreadWatcher unreadWatcher = new ConversationManagerKit.MessageUnreadWatcher() {
        @Override
        public void updateUnread(int count) {
            Context context = App.getAppContext();
            ShortcutBadger.applyCount(context, count);
        }
    };

}
