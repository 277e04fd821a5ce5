/*
 * Stores search words in the ObjectBox EpcEtkSearchDaos box with etk_id as the key, one record per
 * word. Saving removes the word's old records before putting a new one. getHistory reverses the
 * query order, so the most recently put word comes first. The clearers delete by key, and records
 * is the single query that every method builds on.
 */
package com.belretro.pjl.session;

import android.text.TextUtils;

import com.belretro.pjl.dao.EpcEtkSearchDaos;
import com.belretro.pjl.dao.EpcEtkSearchDaos_;
import com.belretro.pjl.utils.BoxStoreHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;

/**
 * Search words per search box (the key), kept in the store, newest first and each word once.
 */
public class SearchHistoryStore {
    private static SearchHistoryStore instance;
    private Box<EpcEtkSearchDaos> box;

    private SearchHistoryStore() {
        box = BoxStoreHolder.getBoxStore().boxFor(EpcEtkSearchDaos.class);
    }

    public static SearchHistoryStore getInstance() {
        if (instance == null) {
            instance = new SearchHistoryStore();
        }
        return instance;
    }

    /**
     * An empty word is not kept; a word already there moves to the front.
     */
    public void saveHistory(String key, String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // Removing first and then putting a fresh record is what moves a repeated word to the
        // front. The new record is put after every other record for the key.
        removeHistory(key, word);
        EpcEtkSearchDaos daos = new EpcEtkSearchDaos();
        daos.setEtk_id(key);
        daos.setWord(word);
        box.put(daos);
    }

    public void save(String key, String word) {
        saveHistory(key, word);
    }

    public List<String> getHistory(String key) {
        List<String> words = new ArrayList<>();
        for (EpcEtkSearchDaos daos : records(key)) {
            words.add(daos.getWord());
        }
        // This relies on the query returning records in the order they were put. Example: putting
        // "a", "b", then "a" again leaves "b", "a" in the store, and the method returns ["a",
        // "b"].
        Collections.reverse(words);
        return words;
    }

    public List<String> loadHistory(String key) {
        return getHistory(key);
    }

    public void removeHistory(String key, String word) {
        List<EpcEtkSearchDaos> found = new ArrayList<>();
        for (EpcEtkSearchDaos daos : records(key)) {
            // The match is exact and case-sensitive, so "Abc" and "abc" are kept as two words.
            if (TextUtils.equals(daos.getWord(), word)) {
                found.add(daos);
            }
        }
        box.remove(found);
    }

    public void deleteRecord(String key, String word) {
        removeHistory(key, word);
    }

    public void clearHistory(String key) {
        box.remove(records(key));
    }

    public void clear(String key) {
        clearHistory(key);
    }

    private List<EpcEtkSearchDaos> records(String key) {
        // The query matches the key exactly, so each search box's history stays separate; a null
        // key is passed on to the query unchanged.
        return box.query().equal(EpcEtkSearchDaos_.etk_id, key).build().find();
    }
}
