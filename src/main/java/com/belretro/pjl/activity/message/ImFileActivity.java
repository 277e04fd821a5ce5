/*
 * Shows a received file's name and size and opens it in an app the user picks. The name, path and
 * size come from a map carried in the launching intent. Tapping the open button checks the path,
 * builds an ACTION_VIEW intent with a file URI and a MIME type from MimeTypeUtil, and starts a
 * chooser.
 */
package com.belretro.pjl.activity.message;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityImFileBinding;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.MimeTypeUtil;

import java.io.File;
import java.util.Map;

/**
 * Im 文件查看
 */
public class ImFileActivity extends BaseActivity<ActivityImFileBinding> {
    private String filePath, fileName, fileSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_file;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            Map<String, Object> pluginParams = IntentMapUtils.getMapFromIntent(getIntent());
            // Each value is cast to String; a missing key gives null, which leaves the name label
            // empty and shows "null" after the size label.
            fileName = (String) pluginParams.get("file_name");
            filePath = (String) pluginParams.get("file_path");
            fileSize = (String) pluginParams.get("file_size");
        }
        binding.fileName.setText(fileName);
        binding.fileSize.setText("文件大小：" + fileSize);
        binding.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(filePath)) {
                    showToast2("文件地址为空");
                    return;
                }
                try {
                    File file = new File(filePath);
                    if (!file.exists()) {
                        showToast2("文件不存在");
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String type = MimeTypeUtil.getMimeType(file);
                    intent.setDataAndType(Uri.fromFile(file), type);
                    startActivityForResult(Intent.createChooser(intent, ""), 2222);
                } catch (Exception e) {
                    showToast2("不支持的文件格式");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
