/*
 * Tests the customer-service screen against the test server. Each test starts and ends with no
 * user, and open() builds the screen and waits until the help-centre text has loaded. A logged-in
 * user sees every channel, and tapping the first help entry opens the web screen on the help page.
 * A guest has the IM and phone lists hidden while QQ still shows.
 */
package com.belretro.pjl.activity.register;

import static com.belretro.pjl.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.session.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Customer-service contacts (data/getContact) and the help centre; IM and phone only for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServiceActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
        UserRepository.getInstance().clearUser();
    }

    @After
    public void logOut() {
        // Clearing the user after each test keeps a login from leaking into later tests.
        UserRepository.getInstance().clearUser();
    }

    private static ServiceActivity open() {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        // The contacts arrive from the server, so the screen counts as ready only when 帮助中心
        // appears.
        TestSupport.waitUntil(() -> TestSupport.texts(service.getWindow().getDecorView()).contains("帮助中心"));
        return service;
    }

    @Test
    public void loggedInUserSeesEveryChannelAndTheHelpCentre() {
        AccountScreens.logIn();
        ServiceActivity service = open();
        String texts = TestSupport.show(service.getWindow().getDecorView(), "service");
        for (String channel : new String[] {"在线客服", "400-000-0000", "客服QQ", "帮助中心"}) {
            // A missing channel fails with its own text as the message.
            assertTrue(channel, texts.contains(channel));
        }
        RecyclerView help = service.findViewById(R.id.help_recycler);
        help.getChildAt(0).performClick();
        Intent web = started(service);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The help page URL is the H5 base from RemoteServer with help/index appended.
        assertEquals(RemoteServer.getH5Url() + "help/index", web.getStringExtra("const.url"));
    }

    @Test
    public void guestSeesNoImOrPhone() {
        ServiceActivity service = open();
        // Both lists are GONE for a guest, so the phone number text is absent, while the QQ entry,
        // outside those lists, still shows.
        assertEquals(View.GONE, service.findViewById(R.id.im_recycler).getVisibility());
        assertEquals(View.GONE, service.findViewById(R.id.tel_recycler).getVisibility());
        assertFalse(TestSupport.texts(service.getWindow().getDecorView()).contains("400-000-0000"));
        assertTrue(TestSupport.texts(service.getWindow().getDecorView()).contains("客服QQ"));
    }
}
