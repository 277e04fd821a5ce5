/*
 * Tests WebActivity and the JavaScript interface it registers under the name android, with a user
 * logged in before each test and cleared after it. Most tests open the user agreement from the
 * login screen, which loads an app H5 page, and call bridge methods by reflection as the page's
 * script would. They check the token and source, page, pay and settings launches, toasts, a data
 * request answered through a javascript: URL, and logout. The outside-page checks show the token
 * and launches are withheld once the page shown is not one of the app's own. A titled page and a
 * missing address are covered too.
 */
package com.belretro.pjl.activity;

import static com.belretro.pjl.activity.login.AccountScreens.click;
import static com.belretro.pjl.activity.login.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.login.AccountScreens;
import com.belretro.pjl.activity.login.LoginActivity;
import com.belretro.pjl.activity.order.PayTypeActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.session.UserRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The H5 page container and its JS bridge "android" (token, pages, pay, logout, data for the page). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebActivityTest {

    @Before
    public void logIn() {
        TestSupport.server();
        AccountScreens.logIn();
    }

    @After
    public void logOut() {
        // Clearing the user after each test means the next one starts logged out.
        UserRepository.getInstance().clearUser();
    }

    /** The user agreement link of the login screen opens it. */
    private static WebActivity openAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement link is what opens WebActivity on the help article page checked below.
        click(login, R.id.service_user_text);
        return TestSupport.next(login);
    }

    /** Calls a bridge method as the page's script would. */
    private static Object js(WebActivity web, String name, Object... args) throws Exception {
        // The shadow returns the object registered under "android"; its methods are then matched
        // by name and argument count only, not by argument types.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("android");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return m.invoke(bridge, args);
            }
        }
        // Reached only when no declared method has that name and that count.
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void pageLoadsAndTheBridgeHandsTokenAndOpensPages() throws Exception {
        WebActivity web = openAgreement();
        TestSupport.show(web.getWindow().getDecorView(), "web");
        WebView view = web.findViewById(R.id.webView);
        // The agreement URL is the H5 base plus the article path.
        assertEquals(RemoteServer.getH5Url() + "help/view?artid=8", shadowOf(view).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.bottomToolbar).getVisibility());
        assertEquals("demo-token", js(web, "getToken"));
        assertEquals("PJLAND", js(web, "getFrom"));

        // openWeb starts a new WebActivity with the address under const.url instead of loading it
        // in this view.
        js(web, "openWeb", "http://127.0.0.1/page2");
        Intent page = shadowOf(web).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page2", page.getStringExtra("const.url"));
        // payOrder passes the order id to PayTypeActivity as const.KEY.
        js(web, "payOrder", "77");
        Intent pay = shadowOf(web).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("77", pay.getStringExtra("const.KEY"));
        js(web, "showToast", "页面提示");
        assertEquals("页面提示", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheTokenAndOpenPages() throws Exception {
        WebActivity outside = Robolectric.buildActivity(WebActivity.class, new Intent(App.getAppContext(), WebActivity.class)
                .putExtra("const.url", "https://outside.example/page")).setup().get();
        // Started on an outside address, the bridge gives an empty token, and gotoPage and openWeb
        // start nothing.
        assertEquals("", js(outside, "getToken"));
        js(outside, "gotoPage", Settings.ACTION_SETTINGS);
        js(outside, "openWeb", "https://outside.example/page2");
        assertNull(shadowOf(outside).getNextStartedActivity());

        WebActivity web = openAgreement();
        js(web, "gotoPage", Settings.ACTION_SETTINGS);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(web).getNextStartedActivity().getAction());
        // the own page leads the view to an outside one, which gets nothing
        WebView view = web.findViewById(R.id.webView);
        // The page-load callbacks are run so the view's client sees the own page finish before the
        // view moves away from it.
        shadowOf(view).performSuccessfulPageLoadClientCallbacks();
        view.loadUrl("https://outside.example/page");
        // Idling the main looper lets the outside load's callbacks run before the token is asked
        // for again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", js(web, "getToken"));
    }

    @Test
    public void pageAsksForDataThroughTheBridge() throws Exception {
        WebActivity web = openAgreement();
        WebView view = web.findViewById(R.id.webView);
        // getJson takes the address and the query separately; its answer arrives later as a
        // javascript:receiveJsonData( URL loaded into the view, carrying the response, which here
        // is the contact data.
        js(web, "getJson", TestSupport.server().getUrl() + "data/getContact?", "a=1");
        TestSupport.waitUntil(() -> String.valueOf(shadowOf(view).getLastLoadedUrl()).startsWith("javascript:receiveJsonData("));
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("客服QQ"));
    }

    @Test
    public void logoutFromThePageClearsTheUser() throws Exception {
        WebActivity web = openAgreement();
        // logout clears the user, opens LoginActivity with const.bool true and finishes this
        // screen; afterwards the bridge has no token to give.
        js(web, "logout");
        assertNull(UserRepository.getInstance().getUser());
        Intent login = started(web);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("const.bool", false));
        assertTrue(web.isFinishing());
        assertEquals("", js(web, "getToken"));
    }

    @Test
    public void titledPageShowsItsTitleAndNoAddressCloses() {
        Intent titled = new Intent(App.getAppContext(), WebActivity.class);
        titled.putExtra("const.url", RemoteServer.getH5Url() + "help/index");
        // const.bool true with a const.string title shows the top toolbar with that title and
        // hides the bottom one.
        titled.putExtra("const.bool", true);
        titled.putExtra("const.string", "帮助中心");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, titled).setup().get();
        assertEquals(View.VISIBLE, web.findViewById(R.id.toolbarContainer).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.bottomToolbar).getVisibility());
        assertTrue(TestSupport.texts(web.getWindow().getDecorView()).contains("帮助中心"));

        // Without const.url the screen shows a toast and finishes at once.
        WebActivity empty = Robolectric.buildActivity(WebActivity.class,
                new Intent(App.getAppContext(), WebActivity.class)).setup().get();
        assertEquals("不存在的网站", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
