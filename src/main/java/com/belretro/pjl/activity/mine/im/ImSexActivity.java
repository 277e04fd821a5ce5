/*
 * Lets the user choose a sex from a drop-down popup and saves it through setImInfo. initData shows
 * the value from the launch map, builds the popup once through PopupHelper, and then shows it
 * under the text field each time a touch is released. Each of the popup's two entries writes its
 * label into the field and closes the popup. saveSex reads the field back and turns the label into
 * the numeric code the request sends. PopupHelper keeps the popup between these calls, so
 * initSexPopup has to run before the first touch, and onDestroy releases it.
 */
package com.belretro.pjl.activity.mine.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityImSexBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class ImSexActivity extends BaseActivity<ActivityImSexBinding> {

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null && map.get("name") != null) {
            binding.nameEdit.setText(String.valueOf(map.get("name")));
        }
        initSexPopup();
        binding.nameEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only to ACTION_UP opens the popup once per tap rather than on every
                // move event.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    PopupHelper.showAsDropDown(binding.nameEdit);
                }
                // Returning false lets the touch continue to the field's own handling instead of
                // being consumed here.
                return false;
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSex();
            }
        });
    }

    private void initSexPopup() {
        // Builds the popup a single time and returns its content view, whose two labels get their
        // click handlers below.
        View view = PopupHelper.showPopupWithSize(this, R.layout.pop_sex_menu, 128, 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView manText = view.findViewById(R.id.pop_man);
        manText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEdit.setText("男");
                PopupHelper.dismissPopup();
            }
        });
        TextView womenText = view.findViewById(R.id.pop_women);
        womenText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.nameEdit.setText("女");
                PopupHelper.dismissPopup();
            }
        });
    }

    private void saveSex() {
        final String str = binding.nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Only the exact label 男 maps to 1. Any other non-empty text, including a value passed in
        // the launch map, maps to 2.
        if (TextUtils.equals(str, "男")){
            map.put("sex",1);
        }else{
            map.put("sex",2);
        }
        RemoteServer.get().setImInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Object>) o);
            }

            // The label is returned instead of the numeric code, so the caller can show it as it
            // is.
            public void handleResult(Bean<Object> bean) {
                Intent intent = new Intent();
                intent.putExtra("const.string", str);
                setResult(RESULT_OK, intent);
                Toast.makeText(ImSexActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the popup built in initSexPopup so it does not outlive this activity.
        PopupHelper.releasePopup();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_sex;
    }
}
