/*
 * Exposes uni-app JS methods that open SmartvisionCameraActivity for a result, then turns the
 * returned result code into a named global event. A static copy of the SDK instance lets the
 * static clickhistory fire events after gotoNativePage or toVin has run. It also has recognition
 * helpers that set a region of interest and run recognition on NV21 frames through a RecogService
 * binder. These need cameraSize, recogBinder and ocrTypeHelper to be assigned first.
 */
package com.kernal.smartvision;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.util.Log;

import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.ocr.Devcode;
import com.kernal.smartvision.ocr.OcrTypeHelper;
import com.kernal.smartvisionocr.RecogService;

import io.dcloud.feature.uniapp.AbsSDKInstance;
import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class VinStart extends UniModule {
    /**
     * onActivityResult does not check the request code, so results from both launch codes are
     * handled the same way.
     */
    private static final int SCAN_REQUEST_CODE = 101;
    public static int REQUEST_CODE = 1000;
    private int  RESULT_edit = 1;
    private Camera.Size cameraSize;
    private RecogService.MyBinder recogBinder; // 与识别相关的变量
    private OcrTypeHelper ocrTypeHelper;

    private String recogResult; // 识别结果
    private String TAG = "info";
    static AbsSDKInstance mUniInstance;

    /**
     * Sends "editEvent" with the fixed vin "999" through the stored instance. If no launch method
     * has stored one yet, it only logs.
     */
    public static void clickhistory() {

        if (mUniInstance != null) {
            Log.d("info", "mUniInstance edit");
            Map<String, Object> map = new HashMap<>();
            map.put("vin", "999");
            mUniInstance.fireGlobalEventCallback("editEvent", map);
        } else {
            Log.d("info", "mUniInstance 空");
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        // The instance is stored before the checks, so clickhistory can use it even when no
        // activity is launched.
        mUniInstance = mUniSDKInstance;
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent i = new Intent(mUniSDKInstance.getContext(), SmartvisionCameraActivity.class);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(i, REQUEST_CODE);
        }
    }

    @UniJSMethod
    public void toVin() {
        if (mUniSDKInstance != null) {
            mUniInstance = mUniSDKInstance;
            Intent i = new Intent(mUniSDKInstance.getContext(), SmartvisionCameraActivity.class);
            ((Activity) mUniSDKInstance.getContext()).startActivityForResult(i, SCAN_REQUEST_CODE);
        }
    }

    //接收返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Maps result codes to events. RESULT_OK (-1) sends "vinEvent" with the RecogResult extra.
        // Code 1 sends "editEvent", 2 sends "albumEvent" and 3 sends "historyEvent". Any other
        // code, such as RESULT_CANCELED (0), is passed to the superclass.
        if (resultCode == Activity.RESULT_OK) {

            recogResult = data.getStringExtra("RecogResult");
            Map<String, Object> map = new HashMap<>();
            map.put("vin", recogResult);
            mUniSDKInstance.fireGlobalEventCallback("vinEvent", map);
        } else if (resultCode == RESULT_edit) {

            Log.i(TAG, "onActivityResult: 输入");
            HashMap<String, Object> map = new HashMap<>();
            mUniSDKInstance.fireGlobalEventCallback("editEvent", map);
        } else if (resultCode == 2) {//相册

            Log.i(TAG, "onActivityResult: 相册");
            HashMap<String, Object> map = new HashMap<>();
            mUniSDKInstance.fireGlobalEventCallback("albumEvent", map);
        }else if (resultCode == 3) {//历史

            Log.i(TAG, "onActivityResult: 历史");
            HashMap<String, Object> map = new HashMap<>();
            mUniSDKInstance.fireGlobalEventCallback("historyEvent", map);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 设置扫描区域范围
    public void setRecogArea() {
        // Dereferences cameraSize and recogBinder, so both must be set before this is called.
        ocrTypeHelper = new OcrTypeHelper(1, 0);
        ocrTypeHelper = ocrTypeHelper.getOcr();
        regionPos = setRegion(0, cameraSize, ocrTypeHelper);
        recogBinder.SetCurrentTemplate(ocrTypeHelper.ocrId);
        recogBinder.SetROI(regionPos, cameraSize.width, cameraSize.height);
    }

    /**
     * Holds the recognition region as left, top, right and bottom in camera pixels.
     */
    public int[] regionPos = new int[4];
 
    // 设置扫描区域
    public int[] setRegion(int model, Camera.Size cameraSize, OcrTypeHelper ocrTypeHelper) {

        // Only model 1 fills the array, and other models return four zeros. X fractions scale by
        // cameraSize.height and Y fractions by width. For example, leftPointX 0.1 and width 0.8
        // with a height of 1080 give left 108 and right 972.
        int[] pos = new int[4];

        if (1 == model) {

            pos[0] = (int) (ocrTypeHelper.leftPointX * cameraSize.height);
            pos[1] = (int) (ocrTypeHelper.leftPointY * cameraSize.width);
            pos[2] = (int) ((ocrTypeHelper.leftPointX + ocrTypeHelper.width) * cameraSize.height);
            pos[3] = (int) ((ocrTypeHelper.leftPointY + ocrTypeHelper.height) * cameraSize.width);

        }

        return pos;
    }

    // 开始识别
    public String startRecognize(byte[] data) {
        // Returns null unless the binder and helper are both set and Recognize returns 0. A
        // nonzero code is printed and the result stays null.
        int[] resiltLength = new int[1];
        if (recogBinder != null && ocrTypeHelper != null) {
            recogBinder.LoadStreamNV21(data,
                    this.cameraSize.width, this.cameraSize.height, 0);
            // 返回结果： 成功(0)或错误码
            int recogResult = recogBinder.Recognize(Devcode.devcode, ocrTypeHelper.ocrId);
            String result = null;
            if (recogResult == 0) {
                // 如果识别成功，返回结果
                if (null == recogBinder) {
                    return null;
                }
                result = recogBinder.GetResults(resiltLength);

            } else {
                System.out.println("识别错误，错误码: " + recogResult);
            }
            return result;
        }
        return null;
    }


}
