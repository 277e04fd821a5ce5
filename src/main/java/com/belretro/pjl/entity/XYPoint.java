/*
 * Holds a rectangle parsed from four numeric strings, widened by 10 on each side, and tests
 * whether a point lies strictly inside it.
 */
package com.belretro.pjl.entity;

import android.util.Pair;

public class XYPoint {
    public Pair<Float, Float> topLeft;
    public Pair<Float, Float> bottomRight;
    public String index;

    public XYPoint(String index, String tl1, String tl2, String br1, String br2) {
        // Removes every ".0" in the label, so "3.0" becomes "3".
        this.index = index.replace(".0", "");
        topLeft = new Pair<>(Float.valueOf(tl1) - 10f, Float.valueOf(tl2) - 10f);
        bottomRight = new Pair<>(Float.valueOf(br1) + 10f, Float.valueOf(br2) + 10f);
    }

    /**
     * All four edges are exclusive, so a point exactly on the widened border is outside.
     */
    public boolean contain(Float x, Float y) {
        return x < bottomRight.first && x > topLeft.first && y > topLeft.second && y < bottomRight.second;
    }
}
