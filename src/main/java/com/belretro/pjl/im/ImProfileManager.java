/*
 * Pushes the signed-in user's profile to the Tencent IM SDK through setSelfInfo. Each public
 * method builds a V2TIMUserFullInfo with only the fields it sets. updateProfile maps a UserData
 * record onto the nickname, avatar, signature and a set of "Tag_Profile_Custom_" keys. All
 * callbacks only log the result, so callers never learn whether an update succeeded.
 */
package com.belretro.pjl.im;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.belretro.pjl.bean.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImProfileManager {

    private static ImProfileManager instance;

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static ImProfileManager getInstance() {
        if (instance == null) {
            instance = new ImProfileManager();
        }
        return instance;
    }

    /**
     * Sends one custom profile field. The value is stored as the bytes of the string in the
     * platform default charset.
     */
    public void updateCustomField(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // An empty or null key or value makes the call do nothing, so this method cannot clear a
        // field.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        HashMap<String, byte[]> map = new HashMap<>();
        map.put(key, value.getBytes());

        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setCustomInfo(map);
        // The call is asynchronous and this returns at once; failures show only in the log as the
        // code and description.
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("onSuccess", "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("onError", "modifySelfProfile failed: " + code + " desc" + desc);
            }
        });
    }

    /**
     * Forwards a caller-built profile object unchanged, so the caller decides which fields it
     * carries.
     */
    public void updateSelfInfo(V2TIMUserFullInfo info) {
        V2TIMManager.getInstance().setSelfInfo(info, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("onSuccess", "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("onError", "modifySelfProfile failed: " + code + " desc" + desc);
            }
        });
    }

    /**
     * Unlike updateCustomField, there is no emptiness check here, so a null or empty URL is passed
     * on as given.
     */
    public void updateFaceUrl(String faceUrl) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setFaceUrl(faceUrl);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("onSuccess", "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("onError", "modifySelfProfile failed: " + code + " desc" + desc);
            }
        });
    }

    /**
     * Like updateFaceUrl, the signature is passed on without checking it.
     */
    public void updateSignature(String signature) {
        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        v2TIMUserFullInfo.setSelfSignature(signature);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("onSuccess", "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("onError", "modifySelfProfile failed: " + code + " desc" + desc);
            }
        });
    }

    public void updateProfile(UserData data) {
        if (data == null) {
            return;
        }
        // Profile writes are skipped unless the SDK reports a fully logged-in state, so calling
        // this before login completes does nothing.
        int status = V2TIMManager.getInstance().getLoginStatus();
        if (status != V2TIMManager.V2TIM_STATUS_LOGINED) {
            return;
        }
        String uid = "";

        HashMap<String, byte[]> map = new HashMap();

        List<String> list = new ArrayList<>();
        List<byte[]> list1 = new ArrayList<>();

        V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
        // The signature is set even when empty. The other standard fields below are set only when
        // non-empty.
        v2TIMUserFullInfo.setSelfSignature(data.getPu_info());
        if (!TextUtils.isEmpty(data.getU_logo())) {
            v2TIMUserFullInfo.setFaceUrl(data.getU_logo());
        }
        if (!TextUtils.isEmpty(data.getU_nickname())) {
            v2TIMUserFullInfo.setNickname(data.getU_nickname());
        }
        // Each custom tag is added only when its source value is non-empty, so blank values are
        // never written.
        if (!TextUtils.isEmpty(data.getPu_uid()) ) {
            uid = data.getPu_uid();
            map.put("Tag_Profile_Custom_userID", uid.getBytes());
        }
        if (!TextUtils.isEmpty(data.getU_name()) ) {
            map.put("Tag_Profile_Custom_username", data.getU_name().getBytes());
        }
        if (!TextUtils.isEmpty(data.getU_mobile())) {
            map.put("Tag_Profile_Custom_phone", data.getU_mobile().getBytes());
        }
        if (!TextUtils.isEmpty(data.getShop_name())) {
            map.put("Tag_Profile_Custom_shopname", data.getShop_name().getBytes());
        }
        if (!TextUtils.isEmpty(data.getPu_work_style())) {
            map.put("Tag_Profile_Custom_comstyle", data.getPu_work_style().getBytes());
        }
        if (!TextUtils.isEmpty(data.getPu_pro_style())) {
            map.put("Tag_Profile_Custom_prostyle", data.getPu_pro_style().getBytes());
        }
        // Brands become "all" when the all-brands flag is "1". Otherwise the brand ids are joined,
        // each followed by a comma: ids 3 and 7 give "3,7,".
        StringBuilder brands = new StringBuilder();
        if (TextUtils.equals(data.getPu_all_brands(), "1")) {
            brands.append("all");
        } else {
            List<UserData.PuBrandsBean> listBrand = data.getPu_brands();
            if (listBrand != null) {
                for (int i = 0; i < listBrand.size(); i++) {
                    brands.append(listBrand.get(i).getBrand_id() + ",");
                }
            }
        }
        // The brands tag is always written, as an empty string when the list is null or empty.
        map.put("Tag_Profile_Custom_brands", brands.toString().getBytes());
        if (!TextUtils.isEmpty(data.getShop_logo())) {
            map.put("Tag_Profile_Custom_shoplogo", data.getShop_logo().getBytes());
        }
        v2TIMUserFullInfo.setCustomInfo(map);
        V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.e("onSuccess", "modifySelfProfile success");
            }

            @Override
            public void onError(int code, String desc) {
                Log.e("onError", "modifySelfProfile failed: " + code + " desc" + desc);
            }
        });
    }


}
