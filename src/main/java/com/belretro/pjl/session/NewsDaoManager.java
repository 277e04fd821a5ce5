/*
 * Keeps news marks in the ObjectBox NewsDaos box and tells three kinds of row apart by which
 * fields are set. A row with neither first_id nor top_id is a read-article mark found by art_id. A
 * row with top_id is the pinned-article mark, and a row with first_id is the first-regular-article
 * mark. Every lookup scans the whole box in memory.
 */
package com.belretro.pjl.session;

import android.text.TextUtils;

import com.belretro.pjl.dao.NewsDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import java.util.ArrayList;
import java.util.List;

import io.objectbox.Box;

/**
 * News marks in the store: a read article (art_id), the pinned article last seen (top_id set) and
 * the first regular article last seen (first_id set).
 */
public class NewsDaoManager {
    private static NewsDaoManager instance;
    private Box<NewsDaos> box;

    private NewsDaoManager() {
        box = BoxStoreHolder.getBoxStore().boxFor(NewsDaos.class);
    }

    public static NewsDaoManager getInstance() {
        if (instance == null) {
            instance = new NewsDaoManager();
        }
        return instance;
    }

    /**
     * An ObjectBox put inserts a new row when the entity's id is 0 and otherwise overwrites the
     * row with that id.
     */
    public void insert(NewsDaos daos) {
        box.put(daos);
    }

    public void saveNews(NewsDaos daos) {
        insert(daos);
    }

    public List<NewsDaos> loadAll() {
        return box.getAll();
    }

    public List<NewsDaos> queryAll() {
        return loadAll();
    }

    public List<NewsDaos> getAllNews() {
        return loadAll();
    }

    /**
     * The read mark of an article, or null.
     */
    public NewsDaos findByArtId(String artId) {
        for (NewsDaos daos : box.getAll()) {
            // Rows carrying first_id or top_id are skipped, so a read mark is never confused with
            // a top or first mark that happens to share the art_id.
            if (TextUtils.isEmpty(daos.getFirst_id()) && TextUtils.isEmpty(daos.getTop_id())
                    && TextUtils.equals(daos.getArt_id(), artId)) {
                return daos;
            }
        }
        return null;
    }

    public NewsDaos queryByArtId(String artId) {
        return findByArtId(artId);
    }

    public NewsDaos findNewsByArtId(String artId) {
        return findByArtId(artId);
    }

    public NewsDaos queryFirstNews() {
        List<NewsDaos> first = firstNews();
        // If several first marks exist, the first one in box order wins. Calling deleteFirstNews
        // before inserting a new mark keeps only one.
        return first.isEmpty() ? null : first.get(0);
    }

    public NewsDaos queryTopNews() {
        List<NewsDaos> top = topNews();
        return top.isEmpty() ? null : top.get(0);
    }

    public void deleteFirstNews() {
        // This removes every row with a first_id, so the next queryFirstNews returns null until a
        // new mark is inserted.
        box.remove(firstNews());
    }

    public void deleteTopNews() {
        box.remove(topNews());
    }

    private List<NewsDaos> firstNews() {
        List<NewsDaos> list = new ArrayList<>();
        for (NewsDaos daos : box.getAll()) {
            if (!TextUtils.isEmpty(daos.getFirst_id())) {
                list.add(daos);
            }
        }
        return list;
    }

    private List<NewsDaos> topNews() {
        List<NewsDaos> list = new ArrayList<>();
        for (NewsDaos daos : box.getAll()) {
            if (!TextUtils.isEmpty(daos.getTop_id())) {
                list.add(daos);
            }
        }
        return list;
    }
}
