/*
 * Covers the contacts screen for a logged-in user: the list, a keyword search done in a separate
 * search activity, the search history that keyword then appears in, and the sale-type filter. Each
 * step clicks a control on the list, takes the intent it started, builds that activity from it and
 * feeds its result back by hand. The user is logged in before each test and logged out after it.
 */
package com.belretro.pjl.activity.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.ScreenSupport;
import com.belretro.pjl.TestSupport;
import com.belretro.pjl.activity.message.MessageShopSearchActivity;
import com.belretro.pjl.activity.message.SelectorSaleTypeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Contacts (人脉): the list, the keyword search with its history, and the sale-type filter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RenMainActivityTest {

    @Before
    public void setUp() {
        TestSupport.server();
        // Login is set up before any activity is built, because the contacts screen is meant for a
        // logged-in user.
        ScreenSupport.logIn();
    }

    /** Others' tests start logged out. */
    @After
    public void leave() {
        ScreenSupport.logOut();
    }

    @Test
    public void listsContactsAndSearchesThemByKeywordAndSaleType() {
        RenMainActivity contacts = Robolectric.buildActivity(RenMainActivity.class, new Intent()).setup().get();
        String texts = ScreenSupport.waitForText(contacts, "天河配件小李");
        TestSupport.show(contacts.getWindow().getDecorView(), "contacts");
        assertTrue(texts, texts.contains("朝阳配件老王"));

        contacts.findViewById(R.id.search_button).performClick();
        // The search screen is built from the intent the list tried to start, so it receives
        // whatever the list passed to it.
        Intent asked = shadowOf(contacts).getNextStartedActivity();
        MessageShopSearchActivity search = Robolectric.buildActivity(MessageShopSearchActivity.class, asked).setup().get();
        ((EditText) search.findViewById(R.id.edit_query)).setText("老王");
        search.findViewById(R.id.search_button).performClick();
        // Pressing search must finish the search screen; only then are its result code and intent
        // complete enough to hand back to the list.
        assertTrue(search.isFinishing());
        // The result is delivered by hand, since separately built Robolectric activities do not
        // pass results to each other.
        shadowOf(contacts).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ScreenSupport.waitForText(contacts, "朝阳配件老王");

        contacts.findViewById(R.id.search_button).performClick();
        Intent again = shadowOf(contacts).getNextStartedActivity();
        // On the second open, the last keyword travels to the search screen in the `const.string`
        // extra.
        assertEquals("老王", again.getStringExtra("const.string"));
        MessageShopSearchActivity history = Robolectric.buildActivity(MessageShopSearchActivity.class, again).setup().get();
        // The keyword used before now shows in the history area of a freshly built search screen.
        assertTrue(TestSupport.texts(history.findViewById(R.id.history_flexbox)).contains("老王"));

        contacts.findViewById(R.id.sale_type_text).performClick();
        Intent pick = shadowOf(contacts).getNextStartedActivity();
        SelectorSaleTypeActivity types = Robolectric.buildActivity(SelectorSaleTypeActivity.class, pick).setup().get();
        ScreenSupport.waitForText(types, "贸易");
        ScreenSupport.tapText(types, "贸易");
        // The chosen sale type only reaches the list through this hand-delivered result; the label
        // check below depends on it.
        shadowOf(contacts).receiveResult(pick, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("贸易", ((TextView) contacts.findViewById(R.id.sale_type_text)).getText().toString());
    }
}
