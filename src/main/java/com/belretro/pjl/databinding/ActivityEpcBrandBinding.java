/*
 * Holds a layout's views as public final fields that callers read directly. They include a
 * CusToolbar, numbered TextViews, ConstraintLayout cards, LinearLayoutCompat groups, seventeen
 * logo ImageViews, RelativeLayout sections, two RecyclerViews, a NestedScrollView, a
 * MagicIndicator and a ViewPager. The protected constructor is the only way to fill them. It sets
 * up ViewDataBinding with the component, root and local field count, then stores each passed view
 * once.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.view.magicindicator.MagicIndicator;
import com.belretro.pjl.view.CusToolbar;

/**
 * The class is abstract, so it cannot be created directly. A subclass must pass every view to the
 * constructor below and supply executeBindings and the other methods ViewDataBinding leaves
 * abstract.
 */
public abstract class ActivityEpcBrandBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout barLayout;

    /**
     * The numbered text fields, firstText through twentyFifthText, mean nothing beyond their place
     * in the constructor's argument list. Check which view a subclass passes at that position
     * before relying on one of them.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * The card fields are ConstraintLayouts. A child added to one at run time without constraints
     * is placed at its top-left corner.
     */
    @NonNull
    public final ConstraintLayout firstCardLayout;

    /**
     * The Compat fields are appcompat LinearLayoutCompat, a different class from the platform
     * LinearLayout used by barLayout, headerLayout and footerLayout. A view of one type cannot be
     * passed where the other is expected.
     */
    @NonNull
    public final LinearLayoutCompat firstCompatLayout;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final ConstraintLayout secondCardLayout;

    @NonNull
    public final ConstraintLayout thirdCardLayout;

    @NonNull
    public final ConstraintLayout fourthCardLayout;

    /**
     * dividerView, bottomDividerView and footerDividerView are typed as plain View, so only View
     * methods apply to them without a cast.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final ConstraintLayout fifthCardLayout;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final ConstraintLayout sixthCardLayout;

    @NonNull
    public final LinearLayoutCompat secondCompatLayout;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final ConstraintLayout seventhCardLayout;

    @NonNull
    public final LinearLayoutCompat thirdCompatLayout;

    @NonNull
    public final ConstraintLayout eighthCardLayout;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final TextView eleventhText;

    @NonNull
    public final ConstraintLayout ninthCardLayout;

    @NonNull
    public final TextView twelfthText;

    @NonNull
    public final ImageView badgeIconImage;

    /**
     * logoImageOne to logoImageSeventeen are separate fields, not an array, so code that handles
     * them as a group has to name each one.
     */
    @NonNull
    public final ImageView logoImageOne;

    @NonNull
    public final ImageView logoImageTwo;

    @NonNull
    public final ImageView logoImageThree;

    @NonNull
    public final ImageView logoImageFour;

    @NonNull
    public final ImageView logoImageFive;

    @NonNull
    public final ImageView logoImageSix;

    @NonNull
    public final ImageView logoImageSeven;

    @NonNull
    public final ImageView logoImageEight;

    @NonNull
    public final ImageView logoImageNine;

    @NonNull
    public final ImageView logoImageTen;

    @NonNull
    public final ImageView logoImageEleven;

    @NonNull
    public final ImageView logoImageTwelve;

    @NonNull
    public final ImageView logoImageThirteen;

    @NonNull
    public final ImageView logoImageFourteen;

    @NonNull
    public final ImageView logoImageFifteen;

    @NonNull
    public final ImageView logoImageSixteen;

    @NonNull
    public final ImageView logoImageSeventeen;

    @NonNull
    public final TextView thirteenthText;

    @NonNull
    public final TextView fourteenthText;

    @NonNull
    public final View bottomDividerView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ConstraintLayout headerCardLayout;

    /**
     * Only the reference is stored. Nothing in this class connects magicIndicator to viewPager or
     * configures either of them.
     */
    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ConstraintLayout tabCardLayout;

    @NonNull
    public final ConstraintLayout sectionCardLayoutOne;

    @NonNull
    public final ConstraintLayout sectionCardLayoutTwo;

    @NonNull
    public final ConstraintLayout sectionCardLayoutThree;

    @NonNull
    public final ConstraintLayout sectionCardLayoutFour;

    @NonNull
    public final LinearLayoutCompat sectionCompatLayout;

    @NonNull
    public final TextView fifteenthText;

    @NonNull
    public final TextView sixteenthText;

    @NonNull
    public final TextView seventeenthText;

    @NonNull
    public final RelativeLayout topRelativeLayout;

    /**
     * firstRecycler and secondRecycler show nothing until each is given a layout manager and an
     * adapter.
     */
    @NonNull
    public final RecyclerView firstRecycler;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final RecyclerView secondRecycler;

    /**
     * Like ScrollView, a NestedScrollView accepts only one direct child. Views added to it at run
     * time must go inside that child.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RelativeLayout bottomRelativeLayout;

    @NonNull
    public final ConstraintLayout contentCardLayout;

    @NonNull
    public final LinearLayoutCompat contentCompatLayout;

    @NonNull
    public final TextView eighteenthText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView nineteenthText;

    @NonNull
    public final TextView twentiethText;

    @NonNull
    public final RelativeLayout footerRelativeLayout;

    @NonNull
    public final CusToolbar toolbar;

    @NonNull
    public final TextView twentyFirstText;

    @NonNull
    public final TextView twentySecondText;

    @NonNull
    public final TextView twentyThirdText;

    @NonNull
    public final TextView twentyFourthText;

    @NonNull
    public final View footerDividerView;

    @NonNull
    public final TextView twentyFifthText;

    /**
     * viewPager shows pages only after a PagerAdapter has been set on it.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * All arguments are positional and most share a type, such as the many TextViews and
     * ImageViews. Two swapped arguments still compile and silently wire the wrong view to a field.
     * _bindingComponent is typed Object and is passed to the base class unchanged.
     */
    protected ActivityEpcBrandBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , LinearLayout barLayout
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , ConstraintLayout firstCardLayout
        , LinearLayoutCompat firstCompatLayout
        , TextView fourthText
        , TextView fifthText
        , ConstraintLayout secondCardLayout
        , ConstraintLayout thirdCardLayout
        , ConstraintLayout fourthCardLayout
        , View dividerView
        , ConstraintLayout fifthCardLayout
        , TextView sixthText
        , ConstraintLayout sixthCardLayout
        , LinearLayoutCompat secondCompatLayout
        , TextView seventhText
        , TextView eighthText
        , ConstraintLayout seventhCardLayout
        , LinearLayoutCompat thirdCompatLayout
        , ConstraintLayout eighthCardLayout
        , TextView ninthText
        , TextView tenthText
        , TextView eleventhText
        , ConstraintLayout ninthCardLayout
        , TextView twelfthText
        , ImageView badgeIconImage
        , ImageView logoImageOne
        , ImageView logoImageTwo
        , ImageView logoImageThree
        , ImageView logoImageFour
        , ImageView logoImageFive
        , ImageView logoImageSix
        , ImageView logoImageSeven
        , ImageView logoImageEight
        , ImageView logoImageNine
        , ImageView logoImageTen
        , ImageView logoImageEleven
        , ImageView logoImageTwelve
        , ImageView logoImageThirteen
        , ImageView logoImageFourteen
        , ImageView logoImageFifteen
        , ImageView logoImageSixteen
        , ImageView logoImageSeventeen
        , TextView thirteenthText
        , TextView fourteenthText
        , View bottomDividerView
        , LinearLayout headerLayout
        , ConstraintLayout headerCardLayout
        , MagicIndicator magicIndicator
        , ConstraintLayout tabCardLayout
        , ConstraintLayout sectionCardLayoutOne
        , ConstraintLayout sectionCardLayoutTwo
        , ConstraintLayout sectionCardLayoutThree
        , ConstraintLayout sectionCardLayoutFour
        , LinearLayoutCompat sectionCompatLayout
        , TextView fifteenthText
        , TextView sixteenthText
        , TextView seventeenthText
        , RelativeLayout topRelativeLayout
        , RecyclerView firstRecycler
        , RelativeLayout secondRelativeLayout
        , RecyclerView secondRecycler
        , NestedScrollView scrollView
        , RelativeLayout bottomRelativeLayout
        , ConstraintLayout contentCardLayout
        , LinearLayoutCompat contentCompatLayout
        , TextView eighteenthText
        , LinearLayout footerLayout
        , TextView nineteenthText
        , TextView twentiethText
        , RelativeLayout footerRelativeLayout
        , CusToolbar toolbar
        , TextView twentyFirstText
        , TextView twentySecondText
        , TextView twentyThirdText
        , TextView twentyFourthText
        , View footerDividerView
        , TextView twentyFifthText
        , ViewPager viewPager
    ) {
        // Java requires the base constructor to run first. The local field count tells
        // ViewDataBinding how many observable fields to track, and the fields below stay
        // unassigned until it returns.
        super(_bindingComponent, _root, _localFieldCount);
        // Nothing is null-checked here, because @NonNull is only an annotation and a null argument
        // is stored as is, failing later where the field is used. Each field is final and assigned
        // exactly once, so the binding's view references never change after construction.
        this.iconImage = iconImage;
        this.barLayout = barLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstCardLayout = firstCardLayout;
        this.firstCompatLayout = firstCompatLayout;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.secondCardLayout = secondCardLayout;
        this.thirdCardLayout = thirdCardLayout;
        this.fourthCardLayout = fourthCardLayout;
        this.dividerView = dividerView;
        this.fifthCardLayout = fifthCardLayout;
        this.sixthText = sixthText;
        this.sixthCardLayout = sixthCardLayout;
        this.secondCompatLayout = secondCompatLayout;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.seventhCardLayout = seventhCardLayout;
        this.thirdCompatLayout = thirdCompatLayout;
        this.eighthCardLayout = eighthCardLayout;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.ninthCardLayout = ninthCardLayout;
        this.twelfthText = twelfthText;
        this.badgeIconImage = badgeIconImage;
        this.logoImageOne = logoImageOne;
        this.logoImageTwo = logoImageTwo;
        this.logoImageThree = logoImageThree;
        this.logoImageFour = logoImageFour;
        this.logoImageFive = logoImageFive;
        this.logoImageSix = logoImageSix;
        this.logoImageSeven = logoImageSeven;
        this.logoImageEight = logoImageEight;
        this.logoImageNine = logoImageNine;
        this.logoImageTen = logoImageTen;
        this.logoImageEleven = logoImageEleven;
        this.logoImageTwelve = logoImageTwelve;
        this.logoImageThirteen = logoImageThirteen;
        this.logoImageFourteen = logoImageFourteen;
        this.logoImageFifteen = logoImageFifteen;
        this.logoImageSixteen = logoImageSixteen;
        this.logoImageSeventeen = logoImageSeventeen;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
        this.bottomDividerView = bottomDividerView;
        this.headerLayout = headerLayout;
        this.headerCardLayout = headerCardLayout;
        this.magicIndicator = magicIndicator;
        this.tabCardLayout = tabCardLayout;
        this.sectionCardLayoutOne = sectionCardLayoutOne;
        this.sectionCardLayoutTwo = sectionCardLayoutTwo;
        this.sectionCardLayoutThree = sectionCardLayoutThree;
        this.sectionCardLayoutFour = sectionCardLayoutFour;
        this.sectionCompatLayout = sectionCompatLayout;
        this.fifteenthText = fifteenthText;
        this.sixteenthText = sixteenthText;
        this.seventeenthText = seventeenthText;
        this.topRelativeLayout = topRelativeLayout;
        this.firstRecycler = firstRecycler;
        this.secondRelativeLayout = secondRelativeLayout;
        this.secondRecycler = secondRecycler;
        this.scrollView = scrollView;
        this.bottomRelativeLayout = bottomRelativeLayout;
        this.contentCardLayout = contentCardLayout;
        this.contentCompatLayout = contentCompatLayout;
        this.eighteenthText = eighteenthText;
        this.footerLayout = footerLayout;
        this.nineteenthText = nineteenthText;
        this.twentiethText = twentiethText;
        this.footerRelativeLayout = footerRelativeLayout;
        this.toolbar = toolbar;
        this.twentyFirstText = twentyFirstText;
        this.twentySecondText = twentySecondText;
        this.twentyThirdText = twentyThirdText;
        this.twentyFourthText = twentyFourthText;
        this.footerDividerView = footerDividerView;
        this.twentyFifthText = twentyFifthText;
        // This is the last assignment. A final field left unassigned in this body would stop the
        // class compiling, so any new field needs both a parameter and an assignment here.
        this.viewPager = viewPager;
    }
}
