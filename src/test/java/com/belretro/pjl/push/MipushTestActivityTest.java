/*
 * Checks that MipushTestActivity puts the intent's "body" extra into mipushTextView. The first
 * screen is checked through waitUntil. The second is built with a bare intent and must show an
 * empty string right after setup.
 */
package com.belretro.pjl.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.belretro.binding.App;
import com.belretro.pjl.R;
import com.belretro.pjl.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A vendor-channel push click opens this screen, which shows the message body. */
@RunWith(RobolectricTestRunner.class)
public class MipushTestActivityTest {

    @Test
    public void showsTheBodyOfTheClickedPush() {
        Intent click = new Intent(App.getAppContext(), MipushTestActivity.class).putExtra("body", "您有新的报价");
        MipushTestActivity screen = Robolectric.buildActivity(MipushTestActivity.class, click).setup().get();
        TestSupport.waitUntil(() -> "您有新的报价".equals(((TextView) screen.findViewById(R.id.mipushTextView)).getText().toString()));

        MipushTestActivity empty = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent(App.getAppContext(), MipushTestActivity.class)).setup().get();
        assertEquals("", ((TextView) empty.findViewById(R.id.mipushTextView)).getText().toString());
    }
}
