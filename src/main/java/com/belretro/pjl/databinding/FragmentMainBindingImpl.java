/*
 * Connects an inflated layout to the typed view fields of FragmentMainBinding and tracks whether a
 * rebind is pending. A static table gives each of 93 view ids a slot number. The public
 * constructor has mapBindings walk the view tree into a 94-entry array, and the private
 * constructor casts each slot to its widget type and passes it to the superclass. invalidateAll,
 * hasPendingBindings and executeBindings then share the single mDirtyFlags word, which they only
 * touch under this object's lock. No variables or observable fields are bound, so setVariable and
 * onFieldChange hold no state.
 */
package com.belretro.pjl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belretro.binding.R;

/**
 * Passes 0 as the local field count to the superclass, so no observable objects are registered.
 * After construction the dirty word only ever holds 0x1 or 0.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

    /**
     * No included sub-layouts are described, so mapBindings gets null here and resolves only the
     * ids listed in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout view id to its index in the array that mapBindings fills. The private
     * constructor reads the views back by those same indices.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices start at 1 because index 0 holds the root view. They run without gaps up to 93,
        // which is why 94 is the array length passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.left_ic, 2);
        // R.id.help goes to slot 3 and is read back as a TextView. The cast type is fixed in the
        // constructor, so changing this view's class in the layout means changing the matching
        // cast too.
        sViewsWithIds.put(R.id.help, 3);
        sViewsWithIds.put(R.id.service, 4);
        sViewsWithIds.put(R.id.right_ic, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.order_count, 7);
        sViewsWithIds.put(R.id.msg_count, 8);
        sViewsWithIds.put(R.id.standard, 9);
        sViewsWithIds.put(R.id.repair, 10);
        sViewsWithIds.put(R.id.title_bar_status, 11);
        sViewsWithIds.put(R.id.standard_contain, 12);
        sViewsWithIds.put(R.id.scrollview, 13);
        sViewsWithIds.put(R.id.vin, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.textView, 16);
        sViewsWithIds.put(R.id.oe, 17);
        sViewsWithIds.put(R.id.imageView2, 18);
        sViewsWithIds.put(R.id.textView2, 19);
        sViewsWithIds.put(R.id.epc, 20);
        sViewsWithIds.put(R.id.imageView3, 21);
        sViewsWithIds.put(R.id.textView3, 22);
        sViewsWithIds.put(R.id.web_new, 23);
        sViewsWithIds.put(R.id.imageView2_1, 24);
        sViewsWithIds.put(R.id.textView2_1, 25);
        sViewsWithIds.put(R.id.engine, 26);
        sViewsWithIds.put(R.id.imageView7, 27);
        sViewsWithIds.put(R.id.textView7, 28);
        sViewsWithIds.put(R.id.car_number, 29);
        sViewsWithIds.put(R.id.imageView8, 30);
        sViewsWithIds.put(R.id.textView8, 31);
        sViewsWithIds.put(R.id.computer_site, 32);
        // Slot 33 is cast to com.banner.Banner, so the view with R.id.banner must be that class or
        // construction fails with ClassCastException.
        sViewsWithIds.put(R.id.banner, 33);
        sViewsWithIds.put(R.id.ads_replace, 34);
        sViewsWithIds.put(R.id.cl_buy_contain, 35);
        sViewsWithIds.put(R.id.tv_buy_title, 36);
        sViewsWithIds.put(R.id.cl_near_shop, 37);
        sViewsWithIds.put(R.id.img_near_shop, 38);
        sViewsWithIds.put(R.id.tv_near_shop, 39);
        sViewsWithIds.put(R.id.cl_near_repair, 40);
        sViewsWithIds.put(R.id.img_near_repair, 41);
        sViewsWithIds.put(R.id.tv_near_repair, 42);
        sViewsWithIds.put(R.id.cl_send_buy, 43);
        sViewsWithIds.put(R.id.img_send_buy, 44);
        sViewsWithIds.put(R.id.tv_send_buy, 45);
        sViewsWithIds.put(R.id.cl_recommend, 46);
        sViewsWithIds.put(R.id.tv_recommend_title, 47);
        sViewsWithIds.put(R.id.cl_open_shop, 48);
        sViewsWithIds.put(R.id.img_open_shop, 49);
        sViewsWithIds.put(R.id.tv_open_shop, 50);
        sViewsWithIds.put(R.id.cl_brand_join, 51);
        sViewsWithIds.put(R.id.img_brand_join, 52);
        sViewsWithIds.put(R.id.tv_brand_join, 53);
        sViewsWithIds.put(R.id.cl_car_news, 54);
        sViewsWithIds.put(R.id.img_car_news, 55);
        sViewsWithIds.put(R.id.tv_car_news, 56);
        sViewsWithIds.put(R.id.shop_title, 57);
        sViewsWithIds.put(R.id.load_more, 58);
        sViewsWithIds.put(R.id.shop_recyclerView, 59);
        sViewsWithIds.put(R.id.news_more_contain, 60);
        sViewsWithIds.put(R.id.news_title, 61);
        sViewsWithIds.put(R.id.news_more, 62);
        sViewsWithIds.put(R.id.recyclerview, 63);
        sViewsWithIds.put(R.id.bottom_contain, 64);
        sViewsWithIds.put(R.id.bottom_msg, 65);
        sViewsWithIds.put(R.id.repair_contain, 66);
        sViewsWithIds.put(R.id.repair_computer_site, 67);
        sViewsWithIds.put(R.id.repair_banner, 68);
        sViewsWithIds.put(R.id.repair_ads_replace, 69);
        sViewsWithIds.put(R.id.connect_car_menu, 70);
        sViewsWithIds.put(R.id.icon_connect_car, 71);
        sViewsWithIds.put(R.id.connect_car_text, 72);
        sViewsWithIds.put(R.id.connect_car_sum, 73);
        sViewsWithIds.put(R.id.buy_menu, 74);
        sViewsWithIds.put(R.id.icon_buy, 75);
        sViewsWithIds.put(R.id.buy_text, 76);
        sViewsWithIds.put(R.id.buy_sum, 77);
        sViewsWithIds.put(R.id.supplier_menu, 78);
        sViewsWithIds.put(R.id.icon_supplier, 79);
        sViewsWithIds.put(R.id.supplier_text, 80);
        sViewsWithIds.put(R.id.supplier_sum, 81);
        sViewsWithIds.put(R.id.search_menu, 82);
        sViewsWithIds.put(R.id.icon_search, 83);
        sViewsWithIds.put(R.id.search_text, 84);
        sViewsWithIds.put(R.id.search_sum, 85);
        sViewsWithIds.put(R.id.repair_menu, 86);
        sViewsWithIds.put(R.id.icon_repair, 87);
        sViewsWithIds.put(R.id.repair_text, 88);
        sViewsWithIds.put(R.id.repair_sum, 89);
        sViewsWithIds.put(R.id.login_contain, 90);
        sViewsWithIds.put(R.id.login, 91);
        sViewsWithIds.put(R.id.my_invitation, 92);
        // This is the last entry. A new id added to the layout needs the next free slot, 94, and
        // the array size in the public constructor raised to 95 to match.
        sViewsWithIds.put(R.id.text_tip_content, 93);
    }

    /**
     * mapBindings scans root once and returns the filled array. That array goes straight to the
     * private constructor, so the casts and the super call happen in one chained constructor.
     */
    public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 94, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the array from mapBindings. An id not found in the inflated tree leaves its entry
     * null, and casting null just passes null on to the superclass.
     */
    private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // view passed is slot 34 (R.id.ads_replace) as an ImageView, and the root at slot 0 goes
        // in as a RelativeLayout. Swapping two lines of the same type would still compile but bind
        // the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[34]
            , (com.banner.Banner) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[70]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[75]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[91]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[90]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.TextView) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[63]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[69]
            , (com.banner.Banner) bindings[68]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[67]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[66]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[80]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            );
        // mapBindings has already read the views' tags, so the root layout's plain tag is cleared
        // here. This field is inherited, because this class declares none.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the data binding runtime can look it up from
        // that view later.
        setRootTag(root);
        // Narrows the dirty word from its all-ones initial value to 0x1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    /**
     * Marks the binding as needing a rebind. The single bit 0x1 is enough because, with zero local
     * fields, there are no per-field bits.
     */
    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with executeBindings, which reads and clears
        // the same word, possibly from another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs outside the lock and after the flag is set, so the scheduled pass sees the new
        // flag.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. It turns false only after executeBindings zeroes
     * the word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every variable id and returns true without storing the value, since this binding
     * keeps no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields there are no ids to switch on, so every call reports that nothing
     * changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the dirty word under the lock, which makes hasPendingBindings return
     * false. No view properties are set here.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the zeroing happens inside the lock, an invalidateAll that comes in
            // afterwards sets the bit again and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
