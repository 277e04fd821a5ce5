/*
 * Holds thirty final view references for one screen; ActivityNewWordOrderDetailActivityBindingImpl
 * locates each view in the inflated layout and passes them all to the protected constructor, which
 * stores them once, so callers reach every view as a plain field. Only the type of each field
 * shows what kind of view it is.
 */
package com.belretro.pjl.databinding;

/** Views of activity_new_word_order_detail_activity under the one-letter names (upper and lower case) that NewWordOrderDetailActivity reads. */
public abstract class ActivityNewWordOrderDetailActivityBinding extends androidx.databinding.ViewDataBinding {
    /**
     * A to F are TextViews, while c to f in lower case are EditTexts; Java keeps the cases apart,
     * so binding.C and binding.c are different views of different types.
     */
    public final android.widget.TextView A;
    public final android.widget.TextView B;
    public final android.widget.TextView C;
    public final android.widget.TextView D;
    public final android.widget.TextView E;
    public final android.widget.TextView F;
    /**
     * c to h are the six EditTexts; there are no lower-case a or b fields.
     */
    public final android.widget.EditText c;
    public final android.widget.EditText d;
    public final android.widget.EditText e;
    public final android.widget.EditText f;
    public final android.widget.EditText g;
    public final android.widget.EditText h;
    /**
     * i to k are the only ImageViews.
     */
    public final android.widget.ImageView i;
    public final android.widget.ImageView j;
    public final android.widget.ImageView k;
    public final android.widget.TextView l;
    /**
     * m to q are LinearLayouts, u is a FrameLayout and v a FlexboxLayout.
     */
    public final android.widget.LinearLayout m;
    public final android.widget.LinearLayout n;
    public final android.widget.LinearLayout o;
    public final android.widget.LinearLayout p;
    public final android.widget.LinearLayout q;
    public final android.widget.TextView r;
    public final android.widget.TextView s;
    public final android.widget.TextView t;
    public final android.widget.FrameLayout u;
    public final com.google.android.flexbox.FlexboxLayout v;
    /**
     * w and x share the RecyclerView type, so swapping them anywhere still compiles.
     */
    public final androidx.recyclerview.widget.RecyclerView w;
    public final androidx.recyclerview.widget.RecyclerView x;
    public final com.kernal.smartvision.view.InputBoxLayout y;
    public final com.belretro.pjl.view.CusToolbar z;

    /**
     * Arguments come in field order and are stored unchanged; since many share a type, a caller
     * that passes two views swapped still compiles and binds the wrong view, so any new field must
     * be added at the same place in the field list, this parameter list and the subclass call.
     */
    protected ActivityNewWordOrderDetailActivityBinding(Object bindingComponent, android.view.View root, int localFieldCount
            , android.widget.TextView A
            , android.widget.TextView B
            , android.widget.TextView C
            , android.widget.TextView D
            , android.widget.TextView E
            , android.widget.TextView F
            , android.widget.EditText c
            , android.widget.EditText d
            , android.widget.EditText e
            , android.widget.EditText f
            , android.widget.EditText g
            , android.widget.EditText h
            , android.widget.ImageView i
            , android.widget.ImageView j
            , android.widget.ImageView k
            , android.widget.TextView l
            , android.widget.LinearLayout m
            , android.widget.LinearLayout n
            , android.widget.LinearLayout o
            , android.widget.LinearLayout p
            , android.widget.LinearLayout q
            , android.widget.TextView r
            , android.widget.TextView s
            , android.widget.TextView t
            , android.widget.FrameLayout u
            , com.google.android.flexbox.FlexboxLayout v
            , androidx.recyclerview.widget.RecyclerView w
            , androidx.recyclerview.widget.RecyclerView x
            , com.kernal.smartvision.view.InputBoxLayout y
            , com.belretro.pjl.view.CusToolbar z) {
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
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
        this.y = y;
        this.z = z;
    }
}
