/*
 * Shows the members currently muted in a group and lets the user select some of them and lift
 * their mute. initData reads the GroupInfo extra, wires the title bar, the search field and the
 * selection listener, then calls loadMuteList. loadMuteList asks GroupShutUpManager for the muted
 * accounts, joins them with the group's member details and keeps the result in contactList, which
 * the debounced search filters into the list view. cancelMute sends the checked rows to
 * GroupShutUpManager and reloads the list when the reply status is "OK".
 */
package com.belretro.pjl.im.profile;

import android.text.TextUtils;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.ImShutted;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;
import com.tencent.qcloud.tim.uikit.modules.group.member.GroupMemberInfo;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityGroupMuteListBinding;
import com.belretro.pjl.im.GroupShutUpManager;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 群禁言列表
 */
public class GroupMuteListActivity extends BaseActivity<ActivityGroupMuteListBinding> {

    /**
     * Group whose mute list is shown, read from the "group_info" extra; its id keys both the load
     * and the unmute request.
     */
    private GroupInfo groupInfo;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            groupInfo = (GroupInfo) getIntent().getSerializableExtra("group_info");
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.searchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search bar swaps it for the edit field and opens the keyboard on it.
                binding.searchBar.setVisibility(View.GONE);
                binding.searchEdit.setVisibility(View.VISIBLE);
                binding.searchEdit.requestFocus();
                CommonUtils.showKeyboard(binding.searchEdit);
            }
        });

        //取消禁言
        binding.titleBar.setSureTextStatus(false);
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //右按钮
        binding.titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelMute();
            }
        });

        // Without group info, the selection listener, the search and the first load are never set
        // up, so the list stays empty.
        if (groupInfo == null) {
            return;
        }
        binding.contactListView.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean isSelected) {
                // The title bar shows selected while any member is still checked.
                boolean anySelected = isSelected;
                // The changed contact is skipped here and its new state is taken from isSelected.
                // The result therefore holds whether or not the item's own flag was already
                // updated when the callback fires.
                for (ContactItemBean item : binding.contactListView.getGroupData()) {
                    if (item != contact && item.isSelected()) {
                        anySelected = true;
                    }
                }
                // Turns the confirm text on while at least one row is checked and off when the
                // last one is cleared.
                binding.titleBar.notifySureTest(App.getAppContext(), anySelected);
            }
        });
        //按备注或昵称搜索群员
        Disposable searchDisposable = RxTextView.textChanges(binding.searchEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    // Turns each debounced text change (only after 500 ms of no typing) into a
                    // String before it moves to the scheduler pair from RxSchedulers.
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String text) throws Exception {
                        // Filters the full loaded list, not what is currently on screen, so
                        // narrowing and then widening a query brings rows back.
                        List<ContactItemBean> list = new ArrayList<>();
                        // Before loadMuteList has finished, contactList is null, so any search
                        // gives an empty result and shows the empty view.
                        if (contactList != null && contactList.size() > 0) {
                            for (ContactItemBean itemBean : contactList) {
                                // A non-empty remark takes priority and the nickname is then not
                                // checked at all; the nickname is used only when the remark is
                                // empty.
                                if (!TextUtils.isEmpty(itemBean.getRemark())) {
                                    // Matching works both ways: remark "Alice" matches the query
                                    // "Ali" because the remark contains the query, and it matches
                                    // "Alice W" because the query contains the remark.
                                    if (itemBean.getRemark().contains(text) || text.contains(itemBean.getRemark())) {
                                        list.add(itemBean);
                                    }
                                } else if (!TextUtils.isEmpty(itemBean.getNickname())) {
                                    if (itemBean.getNickname().contains(text) || text.contains(itemBean.getNickname())) {
                                        list.add(itemBean);
                                    }
                                }
                            }
                        }
                        if (list.size() > 0) {
                            //有数据
                            binding.emptyView.setVisibility(View.GONE);
                            binding.contactListView.setDataSource(list);
                        } else {
                            binding.emptyView.setVisibility(View.VISIBLE);
                            // The filtered list, even when empty, replaces the list view's data,
                            // so cancelMute later sees only the rows left by the search.
                            binding.contactListView.setDataSource(list);
                        }
                    }
                });

        // Registered with the base activity so the text subscription can be disposed with the
        // screen.
        addDisposable(searchDisposable);

        loadMuteList();
    }

    /**
     * Full, unfiltered mute list from the last load; the search reads it and loadMuteList replaces
     * it.
     */
    private List<ContactItemBean> contactList;

    /**
     * The manager's callback may arrive off the main thread, so building rows and touching views
     * are posted with runOnUiThread.
     */
    private void loadMuteList() {
        GroupShutUpManager.getInstance().getShuttedUins(groupInfo.getId()
                , new GroupShutUpManager.ShutUpListener() {
                    @Override
                    public void onShuttedUins(List<ImShutted.ShuttedUinListBean> uins) {
                        // An empty or null reply is only logged; the run below still goes on and
                        // shows the empty view.
                        if (uins == null || uins.size() == 0) {
                            TUIKitLog.i(className, "loadGroupMuteList success but no data");
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                List<ContactItemBean> list = new ArrayList<>();
                                // A null reply is swapped for an empty list, so the loop simply
                                // does not run.
                                for (ImShutted.ShuttedUinListBean item : uins == null
                                        ? new ArrayList<ImShutted.ShuttedUinListBean>() : uins) {
                                    ContactItemBean contactItemBean = new ContactItemBean();
                                    if (groupInfo.getMemberDetails() != null && groupInfo.getMemberDetails().size() > 0) {
                                        for (GroupMemberInfo info : groupInfo.getMemberDetails()) {
                                            // Matches the muted account against the cached member
                                            // details to fill in name, avatar, role and other
                                            // display fields. If no member matches, the row keeps
                                            // only its mute time and has no id.
                                            if (TextUtils.equals(info.getAccount(), item.getMember_Account())) {
                                                contactItemBean.setNickname(info.getNickName());
                                                contactItemBean.setMuteUntil(info.getMenuUtil());
                                                contactItemBean.setFriend(info.isFriend());
                                                contactItemBean.setNameCard(info.getNameCard());
                                                contactItemBean.setId(info.getAccount());
                                                contactItemBean.setAvatarurl(info.getIconUrl());
                                                contactItemBean.setTop(info.isTopChat());
                                                contactItemBean.setRole(info.getMemberType());
                                                contactItemBean.setGroup(false);
                                                break;
                                            }
                                        }
                                    }
                                    // Set after the member copy on purpose, so the server's
                                    // shutted-until value overrides the muteUntil copied from the
                                    // member details.
                                    contactItemBean.setMuteUntil(item.getShuttedUntil());
                                    list.add(contactItemBean);
                                }
                                if (list.size() > 0) {
                                    //有数据
                                    binding.emptyView.setVisibility(View.GONE);
                                    contactList = list;
                                    binding.contactListView.setDataSource(list);
                                } else {
                                    binding.emptyView.setVisibility(View.VISIBLE);
                                    contactList = list;
                                    // contactList still gets the empty list, so later searches
                                    // find nothing rather than old rows.
                                    binding.contactListView.setDataSource(new ArrayList<ContactItemBean>());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 取消禁言
     */
    private void cancelMute() {
        List<ContactItemBean> list = new ArrayList<>();
        // Reads the list view's current data, which may be a search result, so only checked rows
        // that are still visible are unmuted.
        for (ContactItemBean bean : binding.contactListView.getGroupData()) {
            if (bean.isSelected()) list.add(bean);
        }
        // Nothing checked: a toast asks the user to choose members, and no request is sent.
        if (list.size() == 0) {
            showToast2("请选择禁言群员");
            return;
        }
        GroupShutUpManager.getInstance().forbidSendMsg(groupInfo.getId()
                , list, new IResultReturnListener() {
                    @Override
                    public void onReturn(Object data) {
                        // The reply is cast to ImShutted, and only an action status of exactly
                        // "OK" counts as success.
                        if (TextUtils.equals(((ImShutted) data).getActionStatus(), "OK")) {
                            showToast2("取消禁言成功");
                            // Reloading rebuilds contactList from the server, so the unmuted
                            // members leave the list and any search filter is cleared.
                            loadMuteList();
                        } else {
                            showToast2("取消禁言失败");
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_mute_list;
    }
}
