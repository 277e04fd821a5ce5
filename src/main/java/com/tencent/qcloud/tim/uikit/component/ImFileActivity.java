/*
 * Shows a file's name and size passed in the launching intent and, on a tap of the open button,
 * hands the file to another app through an ACTION_VIEW chooser. onCreate binds the views and then
 * calls init, which reads the extras and wires the open and back clicks. A missing path, a missing
 * file, or any exception while building the intent ends in a short toast, and the screen stays
 * open.
 */
package com.tencent.qcloud.tim.uikit.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.AndroidFileUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;

public class ImFileActivity extends Activity {
    private ImageView imgBack;
    private TextView tvFileName;
    private TextView tvfileSize;
    private Button mOpen;

    private String filePath;
    private String fileName;
    private String fileSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_file);

        imgBack = findViewById(R.id.back);
        tvFileName = findViewById(R.id.file_name);
        tvfileSize = findViewById(R.id.file_size);
        mOpen = findViewById(R.id.open);
        // init must come after the findViewById calls because it writes into those views.
        init();
    }

    protected void init() {
        if (getIntent() != null) {
            fileName = getIntent().getStringExtra("file_name");
            filePath = getIntent().getStringExtra("file_path");
            fileSize = getIntent().getStringExtra("file_size");
        }

        tvFileName.setText(fileName);
        tvfileSize.setText("文件大小：" + fileSize);
        mOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty covers both a missing extra (null) and an empty string.
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtil.toastShortMessage("文件地址为空");
                    return;
                }
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        ToastUtil.toastShortMessage("文件不存在");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW );
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    /**获取文件的MimeType**/
                    String type = AndroidFileUtil.getMIMEType(file);
                    Uri uri;
                    if (Build.VERSION.SDK_INT >= 24) {
                        /**7.0以上file://路径不能被分享 所以需要通过ContentProvider**/
                        uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".uikit.fileprovider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    /**设置intent的data和Type属性**/
                    intent.setDataAndType(uri, type);
                    /**跳转**/
                    startActivityForResult(Intent.createChooser(intent,""),2222);

                } catch (Exception e) {
                    // Every exception in the block lands here and shows the same
                    // unsupported-format toast, for example getUriForFile throwing
                    // IllegalArgumentException for a file outside the provider's configured paths.
                    ToastUtil.toastShortMessage("不支持的文件格式");
                    e.printStackTrace();
                }
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
