/*
 * Runs a complaint against a chat member or a group, chosen by the isGroup extra. The screen has
 * two panes: a reason list loaded from the server, and a detail pane for text and up to three
 * images. Tapping a reason opens the detail pane, and the toolbar back button returns to the list.
 * The image grid holds the picked paths plus a trailing empty entry that acts as the add cell
 * while fewer than three are chosen. Submitting uploads each image as base64, joins the returned
 * file names with commas, then posts them in one request with the reason, target and text.
 */
package com.belretro.pjl.im.profile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.imagepicker.ImagePicker2;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.qcloud.tim.uikit.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.selnovio.takephoto.GlideImageLoader2;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ItemTousuAdapter;
import com.belretro.pjl.adapter.TousuImaAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.databinding.ActivityTouSuBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.KeyValuePair;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TousuActivity extends BaseActivity<ActivityTouSuBinding> {

	private ItemTousuAdapter reasonAdapter;
	private TousuImaAdapter imageAdapter;
	private ChatInfo chatInfo;
	private boolean isGroup;
	/**
	 * Set when a reason is tapped; the detail pane and its submit button become visible only after
	 * that.
	 */
	private String selectedReason;
	private GroupInfo groupInfo;
	private String groupId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_tou_su;
	}

	@Override
	protected void initData() {
		QMUIStatusBarHelper.setStatusBarLightMode(this);
		if (getIntent() != null) {
			groupInfo = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
			chatInfo = (ChatInfo) getIntent().getSerializableExtra("content");
			groupId = getIntent().getStringExtra("group_id");
			isGroup = getIntent().getBooleanExtra("isGroup", false);
		}
		if (!isGroup) {
			binding.tip.setText("选择投诉该成员的原因：");
		} else {
			binding.tip.setText("选择投诉该群的原因：");
		}
		reasonAdapter = new ItemTousuAdapter(new ArrayList<>());
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		binding.recyclerView.setAdapter(reasonAdapter);
		reasonAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				selectedReason = (String) adapter.getData().get(position);
				binding.reasonContain.setVisibility(View.GONE);
				binding.selectContain.setVisibility(View.VISIBLE);
			}
		});
		// Back first steps from the detail pane to the reason list and closes the screen only from
		// the list. The selected reason is kept.
		binding.toolbar.setOnLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (binding.selectContain.getVisibility() == View.VISIBLE) {
					binding.reasonContain.setVisibility(View.VISIBLE);
					binding.selectContain.setVisibility(View.GONE);
				} else {
					finish();
				}
			}
		});
		binding.toolbar.setOnRightClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		binding.editContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s != null) {
					// The counter shows typed characters against 200; the length is only displayed
					// here, not limited.
					binding.editNum.setText(s.toString().length() + "/" + "200");
					updateSubmitButton();
				}
			}
		});
		binding.upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Submitting needs at least one image or non-empty text. The same test sets the
				// button style in updateSubmitButton.
				if (getSelectedImageCount() > 0 || !TextUtils.isEmpty(binding.editContent.getText().toString())) {
					submitReport();
				} else {
					showToast2("请选择图片或输入投诉内容");
				}
			}
		});
		initImageAdapter();
		binding.reasonContain.setVisibility(View.VISIBLE);
		binding.selectContain.setVisibility(View.GONE);
		loadReasons();
	}

	private void initImageAdapter() {
		List<String> imageArray = new ArrayList<>();
		// An empty entry is the "add image" cell
		imageArray.add("");
		imageAdapter = new TousuImaAdapter(imageArray);
		binding.picRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
		binding.picRecycleview.setAdapter(imageAdapter);
		imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.add_img:
						pickImages();
						break;
					// Rebuilds the list without the tapped entry and without empty entries, then
					// restores the add cell if there is room. Example: [a, b, c] with position 1
					// deleted gives [a, c], the counter reads 2张/3, and the list becomes [a, c,
					// ""].
					case R.id.delete:
						List<String> strings = new ArrayList<>();
						for (int i = 0; i < adapter.getData().size(); i++) {
							if (i == position) {
								continue;
							}
							if (!TextUtils.isEmpty((String) adapter.getData().get(i))) {
								strings.add((String) adapter.getData().get(i));
							}
						}
						binding.countNum.setText(strings.size() + "张/3");
						if (strings.size() < 3) {
							strings.add("");
						}
						imageAdapter.setNewData(strings);
						updateSubmitButton();
						break;
				}
			}
		});
	}

	/**
	 * RxPermissions emits true only when all three permissions are granted; a refusal does
	 * nothing. The picker limit is the remaining room, so one chosen image gives a limit of 2.
	 * Results return to onActivityResult under request code 999.
	 */
	private void pickImages() {
		new RxPermissions(this)
				.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
				.subscribe(new Consumer<Boolean>() {
					@Override
					public void accept(Boolean hasPermission) throws Exception {
						if (hasPermission) {
							if (getSelectedImageCount() < 3) {
								ImagePicker2 imagePicker2 = ImagePicker2.getInstance();
								imagePicker2.setImageLoader(new GlideImageLoader2());
								imagePicker2.setMultiMode(true);
								imagePicker2.setShowCamera(true);
								imagePicker2.setSelectLimit(3 - getSelectedImageCount());
								Intent intent = new Intent(TousuActivity.this, ImageGridActivity.class);
								startActivityForResult(intent, 999);
							} else {
								showToast2("最多选择3张");
							}
						}
					}
				});
	}

	/**
	 * Counts non-empty paths, so the add cell is never counted; returns 0 before the adapter
	 * exists.
	 */
	private int getSelectedImageCount() {
		int count = 0;
		if (imageAdapter != null && imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
			for (int i = 0; i < imageAdapter.getData().size(); i++) {
				if (!TextUtils.isEmpty(imageAdapter.getData().get(i))) {
					count++;
				}
			}
		}
		return count;
	}

	/**
	 * The empty view is set after each success and shows only while the adapter holds no reasons.
	 */
	private void loadReasons() {
		showLoading();
		Map<String, Object> params = new HashMap<>();
		RemoteServer.get().getTousuYuanyin(params)
				.compose(RxSchedulers.composeSchedulers())
				.subscribe(new TObserver<Bean<List<String>>>(this) {
					@Override
					public void onSuccess(Bean<List<String>> bean) {
						if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
							reasonAdapter.setNewData(bean.getData());
						}
						reasonAdapter.setEmptyView(createEmptyView("没有数据"));
					}
				});
	}

	/**
	 * Every image is decoded before any network call, so one unreadable file aborts the whole
	 * submission with a toast.
	 */
	private void submitReport() {
		List<Observable<Bean<PhotoUpload>>> list = new ArrayList<>();
		for (String url : imageAdapter.getData()) {
			if (TextUtils.isEmpty(url)) {
				continue;
			}
			Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(url);
			if (bitmap == null) {
				showToast2("图片读取失败，请重新选择");
				return;
			}
			// Each upload is named by the image's local path and carries a JPEG data URI of its
			// base64 bytes.
			list.add(Observable.just(new KeyValuePair(url, BitmapUtils3.bitmapToBase64(bitmap)))
					.flatMap(new Function<KeyValuePair, ObservableSource<Bean<PhotoUpload>>>() {
						@Override
						public ObservableSource<Bean<PhotoUpload>> apply(KeyValuePair kv) throws Exception {
							Map<String, String> params = new HashMap<>();
							params.put("site", "pjl");
							params.put("cate", "tousu");
							params.put("imgName", kv.key);
							params.put("imgurl", "data:image/jpeg;base64," + kv.value);
							return RemoteServer.get().uploadImg(params);
						}
					}));
		}
		showLoading();
		// concatEager runs the uploads together but emits their results in list order, so the
		// joined names follow the grid order. An error from any upload ends the chain in onError.
		Observable
				.concatEager(list)
				.toList()
				.flatMap(new Function<List<Bean<PhotoUpload>>, SingleSource<String>>() {
					@Override
					public SingleSource<String> apply(List<Bean<PhotoUpload>> list) throws Exception {
						// Joins sfile values with commas: a.jpg and b.jpg give "a.jpg,b.jpg". With
						// text but no images, the upload list is empty, toList emits an empty
						// list, and tou_imgs is sent as an empty string.
						StringBuilder builder = new StringBuilder();
						for (int i = 0; i < list.size(); i++) {
							if (i == list.size() - 1) {
								builder.append(list.get(i).getData().getSfile());
							} else {
								builder.append(list.get(i).getData().getSfile() + ",");
							}
						}
						return Single.just(builder.toString());
					}
				})
				.toObservable()
				.flatMap(new Function<String, ObservableSource<Bean<Object>>>() {
					@Override
					public ObservableSource<Bean<Object>> apply(String fileNames) throws Exception {
						// The target is the group code for a group complaint, otherwise the chat
						// partner's ID. The text is sent only when non-empty.
						Map<String, Object> params = new HashMap<>();
						params.put("tou_yuanyin", selectedReason);
						if (isGroup) {
							params.put("tou_grp_code", groupId);
						} else {
							params.put("tou_uname", chatInfo.getId());
						}
						if (!TextUtils.isEmpty(binding.editContent.getText().toString())) {
							params.put("tou_txt", binding.editContent.getText().toString());
						}
						params.put("tou_imgs", fileNames);
						return RemoteServer.get().addTousu(params);
					}
				})
				.compose(RxSchedulers.composeSchedulers())
				.subscribe(new BeanObserver<Object>(this) {
					@Override
					public void onSuccess(Bean<Object> bean) {
						// The confirmation dialog appears only when the response carries data;
						// confirming it closes the screen.
						if (bean != null && bean.getData() != null) {
							new TUIKitDialog(TousuActivity.this).builder()
									.setCancelable(true)
									.setCancelOutside(true)
									.setTitle("您的投诉已提交审核，我们会认真处理您的投诉。")
									.setDialogWidth(0.75f)
									.setPositiveButton("我知道了", new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											finish();
										}
									})
									.show();
						}
					}

					@Override
					public void onError(Throwable e) {
						super.onError(e);
					}
				});
	}

	/**
	 * Red when there is something to submit, grey otherwise. It runs after text edits, deletions
	 * and new picks.
	 */
	private void updateSubmitButton() {
		if (getSelectedImageCount() > 0 || !TextUtils.isEmpty(binding.editContent.getText().toString())) {
			binding.upload.setTextColor(ContextCompat.getColor(this, R.color.white));
			binding.upload.setBackground(ContextCompat.getDrawable(this, R.drawable.touch_red_bg_3));
		} else {
			binding.upload.setTextColor(ContextCompat.getColor(this, R.color.gray_b3));
			binding.upload.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gray_f5_3));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Newly picked paths come first, then the existing non-empty ones, and the add cell is
		// added while there are fewer than three. Example: grid [a, ""] plus picked b gives [b,
		// a], the counter reads 2张/3, and the list becomes [b, a, ""]. A result without data
		// changes nothing.
		if (requestCode == 999 && data != null) {
			ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
			if (images != null && images.size() > 0) {
				List<String> list = new ArrayList<>();
				for (int i = 0; i < images.size(); i++) {
					ImageItem imageItem = images.get(i);
					if (!TextUtils.isEmpty(imageItem.path)) {
						list.add(imageItem.path);
					}
				}
				if (imageAdapter.getData() != null && imageAdapter.getData().size() > 0) {
					for (String path : imageAdapter.getData()) {
						if (!TextUtils.isEmpty(path)) {
							list.add(path);
						}
					}
				}
				binding.countNum.setText(list.size() + "张/3");
				if (list.size() < 3) {
					list.add("");
				}
				imageAdapter.setNewData(list);
				updateSubmitButton();
			}
		}
	}
}
