/*
 * A search bar that inflates a layout holding a query field, an optional camera button, an
 * optional back button and a search button. init reads XML attributes once to decide whether the
 * camera and back buttons show and what hint to use. After that, a text watcher hides the camera
 * while the field has text. Edits and search presses go to one optional OnSearchClickListener.
 * Before opening the scanning camera activity, the camera button asks for storage and camera
 * permissions through RxPermissions and shows an explanation dialog until a full grant has been
 * stored in preferences.
 */
package com.belretro.pjl.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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

import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.PrefsUtils;

public class CusSearchView extends FrameLayout implements View.OnClickListener {

    private CleanableEditText etQuery;
    private ImageView imgCamera;
    private ImageView imgBack;
    private TextView tvSearch;
    /**
     * May be null; each use below checks it first, so a view without a listener still works.
     */
    private OnSearchClickListener mSearchListener;
    private boolean isShowBack;
    /**
     * Kept after init because the text watcher needs it to decide whether an empty field may show
     * the camera button again.
     */
    private boolean isShowCamera;

    /**
     * The constructors differ only in what they pass to FrameLayout. This one passes null
     * attributes, so init gets the attribute defaults: camera and back hidden and the layout's own
     * hint kept.
     */
    public CusSearchView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CusSearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CusSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CusSearchView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this view, and the
        // findViewById calls below search this view.
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        etQuery = findViewById(R.id.edit_query);
        imgCamera = findViewById(R.id.img_camera);
        imgBack = findViewById(R.id.img_back);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusSearchView);
        isShowCamera = a.getBoolean(R.styleable.CusSearchView_csv_c_show_camera, false);// 是否显示
        isShowBack = a.getBoolean(R.styleable.CusSearchView_csv_b_show_back, false);// 是否显示
        imgCamera.setVisibility(isShowCamera ? View.VISIBLE : View.GONE);// 是否显示
        imgBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);// 是否显示
        String hint = a.getString(R.styleable.CusSearchView_csv_a_hint);
        if (!TextUtils.isEmpty(hint))
            etQuery.setHint(hint);
        // The TypedArray must not be read after recycle, which is why this comes after the last
        // attribute lookup.
        a.recycle();
        etQuery.setDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void deleteClickListener() {

            }
        });
        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field shows the camera only if the attribute enabled it, and a
                // non-empty one hides it. With the attribute on, typing "A" hides the camera and
                // deleting it shows the camera again. With the attribute off, it stays hidden.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    if (isShowCamera)
                        imgCamera.setVisibility(VISIBLE);// 是否显示
                } else
                    imgCamera.setVisibility(GONE);// camera
                // Fires for every change, including setText from setSearchText and clearing to "",
                // so the listener also sees empty strings.
                if (editable != null && mSearchListener != null) {
                    mSearchListener.onSearchTextChange(editable.toString());
                }
            }
        });
    }

    public void setSearchListener(OnSearchClickListener mSearchListener) {
        this.mSearchListener = mSearchListener;
    }

    /**
     * Non-empty text puts the cursor after the last character: for "abc" the selection is 3. Null
     * or empty clears the field. Either path triggers the text watcher.
     */
    public void setSearchText(String text) {
        if (etQuery == null) return;
        if (!TextUtils.isEmpty(text)) {
            etQuery.setText(text);
            etQuery.setSelection(text.length());
        } else etQuery.setText("");
    }

    /**
     * An empty or null hint is ignored, so the current hint stays.
     */
    public void setHint(String hint) {
        if (etQuery != null && !TextUtils.isEmpty(hint))
            etQuery.setHint(hint);
    }

    public EditText getEditQuery() {
        return this.etQuery;
    }

    /**
     * Returns the raw text with spaces kept. The search button's callback gets the trimmed text
     * instead.
     */
    public String getSearchText() {
        return etQuery.getText() == null ? null : etQuery.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                startVinCameraActivity();
                break;
            case R.id.img_back:
                // If the view's context is not an Activity, the back button does nothing.
                if (getContext() instanceof Activity)
                    ((Activity) getContext()).finish();
                break;
            case R.id.tv_search:
                // The text is trimmed before the empty check, so a query of only spaces shows the
                // toast. Without a listener the toast shows even when text exists.
                if (mSearchListener != null && !TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    mSearchListener.onSearchClick(etQuery.getText().toString().trim());
                } else
                    Toast.makeText(App.getAppContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void startVinCameraActivity() {
        // Stored as false until one request grants every permission. Until then, each camera click
        // shows the explanation dialog first.
        Boolean startScan = (Boolean) PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false);
        if (!startScan)
            AuthorityDialog.show(getContext(), "相机和存储权限说明:", "用于扫描车架号以及获取图片扫描车架号");
        try {
            // The context must be a FragmentActivity for RxPermissions. If the cast throws, the
            // catch below closes the dialog and no camera opens.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) getContext());
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(aBoolean -> {
                        // 前三项权限必须获取，才算通过
                        if (aBoolean) {
                            // Saving the flag before launching means later clicks skip the dialog.
                            // On denial the flag stays false, so the next click explains again.
                            PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                            AuthorityDialog.dismiss();
                            SmartvisionCameraActivity.startMyCameraActivity((Activity) getContext(), "VINActivity");
                        } else AuthorityDialog.dismiss();
                    });
        } catch (Exception e) {
            AuthorityDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * onSearchClick gets trimmed, non-empty text. onSearchTextChange gets the untrimmed text after
     * each edit.
     */
    public interface OnSearchClickListener {
        void onSearchClick(String keyword);

        void onSearchTextChange(String keyword);
    }
}
