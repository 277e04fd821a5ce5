/*
 * A search bar with an input field, a search button, a camera button and an optional back button,
 * inflated from one layout in init and configured from XML attributes. Every text edit is
 * forwarded to the listener, while the search button passes the trimmed text only when it is
 * non-empty and a listener is set, and otherwise shows a toast. The camera button requests storage
 * and camera permissions and opens the scanning activity when they are granted. When they are
 * denied, it shows a CusDialog that leads to the app settings. A shared preference records the
 * first grant, so the permission explanation dialog appears only until then.
 */
package com.belretro.pjl.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.connectcar.WordCameraActivity;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.PropertiesUtils;

/**
 * 描述：带搜索和扫描功能的搜索框
 */
public class CusSearchScanView extends FrameLayout implements View.OnClickListener {
    private CleanableEditText etQuery;
    private ImageView imgCamera;
    private ImageView imgBack;
    private TextView tvSearch;
    /**
     * Read by init and by the text watcher.
     */
    private boolean isShowCamera;
    private boolean isShowBack;
    private OnSearchClickListener mSearchListener;

    public CusSearchScanView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CusSearchScanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CusSearchScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CusSearchScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Every constructor ends here; with null attrs, obtainStyledAttributes yields the defaults, so
     * the camera shows and the back button is hidden.
     */
    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this FrameLayout and
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_search_scan, this, true);

        etQuery = findViewById(R.id.edit_query);
        imgCamera = findViewById(R.id.img_camera);
        imgBack = findViewById(R.id.img_back);
        tvSearch = findViewById(R.id.tv_search);

        tvSearch.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgBack.setOnClickListener(this);

        // 属性下标：0 提示文字，1 是否显示返回，2 是否显示相机
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CusSearchView);
        // The camera defaults to shown, the back button to hidden.
        isShowCamera = ta.getBoolean(R.styleable.CusSearchView_csv_c_show_camera, true);
        isShowBack = ta.getBoolean(R.styleable.CusSearchView_csv_b_show_back, false);
        // GONE rather than INVISIBLE, so a hidden button frees its space.
        imgCamera.setVisibility(isShowCamera ? VISIBLE : GONE);
        imgBack.setVisibility(isShowBack ? VISIBLE : GONE);

        // A missing or empty hint attribute keeps the layout's own hint.
        String hint = ta.getString(R.styleable.CusSearchView_csv_a_hint);
        if (!TextUtils.isEmpty(hint)) {
            etQuery.setHint(hint);
        }
        // Recycled only after all three attributes are read; the TypedArray must not be used after
        // this.
        ta.recycle();
        etQuery.setDeleteClickListener(() -> {
        });

        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    if (isShowCamera) {
                    }
                }

                // The listener receives every change, including the empty string when the field is
                // cleared.
                if (s != null && mSearchListener != null) {
                    mSearchListener.onSearchTextChange(s.toString());
                }
            }
        });
    }

    public void setSearchListener(OnSearchClickListener onSearchListener) {
        mSearchListener = onSearchListener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(String keyWord);

        void onSearchTextChange(String keyWord);
    }

    /**
     * A non-empty keyword puts the cursor at its end, and null or empty clears the field; either
     * setText also reaches onSearchTextChange through the watcher.
     */
    public void setSearchText(String keyWord) {
        if (etQuery == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyWord)) {
            etQuery.setText(keyWord);
            etQuery.setSelection(keyWord.length());
        } else {
            etQuery.setText("");
        }
    }

    /**
     * A null or empty hint leaves the current one in place.
     */
    public void setHint(String hintText) {
        if (etQuery == null) {
            return;
        }
        if (!TextUtils.isEmpty(hintText)) {
            etQuery.setHint(hintText);
        }
    }

    public EditText getEditQuery() {
        return etQuery;
    }

    /**
     * Returns the untrimmed text, unlike the search click, which trims.
     */
    public String getSearchText() {
        if (etQuery.getText() == null) {
            return null;
        }
        return etQuery.getText().toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_camera:
                startVinCameraActivity();
                break;

            case R.id.tv_search:
                // The text is trimmed before the emptiness check, so whitespace-only input shows
                // the toast. Without a listener, the toast is shown even when text is present.
                if (mSearchListener != null && !TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    mSearchListener.onSearchClick(etQuery.getText().toString().trim());
                } else {
                    Toast.makeText(App.getAppContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_back:
                // Closes the host only when the view's context is an Activity itself; with a
                // wrapped context nothing happens.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
                break;
        }
    }

    /**
     * 车架号扫描权限
     */
    private void startVinCameraActivity() {
        // Stays false until the first grant; while false, the explanation dialog is shown
        // alongside the system permission request.
        boolean isPass = (boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
        if (!isPass) {
            AuthorityDialog.show(getContext(), "相机和存储权限说明:", "用于扫描车架号以及获取图片扫描车架号");
        }
        try {
            // The cast needs the view's context to be a FragmentActivity; a ClassCastException
            // falls into the outer catch, which closes the explanation dialog. RxPermissions emits
            // a single true only if all three permissions are granted.
            new RxPermissions((FragmentActivity) getContext())
                    .request(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA

                    )
                    .subscribe(granted -> {
                                if (granted) {
                                    // Saving the flag here means later taps skip the explanation
                                    // dialog.
                                    PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                                    AuthorityDialog.dismiss();
                                    // Loads the properties named main_vin before the scanning
                                    // activity starts.
                                    PropertiesUtils.loadProperties(getContext(), "main_vin");
                                    Intent intent = new Intent(getContext(), WordCameraActivity.class);
                                    intent.putExtra("current", 2);
                                    getContext().startActivity(intent);
                                } else {
                                    try {
                                        // The denial prompt reuses the buildTip layout; setCancel
                                        // replaces its cancel handler so that both buttons close
                                        // the explanation dialog.
                                        new CusDialog().buildTip(getContext())
                                                .setContent("为保障您正常使用此功能，需要获取您的存储和相机使用权限，请允许")
                                                .setOK("去设置", new CusDialog.OnOKCallback() {
                                                    @Override
                                                    public void onCall() {
                                                        try {
                                                            AuthorityDialog.dismiss();
                                                            Intent intent = new Intent();
                                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                            // FLAG_ACTIVITY_NEW_TASK lets the settings screen
                                                            // start even when the context is not an Activity.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
                                                            getContext().startActivity(intent);
                                                        } catch (Exception e) {
                                                            // If the settings screen cannot be opened, the
                                                            // explanation dialog is still closed.
                                                            AuthorityDialog.dismiss();
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                })
                                                .setCancel("取消", new CusDialog.OnCancelCallback() {
                                                    @Override
                                                    public void onCall() {
                                                        AuthorityDialog.dismiss();
                                                    }
                                                }).show();
                                    } catch (Exception e) {
                                        AuthorityDialog.dismiss();
                                        e.printStackTrace();
                                    }
                                }
                            }
                    );
        } catch (Exception e) {
            AuthorityDialog.dismiss();
            e.printStackTrace();
        }
    }
}
