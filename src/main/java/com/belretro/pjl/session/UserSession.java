/*
 * Singleton pass-through that reads the signed-in user from UserRepository on each call, keeping
 * no copy of its own.
 */
package com.belretro.pjl.session;

import com.belretro.pjl.dao.UserDaos;

/**
 * Another name for UserRepository's signed-in user.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public UserDaos getUser() {
        return UserRepository.getInstance().getUser();
    }
}
