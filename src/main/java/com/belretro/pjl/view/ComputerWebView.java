/*
 * Clickable block that inflates a fixed layout into itself and, when tapped, opens
 * NewsWebViewActivity with the extra "const.KEY" set to "397".
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.news.NewsWebViewActivity;

public class ComputerWebView extends FrameLayout {
    /**
     * The constructor's context, used to start the activity; App.getAppContext is used only for
     * inflating.
     */
    private Context mContext;

    public ComputerWebView(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ComputerWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ComputerWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public ComputerWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        // inflate with attachToRoot true returns this view, so the listener covers the whole
        // block. The inflater is built from the application context, so the inflated views get
        // that context rather than the hosting one.
        LayoutInflater.from(App.getAppContext()).inflate(R.layout.include_computer_web, this, true)
                .setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("const.KEY", "397");
                intent.setClass(mContext, NewsWebViewActivity.class);
                // Started from the view's own context, with no extra intent flags.
                mContext.startActivity(intent);
            }
        });
    }
}
