/*
 * Lets the user pick a birthday from a date wheel and saves it through setImInfo. initData shows
 * the name passed in the launch map and then fetches the stored profile, which overwrites that
 * text with the saved birthday when it arrives. It builds the picker before registering the click
 * listeners that use it. The same text view both shows the current value and is what saveBirthday
 * reads, so whatever the picker wrote last is what gets sent. On success the chosen date is
 * returned as the const.string extra and the screen closes.
 */
package com.belretro.pjl.activity.mine.im;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImInfo;
import com.belretro.pjl.databinding.ActivityImBirthBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ImBirthActivity extends BaseActivity<ActivityImBirthBinding> {
    private com.bigkoo.pickerview.view.TimePickerView birthPicker;
    /**
     * Holds the fetched profile. Only its birthday is read in this class.
     */
    private ImInfo imInfo;

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        //进入获取用户个人信息
        if (map != null && map.get("name") != null) {
            binding.name.setText((CharSequence) map.get("name"));
        }
        loadImInfo();
        //初始化时间选择器
        showDatePicker();
        binding.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // birthPicker is built by showDatePicker in initData before this listener is
                // registered, so it is set by the time a click arrives.
                birthPicker.show(binding.name);
            }
        });
        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBirthday();
            }
        });
    }

    private void loadImInfo() {
        showLoading();
        RemoteServer.get().getImInfo().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<ImInfo>) o);
            }

            public void handleResult(Bean<ImInfo> bean) {
                if (bean != null && bean.getData() != null) {
                    imInfo = bean.getData();
                    // This reply arrives after initData has already filled the field from the
                    // launch map, so the stored birthday replaces that value.
                    binding.name.setText(imInfo.getBirthday());
                }
            }
        });
    }

    //初始化生日选择器
    private void showDatePicker() {
        // 终止时间
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // 起始时间
        Calendar startDate = Calendar.getInstance();
        // The allowed range runs from the same month and day 100 years back up to today.
        startDate.set(endDate.get(Calendar.YEAR) - 100, endDate.get(Calendar.MONTH), endDate.get(Calendar.DATE));
        // setType shows only the year, month and day wheels. setDate opens the picker on today,
        // and setRangDate limits the choice to the range above.
        birthPicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.setTime(date);
                // Calendar months count from 0, hence the +1. The text is not zero-padded, so
                // March 5 of year Y is written as Y-3-5.
                int month = selectedDate.get(Calendar.MONTH) + 1;
                binding.name.setText(selectedDate.get(Calendar.YEAR) + "-" + month + "-" + selectedDate.get(Calendar.DATE));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setDate(selectedDate).setRangDate(startDate, endDate).build();
    }

    private void saveBirthday() {
        final String birthday = binding.name.getText().toString().trim();
        // An empty field means that neither the launch map, the server nor the picker has supplied
        // a date.
        if (TextUtils.isEmpty(birthday)) {
            Toast.makeText(this, "请选择生日", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("birthday", birthday);
        RemoteServer.get().setImInfo(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleResult((Bean<Object>) o);
            }

            // On success the screen returns the date to the caller and then closes itself with
            // finish.
            public void handleResult(Bean<Object> bean1) {
                Intent  intent = new Intent();
                intent.putExtra("const.string", birthday);
                setResult(RESULT_OK, intent);
                Toast.makeText(ImBirthActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_birth;
    }
}
