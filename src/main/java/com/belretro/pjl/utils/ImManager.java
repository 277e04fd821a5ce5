/*
 * Login goes in two steps. login first fetches the IM signature from the server with the stored
 * token and unitag and caches it. It then passes the account and signature to V2TIMManager.
 * LoginCallback gets true only after the IM SDK reports success, and false on a missing user, a
 * failed request or an IM error. Unread counts flow the other way: loadConversations has
 * ConversationManagerKit load, then pushes the total to the single UnreadListener and to every
 * registered UnreadWatcher. Both kinds of receiver live on the shared instance, so callers must
 * use getInstance.
 */
package com.belretro.pjl.utils;

import android.text.TextUtils;

import com.belretro.binding.App;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.session.UserRepository;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs the app's user in to the IM with the signature that the server hands out (im/getUserSig),
 * and passes the unread total of the conversations on.
 */
public class ImManager {
    private static final String TAG = "ImManager";
    private static ImManager instance;
    /**
     * Holds a single slot, so each setUnreadListener call replaces the previous listener. Passing
     * null stops the pushes to it.
     */
    private UnreadListener unreadListener;
    /**
     * Kept free of duplicates by addUnreadWatcher.
     */
    private final List<UnreadWatcher> watchers = new ArrayList<>();

    public static ImManager getInstance() {
        if (instance == null) {
            instance = new ImManager();
        }
        return instance;
    }

    /**
     * Fails at once without a logged-in user. The IM account is the u_name that the server answers
     * with; the signature is kept under "im_sign".
     */
    public void login(final LoginCallback callback) {
        final UserDaos user = UserRepository.getInstance().getUser();
        if (user == null) {
            callback.onLoginResult(false);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Both values fall back to an empty string when nothing is stored.
        params.put("token", PrefsUtils.getPreference(App.getAppContext(), "token", ""));
        params.put("unitag", PrefsUtils.getPreference(App.getAppContext(), "unitag", ""));
        RemoteServer.get().getUserSig(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<UserData>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<UserData> bean) {
                        UserData data = bean == null ? null : bean.getData();
                        // Uses the server's u_name when it is non-empty, and otherwise the
                        // logged-in user's u_name. For example, data with an empty u_name logs in
                        // as user.getU_name().
                        String account = data != null && !TextUtils.isEmpty(data.getU_name()) ? data.getU_name() : user.getU_name();
                        // Missing data gives an empty signature. A null signature is stored as an
                        // empty string.
                        String sig = data == null ? "" : data.getImsig();
                        PrefsUtils.putPreference(App.getAppContext(), "im_sign", sig == null ? "" : sig);
                        // The SDK login is attempted whatever the signature is, and only the SDK's
                        // answer decides the result passed to the callback.
                        V2TIMManager.getInstance().login(account, sig, new V2TIMCallback() {
                            @Override
                            public void onError(int code, String desc) {
                                ImLog.error(TAG, "login failed, code = " + code + ", desc = " + desc);
                                callback.onLoginResult(false);
                            }

                            @Override
                            public void onSuccess() {
                                ImLog.info(TAG, "login success " + account);
                                callback.onLoginResult(true);
                            }
                        });
                    }

                    @Override
                    public void onFail() {
                        callback.onLoginResult(false);
                    }
                });
    }

    /** Loads the conversations and hands their unread total to the listener and the watchers. */
    public void loadConversations() {
        ConversationManagerKit.getInstance().loadConversation(provider -> {
            int total = ConversationManagerKit.getInstance().getUnreadTotal();
            if (unreadListener != null) {
                unreadListener.onUnreadCount(total);
            }
            // Iterates over a copy, so a watcher may add or remove watchers during its own
            // callback without a ConcurrentModificationException.
            for (UnreadWatcher watcher : new ArrayList<>(watchers)) {
                watcher.onUnreadChanged(total);
            }
        });
    }

    public void setUnreadListener(UnreadListener unreadListener) {
        this.unreadListener = unreadListener;
    }

    public void addUnreadWatcher(UnreadWatcher watcher) {
        // contains compares with equals, so an equal watcher registered twice is only called once.
        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void removeUnreadWatcher(UnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    public interface LoginCallback {
        void onLoginResult(boolean success);
    }

    public interface UnreadListener {
        void onUnreadCount(int totalUnread);
    }

    public interface UnreadWatcher {
        void onUnreadChanged(int count);
    }
}
