/*
 * Screen that shows the body of a push notification: onCreate inflates the layout and finds the
 * text view, and onMessage copies a non-empty "body" extra into it.
 */
package com.belretro.pjl.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.umeng.message.UmengNotifyClickActivity;
import com.belretro.pjl.R;

public class MipushTestActivity extends UmengNotifyClickActivity {
	private static String className = MipushTestActivity.class.getCanonicalName();

	private TextView mipushTextView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mipush);

		mipushTextView = (TextView) findViewById(R.id.mipushTextView);

	}

	@Override
	public void onMessage(Intent intent) {
		super.onMessage(intent);
		final String body = intent.getStringExtra("body");
		if (!TextUtils.isEmpty(body)) {
			// runOnUiThread makes the text update run on the main thread whatever thread delivers
			// onMessage.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mipushTextView.setText(body);
				}
			});
		}
	}


}
