/*
 * Shows the user's IM blacklist in a selectable contact list and lets them remove the checked
 * entries. initData wires the title bar, the list view's selection, size-report and click
 * listeners, and a debounced search box. onResume and a successful removal both call loadBlackList
 * to refill the list. Each size report stores the view's current data in contactData, which the
 * search filter reads to build its results, while the title bar's right button runs
 * removeSelectedFromBlackList to send the checked IDs to the V2TIM friendship manager.
 */
package com.belretro.pjl.im.contact;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ContactBlacklistActivityBinding;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlackListActivity extends BaseActivity<ContactBlacklistActivityBinding> {

    private ContactListView contactList;
    /**
     * Snapshot of the list the view last reported, and the only source the search filter reads, so
     * narrowing and then widening a query brings entries back. It starts empty, so a query before
     * the first report matches nothing.
     */
    private List<ContactItemBean> contactData = new ArrayList<>();
    private TitleBarLayout titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.contact_blacklist_activity;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        titleBar = findViewById(R.id.black_list_titlebar);
        titleBar.setTitle(getResources().getString(R.string.blacklist), ITitleBarLayout.POSITION.LEFT);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightGroup().setVisibility(View.VISIBLE);
        // The right button is visible but starts in its unselected state. Each selection change
        // then shows it selected while any entry is still checked.
        titleBar.notifySureTest(this, false);
        TextView emptyView = findViewById(R.id.empty);
        contactList = findViewById(R.id.black_list);
        contactList.setOnSelectChangeListener(new ContactListView.OnSelectChangedListener() {
            @Override
            public void onSelectChanged(ContactItemBean contact, boolean selected) {
                // Starts from the changed item's new state as given in the argument and scans only
                // the other items, so the result is right whether or not that item's own flag is
                // already updated; e.g. unchecking the last checked row gives false.
                boolean anySelected = selected;
                for (ContactItemBean item : contactList.getGroupData()) {
                    if (item != contact && item.isSelected()) {
                        anySelected = true;
                    }
                }
                titleBar.notifySureTest(App.getAppContext(), anySelected);
            }
        });
        contactList.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
            }
        });
        contactList.setOnReturnListListener(new ContactListView.OnReturnListListener() {
            @Override
            public void onReturnListListener(int size) {
                if (size == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                // A freshly reported list has nothing counted as selected yet, so the right button
                // returns to its unselected state, and contactData takes the view's current data
                // for later searches.
                titleBar.notifySureTest(App.getAppContext(), false);
                contactData = contactList.getGroupData();
            }
        });
        titleBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSelectedFromBlackList();
            }
        });

        binding.searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.editSearch.setVisibility(View.VISIBLE);
                binding.editSearch.requestFocus();
                binding.searchLayout.setVisibility(View.GONE);
                CommonUtils.showKeyboard(binding.editSearch);
            }
        });
        // Emits the text only after 500 ms without further change, so typing "abc" quickly runs
        // the filter once with "abc" instead of three times.
        addDisposable(RxTextView.textChanges(binding.editSearch).debounce(500, TimeUnit.MILLISECONDS).map(new Function<CharSequence, String>() {
            @Override
            public String apply(CharSequence charSequence) throws Exception {
                return charSequence.toString();
            }
        }).compose(RxSchedulers.composeSchedulers()).
                subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        List<ContactItemBean> searchContact = new ArrayList<>();
                        if (null != contactData && contactData.size() > 0) {
                            for (ContactItemBean contact : contactData) {
                                // A remark, when present, is the only field matched; the nickname
                                // is tried only when the remark is empty. Either string containing
                                // the other counts as a match, so remark "Alice" matches both
                                // "Ali" and "Alice Wong". An empty query is contained in any
                                // string, so it matches every contact with a remark or nickname.
                                if (!TextUtils.isEmpty(contact.getRemark())) {
                                    if (contact.getRemark().contains(s) || s.contains(contact.getRemark())) {
                                        searchContact.add(contact);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(contact.getNickname()) &&
                                            (contact.getNickname().contains(s) || s.contains(contact.getNickname()))) {
                                        searchContact.add(contact);
                                    }
                                }
                            }
                        }
                        // Also shows when contactData is still empty, since no contact can match
                        // then.
                        if (searchContact.size() <= 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                        }
                        // Only the view's data changes here; contactData keeps the full snapshot
                        // for the next query.
                        contactList.setDataSource(searchContact);
                    }
                }));
    }

    //从黑名单中移除
    private void removeSelectedFromBlackList() {
        // Joins checked IDs with a trailing comma, e.g. "u1,u2,"; an empty builder means nothing
        // was checked, which gets a toast and no SDK call.
        StringBuilder ids = new StringBuilder();
        for (ContactItemBean checkBean : contactList.getGroupData()) {
            if (checkBean.isSelected()) {
                ids.append(checkBean.getId() + ",");
            }
        }
        if (TextUtils.isEmpty(ids.toString())) {
            showToast2("请选择移除项");
            return;
        }
        // String.split drops the trailing empty piece, so "u1,u2," yields ["u1", "u2"].
        String[] id = ids.toString().split(",");
        List<String> blackListToRemove = new ArrayList<>();
        for (String userId : id) {
            blackListToRemove.add(userId);
        }
        V2TIMManager.getFriendshipManager().deleteFromBlackList(blackListToRemove, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                TUIKitLog.i(className, "deleteBlackList success");
                // Reloads so the list reflects the removal; on error nothing reloads and the
                // checked rows stay as they were.
                loadBlackList();
            }

            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e(className, "deleteBlackList err code = " + code + ", desc = " + desc);
                ToastUtil.toastShortMessage("删除失败");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refilled each time this screen comes back to the
        // front.
        loadBlackList();
    }

    public void loadBlackList() {
        contactList.loadDataSource(2);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
