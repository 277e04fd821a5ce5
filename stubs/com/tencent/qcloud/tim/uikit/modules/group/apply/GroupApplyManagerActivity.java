/* Stand-in for TUIKit's GroupApplyManagerActivity (com.tencent.qcloud.tim.uikit, not served): a group's join requests; the IM stand-in files none, so the list says so. */
package com.tencent.qcloud.tim.uikit.modules.group.apply;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

public class GroupApplyManagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle("加群申请", TitleBarLayout.POSITION.MIDDLE);
        titleBar.setOnLeftClickListener(v -> finish());
        root.addView(titleBar);
        TextView empty = new TextView(this);
        empty.setText("暂无加群申请");
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 120, 0, 0);
        root.addView(empty);
        setContentView(root);
    }
}
