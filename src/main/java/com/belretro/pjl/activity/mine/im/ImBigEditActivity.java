/*
 * Edits one longer text field of the user's profile and sends it through setImInfo. initData reads
 * the launch map to learn which field is being edited from its const.KEY value, fills the text box
 * and, when supplied, sets the hint and title. saveImInfo later reads that stored type to choose
 * the request key. On success the trimmed text goes back to the caller as the const.string extra
 * with RESULT_OK.
 */
package com.belretro.pjl.activity.mine.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityBigEditBindingImpl;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ImBigEditActivity extends BaseActivity<ActivityBigEditBindingImpl> {
    /**
     * Set from the launch map's const.KEY. In saveImInfo the values 666, 777 and 888 select the
     * address, sign and statement keys.
     */
    private int type;

    @Override
    protected void initData() {
        if (IntentMapUtils.getMapFromIntent(getIntent()) != null) {
            Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
            // When the launch map exists, it must hold const.KEY as an Integer and name as a
            // String, because the unboxing cast and the length call depend on both.
            type = (int) map.get("const.KEY");
            binding.nameEdit.setText((String) map.get("name"));
            binding.nameEdit.setSelection(((String) map.get("name")).length());
            if (map.get("hint") != null && !TextUtils.isEmpty((String) map.get("hint"))) {
                binding.nameEdit.setHint((String) map.get("hint"));
            }
            if (map.get("title") != null && !TextUtils.isEmpty((String) map.get("title"))) {
                binding.toolbar.setTitle((String) map.get("title"));
            }
        }
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImInfo();
            }
        });
    }

    private void saveImInfo() {
        final String str = binding.nameEdit.getText().toString().trim();
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Any other type value leaves the map empty, so the request is sent with no field in it.
        if (type == 666) {
            map.put("address", str);
        } else if (type == 777) {
            map.put("sign", str);
        } else if (type == 888) {
            map.put("statement", str);
        }
        RemoteServer.get().setImInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Object>) o);
            }

            // The result carries the trimmed input rather than anything from the server reply, so
            // the caller gets exactly what was entered.
            public void handleResult(Bean<Object> bean) {
                Intent intent = new Intent();
                intent.putExtra("const.string", str);
                setResult(RESULT_OK, intent);
                Toast.makeText(ImBigEditActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_edit;
    }
}
