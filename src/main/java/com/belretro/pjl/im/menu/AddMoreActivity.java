/*
 * Sends either a friend request or a group join request, depending on the isGroup intent extra. In
 * friend mode, add first looks the typed text up on the app's own server through searchUser3. No
 * match shows a toast, one match goes straight to addFriend2, and several matches open a
 * single-choice picker whose confirm button calls addFriend2 with the chosen user's u_name. In
 * group mode, addGroup passes the typed ID directly to the IM SDK's joinGroup. A successful
 * request closes the screen, and finish also hides the soft keyboard.
 */
package com.belretro.pjl.im.menu;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendAddApplication;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.UserCheckAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ContactAddActivityBinding;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.List;

public class AddMoreActivity extends BaseActivity<ContactAddActivityBinding> {

    private static final String TAG = "AddMoreActivity";
    private boolean isGroup;
    private String targetUid;

    @Override
    protected void initData() {
        // The extras set the mode: isGroup chooses group joining over friend adding, and uid, when
        // present, prefills the ID field below.
        if (getIntent() != null) {
            isGroup = getIntent().getExtras().getBoolean("isGroup");
            targetUid = getIntent().getExtras().getString("uid");
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        if (!TextUtils.isEmpty(targetUid)) {
            binding.userIdEdit.setText(targetUid);
        }
        binding.titleBar.setTitle(isGroup ? getResources().getString(R.string.add_group) :
                getResources().getString(R.string.add_friend), ITitleBarLayout.POSITION.MIDDLE);

        // The label and hint follow the same mode as the title, so one input field serves both
        // group IDs and account names.
        binding.nameView.setText(isGroup ? "群组ID" : "对方账号");
        binding.userIdEdit.setHint(!isGroup ? getResources().getString(R.string.hint_add_user_id) : "群组ID");
        binding.titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleBar.getRightGroup().setVisibility(View.GONE);
    }

    /**
     * Entry point for the add action: group mode sends the join request at once, while friend mode
     * runs the server search before any IM call.
     */
    public void add(View v) {
        if (isGroup) {
            addGroup(v);
        } else {
            searchUser3();
        }
    }

    /**
     * 添加好友
     *
     * @param id 对方的 UserId
     */
    public void addFriend2(String id) {
        // Stops before any SDK call when the id is empty and shows a toast instead.
        if (TextUtils.isEmpty(id)) {
            showToast2("账号ID为空");
            return;
        }
        // The request carries the text from the wording field and a fixed source label, android.
        final V2TIMFriendAddApplication application = new V2TIMFriendAddApplication(id);
        application.setAddWording(binding.addWording.getText().toString());
        application.setAddSource("android");
        V2TIMManager.getFriendshipManager().addFriend(application, new V2TIMValueCallback<V2TIMFriendOperationResult>() {
            @Override
            public void onSuccess(V2TIMFriendOperationResult result) {
                ImLog.info(TAG, "addFriend success");
                // A successful callback still carries a per-request result code. Each listed code
                // gets its own toast, 0 shows success, and any other code shows the raw code and
                // info as a long toast.
                switch (result.getResultCode()) {
                    case 30516:
                        ToastUtil.toastShortMessage("对方已禁止加好友");
                        break;
                    case 30014:
                        ToastUtil.toastShortMessage("对方的好友数已达系统上限");
                        break;
                    case 30525:
                        ToastUtil.toastShortMessage("您已被被对方设置为黑名单");
                        break;
                    case 30515:
                        ToastUtil.toastShortMessage("被加好友在自己的黑名单中");
                        break;
                    case 30539:
                        ToastUtil.toastShortMessage("等待好友审核同意");
                        break;
                    case 30010:
                        ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        break;
                    case 30001:
                        // Code 30001 is split by its result info text: the exist marker gets its
                        // own message, and anything else falls back to the same message as 30010.
                        if (TextUtils.equals(result.getResultInfo(), "Err_SNS_FriendAdd_Friend_Exist")) {
                            ToastUtil.toastShortMessage("对方已是您的好友");
                        } else {
                            ToastUtil.toastShortMessage("您的好友数已达系统上限");
                        }

                        break;
                    case 0:
                        ToastUtil.toastShortMessage("成功");
                        break;
                    default:
                        ToastUtil.toastLongMessage(result.getResultCode() + " " + result.getResultInfo());
                        break;
                }
                // This runs whatever the result code was, so even a refused request notifies a
                // registered callback with an empty string and closes the screen.
                if (resultCallback != null) {
                    resultCallback.onResult("");
                }
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ImLog.error(TAG, "addFriend err code = " + code + ", desc = " + desc);
                // Unlike onSuccess, errors leave the screen open. 30003 has its own message, and
                // every other code gets a generic one.
                if (code == 30003) {
                    ToastUtil.toastShortMessage("请求的用户帐号不存在");
                } else {
                    ToastUtil.toastShortMessage("添加好友失败");
                }
            }
        });
    }


    /**
     * Sends the typed group ID with the wording field as the join message. An empty ID returns
     * silently with no toast, unlike the friend path.
     */
    public void addGroup(View view) {
        String groupId = binding.userIdEdit.getText().toString();
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        V2TIMManager.getInstance().joinGroup(groupId, binding.addWording.getText().toString(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                ImLog.info(TAG, "addGroup success");
                ToastUtil.toastShortMessage("加群请求已发送");
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                ImLog.error(TAG, "addGroup err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("加群请求发送失败");
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Uses the ID field's window token after super.finish, so the keyboard opened for that
        // field is dismissed when the screen closes.
        SoftKeyBoardUtil.hideKeyBoard(binding.userIdEdit.getWindowToken());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.contact_add_activity;
    }

    /**
     * Shows a loading indicator, then runs the search on the schedulers from RxSchedulers; the
     * number of matches decides between a direct request and the picker.
     */
    private void searchUser3() {
        String text = binding.userIdEdit.getText().toString();
        if (TextUtils.isEmpty(text)) {
            showToast2(getResources().getString(R.string.hint_add_user_id));
            return;
        }
        showLoading();
        RemoteServer.get().searchUser(text).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<UserData>>>(this) {
            @Override
            public void onSuccess(Bean<List<UserData>> response) {
                showSearchResult(response);
            }

            private void showSearchResult(Bean<List<UserData>> data) {
                // A null response, a null list and an empty list are all handled the same way: a
                // toast and no request.
                if (data == null || data.getData() == null || data.getData().size() <= 0) {
                    showToast2("请填写正确的会员名或手机号");
                    return;
                }
                // With exactly one match, the request goes out without confirmation; a null entry
                // in that single slot ends the flow silently.
                if (data.getData().size() == 1) {//找到了一个用户
                    if (data.getData().get(0) != null)
                        addFriend2(data.getData().get(0).getU_name());
                    return;
                }
                showUserPicker(data.getData());
            }

        });
    }

    /**
     * Shows a dialog listing every match with a check state; confirm sends a request for the
     * checked user, and cancel only closes the dialog.
     */
    private void showUserPicker(List<UserData> userList) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_select_user, null);
        builder.setView(v);
        TextView sure = v.findViewById(R.id.sure);
        TextView cancel = v.findViewById(R.id.cancel);
        AlertDialog dialog = builder.show();
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.user_list);
        UserCheckAdapter adapter = new UserCheckAdapter(userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // A one-element array holds the choice because the anonymous listeners below can capture
        // only effectively final locals but still need to update it.
        final UserData[] selectUser = new UserData[1];
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Checks only the tapped row and clears the rest, so at most one user is selected.
                // For example, tapping position 2 of 4 sets check on row 2 and false on rows 0, 1
                // and 3, then redraws the list.
                List<UserData> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    UserData u = data.get(i);
                    if (i == position) {
                        selectUser[0] = u;
                        u.setCheck(true);
                    } else {
                        u.setCheck(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pressing confirm before tapping any row keeps the dialog open and shows a toast.
                if (selectUser[0] == null) {
                    showToast2("请选择好友账号");
                    return;
                }
                // The dialog is dismissed before the request is sent, because a successful request
                // finishes the activity.
                dialog.dismiss();
                addFriend2(selectUser[0].getU_name());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Being static, it is shared by all instances and outlives any one activity; addFriend2 calls
     * it only when it is non-null.
     */
    private static AddMoreActivity.ResultCallback resultCallback;

    public interface ResultCallback {
        void onResult(Object object);
    }
}
