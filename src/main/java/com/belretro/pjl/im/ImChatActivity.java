package com.belretro.pjl.im;

import android.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImChatBinding;
import com.belretro.pjl.im.contact.ContactFragment;
import com.belretro.pjl.im.conversation.ConversationListFragment;
import com.belretro.pjl.im.profile.ProfileFragment;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.ImManager;

/**
 * The IM screen with three tabs. It watches the total unread count while started.
 */
public class ImChatActivity extends BaseActivity<ActivityImChatBinding> implements ConversationManagerKit.MessageUnreadWatcher {

    private View selectedTab;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // If not logged in, it logs in first. The screen is built whether or not the login
        // succeeds.
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
            ImManager.getInstance().login(new ImManager.LoginCallback() {
                @Override
                public void onLoginResult(boolean success) {
                    showConversationList();
                }
            });
        } else {
            showConversationList();
        }
    }

    /**
     * Puts the conversation list into the container and makes the conversation tab the selected
     * one.
     */
    private void showConversationList() {
        getFragmentManager().beginTransaction().replace(R.id.empty_view, new ConversationListFragment()).commitAllowingStateLoss();
        GroupChatManagerKit.getInstance();
        if (selectedTab == null) {
            // On the first call this only records the tab. The conversation list was just added
            // above and the tab styling comes from the layout.
            selectedTab = findViewById(R.id.conversation_btn_group);
        } else {
            // clear the selection so tabClick does not skip the same tab
            View tempView = selectedTab;
            selectedTab = null;
            tabClick(tempView);
            selectedTab = tempView;
        }
        // Shown only when an IM user and a session user both exist.
        refreshRequestBadge();
        GroupShutUpManager.getInstance().refreshImSign();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_chat;
    }

    /**
     * A click on the tab that is already selected does nothing. Other tabs reset all styles, then
     * highlight only the chosen one.
     */
    public void tabClick(View v) {
        if (selectedTab != null && selectedTab.getId() == v.getId()) {
            return;
        }
        selectedTab = v;
        resetTabStyles();
        Fragment fragment = null;
        switch (v.getId()) {
            case R.id.conversation_btn_group:
                fragment = new ConversationListFragment();
                binding.conversation.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                binding.conversation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.conversation_selected), null, null);
                break;
            case R.id.contact_btn_group:
                fragment = new ContactFragment();
                binding.contact.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                binding.contact.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.contact_selected), null, null);
                break;
            case R.id.myself_btn_group:
                fragment = new ProfileFragment();
                binding.mine.setTextColor(getResources().getColor(R.color.tab_text_selected_color));
                binding.mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.myself_selected), null, null);
                break;
            // An unknown id leaves fragment null. All tabs are then shown unselected and only the
            // debug line runs.
            default:
                break;
        }

        // A fragment created just above is never added yet, so the else branch runs only when
        // fragment is null.
        if (fragment != null && !fragment.isAdded()) {
            getFragmentManager().beginTransaction().replace(R.id.empty_view, fragment).commitAllowingStateLoss();
            // Runs the replace immediately so the new fragment exists when this method returns.
            getFragmentManager().executePendingTransactions();
        } else {
            ImLog.debug(className, "fragment added!");
        }
        binding.btnContain.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_fa));
    }

    private void resetTabStyles() {
        binding.conversation.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        binding.conversation.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.conversation_normal), null, null);
        binding.contact.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        binding.contact.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.contact_normal), null, null);
        binding.mine.setTextColor(getResources().getColor(R.color.tab_text_normal_color));
        binding.mine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.myself_normal), null, null);
    }

    @Override
    public void updateUnread(int count) {
        // The badge is hidden for zero or a negative count.
        if (count > 0) {
            binding.msgTotalUnread.setVisibility(View.VISIBLE);
        } else {
            binding.msgTotalUnread.setVisibility(View.GONE);
        }
        String strCount = count + "";
        // Counts above 100 are shown as "99+". Counts up to 100 are shown as the number.
        if (count > 100) {
            strCount = "99+";
        }
        binding.msgTotalUnread.setText(strCount);
        me.leolin.shortcutbadger.ShortcutBadger.applyCount(App.getAppContext(), count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back does anything. It finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        // Returns true for every key, so no key reaches the default handling.
        return true;
    }

    private void refreshRequestBadge() {
        if (!TextUtils.isEmpty(V2TIMManager.getInstance().getLoginUser()) && UserRepository.getInstance().getUser() != null) {
            // The badge is hidden first and shown again only if the request finds pending
            // applications. An error leaves it hidden.
            binding.contactTotalUnread.setVisibility(View.GONE);
            V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
                @Override
                public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
                    handleFriendApplications(v2TIMFriendApplicationResult);
                }

                @Override
                public void onError(int code, String desc) {
                    binding.contactTotalUnread.setVisibility(View.GONE);
                }

                public void handleFriendApplications(V2TIMFriendApplicationResult result) {
                    int currentApplyCount = 0;
                    // A null list counts as zero applications.
                    if (result.getFriendApplicationList() != null) {
                        currentApplyCount = result.getFriendApplicationList().size();
                    }
                    if (currentApplyCount > 0) {
                        binding.contactTotalUnread.setVisibility(View.VISIBLE);
                    } else {
                        binding.contactTotalUnread.setVisibility(View.GONE);
                    }
                    String strCount = currentApplyCount + "";
                    if (currentApplyCount > 100) {
                        strCount = "99+";
                    }
                    binding.contactTotalUnread.setText(strCount);
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onStart() {
        ImLog.info(className, "onStart");
        // Added here and removed in onStop, so unread updates reach this screen only while it is
        // started.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        ImLog.info(className, "onResume");
        // Friend applications may change while the screen is in the background, so the badge is
        // fetched again on every resume.
        refreshRequestBadge();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ImLog.info(className, "onPause");
        super.onPause();
    }

    @Override
    protected void onStop() {
        ImLog.info(className, "onStop");
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ImLog.info(className, "onDestroy");
        // Dropping the view reference lets the old view hierarchy go once the activity is
        // destroyed.
        selectedTab = null;
        super.onDestroy();
    }
}
