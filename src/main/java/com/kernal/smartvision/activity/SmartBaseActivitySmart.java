package com.kernal.smartvision.activity;

import android.app.Activity;

/**
 * 识别模块界面的基类
 */
public class SmartBaseActivitySmart extends Activity {
}
