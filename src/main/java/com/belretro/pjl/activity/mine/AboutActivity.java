/*
 * Shows the about screen: a list of help articles, a share QR code, device, version and account
 * details, a manual update check and a switch for the personalized-recommendation setting.
 * initData first wires up the views and then starts three requests: the help list, the QR code and
 * the user data. The help list is only shown after a further update request also succeeds. The
 * decoded QR bitmap is shared state: the QR callback fills it, the share and save actions read it,
 * and onDestroy recycles it. The tsStatus field is loaded by loadUserData and flipped by taps on
 * the switch, and each flip is then sent to the server.
 */
package com.belretro.pjl.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.adapter.AboutAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.About;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Upgrade;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityAboutBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AppMarketUtils;
import com.belretro.pjl.utils.BitmapUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ApkUpdater;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.view.CusDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity<ActivityAboutBinding> implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Bound to aboutList when the views are built. Later data replaces this list through
     * setNewData rather than being added to it.
     */
    private AboutAdapter adapter;
    private List<About> aboutList = new ArrayList<>();
    /**
     * Both dialogs are built the first time they are needed and then reused, so their listeners
     * are attached only once.
     */
    private Dialog shareDialog;
    /**
     * Stays null until the QR request succeeds. The share and save actions read it, and onDestroy
     * recycles it.
     */
    private Bitmap qrBitmap;
    private Dialog bottomMenuDialog;

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        // Views and the adapter must exist before any request callback calls setNewData or sets
        // the QR image.
        initViews();
        Map<String, String> queryHelp = new HashMap<>();
        queryHelp.put("catId", "1");
        RemoteServer.get().getHelpAboutList(queryHelp).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<About>>>(this) {
            @Override
            public void onSuccess(Bean<List<About>> bean) {
                updateAndShow(bean.getData());
            }
        });
        //获取分享的二维码图片
        RemoteServer.get().getShareQrCode().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<Object>>(this) {
            @Override
            public void onSuccess(Bean<Object> bean) {
                // The server returns the image as a Base64 string inside a generic Object field,
                // so it is cast here.
                String base64 = (String) bean.getData();
                // Everything up to and including the first comma is stripped, such as a data-URI
                // header. If there is no comma, indexOf gives -1, so the substring starts at 0 and
                // the whole string is decoded.
                String code = base64.substring(base64.indexOf(",") + 1);
                byte[] imageAsBytes = android.util.Base64.decode(code.getBytes(), android.util.Base64.DEFAULT);
                qrBitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);
                binding.qrCode.setImageBitmap(qrBitmap);
            }
        });

        binding.deviceInfo.setText(DisplayUtils.getDeviceInfo());
        // The account line is shown only while a user is logged in. Otherwise it takes no space in
        // the layout.
        if (UserRepository.getInstance().getUser() != null) {
            binding.account.setVisibility(View.VISIBLE);
            binding.account.setText("汇通账号：" + UserRepository.getInstance().getUser().getU_name());
        } else {
            binding.account.setVisibility(View.GONE);
        }
        loadUserData();
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AboutAdapter(aboutList);
        adapter.setOnItemChildClickListener(this);
        binding.recyclerView.setAdapter(adapter);
        binding.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        binding.qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });
        binding.versionInfo.setText("版本信息：" + CommonUtils.getVersionName(this));
        // The switch's checked state is driven from the server values in loadUserData and
        // updateTsStatus. Taps go to this activity's onClick.
        binding.swTsstatus.setClickable(false);
        binding.swTsstatus.setOnClickListener(this);
    }

    private void showAboutList(List<About> aboutPhoneInfoList) {
        // The first entry is always dropped. A list of 0 or 1 items is therefore never shown and
        // the adapter keeps its previous data, while 3 items show as 2. The caller's list is
        // modified in place.
        if (aboutPhoneInfoList.size() > 1) {
            aboutPhoneInfoList.remove(0);
            adapter.setNewData(aboutPhoneInfoList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any bottom menu left open is closed whenever the activity resumes, so it is never still
        // showing when the user comes back to this screen.
        if (bottomMenuDialog != null && bottomMenuDialog.isShowing()) {
            bottomMenuDialog.dismiss();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a null list or a null item is guarded. A tapped child opens the item's help article
        // in the web page screen, using its art_id.
        if (adapter.getData() != null && adapter.getData().get(position) != null) {
            About about = (About) adapter.getData().get(position);
            WebActivity.startWebActivity(AboutActivity.this, RemoteServer.getH5Url() + "help/view?artid=" + about.getArt_id());
        }
    }

    private void checkUpdate() {
        RemoteServer.get().update().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<Upgrade>>(this) {
            @Override
            public void onSuccess(Bean<Upgrade> bean) {
                //检查更新
                if (CommonUtils.isVersionGreater(bean.getData().getVersion(), CommonUtils.getVersionName(AboutActivity.this))) {
                    // The dialog text is the new version, a blank line, and then the release
                    // notes.
                    CusDialog dialog = new CusDialog().buildLink(AboutActivity.this, bean.getData().getVersion() + "\n\n" + bean.getData().getInfo(), getResources().getColor(R.color.blue),
                            getResources().getColor(R.color.blue), true);
                    dialog.setOK("开始升级", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            openUpgradeLink(bean.getData());
                        }
                    });
                    // The extra load button is visible only when the server sets load_web, and it
                    // opens the upgrade URL in an external viewer. A failed launch is only logged.
                    dialog.setLoad("", bean.getData().isLoad_web() ? View.VISIBLE : View.INVISIBLE, new CusDialog.OnLoadCallback() {
                        @Override
                        public void onCall() {
                            try{
                                Uri uri = Uri.parse(bean.getData().getUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialog.show();
                } else {
                    Toast.makeText(AboutActivity.this, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean onFail() {
                return true;
            }
        });
    }

    private void updateAndShow(List<About> aboutPhoneInfoList) {
        // The update response itself is ignored here. It only gates the help list, so if this
        // request fails the list stays empty.
        RemoteServer.get().update().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<Upgrade>>(this) {
            @Override
            public void onSuccess(Bean<Upgrade> bean) {
                showAboutList(aboutPhoneInfoList);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qq_share:
                // QQ sharing takes a file path, so the bitmap is first written as a JPEG under the
                // storage directory and that path is passed on.
                String imagePath = CommonUtils.getStorageDir() + "/PJL/pjlShareEW.jpg";
                BitmapUtils.saveBitmap(qrBitmap, imagePath, Bitmap.CompressFormat.JPEG, false);
                ShareUtils.shareToQq(AboutActivity.this, "", "", "", imagePath, 5);
                break;
            case R.id.weixin_share:
                // A new WeChat API object is made on each tap. The session scene sends to a chat,
                // while the timeline case below uses sceneTimeline.
                final IWXAPI syncFriendApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                ShareUtils.shareImageToWeixin(syncFriendApi, ShareUtils.sceneSession, qrBitmap);
                break;
            case R.id.system_share:
                ShareUtils.shareImageToSystem(AboutActivity.this, qrBitmap);
                break;
            case R.id.weixin_pyq_share:
                final IWXAPI friendApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
                ShareUtils.shareImageToWeixin(friendApi, ShareUtils.sceneTimeline, qrBitmap);
                break;
            case R.id.cancel:
                // The cancel button is only reachable from the share dialog, which is created
                // before it can be tapped. The null check still guards it.
                if (null != shareDialog) {
                    shareDialog.dismiss();
                }
                break;
            case R.id.sw_tsstatus:
                // tsStatus is filled by loadUserData; until it is set the tap is ignored. Only "-1" flips
                // to "1", and any other value flips to "-1".
                if (tsStatus == null) {
                    break;
                }
                if (tsStatus.equals("-1")) {
                    tsStatus = "1";
                    updateTsStatus(tsStatus);
                } else {
                    tsStatus = "-1";
                    updateTsStatus(tsStatus);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share dialog on first use and shows it each time. Its buttons route back to this
     * activity's onClick.
     */
    public void showShareDialog() {
        try {
            if (null == shareDialog) {
                shareDialog = new Dialog(this, R.style.dialog_style);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_share, null, false);
                Window window = shareDialog.getWindow();
                // 10 dp of horizontal padding at the sides. The window fills the screen and is
                // anchored to the bottom.
                window.getDecorView().setPadding(CommonUtils.dp2px(this, 10.0F), 0, CommonUtils.dp2px(this, 10.0F), 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                shareDialog.setContentView(v);
                // A tap on the dimmed area outside the content closes the dialog.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                    }
                });
                LinearLayout llContent = v.findViewById(R.id.share_content);
                // An empty listener consumes taps inside the panel, so they do not reach the outer
                // view and close the dialog.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                v.findViewById(R.id.qq_share).setOnClickListener(this);
                v.findViewById(R.id.weixin_share).setOnClickListener(this);
                v.findViewById(R.id.weixin_pyq_share).setOnClickListener(this);
                v.findViewById(R.id.system_share).setOnClickListener(this);
                v.findViewById(R.id.cancel).setOnClickListener(this);
            }
            shareDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opened by tapping the QR image. It offers "send to friend", which stacks the share dialog on
     * top, and "save", which stores the QR image in the gallery.
     */
    private void showBottomMenu() {
        try {
            if (null == bottomMenuDialog) {
                bottomMenuDialog = new Dialog(this, R.style.dialog_style);
                View v = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_menu, null, false);
                Window window = bottomMenuDialog.getWindow();
                // Unlike the share dialog, there is no side padding here, so the menu spans the
                // full width.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
                bottomMenuDialog.setContentView(v);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomMenuDialog.dismiss();
                    }
                });
                LinearLayout llContent = v.findViewById(R.id.share_content);
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                v.findViewById(R.id.send_friend).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShareDialog();
                    }
                });
                v.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The image is written to the gallery only when the storage permission is
                        // granted and the QR bitmap has already loaded. Otherwise the tap does
                        // nothing.
                        new RxPermissions(AboutActivity.this)
                                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isOk) throws Exception {
                                        if (isOk) {
                                            //保存图片
                                            if (qrBitmap != null) {
                                                CommonUtils.insertImage(AboutActivity.this, qrBitmap);
                                            }
                                        }
                                    }
                                });
                    }
                });
            }
            bottomMenuDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The app market is tried first. If no market jump happens, a browser value of exactly "0"
     * downloads the APK inside the app, and any other value, including null, opens the URL
     * externally.
     */
    private void openUpgradeLink(Upgrade upgrade) {
        if (!AppMarketUtils.gotoMarketBrand(this, upgrade)) {
            //没有跳转应用市场，直接服务器下载
            if (TextUtils.equals(upgrade.getBrowser(), "0")) {
                ApkUpdater.startUpdate(this, upgrade.getUrl(), upgrade.getVersion());
            } else {
                try {
                    Uri uri = Uri.parse(upgrade.getUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
    /**
     * Null until loadUserData succeeds. "1" shows the switch checked, and any other value shows it
     * unchecked.
     */
    String tsStatus;

    @Override
    protected void onDestroy() {
        // The QR bitmap is recycled only here, so share and save must not run after destroy. Any
        // in-app APK download is cancelled as well.
        if (qrBitmap != null) {
            qrBitmap.recycle();
        }
        ApkUpdater.cancelDownload();
        super.onDestroy();
    }

    void loadUserData() {
        RemoteServer.get().userData().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<UserData>>(this) {
            @Override
            public void onSuccess(Bean<UserData> bean) {
                tsStatus = bean.getData().getPu_tsstatus();
                // Only the exact string "1" checks the switch. For example, "-1" or "0" leaves it
                // off.
                if (bean.getData().getPu_tsstatus().equals("1")) {
                    binding.swTsstatus.setChecked(true);
                } else {
                    binding.swTsstatus.setChecked(false);
                }
            }
        });
    }

    /**
     * Sends the new pu_tsstatus value to the server. The caller has already stored it in tsStatus
     * before the request.
     */
    public void updateTsStatus(final String status) {
        Map<String, Object> data = new HashMap<>();
        data.put("pu_tsstatus", status);
        RemoteServer.get().setInfo(data).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<Object>(this) {
            @Override
            public void onSuccess(Bean<Object> bean) {
                // The toast and the switch change only when the response data is Boolean true. Any
                // other reply leaves the switch as it is.
                if (bean.getData() instanceof Boolean && (boolean) bean.getData()) {
                    if (status.equals("-1")) {
                        showToast2("个性化推荐关闭");
                        binding.swTsstatus.setChecked(false);
                    } else {
                        showToast2("个性化推荐已打开");
                        binding.swTsstatus.setChecked(true);
                    }
                }
            }
        });
    }
}
