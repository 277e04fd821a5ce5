/*
 * Fetches the current notice from the server, caches it in preferences together with a downloaded
 * copy of its image, and later shows it either as a text dialog or as a full-screen image dialog.
 * fetchArtNotice writes the keys art_notice, art_notice_id and art_notice_img and the image file
 * at getArtImagePath. showNoticeImageDialog reads that file back only when art_notice_img still
 * matches the notice's image URL. Both dialogs send taps through handleNoticeClick, which prefers
 * an external link, then an in-app article page, then an in-app web page.
 */
package com.belretro.pjl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.news.NewsWebViewActivity;
import com.belretro.pjl.bean.ArtNotice;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.functions.Function;

/**
 * Lazily created singleton with no field but its own instance. Everything it remembers between
 * calls is kept in preferences or in the image file.
 */
public class ArtNoticeHelper {
    private static ArtNoticeHelper instance;

    /**
     * Returns the one shared helper, creating it on the first call.
     */
    public static ArtNoticeHelper getInstance() {
        if (instance == null) {
            instance = new ArtNoticeHelper();
        }
        return instance;
    }
    /**
     * Requests the notice and, when it carries data, updates the cached copy and starts the image
     * download. The subscriber does nothing on success, so callers see only the side effects in
     * preferences and on disk. Exceptions thrown while building the chain are printed and
     * otherwise ignored.
     */
    public void fetchArtNotice() {

        try {
            RemoteServer.get().getNotice()
                    .compose(RxSchedulers.<Bean<ArtNotice>>composeSchedulers())
                    .map(new Function<Bean<ArtNotice>,
                            Bean<Boolean>>() {
                        @Override
                        public Bean<Boolean> apply(Bean<ArtNotice> noticeBean) throws Exception {
                            // A null response or null data skips all caching and leaves the
                            // previously stored notice in place.
                            if (noticeBean != null && noticeBean.getData() != null) {
                                final ArtNotice artNotice = noticeBean.getData();
                                String artNoticeStr = new Gson().toJson(artNotice);
                                // The cache key is the id joined with the style: an id of 12 with
                                // a style of 3 gives "123", so a change of either counts as a new
                                // notice. This comparison must run before art_notice_id is
                                // overwritten below; otherwise the key would always match.
                                if (!TextUtils.equals((String) PrefsUtils.getPreference(
                                        App.getAppContext(),
                                        "art_notice_id", ""),
                                        artNotice.getNo_id() + artNotice.getNo_style())) {
                                    // Only for a new notice: art_notice_once goes back to true and
                                    // art_notice_day back to 0. A repeat of the same notice leaves
                                    // both as they were.
                                    PrefsUtils.putPreference(App.getAppContext(),
                                            "art_notice_once", true);
                                    PrefsUtils.putPreference(App.getAppContext(),
                                            "art_notice_day", 0);
                                }
                                PrefsUtils.putPreference(App.getAppContext(),
                                        "art_notice_id", artNotice.getNo_id() + artNotice.getNo_style());
                                // The whole notice is stored as Gson JSON on every fetch with
                                // data, whether or not it is new.
                                PrefsUtils.putPreference(App.getAppContext(),
                                        "art_notice", artNoticeStr);
                                // With no image URL no download starts, and art_notice_img keeps
                                // whatever it held before.
                                if (!TextUtils.isEmpty(artNotice.getNo_img())) {
                                    Glide.with(App.getAppContext()).asBitmap().load(artNotice.getNo_img())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override public void onResourceReady(
                                                        @NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap> transition) {
                                                    saveBitmap(resource,transition);
                                                }

                                                // Writes the bitmap as JPEG to the single fixed
                                                // path, replacing any earlier notice image.
                                                // art_notice_img is set to the URL only after a
                                                // successful write, so showNoticeImageDialog, which
                                                // trusts the file only when this key equals the
                                                // notice's URL, does not pair a new URL with an old
                                                // file. A recycled bitmap or a failed write leaves
                                                // the key unchanged.
                                                public void saveBitmap(@NonNull Bitmap resource,
                                                        @Nullable Transition<? super Bitmap>
                                                                transition) {
                                                    try {
                                                        if (!resource.isRecycled()) {
                                                            if (
                                                                    BitmapUtils
                                                                            .saveBitmapToFile
                                                                            (
                                                                            resource,
                                                                    getArtImagePath(),
                                                                    Bitmap.CompressFormat.JPEG,
                                                                    false)) {
                                                                PrefsUtils
                                                                        .putPreference(
                                                                        App
                                                                                .getAppContext(),
                                                                        "art_notice_img",
                                                                        artNotice
                                                                                .getNo_img());
                                                            }
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override public void onLoadFailed(
                                                        @Nullable Drawable errorDrawable) {
                                                    super.onLoadFailed(errorDrawable);
                                                }
                                            });
                                }
                                // Both paths return an empty Bean because this map exists only for
                                // its side effects; onSuccess does not read the value.
                                return new Bean<Boolean>();
                            }
                            return new Bean<Boolean>();
                        }
                    }).subscribe(new BeanObserver<Boolean>(App.getAppContext()) {
                @Override public void onSuccess(Bean<Boolean> booleanBean) {

                }
                @Override
                public void onError(Throwable e) {
                    if (e instanceof JsonParseException) {
                        //容错，解析失败，则保存为空
                        PrefsUtils.putPreference(App.getAppContext(), "art_notice", "");
                        // Clearing the id as well means the next successful fetch normally sees a
                        // different id and resets art_notice_once and art_notice_day as for a new
                        // notice.
                        PrefsUtils.putPreference(App.getAppContext(), "art_notice_id", "");

                    } else {
                        // Any other error goes to BeanObserver's own handling.
                        super.onError(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fixed file under the storage directory, so only one notice image is cached at a time. The
     * fetch writes it and the image dialog reads it.
     */
    public static String getArtImagePath() {
        return CommonUtils.getStorageDir() + "/PJL/pjlArt.jpg";
    }
    /**
     * Shows the text dialog only for a non-null notice with non-empty text; otherwise it returns
     * without doing anything. Any exception while building the dialog is printed, and no dialog
     * appears.
     */
    public void showNoticeDialog(Activity activity, final ArtNotice artNotice) {
        if (artNotice != null &&
                !TextUtils.isEmpty(artNotice.getNo_txt())) {
            try {
                final int artId;
                final CusDialog cusDialog = new CusDialog();
                cusDialog.buildDialog(activity,
                        R.layout.dialog_art_notice_link,
                        artNotice.getNo_txt());
                final View view = cusDialog.getView();
                final TextView detail
                        = view.findViewById(R.id.detail);
                final ImageView close
                        = view.findViewById(R.id.close);
                // The article id stays 0 when no_art_id is empty or not a number, such as "abc". A
                // parsed value of 0 or below, such as "-5", is also treated as no article. The
                // detail button is made visible only for a positive id.
                int artIdTemp = 0;
                if (!TextUtils.isEmpty(artNotice.getNo_art_id())) {
                    try {
                        artIdTemp = Integer.parseInt(artNotice.getNo_art_id());
                        if (artIdTemp > 0) {
                            detail.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                    }
                }
                // Copied into a final local because the anonymous listeners below capture it, and
                // artIdTemp is reassigned so it cannot be captured itself.
                artId = artIdTemp;
                // The first label is used when a tap leads somewhere (an article or a URL), the
                // second when a tap only closes the dialog. This mirrors the checks in
                // handleNoticeClick.
                if (artId > 0 || !TextUtils.isEmpty(artNotice.getNo_url())) {
                    detail.setText("去了解");
                } else {
                    detail.setText("我知道了");
                }
                // The detail button and a tap on the content share the same routing. Only the
                // close icon dismisses without routing.
                detail.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        handleNoticeClick(activity,
                                artId,
                                artNotice.getNo_url(),
                                cusDialog, artNotice.getNo_url_type());
                    }
                });
                cusDialog.setContent(artNotice.getNo_txt(), new CusDialog.OnContentCallback() {
                    @Override public void onCall() {
                        handleNoticeClick(activity,
                                artId,
                                artNotice.getNo_url(),
                                cusDialog, artNotice.getNo_url_type());
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        cusDialog.dismiss();
                    }
                });
                cusDialog.show();

            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Shows the image dialog only for a non-null notice with a non-empty image URL. The image
     * routes taps like the text dialog, and a tap on the close icon or on the surrounding area
     * dismisses the dialog. Exceptions are printed and no dialog appears.
     */
    public void showNoticeImageDialog(Activity activity, final ArtNotice artNotice) {
        if (artNotice != null &&
                !TextUtils.isEmpty(artNotice.getNo_img())) {
            try {
                // URL of the last successfully saved image, used to check that the file on disk
                // belongs to this notice.
                String artNoticeImg = (String) PrefsUtils.getPreference(App.getAppContext(),
                        "art_notice_img", "");
                final Dialog dialog = new Dialog(activity, R.style.dialog_style);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View view = inflater.inflate(R.layout.dialog_art_img, null, false);
                Window window = dialog.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // The window fills the screen, so the root view covers it and its click listener
                // below catches taps outside the image.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;

                window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R
                        .drawable.shape_transpant_empty_20));
                window.setAttributes(params);
                dialog.setContentView(view);
                ImageView artImg = view.findViewById(R.id.art_img);
                // The cached file is used only when it exists and was saved for this same URL. For
                // example, a notice whose image URL has changed since the last saved download
                // loads from the network instead. A file that fails to decode also falls back to
                // loading the URL with Glide.
                if (FileUtils.isFileExists(getArtImagePath()) &&
                        TextUtils.equals(artNotice.getNo_img(), artNoticeImg)) {
                    Bitmap bitmap = BitmapFactory.decodeFile( getArtImagePath());
                    if (bitmap == null) {
                        Glide.with(activity).load(artNotice.getNo_img())
                                .into(artImg);
                    } else {
                        artImg.setImageBitmap(bitmap);
                    }
                } else {
                    Glide.with(activity).load(artNotice.getNo_img()).into(artImg);
                }
                // Parsed as in showNoticeDialog: empty or non-numeric ids give 0, and only a
                // positive id opens an article.
                int artIdTemp = 0;
                if (!TextUtils.isEmpty(artNotice.getNo_art_id())) {
                    try {
                        artIdTemp = Integer.parseInt(artNotice.getNo_art_id());
                    } catch (Exception e) {
                    }
                }
                final int artId = artIdTemp;
                artImg.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        handleNoticeClick(activity,
                                artId,
                                artNotice.getNo_url(),
                                dialog, artNotice.getNo_url_type());
                    }
                });
                // The image has its own click listener, so a tap on the image routes and does not
                // reach this one; taps elsewhere on the root view close the dialog.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                ImageView close = view.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Routes a notice tap and dismisses the dialog on every path that returns normally. The order
     * of the checks below decides which target wins when a notice carries several.
     */
    private void handleNoticeClick(Activity activity,
                                   int artId, String no_url,
                                   Dialog dialog,
                                   String no_url_type) {
        //判断是否是外链
        if (TextUtils.equals(no_url_type, "1")) {
            // When no_url_type is "1", the URL is handed to the system with ACTION_VIEW and
            // nothing else runs. If parsing or starting fails, for instance because no app can
            // open the URL, the error is printed and routing continues as if the type were not
            // "1".
            try {
                Uri uri = Uri.parse(no_url);
                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                activity.startActivity(it);
                dialog.dismiss();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With neither a positive article id nor a URL, the tap only closes the dialog.
        if (artId <= 0 && TextUtils.isEmpty(no_url)) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        // A positive artId wins over a URL: artId 7 with any URL opens the article page with extra
        // "const.KEY" set to "7". Only an artId of 0 or below with a URL opens the in-app web
        // page.
        if (artId > 0) {
            Intent newsIntent = new Intent();
            newsIntent.putExtra("const.KEY", artId + "");
            newsIntent.setClass(activity,
                    NewsWebViewActivity.class);
            activity.startActivity(newsIntent);
        } else {
            WebActivity.startWebActivityWithTitle(activity, no_url, true, "");
        }
    }
    /**
     * Same routing as the Dialog overload, for the CusDialog used by the text dialog; a change to
     * one should be made to the other.
     */
    private void handleNoticeClick(Activity activity,
                                   int artId, String no_url,
                                   CusDialog dialog,
                                   String no_url_type) {
        //判断是否是外链
        if (TextUtils.equals(no_url_type, "1")) {
            try {
                Uri uri = Uri.parse(no_url);
                Intent it = new Intent(Intent.ACTION_VIEW,uri);
                activity.startActivity(it);
                dialog.dismiss();
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (artId <= 0 && TextUtils.isEmpty(no_url)) {
            dialog.dismiss();
            return;
        }
        dialog.dismiss();
        if (artId > 0) {
            Intent newsIntent = new Intent();
            newsIntent.putExtra("const.KEY", artId + "");
            newsIntent.setClass(activity,
                    NewsWebViewActivity.class);
            activity.startActivity(newsIntent);
        } else {
            WebActivity.startWebActivityWithTitle(activity, no_url, true, "");
        }
    }
}
