/*
 * Shares text, links and images to WeChat and QQ through their SDKs, or through the system share
 * sheet. showShareDialog shows a bottom sheet whose buttons call fetchAndShare with a target
 * string. fetchAndShare loads a Share from RemoteServer when none was given, then dispatchShare
 * routes it to a per-target method. That method branches again on the Share's own style ("txt",
 * "smallimg", "bigimg"): text is sent as text, a small image becomes a link with a thumbnail, and
 * a big image is first loaded with Glide and sent as a picture. For WeChat, compressThumbnail
 * turns thumbnails into square JPEG bytes.
 */
package com.belretro.pjl.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Share;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;

import java.io.ByteArrayOutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * 分享类
 */

public class ShareUtils {
    /**
     * Values written to req.scene; dispatchShare passes sceneSession for the chat button and
     * sceneTimeline for the timeline button and for any unknown target.
     */
    public static int sceneSession = 0;
    public static int sceneTimeline = 1;
    private final static String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static int sceneSessionAlt = 0;
    public static int sceneTimelineAlt = 1;

    /****************************************
     * 文本分享
     ******************************************/

    /**
     * 分享文本到微信
     *
     * @param context
     * @param msg 目标文本
     */
    public static void shareTextToWeixin(Context context,IWXAPI api, int scene, String msg) {
        //不可用直接返回
        if (api == null) {
            return;
        }

        // The same msg fills both the text object and the message description.
        WXTextObject textSubObj = new WXTextObject();
        textSubObj.text = msg;
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = textSubObj;
        mediaMessage.description = msg;
        //接下来初始化请求响应消息，加载媒体消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction是一个唯一的标识
        req.transaction = buildTransaction("text");
        req.message = mediaMessage;
        req.scene = scene;
        //调起微信方法
        api.sendReq(req);
    }

    /******************************************
     * 图片分享
     ******************************************/
    public static void shareImageToWeixin(IWXAPI api, int scene, Bitmap bitmap) {
        if (api == null) {
            return;
        }
        // A null or already recycled bitmap returns silently, with no toast.
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                WXImageObject imageObj = new WXImageObject(bitmap);
                WXMediaMessage mediaMessage = new WXMediaMessage();
                mediaMessage.mediaObject = imageObj;
                // The thumbnail is forced to 150x150 whatever the aspect ratio; compressThumbnail
                // recycles this copy because needRecycle is true, while the source bitmap stays
                // with the image object.
                Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                if (thumbBitmap == null || thumbBitmap.isRecycled()) {
                    Toast.makeText(CommonUtils.getContext(), "显示的格式不合适", Toast.LENGTH_SHORT).show();
                    return;
                }
                mediaMessage.thumbData = compressThumbnail(thumbBitmap, true);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = mediaMessage;
                req.scene = scene;
                api.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(CommonUtils.getContext(), "分享失败", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /****************************************
     * 链接分享
     ******************************************/
    public static void shareWebpageToWeixin(IWXAPI api, int scene, Bitmap bitmap,
                                            String title, String description, String webpageUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpage);
        mediaMessage.title = title;
        mediaMessage.description = description;
        //设置缩略图
        if (bitmap != null) {
            Bitmap thumb = null;
            // A bitmap no larger than 150 on both sides is scaled to a square of its shorter side,
            // e.g. 120x90 becomes 90x90; anything larger is scaled to 150x150. Both paths scale
            // without cropping.
            if (bitmap.getWidth() <= 150 && bitmap.getHeight() <= 150) {
                int edge = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight() : bitmap.getWidth();
                thumb = Bitmap.createScaledBitmap(bitmap, edge, edge, true);
            } else {
                thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            }

            // compressThumbnail recycles thumb after encoding it; the caller's bitmap is not
            // passed in here.
            mediaMessage.thumbData = compressThumbnail(thumb, true);
        }

        //接下来初始化请求响应消息，加载媒体消息
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //transaction是一个唯一的标识
        req.transaction = buildTransaction("webpage");
        req.message = mediaMessage;
        req.scene = scene;
        //调起微信方法
        api.sendReq(req);
    }


    //用于构建发送至微信不同请求序列的唯一标识
    private static String buildTransaction(final String type) {
        // The id is the type prefix followed by the current time in milliseconds, e.g. "webpage"
        // plus the millisecond count; a null type yields the bare millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /*****************************************************
     * public methods
     *******************************************************/
    //压缩微信缩略图
    public static byte[] compressThumbnail(Bitmap bitmap, boolean needRecycle) {
        //保证缩图为正方形
        int left = 0, top = 0, squareWidth, squareHeight;
        // The square side is the shorter dimension, e.g. 200x100 gives 100. Because left and top
        // are 0, the source rect is the top-left square, so a wide image keeps its left part and a
        // tall one keeps its top.
        if (bitmap.getHeight() > bitmap.getWidth()) {
            squareWidth = bitmap.getWidth();
            squareHeight = bitmap.getWidth();
        } else {
            squareWidth = bitmap.getHeight();
            squareHeight = bitmap.getHeight();
        }
        // RGB_565 has no alpha channel, so transparent pixels come out opaque in the JPEG.
        Bitmap thumb = Bitmap.createBitmap(squareWidth, squareHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(thumb);
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(left, top, (squareWidth - left), (squareHeight - top)), new Rect(0, 0, squareWidth, squareHeight), null);
            // After this recycle the caller can no longer draw the input bitmap.
            if (needRecycle) bitmap.recycle();
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            int thumbQuality = 100;
            // JPEG at quality 100; the thumbnail bitmap is recycled right after encoding and only
            // the byte array survives.
            thumb.compress(Bitmap.CompressFormat.JPEG, thumbQuality, bao);
            thumb.recycle();
            byte[] data = bao.toByteArray();
            try {
                bao.close();
                return data;
            } catch (Exception e) {
                //关闭失败时以高度为边长重试
                squareWidth = bitmap.getHeight();
                squareHeight = bitmap.getHeight();
            }
        }
    }

    /**
     * 直接分享文本内容
     *
     * @param context
     * @param title   弹出框标题
     * @param subject 主题
     * @param content 分享的内容
     */
    public static void shareTextIntent(final Context context, String title, String subject, String content) {
        // Null or empty content ends the call without opening anything.
        if (content == null || "".equals(content)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // 纯文本

        if (subject != null && !"".equals(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        intent.putExtra(Intent.EXTRA_TEXT, content);

        // 设置弹出框标题
        if (title != null && !"".equals(title)) { // 自定义标题
            // A non-empty title wraps the intent in a chooser with that title; otherwise the
            // intent is started as-is and the system resolves the handler.
            context.startActivity(Intent.createChooser(intent, title));
        } else { // 系统默认标题
            context.startActivity(intent);
        }
    }

    /**
     * 保存到本地再分享
     * @param activity
     * @param bitmap
     */
    public static void shareImageToSystem(FragmentActivity activity, Bitmap bitmap){
        if(bitmap == null || bitmap.isRecycled()){
            Log.i("shareIme","shareImageToQQ bitmap == null");
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // RxPermissions emits one Boolean that is true only when the permission is granted; on
        // denial nothing is shown.
        rxPermissions.request(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handlePermission((Boolean)o);
            }

            private void handlePermission(Boolean isAllGranted) throws Exception{
                if (isAllGranted) {
                    //保存图片到手机并返回uri
                    String savedPath = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, null, null);
                    if (savedPath == null) {
                        Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Uri uri = Uri.parse(savedPath);
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("image/*");
                    // The image travels as a content URI in EXTRA_STREAM, so the receiving app
                    // reads it from the gallery entry just created.
                    sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    Intent shareIntent = Intent.createChooser(sendIntent, "分享");
                    activity.startActivity(shareIntent);
                }
            }
        });

    }

    /**
     * Builds the Bundle for the QQ SDK; reqType 5 sends a local image file, and the other callers
     * here pass 1 for a link share with title, summary and target URL.
     */
    public static void shareToQq(final Activity activity, String title,String content,String url,String imgUrl,int reqType){
        final Bundle params = new Bundle();
        // 5：纯图片分享，使用本地图片路径
        if(reqType!=5) {
            params.putString("title", title);
            params.putString("targetUrl", url);
            params.putString("summary", content);
        }
        // Net effect of these puts: for reqType 5 imgUrl is stored only under "imageLocalUrl"; for
        // any other type it is stored under "imageUrl".
        if(reqType == 5){
            params.putString(reqType==5?"imageLocalUrl": "imageUrl", imgUrl);
        }else{
            params.putString(reqType==5?"imageUrl": "imageUrl", imgUrl);
        }

        params.putString(reqType!=5?"imageUrl": "imageLocalUrl", imgUrl);
        params.putString("appName", "跑街令");
        params.putInt("req_type", reqType);
        params.putInt("cflag", 0);
        // Callers reach this from Glide and RxPermissions callbacks, so the SDK call is posted to
        // the UI thread; runOnUiThread runs it at once when already on that thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.getAppContext());
                tencent.shareToQQ(activity, params, new IUiListener() {

                    @Override
                    public void onComplete(Object arg0) {
                        Log.i("Tencent", "onComplete");
                    }

                    @Override
                    public void onError(UiError arg0) {
                        Log.i("Tencent", "onError" + arg0);
                        // Only an error shows a toast; completion and cancel are just logged.
                        Toast.makeText(App.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        Log.i("Tencent", "onCancel");
                    }

                });
            }
        });
    }

    public static void showShareDialog(BaseActivity activity) {
        // A null Share makes each button fetch share data from the server when it is clicked.
        showShareDialog(activity, null);
    }

    public static void showShareDialog(final BaseActivity activity, final Share share) {
        try {
            final Dialog dialog = new Dialog(activity, R.style.dialog_style);
            final View view = LayoutInflater.from(activity)
                    .inflate(R.layout.dialog_share, null, false);
            Window window = dialog.getWindow();
            // 10dp side padding plus a full-size window with bottom gravity places the content at
            // the bottom edge of the screen.
            window.getDecorView().setPadding(CommonUtils.dp2px(activity, 10), 0,
                    CommonUtils.dp2px(activity, 10), 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = lp.MATCH_PARENT;
            lp.height = lp.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            dialog.setContentView(view);

            // A tap on the dimmed area outside the panel dismisses the dialog.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            LinearLayout content = (LinearLayout) view.findViewById(R.id.share_content);
            // This empty listener makes the panel clickable, so taps inside it are consumed there
            // and do not reach the root listener that dismisses.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            view.findViewById(R.id.qq_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fetchAndShare may run asynchronously, so the dialog closes while data is
                    // still loading.
                    fetchAndShare(activity, share, "qqShare");
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.weixin_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAndShare(activity, share, "weixinShare");
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.weixin_pyq_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAndShare(activity, share, "weixinPyjShare");
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.system_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchAndShare(activity, share, "systemShare");
                    dialog.dismiss();
                }
            });
            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is printed and no dialog appears.
            e.printStackTrace();
        }


    }

    public static void shareSmallImage(final BaseActivity activity, String title, String content, String url, String imgUrl){
        // Prebuilding a "smallimg" Share means the dialog buttons skip the server fetch.
        Share share = new Share();
        share.setImg(imgUrl);
        share.setTitle(title);
        share.setTxt(content);
        share.setUrl(url);
        share.setStyle("smallimg");
        showShareDialog(activity, share);
    }

    private static void fetchAndShare(final BaseActivity activity, Share share, final String style){
        if(activity==null){
            return;
        }
        // Without a Share, a loading state is shown and the data comes from RemoteServer; with
        // one, it is dispatched at once.
        if(share==null){
            activity.showLoading();
            RemoteServer.get().share()
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<Share>>(activity) {
                                   @Override
                                   public void onSuccess(Bean<Share> bean) {
                                      handleShareData(bean);
                                   }

                                   public void handleShareData(Bean<Share> bean) {
                                       // A response with no body or no data shows a failure toast
                                       // and shares nothing.
                                       if(bean==null || bean.getData()==null){
                                           Toast.makeText(App.getAppContext(), "分享失败", Toast.LENGTH_SHORT).show();
                                       }else{
                                           dispatchShare(activity, bean.getData(), style);
                                       }

                                   }

                                   @Override
                                   public boolean onFail() {
                                       Toast.makeText(App.getAppContext(), "分享数据为空，分享失败", Toast.LENGTH_SHORT).show();
                                       // The toast is added before deferring to the base
                                       // observer's own failure handling and its return value.
                                       return super.onFail();
                                   }
                               }

                    );
        }else{
            dispatchShare(activity, share, style);
        }

    }

    /**
     * Maps the button's target string to a share method; any unrecognised string falls back to the
     * WeChat timeline.
     */
    public static void dispatchShare(BaseActivity activity, Share share, String style){
        if(TextUtils.equals(style, "qqShare")){
            shareToQqByStyle(activity, share);
        }else if(TextUtils.equals(style, "weixinShare")){
            shareToWeixinByStyle(activity, share, sceneSession);
        }else if(TextUtils.equals(style, "weixinPyjShare")){
            shareToWeixinByStyle(activity, share, sceneTimeline);
        }else if(TextUtils.equals(style, "systemShare")){
            shareToSystem(activity, share);
        }else{
            shareToWeixinByStyle(activity, share, sceneTimeline);
        }
    }

    private static void shareToQqByStyle(final BaseActivity activity, final Share share) {
        if(activity == null || share == null){
            Toast.makeText(App.getAppContext(), "分享数据为空，分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String imageUrl = share.getImg();
        // "txt" and unknown styles send a link share with no image; "smallimg" passes the remote
        // image URL.
        if (TextUtils.equals(share.getStyle(), "txt")) {
            shareToQq(activity, share.getTitle(),share.getTxt(),share.getUrl(),"", 1);
        } else if (TextUtils.equals(share.getStyle(), "smallimg")) {
            shareToQq(activity, share.getTitle(),share.getTxt(),share.getUrl(),imageUrl, 1);
        } else if (TextUtils.equals(share.getStyle(), "bigimg")) {
            // "bigimg" needs storage and phone-state permissions, then downloads the image, saves
            // it to a fixed path under the storage dir and shares that local file with reqType 5;
            // each share overwrites the same file.
            RxPermissions rxPermissions = new RxPermissions(activity);
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    handlePermission((Boolean)o);
                }

                private void handlePermission(Boolean isAllGranted) throws Exception{
                    // When permission is denied or the download fails, nothing is shared and no
                    // message is shown.
                    if (isAllGranted) {
                        Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                String imgFilePath = CommonUtils.getStorageDir()+"/PJL/pjlShare.jpg";
                                BitmapUtils.saveBitmap(resource, imgFilePath, Bitmap.CompressFormat.JPEG, true);
                                shareToQq(activity, share.getTitle(),share.getTxt(),share.getUrl(), imgFilePath, 5);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                            }
                        });
                    }
                }
            });

        } else {
            shareToQq(activity, share.getTitle(),share.getTxt(),share.getUrl(),"", 1);
        }
    }

    public static void shareSmallImageToQq(final Activity activity, String title, String content, String url, String imgUrl){
        Share share = new Share();
        share.setImg(imgUrl);
        share.setTitle(title);
        share.setTxt(content);
        share.setUrl(url);
        share.setStyle("smallimg");
        // The cast means callers must pass a BaseActivity, or a ClassCastException is thrown.
        shareToQqByStyle((BaseActivity)activity, share);
    }


    public static void shareToWeixinScene(final Activity activity, String title,String content,String url,String imgUrl, int scene){
        Share share = new Share();
        share.setImg(imgUrl);
        share.setTitle(title);
        share.setTxt(content);
        share.setUrl(url);
        share.setStyle("smallimg");
        // Always uses the "smallimg" style, so this sends a link share with the image as its
        // thumbnail to the given scene.
        shareToWeixinByStyle(activity, share, scene);
    }



    private static void shareToWeixinByStyle(final Activity activity, final Share share, final int scene) {
        if(activity == null || share == null){
            Toast.makeText(App.getAppContext(), "分享数据为空，分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String imageUrl = share.getImg();
        // A new API handle is created on every share call.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        if (TextUtils.equals(share.getStyle(), "txt")) {

            // The text joins title, URL and text with newlines, e.g. "Sale", "u", "Now" gives
            // "Sale\nu\nNow"; a null part appears as "null".
            shareTextToWeixin(activity, api, scene, share.getTitle() + "\n" + share.getUrl() + "\n" + share.getTxt());
        } else if (TextUtils.equals(share.getStyle(), "smallimg")) {
            Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareWebpageToWeixin(api, scene, resource, share.getTitle(), share.getTxt(), share.getUrl());
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // If the image cannot be loaded, the app launcher icon is used as the
                    // thumbnail so the link is still shared.
                    shareWebpageToWeixin(api, scene, BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher),
                            share.getTitle(), share.getTxt(), share.getUrl());
                    super.onLoadFailed(errorDrawable);
                }
            });

        } else if (TextUtils.equals(share.getStyle(), "bigimg")) {
                Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        shareImageToWeixin(api, scene, resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // A failed download falls back to sending the launcher icon as the
                        // picture.
                        shareImageToWeixin(api, scene, BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher));
                        super.onLoadFailed(errorDrawable);
                    }
                });

        } else {
            shareTextToWeixin(activity, api, scene, share.getTitle() + "\n" + share.getUrl() + "\n" + share.getTxt());
        }
    }




    private static void shareToSystem(final BaseActivity activity, Share share) {
        if (activity==null || share==null){
            Toast.makeText(App.getAppContext(), "分享数据为空，分享失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String imageUrl = share.getImg();
        // Only "bigimg" goes to the image share sheet; every other style sends the same joined
        // text through a text intent titled with the share title.
        if (TextUtils.equals(share.getStyle(), "bigimg")) {
            Glide.with(activity).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareImageToSystem(activity,resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed image load ends the share with no message.
                    super.onLoadFailed(errorDrawable);
                }
            });
        } else if (TextUtils.equals(share.getStyle(), "txt")) {
            shareTextIntent(activity, share.getTitle(),"2", share.getTitle() + "\n" + share.getUrl() + "\n" + share.getTxt());
        } else if (TextUtils.equals(share.getStyle(), "smallimg")) {
            shareTextIntent(activity, share.getTitle(),"2", share.getTitle() + "\n" + share.getUrl() + "\n" + share.getTxt());
        } else {
            shareTextIntent(activity, share.getTitle(),"2", share.getTitle() + "\n" + share.getUrl() + "\n" + share.getTxt());
        }
    }



}
