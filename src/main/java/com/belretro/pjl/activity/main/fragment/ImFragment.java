/*
 * Shows the instant-messaging conversation list and adds shop and user details to each
 * conversation, fetching them from a remote server and caching them in preferences. initView
 * clears that cache, then wires item taps, the long-press pin/delete popup, the two header buttons
 * and pull-to-refresh. Loading always goes through refreshConversations, which logs in to the IM
 * SDK if needed before loadConversations asks the layout for data. The layout's callback passes
 * its provider to loadShopInfo, which looks up user info by the joined conversation ids, merges it
 * into the conversation objects and writes the list back to the provider. The visibility flags
 * gate refreshes, and the first load made while visible schedules push registration through
 * HeytapPushManager.
 */
package com.belretro.pjl.activity.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener;
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationProvider;
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil;
import com.belretro.binding.App;
import com.belretro.binding.ImConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserBase;
import com.belretro.pjl.databinding.FragmentImBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.contact.ContactActivity;
import com.belretro.pjl.im.profile.MySelfActivity;
import com.belretro.pjl.im.thirdpush.OPPOPushImpl;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ImManager;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Every screen this fragment opens uses request code 2222, and onActivityResult reloads the list
 * for any result, so the list refreshes after the user returns from chat, profile or contacts.
 */
public class ImFragment extends BaseFragment<FragmentImBinding> implements View.OnClickListener {

    @Override
    protected void initView() {

        // Emptying both cache keys forces the first loadShopInfo to reach the server. A non-empty
        // id list joins to a string ending in a comma, so it can never equal the cleared value.
        PrefsUtils.putPreference(App.getAppContext(), "im_list_user_id", "");
        PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", "");

        initViews();
    }

    private PopDialogAdapter adapter;
    private ListView listView;
    private PopupWindow popupWindow;
    private List<PopMenuAction> mPopActions = new ArrayList<>();

    private void initViews() {
        binding.conversationLayout.initDefault();
        binding.conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                // Conversations of type 3 open ServiceActivity instead of a chat screen, and every
                // other type goes through openChat.
                if (conversationInfo.getType() == 3) {
                    startActivity(new Intent(getActivity(), ServiceActivity.class));
                } else {
                    openChat(conversationInfo);
                }
            }
        });
        binding.conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo conversationInfo) {
                showItemMenu(view, position, conversationInfo);
            }
        });
        initPopMenuAction();
        binding.conversationLayout.getTitleBar().setVisibility(View.GONE);

        binding.myself.setOnClickListener(this);
        binding.addressBook.setOnClickListener(this);

        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only reloads while the fragment is visible. The spinner is stopped
                // straight away rather than when loading ends.
                if (visibleToUser) {
                    refreshConversations();
                }
                binding.refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Records the current time under ImConfig.timeKey, then loads. When the SDK is not logged in,
     * loading waits for ImManager.login and runs only on success, so a failed login leaves the
     * list as it was.
     */
    public void refreshConversations() {
        String time = System.currentTimeMillis() + "";
        PrefsUtils.putPreference(App.getAppContext(), ImConfig.timeKey, time);
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            ImManager.getInstance().login(new ImManager.LoginCallback() {
                @Override
                public void onLoginResult(boolean success) {
                    if (success) {
                        ImManager.getInstance().loadConversations();
                        loadConversations();
                    }
                }
            });
        } else {
            loadConversations();
        }
    }

    /**
     * visibleToUser is kept in step by setUserVisibleHint and gates both pull-to-refresh and the
     * one-time push setup in loadConversations.
     */
    private boolean visibleToUser, needsRefresh;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleToUser = true;
            needsRefresh = true;
            refreshIfVisible();
        } else {
            visibleToUser = false;
        }
    }

    /**
     * Refreshes only while dataLoaded is false and the fragment is visible, so a hint that arrives
     * while hidden does nothing.
     */
    private void refreshIfVisible() {
        if (!dataLoaded && visibleToUser) {
            refreshConversations();
        }
    }

    private boolean dataLoaded = false;
    /**
     * Set on the first visible load so that initOppoPush runs at most once per fragment instance.
     */
    private boolean pushInitialized = false;

    /**
     * 加载会话列表
     */
    private void loadConversations() {
        // This can be reached from the asynchronous login callback, so the binding is checked
        // before the layout is used.
        if (binding != null && binding.conversationLayout != null) {
            binding.conversationLayout.loadConversationData(new ConversationLayout.OnConversationListener() {
                @Override
                public void onConversationListener(IConversationProvider provider) {
                    loadShopInfo(provider);
                }
            });
        }

        // Push setup needs the fragment visible. A load started while hidden leaves
        // pushInitialized false so a later visible load can still do it.
        if (!pushInitialized && visibleToUser) {
            needsRefresh = false;
            pushInitialized = true;
            initOppoPush();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myself:
                Intent intent = new Intent(App.getAppContext(), MySelfActivity.class);
                startActivityForResult(intent, 2222);
                break;
            case R.id.address_book:
                Intent intent1 = new Intent(App.getAppContext(), ContactActivity.class);
                startActivityForResult(intent1, 2222);
                break;
            default:
                break;
        }
    }

    /**
     * The list order matters, because a popup row's index is used directly as the index into
     * mPopActions. Each listener acts on the position and ConversationInfo that showPopMenu
     * captured for the pressed item.
     */
    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction top = new PopMenuAction();
        top.setActionName(getResources().getString(R.string.chat_top));
        top.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                binding.conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(top);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                binding.conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        actions.add(delete);
        mPopActions.clear();
        mPopActions.addAll(actions);
    }

    private void showPopMenu(final int position, final ConversationInfo conversationInfo, float x, float y) {
        // With no actions there is nothing to show, so no popup is built.
        if (mPopActions == null || mPopActions.size() == 0) {
            return;
        }

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_im_menu_layout, null);
        listView = contentView.findViewById(R.id.pop_menu_list);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The adapter is given this same mPopActions list, so row index i always runs
                // action i. The window is dismissed after any row is tapped.
                PopMenuAction action = mPopActions.get(index);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                popupWindow.dismiss();
            }
        });
        // 根据是否置顶修改pop显示
        for (int i = 0; i < mPopActions.size(); ++i) {
            PopMenuAction action = mPopActions.get(i);
            // Labels are changed in place on the shared action objects, so each showing first
            // restores or swaps the pin label to match this conversation. The pin listener calls
            // setConversationTop whichever label is shown.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        adapter = new PopDialogAdapter();
        listView.setAdapter(adapter);
        adapter.setDataSource(mPopActions);
        // The window is placed at the given coordinates relative to conversationLayout.
        popupWindow = PopWindowUtil.popupWindow(contentView, binding.conversationLayout, (int)x, (int)y);
        // The delayed task below holds this local copy, so it closes the window shown now and not
        // a later one stored in popupWindow.
        final PopupWindow shownWindow = popupWindow;
        // Closes the popup on its own after 10000 ms, which is 10 seconds, if the user does
        // nothing.
        binding.conversationLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownWindow.dismiss();
            }
        }, 10000);
    }

    private void showItemMenu(View view, int position, ConversationInfo conversationInfo) {
        // Anchors the menu at the item's left edge and vertical middle. For example, an item at
        // y=200 with height 120 gives y=260. The height is halved with integer division.
        showPopMenu(position, conversationInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void openChat(ConversationInfo conversationInfo) {
        ChatInfo chatInfo = new ChatInfo();
        // Groups are opened as chat type 2 and everything else as type 1. The id and title carry
        // over from the conversation.
        chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
        chatInfo.setId(conversationInfo.getId());
        chatInfo.setChatName(conversationInfo.getTitle());
        Intent intent = new Intent(App.getAppContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivityForResult(intent, 2222);
    }

    /**
     * 获取店铺信息
     */
    private void loadShopInfo(final IConversationProvider provider) {
        if (provider == null) {
            return;
        }
        final List<ConversationInfo> dataSource = provider.getDataSource();
        // A null provider or an empty list skips the lookup entirely, and the provider keeps its
        // data unchanged.
        if (dataSource != null && dataSource.size() > 0) {
            // Observable.just emits the list once, so concatMap runs a single lookup per load.
            Observable.just(dataSource)
                    .concatMap(new Function<List<ConversationInfo>, ObservableSource<Bean<List<UserBase>>>>() {
                        @Override
                        public ObservableSource<Bean<List<UserBase>>> apply(List<ConversationInfo> conversationInfos) throws Exception {
                            return fetchUserBase(conversationInfos);
                        }

                        public ObservableSource<Bean<List<UserBase>>> fetchUserBase(List<ConversationInfo> conversationInfos) throws Exception {
                            Map<String, Object> map = new HashMap<>();
                            StringBuilder stringBuilder = new StringBuilder();
                            for (ConversationInfo info : conversationInfos) {
                                // Ids "a" and "b" join to "a,b,", trailing comma included. That
                                // exact string is both the unames request value and the cache key.
                                stringBuilder.append(info.getId() + ",");
                            }
                            map.put("unames", stringBuilder.toString());

                            // reuse the cached user info while the conversation ids are unchanged
                            String old = (String) PrefsUtils.getPreference(App.getAppContext(), "im_list_user_id", "");
                            Bean<List<UserBase>> bean = getCachedUserBase();
                            // The cache is reused only when the joined ids match the stored ones
                            // exactly and the cached response parses with data. Any change in ids
                            // or their order misses the cache. On a miss, the new id string is
                            // stored and the old response is cleared before the server call.
                            if (TextUtils.equals(old, stringBuilder.toString()) && bean != null && bean.getData() != null) {
                                return Observable.just(bean);
                            } else {
                                PrefsUtils.putPreference(App.getAppContext(), "im_list_user_id", stringBuilder.toString());
                                PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", "");
                            }
                            return RemoteServer.get().getAnyUserBase(map);
                        }
                    })
                    .map(new Function<Bean<List<UserBase>>, List<ConversationInfo>>() {
                        @Override
                        public List<ConversationInfo> apply(Bean<List<UserBase>> bean) throws Exception {
                            return mergeUsers(bean);
                        }

                        public List<ConversationInfo> mergeUsers(Bean<List<UserBase>> bean) throws Exception {
                            return mergeUserBase(bean, dataSource);
                        }
                    }).compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            // The provider is cast to ConversationProvider so the merged list can
                            // replace its data source.
                            setProviderData((List<ConversationInfo>) o);
                        }

                        public void setProviderData(List<ConversationInfo> conversationInfos) {
                            ((ConversationProvider) provider).setDataSource(conversationInfos);
                        }
                    });
        }
    }

    /**
     * Returns null for an empty value or a parse failure. fetchUserBase treats null as a cache
     * miss.
     */
    private Bean<List<UserBase>> getCachedUserBase() {
        try {
            String cachedStr = (String) PrefsUtils.getPreference(App.getAppContext(), "im_list_user_base", "");
            if (!TextUtils.isEmpty(cachedStr)) {
                return GsonUtils.getGson().fromJson(cachedStr, new TypeToken<Bean<List<UserBase>>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Caches the response only when its data is non-empty. Entries are keyed by u_name, so with
     * duplicates the last one wins. The existing ConversationInfo objects are updated in place in
     * their original order, and unmatched ones are kept unchanged. With null or empty data the
     * original list is returned and the cache stays empty, so the next load fetches again.
     */
    private List<ConversationInfo> mergeUserBase(Bean<List<UserBase>> bean, List<ConversationInfo> dataSource) {
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", GsonUtils.toJson(bean));

            Map<String, UserBase> userBaseMap = new HashMap<>();
            for (UserBase userBase : bean.getData()) {
                userBaseMap.put(userBase.getU_name(), userBase);
            }

            List<ConversationInfo> infos = new ArrayList<>();
            for (ConversationInfo info : dataSource) {
                if (userBaseMap.containsKey(info.getId())) {
                    UserBase userBase = userBaseMap.get(info.getId());
                    if (userBase != null) {
                        info.setShop_id(userBase.getShop_id());
                        info.setShop_name(userBase.getShop_name());
                        info.setShopr_id(userBase.getShopr_id());
                        info.setShopr_name(userBase.getShopr_name());
                        info.setU_ustyle(userBase.getU_ustyle());
                    }
                }
                infos.add(info);
            }
            return infos;
        }
        return dataSource;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for any request or result code, including a cancelled return.
        refreshConversations();
    }

    private void initOppoPush() {
        try {
            // Registration runs 500 ms after the first visible load. The empty onError swallows
            // failures from the timer chain, and the catch covers exceptions thrown while
            // subscribing.
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object o) {
                            onTimer((Long) o);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        public void onTimer(Long aLong) {
                            // Registers only on devices where HeytapPushManager reports push
                            // support. It creates the notification channel first, passes the
                            // OPPOPushImpl instance as the callback, then requests notification
                            // permission.
                            if (com.heytap.msp.push.HeytapPushManager.isSupportPush(ImFragment.this.getContext())) {
                                OPPOPushImpl impl = new OPPOPushImpl();
                                impl.createNotificationChannel(ImFragment.this.getActivity());
                                com.heytap.msp.push.HeytapPushManager.register(ImFragment.this.getActivity(), "", "", impl);
                                com.heytap.msp.push.HeytapPushManager.requestNotificationPermission();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
