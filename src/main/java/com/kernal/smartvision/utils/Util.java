/*
 * Builds a device identifier, plus image and system helpers, all as static methods. getAndroidID
 * first returns an id cached in the "share_data" preferences on newer Android versions. Otherwise
 * it tries the telephony device id, then ANDROID_ID joined with the build serial. Failing those,
 * it falls back to getDeviceUUID, which creates a UUID once and persists it. getimage downsamples
 * a file and re-encodes it as JPEG through compressImage, and bitmapToBase64 turns a bitmap into
 * JPEG text.
 */
package com.kernal.smartvision.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Random;
import java.util.UUID;

public class Util {

    // 部分设备共用的无效ANDROID_ID
    private static final String INVALID_ANDROID_ID = "9774d56d682e549c";

    /**
     * 获取id_supplier_oaid
     */
    public static String getAndroidID(Context context) {//用ANDROID_ID来唯一标示
        //自定义android Q以上关于ID的获取方式
        SharedPreferences prefs = context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        // The cached id is used only when it is non-empty, not "0" and not "null", and only on SDK
        // levels above 28.
        String myId = prefs.getString("id_supplier_oaid", "");
        if (!TextUtils.isEmpty(myId)
                && !TextUtils.equals(myId, "0")
                && !TextUtils.equals("null", myId)
                && android.os.Build.VERSION.SDK_INT > 28) {//安全起见，取得到的myId要不为空
            return myId;
        }
        try {
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without READ_PHONE_STATE the telephony id is never queried; ANDROID_ID plus SERIAL
            // is returned, or the persisted UUID when ANDROID_ID is unusable.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                myId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(myId)
                        && !TextUtils.equals("null", myId)
                        && !TextUtils.equals(INVALID_ANDROID_ID, myId)) {//安全起见，取得到的myId要不为空
                    myId = myId + android.os.Build.SERIAL;//使用ANDROID_ID+硬件信息
                } else{
                    myId = getDeviceUUID(context);
                }
                return myId;
            }
            // getDeviceId is called again for each check, and its value is accepted only when it
            // is non-empty and not "0".
            if (mTelephonyMgr != null
                    && !TextUtils.isEmpty(mTelephonyMgr.getDeviceId())
                    && mTelephonyMgr.getDeviceId() != null
                    && !TextUtils.equals(mTelephonyMgr.getDeviceId(), "0")) {//安全起见，取得到的IMEI要不为空
                myId = mTelephonyMgr.getDeviceId();
                return myId;
            } else {//如果不是手机的话，就使用ANDROID_ID来唯一标示
                myId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (!TextUtils.isEmpty(myId)
                        && !TextUtils.equals("null", myId)
                        && !TextUtils.equals(INVALID_ANDROID_ID, myId)) {//安全起见，取得到的myId要不为空
                    // Reached when the telephony manager is missing or its id is rejected; the
                    // same ANDROID_ID-or-UUID choice as above applies.
                    myId = myId + android.os.Build.SERIAL;//使用ANDROID_ID+硬件信息
                }else{
                    myId = getDeviceUUID(context);
                }
                return myId;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // When one of the lookups above throws, the persisted UUID is used instead.
        return getDeviceUUID(context);
    }
    /**
     * 获取用户唯一标识码
     */
    public static  String getDeviceUUID(Context context) {
        // loadDeviceUUID yields null when nothing is stored, so the UUID is built and saved only
        // on the first call. Later calls return the stored value.
        String saveuuid = loadDeviceUUID(context);
        if(TextUtils.isEmpty(saveuuid)){
            saveuuid = buildDeviceUUID(context);
            saveDeviceUUID(context,saveuuid);
        }
        return saveuuid;
    }

    private static String buildDeviceUUID(Context context) {
        String m_szLongID = getAndroidId(context) ;
        if(TextUtils.isEmpty(m_szLongID) || TextUtils.equals("null",m_szLongID) || TextUtils.equals(INVALID_ANDROID_ID,m_szLongID)){
            Random random = new Random() ;
            // An unusable ANDROID_ID is replaced by three random ints in hex, at most 24
            // characters, so each fresh build differs.
            m_szLongID = Integer.toHexString(random.nextInt()) +
                    Integer.toHexString(random.nextInt()) +
                    Integer.toHexString(random.nextInt()) ;
        }
        // Both hashCodes are ints widened to long with sign extension. For example, a hash of -1
        // becomes 0xffffffffffffffff, so each half of the UUID carries only 32 bits of variation.
        return new UUID(m_szLongID.hashCode(), getBuildInfo().hashCode()).toString();
    }

    public static String getAndroidId(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Joins brand, product, device, build ID and incremental version with "/". A change to any of
     * these after an update changes newly built UUIDs, but not stored ones.
     */
    public static String getBuildInfo(){
        StringBuffer sb = new StringBuffer();
        sb.append(android.os.Build.BRAND);
        sb.append("/" + android.os.Build.PRODUCT);
        sb.append("/" + android.os.Build.DEVICE);
        sb.append("/" + android.os.Build.ID);
        sb.append("/" + android.os.Build.VERSION.INCREMENTAL);
        return sb.toString() ;
    }

    private static void saveDeviceUUID(Context context, String userId) {
        SharedPreferences sha = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
        sha.edit().putString("uuid", userId).apply();
    }

    private static String loadDeviceUUID(Context context) {
        SharedPreferences sha = context.getSharedPreferences("device_uuid", Context.MODE_PRIVATE);
        String id = sha.getString("uuid", null);
        return id;
    }

    /**
     * 获取应用版本名称
     */
    public static String getAppVersionName(Context context) {
        // Stays "" when the package lookup throws NameNotFoundException.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 图片压缩与大小处理
     */
    public static Bitmap getimage(String karBtPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The bounds-only decode returns no bitmap but fills outWidth and outHeight, which the
        // scale choice below reads.
        opts.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(karBtPath, opts);

        opts.inJustDecodeBounds = false;
        int width = opts.outWidth;
        int height = opts.outHeight;
        float reSize = 0;
        if (width > height) {
            reSize = width;
        } else {
            reSize = height;
        }

        // The scale factor is the longest side divided by 1600. For example, 4000x3000 gives 2.5,
        // so inSampleSize is 4 and the decode is about 1000x750. A factor in (0,1] leaves
        // inSampleSize at its default, so the image decodes at full size.
        float be = reSize / 1600;
        if (be > 4) {
            opts.inSampleSize = 8;
        } else if (be > 2) {
            opts.inSampleSize = 4;
        } else if (be > 1) {
            opts.inSampleSize = 2;
        } else if (be <= 0) {
            opts.inSampleSize = 1;
        }
        bmp = BitmapFactory.decodeFile(karBtPath, opts);
        // If the decode returned null, compress throws inside compressImage, which catches it and
        // returns null.
        bmp = compressImage(bmp);
        return bmp;
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap image) {
        Bitmap bitmap = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 90;
            // Starts from quality 100 and re-encodes at 90, 80 … 0 while the output is over 100 KB
            // by integer division, that is 103424 bytes or more. After quality 0 the loop stops
            // whatever the size. Decoding the bytes back keeps the pixel size but adds JPEG
            // artifacts.
            while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
                baos.reset();
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            bitmap = BitmapFactory.decodeStream(isBm, null, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将bitmap转成base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Always re-encodes at JPEG quality 60. Base64.DEFAULT inserts line breaks in the output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);

        byte[] bitmapBytes = baos.toByteArray();
        return Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
    }


    /**
     * 判断是否连接WiFi
     */
    public static boolean isWifiConnect(Context context) {
        // Reports true unless Wi-Fi info says not connected. A missing manager, or any exception
        // such as a null NetworkInfo, also yields true.
        boolean b = true;
        try {
            ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mgr == null) {
                return true;
            }
            NetworkInfo mWifi = mgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            b = mWifi.isConnected();
        } catch (Exception e) {
            b = true;
        }
        return b;
    }

}
