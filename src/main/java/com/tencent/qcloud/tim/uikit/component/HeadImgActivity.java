/*
 * Shows one image full screen. It reads an image path from the launching intent and drops a
 * "/120/" segment when the path contains one. It then loads the result into the photo view with
 * Glide's error options, and the back view closes the screen.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.video.util.GlideOptionUtil;

public class HeadImgActivity  extends Activity {
	private String url;
	private ImageView mPhotoView;
	private String sfile;
	private boolean isShop = false;
	private TextView mViewOriginalBtn;
	private Matrix mCurrentDisplayMatrix = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_head_image);

		String bitmapPath = getIntent().getStringExtra("image_data");

		// Strip the thumbnail size segment to load the full image
		if (bitmapPath != null && bitmapPath.contains("/120/")) {
			// For example, "a/120/b.jpg" becomes "a/b.jpg"; replace acts on every occurrence, not
			// only the first.
			url = bitmapPath.replace("/120/", "/");
		} else {
			url = bitmapPath;
		}

		boolean isSelf = getIntent().getBooleanExtra("self_message", false);

		mPhotoView = (ImageView) findViewById(R.id.photo_view);
		Glide.with(this).load(Uri.parse(url)).apply(GlideOptionUtil.error()).into(mPhotoView);

		findViewById(R.id.photo_view_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}

}
