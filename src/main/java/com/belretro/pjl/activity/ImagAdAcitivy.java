/*
 * Shows one ad image loaded with Glide from the const.string1 extra and titles the toolbar from
 * const.string; with no intent or no URL it finishes at once.
 */
package com.belretro.pjl.activity;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImgAdBinding;

public class ImagAdAcitivy extends BaseActivity<ActivityImgAdBinding> {

	@Override
	protected void initData() {
		String url = null;
		if (getIntent() != null) {
			binding.toolbar.setTitle(getIntent().getStringExtra("const.string"));
			url = getIntent().getStringExtra("const.string1");
		}
		if (url != null) {
			Glide.with(this).load(url).into(binding.imageView);
		} else {
			finish();
		}

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_img_ad;
	}
}
