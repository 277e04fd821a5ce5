/*
 * Hosts a WebView with JavaScript enabled, loads baseUrl, and sends picked or captured photos back
 * to the page. onActivityResult handles the two request codes that TakePhotoHelper starts and
 * collects file paths. sendImagesToJs then encodes each file as a base64 data URI and calls the
 * page's receiveBase64StrData function with a JSON array of the results.
 */
package com.selnovio.takephoto;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class WebActivity extends AppCompatActivity {
    /**
     * Protected so a subclass can set it; it must hold its value before onCreate runs, where it is
     * loaded.
     */
    protected String baseUrl = "";

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(baseUrl);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 333:// 照片
                if (data != null) {

                    // Only the first entry is checked for null before the whole list is passed on.
                    ArrayList<String> imagePaths = (ArrayList<String>) data.getSerializableExtra("file_pic");
                    if(imagePaths != null && imagePaths.get(0) != null){
                        sendImagesToJs(imagePaths);
                    }

                }
                break;
            case 222://拍照
                // Success is judged by decoding the file: after a cancelled capture the file
                // created beforehand is still empty, decodeFile returns null, and nothing is sent.
                final String photoPath = TakePhotoHelper.getPhotoPath();
                if (!TextUtils.isEmpty(photoPath)) {
                    Bitmap takePhotoBitmap = BitmapFactory.decodeFile(photoPath);
                    if (takePhotoBitmap != null) {
                        List<String> imagePaths = new ArrayList<>();
                        imagePaths.add(photoPath);
                        sendImagesToJs(imagePaths);
                    }

                }
                break;

        }
    }

    /**
     * 将照片列表返回给js
     *
     * @param imagePaths
     */
    public void sendImagesToJs(List<String> imagePaths) {
        if (imagePaths == null) {
            return;
        }
        try {
            JSONArray array = new JSONArray();

            for (int i = 0; i < imagePaths.size(); i++) {
                // Files that fail to decode are skipped, so the array can be shorter than the
                // list, or empty, and the page is still called.
                String base64Str = BitmapUtils.encodeFileToBase64(imagePaths.get(i));
                if (base64Str != null) {
                    array.put(base64Str);
                }
            }
            // JSONArray.toString quotes and escapes each string, including the Base64 newlines, so
            // the array can sit in the call as a literal argument.
            String js = "javascript:receiveBase64StrData(" + array.toString() + ")";

            webView.loadUrl(js);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
