/*
 * Sends camera images to a remote OCR service over HTTP and hands back recognised VINs. Callers
 * take the shared instance from getInstance and register an OnRecognitionListener, then call
 * parseVinImg. That call's asynchronous result is posted to the listener on the UI thread, while
 * uploadImg and ocrVehicle send images without reporting back. Each request is a multipart form
 * carrying the image as a base64 JPEG data URL plus the token stored in the "share_data"
 * preferences, and all requests share one lazily built OkHttpClient. uploadImg sends only when
 * isUpload's rules, read from a JSON string in those preferences, allow it.
 */
package com.kernal.smartvision.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.kernal.smartvisionocr.RecogService;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecogConnUtil {
    private static RecogConnUtil instance;
    public RecogService.MyBinder recogBinder;
    private OnRecognitionListener listener;
    private int iTH_InitSmartVisionSDK = -1;
    private int nCharCount[] = new int[2];
    private Activity mActivity;
    private static final String TAG = "RecogConnUtil";

    // the shop.api.url setting points these at another server, as it does the app's API
    private static String HOST = System.getProperty("shop.api.url", "https://api.vendor.example/");
    /**
     * These URLs are built once at class load by appending a path to HOST, which must therefore
     * end in "/"; setting the property after the class loads does not change them.
     */
    private static String VIN_URL = HOST + "data/collOcrVinImg";
    private static String VIN_OCC_URL = HOST + "data/vinOcr";
    private static String ocrVehicle = HOST + "repairBao/ocrVehicle";

    private OkHttpClient okHttpClient;

    public RecogConnUtil() {
    }

    public static RecogConnUtil getInstance(){
        // Creates the instance on first use; the second check inside the class lock makes a thread
        // that waited on the lock reuse the instance the first thread made.
        if (instance == null){
            synchronized (RecogConnUtil.class){
                if (instance == null){
                    instance = new RecogConnUtil();
                }
            }
        }
        return instance;
    }
    /**
     * Only one listener is kept: a new call replaces the last, and passing null stops delivery of
     * results.
     */
    public void setOnRecognitionListener(OnRecognitionListener listener){
        this.listener = listener;
    }

    public interface OnRecognitionListener{
        /**
         * Receives the outcome of parseVinImg: "" after a network failure; null when the reply was
         * not a 200 with a body or when parsing failed before the vin was read; otherwise the vin
         * field, which is "" if absent.
         */
        void onRecogConnResult(String vin);
        void onCleanScanPic(String imgPath);
    }

    /**
     * 上传图片原图
     */
    public void uploadImg(Activity activity, String imgPath, String vin){
        // An empty or null path ends the call with nothing sent.
        if (!TextUtils.isEmpty(imgPath)){
            try {
                SharedPreferences userInfoPreferences = activity.getSharedPreferences("share_data" , Context.MODE_PRIVATE);
                // The rules are read before any image work, so a refused upload never decodes or
                // encodes the file.
                boolean isUpload = isUpload(activity, vin, imgPath, userInfoPreferences);
                if (!isUpload){
                    return;
                }

                OkHttpClient httpClient = getOkHttpClient();
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("vin", vin)
                        .addFormDataPart("imgname", getFileName(imgPath))
                        .addFormDataPart("imgdata", "data:image/jpeg;base64," + Util.bitmapToBase64(Util.getimage(imgPath)))
                        .addFormDataPart("token", userInfoPreferences.getString("token", ""))
                        .addFormDataPart("from", "DEMOAND")
                        .addFormDataPart("devcode", Util.getAndroidID(activity))
                        .addFormDataPart("version", Util.getAppVersionName(activity))
                        .build();

                Request request = new Request.Builder()
                        .url(VIN_URL)
                        .post(multipartBody)
                        .build();
                // The request is sent asynchronously; failures are dropped and a reply is only
                // closed, so no caller learns the outcome.
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        response.close();
                    }
                });
            }catch (Exception e){
                // Any exception while building the request, including one from reading the image,
                // is logged and nothing is sent.
                e.printStackTrace();
            }
        }
    }

    /**
     * 车辆信息
     */
    public void ocrVehicle(Context context, String uri, String type){
        // Same empty-path guard as uploadImg but with no isUpload check, so every non-empty path
        // is sent.
        if (!TextUtils.isEmpty(uri)){
            try {
                SharedPreferences userInfoPreferences = context.getSharedPreferences("share_data" , Context.MODE_PRIVATE);
                OkHttpClient httpClient = getOkHttpClient();
                MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("image", "data:image/jpeg;base64," + Util.bitmapToBase64(Util.getimage(uri)))
                        .addFormDataPart("type", type)
                        .addFormDataPart("token", userInfoPreferences.getString("token", ""))
                        .addFormDataPart("from", "DEMOAND")
                        .addFormDataPart("devcode", Util.getAndroidID(context))
                        .addFormDataPart("version", Util.getAppVersionName(context))
                        .build();

                Request request = new Request.Builder()
                        .url(ocrVehicle)
                        .post(multipartBody)
                        .build();
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply body is only printed to standard output; nothing reaches the
                        // listener, and failures are ignored.
                        System.out.println("response===="+response.body().string());
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * This method has no path check and no surrounding try, so an exception while building the
     * request reaches the caller.
     */
    public void parseVinImg(final Activity activity, String path){
        SharedPreferences userInfoPreferences = activity.getSharedPreferences("share_data" , Context.MODE_PRIVATE);
        // Stores the client in the field, which is the same field getOkHttpClient reuses.
        okHttpClient = getOkHttpClient();
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("img", "data:image/jpeg;base64," + Util.bitmapToBase64(Util.getimage(path)))
                .addFormDataPart("issmall", "1 ")
                .addFormDataPart("token", userInfoPreferences.getString("token", ""))
                .addFormDataPart("from", "DEMOAND")
                .addFormDataPart("version", Util.getAppVersionName(activity))
                .build();
        Request request = new Request.Builder()
                .url(VIN_OCC_URL)
                .post(multipartBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the listener gets "" on the UI thread, which lets it tell a network
                // failure from the null of a bad reply.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null){
                            listener.onRecogConnResult("");
                        }
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String vin = null;
                // Only a 200 reply with a body is parsed; any other code leaves vin null.
                if (response != null && response.code() == 200 && response.body() != null){
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // The reply is expected as {"data": ...}, where data is either an object
                        // or a JSON string; optString yields its text in both cases, and
                        // re-parsing that text reads vin. If data is missing, optString gives ""
                        // and the second parse throws, leaving vin null.
                        String data = object.optString("data");
                        object = new JSONObject(data);
                        vin = object.optString("vin");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (response != null){
                    // Closed after reading so the connection is released whether parsing succeeded
                    // or not.
                    response.close();
                }
                final String finalVin = vin;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The listener field is read when the Runnable runs, so a listener set
                        // between request and reply receives the result.
                        if (listener != null){
                            listener.onRecogConnResult(finalVin);
                        }
                    }
                });
            }
        });
    }

    /**
     * Strips everything up to and including the last separator, so "/sdcard/scan/a.jpg" gives
     * "a.jpg". A name without separators is returned as is, and an empty or null path yields the
     * current time in milliseconds followed by ".jpg".
     */
    public static String getFileName(String filePath){
        if (TextUtils.isEmpty(filePath)){
            return System.currentTimeMillis() + ".jpg";
        }
        int index = filePath.lastIndexOf(File.separator);
        if (index != -1){
            filePath = filePath.substring(index+1);
        }
        return filePath;
    }

    //是否可以上传
    private boolean isUpload(Activity activity, String vin, String imgPath, SharedPreferences sharedPreferences){
        // Starts false, so an empty VIN, missing rules or an exception while parsing them all
        // refuse the upload.
        boolean isSuccess = false;
        String img_json_data = sharedPreferences.getString("vin_img_json", "");
        try {
            if (TextUtils.isEmpty(vin) || TextUtils.isEmpty(img_json_data)){
                return isSuccess;
            }
            JSONObject reObject = new JSONObject(img_json_data);
            List<String> vin10 = new ArrayList<>();
            if (reObject.opt("vin10") instanceof JSONArray){
                JSONArray vinJsonArray = (JSONArray) reObject.opt("vin10");
                if (vinJsonArray != null && vinJsonArray.length() > 0){
                    for (int i=0; i< vinJsonArray.length(); i++){
                        vin10.add(vinJsonArray.optString(i));
                    }
                }
            }
            List<String> ignoreVin1_3 = new ArrayList<>();
            if (reObject.opt("ignore_vin1-3") instanceof JSONArray){
                JSONArray vinJsonArray = (JSONArray) reObject.opt("ignore_vin1-3");
                if (vinJsonArray != null && vinJsonArray.length() > 0){
                    for (int i=0; i< vinJsonArray.length(); i++){
                        ignoreVin1_3.add(vinJsonArray.optString(i));
                    }
                }
            }
            // Set only for VINs longer than 10 characters, taking charAt(9), the 10th character.
            // E.g. a 17-character VIN whose 10th character is "C" needs "C" listed in vin10.
            String lastVinChar = null;
            if (vin.length() > 10){
                 lastVinChar = vin.charAt(9) + "";
            }
            // From here on, each rule can only turn the answer to false, never back to true.
            isSuccess = true;
            // Upload only if none of the first three chars is ignored and the 10th char is listed in "vin10"
            if ((ignoreVin1_3.size() > 0 && vin.length() > 3 && (ignoreVin1_3.contains(vin.charAt(0) + "") || ignoreVin1_3.contains(vin.charAt(1) + "") || ignoreVin1_3.contains(vin.charAt(2) + ""))) ||
                    vin10.size() <= 0 || TextUtils.isEmpty(lastVinChar) || !vin10.contains(lastVinChar)){
                // Also reached when vin10 is empty or the VIN has 10 characters or fewer. The
                // ignore test runs only when the ignore list is non-empty and the VIN is longer
                // than 3 characters.
                isSuccess = false;
            }
            try {
                List<String> wangluo = new ArrayList<>();
                if (reObject.opt("wangluo") instanceof JSONArray){
                    JSONArray vinJsonArray = (JSONArray) reObject.opt("wangluo");
                    if (vinJsonArray != null && vinJsonArray.length() > 0){
                        for (int i=0; i< vinJsonArray.length(); i++){
                            wangluo.add(vinJsonArray.optString(i));
                        }
                    }
                }
                // An absent or empty "wangluo" list puts no limit on the network. Otherwise,
                // listing both "移动" and "wifi" allows any network, "wifi" alone requires a Wi-Fi
                // connection, "移动" alone requires not being on Wi-Fi, and a list with neither
                // refuses.
                if (wangluo.size() > 0){
                    if (wangluo.contains("移动") &&  wangluo.contains("wifi")){
                        Log.i(TAG, "移动  wifi");
                    }else if (!wangluo.contains("移动") &&  wangluo.contains("wifi")){
                        if (!Util.isWifiConnect(activity)){
                            isSuccess = false;
                        }
                        Log.i(TAG, "wifi");
                    }else if (wangluo.contains("移动") &&  !wangluo.contains("wifi")){
                        if (Util.isWifiConnect(activity)){
                            isSuccess = false;
                        }
                        Log.i(TAG, "wifi");
                    }else if (!wangluo.contains("移动") &&  !wangluo.contains("wifi")){
                        Log.i(TAG, "!移动 !wifi");
                        isSuccess = false;
                    }
                }
                // This block sits inside the network rule's try, so an exception there skips the
                // "sys" check and keeps the answer reached so far.
                try {
                    List<String> sys = new ArrayList<>();
                    if (reObject.opt("sys") instanceof JSONArray){
                        JSONArray vinJsonArray = (JSONArray) reObject.opt("sys");
                        if (vinJsonArray != null && vinJsonArray.length() > 0){
                            for (int i=0; i< vinJsonArray.length(); i++){
                                sys.add(vinJsonArray.optString(i));
                            }
                        }
                    }
                    // The "sys" list must contain "and"; a missing or empty list refuses the
                    // upload.
                    if (sys.size() <= 0 || !sys.contains("and")){
                        isSuccess = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    private OkHttpClient getOkHttpClient(){
        // One client serves this instance; it is built on first use and reused by every request,
        // so all requests share its connection pool and dispatcher threads.
        if (okHttpClient == null){
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    private String recogResult;

    private String saveImgPath;

    private String mImagepath;
}
