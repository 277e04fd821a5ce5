package com.belretro.pjl;

import android.view.View;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonObject;

/** Part P8's test helpers: the logged-in user, its shop status on the stand-in, and finding views by their text. */
public final class PurchaseTestSupport {

    private PurchaseTestSupport() {
    }

    /** Logs in the seeded demo user as LoginActivity does after its call, with the given shop status on the server. */
    public static void login(String shopStatus) {
        AccountScreens.logIn();
        setShopStatus(shopStatus);
    }

    /** Logs out and gives the demo user back its seeded shop status. */
    public static void logout() {
        UserRepository.getInstance().clearUser();
        setShopStatus("0");
    }

    private static void setShopStatus(String status) {
        for (String path : new String[] {"data/userData", "shop/getShopVipStatus"}) {
            ((JsonObject) TestSupport.server().records(path).get(0)).addProperty("shop_status", status);
        }
    }

    /** Taps the text as a finger would: the nearest clickable view that holds it takes the click. */
    public static void clickText(View root, String text) {
        View view = TestSupport.findText(root, text);
        if (view == null) {
            throw new AssertionError("no text " + text + " in\n" + TestSupport.texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
