/*
 * Shows the current user's real name in an editable field and saves a new one. On start it
 * requests the single field "u_real_name" from the server to prefill the input, wires the save
 * button, and schedules the keyboard to open. Saving rejects blank input, sends the name through
 * setUserInfo, and on success returns it to the caller with RESULT_OK before closing.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.databinding.ActivityChangeRealNameBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangeRealNameActivity extends BaseActivity<ActivityChangeRealNameBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_real_name;
    }

    @Override
    protected void initData() {
        loadRealName();
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed here, so saveRealName receives "  Li  " as "Li" and
                // whitespace-only input as an empty string.
                saveRealName(binding.nameEdit.getText().toString().trim());
            }
        });
        initKeyboard();
    }
    /**
     * Focus and the soft keyboard are requested only once a 500 ms timer fires, with threading
     * taken from RxSchedulers.composeSchedulers.
     */
    private void initKeyboard() {
        //显示软键盘
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .compose(RxSchedulers.<Long>composeSchedulers())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long open) throws Exception {
                        binding.nameEdit.requestFocus();
                        CommonUtils.showKeyboard(binding.nameEdit);
                    }
                });
    }

    private void loadRealName() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // Asks for one profile field by name; the reply's getU_real_name value fills the input.
        map.put("name","u_real_name");
        RemoteServer.get().getShopInfoByfield(map)
                .compose(RxSchedulers.<Bean<MineUser>>composeSchedulers())
                .subscribe(new BeanObserver<MineUser>(ChangeRealNameActivity.this) {
                    @Override
                    public void onSuccess(Bean<MineUser> bean) {
                        binding.nameEdit.setText(bean.getData().getU_real_name());
                        if (!TextUtils.isEmpty(bean.getData().getU_real_name())) {
                            // Moving the selection to the text length puts the cursor after the
                            // last character, e.g. index 4 for a four-letter name; this runs only
                            // for a non-empty name.
                            binding.nameEdit.setSelection(bean.getData().getU_real_name().length()); //将光标移至文字末尾
                            binding.nameEdit.requestFocus();
                        }
                    }
                });
    }

    private void saveRealName(final String name) {
        // Rejects null, empty or whitespace-only names with a toast and sends no request.
        if(TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("u_real_name", name);
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        Intent intent = new Intent();
                        // The caller reads the saved name back under the extra key "const.KEY".
                        intent.putExtra("const.KEY", name);
                        setResult(RESULT_OK, intent);
                        Toast.makeText(ChangeRealNameActivity.this, "用户姓名修改成功", Toast.LENGTH_SHORT).show();
                        ChangeRealNameActivity.this.finish();
                    }
                });

    }
}
