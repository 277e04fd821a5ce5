/* Stand-in for the app's TUIKit ContactListView (com.tencent.qcloud.tim.uikit, the app's modified copy of the kit, not served): friends, blacklist or groups from the IM SDK in a list; with a selection listener the rows get check boxes; OnReturnListListener (the app's addition) reports each load's size. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.TUIKitLog;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends LinearLayout {
    public static final int FRIEND_LIST = 1;
    public static final int BLACK_LIST = 2;
    public static final int GROUP_LIST = 3;
    /** Friends under three fixed rows: new friends, groups, blacklist. */
    public static final int CONTACT_LIST = 4;

    private final List<ContactItemBean> data = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private OnItemClickListener onItemClickListener;
    private OnSelectChangedListener onSelectChangedListener;
    private OnReturnListListener onReturnListListener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadDataSource(final int dataSource) {
        if (dataSource == GROUP_LIST) {
            V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
                @Override
                public void onError(int code, String desc) {
                    TUIKitLog.e("ContactListView", "getJoinedGroupList err code = " + code + ", desc = " + desc);
                }

                @Override
                public void onSuccess(List<V2TIMGroupInfo> groups) {
                    List<ContactItemBean> list = new ArrayList<>();
                    for (V2TIMGroupInfo group : groups) {
                        ContactItemBean bean = new ContactItemBean(group.getGroupID());
                        bean.setRemark(group.getGroupName());
                        bean.setAvatarurl(group.getFaceUrl());
                        bean.setGroup(true);
                        list.add(bean);
                    }
                    loaded(list);
                }
            });
            return;
        }
        V2TIMValueCallback<List<V2TIMFriendInfo>> callback = new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onError(int code, String desc) {
                TUIKitLog.e("ContactListView", "load contacts err code = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess(List<V2TIMFriendInfo> friends) {
                List<ContactItemBean> list = new ArrayList<>();
                if (dataSource == CONTACT_LIST) {
                    list.add(fixed("新的联系人"));
                    list.add(fixed("群聊"));
                    list.add(fixed("黑名单"));
                }
                // In this stub, friends stay in the order the SDK returns them, while TUIKit sorts
                // them by name initial and adds an index bar.
                for (V2TIMFriendInfo friend : friends) {
                    ContactItemBean bean = new ContactItemBean(friend.getUserID());
                    bean.setRemark(friend.getFriendRemark());
                    bean.setNickname(friend.getUserProfile().getNickName());
                    bean.setAvatarurl(friend.getUserProfile().getFaceUrl());
                    bean.setFriend(dataSource != BLACK_LIST);
                    list.add(bean);
                }
                loaded(list);
            }
        };
        if (dataSource == BLACK_LIST) {
            V2TIMManager.getFriendshipManager().getBlackList(callback);
        } else {
            V2TIMManager.getFriendshipManager().getFriendList(callback);
        }
    }

    public void setDataSource(List<ContactItemBean> list) {
        data.clear();
        data.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public List<ContactItemBean> getGroupData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnSelectChangeListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
        adapter.notifyDataSetChanged();
    }

    public void setOnReturnListListener(OnReturnListListener onReturnListListener) {
        this.onReturnListListener = onReturnListListener;
    }

    private void loaded(List<ContactItemBean> list) {
        setDataSource(list);
        if (onReturnListListener != null) {
            onReturnListListener.onReturnListListener(list.size());
        }
    }

    private static ContactItemBean fixed(String name) {
        ContactItemBean bean = new ContactItemBean();
        bean.setRemark(name);
        return bean;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(ContactItemBean contact, boolean selected);
    }

    public interface OnReturnListListener {
        void onReturnListListener(int size);
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_adapter_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final ContactItemBean bean = data.get(position);
            View row = holder.itemView;
            final CheckBox check = row.findViewById(R.id.contact_check_box);
            ImageView avatar = row.findViewById(R.id.contact_avatar);
            TextView name = row.findViewById(R.id.contact_name);
            name.setText(bean.getShowName());
            if (TextUtils.isEmpty(bean.getAvatarurl())) {
                avatar.setImageResource(R.drawable.ic_personal_member);
            } else {
                Glide.with(avatar.getContext()).load(bean.getAvatarurl()).into(avatar);
            }
            check.setVisibility(onSelectChangedListener == null ? GONE : VISIBLE);
            check.setChecked(bean.isSelected());
            row.setOnClickListener(v -> {
                int index = holder.getAdapterPosition();
                if (onSelectChangedListener != null) {
                    bean.setSelected(!bean.isSelected());
                    check.setChecked(bean.isSelected());
                    onSelectChangedListener.onSelectChanged(bean, bean.isSelected());
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(index, bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
