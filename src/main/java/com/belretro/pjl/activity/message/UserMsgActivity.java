package com.belretro.pjl.activity.message;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.c.b.i;
import com.bumptech.glide.c.d.c.c_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.g;
import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ContactUserMsgBinding;
import com.belretro.pjl.message.ChatManager;
import com.belretro.pjl.message.entity.Friend;

import io.a.b.b_2;
import io.a.h_2;

/**
 * Read-only profile of a chat contact, loaded by the id passed in the intent.
 */
public class UserMsgActivity extends BaseActivity<ContactUserMsgBinding> {

    @Override
    protected void initView() {
        initBackButton();
        loadFriendInfo();
    }

    private void loadFriendInfo() {
        // The contact id comes under "const.string". With an empty id nothing is loaded, no
        // loading indicator is shown, and the fields stay blank.
        String id = getIntent().getStringExtra("const.string");
        if (!TextUtils.isEmpty(id)) {
            showLoading();
            ChatManager.getInstance().getFriendInfo(id, new h_2<Friend>() {
                @Override
                public void a(b_2 disposable) {
                }

                @Override
                public void b_(Friend value) {
                    showFriend(value);
                }

                @Override
                public void a(Throwable e) {
                    // On error the loading indicator is hidden and the fields stay blank.
                    hideLoading();
                }

                @Override
                public void f_() {
                    hideLoading();
                }

                public void showFriend(Friend value) {
                    // The indicator is hidden before the views are filled.
                    hideLoading();
                    UserMsgActivity.this.showFriend(value);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_user_msg;
    }

    private void initBackButton() {
        binding.c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showFriend(Friend value) {
        e_2.a(this)
                .a(value.getAvatar())
                .a(new g().b(i.a))
                .a(c_2.c())
                .a(binding.d);
        // The nickname row is hidden when the nickname is empty. Its text is still set below.
        if (TextUtils.isEmpty(value.getNick())) {
            binding.j.setVisibility(View.GONE);
        } else {
            binding.j.setVisibility(View.VISIBLE);
        }
        binding.j.setText(value.getNick());
        binding.k.setText(value.getSexstr());
        binding.l.setText(value.getMobile());
        binding.i.setText(value.getEmail());
        binding.f.setText(value.getAddress());
        binding.g.setText(value.getBirthday());
    }
}
