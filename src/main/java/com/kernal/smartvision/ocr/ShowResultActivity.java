/*
 * Shows the VIN read from a scan or a photo, lets the user edit it, and sends a code of 17 or more
 * characters to another activity. onCreate reads the intent extras. A scan arrives with its result
 * and image paths and goes straight to setRecodeVisibility. A photo is first sent to
 * RecogConnUtil, whose listener stores the result and then calls setRecodeVisibility. That method
 * shows the image, rewrites the VIN prefix from a stored mapping, uploads the image with the text,
 * and binds a SafeKeyboard whose search action calls startSearch. Re-recognition goes through a
 * crop screen and comes back in onActivityResult, which repeats the same path.
 */
package com.kernal.smartvision.ocr;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kernal.smartvision.activity.SmartBaseActivitySmart;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.crop.UCrop;
import com.kernal.smartvision.crop.view.GestureCropImageView;
import com.kernal.smartvision.imagepicker.util.Utils;
import com.kernal.smartvision.utils.RecogConnUtil;
import com.kernal.smartvision.utils.Utills;
import com.kernal.smartvision.view.BitmapChangeView;
import com.kernal.smartvision.view.InputBoxLayout;
import com.kernal.smartvision.view.PopUtil;
import com.kernal.smartvision.view.SafeKeyboard;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements View.OnClickListener itself, so every button registered in findView is handled by the
 * single onClick below, which tells the views apart by identity.
 */
public class ShowResultActivity extends SmartBaseActivitySmart implements View.OnClickListener{

	private static final String TAG = "ShowResultActivity";  
    
    private TextView tv_recogResult;  
    private ImageView image_FieldName=null; //图片显示
    private GestureCropImageView img_fail=null;
    
    private InputBoxLayout input_code_txt=null;
    private InputBoxLayout input_code_txt1=null;
    private LinearLayout bg_re_showResult=null;
    private TextView imbtn_submit=null;
    private TextView scan_again=null;

    private InputBoxLayout input_code_txt_fail=null;
    private TextView imbtn_submit_fail=null;

    private LinearLayout fl_result_fail_content;
    
    private ImageView imbtn_back=null; 
    private LinearLayout mLlReplace;
    
    
    private SafeKeyboard mSafeKeyboard;

	private ProgressBar mProgress;
	private ImageView rightMenu;
	private LinearLayout ll_submit;
	private LinearLayout ll_submit_fail;
	private TextView tx_refresh;
	private TextView tx_refresh_fail;
	public static int selectedTemplateTypePosition = 0;
	/**
	 * Static, so a callback set through setListener is shared by all instances and stays set until
	 * it is replaced.
	 */
	private static ResultCallback resultCallback;
	private PhotoView photo_view;
	private View empty_bg;

	private String mSearchActivityName;
	private String mVinRecogResult;
	private String mUploadPicPath;
	private String mShowResultPic;

	private TextView tx_identify;
	private TextView tx_identify_fail;

	/**
	 * True when opened with a finished scan result. It decides whether the result comes from
	 * extras or from network recognition, and which files cleanVinPic deletes.
	 */
	private boolean isScanResult;
	/**
	 * Last bitmap delivered by Glide in the delete_path branch; it stays null until that load
	 * finishes.
	 */
	private Bitmap mBit=null;
	DisplayMetrics displayMetrics = new DisplayMetrics();

	private RelativeLayout ll_scale;
	private BitmapChangeView view_bitmap_change;
	private ImageView iv_amplify,iv_reduce,iv_turn_left,iv_turn_right;
	/**
	 * Reset to 0 after each crop result; the rotate buttons turn the PhotoView directly and never
	 * update it.
	 */
	int r0tate =0;
	/**
	 * Zoom level used by the amplify and reduce buttons. It is clamped to the PhotoView's minimum
	 * and maximum scale and reset to 1.0 after each crop result.
	 */
	float Scale=1.0f;
	private ImageView roate;
	
	/**
	 * 识别结果的回调，由打开相机的界面设置
	 */
	public static void setListener(ResultCallback callback) {
		resultCallback = callback;
	}

	public interface ResultCallback {
		void onResult(Activity activity, View view, String vin);
	}

	static {
        //兼容矢量图片  <5.0版本使用
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

	/**
	 * From the delete_path extra. When true, the image goes to the zoomable views, the
	 * re-recognize button and the first-run tip appear, and cleanVinPic keeps the files.
	 */
	private boolean isDelete_path;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Has to come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		super.onCreate(savedInstanceState);

		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Layout and view ids are looked up by name at runtime with getIdentifier, so a renamed
		// resource fails only when this screen opens, not at compile time.
		setContentView(getResources().getIdentifier("activity_show_result","layout",getPackageName()));
		if (Build.VERSION.SDK_INT < 21){
			//兼容矢量图片  <5.0版本使用
			AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		}
		//设置状态栏背景色
		setWindowStatusBarColor(this, getResources().getIdentifier("red","color",getPackageName()));
		
		Intent intent = getIntent();
		if (null == intent) {
			finish();
		}
		
		// Names the caller. It is passed back to the camera screen on leaving, and it picks the
		// target activity in startSearch and the crop screen's source.
		mSearchActivityName = intent.getStringExtra("from");
		isScanResult = intent.getBooleanExtra("scan_result", false);
		isDelete_path= intent.getBooleanExtra("delete_path", false);
		
		System.out.println("ShowResultActivity===5");
        // Views must be bound and the image loader initialised before either branch below, because
        // both end in setRecodeVisibility, which uses them.
        findView();
		initImageLoader();

		
		if(isScanResult){
			///扫描进来
			System.out.println("ShowResultActivity===2");
			
			mVinRecogResult = intent.getStringExtra("RecogResult");
			mShowResultPic = intent.getStringExtra("resultPic");
			mUploadPicPath = intent.getStringExtra("uploadPicPath");
			System.out.println("ShowResultActivity===2====="+mVinRecogResult);
			System.out.println("ShowResultActivity===2====="+mShowResultPic);
			System.out.println("ShowResultActivity===2====="+mUploadPicPath);
			setRecodeVisibility();
		}else{
			///拍照进来
			
			//先联网识别
            mShowResultPic  = intent.getStringExtra("recogImagePath");
            // selectPath is the picture later uploaded and cropped again; recogImagePath is the
            // one sent for recognition and deleted when leaving.
            mUploadPicPath = intent.getStringExtra("selectPath");
			System.out.println("ShowResultActivity===3===="+mUploadPicPath);
			tx_identify.setVisibility(View.VISIBLE);
            startWebRecognition();//开始联网识别
		}
	}

    /**
     * VIN码拍照识别 、联网 控件定义
     */
    private void findView() {

    	tv_recogResult=(TextView) findViewById(getResources().getIdentifier("tv_recogResult","id",getPackageName()));
    	image_FieldName=(ImageView) findViewById(getResources().getIdentifier("image_FieldName","id",getPackageName()));
    	bg_re_showResult=(LinearLayout)findViewById(getResources().getIdentifier("bg_re_showResult","id",getPackageName()));
    	input_code_txt=(InputBoxLayout)findViewById(getResources().getIdentifier("input_code_txt","id",getPackageName()));
    	input_code_txt1=(InputBoxLayout)findViewById(getResources().getIdentifier("input_code_txt1","id",getPackageName()));
		imbtn_submit=(TextView) findViewById(getResources().getIdentifier("imbtn_submit","id",getPackageName()));
		ll_submit= (LinearLayout) findViewById(getResources().getIdentifier("ll_submit","id",getPackageName()));
		ll_submit_fail= (LinearLayout) findViewById(getResources().getIdentifier("ll_submit_fail","id",getPackageName()));
		empty_bg=findViewById(getResources().getIdentifier("empty_bg","id",getPackageName())); 
		
		ll_scale=(RelativeLayout)findViewById(getResources().getIdentifier("ll_scale","id",getPackageName())); 
		view_bitmap_change=(BitmapChangeView)findViewById(getResources().getIdentifier("view_bitmap_change","id",getPackageName())); 
		iv_amplify=(ImageView)findViewById(getResources().getIdentifier("iv_amplify","id",getPackageName()));
		iv_reduce=(ImageView)findViewById(getResources().getIdentifier("iv_reduce","id",getPackageName()));
		iv_turn_left=(ImageView)findViewById(getResources().getIdentifier("iv_turn_left","id",getPackageName()));
		iv_turn_right=(ImageView)findViewById(getResources().getIdentifier("iv_turn_right","id",getPackageName()));
		photo_view=(PhotoView)findViewById(getResources().getIdentifier("photo_view","id",getPackageName())); 
		
		tx_identify_fail= (TextView) findViewById(getResources().getIdentifier("tx_identify_fail","id",getPackageName()));
    	tx_identify= (TextView) findViewById(getResources().getIdentifier("tx_identify","id",getPackageName()));
		tx_refresh= (TextView) findViewById(getResources().getIdentifier("tx_refresh","id",getPackageName()));
		tx_refresh_fail= (TextView) findViewById(getResources().getIdentifier("tx_refresh_fail","id",getPackageName()));
		
		imbtn_back=(ImageView)findViewById(getResources().getIdentifier("imbtn_back","id",getPackageName()));
		mLlReplace= (LinearLayout) findViewById(getResources().getIdentifier("keyboardViewPlace","id",getPackageName()));
		mProgress = (ProgressBar) findViewById(getResources().getIdentifier("progress","id",getPackageName()));
		
		//识别失败处理
		fl_result_fail_content = (LinearLayout) findViewById(getResources().getIdentifier("fl_result_fail_content","id",getPackageName()));
		scan_again=(TextView) findViewById(getResources().getIdentifier("scan_again","id",getPackageName()));
		rightMenu =  (ImageView) findViewById(getResources().getIdentifier("right_menu","id",getPackageName()));
		img_fail=  (GestureCropImageView) findViewById(getResources().getIdentifier("img_fail","id",getPackageName()));
		input_code_txt_fail =  (InputBoxLayout) findViewById(getResources().getIdentifier("input_code_txt_fail","id",getPackageName()));
		imbtn_submit_fail =  (TextView) findViewById(getResources().getIdentifier("imbtn_submit_fail","id",getPackageName()));
		roate =  (ImageView) findViewById(getResources().getIdentifier("roate","id",getPackageName()));

		// The result panel starts hidden; setRecodeVisibility shows it once a result, possibly
		// empty, is ready.
		bg_re_showResult.setVisibility(View.GONE);
		imbtn_submit.setOnClickListener(this);
		imbtn_back.setOnClickListener(this);
		scan_again.setOnClickListener(this);
		rightMenu.setOnClickListener(this);

		imbtn_submit_fail.setOnClickListener(this);

		// Minimum 0.1, medium 1 and maximum 5; these bound the Scale values that the zoom buttons
		// apply.
		photo_view.setScaleLevels(0.1f,1f,5.0f);
		roate.setOnClickListener(this);
		tx_refresh.setOnClickListener(this);
		tx_refresh_fail.setOnClickListener(this);
		// The failure image can be pinched and rotated freely; tx_refresh_fail turns it by 180
		// degrees.
		img_fail.setScaleEnabled(true);
		img_fail.setRotateEnabled(true);
		iv_amplify.setOnClickListener(this);
		iv_reduce.setOnClickListener(this);
		iv_turn_left.setOnClickListener(this);
		iv_turn_right.setOnClickListener(this);

		// Replaces PhotoView's default double-tap handler with one that does nothing on a double
		// tap, so zoom changes come only from pinching and the zoom buttons.
		photo_view.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent event) {
				return false;
			}

			@Override
			public boolean onDoubleTap(MotionEvent event) {
				return false;
			}

			@Override
			public boolean onDoubleTapEvent(MotionEvent event) {
				return true;
			}
		});
	}
	
	/**
	 * 开始联网识别VIN照片
	 */
	private void startWebRecognition() {
		tv_recogResult.setText("VIN识别结果");
		// 显示处理动画
        if(mProgress != null){
            // Spinner and input are switched only when the spinner was GONE, so a repeat call
            // while one is showing leaves the views as they are.
            if(mProgress.getVisibility() == View.GONE){
                mProgress.setVisibility(View.VISIBLE);
				tx_identify.setVisibility(View.VISIBLE);
				ll_submit.setVisibility(View.GONE);
				input_code_txt.setVisibility(View.GONE);
            }
        }
		// The listener is set on the shared RecogConnUtil instance before parseVinImg, so the
		// reply for this image reaches this activity.
		RecogConnUtil.getInstance().setOnRecognitionListener(new RecogConnUtil.OnRecognitionListener() {
			@Override
			public void onRecogConnResult(String result) {
			    System.out.println("onRecogConnResult==="+result);
				// An empty or null result still goes to setRecodeVisibility, which then shows an
				// empty input for manual entry.
				mVinRecogResult = result;
				setRecodeVisibility();
				mProgress.setVisibility(View.GONE);
			}

			@Override
			public void onCleanScanPic(String tag) {
				mProgress.setVisibility(View.GONE);
				input_code_txt1.setText("");
			}
		});
		RecogConnUtil.getInstance().parseVinImg(this,mShowResultPic);
	}


    /**
     * Builds the result screen from mShowResultPic, mVinRecogResult and mUploadPicPath. Called on
     * the scan path, from the recognition callback, and again after each crop.
     */
    private void setRecodeVisibility(){

		if(!TextUtils.isEmpty(mShowResultPic) && isDelete_path==false){
			System.out.println("ShowResultActivity===走了");
			ImageLoader.getInstance().displayImage("file://"+mShowResultPic, image_FieldName);
		}
		if (isDelete_path) {
			//将图片显示在View中
			image_FieldName.setVisibility(View.GONE);
			view_bitmap_change.setVisibility(View.GONE);
			ll_scale.setVisibility(View.VISIBLE);
			view_bitmap_change.setDrawingCacheEnabled(true);
			// Glide decodes in the background and delivers the bitmap later, so both zoom views
			// stay empty until onResourceReady runs.
			Glide.with(this)
					.asBitmap()
					.load(mShowResultPic)
					.into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
							 mBit=bitmap;
							view_bitmap_change.setImageBitmap(mBit);
							photo_view.setImageBitmap(mBit);
						}
					});
		}else{
			 image_FieldName.setVisibility(View.VISIBLE);
			 view_bitmap_change.setVisibility(View.GONE);
			 ll_scale.setVisibility(View.GONE);
		}

        // Both branches show the result panel and hide the failure panel; only the input text
        // differs, so a failed read falls back to manual entry.
        if(!TextUtils.isEmpty(mVinRecogResult)){
			//识别后的字符需要按配置替换错误的开头
			mVinRecogResult=changeVinError(mVinRecogResult);

			input_code_txt.setText(mVinRecogResult);
			bg_re_showResult.setVisibility(View.VISIBLE);
			fl_result_fail_content.setVisibility(View.GONE);
			System.out.println("显示11");
		}else{
			input_code_txt.setText("");
			bg_re_showResult.setVisibility(View.VISIBLE);
			fl_result_fail_content.setVisibility(View.GONE);
			System.out.println("显示22");
		}
    	//上传识别 图片
    	RecogConnUtil.getInstance().uploadImg(this,mUploadPicPath,input_code_txt.getText());
        // The keyboard binds to the normal input unless the failure panel is visible; in that case
        // the failure input and image are used instead.
        InputBoxLayout inputBoxLayout = input_code_txt;
        //设置 失败的图片显示
		if(fl_result_fail_content.getVisibility()==View.VISIBLE){// 显示失败的图片
			inputBoxLayout = input_code_txt_fail;
			if (! TextUtils.isEmpty(mShowResultPic)) {

				//将图片显示在View中
				BitmapFactory.Options mOps = new BitmapFactory.Options();
				mOps.inTempStorage = new byte[100*1024];
				mOps.inPreferredConfig = Bitmap.Config.RGB_565;
				mOps.inPurgeable = true;
				mOps.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(mShowResultPic);
				img_fail.setImageBitmap(bitmap);

			}
		}
		//重新识别 按钮 是否显示
		tx_identify.setVisibility(View.GONE);
		// With delete_path, tx_refresh is made INVISIBLE here and VISIBLE again in showPopTip, so
		// it keeps its layout space throughout.
		if(isDelete_path){
			tx_refresh.setVisibility(View.INVISIBLE);
			showPopTip();
		}else {
			tx_refresh.setVisibility(View.GONE);
		}
		input_code_txt.setVisibility(View.VISIBLE);
		ll_submit.setVisibility(View.VISIBLE);
		// The keyboard is created once per activity. Later calls after a crop reuse it, still
		// bound to the input chosen the first time.
		if(mSafeKeyboard==null){
			mSafeKeyboard = new SafeKeyboard(this, mLlReplace, inputBoxLayout, 1);//创建实例
			final InputBoxLayout finalInputBoxLayout = inputBoxLayout;
			mSafeKeyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
				@Override
				public void onSearchListener(View v, String scanRecogResult) {
					startSearch(finalInputBoxLayout);
				}
			});
			inputBoxLayout.setVINSafeKeyboard(mSafeKeyboard);
			mSafeKeyboard.updateNum();
		}
    }


	/**
	 * 按配置的映射替换识别结果中错误的开头
	 * @param str
	 * @return
	 */
	private  String changeVinError(String str){
		// Reads a JSON object from the share_data preference vin_error_change. Its keys are wrong
		// prefixes and its values are their replacements, and the first key in iteration order
		// that starts str wins. Example: with {"AB":"XY"}, "AB1234" becomes "XY1234"; with no
		// match or no setting, the input comes back unchanged.
		try {
           SharedPreferences sp = getSharedPreferences("share_data", Context.MODE_PRIVATE);
            String defErrors = sp.getString("vin_error_change", "");

			if(!TextUtils.isEmpty(defErrors)){
				JSONObject jsonObject = new JSONObject(defErrors);
				JSONArray nameArray = jsonObject.names();
				if(nameArray!=null && nameArray.length()>0){
					String s=null;
					for(int i=0;i<nameArray.length();i++){
						s = (String)nameArray.get(i);

						if(!TextUtils.isEmpty(s)){
							//判断  是否开头
							if(str.startsWith(s)){
								//如果  验证通过
								return str.replaceFirst(str.substring(0,s.length()), jsonObject.optString(s));
							}
						}
					}
				}
			}
		}catch (Exception e){
			// Malformed JSON or a non-string key lands here, and the unchanged input is returned.
			e.printStackTrace();
		}
		return str;
	}

	@Override
	protected void onResume(){
		super.onResume();
		//判断SDK>18时，自动隐藏虚拟按键
		if(Build.VERSION.SDK_INT > 18){
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	
	@Override
	protected void onPause(){
		// Runs on every pause, so temporary images are removed whenever the screen is covered or
		// left; the keyboard's onDestroy is called here as well.
		cleanVinPic();
		if(null!=mSafeKeyboard){
			mSafeKeyboard.onDestroy();
		}
		super.onPause();
	}
	
	/**
	 * Unlike onResume, this adds the LAYOUT flags so content is laid out behind the bars, and it
	 * uses non-sticky IMMERSIVE; it does nothing below API 19.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public static void hiddenVirtualButtons(View decorView) {
		if (Build.VERSION.SDK_INT>=19) {
			decorView.setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with repeat count 0 returns to the camera screen. The method returns true for every
		// key, so no key event reaches the default handling; files are still removed by onPause.
		if(keyCode == KeyEvent.KEYCODE_BACK
			&& event.getRepeatCount() == 0) {
				SmartvisionCameraActivity.startMyCameraActivity(this,mSearchActivityName);
				finish();
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		SmartvisionCameraActivity.startMyCameraActivity(this,mSearchActivityName);
		cleanVinPic();
		finish();
	}

	/**
	 * 点击事件响应
	 * 重新识别  重新拍照
	 */
	@Override
	public void onClick(View v) {

		if (v == imbtn_back) {
			SmartvisionCameraActivity.startMyCameraActivity(this,mSearchActivityName);
			cleanVinPic();
			finish();
		} else if (v == imbtn_submit) {
			// Submits only while the input is visible; during network recognition the input is
			// GONE and the tap does nothing.
			if(input_code_txt.getVisibility()==View.VISIBLE){
				startSearch(input_code_txt);
			}
			
		} else if (v == scan_again) {
			// Unlike back, this does not call cleanVinPic directly; the files are still deleted by
			// onPause.
			SmartvisionCameraActivity.startMyCameraActivity(this,mSearchActivityName);
			finish();
			
		} else if (v == rightMenu) {
			
		} else if (v == imbtn_submit_fail) {
			if(input_code_txt_fail.getVisibility()==View.VISIBLE){
				startSearch(input_code_txt_fail);
			}
			
		}else if(v == roate){
		}else if(v==tx_refresh){
			System.out.println("重新识别");
			selectPic();
		}else if(v==tx_refresh_fail){
			// Turns the failure image upside down and refits it to the crop bounds.
			img_fail.postRotate(180f);
			img_fail.setImageToWrapCropBounds();
		}else if(v==iv_amplify){
			 // Zooms in by 0.1 per tap about the view centre, clamped to the maximum; from 1.0 one
			 // tap gives 1.1.
			 Scale +=0.1f;
			float maxRat=photo_view.getMaximumScale();
              if(Scale>maxRat){
            	  Scale=maxRat;
            	  float mMidX =  photo_view.getWidth()/2f;
                  float mMidY =  photo_view.getHeight()/2f;
                  photo_view.setScale(Scale, mMidX, mMidY, true);
              }else{
            	  float mMidX =  photo_view.getWidth()/2f;
                  float mMidY =  photo_view.getHeight()/2f;
                  photo_view.setScale(Scale, mMidX, mMidY, true);
              }

        }else if(v==iv_reduce){
        	float minRat=photo_view.getMinimumScale();
        	// Zooms out by 0.2 per tap, twice the zoom-in step, clamped to the minimum. From 0.2
        	// it would reach 0.0 and is set to the minimum instead, 0.1 with the levels from
        	// findView.
        	Scale -=0.2;
        	if(Scale<minRat){
        		Scale=minRat;
        	  	float mMidX =  photo_view.getWidth()/2f;
                float mMidY =  photo_view.getHeight()/2f;
                photo_view.setScale(Scale, mMidX, mMidY, true);
        	}else{	
        		 float mMidX =  photo_view.getWidth()/2f;
                 float mMidY =  photo_view.getHeight()/2f;
                 photo_view.setScale(Scale, mMidX, mMidY, true);
        	}
            
           
            
        }else if(v==iv_turn_left){
            // Rotation goes to the PhotoView directly, leaving r0tate and Scale unchanged.
            photo_view.setRotationBy(-90);
        }else if(v==iv_turn_right){
        	photo_view.setRotationBy(90);
        }
		
	}


	//悬浮窗 消息处理
	private void showPopTip(){
		// vin_show_result_change defaults to true, so the tip appears only on the first visit. The
		// flag is cleared with commit before the popup shows, so it stays off even if the screen
		// closes early.
		SharedPreferences sp=getSharedPreferences("share_data", Context.MODE_PRIVATE);
		boolean isVinShowResultChange = sp.getBoolean("vin_show_result_change", true);//是否是第一次进入
		tx_refresh.setVisibility(View.VISIBLE);

		if(!isVinShowResultChange){
			return ;
		}

		SharedPreferences.Editor editor=sp.edit();
		editor.putBoolean("vin_show_result_change", false);
		editor.commit();
		System.out.println("showPopTip==="+isVinShowResultChange);

		// The popup is anchored to tx_refresh; tapping it or the grey overlay hides both the popup
		// and the overlay.
		View popView = PopUtil.initPopupWindowWidthHeight(getApplicationContext(),
				com.kernal.smartvision.R.layout.dialog_smart_hint, 8, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		popView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				empty_bg.setVisibility(View.GONE);
				PopUtil.hidePopMenu();
			}
		});

		PopUtil.showPopMenuView(tx_refresh);
			//操作灰色背景视图显示
		empty_bg.setVisibility(View.VISIBLE);
		empty_bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				empty_bg.setVisibility(View.GONE);
				tx_refresh.setVisibility(View.VISIBLE);
				PopUtil.hidePopMenu();
			}
		});
	}


	private void startSearch(InputBoxLayout input_code_txt2){
		// Requires at least 17 characters; a 16-character entry, for example, only shows a toast
		// and keeps this screen open.
		String vinResult = input_code_txt2.getText();
		
		if(TextUtils.isEmpty(vinResult) || input_code_txt2.getText().length() < 17){
			Toast.makeText(this, "VIN车架号不能小于17个", Toast.LENGTH_SHORT).show();
			return;
		}
		// The target is chosen by the from extra; any other or missing value goes to the default
		// VIN screen.
		if(TextUtils.equals(mSearchActivityName, "OrderMenuActivity")) {
			startComponentNameActivity(vinResult, "com.belretro.pjl.activity.order.OrderMenuActivity");
		}else if(TextUtils.equals(mSearchActivityName, "VinDecodeActivity")) {
			startComponentNameActivity(vinResult, "com.belretro.pjl.activity.fac.supershop.VinDecodeActivity");
		}else if(TextUtils.equals(mSearchActivityName, "RepairBuyActivity")) {
			startComponentNameActivity(vinResult, "com.belretro.pjl.activity.order.RepairBuyActivity");
		}else{
			startComponentNameActivity(vinResult, "com.belretro.pjl.activity.vin.VINActivity");
		}
		// Deleting again later in onPause is harmless, because deletePic skips files that no
		// longer exist.
		cleanVinPic();
		finish();
		
	}

	
	private void startComponentNameActivity(String licensePlateInfo, String activityName) {
		Intent intent = new Intent();
		// The VIN travels under the extra key const.KEY, and the target is named by explicit
		// package and class, so startActivity throws if no such component is installed.
		intent.putExtra("const.KEY", licensePlateInfo);
		ComponentName componentName = new ComponentName("com.belretro.pjl", activityName);
		intent.setComponent(componentName);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Applied only on API 21 and up; any exception, for example from an unknown color id, is
	 * printed and leaves the status bar as it was.
	 */
	public static void setWindowStatusBarColor(Activity activity, int resId) {
		try {
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = activity.getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(activity.getResources().getColor(resId));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void cleanVinPic() {
		// With delete_path the caller owns the files, so nothing is removed. A scan removes both
		// images, while a photo removes only the recognition image and keeps the picked source.
		if (isDelete_path) {
			return ;
		}
		if( isScanResult){
			//扫描结果 图片
			deletePic(mShowResultPic);
			deletePic(mUploadPicPath);
		}else{
			//识别拍照图片
			deletePic(mShowResultPic);
		}
	}


	private void deletePic(String picPath) {
		if (TextUtils.isEmpty(picPath)) {
			return ;
		}
		try {	
			File file = new File(picPath);
			// The media scanner broadcast is sent only when a file existed, so the gallery drops
			// the removed entry.
			if (file.exists()) {
				file.delete();
				//通知系统相册刷新
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"+ picPath)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化图片加载器
	 */
	private void initImageLoader() {
		// Images are cached in memory only. The disk cache below is configured, but these display
		// options turn disk use off for displays that use the defaults.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)//内存緩存
				.cacheOnDisk(false)//不缓存在SDCard
				.resetViewBeforeLoading(false)
				.considerExifParams(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		
		// ImageLoader is a process-wide singleton; LIFO means the newest request loads first. The
		// second defaultDisplayImageOptions call overrides createSimple.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.memoryCacheExtraOptions(400, 400)
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCacheSizePercentage(13)
				.diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this, true)))
				.diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.imageDownloader(new BaseImageDownloader(this))
				.imageDecoder(new BaseImageDecoder(false))
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.defaultDisplayImageOptions(options)
				.build();

		ImageLoader.getInstance().init(config);
	}
	//重新识别
	private void selectPic() {
		// Crops the picked source picture, mUploadPicPath, rather than the earlier recognition
		// image.
		startCrop(mUploadPicPath);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent result) {
		super.onActivityResult(requestCode, resultCode, result);
		System.out.println("ShowResultActivity===12");
		// Any returned intent with extras is treated as a crop result; without a UCrop output URI
		// nothing changes.
		if (null != result) {
			if(null != result.getExtras()){

				System.out.println("ShowResultActivity===12");

				result.getStringExtra("selectPath");
				result.getStringExtra("recogImagePath");
				Uri input = UCrop.getInput(result);
				final Uri uri = UCrop.getOutput(result);
				if (null == uri) {
					return;
				}
				// A fresh image starts unrotated at scale 1.0, matching the new picture's view.
				r0tate=0;
				Scale=1.0f;
				if(isScanResult){
					///扫描进来
					System.out.println("ShowResultActivity===2");
					mVinRecogResult = result.getStringExtra("RecogResult");
					mShowResultPic = result.getStringExtra("resultPic");
					mUploadPicPath = result.getStringExtra("uploadPicPath");
					setRecodeVisibility();
				}else{
					//先联网识别
					mUploadPicPath = Utills.getPath(getApplicationContext(),input);
					mShowResultPic = Utills.getPath(getApplicationContext(),uri);
					System.out.println("ShowResultActivity===3===="+mUploadPicPath);
					System.out.println("ShowResultActivity===3===="+mShowResultPic);
					tx_identify.setVisibility(View.VISIBLE);
					startWebRecognition();//开始联网识别
				}

			}
		}
	}
	
	private void startCrop(String pic) {
		if (TextUtils.isEmpty(pic)) {
			return ;
		}

		// 剪切图片的真实名称
		String cutName = System.currentTimeMillis() + "pjlVinCrop.jpg";
		UCrop uCrop = UCrop.of(Uri.fromFile(new File(pic)), Uri.fromFile(new File(getCacheDir(), cutName)));

		UCrop.Options options = new UCrop.Options();
		options.setAllowedGestures(3, 1, 2);
		// The aspect ratio is fixed and the bottom controls are hidden, so the crop frame keeps
		// the strip shape set below.
		options.setHideBottomControls(true);
		options.setFreeStyleCropEnabled(false);
		uCrop.withOptions(options);

		if (!TextUtils.isEmpty(mSearchActivityName)) {
			uCrop.setFromActivity(mSearchActivityName);
		}
		try {
			DisplayMetrics displayMetrics = Utils.getScreenPix(this);
			int screenWidth = displayMetrics.widthPixels;
			int screenHeight = displayMetrics.heightPixels;
			// Width is the screen minus 9.33dp on each side, and height is 16% of the screen. On a
			// 1080×1920 screen where dp2px gives 28 px, that is 1024 : 307.2.
			uCrop.withAspectRatio(screenWidth - Utils.dp2px(this, 9.33f)*2, screenHeight*0.16f);
		} catch (Exception e) {
			// If reading the screen size fails, a 16:5 strip is used instead.
			uCrop.withAspectRatio(16, 5);
		}
		uCrop.start(this);
	}
	
}
