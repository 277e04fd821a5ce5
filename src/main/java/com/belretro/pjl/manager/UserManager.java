package com.belretro.pjl.manager;

import com.belretro.pjl.dao.User;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.json.GsonUtils;

/**
 * Another name for UserRepository; a User is kept as the UserDaos with the same fields.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserDaos getUser() {
        return UserRepository.getInstance().getUser();
    }

    public void saveUser(User user) {
        UserRepository.getInstance().saveUser(GsonUtils.getGson().fromJson(GsonUtils.toJson(user), UserDaos.class));
    }

    public void logout() {
        UserRepository.getInstance().clearUser();
    }
}
