/*
 * Wraps Android's TextToSpeech in a lazily created singleton that speaks text only while a saved
 * voice flag is on. init must run first to create the engine and the private preferences file
 * named after TAG. The flag defaults to false, so nothing is spoken until setVoiceEnable(true) is
 * called. stopPlay shuts the engine down and drops it.
 */
package com.kernal.smartvision.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.util.Log;

/**
 * 语音工具类
 */

public class TextToSpeechUtil {

/**
 * 使用系统TextToSpeech来播放音频
 */


    private static final String TAG = "TextToSpeechUtil";
    private SharedPreferences mSharedPreferences;

    private static final String VOICE_STATUS = "voice_status";

    private TextToSpeech mTextToSpeech;
    private static TextToSpeechUtil instance;

    public static TextToSpeechUtil getInstance() {
        if (instance == null) {
            instance = new TextToSpeechUtil();
        }
        return instance;
    }

    public void init(Context context) {
        // Uses the same preferences file name that isVoiceEnable and setVoiceEnable open lazily,
        // so all of them read one flag.
        mSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        try {
            mTextToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    Log.i(TAG, " TextToSpeech.OnInit "+(status == TextToSpeech.SUCCESS));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isVoiceEnable(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }
        return mSharedPreferences.getBoolean(VOICE_STATUS, false);
    }

    public void setVoiceEnable(Context context, boolean isVoiceEnable) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
        }
        // apply updates the in-memory value at once, so the next isVoiceEnable or playClick sees
        // the new setting.
        mSharedPreferences.edit().putBoolean(VOICE_STATUS, isVoiceEnable).apply();
    }

    public void playClick(String text) {
        // A missing key counts as off, as in isVoiceEnable.
        if (mTextToSpeech != null && mSharedPreferences != null && mSharedPreferences.getBoolean(VOICE_STATUS, false)) {
            try {
                // QUEUE_FLUSH drops anything still queued or playing, so the newest text replaces
                // the previous one.
                mTextToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopPlay() {
        if (mTextToSpeech != null) {
            try {
                mTextToSpeech.stop();
                mTextToSpeech.shutdown();
                // After this, playClick and stopPlay do nothing until init builds a new engine.
                mTextToSpeech = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
