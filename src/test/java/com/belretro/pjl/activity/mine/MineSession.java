package com.belretro.pjl.activity.mine;

import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.session.UserRepository;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** For the Mine screens' tests: the seeded demo user logged in as LoginActivity saves it, and server records put back. */
public final class MineSession {
    private final Map<String, List<JsonElement>> kept = new HashMap<>();

    /** Starts the stand-in, keeps copies of the given paths' records and logs the demo user in. */
    public MineSession(String... paths) {
        for (String path : paths) {
            List<JsonElement> copy = new ArrayList<>();
            for (JsonElement record : TestSupport.server().records(path)) {
                copy.add(record.deepCopy());
            }
            kept.put(path, copy);
        }
        AccountScreens.logIn();
    }

    /** The first record the stand-in keeps for a path. */
    public static JsonObject first(String path) {
        return TestSupport.server().records(path).get(0).getAsJsonObject();
    }

    /** The last record the stand-in keeps for a path (what a save added). */
    public static JsonObject last(String path) {
        List<JsonElement> records = TestSupport.server().records(path);
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** Logs out and puts the kept records back. */
    public void end() {
        UserRepository.getInstance().clearUser();
        for (Map.Entry<String, List<JsonElement>> e : kept.entrySet()) {
            List<JsonElement> records = TestSupport.server().records(e.getKey());
            records.clear();
            records.addAll(e.getValue());
        }
    }
}
