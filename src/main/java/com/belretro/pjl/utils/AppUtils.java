/*
 * Static helpers for an Android app. They open files and web URLs, query installed packages and
 * version codes, read the GPS provider state, tint icons, rewrite image URLs to their large form,
 * check a shop's paid status and route deep links. The largest part is handleDeepLink. It reads a
 * map from the incoming intent through IntentMapUtils and parses its "uri" string. It then
 * dispatches on the URI authority to start one of many activities, passing query parameters as
 * extras or as a packed map. When no uri string is present, IM push or chat payloads switch
 * MainActivity to tab 3. Several helpers catch exceptions and print them instead of throwing,
 * falling back to -1, false or true.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.belretro.pjl.activity.engine.EngineSearchActivity;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.activity.epc.EpcBrandActivity;
import com.belretro.pjl.activity.fac.FacSiteActivity;
import com.belretro.pjl.activity.fac.supershop.EpcItemActivity;
import com.belretro.pjl.activity.fac.supershop.SuperEngineActivity;
import com.belretro.pjl.activity.fac.supershop.SuperShopActivity;
import com.belretro.pjl.activity.fac.supershop.VinDecodeActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.order.EnquiryOrderDetailActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.activity.repair.RepairDetailActivity;
import com.belretro.pjl.activity.shop.join.JoinShopDesActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.im.utils.ImLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state; every member is static and reached through the class name.
 */
public final class AppUtils {

    /**
     * Start the activity for the given file if the file exists.
     */
    public static void openFile(File f, String extension) {
        // A missing file returns quietly, so no intent is built and nothing is started.
        if (!FileUtils.isFileExists(f)) {
            return;
        }
        // The activity is started from the context returned by CommonUtils.getContext(), not from
        // a caller-supplied activity.
        CommonUtils.getContext().startActivity(IntentUtils.getFileIntent(f, extension, true));
    }

    /**
     * Get current version code
     *
     * @return version code
     */
    public static int getAppVersionCode() {
        // Delegates with this app's own package name, so -1 comes back only if the lookup below
        // fails.
        return getAppVersionCode(CommonUtils.getContext().getPackageName());
    }

    /**
     * Get the version code of the specified package name
     *
     * @param packageName package name
     * @return version code
     */
    public static int getAppVersionCode(String packageName) {
        // A blank name short-circuits to the -1 sentinel without touching PackageManager.
        if (StringUtils.isBlank(packageName)) {
            return -1;
        }
        try {
            PackageInfo packInfo = CommonUtils.getContext().getPackageManager().getPackageInfo(packageName, 0);
            // -1 is the shared sentinel for "unknown", used by the blank-name check and the
            // not-found path alike.
            return packInfo != null ? packInfo.versionCode : -1;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package prints the stack trace and falls through to the -1 at the end.
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * To check whether the app is installed or not
     *
     * @param context The context.
     * @param uri     The package name.
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager pm = context.getPackageManager();
        // The intent carries only a package and no action or component, so the answer depends on
        // which of that package's activities the query resolves.
        Intent it = new Intent().setPackage(uri);
        List<ResolveInfo> apps = pm.queryIntentActivities(it, 0);
        // True when at least one activity resolves; a null or empty list counts as not installed.
        return apps != null && apps.size() >= 1;
    }

    /**
     * Return whether intent is available.
     *
     * @param intent The intent.
     * @return {@code true}: yes<br>{@code false}: no
     */

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when the resolved list has one or more entries, meaning some activity could handle
        // the intent.
        return context.getPackageManager()
                .queryIntentActivities(intent, 0)
                .size() > 0;
    }

    /**
     * 参照上面的 判断APP是否安装
     *
     * @param context     上下文<br/>
     * @param packageName 包名
     * @return boolean
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null or empty name returns false without a lookup.
        if (packageName != null && !"".equals(packageName)) {
            try {
                // The flag widens the lookup to apps uninstalled with their data kept; reaching
                // the next line means the lookup found the package.
                context.getPackageManager().getApplicationInfo(packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * 判断定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    public static final boolean isGpsEnabled(final Context context) {
        try {
            // Only the GPS provider is checked; a network-based location provider being on does
            // not make this return true.
            LocationManager locationManager
                    = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // 通过GPS卫星定位
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            return gps;
        } catch (Exception e) {
            // Any failure here, such as the service lookup failing, falls through to return true,
            // so an error is reported as "enabled".
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 设置ico
     *
     * @param context           上下文
     * @param view              view
     * @param drawableResources drawable
     * @param tint              颜色
     */
    public static void tintImageView(Context context, ImageView view, @DrawableRes int drawableResources, String tint) {
        try {
            // Any missing input leaves the view untouched; a resource id of 0 is treated as "no
            // drawable".
            if (context == null || view == null || drawableResources == 0 || TextUtils.isEmpty(tint)) {
                return;
            }

            // Wrapping lets the compat tint apply on every API level. Color.parseColor accepts
            // forms such as "#FF0000" or "#80FF0000". An unparseable string throws
            // IllegalArgumentException, which is caught below and leaves the view's image
            // unchanged.
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableResources));
            DrawableCompat.setTint(drawable, Color.parseColor(tint));
            view.setImageDrawable(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用浏览器打开网站
     *
     * @param context     上下文
     * @param videoRawUrl 资源URL
     */
    public static void openBrowser(Context context, String videoRawUrl) {
        try {
            // A null URL, or no app able to handle the view intent, throws here or at
            // startActivity. The catch below then prints it and nothing opens.
            Uri uri = Uri.parse(videoRawUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
            // starting an activity from a non-activity context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理深度连接
     *
     * @param activity activity
     * @param intent   intent
     */
    public static void handleDeepLink(Activity activity, Intent intent) {
        try {
            // Checks are ordered: a string "uri" entry wins. Only without one are "im_ext" and
            // then "chatInfo" considered.
            Map intentData = IntentMapUtils.getMapFromIntent(intent);
            if (intentData != null && intentData.get("uri") != null && intentData.get("uri") instanceof String) {
                String uriStr = (String) intentData.get("uri");
                if (!TextUtils.isEmpty(uriStr)) {
                    Uri uri = Uri.parse(uriStr);
                    String host = uri.getAuthority();
                    // A news link needs a non-empty art_id, which is passed as "const.KEY";
                    // without it nothing starts.
                    if (TextUtils.equals(host, "zixun")) {
                        String capture_id = uri.getQueryParameter("art_id");
                        if (!TextUtils.isEmpty(capture_id)) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("const.KEY", capture_id);
                            intent1.setClass(activity, NewsWebViewActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "item")) {
                        //分类查配件
                        String type = uri.getQueryParameter("type");
                        // Only type is required by this branch; every other parameter may be
                        // absent and is read as null.
                        String proId = uri.getQueryParameter("proId");
                        String etkId = uri.getQueryParameter("etkId");
                        String grp2Id = uri.getQueryParameter("grp2Id");
                        String lnkId = uri.getQueryParameter("lnkId");
                        String mod3Id = uri.getQueryParameter("mod3_id");
                        String tcd_mod3_id = uri.getQueryParameter("tcd_mod3_id");
                        String shopid = uri.getQueryParameter("shopid");


                        if (!TextUtils.isEmpty(type)) {
                            Intent intent1 = new Intent(activity, CarPartClassifyActivity.class);

                            Map<String, Object> hashMap = new HashMap<>();
                            // etkId and grp2Id are added only for the etk type, compared
                            // case-insensitively. proId is always added, even when null. For
                            // example "type=etk&proId=5&etkId=7" yields etkId 7, grp2Id null, type
                            // etk and proId 5.
                            if (isEtkType(type)) {
                                hashMap.put("etkId", etkId);
                                hashMap.put("grp2Id", grp2Id);
                            }
                            //分类key
                            hashMap.put("type", type);

                            hashMap.put("proId", proId);
                            // The remaining parameters are added only when non-empty. Some are
                            // renamed on the way: mod3_id becomes "mod3Id" and shopid becomes
                            // "shopId".
                            if (!TextUtils.isEmpty(lnkId)) {
                                hashMap.put("lnkId", lnkId);
                            }
                            if (!TextUtils.isEmpty(mod3Id)) {
                                hashMap.put("mod3Id", mod3Id);
                            }

                            if (!TextUtils.isEmpty(tcd_mod3_id)) {
                                hashMap.put("tcd_mod3_id", tcd_mod3_id);
                            }
                            if (!TextUtils.isEmpty(shopid)) {
                                hashMap.put("shopId", shopid);
                            }
                            // The whole map travels inside the intent through IntentMapUtils
                            // rather than as separate extras.
                            IntentMapUtils.putMapInIntent(intent1, hashMap);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "vin")) {
                        //查配件
                        String vin = uri.getQueryParameter("vin");
                        // The VIN is passed under the same "const.KEY" extra the other
                        // single-value routes use.
                        if (!TextUtils.isEmpty(vin)) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("const.KEY", vin);
                            intent1.setClass(activity, VINActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "num")) {
                        //OE
                        String num = uri.getQueryParameter("num");
                        // An OE part number opens OEActivity; an empty num starts nothing.
                        if (!TextUtils.isEmpty(num)) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("const.KEY", num);
                            intent1.setClass(activity, OEActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "engine")) {
                        //engine
                        String word = uri.getQueryParameter("word");
                        // An engine search word opens EngineSearchActivity; an empty word starts
                        // nothing.
                        if (!TextUtils.isEmpty(word)) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("const.KEY", word);
                            intent1.setClass(activity, EngineSearchActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "superSearch")) {
                        // The sub-route is chosen by type, one of "vin", "item", "number" or
                        // "engine"; any other value starts nothing. ssu_id travels as "fl_id"
                        // where it is used.
                        String type = uri.getQueryParameter("type");
                        String supid = uri.getQueryParameter("ssu_id");
                        String shopId = uri.getQueryParameter("shop_id");
                        if (type.equals("vin")) {
                            // In the vin search, the keyword parameter holds the VIN and is passed
                            // as "const.KEY", next to the packed map.
                            String vin = uri.getQueryParameter("keyword");
                            Intent intent1 = new Intent();

                            Map<String, Object> map = new HashMap<>();
                            map.put("fl_id", supid);
                            map.put("shop_id", shopId);
                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, VinDecodeActivity.class);
                            intent1.putExtra("const.KEY", vin);

                            activity.startActivity(intent1);
                        } else if (type.equals("item")) {
                            // The item search reads the "vin" parameter but passes it as the plain
                            // "number" extra, with "level" beside it.
                            String number = uri.getQueryParameter("vin");
                            String level = uri.getQueryParameter("level");
                            String modelId = uri.getQueryParameter("mod3_id");
                            Intent intent1 = new Intent();

                            Map<String, Object> map = new HashMap<>();
                            map.put("shopid", shopId);
                            map.put("mod3_id", modelId);
                            map.put("data", map);
                            intent1.putExtra("number", number);
                            intent1.putExtra("level", level);

                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, EpcItemActivity.class);

                            activity.startActivity(intent1);
                        } else if (type.equals("number")) {
                            // The number search reuses EpcItemActivity with keyword as "number".
                            // It sets the extra search_type to 1, which the item branch does not
                            // set.
                            String number = uri.getQueryParameter("keyword");
                            Intent intent1 = new Intent();

                            Map<String, Object> map = new HashMap<>();
                            map.put("shopid", shopId);
                            map.put("number", number);
                            map.put("data", map);

                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.putExtra("search_type", 1);
                            intent1.setClass(activity, EpcItemActivity.class);
                            activity.startActivity(intent1);
                        } else if (type.equals("engine")) {
                            // The engine search passes keyword under the map key "word", together
                            // with fl_id and shop_id.
                            String capacityId = uri.getQueryParameter("keyword");
                            Intent intent1 = new Intent();

                            Map<String, Object> map = new HashMap<>();
                            map.put("fl_id", supid);
                            map.put("word", capacityId);
                            map.put("shop_id", shopId);
                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, SuperEngineActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "purchase")) {
                        // A purchase link needs a non-empty pur_id, which opens the enquiry order
                        // detail.
                        String capture_id = uri.getQueryParameter("pur_id");
                        if (!TextUtils.isEmpty(capture_id)) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("const.KEY", capture_id);
                            intent1.setClass(activity, EnquiryOrderDetailActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "hfac")) {
                        //超级店铺首页
                        String shopId = uri.getQueryParameter("fl_id");
                        String shop_id = uri.getQueryParameter("shop_id");
                        String fl_tcd_supid = uri.getQueryParameter("fl_tcd_supid");
                        // fl_id is required; without it the method returns before parsing anything
                        // else.
                        if (TextUtils.isEmpty(shopId)) {
                            return;
                        }
                        // The two ids are parsed only to choose a screen. The map still carries
                        // the original strings.
                        int supid = CommonUtils.parseInt(fl_tcd_supid);
                        int shopid = CommonUtils.parseInt(shop_id);

                        // A positive supplier id takes precedence over the shop id. If parsing
                        // gives 0 for fl_tcd_supid and 12 for shop_id, SuperShopActivity opens; if
                        // neither is positive, nothing opens.
                        if (supid > 0) {
                            Intent intent1 = new Intent();
                            Map<String, Object> map = new HashMap<>();
                            map.put("fl_id", shopId);
                            map.put("fl_tcd_supid", fl_tcd_supid);
                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, FacSiteActivity.class);
                            activity.startActivity(intent1);
                        } else if (shopid > 0) {
                            Intent intent1 = new Intent(activity, SuperShopActivity.class);
                            Map<String, Object> map = new HashMap<>();
                            map.put("fl_shop_id", shop_id);
                            map.put("fl_id", shopId);
                            IntentMapUtils.putMapInIntent(intent1, map);
                            // Started for a result, so the outcome returns to this activity's
                            // onActivityResult under this request code; the "super" host below
                            // starts the same screen without a result.
                            activity.startActivityForResult(intent1, 4578);
                        }

                    } else if (TextUtils.equals(host, "super")) {
                        // ssu_id is passed as "fl_id" and shop_id as "fl_shop_id"; nothing starts
                        // unless the parsed shop id is positive.
                        String shopId = uri.getQueryParameter("ssu_id");
                        String shop_id = uri.getQueryParameter("shop_id");
                        int shopid = CommonUtils.parseInt(shop_id);
                        if (shopid > 0) {
                            Intent intent1 = new Intent();
                            Map<String, Object> map = new HashMap<>();
                            map.put("fl_shop_id", shop_id);
                            map.put("fl_id", shopId);
                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, SuperShopActivity.class);
                            activity.startActivity(intent1);
                        }

                    } else if (TextUtils.equals(host, "model")) {
                        //车型(EPC)
                        Uri urlModel = uri;
                        if (!TextUtils.isEmpty(urlModel.toString()) && urlModel.toString().contains("mod3_id")) {
                            if (!urlModel.toString().contains("mod3_id=")) {
                                urlModel = Uri.parse(urlModel.toString().replace("mod3_id", "mod3_id="));
                            }
                        }

                        String mod3Id = urlModel.getQueryParameter("mod3_id");
                        String vin = urlModel.getQueryParameter("vin");
                        // Only mod3Id is required; vin is added to the map only when present.
                        if (!TextUtils.isEmpty(mod3Id)) {
                            Intent intent1 = new Intent();
                            Map<String, Object> map = new HashMap<>();
                            map.put("mod3Id", mod3Id);
                            if (!TextUtils.isEmpty(vin)) {
                                map.put("vin", vin);
                            }
                            IntentMapUtils.putMapInIntent(intent1, map);
                            intent1.setClass(activity, EpcBrandActivity.class);
                            activity.startActivity(intent1);
                        }
                    } else if (TextUtils.equals(host, "invcode")) {
                        //推荐码
                        String invcode = uri.getQueryParameter("inv");
                        // Registration opens even when inv is missing, with a null "invcode" extra
                        // in that case.
                        Intent it = new Intent(activity, RegisterShopActivity.class);
                        it.putExtra("invcode", invcode);
                        activity.startActivity(it);
                    } else if (TextUtils.equals(host, "zsinfo")) {
                        //招商扶持
                        String capture_id = uri.getQueryParameter("zsl_id");
                        // An empty zsl_id ends the method without opening anything.
                        if (TextUtils.isEmpty(capture_id)) {
                            return;
                        }
                        //忽略为0的id
                        if (TextUtils.equals(capture_id, "0")) {
                            return;
                        }
                        Intent intent1 = new Intent(activity, JoinShopDesActivity.class);
                        intent1.putExtra("const.KEY", capture_id);
                        activity.startActivity(intent1);
                    } else if (TextUtils.equals(host, "repair")) {
                        //维修详情
                        String capture_id = uri.getQueryParameter("shopr_id");
                        // An empty shopr_id ends the method without opening anything.
                        if (TextUtils.isEmpty(capture_id)) {
                            return;
                        }
                        //忽略为0的id
                        if (TextUtils.equals(capture_id, "0")) {
                            return;
                        }
                        Intent intent1 = new Intent(activity, RepairDetailActivity.class);
                        intent1.putExtra("const.KEY", capture_id);
                        activity.startActivity(intent1);
                    } else if (TextUtils.equals(host, "pjlshop")) {
                        //店铺详情
                        String capture_id = uri.getQueryParameter("shop_id");
                        // An empty shop_id ends the method without opening anything.
                        if (TextUtils.isEmpty(capture_id)) {
                            return;
                        }
                        //忽略为0的id
                        if (TextUtils.equals(capture_id, "0")) {
                            return;
                        }
                        Intent intent1 = new Intent(activity, ShopDetailActivity.class);
                        intent1.putExtra("const.KEY", capture_id);
                        activity.startActivity(intent1);
                    }
                }
            } else if (intentData != null && intentData.get("im_ext") != null) {
                // Reached only when there is no usable "uri" string. The payload is logged, and a
                // MainActivity is switched to tab 3; any other activity ignores it.
                ImLog.print("APPUtils", "ImPush: " + (String) intentData.get("im_ext"));

                //根据push切换tab
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).selectTab(3);
                }
            } else if (intentData != null && intentData.get("chatInfo") != null) {
                // Chat info is handled like an IM push: it only switches tab, and only on
                // MainActivity.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).selectTab(3);
                }
            }
        } catch (Exception ex) {
            // Any exception stops the routing and is only printed. A malformed link therefore
            // opens nothing after the point where it failed.
            ex.printStackTrace();
        }
    }

    /**
     * 判断类型是否为 pjd 或 super
     *
     * @param type 类型
     */
    public static boolean isSuperOrPjdType(String type) {
        // A null or empty type is false; the match ignores case, so "Super" and "PJD" both count.
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if ("pjd".equalsIgnoreCase(type)) {
            return true;
        }

        if ("super".equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    /**
     * 判断类型是否为 etk
     *
     * @param type 类型
     */
    public static boolean isEtkType(String type) {
        // A null or empty type is false; "ETK" matches as well as "etk".
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if ("etk".equalsIgnoreCase(type)) {
            return true;
        }
        return false;
    }

    /**
     * 图片生成多张获取大图的地址
     *
     * @param imgs 图片
     * @return imgs
     */
    public static ArrayList<String> toLargeImageUrls(Collection<String> imgs) {
        // The result is always a new list, empty for null or empty input, never null.
        ArrayList<String> arrayList = new ArrayList<>();
        if (imgs == null) {
            return arrayList;
        }
        if (imgs.size() > 0) {
            for (String img : imgs) {
                // Both replacements touch every occurrence. For example ".../img/400/small/a.jpg"
                // becomes ".../img/800/a.jpg".
                arrayList.add(img.replace("/400/", "/800/")
                        .replace("/small/", "/"));
            }
        }
        return arrayList;
    }

    /**
     * 判断该账号是否付费
     */
    public static boolean isVipValid(ShopVipStatus message) {
        // Paid status needs all three to hold: shop status "2", type "xufei" and an end time still
        // in the future.
        if (message == null) {
            return false;
        }
        if (!TextUtils.equals(message.getShop_status(), "2")) {
            return false;
        }
        if (!TextUtils.equals(message.getType(), "xufei")) {
            return false;
        }
        // end_time is taken as seconds and scaled to milliseconds in long arithmetic to compare
        // with the clock. For example "10" gives 10000 ms, which is long past, so the result is
        // false.
        long time = CommonUtils.parseLong(message.getEnd_time()) * 1000L;
        return time > System.currentTimeMillis();
    }

}
