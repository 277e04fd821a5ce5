/*
 * Shows the detail page of one repair shop whose id comes in the "const.KEY" intent extra.
 * initData asks the server for the shop; on success showRepairInfo stores it in the repairInfo
 * field and fills each section, hiding any whose data is missing. onClick reads that same field to
 * dial, chat, open the map, share or browse photos, so these actions do nothing until a response
 * with data arrives. With photos a banner shows under white back and share icons, otherwise a
 * placeholder under dark ones, and onClick treats each pair of icons alike.
 */
package com.belretro.pjl.activity.repair;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.banner.listener.OnBannerListener;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.binding.GlideImageLoader2;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.EpcShopImageActivity;
import com.belretro.pjl.adapter.RepairServesBgAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.RepairInfo;
import com.belretro.pjl.databinding.ActivityRepairDetailBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ShareUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairDetailActivity extends BaseActivity<ActivityRepairDetailBinding> implements View.OnClickListener {

    /**
     * Null until loadRepairInfo succeeds with data; every click action except back checks it
     * first.
     */
    private RepairInfo repairInfo;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The shop id is sent as it is; a missing extra gives null, which is still put into the
        // request map.
        String shoprid = getIntent().getStringExtra("const.KEY");
        loadRepairInfo(shoprid);
        binding.repairPhoneContain.setOnClickListener(this);
        binding.brandBackground.setOnClickListener(this);
        binding.phoneContain.setOnClickListener(this);
        binding.imContain.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
        binding.backWhiteImage.setOnClickListener(this);
        binding.whiteShareImage.setOnClickListener(this);
        binding.shareImage.setOnClickListener(this);
        binding.locationContain.setOnClickListener(this);
    }

    private void loadRepairInfo(String shoprid) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("shopr_id", shoprid);
        RemoteServer.get().getRepairInfo(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                onRepairBean((Bean<RepairInfo>) o);
            }

            public void onRepairBean(Bean<RepairInfo> repairInfoBean) {
                // A null response or missing data leaves the layout at its defaults, and
                // repairInfo stays null.
                if (repairInfoBean == null || repairInfoBean.getData() == null) {
                    return;
                }
                showRepairInfo(repairInfoBean.getData());
            }
        });
    }

    private void showRepairInfo(RepairInfo repairInfo) {
        // The field is set first, because the phone check below reads this.repairInfo and every
        // click handler relies on it.
        this.repairInfo = repairInfo;
        binding.shoprNameText.setText(repairInfo.getShopr_name());
        Glide.with(this).load(repairInfo.getShopr_logo()).apply(ImageLoader.getDefaultOptions()).into(binding.logo);

        // Work time arrives untyped: null or a List means no hours and hides the line. Any other
        // value is turned back into JSON and parsed as ShoprWorktimeBean to get a typed bean. With
        // bweek Mon, eweek Fri, btime 09:00 and etime 18:00 the line reads "营业时间：Mon至Fri
        // 09:00-18:00".
        if (repairInfo.getShopr_worktime() == null || repairInfo.getShopr_worktime() instanceof List) {
            binding.worktimeText.setVisibility(View.GONE);
        } else {
            Gson converter = new Gson();
            String json = converter.toJson(repairInfo.getShopr_worktime());
            RepairInfo.ShoprWorktimeBean worktimeBean = GsonUtils.fromJson(json, RepairInfo.ShoprWorktimeBean.class);
            binding.worktimeText.setText("营业时间：" + worktimeBean.getBweek() + "至" + worktimeBean.getEweek() + " " + worktimeBean.getBtime() + "-" + worktimeBean.getEtime());
            binding.worktimeText.setVisibility(View.VISIBLE);
        }

        // The whole info block is hidden only when all three are absent: zero bays, zero
        // technicians and no phone. Each count row is hidden on its own below.
        if (repairInfo.getShopr_worker() == 0 && repairInfo.getShopr_gongwei() == 0 && TextUtils.isEmpty(repairInfo.getShopr_tel())) {
            binding.repairMsgContain.setVisibility(View.GONE);
        } else {
            binding.repairMsgContain.setVisibility(View.VISIBLE);
        }

        if (repairInfo.getShopr_gongwei() == 0) {
            binding.repairCarContain.setVisibility(View.GONE);
        } else {
            binding.repairCarContain.setVisibility(View.VISIBLE);
        }
        if (repairInfo.getShopr_worker() == 0) {
            binding.repairManContain.setVisibility(View.GONE);
        } else {
            binding.repairManContain.setVisibility(View.VISIBLE);
        }

        // The counts are written even when their rows are hidden; for example 3 bays becomes
        // "3个工位".
        binding.gongweiText.setText(repairInfo.getShopr_gongwei() + "个工位");
        binding.workerText.setText(repairInfo.getShopr_worker() + "个技工");
        binding.phoneText.setText(repairInfo.getShopr_tel());

        // The region parts in shopr_pct are joined with no separator and put before the street
        // address, so [A, B, C] plus "D 1" gives "ABCD 1". A value that is not a List adds
        // nothing.
        StringBuilder sb = new StringBuilder();
        if (repairInfo.getShopr_pct() != null) {
            if (repairInfo.getShopr_pct() instanceof List) {
                List<String> pct = repairInfo.getShopr_pct();
                for (int i = 0; i < pct.size(); i++) {
                    sb.append(pct.get(i));
                }
            }
        }

        // The location row depends only on the street address, so region parts alone never make it
        // visible.
        if (!TextUtils.isEmpty(repairInfo.getShopr_addr())) {
            binding.addressText.setText(sb.toString() + repairInfo.getShopr_addr());
            binding.locationContain.setVisibility(View.VISIBLE);
        } else {
            binding.locationContain.setVisibility(View.GONE);
        }

        // Service tags are laid out in rows that wrap onto new lines with a flexbox manager; null
        // or empty serves hides the whole block.
        if (repairInfo.getServes() != null) {
            if (repairInfo.getServes().size() > 0) {
                binding.serversContain.setVisibility(View.VISIBLE);
                RepairServesBgAdapter serverTypeAdapter = new RepairServesBgAdapter(repairInfo.getServes());
                // row direction, wrapping
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
                binding.recyclerView.setLayoutManager(layoutManager);
                binding.recyclerView.setAdapter(serverTypeAdapter);
            } else {
                binding.serversContain.setVisibility(View.GONE);
            }
        } else {
            binding.serversContain.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(repairInfo.getShopr_youhui())) {
            binding.youhuiText.setText(repairInfo.getShopr_youhui());
            binding.youhuiContain.setVisibility(View.VISIBLE);
        } else {
            binding.youhuiContain.setVisibility(View.GONE);
        }
        // Both phone entry points follow one rule, so they are always shown or hidden together.
        if (!TextUtils.isEmpty(this.repairInfo.getShopr_tel())) {
            binding.phoneContain.setVisibility(View.VISIBLE);
            binding.repairPhoneContain.setVisibility(View.VISIBLE);
        } else {
            binding.repairPhoneContain.setVisibility(View.GONE);
            binding.phoneContain.setVisibility(View.GONE);
        }
        // The banner uses full-size URLs: in any URL containing "/small/" every "small/" is
        // removed, so ".../img/small/1.jpg" becomes ".../img/1.jpg". Every item must be non-null,
        // since contains is called on each one.
        if (repairInfo.getShopr_img() != null && repairInfo.getShopr_img().size() > 0) {
            final List<String> images = new ArrayList<>();
            for (String img : repairInfo.getShopr_img()) {
                if (img.contains("/small/")) {
                    img = img.replace("small/", "");
                }
                images.add(img);
            }
            // Autoplay is off and the banner starts at the first image; tapping a slide opens
            // ImageListActivity on this full-size list at the tapped position.
            binding.banner.setImages(images)
                    .setImageLoader(new GlideImageLoader2())
                    .isAutoPlay(false)
                    .setStartIndex(0)
                    .setBannerStyle(1)
                    .setDelayTime(4000)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            ImageListActivity.startWithUrlList(RepairDetailActivity.this, (ArrayList<String>) images, position);
                        }
                    })
                    .start();
            // With photos behind the header, the white back and share icons are shown and the dark
            // ones hidden; the else branch does the reverse over a placeholder image and text.
            binding.banner.setVisibility(View.VISIBLE);
            binding.brandNoBgImage.setVisibility(View.GONE);
            binding.noBgText.setVisibility(View.GONE);
            binding.backWhiteImage.setVisibility(View.VISIBLE);
            binding.backImage.setVisibility(View.GONE);
            binding.whiteShareImage.setVisibility(View.VISIBLE);
            binding.shareImage.setVisibility(View.GONE);
        } else {
            binding.banner.setVisibility(View.GONE);
            binding.brandNoBgImage.setVisibility(View.VISIBLE);
            binding.noBgText.setVisibility(View.VISIBLE);
            binding.backWhiteImage.setVisibility(View.GONE);
            binding.backImage.setVisibility(View.VISIBLE);
            binding.whiteShareImage.setVisibility(View.GONE);
            binding.shareImage.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 打开门店照片
     */
    private void openShopImages() {
        // The gallery opens only for a loaded shop that has photos. It receives the name and the
        // raw shopr_img URLs through IntentMapUtils, not the full-size list built for the banner.
        if (repairInfo != null) {
            if (repairInfo.getShopr_img() != null && repairInfo.getShopr_img().size() > 0) {
                Intent intent = new Intent(this, EpcShopImageActivity.class);
                Map<String, Object> map = new HashMap<>();
                map.put("name", repairInfo.getShopr_name());
                map.put("imgsList", repairInfo.getShopr_img());
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        }
    }

    public void shareShop() {
        try {
            if (repairInfo == null) {
                return;
            }
            // The text comes from the "share_repair_text" preference, where every "{1}" is
            // replaced by the shop name: template "See {1}" with name "Ace" gives "See Ace". An
            // empty or missing preference falls back to the bare name.
            String text = (String) PrefsUtils.getPreference(App.getAppContext(), "share_repair_text", "");
            if (TextUtils.isEmpty(text)) {
                text = repairInfo.getShopr_name();
            } else {
                text = text.replace("{1}", repairInfo.getShopr_name());
            }
            // The shared link carries shopr_id and the shop logo is used as the image. Any
            // exception in this method is caught and printed, so a failed share leaves the page as
            // it was.
            ShareUtils.shareSmallImage(this, text, null, "https://share.example/s/repair?shopr_id=" + repairInfo.getShopr_id(), repairInfo.getShopr_logo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Share and back each have a dark and a white variant, with only one of each visible at a
        // time, so both ids map to one action; the two phone entries likewise dial the same
        // number.
        switch (v.getId()) {
            case R.id.share:
            case R.id.white_share:
                shareShop();
                break;
            case R.id.back_img:
            case R.id.back_white_img:
                finish();
                break;
            case R.id.repair_phone_contain:
            case R.id.phone_contain:
                if (repairInfo != null && !TextUtils.isEmpty(repairInfo.getShopr_tel())) {
                    CommonUtils.dialPhone(this, repairInfo.getShopr_tel());
                }
                break;
            case R.id.im_contain:
                if (repairInfo == null) {
                    return;
                }
                // Chat opens with the shop's pu_uid. The return above works like break, because
                // nothing follows the switch.
                ChatActivity.startChat(this, repairInfo.getPu_uid(), null, null);
                break;
            case R.id.brand_bg:
                openShopImages();
                break;
            case R.id.location_contain:
                if (repairInfo == null) {
                    return;
                }
                // Only the street address is passed to openMap, without the region prefix shown on
                // screen.
                CommonUtils.openMap(this, repairInfo.getShopr_addr());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_detail;
    }
}
