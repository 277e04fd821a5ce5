/*
 * Task screen that shows the user's profile header and one row per task with its progress, and
 * sends each task button to the screen or request that completes it. loadTasksAndUserData fires
 * the myTask and userData requests side by side, and their results land in showTaskProgress and
 * showUserInfo in whichever order they arrive. All clicks go through the single onClick switch:
 * the qiandao button posts a growth change and reloads, and the share button fetches share
 * content, hands it to WeChat and reports the share. The sharedFlag field and the is_share_growth
 * and share_growth_msg preferences carry share state while the user is away in WeChat, and they
 * are reset in onResume and onDestroy.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.order.OrderMenuActivity;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.GrowthMsg;
import com.belretro.pjl.bean.Share;
import com.belretro.pjl.bean.TaskProgress;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.ActivityTaskBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> implements View.OnClickListener {

    private TaskProgress progress;
    /**
     * Set once share content has been received; onResume uses it to reload the tasks when the user
     * comes back, then clears it.
     */
    private boolean sharedFlag = false;


    @Override
    protected void initData() {
        loadTasksAndUserData();
        bindClickListeners();
    }

    private void loadTasksAndUserData() {
        // One loading indicator covers both requests below; they don't depend on each other and
        // either can finish first.
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        RemoteServer.get().myTask(map).compose(RxSchedulers.<Bean<TaskProgress>>composeSchedulers())
                .subscribe(new TObserver<Bean<TaskProgress>>(this) {
                    @Override
                    public void onSuccess(Bean<TaskProgress> bean) {
                        // A null body or null data shows an error toast and leaves the task rows
                        // as they were.
                        if (bean == null || bean.getData() == null) {
                            showToast2("获取到的数据为空");
                            return;
                        }
                        showTaskProgress(bean.getData());
                    }
                });

        RemoteServer.get().userData().compose(RxSchedulers.<Bean<UserData>>composeSchedulers())
                .subscribe(new TObserver<Bean<UserData>>(this) {
                    @Override
                    public void onSuccess(Bean<UserData> bean) {
                        if (bean == null || bean.getData() == null) {
                            showToast2("获取到的数据为空");
                            return;
                        }
                        showUserInfo(bean.getData());
                    }
                });


    }

    private void showUserInfo(UserData data) {
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        binding.nicknameText.setText("" + data.getU_nickname());
        binding.growthText.setText("成长值 " + data.getPu_growth());
        // Without a logo URL this returns early, so the head image keeps its layout value.
        if (binding.headImage == null || TextUtils.isEmpty(data.getU_logo())) {
            return;
        }
        // circleCrop crops the logo to a circle, and head_default is shown until the image loads.
        Glide.with(this).load(data.getU_logo())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.head_default))
                .into(binding.headImage);
    }


    /**
     * Each task entry is optional; a missing one leaves its row as the layout drew it. A task
     * counts as done when now >= max: now 1 and max 1 gives the gray finished label, while now 0
     * and max 1 gives the red action label.
     */
    private void showTaskProgress(TaskProgress progress) {
        this.progress = progress;

        if (progress.getQiandao() != null) {
            // The qiandao button uses the gray style in both branches; once it is done, only its
            // label and clickability change.
            if (progress.getQiandao().getNow() >= progress.getQiandao().getMax()) {
                setTaskButton(binding.signText, "已签到", true);
                binding.signText.setClickable(false);
            } else {
                setTaskButton(binding.signText, "去完成", true);
            }

            binding.signName.setText(progress.getQiandao().getName());
            binding.signNotice.setText(progress.getQiandao().getNotice());
        }

        if (progress.getReadArt() != null) {
            if (progress.getReadArt().getNow() >= progress.getReadArt().getMax()) {
                setTaskButton(binding.readArt, "已完成", true);
                binding.readArt.setClickable(false);
            } else {
                setTaskButton(binding.readArt, "去完成", false);
            }
            binding.readArtName.setText(progress.getReadArt().getName());
            binding.readArtNotice.setText(progress.getReadArt().getNotice());
        }
        if (progress.getPariseArt() != null) {
            if (progress.getPariseArt().getNow() >= progress.getPariseArt().getMax()) {
                setTaskButton(binding.prasiseArt, "已完成", true);
                binding.prasiseArt.setClickable(false);
            } else {
                setTaskButton(binding.prasiseArt, "去完成", false);
            }
            binding.prasiseArtName.setText(progress.getPariseArt().getName());
            binding.prasiseArtNotice.setText(progress.getPariseArt().getNotice());
        }
        if (progress.getAddPurchase() != null) {
            if (progress.getAddPurchase().getNow() >= progress.getAddPurchase().getMax()) {
                setTaskButton(binding.sendAsk, "已完成", true);
                binding.sendAsk.setClickable(false);
            } else {
                setTaskButton(binding.sendAsk, "去发布", false);
            }
            binding.sendAskName.setText(progress.getAddPurchase().getName());
            binding.sendAskNotice.setText(progress.getAddPurchase().getNotice());
        }
        if (progress.getAddOffer() != null) {
            if (progress.getAddOffer().getNow() >= progress.getAddOffer().getMax()) {
                setTaskButton(binding.addOffer, "已完成", true);
                binding.addOffer.setClickable(false);
            } else {
                setTaskButton(binding.addOffer, "去完成", false);
            }
            binding.addOfferName.setText(progress.getAddOffer().getName());
            binding.addOfferNotice.setText(progress.getAddOffer().getNotice());
        }
        if (progress.getOpenShop() != null) {
            if (progress.getOpenShop().getNow() >= progress.getOpenShop().getMax()) {
                setTaskButton(binding.finishShop, "已完成", true);
                binding.finishShop.setClickable(false);
            } else {
                setTaskButton(binding.finishShop, "去注册", false);
            }
            binding.finishShopName.setText(progress.getOpenShop().getName());
            binding.finishShopNotice.setText(progress.getOpenShop().getNotice());
        }
        // The order row has no button; its notice is made non-clickable and filled in with the
        // name.
        if (progress.getOrder() != null) {
            binding.orderNotice.setClickable(false);
            binding.orderName.setText(progress.getOrder().getName());
            binding.orderNotice.setText(progress.getOrder().getNotice());
        }
        if (progress.getShare() != null) {
            if (progress.getShare().getNow() >= progress.getShare().getMax()) {
                setTaskButton(binding.share, "已完成", true);
            } else {
                setTaskButton(binding.share, "去分享", false);
            }
            binding.shareName.setText(progress.getShare().getName());
            binding.shareNotice.setText(progress.getShare().getNotice());
        }
    }

    /**
     * When isGray is true, this sets gray text and a gray rounded background. When it is false, it
     * sets only the red outlined background and keeps the current text color.
     */
    private void setTaskButton(TextView button, String text, boolean isGray) {
        if (isGray) {
            button.setText(text);
            button.setTextColor(ContextCompat.getColor(this, R.color.gray_b3));
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gray_a0_20));
        } else {
            button.setText(text);
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_red_empty_20));
        }
    }


    /**
     * View.setOnClickListener makes a view clickable again, so the setClickable(false) calls in
     * showTaskProgress only hold if they run after these bindings.
     */
    private void bindClickListeners() {
        binding.signText.setOnClickListener(this);
        binding.readArt.setOnClickListener(this);
        binding.prasiseArt.setOnClickListener(this);
        binding.sendAsk.setOnClickListener(this);
        binding.addOffer.setOnClickListener(this);
        binding.finishShop.setOnClickListener(this);
        binding.share.setOnClickListener(this);
        binding.taskHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids match the views bound in bindClickListeners. read_art and prasise_art both open
        // MainActivity with "const.int" 3, add_offer passes 2, send_ask opens OrderMenuActivity
        // with 3, and task_history opens GrowthActivity.
        switch (view.getId()) {
            case R.id.sign_text:
                signIn();
                break;
            case R.id.task_history:
                startActivity(new Intent(this, GrowthActivity.class));
                break;
            case R.id.add_offer:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("const.int", 2);
                startActivity(intent);
                break;
            case R.id.prasise_art:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("const.int", 3);
                startActivity(intent1);
                break;
            case R.id.read_art:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("const.int", 3);
                startActivity(intent2);
                break;
            case R.id.send_ask:
                Intent intent3 = new Intent(this, OrderMenuActivity.class);
                intent3.putExtra("const.int", 3);
                startActivity(intent3);
                break;
            case R.id.finish_shop:
                startActivity(new Intent(this, RegisterShopActivity.class));
                break;
            case R.id.share:
                shareGrowth();
                break;
        }
    }


    /**
     * The share content comes from the server, and its style field chooses text, small image or
     * big image. Any other style shares nothing but still reports the share.
     */
    private void shareGrowth() {
        showLoading();
        RemoteServer.get().share().compose(RxSchedulers.<Bean<Share>>composeSchedulers())
                .subscribe(new TObserver<Bean<Share>>(this) {
                    @Override
                    public void onSuccess(final Bean<Share> bean) {
                        if (bean == null || bean.getData() == null) {
                            showToast2("获取到的数据为空");
                            return;
                        }
                        // The flag and the preference are set before sharing starts, so onResume
                        // can reload task progress when the user returns.
                        sharedFlag = true;
                        PrefsUtils.putPreference(App.getAppContext(), "is_share_growth", true);
                        String img = bean.getData().getImg();
                        // Title, URL and body joined by newlines; this is the whole text for the
                        // text share, and both the title and the description for the webpage
                        // share.
                        final String strTxt = bean.getData().getTitle() + "\n" + bean.getData().getUrl() + "\n" + bean.getData().getTxt();

                        final IWXAPI api = WXAPIFactory.createWXAPI(TaskActivity.this, "YOUR_WX_APP_ID", false);
                        if (TextUtils.equals(bean.getData().getStyle(), "txt")) {
                            ShareUtils.shareTextToWeixin(TaskActivity.this, api, ShareUtils.sceneTimeline, strTxt);
                        } else if (TextUtils.equals(bean.getData().getStyle(), "smallimg")) {
                            // The image is first loaded as a Bitmap and then passed to
                            // shareWebpageToWeixin with the URL; if loading fails, nothing is
                            // shared.
                            Glide.with(TaskActivity.this).asBitmap()
                                    .load(img)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ShareUtils.shareWebpageToWeixin(api, ShareUtils.sceneTimeline, resource,
                                                    strTxt, strTxt, bean.getData().getUrl());
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        } else if (TextUtils.equals(bean.getData().getStyle(), "bigimg")) {
                            // For bigimg, the downloaded bitmap itself is shared as an image.
                            Glide.with(TaskActivity.this).asBitmap()
                                    .load(img)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            ShareUtils.shareImageToWeixin(api, ShareUtils.sceneTimeline, resource);
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                        }
                                    });
                        }

                        // Runs as soon as the share is started, without waiting for the image load
                        // or for WeChat.
                        sendShareGrowthMsg();
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a share, coming back reloads the tasks and user data so the share row shows its
        // new progress, then resets the flag and the preference so this happens once per share.
        if (sharedFlag) {
            loadTasksAndUserData();
            sharedFlag = false;
            PrefsUtils.putPreference(App.getAppContext(), "is_share_growth", false);
        }
        // The stored message is cleared on every resume, including the first.
        PrefsUtils.putPreference(App.getAppContext(), "share_growth_msg", "");
    }

    /**
     * Reports the share as a growth change with ug_style share. The observer and the toast use the
     * application context instead of this activity.
     */
    private void sendShareGrowthMsg() {
        Map<String, Object> map = new HashMap<>();
        map.put("ug_style", "share");
        map.put("ug_des", "分享跑街令");
        RemoteServer.get().changeGrowth(map).compose(RxSchedulers.<Bean<GrowthMsg>>composeSchedulers()).subscribe(new BeanObserver<GrowthMsg>(App.getAppContext()) {
            @Override
            public void onSuccess(Bean<GrowthMsg> bean) {
                if (bean != null && bean.getData() != null) {
                    GrowthMsg growthMsg = bean.getData();
                    // A type of ok, or a blank msg, both store a fixed success text; any other
                    // non-empty msg is stored and also shown as a toast.
                    if (TextUtils.equals(growthMsg.getType(), "ok")) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_growth_msg", "分享成功");
                    } else if (!TextUtils.isEmpty(growthMsg.getMsg())) {
                        PrefsUtils.putPreference(App.getAppContext(), "share_growth_msg", growthMsg.getMsg());
                        Toast.makeText(App.getAppContext(), growthMsg.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        PrefsUtils.putPreference(App.getAppContext(), "share_growth_msg", "分享成功");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }
        });
    }

    /**
     * Two chained requests: base options supply the qiandao entry whose name becomes ug_des, then
     * changeGrowth records it. A missing growth or qiandao entry stops quietly after the first
     * request.
     */
    private void signIn() {
        RemoteServer.get().getBaseOptions().compose(RxSchedulers.<Bean<BaseOptions>>composeSchedulers())
                .subscribe(new TObserver<Bean<BaseOptions>>(this) {

                    @Override
                    public void onSuccess(final Bean<BaseOptions> bean) {
                        if (bean == null || bean.getData() == null) {
                            showToast2("获取到的数据为空");
                            return;
                        }

                        BaseOptions data = bean.getData();
                        if (data.getGrowth() == null) return;
                        if (data.getGrowth().getQiandao() == null) return;
                        Map<String, Object> map = new HashMap<>();
                        map.put("ug_style", "qiandao");
                        map.put("ug_des", data.getGrowth().getQiandao().getName());
                        // ug_val_id is only sent when isUg_val_id returns true, and then as the
                        // boolean true.
                        if (data.getGrowth().getQiandao().isUg_val_id()) {
                            map.put("ug_val_id", data.getGrowth().getQiandao().isUg_val_id());
                        }
                        RemoteServer.get().changeGrowth(map).compose(RxSchedulers.<Bean<GrowthMsg>>composeSchedulers())
                                .subscribe(new TObserver<Bean<GrowthMsg>>(TaskActivity.this) {
                                    @Override
                                    public void onSuccess(Bean<GrowthMsg> bean) {
                                        if (bean == null || bean.getData() == null) {
                                            return;
                                        }
                                        // Shows the server message and reloads, which moves the
                                        // qiandao button to its done state once now reaches max.
                                        Toast.makeText(TaskActivity.this, bean.getData().getMsg(), Toast.LENGTH_SHORT).show();
                                        loadTasksAndUserData();
                                    }
                                });
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Both share preferences are reset when the screen is destroyed, so no share state
        // outlives it.
        PrefsUtils.putPreference(App.getAppContext(), "share_growth_msg", "");
        PrefsUtils.putPreference(App.getAppContext(), "is_share_growth", false);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }
}
