/*
 * Opens this app's listing in a device maker's app store so the user can upgrade. gotoMarketBrand
 * picks at most one store by testing the device brand together with the matching per-store flag of
 * an Upgrade. It then hands off to gotoMarket, gotoVivo, goToSamsungMarket or gotoLenovo.
 * gotoMarket and gotoVivo share getKeys, which maps a BRAND_ constant to an installed store's
 * package and activity, while the others target a fixed package or component. Each launcher adds
 * FLAG_ACTIVITY_NEW_TASK, reports success as a boolean, and turns a launch exception into false
 * after printing its stack trace.
 */
package com.belretro.pjl.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.belretro.pjl.bean.Upgrade;
import com.belretro.pjl.im.device.BrandChecker;

public class AppMarketUtils {


    //品牌手机市场包名
    public static final String PACKAGE_MI_MARKET = "com.xiaomi.market";//小米
    public static final String PACKAGE_VIVO_MARKET = "com.bbk.appstore";//VIVO
    public static final String PACKAGE_OPPO_MARKET = "com.oppo.market";//OPPO
    public static final String PACKAGE_HUAWEI_MARKET = "com.huawei.appmarket";//华为
    public static final String PACKAGE_MEIZU_MARKET = "com.meizu.mstore";//魅族
    public static final String PACKAGE_360_MARKET = "com.qihoo.appstore";//360手机助手

    //品牌手机搜索页面
    public static final String MI_MARKET_PAGE = "com.xiaomi.market.ui.AppDetailActivity";//小米
    public static final String VIVO_MARKET_PAGE = "com.bbk.appstore.ui.AppStoreTabActivity";//VIVO
    public static final String OPPO_MARKET_PAGE = "a.a.a.aoz";//OPPO
    public static final String HUAWEI_MARKET_PAGE = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity";//华为
    public static final String MEIZU_MARKET_PAGE = "com.meizu.flyme.appcenter.activitys.AppMainActivity";//魅族
    public static final String PACKAGE_360_PAGE = "com.qihoo.appstore.distribute.SearchDistributionActivity";//360手机助手

    //BRAND_字段的值为厂商名字的小写
    public static final String BRAND_XIAOMI = "xiaomi";
    public static final String BRAND_HUAWEI = "huawei";
    public static final String BRAND_MEIZU = "meizu";
    public static final String BRAND_VIVO = "vivo";
    public static final String BRAND_OPPO = "oppo";
    public static final String BRAND_360 = "360";

    /**
     * Tries the branches in order and acts only on the first one whose device test and Upgrade
     * flag both hold. That branch's result is returned as is, so a failed store launch never falls
     * back to a later brand. A flag matches only the exact string "1", so null or any other value
     * skips that brand. For example, a device passing isHuawei with getVer_huawei() returning "0"
     * moves on to the later branches and, with no other match, gets false.
     */
    public static boolean gotoMarketBrand(Context context, Upgrade upgrade) {
        if (BrandChecker.isVivo() && TextUtils.equals(upgrade.getVer_vivo(), "1")) {
            return gotoVivo(context, BRAND_VIVO);
        } else if (BrandChecker.isHuawei() && TextUtils.equals(upgrade.getVer_huawei(), "1")) {
            return gotoMarket(context, BRAND_HUAWEI);
        } else if (BrandChecker.isOppo() && TextUtils.equals(upgrade.getVer_oppo(), "1")) {
            return gotoMarket(context, BRAND_OPPO);
        } else if (BrandChecker.isXiaomi() && TextUtils.equals(upgrade.getVer_xiaomi(), "1")) {
            return gotoMarket(context, BRAND_XIAOMI);
        } else if (BrandChecker.isMeizu() && TextUtils.equals(upgrade.getVer_meizu(), "1")) {
            return gotoMarket(context, BRAND_MEIZU);
        } else if ((TextUtils.equals(Build.BRAND, "360") || TextUtils.equals(Build.MANUFACTURER, "360")) && TextUtils.equals(upgrade.getVer_360(), "1")) {
            return gotoMarket(context, BRAND_360);
        } else if (("samsung".equalsIgnoreCase(Build.BRAND) || "samsung".equalsIgnoreCase(Build.MANUFACTURER)) && TextUtils.equals(upgrade.getVer_samsung(), "1")) {
            //三星
            return goToSamsungMarket(context);
        } else if (("lenovo".equalsIgnoreCase(Build.BRAND) || "lenovo".equalsIgnoreCase(Build.MANUFACTURER)
                || "lenovo ".equalsIgnoreCase(Build.BRAND) || TextUtils.equals(Build.MANUFACTURER, "lenovo ")
                || TextUtils.equals(Build.BRAND, "lenovo ")) && TextUtils.equals(upgrade.getVer_lenovo(), "1")) {
            //联想
            return gotoLenovo(context);
        }
        // Reached when no branch matched, including when every flag is absent.
        return false;
    }

    /**
     * 跳转到对应品牌的应用市场
     */

    public static boolean gotoMarket(Context context, String brand) {
        // Launches the store activity named by getKeys with the market details URI for this app.
        // Returns true only after startActivity returns. Returns false when getKeys yields null,
        // when isIntentAvailable rejects the intent, or when the launch throws.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=com.belretro.pjl"));
        String[] keys = getKeys(context, brand);

        if (keys != null) {
            // An explicit component is set here, unlike gotoVivo, which sets only the package.
            intent.setClassName(keys[0], keys[1]);
            if (AppUtils.isIntentAvailable(context, intent)) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The action is set only after the isIntentAvailable check, so that check sees
                    // data and component but no action.
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns {package, activity} only when brand equals one of the BRAND_ constants exactly and
     * isPackageInstalled accepts that store's package.
     */
    private static String[] getKeys(Context context, String brand) {
        // Each branch calls isPackageInstalled before comparing the brand, so every store package
        // up to the matching branch is queried even when its brand differs.
        String[] keys = new String[2];
        if (AppUtils.isPackageInstalled(context, PACKAGE_MI_MARKET) && TextUtils.equals(brand, BRAND_XIAOMI)) {
            keys[0] = PACKAGE_MI_MARKET;
            keys[1] = MI_MARKET_PAGE;
        } else if (AppUtils.isPackageInstalled(context, PACKAGE_VIVO_MARKET) && TextUtils.equals(brand, BRAND_VIVO)) {
            keys[0] = PACKAGE_VIVO_MARKET;
            keys[1] = VIVO_MARKET_PAGE;
        } else if (AppUtils.isPackageInstalled(context, PACKAGE_OPPO_MARKET) && TextUtils.equals(brand, BRAND_OPPO)) {
            keys[0] = PACKAGE_OPPO_MARKET;
            keys[1] = OPPO_MARKET_PAGE;
        } else if (AppUtils.isPackageInstalled(context, PACKAGE_HUAWEI_MARKET) && TextUtils.equals(brand, BRAND_HUAWEI)) {
            keys[0] = PACKAGE_HUAWEI_MARKET;
            keys[1] = HUAWEI_MARKET_PAGE;
        } else if (AppUtils.isPackageInstalled(context, PACKAGE_MEIZU_MARKET) && TextUtils.equals(brand, BRAND_MEIZU)) {
            keys[0] = PACKAGE_MEIZU_MARKET;
            keys[1] = MEIZU_MARKET_PAGE;
        } else if (AppUtils.isPackageInstalled(context, PACKAGE_360_MARKET) && TextUtils.equals(brand, BRAND_360)) {
            keys[0] = PACKAGE_360_MARKET;
            keys[1] = PACKAGE_360_PAGE;
        }
        // keys[0] stays null only when no branch matched, and that is the only case that yields
        // null.
        if (TextUtils.isEmpty(keys[0]))
            return null;
        return keys;
    }

    //vivo手机跳转至应用商店
    public static boolean gotoVivo(Context context, String brand) {
        // Same flow as gotoMarket, but setPackage lets the system pick any activity in the store
        // package that handles the market URI. The brand argument goes through getKeys unchanged,
        // so passing another BRAND_ constant targets that brand's store instead.
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=com.belretro.pjl"));
        String[] keys = getKeys(context, brand);
        if (keys != null) {
            intent.setPackage(keys[0]);
            if (AppUtils.isIntentAvailable(context, intent)) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // As in gotoMarket, the action is added only after the availability check.
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void showDialog(Context context) {


    }

    /**
     * Asks PackageManager for the running app's own package info and returns its packageName, or
     * null if the lookup throws NameNotFoundException.
     */
    public static String getPackageName(Context mContext) {
        PackageInfo packageInfo;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            return packageInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 跳转到三星应用市场
     */
    public static boolean goToSamsungMarket(Context context) {
        // Uses an http listing URL rather than the market scheme, aimed at an explicit store
        // component.
        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=com.belretro.pjl");
        // Here the action is given in the constructor, so the availability check sees action, data
        // and component together.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        try {
            if (AppUtils.isIntentAvailable(context, intent)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到索尼应用市场
     *
     * @param context
     */
    public static boolean goToSonyMarket(Context context, String path) {
        // Builds the address by appending path to the base URL as is. No component, package or
        // availability check is set, so any app that handles the URL may open it, and false comes
        // back only if startActivity throws. gotoMarketBrand never calls this method.
        Uri uri = Uri.parse("http://m.sonyselect.cn/" + path);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 跳转到联想应用市场
     */
    public static boolean gotoLenovo(Context context) {
        // The outer try covers building and checking the intent, and the inner one covers only the
        // launch; either failure ends in false.
        try {
            Uri uri = Uri.parse("market://details?id=com.belretro.pjl");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.lenovo.leos.appstore");
            if (AppUtils.isIntentAvailable(context, intent)) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
