/*
 * Holds twenty-four final view references named a to x; the subclass resolves them from the
 * inflated layout and passes them to the protected constructor, which stores each once. With
 * one-letter names, the declared type is the only clue in this class to which kind of view a field
 * holds.
 */
package com.belretro.pjl.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_repair_msg under the one-letter names that RepairMsgActivity reads, in the order that ActivityRepairMsgBindingImpl passes them.
 */
public abstract class ActivityRepairMsgBinding extends ViewDataBinding {
    /**
     * a to i are nine TextViews in a row; m, n, r and t are the other four.
     */
    public final android.widget.TextView a;
    public final android.widget.TextView b;
    public final android.widget.TextView c;
    public final android.widget.TextView d;
    public final android.widget.TextView e;
    public final android.widget.TextView f;
    public final android.widget.TextView g;
    public final android.widget.TextView h;
    public final android.widget.TextView i;
    /**
     * j to l are the only ImageViews.
     */
    public final android.widget.ImageView j;
    public final android.widget.ImageView k;
    public final android.widget.ImageView l;
    public final android.widget.TextView m;
    public final android.widget.TextView n;
    public final android.widget.LinearLayout o;
    /**
     * The only editable fields here are the EditTexts p, q, s and x.
     */
    public final android.widget.EditText p;
    public final android.widget.EditText q;
    public final android.widget.TextView r;
    public final android.widget.EditText s;
    public final android.widget.TextView t;
    public final android.widget.LinearLayout u;
    /**
     * v is the one CusToolbar; o, u and w are LinearLayouts.
     */
    public final com.belretro.pjl.view.CusToolbar v;
    public final android.widget.LinearLayout w;
    public final android.widget.EditText x;

    /**
     * Arguments arrive in field order and are stored unchanged; with thirteen TextViews and four
     * EditTexts sharing types, a swapped argument in the subclass call compiles yet binds the
     * wrong view, so new fields must be added at the same place here and in the field list.
     */
    protected ActivityRepairMsgBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView a
            , android.widget.TextView b
            , android.widget.TextView c
            , android.widget.TextView d
            , android.widget.TextView e
            , android.widget.TextView f
            , android.widget.TextView g
            , android.widget.TextView h
            , android.widget.TextView i
            , android.widget.ImageView j
            , android.widget.ImageView k
            , android.widget.ImageView l
            , android.widget.TextView m
            , android.widget.TextView n
            , android.widget.LinearLayout o
            , android.widget.EditText p
            , android.widget.EditText q
            , android.widget.TextView r
            , android.widget.EditText s
            , android.widget.TextView t
            , android.widget.LinearLayout u
            , com.belretro.pjl.view.CusToolbar v
            , android.widget.LinearLayout w
            , android.widget.EditText x) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
    }
}
