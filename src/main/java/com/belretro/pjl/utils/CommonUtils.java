/*
 * Gathers static helpers for the keyboard, dp conversion, number and text parsing, version
 * comparison, bitmap decoding and saving, device identification and opening system or other apps'
 * screens. Some state is shared between calls. setApplication and setContext store the Application
 * and Context that getApplication, getContext and getStorageDir read, so those setters must run
 * first. isFastClick keeps the last accepted click's time and view id, while many other helpers
 * fetch their context from App.getAppContext() instead. Device identity flows from getDeviceId to
 * getDeviceUuid, which reads a stored UUID through loadUuid or builds one with generateUuid and
 * persists it with saveUuid.
 */
package com.belretro.pjl.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.App;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
    /**
     * Set by setApplication; getApplication throws NullPointerException while it is still null.
     */
    private static Application application;
    /**
     * Set by setContext; read by getContext and, on API 30 and above, by getStorageDir, which
     * dereferences it with no null check.
     */
    private static Context appContext;
    private static long lastUpdateTime;

    public static void setApplication(@NonNull Application application) {
        CommonUtils.application = application;
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("application == null, please init()");
        }
        return application;
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new NullPointerException(" applicationContext == null  , please init() ");
        }
        return appContext;
    }

    /**
     * Hides the soft keyboard for the window holding view; a null view or one not yet attached (no
     * window token) is a no-op, and any exception is only logged.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && view.getWindowToken() != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds dp times display density to the nearest pixel by adding 0.5 before the int cast: at
     * density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Returns the versionName of the calling package, or null when the package manager cannot find
     * it.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives false.
     */
    public static boolean isNetworkConnected() {
        NetworkInfo ni = getActiveNetwork();
        return ni != null && ni.isConnected();
    }

    private static NetworkInfo getActiveNetwork() {
        Context context = App.getAppContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Accepts one or more ASCII digits only: the empty check rules out the zero-length match that
     * [0-9]* allows, and matches() needs the whole string, so "123" is true while "-1", "1.5" and
     * " 1" are false.
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]*");
        boolean b = pattern.matcher(str).matches();
        if (b == false) {
            return false;
        }
        return true;
    }

    /**
     * Shared by isFastClick across all callers; lastClickTime starts at 0, so the first call never
     * counts as fast.
     */
    private static long lastClickTime;
    private static int lastClickId = -1;

    /**
     * True when the same viewId comes again within 1500 ms of the last accepted click; a rejected
     * click leaves the stored time alone, so the window runs from the accepted one. For id 5:
     * t=1000 false and stored, t=2000 true (1000 < 1500), t=2600 false (1600 ms) and stored. A
     * different id always passes and replaces the state.
     */
    public static boolean isFastClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        long timeDelta = 1500;
        long oldTime = lastClickTime;
        if (lastClickId == viewId && oldTime > 0 && currentTime - oldTime < timeDelta) {
            return true;
        }
        lastClickTime = currentTime;
        lastClickId = viewId;
        return false;
    }

    /**
     * Compares dot-separated versions segment by segment: a longer segment counts as larger, equal
     * lengths fall back to string comparison, and if all shared segments tie, more segments wins.
     * "1.10.0" vs "1.9.2" is true at the second segment (length 2 beats 1); "1.2" vs "1.2.0" gives
     * 2 - 3 = -1, so false. Null input is caught and yields false.
     */
    public static boolean isVersionGreater(String currentVersion, String targetVersion) {
        try {
            if (null == currentVersion || null == targetVersion) {
                throw new Exception("compareVersion error:illegal params.");
            }
            String[] targetVersions = targetVersion.split("\\.");
            String[] currentVersions = currentVersion.split("\\.");
            int diff = 0;
            int minVersionLength = Math.min(targetVersions.length ,currentVersions.length);
            for (int i = 0; i < minVersionLength; i++) {
                diff = currentVersions[i].length() - targetVersions[i].length();
                if (diff != 0) {
                    break;
                }
                diff = currentVersions[i].compareTo(targetVersions[i]);
                if (diff != 0) {
                    break;
                }
            }
            // diff is still 0 here only when every shared segment matched, so the segment count
            // decides.
            diff = diff != 0 ? diff : currentVersions.length - targetVersions.length;
            return diff > 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Asks the input method to show the keyboard for editText; a null editText or missing service
     * is a no-op.
     */
    public static void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.showSoftInput(editText, 0);
    }

    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Decodes in two passes so the full-size image is never loaded: the first only reads
     * dimensions, calculateInSampleSize picks a power-of-two factor, and the second decodes at
     * that reduced size. A null file gives null.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        if (file == null) {
            return null;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    /**
     * Doubles the factor while halving both dimensions keeps them at or above the request; both
     * are shifted before testing. For 4000x3000 with 1000x1000 requested: 2000/1500 pass (factor
     * 2), then width 1000 passes but height 750 fails, giving 2. An image already below the
     * request gives 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        while ((width >>= 1) >= reqWidth) {
            if ((height >>= 1) < reqHeight) {
                break;
            }
            inSampleSize <<= 1;
        }
        return inSampleSize;
    }

    /**
     * Writes bitmap as a quality-100 JPEG into the public Pictures directory under the name
     * BitmapUtils.getPhotoFileName() returns, then broadcasts a media-scan request so galleries
     * list it, and shows a toast. A null or recycled bitmap writes nothing and shows no toast; I/O
     * errors are only logged.
     */
    public static void insertImage(Context context, Bitmap bitmap){
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/"+ BitmapUtils.getPhotoFileName());
        File file1 = file.getParentFile();
        //创建文件路径
        if (!file1.exists()) {
            try {
                file1.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            if (bitmap != null && !bitmap.isRecycled()) { //不为空且没被回收
                // try-with-resources closes the stream even if compress or flush throws.
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    fileOutputStream.flush();
                }

                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intentBc.setData(Uri.fromFile(file));
                context.sendBroadcast(intentBc);
                Toast.makeText(context,"保存到相册中成功",Toast.LENGTH_SHORT).show();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e){
            e.printStackTrace();

        }
    }

    /**
     * Empty or null input gives 0.0f; anything Float.parseFloat rejects is logged and also gives
     * 0.0f, so a real zero and a bad value look the same.
     */
    public static float parseFloat(String str){
        try {
            if(TextUtils.isEmpty(str)){
                return 0.0f;
            }
            return Float.parseFloat(str);
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0.0f;
    }

    /**
     * Integer.valueOf takes an optional sign and decimal digits only: "42" gives 42, while "4.2"
     * or "3000000000" (past the int range) throw and end as 0.
     */
    public static int parseInt(String str){
        try {
            if(TextUtils.isEmpty(str)){
                return 0;
            }
            return Integer.valueOf(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same contract as parseInt for long values; text past the long range, such as 20 digits,
     * gives 0.
     */
    public static long parseLong(String str){
        try {
            if(TextUtils.isEmpty(str)){
                return 0;
            }
            return Long.valueOf(str);
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns a boxed Double, yet every path yields a non-null value: 0.0 for empty or unparsable
     * input.
     */
    public static Double parseDouble(String str){
        try {
            if(TextUtils.isEmpty(str)){
                return 0.0;
            }
            return Double.valueOf(str);
        }catch (Exception e){
            e.printStackTrace();
        }

        return 0.0;
    }

    /**
     * On API 30 and above returns the app's private files directory taken from appContext, so
     * setContext must have run; below that, the external storage root when mounted, otherwise the
     * system root directory.
     */
    public static String getStorageDir() {
        String ssdPath = null;
        if(Build.VERSION.SDK_INT>=30){
            File ff=appContext.getFilesDir();
            ssdPath=ff.toString();
        }else{
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ssdPath = Environment.getExternalStorageDirectory().toString();
            } else {
                ssdPath = Environment.getRootDirectory().toString();
            }
        }
        return ssdPath;
    }

    public static boolean isEmail(String strEmail) {

        String strPattern = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

        Pattern p = Pattern.compile(strPattern);

        Matcher m = p.matcher(strEmail);

        return m.find();
    }

    public static void noop() {
    }

    /**
     * The stored id_supplier_oaid preference wins on API 29 and above when it is non-empty and not
     * "0" or "null"; otherwise the branches below decide.
     */
    public static String getDeviceId(Context context) {

        String id_supplier_oaid = (String) PrefsUtils.getPreference(App.getAppContext(),"id_supplier_oaid","");
        if(!TextUtils.isEmpty(id_supplier_oaid) && !TextUtils.equals(id_supplier_oaid,"0")  &&  !TextUtils.equals("null",id_supplier_oaid) && Build.VERSION.SDK_INT > 28 ){
            return id_supplier_oaid;
        }

        String deviceidStr = null;
        try {
            String tm = Context.TELEPHONY_SERVICE;
            TelephonyManager mTm = (TelephonyManager) context.getSystemService(tm);

            // On API 29 and above the else path runs even when the permission is granted.
            int perSdk = ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
            if (perSdk == PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < 29) {
                // With the phone-state permission below API 29, the telephony id comes first. Otherwise
                // android_id plus Build.SERIAL is used, then the persisted UUID. Any exception
                // yields null.
                if (mTm != null && !TextUtils.isEmpty(mTm.getDeviceId()) && mTm.getDeviceId() != null && !TextUtils.equals(mTm.getDeviceId(), "0")) {
                    return mTm.getDeviceId();
                }

                String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

                if (!TextUtils.isEmpty(androidId) && !TextUtils.equals("null",androidId) && !TextUtils.equals("9774d56d682e549c",androidId)) {
                    // Build.SERIAL is appended straight onto the android_id with no separator.
                    return androidId + Build.SERIAL;
                } else {
                    return getDeviceUuid(context);
                }
            } else {
                String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(androidId) && !TextUtils.equals("null",androidId)  && !TextUtils.equals("9774d56d682e549c",androidId)) {
                    deviceidStr = androidId + Build.SERIAL;
                } else {
                    deviceidStr = getDeviceUuid(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceidStr;

    }

    /**
     * Returns the UUID stored in the device_uuid preferences under key uuid, generating and saving
     * one on first use, so later calls return the same value until the app's data is cleared.
     */
    public static String getDeviceUuid(Context context) {
        String uuid = loadUuid(context);
        if (TextUtils.isEmpty(uuid)) {
            uuid = generateUuid(context);
            saveUuid(context,uuid);
        }
        return uuid;
    }

    /**
     * High 64 bits come from the hash of the android_id, or of a random hex string when that id is
     * empty, "null" or the excluded fixed value; low 64 bits come from the hash of
     * getDeviceInfo(). Each int hash is sign-extended to long. With the random fallback every
     * generation differs, which is why getDeviceUuid persists the result.
     */
    private static String generateUuid(Context context) {
        String androidDeviceId = getAndroidId(context);
        if(TextUtils.isEmpty(androidDeviceId) || TextUtils.equals("null",androidDeviceId) || TextUtils.equals("9774d56d682e549c",androidDeviceId)){
            // android_id 无效时用随机串代替
            Random random = new Random();
            androidDeviceId = Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt()) + Integer.toHexString(random.nextInt());
        }
        UUID id = new UUID(androidDeviceId.hashCode(), getDeviceInfo().hashCode());
        return id.toString();
    }

    public static String getAndroidId(Context context) {
        String deviceId = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return deviceId;
    }

    /**
     * Feeds the low bits of generateUuid, so its value changes whenever any of these build fields
     * does, such as after a system update.
     */
    public static String getDeviceInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(Build.BRAND);
        buffer.append("/");
        buffer.append(Build.PRODUCT);
        buffer.append("/");
        buffer.append(Build.DEVICE);
        buffer.append("/");
        buffer.append(Build.ID);
        buffer.append("/");
        buffer.append(Build.VERSION.INCREMENTAL);

        return buffer.toString();
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences hold the new value at
     * once, so an immediate loadUuid sees it.
     */
    private static final void saveUuid(Context context, String uuid) {
        context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE)
                .edit()
                .putString("uuid", uuid)
                .apply();
    }

    /**
     * Returns null when nothing has been saved yet, which getDeviceUuid takes as the signal to
     * generate a UUID.
     */
    private static String loadUuid(Context context) {
        return context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE)
                .getString("uuid", null);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and places no call. A null activity
     * does nothing, an empty number shows a toast, and a failure to start the dialer shows a
     * longer toast instead of throwing.
     */
    public static void dialPhone(Activity activity,String phone){
        if(activity == null){
            return;
        }
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(activity, "没有对应的电话号码", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            //调用系统的拨号服务实现电话拨打功能
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            activity.startActivity(intent);
        }catch (Exception e) {
            Toast.makeText(activity, "拨打电话："+phone+" 失败，请您尝试用别的方式联系", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same results as parseInt but drops the exception without logging: empty, null, non-numeric
     * or out-of-range input gives 0.
     */
    public static int parseIntSafe(String str){
        if(TextUtils.isEmpty(str)){
            return 0;
        }
        int result = 0;
        try{
            result = Integer.parseInt(str);
        }catch (Exception e){

        }
        return result;
    }

    /**
     * DecimalFormat("0.00") always prints two decimals and rounds half-even: "3.14159" gives
     * "3.14", "2" gives "2.00". Empty or null gives "0.00"; text Float.valueOf rejects, such as
     * "abc", comes back unchanged.
     */
    public static String formatTwoDecimals(String value){
        try {
            if(!TextUtils.isEmpty(value)){
                float dd =  Float.valueOf(value);
                return new DecimalFormat("0.00").format(dd);
            }else{
                return "0.00";
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return value;
    }

    /**
     * True only when every character is an ASCII letter (codes 65 to 90 or 97 to 122) or a digit
     * per isNumeric; the loop stops at the first other character. "ab12" is true, "ab_1" false,
     * empty or null false.
     */
    public static boolean isAlphaNumeric(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        boolean istrue = false;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ((c >= 97 && c <= 122) || (c >= 65 && c <= 90)  || isNumeric(String.valueOf(c))) {
                istrue = true;
            }
            else {
                istrue = false;
                break;
            }
        }
        return istrue;
    }

    /**
     * 用高德或百度地图搜索地址
     * @param context
     * @param addr
     */
    public static void openMap(Activity context, String addr){
        try {
            if(TextUtils.isEmpty(addr)){
                Toast.makeText(context, "地址为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Checks two map apps by package name in order and opens only the first one found,
            // placing addr into the URI as given; any exception shows a failure toast.
            if (AppUtils.isAppInstalled(context, "com.autonavi.minimap")) {
                Intent intent = new Intent();
                intent.setData(Uri.parse("androidamap://poi?sourceApplication=com.belretro.pjl&keywords=" + addr + "&dev=0"));
                context.startActivity(intent);

            }else if (AppUtils.isAppInstalled(context, "com.baidu.BaiduMap")) {

                Intent intent = new Intent();
                intent.setData(Uri.parse("baidumap://map/geocoder?src=com.belretro.pjl&address=" + addr));
                context.startActivity(intent);

            }else {
                Toast.makeText(context, "请安装百度地图或者高德地图", Toast.LENGTH_SHORT).show();

            }
        }catch (Exception e){
            Toast.makeText(context, "打开导航失败", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Chooses the settings screen by API level and starts it from the application context, which
     * is why FLAG_ACTIVITY_NEW_TASK is added. If that throws, it falls back to the app's details
     * page; an exception from that second start is not caught.
     */
    public static void openNotificationSettings(){
        try {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //8.0及以上
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, App.getAppContext().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, App.getAppContext().getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { //5.0以上到8.0以下
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", App.getAppContext().getPackageName());
                intent.putExtra("app_uid", App.getAppContext().getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) { //4.4
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + App.getAppContext().getPackageName()));
            } else { //4.4以下
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", App.getAppContext().getPackageName(), null));
            }
            App.getAppContext().startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", App.getAppContext().getPackageName(), null));
            App.getAppContext().startActivity(intent);
        }
    }

    /**
     * Whole-string match of '#' plus exactly 6 or 8 hex digits: "#FF0000" and "#80FF0000" pass,
     * "FF0000" and "#FFF" fail. A null color throws from matcher().
     */
    public static boolean isHexColor(String color) {

        //验证 是否 是 6位或8位色值码
        String strPattern = "^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})";

        Pattern p = Pattern.compile(strPattern);

        Matcher m = p.matcher(color);

        return m.matches();
    }

    /**
     * 跳转至指定QQ聊天界面
     * @param QQ 手机QQ或QQ号
     */
    public static void openQq(Activity context, String QQ) {

        try {

            // Tries one package name, then a second as fallback; both open the same chat URI built
            // from QQ. A toast reports when neither is installed or when starting the activity
            // fails.
            if (isPackageInstalled(context, "com.tencent.mobileqq")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1")));
            } else if (isPackageInstalled(context, "com.tencent.tim")) {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1")));
            } else {

                Toast.makeText(context,"本机未安装QQ应用", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Toast.makeText(App.getAppContext(),"打开QQ失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 判断是否安装了指定应用
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // Null or empty name gives false; otherwise true exactly when the package manager resolves
        // the name, with GET_UNINSTALLED_PACKAGES also matching apps removed with their data kept.
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(
                    packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * UNSPECIFIED specs on both axes let the view report the width it wants with no parent limit,
     * in pixels; this overwrites the view's current measured size.
     */
    public static int measureWidth(View mContentView){
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(widthMeasureSpec, heightMeasureSpec);
        int width = mContentView.getMeasuredWidth();
        return width;
    }

    /**
     * 获取屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        // getMetrics writes into the DisplayMetrics object owned by the activity's resources, then
        // its widthPixels is returned; any failure gives 0.
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = activity.getResources().getDisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            return outMetrics.widthPixels;
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
}
