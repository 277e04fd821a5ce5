/*
 * Downloads an APK update while a progress dialog is shown, then passes the finished file to
 * AppUtils.openFile. startUpdate builds the dialog, checks the URL and asks for storage
 * permissions through RxPermissions. Once they are granted, it deletes any old file and calls
 * download. download registers a DownloadCallback whose methods all switch to the UI thread to
 * drive the progress bar and percentage text. progressDialog and retryCount are static and shared
 * by every call, so they describe only the most recent update; retryCount is reset on each granted
 * start and allows three attempts in total.
 */
package com.belretro.pjl.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.R;
import com.belretro.pjl.download.DownloadCallback;
import com.belretro.pjl.download.DownloadDispatcher;
import com.belretro.pjl.download.DownloadFacade;
import com.belretro.pjl.view.CusDialog;

import java.io.File;

import io.reactivex.functions.Consumer;

public class ApkUpdater {
    /**
     * Attempt counter for the current update. It is reset to 1 when permissions are granted and
     * raised by onFailure before each retry.
     */
    private static int retryCount = 1;
    /**
     * Dialog of the running update. Each startUpdate call replaces it, and it is dismissed on
     * success, on an empty URL or on a denied permission.
     */
    private static CusDialog progressDialog;
    private static com.liulishuo.okdownload.DownloadTask downloadTask;

    /**
     * The dialog is shown before any check, so the empty-URL path has to dismiss it again.
     * activity must be a FragmentActivity for RxPermissions; otherwise the cast throws and the
     * outer catch only logs it.
     */
    public static void startUpdate(Activity activity, String download_url, String name) {
        progressDialog = new CusDialog();
        progressDialog.buildEmpty(activity, R.layout.dialog_dowload_progress);
        View view = progressDialog.getView();
        progressDialog.showAlways();
        TextView tvLoadWeb = view.findViewById(R.id.load_web);
        Spannable spannable = new SpannableString(tvLoadWeb.getText());
        // Colors characters 13 to 21 of the layout's link text. The text must have at least 22
        // characters, because setSpan throws otherwise and this step runs before the try block.
        spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue)), 13, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoadWeb.setText(spannable);
        // Tapping the link text opens download_url with an ACTION_VIEW intent, so a browser can
        // fetch the file. Failures such as no app handling the intent are only logged.
        tvLoadWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri url = Uri.parse(download_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, url);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        try {
            ProgressBar progressBar = view.findViewById(R.id.progressBar);
            TextView tvProgress = view.findViewById(R.id.tv_progress);
            // An empty or null URL ends the flow with a short toast before any permission is
            // requested.
            if (TextUtils.isEmpty(download_url)) {
                Toast.makeText(activity, "更新地址为空", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            // RxPermissions emits true only when both storage permissions are granted; a denial of
            // either closes the dialog.
            new RxPermissions((FragmentActivity) activity).
                    request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).
                    subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGranted) throws Exception {
                            if (isGranted) {
                                try {
                                    // Reset here so that a new update gets all three attempts even
                                    // if an earlier update used them up.
                                    retryCount = 1;
                                    DownloadFacade.getFacade().init(activity);
                                    // The target is a fixed file name in the external storage
                                    // root. Deleting a leftover copy makes each update write a
                                    // fresh file.
                                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "pjl_version.apk");
                                    if (FileUtils.exists(file)) {
                                        FileUtils.delete(file);
                                    }
                                    // Drops the facade's stored entry for this URL before the
                                    // download starts again.
                                    DownloadFacade.getFacade().deleteDaoUrl(download_url);
                                    download(activity, "pjl_version.apk", download_url, progressBar, tvProgress);
                                } catch (Exception e) {
                                    Toast.makeText(activity, "下载失败，请从浏览器下载升级", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales by 100, rounds to the nearest int and scales back. For example, 0.456 becomes 45.6,
     * then 46, then 0.46.
     */
    public static float roundToTwoDecimals(float number) {
        return Math.round(number * 100) / 100f;
    }

    /**
     * Cancels downloadTask only when one is held; with a null task this does nothing.
     */
    public static void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
    }

    /**
     * Runs one download attempt. onFailure calls this again with the same arguments, so the file
     * name and views stay the same across retries.
     */
    private static void download(Activity activity, String fileName, String download_url, ProgressBar progressBar, TextView tvProgress) {
        DownloadFacade.getFacade().startDownload(fileName, download_url,
                new DownloadCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // runOnUiThread runs the block at once on the main thread or posts it
                        // there, so view changes happen on the thread Android requires.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sets the display to 100% regardless of the value the last
                                // progress event showed.
                                tvProgress.setText("100%");
                                progressBar.setProgress(100);
                                progressDialog.dismiss();
                                AppUtils.openFile(file, "com.belretro.pjl.utils.utils.AppFileProvider");
                                Toast.makeText(activity, "下载完成", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Exception e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // retryCount values 1 and 2 lead to a retry, so the first attempt
                                // plus two retries run before the failure toast. Before each
                                // retry, the dispatcher's download for this URL is stopped.
                                if (retryCount < 3) {
                                    retryCount += 1;
                                    DownloadDispatcher.getInstance().stopDownLoad(download_url);
                                    download(activity, fileName, download_url, progressBar, tvProgress);
                                } else {
                                    Toast.makeText(activity, "下载失败，请从浏览器下载升级", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void onProgress(long completedLength, long contentLength) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Bytes done over total, rounded to two decimals and shown as a
                                // whole percent: 256 of 1024 gives 0.25, which shows as 25%. When
                                // both lengths are 0, the NaN ratio rounds to 0.
                                float progress = roundToTwoDecimals((float) completedLength / (float) contentLength);
                                int progressInt = (int) (progress * 100);
                                progressBar.setProgress(progressInt);
                                tvProgress.setText(progressInt + "%");
                            }
                        });

                    }

                    @Override
                    public void onPause(long completedLength, long contentLength) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A pause event updates the bar and text the same way as a
                                // progress event, so the display holds the percentage reached.
                                float progress = roundToTwoDecimals((float) completedLength / (float) contentLength);
                                int progressInt = (int) (progress * 100);
                                progressBar.setProgress(progressInt);
                                tvProgress.setText(progressInt + "%");
                            }
                        });

                    }
                }
        );
    }
}
