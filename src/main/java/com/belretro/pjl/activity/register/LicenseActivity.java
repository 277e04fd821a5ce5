/*
 * Sets up an application screen with one shared click handler for seven views, which it picks
 * between by view id. The protocol view opens a web page. Five image views each launch a
 * single-photo picker with the camera on and preview off. Apply shows a toast and returns early
 * when the checkbox in binding.c is not ticked.
 */
package com.belretro.pjl.activity.register;

import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityLicenseBinding;

import me.iwf.photopicker.PhotoPicker;

public class LicenseActivity extends BaseActivity<ActivityLicenseBinding> implements View.OnClickListener {
    /**
     * All five picker request codes hold the same value, 12, so a result carries no code that
     * names which image was asked for.
     */
    private int frontIdCode = 12;
    private int backIdCode = 12;
    private int handleIdCode = 12;
    private int frontShopCode = 12;
    private int licenseCode = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_license;
    }

    @Override
    protected void initData() {
        binding.a.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.b.setOnClickListener(this);
        binding.f.setOnClickListener(this);
        binding.e.setOnClickListener(this);
        binding.g.setOnClickListener(this);
        binding.h.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's resource id. Ids outside these cases fall through with
        // no action.
        switch (v.getId()) {
            case R.id.protocol:
                WebActivity.startWebActivity(this, "http://www.baidu.com");
                break;
            case R.id.front_id:
                // Each picker call allows one photo, shows the camera option and skips the
                // preview. Only the request code differs from one call to the next.
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, frontIdCode);
                break;
            case R.id.back_id:
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, backIdCode);
                break;
            case R.id.handle_id:
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, handleIdCode);
                break;
            case R.id.front_shop:
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, frontShopCode);
                break;
            case R.id.license:
                PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setPreviewEnabled(false).start(this, licenseCode);
                break;
            case R.id.apply:
                // The agreement box must be ticked. If it is not, a short toast is shown and the
                // handler returns.
                if (!binding.c.isChecked()) {
                    Toast.makeText(LicenseActivity.this, "请同意", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
    }

}
