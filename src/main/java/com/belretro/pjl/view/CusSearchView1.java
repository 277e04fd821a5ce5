/*
 * Does the same as the search bar with the permission flow, but inflates the view_search1 layout.
 * It has the same attribute-driven camera and back visibility, the same text watcher and the same
 * listener callbacks. The camera button launches the scanning camera activity with the
 * "VINActivity" tag straight away, with no permission request, dialog or stored flag.
 * OnSearchClickListener is its own nested interface, so a listener written for the other search
 * view does not fit this one.
 */
package com.belretro.pjl.view;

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

import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.belretro.binding.App;
import com.belretro.binding.R;

public class CusSearchView1 extends FrameLayout implements View.OnClickListener {

    private CleanableEditText etQuery;
    private ImageView imgCamera;
    private ImageView imgBack;
    private TextView tvSearch;
    private OnSearchClickListener mSearchListener;
    private boolean isShowBack;
    /**
     * Read in init and checked again by the text watcher whenever the field becomes empty.
     */
    private boolean isShowCamera;

    /**
     * With null attributes, init keeps both buttons hidden and keeps the layout's hint.
     */
    public CusSearchView1(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CusSearchView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CusSearchView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CusSearchView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates view_search1 into this view, so the ids below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.view_search1, this, true);
        etQuery = findViewById(R.id.edit_query);
        imgCamera = findViewById(R.id.img_camera);
        imgBack = findViewById(R.id.img_back);
        tvSearch = findViewById(R.id.tv_search);
        tvSearch.setOnClickListener(this);
        imgCamera.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        // This reads the CusSearchView attribute set.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CusSearchView);
        isShowCamera = a.getBoolean(R.styleable.CusSearchView_csv_c_show_camera, false);// 是否显示
        isShowBack = a.getBoolean(R.styleable.CusSearchView_csv_b_show_back, false);// 是否显示
        imgCamera.setVisibility(isShowCamera ? View.VISIBLE : View.GONE);// 是否显示
        imgBack.setVisibility(isShowBack ? View.VISIBLE : View.GONE);// 是否显示
        String hint = a.getString(R.styleable.CusSearchView_csv_a_hint);
        if (!TextUtils.isEmpty(hint))
            etQuery.setHint(hint);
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
                // Empty text brings the camera back only when the attribute enabled it. Any text
                // hides it.
                if (editable == null || TextUtils.isEmpty(editable.toString())) {
                    if (isShowCamera)
                        imgCamera.setVisibility(VISIBLE);// 是否显示
                } else
                    imgCamera.setVisibility(GONE);// camera
                // Also fires for programmatic changes made through setSearchText.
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
     * A non-empty value moves the cursor to its end, for example position 5 for "hello". Null or
     * empty clears the field.
     */
    public void setSearchText(String text) {
        if (etQuery == null) return;
        if (!TextUtils.isEmpty(text)) {
            etQuery.setText(text);
            etQuery.setSelection(text.length());
        } else etQuery.setText("");
    }

    /**
     * Ignores an empty hint instead of clearing the current one.
     */
    public void setHint(String hint) {
        if (etQuery != null && !TextUtils.isEmpty(hint))
            etQuery.setHint(hint);
    }

    public EditText getEditQuery() {
        return this.etQuery;
    }

    /**
     * Untrimmed, unlike the keyword sent on a search click.
     */
    public String getSearchText() {
        return etQuery.getText() == null ? null : etQuery.getText().toString();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_camera:
                // The cast requires the view to sit in an Activity context.
                SmartvisionCameraActivity.startMyCameraActivity((Activity) getContext(), "VINActivity");
                break;
            case R.id.img_back:
                // Any other context type makes the back button do nothing.
                if (getContext() instanceof Activity)
                    ((Activity) getContext()).finish();
                break;
            case R.id.tv_search:
                // Input of only spaces is trimmed before the empty check and shows the toast.
                // Without a listener the toast shows whatever the text is.
                if (mSearchListener != null && !TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    mSearchListener.onSearchClick(etQuery.getText().toString().trim());
                } else
                    Toast.makeText(App.getAppContext(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * onSearchClick gets the trimmed keyword. onSearchTextChange gets the text after each edit,
     * which can be empty.
     */
    public interface OnSearchClickListener {
        void onSearchClick(String keyword);

        void onSearchTextChange(String keyword);
    }
}
