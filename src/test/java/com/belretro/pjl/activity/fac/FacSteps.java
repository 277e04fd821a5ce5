package com.belretro.pjl.activity.fac;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.epc.EpcSteps;
import com.google.gson.JsonObject;

import java.util.List;

/** Steps the brand super-shop and factory catalog tests share beside EpcSteps' waiting and tapping: a fresh-install login, a pause, what the stand-in received. */
public final class FacSteps {
    private FacSteps() {
    }

    /** Starts the stand-in (a fresh install) and saves the seeded demo user as LoginActivity does. */
    public static void login() {
        TestSupport.server();
        EpcSteps.login();
    }

    /** Lets the network threads answer for a second while the looper runs. */
    public static void pause() {
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in holds a record of the path with this field and value (null: any value); returns it. */
    public static JsonObject received(String path, String field, String value) {
        JsonObject[] found = new JsonObject[1];
        TestSupport.waitUntil(() -> {
            List<com.google.gson.JsonElement> records = TestSupport.server().records(path);
            for (com.google.gson.JsonElement r : records) {
                if (r.isJsonObject() && r.getAsJsonObject().has(field)
                        && (value == null || value.equals(r.getAsJsonObject().get(field).getAsString()))) {
                    found[0] = r.getAsJsonObject();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
