/*
 * Lays out a SideBar and a HintSideBar at fixed sizes, sends them raw touch events and records
 * what the listener receives. A letter is reported when the finger reaches it, a move within the
 * same letter reports nothing, a point below the bar gives the last letter, and lifting the finger
 * calls onNoChooseLetter.
 */
package com.slidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    /**
     * Measures with EXACTLY specs and places the view at the origin, as a parent would, so each
     * bar has the size that it divides among its letters.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Returns whether the view handled the event, which the HintSideBar check relies on.
     */
    private static boolean touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        boolean handled = view.dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    @Test
    public void reportsTheLetterUnderTheFingerOnceAndTheRelease() {
        final List<String> events = new ArrayList<>();
        SideBar.OnChooseLetterChangedListener listener = new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                events.add(s);
            }

            @Override
            public void onNoChooseLetter() {
                events.add("none");
            }
        };
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        bar.setLetters(new String[]{"A", "B", "C", "D"});
        bar.setOnChooseLetterChangedListener(listener);
        layout(bar, 30, 400);

        // Four letters over 400 pixels take 100 each: y 50 and 90 both fall on A, so the move to
        // 90 adds nothing; 250 is C, and 900, below the bar, still gives the last letter, D.
        touch(bar, MotionEvent.ACTION_DOWN, 15, 50);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 90);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 250);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 900);
        touch(bar, MotionEvent.ACTION_UP, 15, 900);
        assertEquals(Arrays.asList("A", "C", "D", "none"), events);

        // HintSideBar: the letters stand in the right-hand column; touches beside it pass through.
        events.clear();
        HintSideBar hintBar = new HintSideBar(RuntimeEnvironment.getApplication());
        hintBar.setLetters(new String[]{"A", "B"});
        hintBar.setOnChooseLetterChangedListener(listener);
        layout(hintBar, 400, 200);
        // x 100 lies left of the letter column of this 400-wide bar, so the down is not handled;
        // at x 395, y 150 falls in the lower half of 200 pixels, which is B.
        assertFalse(touch(hintBar, MotionEvent.ACTION_DOWN, 100, 150));
        touch(hintBar, MotionEvent.ACTION_DOWN, 395, 150);
        touch(hintBar, MotionEvent.ACTION_UP, 395, 150);
        assertEquals(Arrays.asList("B", "none"), events);
    }
}
