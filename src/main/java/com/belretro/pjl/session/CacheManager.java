/*
 * Lazily created façade whose getters, savers and clearers each forward to SearchHistoryStore. The
 * three save names and the three clear names each behave the same, and no state is kept here.
 */
package com.belretro.pjl.session;

import java.util.List;

/**
 * Another name for SearchHistoryStore: search words per key, newest first.
 */
public class CacheManager {
    private static CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    public List<String> getHistory(String key) {
        return SearchHistoryStore.getInstance().getHistory(key);
    }

    public List<String> get(String key) {
        return getHistory(key);
    }

    public void saveHistory(String key, String word) {
        // An empty word is dropped by the store, and saving a word that is already there moves it
        // to the front.
        SearchHistoryStore.getInstance().saveHistory(key, word);
    }

    public void addHistory(String key, String word) {
        saveHistory(key, word);
    }

    public void put(String key, String word) {
        saveHistory(key, word);
    }

    public void clearHistory(String key) {
        // This removes every word stored under the key, not just one.
        SearchHistoryStore.getInstance().clearHistory(key);
    }

    public void removeHistory(String key) {
        clearHistory(key);
    }

    public void remove(String key) {
        clearHistory(key);
    }
}
