/*
 * Holds the current user as one UserDaos record in ObjectBox, plus a token kept only in memory.
 * Every box call is wrapped in try/catch. If the box lookup fails in the constructor, box stays
 * null and each method's catch absorbs the resulting NullPointerException.
 */
package com.belretro.pjl.session;

import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import io.objectbox.Box;

public class UserRepository {
    private static UserRepository instance;
    /**
     * Never written to the box, so it is lost when the process ends.
     */
    private String token;
    Box<UserDaos> box;
    private UserRepository() {
        try {
            box = BoxStoreHolder.getBoxStore().boxFor(UserDaos.class);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static UserRepository getInstance() {
        if (instance == null) {
            instance = new UserRepository();
        }
        return instance;
    }

    public void saveUser(UserDaos user) {
        try{
            user.id = 1;//始终为一条记录
            // Any exception from put is dropped without logging, so the caller cannot tell that a
            // save failed.
            box.put(user);
        }catch (Exception e){

        }
    }

    public void clearUser() {
        try{
            box.removeAll();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public UserDaos getUser() {
        try{
            // Returns the first stored user, or null when the box is empty or the query throws.
            return box.query().build().findFirst();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
