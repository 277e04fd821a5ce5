/*
 * Edits one short text field of the user's profile and saves it through setImInfo. The field is
 * chosen by the const.KEY type in the launch map. initData fills the text box, message line, hint
 * and title from that map, each only when present. saveImInfo checks the trimmed input according
 * to the type and then maps the type to a request key. Types 111, 444 and 555 reject an empty
 * value, 555 also needs at least 11 characters, and 444 needs a value that CommonUtils.isEmail
 * accepts. On success the text goes back to the caller as const.string with RESULT_OK.
 */
package com.belretro.pjl.activity.mine.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityImNickBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ImNickActivity extends BaseActivity<ActivityImNickBinding> {
    /**
     * Stays 0 when the map has no const.KEY. Zero matches no check and no key branch in
     * saveImInfo.
     */
    private int type;

    @Override
    protected void initData() {
        if (IntentMapUtils.getMapFromIntent(getIntent()) != null) {
            Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
            if (map != null) {
                if (map.get("const.KEY") != null) {
                    type = (int) map.get("const.KEY");
                }
                if (map.get("name") != null) {
                    binding.nameEdit.setText((String) map.get("name"));
                    // The cursor is placed after the prefilled text, e.g. at index 5 for a
                    // five-character name.
                    binding.nameEdit.setSelection(((String) map.get("name")).length());
                }
                if (map.get("msg") != null && !TextUtils.isEmpty((String) map.get("msg"))) {
                    binding.msgText.setText((String) map.get("msg"));
                } else {
                    // When no message is supplied, the line is removed from the layout instead of
                    // being left blank.
                    binding.msgText.setVisibility(View.GONE);
                }
                if (map.get("hint") != null && !TextUtils.isEmpty((String) map.get("hint"))) {
                    binding.nameEdit.setHint((String) map.get("hint"));
                }
                if (map.get("title") != null && !TextUtils.isEmpty((String) map.get("title"))) {
                    binding.toolbar.setTitle((String) map.get("title"));
                }
            }
        }
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               saveImInfo();
            }
        });
    }

    private void saveImInfo() {
        final String str = binding.nameEdit.getText().toString().trim();
        // Types 222 and 333 pass this check even when empty and are then sent as an empty string.
        if (TextUtils.isEmpty(str)) {
            if (type == 111) {
                Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (type == 444) {
                Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
                return;
            } else if (type == 555) {
                Toast.makeText(this, "联系方式不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The check counts characters only, so a 10-digit entry fails and any 11-character string
        // passes.
        if (str.length() < 11 && type == 555) {
            Toast.makeText(this, "联系方式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 444 && !CommonUtils.isEmail(str)) {
            Toast.makeText(this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Each type maps to exactly one key. An unknown type sends an empty map.
        if (type == 111) {
            map.put("nick", str);
        } else if (type == 222) {
            map.put("company", str);
        } else if (type == 333) {
            map.put("post", str);
        } else if (type == 444) {
            map.put("email", str);
        } else if (type == 555) {
            map.put("mobile", str);
        }
        RemoteServer.get().setImInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Object>) o);
            }

            public void handleResult(Bean<Object> bean) {
                Intent intent = new Intent();
                intent.putExtra("const.string", str);
                setResult(RESULT_OK, intent);
                Toast.makeText(ImNickActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_nick;
    }
}
