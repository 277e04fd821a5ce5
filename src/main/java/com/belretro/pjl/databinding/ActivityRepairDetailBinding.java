/*
 * Declares the view fields of the repair shop detail screen, which ActivityRepairDetailBindingImpl
 * fills from the inflated layout. Each field is public, final and assigned once in the
 * constructor, so screen code reads views directly instead of looking them up by id. The
 * constructor's parameter order is a contract with the subclass, which passes its bindings-array
 * slots positionally in exactly this order. Swapping two parameters of the same type would bind
 * the wrong views without any error.
 */
package com.belretro.pjl.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.banner.Banner;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public abstract class ActivityRepairDetailBinding extends ViewDataBinding {

	@NonNull
	public final TextView addressText;

	@NonNull
	public final ImageView backImage;

	@NonNull
	public final ImageView backWhiteImage;

	/**
	 * A view class from the com.banner library; the subclass fills it from slot 5.
	 */
	@NonNull
	public final Banner banner;

	@NonNull
	public final LinearLayout bottomMenu;

	@NonNull
	public final ConstraintLayout brandBackground;

	/**
	 * Unlike the other repair screens, the root layout is declared here rather than in the
	 * subclass. It receives slot 0, and the subclass clears its tag through this field.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final ConstraintLayout detailContain;

	@NonNull
	public final TextView gongweiText;

	@NonNull
	public final ImageView imIcon;

	@NonNull
	public final ImageView phoneIcon;

	@NonNull
	public final ConstraintLayout imContain;

	@NonNull
	public final ImageView brandNoBgImage;

	/**
	 * line and line1 are typed only as View, so whatever view class the layout uses at those ids
	 * fits without a cast error.
	 */
	@NonNull
	public final View line;

	@NonNull
	public final View line1;

	@NonNull
	public final LinearLayout locationContain;

	/**
	 * A radius image view from the QMUI library, filled from the logo id.
	 */
	@NonNull
	public final QMUIRadiusImageView logo;

	@NonNull
	public final TextView noBgText;

	@NonNull
	public final TextView phoneText;

	@NonNull
	public final ConstraintLayout phoneContain;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final LinearLayout repairCarContain;

	@NonNull
	public final LinearLayout repairManContain;

	@NonNull
	public final LinearLayout repairMsgContain;

	@NonNull
	public final LinearLayout repairPhoneContain;

	@NonNull
	public final NestedScrollView scrollView;

	@NonNull
	public final LinearLayout serversContain;

	@NonNull
	public final ImageView shareImage;

	@NonNull
	public final TextView shoprNameText;

	@NonNull
	public final TextView imLabel;

	@NonNull
	public final TextView phoneLabel;

	@NonNull
	public final ImageView whiteShareImage;

	@NonNull
	public final TextView workerText;

	@NonNull
	public final TextView worktimeText;

	@NonNull
	public final ConstraintLayout youhuiContain;

	@NonNull
	public final TextView youhuiText;

	@NonNull
	public final TextView youhuiTitle;

	/**
	 * localFieldCount is handed to ViewDataBinding, which sizes its table of observed fields from
	 * it; the subclass passes 0.
	 */
	protected ActivityRepairDetailBinding(Object bindingComponent, View root, int localFieldCount
		, TextView addressText
		, ImageView backImage
		, ImageView backWhiteImage
		, Banner banner
		, LinearLayout bottomMenu
		, ConstraintLayout brandBackground
		, ConstraintLayout rootLayout
		, ConstraintLayout detailContain
		, TextView gongweiText
		, ImageView imIcon
		, ImageView phoneIcon
		, ConstraintLayout imContain
		, ImageView brandNoBgImage
		, View line
		, View line1
		, LinearLayout locationContain
		, QMUIRadiusImageView logo
		, TextView noBgText
		, TextView phoneText
		, ConstraintLayout phoneContain
		, RecyclerView recyclerView
		, LinearLayout repairCarContain
		, LinearLayout repairManContain
		, LinearLayout repairMsgContain
		, LinearLayout repairPhoneContain
		, NestedScrollView scrollView
		, LinearLayout serversContain
		, ImageView shareImage
		, TextView shoprNameText
		, TextView imLabel
		, TextView phoneLabel
		, ImageView whiteShareImage
		, TextView workerText
		, TextView worktimeText
		, ConstraintLayout youhuiContain
		, TextView youhuiText
		, TextView youhuiTitle
	) {
		// Java requires the base constructor to run before the fields are assigned; it records the
		// binding component and root.
		super(bindingComponent, root, localFieldCount);
		this.addressText = addressText;
		this.backImage = backImage;
		this.backWhiteImage = backWhiteImage;
		this.banner = banner;
		this.bottomMenu = bottomMenu;
		this.brandBackground = brandBackground;
		this.rootLayout = rootLayout;
		this.detailContain = detailContain;
		this.gongweiText = gongweiText;
		this.imIcon = imIcon;
		this.phoneIcon = phoneIcon;
		this.imContain = imContain;
		this.brandNoBgImage = brandNoBgImage;
		this.line = line;
		this.line1 = line1;
		this.locationContain = locationContain;
		this.logo = logo;
		this.noBgText = noBgText;
		this.phoneText = phoneText;
		this.phoneContain = phoneContain;
		this.recyclerView = recyclerView;
		this.repairCarContain = repairCarContain;
		this.repairManContain = repairManContain;
		this.repairMsgContain = repairMsgContain;
		this.repairPhoneContain = repairPhoneContain;
		this.scrollView = scrollView;
		this.serversContain = serversContain;
		this.shareImage = shareImage;
		this.shoprNameText = shoprNameText;
		this.imLabel = imLabel;
		this.phoneLabel = phoneLabel;
		this.whiteShareImage = whiteShareImage;
		this.workerText = workerText;
		this.worktimeText = worktimeText;
		this.youhuiContain = youhuiContain;
		this.youhuiText = youhuiText;
		// Every field is assigned exactly once. Adding a view means adding a field, a parameter
		// here, and a matching argument at the same position in the subclass call.
		this.youhuiTitle = youhuiTitle;
	}

}
