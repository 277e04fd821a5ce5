/*
 * Builds a seven-item navigation popup and handles its clicks itself. Each item either switches a
 * MainActivity tab, starts another screen, or, for VIN, asks for storage and camera permission
 * before opening the camera. After any click the popup is dismissed, and a calling screen other
 * than MainActivity is usually finished. The context given to the constructor is used both to
 * inflate the menu and for every navigation.
 */
package com.belretro.pjl.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.EpcType0Activity;
import com.belretro.pjl.activity.fac.FacTabActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.oe.OEActivity;

import io.reactivex.functions.Consumer;

public class PopupMenuClickListener implements View.OnClickListener {

    /**
     * Decides the navigation path: a MainActivity switches tabs in place, while any other Activity
     * is finished after navigating.
     */
    private Context context;

    private LinearLayout mainMenu;
    private LinearLayout messageMenu;
    private LinearLayout oeMenu;
    private LinearLayout epcMenu;
    private LinearLayout vinMenu;
    private LinearLayout brandMenu;
    private LinearLayout newsMenu;

    private PopupHelper popup;
    private PopupHelper.Position popupCallback;

    public PopupMenuClickListener(Context context) {
        this.context = context;
        initMenu(context);
    }

    /**
     * Works the same as the Context constructor.
     */
    public PopupMenuClickListener(Activity activity) {
        this.context = activity;
        initMenu(activity);
    }

    private void initMenu(Context context) {
        // The menu is 158 dp wide and as tall as its content.
        popup = new PopupHelper(context, R.layout.pop_menu_layout, CommonUtils.dp2px(context, 158),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupCallback = new PopupHelper.Position(128);
        View contentView = popup.getContentView();

        mainMenu = contentView.findViewById(R.id.main_menu);
        messageMenu = contentView.findViewById(R.id.message_menu);
        oeMenu = contentView.findViewById(R.id.oe_menu);
        epcMenu = contentView.findViewById(R.id.epc_menu);
        vinMenu = contentView.findViewById(R.id.vin_menu);
        brandMenu = contentView.findViewById(R.id.brand_menu);
        newsMenu = contentView.findViewById(R.id.news_menu);

        // Every item goes to onClick below, which tells them apart by view id.
        mainMenu.setOnClickListener(this);
        messageMenu.setOnClickListener(this);
        oeMenu.setOnClickListener(this);
        epcMenu.setOnClickListener(this);
        vinMenu.setOnClickListener(this);
        brandMenu.setOnClickListener(this);
        newsMenu.setOnClickListener(this);
    }

    /**
     * Does nothing if the popup was never built.
     */
    public void show(View v) {
        if (popup != null && popupCallback != null) {
            popup.showAt(v, popupCallback, 0, 0);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // A MainActivity selects tab 0 in place; any other Activity starts MainActivity
                // with the tab index in the "const.int" extra; a context that is not an activity
                // does nothing for this item.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(0);
                } else {
                    if (context instanceof Activity) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("const.int", 0);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.message_menu:
                // Tab 1, handled the same way as the main item.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(1);
                } else {
                    if (context instanceof Activity) {
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtra("const.int", 1);
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.oe_menu:
                // OE and EPC screens are started directly from the stored context.
                Intent intent1 = new Intent(context, OEActivity.class);
                context.startActivity(intent1);
                break;
            case R.id.epc_menu:
                Intent intent2 = new Intent(context, EpcType0Activity.class);
                context.startActivity(intent2);
                break;
            case R.id.vin_menu:
                // Only an AppCompatActivity can host the permission request; for any other context
                // this item only closes the popup.
                if (context instanceof AppCompatActivity) {
                    new RxPermissions((AppCompatActivity) context)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // The camera opens only when both permissions are granted, but
                                    // a screen other than MainActivity is finished either way.
                                    if (aBoolean) {
                                        SmartvisionCameraActivity.startMyCameraActivity(
                                                (AppCompatActivity) context, "VINActivity");
                                    }
                                    if (!(context instanceof MainActivity)) {
                                        ((Activity) context).finish();
                                    }
                                }
                            });
                }
                break;
            case R.id.brand_menu:
                Intent intent = new Intent(context, FacTabActivity.class);
                context.startActivity(intent);
                break;
            case R.id.news_menu:
                // Tab 3, handled the same way as the main item.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectTab(3);
                } else {
                    if (context instanceof Activity) {
                        Intent intent3 = new Intent(context, MainActivity.class);
                        intent3.putExtra("const.int", 3);
                        context.startActivity(intent3);
                    }
                }
                break;
        }

        // The calling screen is finished right away; for VIN it is finished once the permission
        // result arrives. The brand screen keeps it open.
        if (!(context instanceof MainActivity) && (context instanceof Activity)
                && v.getId() != R.id.brand_menu && v.getId() != R.id.vin_menu) {
            ((Activity)context).finish();
        }

        // The popup closes on every click, for VIN even before the permission result arrives.
        dismiss();

    }
}
