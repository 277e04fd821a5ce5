/*
 * Edits the user's nickname. On start, the current value is fetched through getShopInfoByfield and
 * placed in the edit field, and the keyboard is opened on that field after a short delay. Saving
 * checks that the trimmed text is 4 to 20 characters, posts it through setUserInfo, and on success
 * returns the new nickname to the caller, updates the IM profile's nickname and closes the screen.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.databinding.ActivityChangeNickBinding;
import com.belretro.pjl.im.ImProfileManager;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangeNickActivity extends BaseActivity<ActivityChangeNickBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_nick;
    }

    @Override
    protected void initData() {
        loadNickname();
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNickname(binding.nameEdit.getText().toString().trim());
            }
        });
        // Requests focus and opens the keyboard 500 ms after initData instead of immediately.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        binding.nameEdit.requestFocus();
                        CommonUtils.showKeyboard(binding.nameEdit);
                    }
                });
    }

    // Loads the current nickname into the edit field
    private void loadNickname() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("name", "u_nickname");
        RemoteServer.get().getShopInfoByfield(map)
                .compose(RxSchedulers.<Bean<MineUser>>composeSchedulers())
                .subscribe(new BeanObserver<MineUser>(ChangeNickActivity.this) {
                    @Override
                    public void onSuccess(Bean<MineUser> o) {
                        // Assumes getData() is non-null on success. For a non-empty nickname the
                        // cursor goes to the end; for example "abcd" gives selection 4.
                        binding.nameEdit.setText(o.getData().getU_nickname());
                        if (!TextUtils.isEmpty(o.getData().getU_nickname())) {
                            binding.nameEdit.setSelection(o.getData().getU_nickname().length());
                            binding.nameEdit.requestFocus();
                        }
                    }
                });
    }

    private void saveNickname(final String nickname) {
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(nickname.trim())) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Counts Java chars, so each CJK character counts as one. For example, a 3-character name
        // is rejected, 4 and 20 are accepted, and 21 is rejected.
        if (nickname.length() > 20 || nickname.length() < 4) {
            Toast.makeText(this, "昵称只能为4-20个字符", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("u_nickname", nickname);
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(ChangeNickActivity.this) {
                    @Override
                    public void onSuccess(Bean<String> o) {
                        // The result is set before finish so the calling screen receives it.
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", nickname);
                        // The caller reads the new nickname from "const.KEY".
                        setResult(RESULT_OK, intent);
                        // Only the nickname is set on the profile object passed to updateSelfInfo.
                        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                        v2TIMUserFullInfo.setNickname(nickname);
                        ImProfileManager.getInstance().updateSelfInfo(v2TIMUserFullInfo);
                        Toast.makeText(ChangeNickActivity.this, "用户昵称修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
