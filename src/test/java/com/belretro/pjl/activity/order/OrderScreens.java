package com.belretro.pjl.activity.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;


/** Drives the cart, checkout, order and refund screens in tests. */
public final class OrderScreens {

    private OrderScreens() {
    }

    /** Starts the stand-in server and saves the demo user as LoginActivity does after its call. */
    public static void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
    }

    /** Clears the saved user, so that tests after these start as a guest. */
    public static void logOut() {
        UserRepository.getInstance().clearUser();
    }

    /** Starts a screen with extras (strings or booleans) given as name, value pairs, as its caller does. */
    public static <T extends Activity> T open(Class<T> type, Object... extras) {
        Intent intent = new Intent(App.getAppContext(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                intent.putExtra((String) extras[i], (String) extras[i + 1]);
            }
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows all the texts, and returns all its texts. */
    public static String waitForText(Activity activity, String... texts) {
        TestSupport.waitUntil(() -> {
            String shown = TestSupport.texts(root(activity));
            for (String text : texts) {
                if (!shown.contains(text)) {
                    return false;
                }
            }
            return true;
        });
        return TestSupport.texts(root(activity));
    }

    /** The view with the id nearest to the TextView showing exactly this text. */
    public static View near(View root, String text, int id) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no text " + text);
        }
        for (View v = found; v.getParent() instanceof View; v = (View) v.getParent()) {
            View target = v.findViewById(id);
            if (target != null) {
                return target;
            }
        }
        throw new AssertionError("nothing near " + text);
    }

    /** Clicks the view showing exactly this text. */
    public static void tap(View root, String text) {
        View found = find(root, text);
        if (found == null) {
            throw new AssertionError("no text " + text);
        }
        found.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Gives the user of this id a copy of the seeded address as its own. */
    public static void giveAddress(String uId) {
        JsonObject home = TestSupport.server().records("data/getUserAllAddress").get(0).getAsJsonObject().deepCopy();
        home.addProperty("u_id", uId);
        TestSupport.server().records("data/getUserAllAddress").add(home);
    }

    /** Presses OK on the confirmation dialog shown last (CusDialog). */
    public static void confirm() {
        Dialog dialog = TestSupport.latestDialog();
        dialog.findViewById(R.id.ok).performClick();
    }

    /** Waits for a record saved under the path that holds these field, value pairs, and returns it. */
    public static JsonObject saved(String path, String... pairs) {
        JsonObject[] hit = new JsonObject[1];
        try {
            TestSupport.waitUntil(() -> {
                synchronized (TestSupport.server()) {
                    for (JsonElement r : TestSupport.server().records(path)) {
                        boolean all = r.isJsonObject();
                        for (int i = 0; all && i + 1 < pairs.length; i += 2) {
                            JsonElement field = r.getAsJsonObject().get(pairs[i]);
                            all = field != null && field.isJsonPrimitive() && pairs[i + 1].equals(field.getAsString());
                        }
                        hit[0] = all ? r.getAsJsonObject() : hit[0];
                    }
                }
                return hit[0] != null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(path + " holds " + TestSupport.server().records(path), e);
        }
        return hit[0];
    }
}
