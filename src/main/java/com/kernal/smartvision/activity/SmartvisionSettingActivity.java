/*
 * Builds the settings screen in code, without a layout file: a radio group chooses the recognition
 * type and a check box turns the success voice prompt on or off. Each change is saved at once, the
 * type to shared preferences and the voice flag through TextToSpeechUtil, so the screen has no
 * separate save step.
 */
package com.kernal.smartvision.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.kernal.smartvision.ocr.OCRConfigParams;
import com.kernal.smartvision.view.TextToSpeechUtil;
import com.kernal.smartvisionocr.utils.SharedPreferencesHelper;

/**
 * 识别设置：识别类型（VIN码、车窗VIN码）与识别成功的语音提示
 */
public class SmartvisionSettingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converts 16 dp to pixels; at density 2.0 this gives 32 px of padding on each side.
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText("识别类型");
        root.addView(title);
        RadioGroup types = new RadioGroup(this);
        RadioButton vin = new RadioButton(this);
        // The button IDs equal the stored type values, so the listener can save checkedId directly
        // as the type.
        vin.setId(1);
        vin.setText("VIN码");
        RadioButton window = new RadioButton(this);
        window.setId(2);
        window.setText("车窗VIN码");
        types.addView(vin);
        types.addView(window);
        int type = OCRConfigParams.getOcrType(this);
        // A stored 0 (unset), or any value other than 2, selects the VIN button.
        types.check(type == 2 ? 2 : 1);
        // The listener is registered after check(), so the initial selection is not written back
        // to preferences.
        types.setOnCheckedChangeListener((group, checkedId) ->
                SharedPreferencesHelper.putInt(this, OCRConfigParams.KEY_OCR_TYPE, checkedId));
        root.addView(types);

        CheckBox voice = new CheckBox(this);
        voice.setText("识别成功语音提示");
        voice.setChecked(TextToSpeechUtil.getInstance().isVoiceEnable(this));
        voice.setOnCheckedChangeListener((button, checked) -> TextToSpeechUtil.getInstance().setVoiceEnable(this, checked));
        root.addView(voice);
        setContentView(root);
    }
}
