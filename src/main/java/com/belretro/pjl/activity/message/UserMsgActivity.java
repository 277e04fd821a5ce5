/*
 * Shows a chat contact's details. The id from the intent's "const.string" extra is passed to
 * ChatManager.getFriendInfo, and each Friend delivered to the observer fills the avatar and the
 * text rows. The subscription is handed to addDisposable, and the loading indicator is hidden on a
 * value, on an error or on completion.
 */
package com.belretro.pjl.activity.message;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.belretro.pjl.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ContactUserMsgBinding;
import com.belretro.pjl.message.ChatManager;
import com.belretro.pjl.message.entity.Friend;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserMsgActivity extends BaseActivity<ContactUserMsgBinding> {

    @Override
    protected void initView() {
        initBackButton();
        loadFriendInfo();
    }

    private void loadFriendInfo() {
        // With a missing or empty id nothing is requested, no loading indicator appears and the
        // views stay as laid out.
        String id = getIntent().getStringExtra("const.string");
        if (!TextUtils.isEmpty(id)) {
            showLoading();
            ChatManager.getInstance().getFriendInfo(id, new Observer<Friend>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onNext(Friend value) {
                    showFriend(value);
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                }

                @Override
                public void onComplete() {
                    hideLoading();
                }

                // Shares its name with the activity's method, so the qualified call is needed to
                // reach the outer version instead of recursing into this one.
                public void showFriend(Friend value) {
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
        // The avatar is cached on disk with DiskCacheStrategy.ALL and fades in with a cross-fade.
        Glide.with(this)
                .load(value.getAvatar())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.d);
        // Only the nickname view is hidden when empty. The other fields are set as they are, even
        // when null or empty.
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
