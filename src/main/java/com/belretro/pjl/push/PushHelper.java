/*
 * Sets up Umeng push and the vendor push channels. preInit is meant to run before initPush, which
 * does the full Umeng init. initPush then installs the message and click handlers, registers the
 * device and stores the returned token. Finally it registers the Xiaomi, Huawei, Meizu, OPPO and
 * vivo channels. Every handler defers to the Umeng default behaviour and adds logging.
 */
package com.belretro.pjl.push;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.push.HmsMessaging;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.belretro.binding.App;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.utils.PrefsUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送基础配置
 */

public class PushHelper {
    /**
     * Log tag shared by every log call in this class.
     */
    private final static String TAG = "a";

    /**
     * Registers the app key and message secret, and pre-initialises Umeng with the "Umeng" channel
     * name.
     */
    public static void preInit(Context applicationContext) {
        PushAgent.setup(applicationContext, "YOUR_UMENG_APPKEY", "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(applicationContext, "YOUR_UMENG_APPKEY", "Umeng");
    }

    /**
     * Full Umeng initialisation followed by registration. Vendor channels are registered last,
     * after registration has been started.
     */
    public static void initPush(Context applicationContext) {
        // 通用初始化
        UMConfigure.init(applicationContext, "YOUR_UMENG_APPKEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // 友盟推送初始化
        PushAgent mPushAgent = PushAgent.getInstance(applicationContext);
        //设置资源包名
        mPushAgent.setResourcePackageName("com.belretro.pjl");
        // Handlers are installed before register so that messages arriving right after
        // registration go through them.
        setMessageHandlers(applicationContext);
        // Registration is asynchronous; the callback runs later with the device token or an error
        // code and description.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "deviceToken --> " + deviceToken);
                // The token is saved under "umeng_token" in the app preferences so other code can
                // read it later.
                PrefsUtils.putPreference(App.getAppContext(),"umeng_token",deviceToken);
                PushAgent.getInstance(applicationContext).getRegistrationId();
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                Log.e(TAG, "register failure\uff1a--> code:" + errCode + ",desc:" + errDesc);
            }
        });

        registerVendorChannels(applicationContext);
    }

    /**
     * 注册厂商通道
     */
    private static void registerVendorChannels(Context applicationContext) {
        //小米通道
        MiPushRegistar.register(applicationContext, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        //华为通道
        HuaWeiRegister.register((Application) applicationContext.getApplicationContext());
        // Asks Huawei push to enable itself; the result arrives asynchronously and is only logged.
        HmsMessaging.getInstance(applicationContext).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    ImLog.info(TAG, "huawei turnOnPush Complete");
                } else {
                    // On failure the task holds the exception whose message is logged.
                    ImLog.error(TAG, "huawei turnOnPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
        //魅族通道
        MeizuRegister.register(applicationContext, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        //OPPO通道
        OppoRegister.register(applicationContext, "YOUR_OPPO_APP_KEY", "YOUR_OPPO_APP_SECRET");
        //VIVO通道
        VivoRegister.register(applicationContext);

    }

    /**
     * 消息回调
     */
    private static void setMessageHandlers(Context applicationContext) {
        // Sets how many notifications are displayed, then installs a message handler and a click
        // handler on the shared PushAgent.
        PushAgent mPushAgent = PushAgent.getInstance(applicationContext);
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // The superclass call keeps the default display of the notification; only the raw
                // payload is logged on top.
                super.dealWithNotificationMessage(context, uMessage);
                Log.i(TAG, "notification receiver:" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // Returns the default notification unchanged, so display is not customised here.
                return super.getNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomMessage(Context context, UMessage uMessage) {
                // Custom (pass-through) messages get default handling plus a log of the raw
                // payload.
                super.dealWithCustomMessage(context, uMessage);
                Log.i(TAG, "custom receiver:" + uMessage.getRaw().toString());
            }
        });

        // Each click action runs the Umeng default first, such as opening the target activity or
        // launching the app, and then logs the raw message.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);
                Log.i(TAG, "click openActivity: " + uMessage.getRaw().toString());
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);
                Log.i(TAG, "click launchApp: " + uMessage.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                // Dismissal also keeps the default handling and only adds a log entry.
                super.dismissNotification(context, uMessage);
                Log.i(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
            }
        });
    }

}
