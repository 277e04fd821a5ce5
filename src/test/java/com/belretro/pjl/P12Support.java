package com.belretro.pjl;

import android.app.Activity;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.PrefsUtils;
import com.google.gson.JsonObject;

/** Helpers of the shop part's tests (P12): the demo user logged in, owning seed shop 301 when asked. */
public final class P12Support {

    private P12Support() {
    }

    /** Starts the stand-in (a fresh install) and saves the demo user as LoginActivity does after its call. */
    public static void logIn() {
        TestSupport.server();
        UserDaos user = new UserDaos();
        user.setU_id("1");
        user.setU_name("demo");
        user.setLogin_token("demo-token");
        user.setToken("demo-token");
        user.setU_mobliechk("Y");
        UserRepository.getInstance().saveUser(user);
        PrefsUtils.putPreference(App.getAppContext(), "token", "demo-token");
    }

    /** Logs in and makes the demo user's profile that of a shop with the given status ("2" = open). */
    public static JsonObject logInWithShop(String status) {
        logIn();
        JsonObject profile = userData();
        profile.addProperty("shop_status", status);
        profile.addProperty("shop_id", "301");
        profile.addProperty("shop_name", "朝阳汽配城配件店");
        profile.addProperty("shop_style", "店长");
        return profile;
    }

    /** The demo user's profile as the stand-in keeps it. */
    public static JsonObject userData() {
        return TestSupport.server().records("data/userData").get(0).getAsJsonObject();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
