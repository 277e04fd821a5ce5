/*
 * Checks that UserRepository keeps a single signed-in user. Saving a second user replaces the
 * first, getUser returns the latest id, name and token, the UserDaos box holds one row, and
 * clearUser leaves getUser null.
 */
package com.belretro.pjl.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.utils.BoxStoreHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    /**
     * The token is derived from the id, so user("8", "second") carries "tk-8", and the token check
     * shows which save was kept.
     */
    private static UserDaos user(String uid, String name) {
        UserDaos user = new UserDaos();
        user.setU_id(uid);
        user.setU_name(name);
        user.setToken("tk-" + uid);
        return user;
    }

    @Test
    public void keepsOneUserReadsItBackAndClearsIt() {
        UserRepository repository = UserRepository.getInstance();
        // Cleared first because the repository is a singleton, so the count of one below comes
        // from this test alone.
        repository.clearUser();

        repository.saveUser(user("7", "first"));
        repository.saveUser(user("8", "second"));

        UserDaos read = repository.getUser();
        assertEquals("8", read.getU_id());
        assertEquals("second", read.getU_name());
        assertEquals("tk-8", read.getToken());
        assertEquals(1, BoxStoreHolder.getBoxStore().boxFor(UserDaos.class).count());

        repository.clearUser();
        assertNull(repository.getUser());
    }
}
