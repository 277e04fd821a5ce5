/*
 * Shows the current account's IM blacklist and lets the user remove any row; it can also be opened
 * for one target user and then offers to add or remove that user at once. initData reads the
 * target from the intent, sets up the adapter and the per-row removal dialog, then loads the list
 * and shows the toggle dialog. Every add or remove is an asynchronous call to the Tencent IM
 * friendship manager. On success the toggle path flips inBlackList and reloads the whole list,
 * while the per-row path removes only that row from the adapter's data.
 */
package com.belretro.pjl.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.IMMsgAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImBlackListBinding;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单
 */
public class ImBlackListActivity extends BaseActivity<ActivityImBlackListBinding> {

    private IMMsgAdapter adapter;
    /**
     * Starts as the adapter's empty backing list; loadBlackList replaces the adapter's data with
     * setNewData, so row lookups use the adapter's getData rather than this field.
     */
    private List<V2TIMFriendInfo> blackList = new ArrayList<>();

    private boolean inBlackList;// 是否在黑名单内
    private String userId, userName;// 用户ID，用户名

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_black_list;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing extra counts as true, so the toggle dialog offers removal unless the
            // caller passes false explicitly.
            inBlackList = getIntent().getBooleanExtra("const.bool", true);
            userId = getIntent().getStringExtra("const.string");
            userName = getIntent().getStringExtra("const.string1");
        }
        adapter = new IMMsgAdapter(blackList);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter quickAdapter, View view, final int position) {
                // The clicked item is captured as final so the dialog and the async callback still
                // act on this user even if the list changes meanwhile.
                final V2TIMFriendInfo friendInfo = (V2TIMFriendInfo)quickAdapter.getItem(position);
                // 有头像时显示昵称，否则显示用户ID
                String userName = friendInfo.getUserID();
                // The local userName shadows the field, so the intent's name used by
                // showToggleDialog is left untouched; a null profile or an empty nickname keeps
                // the user ID.
                if (friendInfo.getUserProfile() != null) {
                    if (!TextUtils.isEmpty(friendInfo.getUserProfile().getFaceUrl())
                            && !TextUtils.isEmpty(friendInfo.getUserProfile().getNickName())) {
                        userName = friendInfo.getUserProfile().getNickName();
                    }
                }
                new CusDialog().buildCommon(ImBlackListActivity.this)
                        .setContent("确定将“" + userName + "”取消黑名单？")
                        .setCancel("取消", new CusDialog.OnCancelCallback() {
                            @Override
                            public void onCall() {

                            }
                        })
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                List<String> dataList = new ArrayList<>();
                                dataList.add(friendInfo.getUserID());
                                V2TIMManager.getFriendshipManager().deleteFromBlackList(dataList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Toast.makeText(App.getAppContext(), "取消黑名单失败 " + desc, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                                        Toast.makeText(App.getAppContext(), "取消成功", Toast.LENGTH_SHORT).show();
                                        // The row is looked up again by user ID instead of reusing
                                        // position, because the list may have been reloaded while
                                        // the dialog or request was pending; if the user is gone,
                                        // nothing is removed.
                                        int index = indexOfUser(quickAdapter.getData(), friendInfo.getUserID());
                                        if (index >= 0) {
                                            quickAdapter.remove(index);
                                        }
                                    }
                                });
                            }
                        })
                        .show();
            }
        });

        loadBlackList();
        showToggleDialog();
    }

    /**
     * Linear scan that returns the first index whose user ID equals id (TextUtils.equals treats
     * two nulls as equal), or -1 when data is empty or holds no match; each element must be a
     * V2TIMFriendInfo or the cast throws.
     */
    private int indexOfUser(List<?> data, String id) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(((V2TIMFriendInfo) data.get(i)).getUserID(), id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fetches the full blacklist and replaces the adapter's rows with it; on error the current
     * rows stay and only a toast is shown.
     */
    private void loadBlackList() {
        V2TIMManager.getFriendshipManager().getBlackList(new V2TIMValueCallback<List<V2TIMFriendInfo>>(){
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(App.getAppContext(), "获取黑名单失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(final List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // The empty view is attached only here, so it does not appear before the first
                // successful fetch or after a failed one.
                adapter.setEmptyView(getEmptyView("黑名单列表为空"));
                adapter.setNewData(v2TIMFriendInfos);
            }
        });
    }

    /**
     * Offers a one-off add or remove for the user passed in the intent, and returns without a
     * dialog when no user ID was given. Both the prompt and the action follow inBlackList; a null
     * userName from the intent appears as "null" in the prompt text.
     */
    private void showToggleDialog() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        String content = inBlackList ? ("确定将“" + userName + "”取消黑名单？") : "确定将“" + userName + "”加入黑名单？";
        new CusDialog().buildCommon(this)
                .setContent(content)
                .setCancel("取消", new CusDialog.OnCancelCallback() {
                    @Override
                    public void onCall() {

                    }
                })
                .setOK("确定", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        if (inBlackList) {
                            removeFromBlackList();
                        } else {
                            addToBlackList2();
                        }
                    }
                })
                .show();
    }

    /**
     * Adds userId to the blacklist; on success it sets inBlackList to true and reloads the list so
     * the new row appears.
     */
    private void addToBlackList2() {
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(App.getAppContext(), "加入失败，用户数据为空", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> userList = new ArrayList<>();
        userList.add(userId);
        V2TIMManager.getFriendshipManager().addToBlackList(userList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                // Error code 30003 gets its own message; every other code shows the SDK's
                // description after a generic failure text.
                if (code == 30003) {
                    Toast.makeText(App.getAppContext(), "请求的用户帐号不存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getAppContext(), "加入黑名单失败 " + desc, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                Toast.makeText(App.getAppContext(), "加入黑名单成功", Toast.LENGTH_SHORT).show();
                inBlackList = true;
                loadBlackList();
            }
        });
    }

    /**
     * Unlike addToBlackList2 this does not recheck userId; it is only called from
     * showToggleDialog, which has already returned early for an empty ID.
     */
    private void removeFromBlackList() {
        List<String> dataList = new ArrayList<>();
        dataList.add(userId);
        V2TIMManager.getFriendshipManager().deleteFromBlackList(dataList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onError(int code, String desc) {
                Toast.makeText(App.getAppContext(), "取消黑名单失败 " + desc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                Toast.makeText(App.getAppContext(), "取消成功", Toast.LENGTH_SHORT).show();
                inBlackList = false;
                loadBlackList();
            }
        });
    }
}
