package com.belretro.pjl;

import android.app.Activity;
import android.widget.TextView;

import com.belretro.pjl.activity.login.AccountScreens;
import com.google.gson.JsonObject;

/** Helpers of the shop screens' tests: the demo user logged in, owning seed shop 301 when asked. */
public final class ShopTestSupport {

    private ShopTestSupport() {
    }

    /** Starts the stand-in (a fresh install) and saves the demo user as LoginActivity does after its call. */
    public static void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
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
