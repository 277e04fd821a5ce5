/*
 * Builds the IM profile and settings panel. It fills the rows from three sources: the IM SDK
 * (avatar, nickname, user ID and friend-request policy, through two separate asynchronous
 * getUsersInfo queries), local preferences (status label, sound switch, one-time prompt flag) and
 * the system notification setting. Rows that edit something either write a preference directly or
 * open a screen whose callback rewrites the row label; the other rows just start activities. All
 * setup runs from the constructors through initView, so both SDK queries start when the view is
 * created and their results land later.
 */
package com.belretro.pjl.im.profile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.LineControllerView;
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tim.uikit.modules.group.interfaces.IResultReturnListener;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.mine.AccountManagerActivity;
import com.belretro.pjl.im.contact.BlackListActivity;
import com.belretro.pjl.im.utils.ImLog;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileLayout extends LinearLayout implements View.OnClickListener {

	private static final String LOG_TAG = "ProfileLayout";
	private RelativeLayout myContain;
	private ImageView selfIcon;
	private TextView nickName;
	private TextView selfAccount;

	private LineControllerView imStatusView;
	private LineControllerView allowTypeView;
	private LineControllerView blackListView;
	private LineControllerView soundTipView;
	private LineControllerView newsNotifyView;
	private LineControllerView accountManagerView;
	private LineControllerView tousuView;

	private ArrayList<String> allowTypeLabels = new ArrayList<>();
	private ArrayList<Integer> allowTypeValues = new ArrayList<>();

	/**
	 * Set by the profile callback: 0 for allow-any, 1 for deny-any, 2 for need-confirm. It keeps
	 * the default 2 until that callback runs and is left unchanged for any other policy value.
	 */
	private int allowType = 2;

	public ProfileLayout(Context context) {
		super(context);
		initView();
	}

	public ProfileLayout(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public ProfileLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Every constructor calls this once. The label and value lists are appended to, so a second
	 * call would duplicate their entries.
	 */
	private void initView() {
		inflate(getContext(), R.layout.profile_layout, this);
		myContain = findViewById(R.id.my_contain);
		selfIcon = findViewById(R.id.self_icon);
		nickName = findViewById(R.id.nick_name);
		selfAccount = findViewById(R.id.self_account);
		imStatusView = findViewById(R.id.modify_im_status);
		allowTypeView = findViewById(R.id.modify_allow_type);
		blackListView = findViewById(R.id.modify_black_list);
		soundTipView = findViewById(R.id.modify_sound_tip);
		newsNotifyView = findViewById(R.id.modify_news_notify);
		accountManagerView = findViewById(R.id.modify_account_manager);
		tousuView = findViewById(R.id.modify_tousu);

		myContain.setOnClickListener(this);
		imStatusView.setOnClickListener(this);
		imStatusView.setCanNav(true);
		allowTypeView.setOnClickListener(this);
		allowTypeView.setCanNav(true);
		blackListView.setOnClickListener(this);
		accountManagerView.setOnClickListener(this);
		tousuView.setOnClickListener(this);

		// Both calls only start queries, so the synchronous setup below runs first. The callbacks
		// later overwrite the avatar, nickname, account and policy rows.
		getFaceIcon();
		getAccountAllowType();

		// Shows the login ID at once; the profile callback later replaces it with the user ID the
		// server returns.
		if (V2TIMManager.getInstance().getLoginUser() != null) {
			selfAccount.setText(String.format(getResources().getString(R.string.id), V2TIMManager.getInstance().getLoginUser()));
		}
		// The stored im_status flag (default false) picks the busy or online label. The status
		// screen opened from this row can replace that label through openImStatus.
		if ((Boolean) PrefsUtils.getPreference(App.getAppContext(), "im_status", false)) {
			imStatusView.setContent("忙碌中...");
		} else {
			imStatusView.setContent("我在线上");
		}
		// The switch mirrors the system notification permission, not a stored value. When
		// notifications are off, showNotifyTip may also raise its one-time prompt.
		if (NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
			newsNotifyView.setChecked(true);
		} else {
			newsNotifyView.setChecked(false);
			showNotifyTip();
		}
		boolean existVoice = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "im_voice", true);
		soundTipView.setChecked(existVoice);

		// The preference is written only here. Any setChecked after this point, including the row
		// click below, therefore also saves im_voice.
		soundTipView.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PrefsUtils.putPreference(App.getAppContext(), "im_voice", isChecked);
			}
		});
		soundTipView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				soundTipView.setChecked(!soundTipView.isChecked());
			}
		});
		// The switch and its row both open the system settings instead of toggling, because the
		// system owns this state. refreshNotifyState re-reads it afterwards.
		newsNotifyView.getSwitchView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.openNotificationSettings();
			}
		});
		newsNotifyView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.openNotificationSettings();
			}
		});
	}

	/**
	 * Loads the logged-in user's avatar with Glide. If the SDK returns no profile, it falls back
	 * to icon_url in the userInfo preferences. If a profile exists but has an empty face URL,
	 * nothing is loaded. Errors are only logged.
	 */
	public void getFaceIcon() {
		String loginUser = V2TIMManager.getInstance().getLoginUser();
		List<String> nameList = new ArrayList<>();
		nameList.add(loginUser);
		V2TIMManager.getInstance().getUsersInfo(nameList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
			@Override
			public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
				V2TIMUserFullInfo timUserProfile = (v2TIMUserFullInfos == null || v2TIMUserFullInfos.isEmpty()) ? null : v2TIMUserFullInfos.get(0);
				ImLog.info(LOG_TAG, "initSelfProfile success, timUserProfile = " + timUserProfile);
				if (timUserProfile != null) {
					if (!TextUtils.isEmpty(timUserProfile.getFaceUrl())) {
						GlideEngine.loadImage(selfIcon, Uri.parse(timUserProfile.getFaceUrl()));
					}
				} else {
					String mSelfIcon = getContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("icon_url", "");
					if (!TextUtils.isEmpty(mSelfIcon)) {
						GlideEngine.loadImage(selfIcon, Uri.parse(mSelfIcon));
					}
				}
			}

			@Override
			public void onError(int code, String desc) {
				ImLog.error(LOG_TAG, "initSelfProfile err code = " + code + ", desc = " + desc);
			}
		});
	}

	private void getAccountAllowType() {
		allowTypeLabels.add(getResources().getString(R.string.allow_type_allow_any));
		allowTypeLabels.add(getResources().getString(R.string.allow_type_deny_any));
		allowTypeLabels.add(getResources().getString(R.string.allow_type_need_confirm));

		allowTypeValues.add(0);
		allowTypeValues.add(2);
		allowTypeValues.add(1);
		String loginUser = V2TIMManager.getInstance().getLoginUser();
		List<String> nameList = new ArrayList<>();
		nameList.add(loginUser);
		V2TIMManager.getInstance().getUsersInfo(nameList, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
			@Override
			public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
				// An empty result is logged and leaves every row as initView set it.
				if (v2TIMUserFullInfos == null || v2TIMUserFullInfos.size() == 0) {
					ImLog.error(LOG_TAG, "getUsersInfo success but is empty");
					return;
				}
				V2TIMUserFullInfo info = v2TIMUserFullInfos.get(0);
				nickName.setText(info.getNickName());
				selfAccount.setText(String.format(getResources().getString(R.string.id), info.getUserID()));
				// Need-confirm is written first and then overwritten by the matching branch. A
				// policy that matches none of the three constants clears the row instead.
				allowTypeView.setContent(getResources().getString(R.string.allow_type_need_confirm));
				if (info.getAllowType() == V2TIMUserFullInfo.V2TIM_FRIEND_ALLOW_ANY) {
					allowTypeView.setContent(getResources().getString(R.string.allow_type_allow_any));
					allowType = 0;
				} else if (V2TIMUserFullInfo.V2TIM_FRIEND_DENY_ANY == info.getAllowType()) {
					allowTypeView.setContent(getResources().getString(R.string.allow_type_deny_any));
					allowType = 1;
				} else if (V2TIMUserFullInfo.V2TIM_FRIEND_NEED_CONFIRM == info.getAllowType()) {
					allowTypeView.setContent(getResources().getString(R.string.allow_type_need_confirm));
					allowType = 2;
				} else {
					allowTypeView.setContent("");
				}
			}

			@Override
			public void onError(int code, String desc) {
				ImLog.error(LOG_TAG, "initSelfProfile err code = " + code + ", desc = " + desc);
			}
		});
	}


	/**
	 * Re-reads the system permission into the switch without saving anything or showing the
	 * prompt. The host can call it to resync the row after the settings screen.
	 */
	public void refreshNotifyState() {
		if (NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled()) {
			newsNotifyView.setChecked(true);
		} else {
			newsNotifyView.setChecked(false);
		}
	}

	/**
	 * The String the status screen returns becomes the row label as is; a non-String payload would
	 * fail the cast.
	 */
	private void openImStatus() {
		ImStatusActivity.start(getContext(), new IResultReturnListener() {
			@Override
			public void onReturn(Object payload) {
				imStatusView.setContent((String) payload);
			}
		});
	}

	/**
	 * Only the label is updated here, not allowType.
	 */
	private void openAllowType() {
		AddFriendSettingActivity.start(getContext(), new IResultReturnListener() {
			@Override
			public void onReturn(Object payload) {
				allowTypeView.setContent((String) payload);
			}
		});
	}

	/**
	 * Shows the enable-notifications dialog at most once. The im_notice_enable_tip flag is cleared
	 * before the dialog appears, so it stays cleared whichever button is pressed.
	 */
	private void showNotifyTip() {
		boolean isFirstTip = (boolean) PrefsUtils.getPreference(App.getAppContext(), "im_notice_enable_tip", true);
		if (!isFirstTip) {
			return;
		}
		PrefsUtils.putPreference(App.getAppContext(), "im_notice_enable_tip", false);

		new AlertDialog.Builder(getContext()).setMessage("消息通知未打开，是否立即打开？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CommonUtils.openNotificationSettings();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * The sound and notification rows have their own listeners and never reach this method. The
	 * header container and the account row both open account management.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.modify_im_status) {
			openImStatus();
		} else if (v.getId() == R.id.modify_allow_type) {
			openAllowType();
		} else if (v.getId() == R.id.modify_account_manager || v.getId() == R.id.my_contain) {
			Intent intent = new Intent(getContext(), AccountManagerActivity.class);
			getContext().startActivity(intent);
		} else if (v.getId() == R.id.modify_black_list) {
			Intent intent = new Intent(getContext(), BlackListActivity.class);
			getContext().startActivity(intent);
		} else if (v.getId() == R.id.modify_tousu) {
			Intent intent = new Intent(getContext(), TousuListActivity.class);
			getContext().startActivity(intent);
		}
	}
}
