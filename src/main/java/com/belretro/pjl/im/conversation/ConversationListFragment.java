/*
 * Shows the IM conversation list and adds shop details from the app's backend to each
 * conversation. On every resume it makes sure the IM session is logged in and has
 * ConversationLayout load conversations. It then joins all conversation ids into one string and
 * either reuses cached user data (when that string matches the last request) or calls
 * getAnyUserBase; the merged list is pushed back into the provider to refresh the screen. Two
 * preferences form the cache: "im_list_user_id" holds the last id string and "im_list_user_base"
 * the JSON response. Long-press opens a popup with pin and delete actions.
 */
package com.belretro.pjl.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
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
import com.belretro.binding.R;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserBase;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.im.menu.ContactPopupMenu;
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

public class ConversationListFragment extends BaseFragment {
    private View rootView;
    private ConversationLayout conversationLayout;
    private ListView popMenuList;
    private PopDialogAdapter popAdapter;
    private PopupWindow popupWindow;
    /**
     * Built once by initPopMenu and read by showPopMenu; the pin action's name is changed in place
     * to show pin or unpin text.
     */
    private List<PopMenuAction> menuActions = new ArrayList<>();
    /**
     * Title-bar menu, toggled by the right button in initTitleBar.
     */
    private ContactPopupMenu menuManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.conversation_fragment, container, false);
        // Clearing both cache keys makes the first load after the view is created always query the
        // server, because the stored id string is empty and cannot match a non-empty one.
        PrefsUtils.putPreference(App.getAppContext(), "im_list_user_id", "");
        PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", "");
        initViews();
        return rootView;
    }

    private void initViews() {
        conversationLayout = rootView.findViewById(R.id.conversation_layout);
        menuManager = new ContactPopupMenu(getActivity(), conversationLayout.getTitleBar(), 1);
        conversationLayout.initDefault();
        conversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                // Conversations of type 3 open ServiceActivity instead of a chat.
                if (messageInfo.getType() == 3) {
                    startActivity(new Intent(getActivity(), ServiceActivity.class));
                } else {
                    openChat(messageInfo);
                }
            }
        });
        conversationLayout.getConversationList().setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {

            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                showPopMenuAt(view, position, messageInfo);
            }

        });
        // Must run after menuManager is created above, since the click listener uses it.
        initTitleBar();
        initPopMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from a chat.
        loadConversations();
    }

    private void initTitleBar() {
        conversationLayout.getTitleBar().setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (menuManager.isShowing()) {
                    menuManager.dismiss();
                } else {
                    menuManager.show();
                }
            }
        });
    }

    private void initPopMenu() {
        List<PopMenuAction> actionList = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName(getResources().getString(R.string.chat_top));
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                // position and data are the long-pressed conversation captured by showPopMenu, not
                // the popup row.
                conversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actionList.add(action);
        PopMenuAction delete = new PopMenuAction();
        delete.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        delete.setActionName(getResources().getString(R.string.chat_delete));
        actionList.add(delete);
        // Clearing first keeps repeated calls from adding the actions twice.
        menuActions.clear();
        menuActions.addAll(actionList);
    }

    private void showPopMenu(final int position, final ConversationInfo messageInfo, float x, float y) {
        if (menuActions == null || menuActions.size() == 0) {
            return;
        }
        //加载布局
        View left = LayoutInflater.from(getActivity()).inflate(R.layout.pop_im_menu_layout, null);
        popMenuList = left.findViewById(R.id.pop_menu_list);
        popMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                // position1 is the popup row and picks the action; position is the conversation's
                // index, passed through to the action.
                PopMenuAction action = menuActions.get(position1);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, messageInfo);
                }
                popupWindow.dismiss();
            }
        });
        for (int i = 0; i < menuActions.size(); i++) {
            PopMenuAction action = menuActions.get(i);
            // Names are compared with resource strings because they are rewritten in place: a
            // pinned conversation shows the unpin text, any other shows the pin text, whichever
            // text the previous popup left behind.
            if (messageInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }
        popAdapter = new PopDialogAdapter();
        popMenuList.setAdapter(popAdapter);
        popAdapter.setDataSource(menuActions);
        // popupWindow is replaced on each show.
        popupWindow = PopWindowUtil.popupWindow(left, rootView, (int) x, (int) y);
        // Capturing this window makes the delayed task close the popup shown now, not one opened
        // later.
        final PopupWindow shownWindow = popupWindow;
        // The popup closes itself after 10000 ms if not dismissed earlier.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                shownWindow.dismiss();
            }
        }, 10000);
    }

    private void showPopMenuAt(View view, int position, ConversationInfo messageInfo) {
        // Anchors the popup at the item's left edge and vertical middle; integer division means a
        // height of 101 gives an offset of 50.
        showPopMenu(position, messageInfo, view.getX(), view.getY() + view.getHeight() / 2);
    }

    private void openChat(ConversationInfo info) {
        ChatInfo chatInfo = new ChatInfo();
        // Group conversations open as group chats, all others as one-to-one chats.
        chatInfo.setType(info.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(info.getId());
        chatInfo.setChatName(info.getTitle());
        Intent intent = new Intent(App.getAppContext(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        startActivityForResult(intent, 2222);
    }

    /**
     * 主动刷新会话列表
     */
    public void loadConversations() {
        // When not logged in, logs in first and loads only on success; a failed login leaves the
        // list as it was.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            ImManager.getInstance().login(new ImManager.LoginCallback() {
                @Override
                public void onLoginResult(boolean result) {
                    if (result) {
                        loadConversationData();
                    }
                }
            });
        } else {
            loadConversationData();
        }
    }

    private void loadConversationData() {
        // The layout is null before onCreateView has run, so an early call does nothing.
        if (conversationLayout != null) {
            conversationLayout.loadConversationData(new ConversationLayout.OnConversationListener() {
                @Override
                public void onConversationListener(final IConversationProvider provider) {
                    loadUserInfo(provider);
                }
            });
        }
    }

    private void loadUserInfo(final IConversationProvider provider) {
        // A null or empty provider returns without any backend query, leaving the list unchanged.
        if (provider == null) {
            return;
        }
        final List<ConversationInfo> dataSource = provider.getDataSource();
        if (dataSource != null && dataSource.size() > 0) {
            Observable.just(dataSource)
                    .concatMap(new Function<List<ConversationInfo>, ObservableSource<Bean<List<UserBase>>>>() {
                        @Override
                        public ObservableSource<Bean<List<UserBase>>> apply(List<ConversationInfo> o) throws Exception {
                            Map<String, Object> user_param = new HashMap<>();
                            StringBuilder userIds = new StringBuilder();
                            for (ConversationInfo info : o) {
                                // Each id gets a trailing comma, e.g. ids u1 and u2 give "u1,u2,";
                                // this string is both the request value and the cache key, so any
                                // change in ids or their order causes a refetch.
                                userIds.append(info.getId() + ",");
                            }
                            user_param.put("unames", userIds.toString());
                            String historyId = (String) PrefsUtils.getPreference(App.getAppContext(), "im_list_user_id", "");
                            Bean<List<UserBase>> uBean = getCachedUserBean();
                            // A cache hit needs the same id string and cached JSON that parses to
                            // a bean with data.
                            if (TextUtils.equals(historyId, userIds.toString()) && null != uBean && null != uBean.getData()) {
                                return Observable.just(uBean);
                            } else {
                                // The new key is stored and the cached body wiped before the
                                // request; the body is written back only by mergeUserInfo when
                                // data comes back non-empty.
                                PrefsUtils.putPreference(App.getAppContext(), "im_list_user_id", userIds.toString());
                                PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", "");
                                return RemoteServer.get().getAnyUserBase(user_param);
                            }
                        }
                    })
                    .map(new Function<Bean<List<UserBase>>, List<ConversationInfo>>() {
                        @Override
                        public List<ConversationInfo> apply(Bean<List<UserBase>> listBean) throws Exception {
                            return mergeUserInfo(listBean, dataSource);
                        }
                    })
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<List<ConversationInfo>>((BaseActivity) getActivity()) {

                        @Override
                        public void onSuccess(List<ConversationInfo> conversationInfos) {
                            setProviderData(conversationInfos);
                        }

                        private void setProviderData(List<ConversationInfo> conversationInfos) {
                            // The cast to ConversationProvider is needed to call setDataSource,
                            // which redraws the list.
                            ConversationProvider provider1 = (ConversationProvider) provider;
                            provider1.setDataSource(conversationInfos);//刷新界面
                        }
                    });
        }
    }

    /**
     * Returns null when nothing is cached or the stored JSON cannot be parsed.
     */
    private Bean<List<UserBase>> getCachedUserBean() {
        Bean<List<UserBase>> userBean = null;
        try {
            String uBean = (String) PrefsUtils.getPreference(App.getAppContext(), "im_list_user_base", "");
            if (!TextUtils.isEmpty(uBean)) {
                userBean = GsonUtils.getGson().fromJson(uBean, new TypeToken<Bean<List<UserBase>>>() {
                }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBean;
    }

    /**
     * Maps each UserBase by u_name, with a later duplicate replacing an earlier one, then copies
     * five shop fields onto the conversation with the matching id, changing those objects in
     * place. Order is kept and unmatched conversations pass through unchanged. Null or empty data
     * returns dataSource as is and caches nothing, so the next load asks the server again.
     */
    private List<ConversationInfo> mergeUserInfo(Bean<List<UserBase>> listBean, List<ConversationInfo> dataSource) {
        if (null != listBean && null != listBean.getData() && listBean.getData().size() > 0) {
            // Runs on cache hits too, so the same JSON is simply written again.
            PrefsUtils.putPreference(App.getAppContext(), "im_list_user_base", GsonUtils.toJson(listBean));
            Map<String, UserBase> tUBM = new HashMap<>();
            for (UserBase base : listBean.getData()) {
                tUBM.put(base.getU_name(), base);
            }
            List<ConversationInfo> all = new ArrayList<>();
            for (ConversationInfo info : dataSource) {
                if (tUBM.containsKey(info.getId())) {
                    UserBase uB = tUBM.get(info.getId());
                    if (null != uB) {
                        info.setShop_id(uB.getShop_id());
                        info.setShop_name(uB.getShop_name());
                        info.setShopr_id(uB.getShopr_id());
                        info.setShopr_name(uB.getShopr_name());
                        info.setU_ustyle(uB.getU_ustyle());
                    }
                }
                all.add(info);
            }
            return all;
        }
        return dataSource;
    }
}
