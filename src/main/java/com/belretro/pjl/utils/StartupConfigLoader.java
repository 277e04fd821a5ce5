/*
 * Fetches remote settings at startup and caches them locally, mostly in preferences through
 * PrefsUtils and partly in the config and setting repositories. loadAll first does local work
 * (loading cached ads and one-time resets) and then starts a series of independent server
 * requests. Each request caches its own response in a success callback, and none of them reads
 * another's result. The one shared value is the "baiduocr_appid" key: both loadBaiduOcrConfig and
 * parseConfig write it, so whichever response is handled last decides what is stored. Requests
 * that need a logged-in user return early when UserRepository has none.
 */
package com.belretro.pjl.utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.ImSysUser;
import com.belretro.binding.App;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CodeTxt;
import com.belretro.pjl.bean.FilterWord;
import com.belretro.pjl.bean.Share;
import com.belretro.pjl.bean.ShareTime;
import com.belretro.pjl.bean.nads;
import com.belretro.pjl.dao.ConSettingDaos;
import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.im.device.BrandChecker;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.session.ConSettingRepository;
import com.belretro.pjl.session.ConfigRepository;
import com.belretro.pjl.session.UserRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置加载
 */
public class StartupConfigLoader {

    /**
     * Lazily created singleton, set once by getInstance and never reset.
     */
    private static StartupConfigLoader instance;

    /**
     * Uses double-checked locking: the outer null test skips the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static StartupConfigLoader getInstance() {
        if (instance == null) {
            synchronized (StartupConfigLoader.class) {
                if (instance == null) {
                    instance = new StartupConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the cached-ad load and the first-launch resets before any request is started, so those
     * local flags are settled first. The remote loads after that are independent and may finish in
     * any order.
     */
    public void loadAll() {
        AdCacheManager.getInstance().loadAds();
        resetFirstLaunchFlags();
        loadBaiduOcrConfig();
        loadAllConfig();
        loadConfig();
        loadCodeTxt();
        loadAds();
        loadImSysUser();
        loadFilterWords();
        uploadDeviceToken();
        loadShareConfig();
        ArtNoticeHelper.getInstance().fetchArtNotice();
    }

    /**
     * Stores the OCR app id, key and secret from the response, or does nothing when the response
     * or its data is null.
     */
    public void loadBaiduOcrConfig() {
        RemoteServer.get().getBaiduOcrConf()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        try {
                            // The data arrives as an untyped object, so it is turned back into
                            // JSON text and parsed with org.json to read fields by name.
                            String str = GsonUtils.toJson(bean.getData());
                            if (TextUtils.isEmpty(str)) {
                                return;
                            }
                            JSONObject object = new JSONObject(str);
                            // optString returns an empty string for a missing field, so a response
                            // lacking "appid", "key" or "secret" overwrites the cached value with
                            // "".
                            String id = object.optString("appid");
                            PrefsUtils.putPreference(App.getAppContext(), "baiduocr_appid", id);
                            String key = object.optString("key");
                            PrefsUtils.putPreference(App.getAppContext(), "baiduocr_key", key);
                            String secret = object.optString("secret");
                            PrefsUtils.putPreference(App.getAppContext(), "baiduocr_secret", secret);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * All parsing happens in the map step, and the subscriber only completes the chain. A failure
     * from the request or a JSON problem that escapes parseConfig reaches the error consumer and
     * is printed, so the cache keeps its old values.
     */
    public void loadAllConfig() {
        RemoteServer.get().getAllConf()
                .compose(RxSchedulers.composeSchedulers())
                .map(new io.reactivex.functions.Function<Bean<Object>, Boolean>() {
                    @Override
                    public Boolean apply(Bean<Object> bean) throws Exception {
                        // 存缓存
                        parseConfig(bean);
                        // Always true, because parseConfig reports problems by logging them rather
                        // than by its result.
                        return true;
                    }
                })
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    // Nothing to do on success, since parseConfig has already written everything.
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Saves the fetched config object through ConfigRepository and skips a null response or null
     * data.
     */
    public void loadConfig() {
        RemoteServer.get().getConfig()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ConfigDaos>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<ConfigDaos> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // Fixes the id at 1 so every fetch saves under the same id rather than a
                        // server-chosen one.
                        bean.getData().id = 1L;
                        ConfigRepository.getInstance().saveConfig(bean.getData());
                    }
                });
    }



    /**
     * Requests every code text at once by sending "code" = "all", and caches the list as one JSON
     * string under "text_code_json".
     */
    public void loadCodeTxt() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", "all");
        RemoteServer.get().getCodeTxt(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<CodeTxt>>(App.getAppContext()) {

                    @Override
                    public void onSuccess(Bean<List<CodeTxt>> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        // An empty list leaves the previously cached JSON in place. A
                        // serialization failure is silently ignored, which also keeps the old
                        // value.
                        if (bean.getData().size() > 0) {
                            try {
                                String json = GsonUtils.toJsonGeneric(bean.getData());
                                PrefsUtils.putPreference(App.getAppContext(), "text_code_json", json);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }


    /**
     * Asks for the ads of placement "101" and keeps only the first entry's title.
     */
    private void loadAds() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("plaId", "101");
        RemoteServer.get().nads(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<nads>>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<List<nads>> data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        // Checks the size and the null first element before get(0), so an empty
                        // list or a leading null entry writes nothing.
                        if (data.getData().size() > 0 && data.getData().get(0) != null) {
                            PrefsUtils.putPreference(App.getAppContext(), "ads_msg", data.getData().get(0).getTitle());
                        }
                    }
                });
    }


    /**
     * Requires a logged-in user and otherwise sends no request. A non-empty result is cached as
     * JSON under "im_sys_user"; an empty one keeps the old cache.
     */
    private void loadImSysUser() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        RemoteServer.get().getImSysUser()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<List<ImSysUser>>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<List<ImSysUser>> data) {
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        if (data.getData().size() > 0) {
                            List<ImSysUser> sysUsers = data.getData();
                            String json = com.belretro.pjl.utils.json.JsonUtils.toJson(sysUsers);
                            PrefsUtils.putPreference(App.getAppContext(), "im_sys_user", json);
                        }
                    }
                });
    }


    /**
     * Caches the word list as a JSON array string under "im_filter_word". A missing or empty list
     * leaves the previous cache untouched.
     */
    private void loadFilterWords() {
        RemoteServer.get().filterWord()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<FilterWord>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<FilterWord> bean) {
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        if (bean.getData().getWords() != null && bean.getData().getWords().size() > 0) {
                            List<String> words = bean.getData().getWords();
                            try {
                                String json = new Gson().toJson(words);
                                PrefsUtils.putPreference(App.getAppContext(), "im_filter_word", json);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }



    /**
     * Sends the stored push token together with a device maker label. It returns early when there
     * is no token or no logged-in user, and it ignores the server's reply.
     */
    private void uploadDeviceToken() {
        String token = (String) PrefsUtils.getPreference(App.getAppContext(), "umeng_token", "");
        if (TextUtils.isEmpty(token)) {
            return;
        }
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        String phoneStyle = "";
        // The brand checks run in order and the first match wins, so a device that passes several
        // checks is labelled by the earliest one.
        if (BrandChecker.isXiaomi()) {
            phoneStyle = "xiaomi";
        } else if (BrandChecker.isHuawei()) {
            phoneStyle = "huawei";
        } else if (BrandChecker.isMeizu()) {
            phoneStyle = "meizu";
        } else if (BrandChecker.isOppo()) {
            phoneStyle = "oppo";
        } else if (BrandChecker.isVivo()) {
            phoneStyle = "vivo";
        } else {
            // For any other device the build brand is reported, falling back to the manufacturer
            // when the brand is empty.
            if (TextUtils.isEmpty(Build.BRAND)) {
                phoneStyle = android.os.Build.MANUFACTURER;
            } else {
                phoneStyle = android.os.Build.BRAND;
            }
        }
        map.put("device_style", "umeng");
        map.put("device_code", token);
        map.put("device_make", phoneStyle);

        RemoteServer.get().updateDevice(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<Object> data) {
                    }
                });
    }


    /**
     * Chains two requests: the expiry-time response decides whether the share content from the
     * second request is shown or cleared.
     */
    private void loadShareConfig() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }

        // One-element arrays act as mutable holders, because anonymous classes can only capture
        // effectively final locals. They carry values from the flatMap step to the subscriber.
        final String[] noPass = new String[1];
        final int[] pass = new int[1];
        pass[0] = 0;
        RemoteServer.get().getExpireTime()
                .flatMap(new io.reactivex.functions.Function<Bean<ShareTime>, io.reactivex.ObservableSource<Bean<Share>>>() {
                    @Override
                    public io.reactivex.ObservableSource<Bean<Share>> apply(Bean<ShareTime> bean) throws Exception {
                        // Runs before share() is requested, so noPass and pass are always set by
                        // the time onSuccess reads them.
                        PrefsUtils.putPreference(App.getAppContext(), "share_notice", bean.getData().getNotice());
                        noPass[0] = bean.getData().getNopass();
                        pass[0] = bean.getData().getPass();
                        return RemoteServer.get().share();
                    }
                })
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Share>(App.getAppContext()) {
                    @Override
                    public void onSuccess(Bean<Share> bean) {
                        // Any pass value other than 1 turns the share prompt on. For example, pass
                        // 0 stores the title, url and text joined by newlines and sets
                        // "show_share_msg" to true, while pass 1 blanks the content, dialog, image
                        // and type keys and sets it to false.
                        if (pass[0] != 1) {
                            // Clears the "share_message" cache entry before the new share values
                            // are written.
                            CacheUtils.clear(App.getAppContext(), "share_message");
                            String shareTitle = bean.getData().getTitle();
                            String shareUrl = bean.getData().getUrl();
                            String shareTxt = bean.getData().getTxt();
                            String content = shareTitle + "\n" + shareUrl + "\n" + shareTxt;
                            PrefsUtils.putPreference(App.getAppContext(), "share_content_msg", content);
                            PrefsUtils.putPreference(App.getAppContext(), "share_dialog_msg", noPass[0]);
                            PrefsUtils.putPreference(App.getAppContext(), "show_share_msg", true);
                            PrefsUtils.putPreference(App.getAppContext(), "share_txt_url", bean.getData().getUrl());
                            PrefsUtils.putPreference(App.getAppContext(), "share_img_url", bean.getData().getImg());
                            PrefsUtils.putPreference(App.getAppContext(), "share_type", bean.getData().getStyle());
                        } else {
                            PrefsUtils.putPreference(App.getAppContext(), "share_content_msg", "");
                            PrefsUtils.putPreference(App.getAppContext(), "share_dialog_msg", "");
                            PrefsUtils.putPreference(App.getAppContext(), "show_share_msg", false);
                            PrefsUtils.putPreference(App.getAppContext(), "share_img_url", "");
                            PrefsUtils.putPreference(App.getAppContext(), "share_type", "");
                        }

                    }

                    // An error from either chained request ends up here, and hides the share
                    // prompt instead of keeping a stale one.
                    @Override
                    public void onError(Throwable e) {
                        PrefsUtils.putPreference(App.getAppContext(), "show_share_msg", false);
                    }
                });
    }


    /**
     * Each block is guarded by a stored flag that it then flips, so each runs at most once per
     * install. "delete_first" defaults to false and "first_into_app" defaults to true.
     */
    private void resetFirstLaunchFlags() {
        boolean aBoolean = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "delete_first", false);
        if (!aBoolean) {
            // Deletes old data only before "delete_first" is set, and sets the flag right after,
            // so later launches skip the deletion.
            CleanUtils.deleteOldData();
            PrefsUtils.putPreference(App.getAppContext(), "delete_first", true);
        }
        boolean first_into_app = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "first_into_app", true);
        if (first_into_app) {
            // Clears the saved brand message and its timestamp on the first launch only.
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_msg", "");
            PrefsUtils.putPreference(App.getAppContext(), "save_epc_brand_time_msg", 0l);
            PrefsUtils.putPreference(App.getAppContext(), "first_into_app", false);
        }
    }


    /**
     * Reads one combined config object field by field into preferences and the setting repository.
     * The fields are handled in sequence, so a parse failure partway through leaves the earlier
     * fields written and skips every field after it.
     */
    private void parseConfig(Bean<Object> bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        try {
            // Prints the whole config string to standard output before parsing it.
            String str = GsonUtils.toJson(bean.getData());
            System.out.println("parseConf===" + str);
            if (TextUtils.isEmpty(str)) {
                return;
            }
            JSONObject object = new JSONObject(str);

            // Missing text fields are stored as "" and missing numbers as 0 (optString and
            // optInt), so absent keys clear the cached values.
            String openShopUserCount = object.optString("openShopUserCount");
            PrefsUtils.putPreference(App.getAppContext(), "open_shop_user_count", openShopUserCount);
            String vinimg = object.optString("vinimg");
            PrefsUtils.putPreference(App.getAppContext(), "vin_img_json", vinimg);
            // 验证码
            JSONObject jycaptcha = object.optJSONObject("captcha");
            // The captcha values are written only when a "captcha" object is present, so without
            // it the old values stay.
            if (jycaptcha != null) {
                String appid = jycaptcha.optString("appid");
                int status = jycaptcha.optInt("status");
                PrefsUtils.putPreference(App.getAppContext(), "captcha_id", appid);
                PrefsUtils.putPreference(App.getAppContext(), "aptcha_status", status);
            }

            String itemDes = object.optString("itemdes");
            // If "itemdes" is missing, optString gives "" and this constructor throws. The outer
            // catch then skips everything below, including the setting save, the menu and the
            // share titles.
            JSONObject json = new JSONObject(itemDes);
            int show_pur_count = json.optInt("show_pur_count");
            int show_pur_time = json.optInt("show_pur_time");

            // 求购报价 当前设置改变了清空查看求购次数
            if (ConSettingRepository.getInstance().getSetting() != null) {
                // Resets the daily counter only when a setting is already saved and its count
                // differs. For example, a stored 3 and a remote 5 write "show_pur_count_day" = 0
                // and "show_pur_count" = 5. With no saved setting, neither key is written.
                if (ConSettingRepository.getInstance().getSetting().getDes_show_pur_count() != show_pur_count) {
                    PrefsUtils.putPreference(App.getAppContext(), "show_pur_count_day", 0);
                    PrefsUtils.putPreference(App.getAppContext(), "show_pur_count", show_pur_count);
                }
            }

            // Has its own try so that a problem with "shopStyle" does not abort the rest of the
            // parsing.
            try {
                JSONArray appMenuStyle = object.optJSONArray("shopStyle");
                if (appMenuStyle != null) {
                    PrefsUtils.putPreference(App.getAppContext(), "shop_style_list",appMenuStyle.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Saves the new count and time after the comparison above, so the next run compares
            // against these values.
            ConSettingDaos conSettingDaos = new ConSettingDaos();
            conSettingDaos.setDes_show_pur_count(show_pur_count);
            conSettingDaos.setDes_show_pur_time(show_pur_time);

            ConSettingRepository.getInstance().saveSetting(conSettingDaos);

            // 首页9宫格
            String index_menu9 = object.optString("index_menu9");
            // Parsing "index_menu9" fails the same way as "itemdes" when the field is missing,
            // which skips the fields after it.
            JSONObject jindex_menu9 = new JSONObject(index_menu9);
            String type = jindex_menu9.optString("type");
            String isnew = jindex_menu9.optString("isnew");
            PrefsUtils.putPreference(App.getAppContext(), "index_menu9_type", type);
            PrefsUtils.putPreference(App.getAppContext(), "index_menu9_isnew", isnew);

            // 百度OCR
            String baiduocr = object.optString("appid");
            // Writes the same key as loadBaiduOcrConfig, using the top-level "appid". Whichever of
            // the two responses is handled later wins.
            PrefsUtils.putPreference(App.getAppContext(), "baiduocr_appid", baiduocr);

            // A missing "zsisnew" is stored as 0.
            int zsisnew = object.optInt("zsisnew");
            PrefsUtils.putPreference(App.getAppContext(), "zs_new_icon", zsisnew);

            try {
                String rewmi = object.optString("rewmi");
                PrefsUtils.putPreference(App.getAppContext(), "vin_error_change", rewmi);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 分享配置
            String share = object.optString("share");
            // Each share title is written only when its object exists and its title is non-empty,
            // so a blank title keeps the earlier cached text.
            if (!TextUtils.isEmpty(share)) {
                JSONObject shareObject = new JSONObject(share);
                JSONObject shareSuper = shareObject.optJSONObject("super");
                JSONObject shareHfac = shareObject.optJSONObject("hfac");
                JSONObject shareRepair = shareObject.optJSONObject("repair");
                JSONObject shareShop = shareObject.optJSONObject("shop");
                JSONObject shareYqrz = shareObject.optJSONObject("yqrz");

                if (shareSuper != null) {
                    String title = shareSuper.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_super_text", title);
                    }
                }
                if (shareHfac != null) {
                    String title = shareHfac.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_hfac_text", title);
                    }
                }
                if (shareRepair != null) {
                    String title = shareRepair.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_repair_text", title);
                    }
                }
                if (shareShop != null) {
                    String title = shareShop.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_message_type_text", title);
                    }
                }
                if (shareYqrz != null) {
                    String title = shareYqrz.optString("title");
                    if (!TextUtils.isEmpty(title)) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_yqrz", title);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
