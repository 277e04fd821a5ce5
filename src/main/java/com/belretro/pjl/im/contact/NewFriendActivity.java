/*
 * Shows friend applications in a RecyclerView backed by NewFriendListAdapter.
 * loadFriendApplications fetches them from the V2TIM friendship manager and runs on every resume
 * and after any result from a started activity. Tapping a row opens FriendProfileActivity with the
 * V2TIMFriendApplication under "content", and the title bar's right text opens AddMoreActivity
 * with isGroup false.
 */
package com.belretro.pjl.im.contact;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.ImTopLayout;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ContactNewFriendActivityBinding;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.im.menu.AddMoreActivity;

import java.util.ArrayList;

public class NewFriendActivity extends BaseActivity<ContactNewFriendActivityBinding> {
    private static final String TAG = "NewFriendActivity";
    private NewFriendListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.contact_new_friend_activity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadFriendApplications();
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list and an empty view, so the no-applications message
        // shows until the first fetch returns.
        adapter = new NewFriendListAdapter(new ArrayList<V2TIMFriendApplication>());
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView(getResources().getString(R.string.no_friend_apply)));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data holds V2TIMFriendApplication objects, so the cast holds for
                // any row; the profile screen's result comes back through onActivityResult.
                V2TIMFriendApplication application = (V2TIMFriendApplication) adapter.getData().get(position);
                Intent intent = new Intent(App.getAppContext(), FriendProfileActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("content", application);
                startActivityForResult(intent, 2222);
            }
        });
        binding.titleBar.setRightNameClickListener(new ImTopLayout.RightNameClickListener() {
            @Override
            public void onRightNameClickListener() {
                Intent intent = new Intent(App.getAppContext(), AddMoreActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("isGroup", false);
                startActivity(intent);
            }
        });
    }

    private void loadFriendApplications() {
        V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
            @Override
            public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                // Both callbacks hide the loading indicator, so it is cleared whether the fetch
                // succeeds or fails.
                hideLoading();
                ImLog.info(TAG, "getFriendApplicationList success " + v2TIMFriendApplicationResult.getUnreadCount());
                // Only a non-null empty list takes this branch, and it clears the
                // adapter's existing rows.
                if (v2TIMFriendApplicationResult.getFriendApplicationList() != null
                        && v2TIMFriendApplicationResult.getFriendApplicationList().size() == 0) {
                    adapter.setEmptyView(createEmptyView(getResources().getString(R.string.no_friend_apply)));
                    adapter.setNewData(v2TIMFriendApplicationResult.getFriendApplicationList());
                    return;
                }
                // Any other result, including a null list, resets the adapter's shown flags and
                // replaces its data with the new list.
                adapter.setOldShown(false);
                adapter.setRecentShown(false);
                adapter.setNewData(v2TIMFriendApplicationResult.getFriendApplicationList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int i, String s) {
                hideLoading();
                // On error the previous rows stay on screen.
                ImLog.error(TAG, "getPendencyList err code = " + i + ", desc = " + s);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request code or result was. Android calls this before onResume,
        // which also loads, so coming back from the profile screen fetches the list twice.
        loadFriendApplications();
    }
}
