/*
 * Loads one shop record from the remote server by the "mod_id" value passed in the intent map,
 * then fills the screen from it: a header picture or a placeholder, the model name, and a list of
 * parameter groups. The record is kept in cartInfo once a response with data arrives, and a tap on
 * the brand background hands its picture list to EpcShopImageActivity. Until that response lands,
 * cartInfo is null and openShopImages only shows a retry toast.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.CarInfoTitleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CartInfo;
import com.belretro.pjl.databinding.ActivityEpcShopBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.gson.GsonHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcShopActivity extends BaseActivity<ActivityEpcShopBinding> {

    private CarInfoTitleAdapter titleAdapter;
    /**
     * Read from the intent map; when it is null or empty, loadCartInfo shows a toast and sends no
     * request.
     */
    private String modId;
    /**
     * Stays null until showCartInfo gets a response with non-null data.
     */
    private CartInfo cartInfo;
    private Map<String, Object> intentParams;
    /**
     * Set only from a non-empty mod_name in the response, so a record without a name leaves it
     * null and hides detailContain.
     */
    String modName;
    String subName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_shop;
    }

    @Override
    protected void initData() {
        // A null map leaves modId null, which loadCartInfo turns into the empty-id toast.
        intentParams = IntentMapUtils.getMapFromIntent(getIntent());
        if (intentParams != null) {
            modId = (String) intentParams.get("mod_id");
        }

        // Starts empty so that showCartInfo can swap in the parsed groups with setNewData.
        titleAdapter = new CarInfoTitleAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(titleAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The request goes out before the listeners are set; they depend on it only through
        // cartInfo, which openShopImages checks for null.
        loadCartInfo();
        // Both back buttons finish the screen; showCartInfo decides which one is visible.
        binding.backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.backWhiteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.brandBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShopImages();
            }
        });
    }

    /**
     * Passes the picture list under "imgsList", which EpcShopImageActivity appends to its own
     * list, along with modName and subName.
     */
    private void openShopImages() {
        if (cartInfo == null) {
            showToast2("获取图片信息失败，请重试");
            return;
        }
        // A null or empty picture list gives a toast instead of opening an empty viewer.
        if (cartInfo.getPic() != null && cartInfo.getPic().size() > 0) {
            Intent intent = new Intent(this, EpcShopImageActivity.class);
            Map<String, Object> map = new HashMap<>();
            map.put("name", modName);
            map.put("subName", subName);
            map.put("imgsList", cartInfo.getPic());
            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);
        } else {
            showToast2("无图片信息");
        }
    }

    private void loadCartInfo() {
        if (TextUtils.isEmpty(modId)) {
            showToast2("获取数据失败，对应的信息Id为空");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("mod_id", modId);
        RemoteServer.get().getCartInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<CartInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<CartInfo> cartInfoBean) {
                        showCartInfo(cartInfoBean);

                    }
                });
    }

    /**
     * A null bean or null data changes nothing on screen and leaves cartInfo as it was.
     */
    private void showCartInfo(Bean<CartInfo> cartInfoBean) {
        if (cartInfoBean != null && cartInfoBean.getData() != null) {
            CartInfo data = cartInfoBean.getData();
            cartInfo = data;
            // Only the first picture becomes the header. The view swap happens inside the Glide
            // callback, so the layout's default state stays until the drawable is ready. If the
            // load fails, onResourceReady is never called.
            if (data.getPic() != null && data.getPic().size() > 0) {
                Glide.with(this)
                        .load(data.getPic().get(0))
                        .apply(ImageLoader2.getDefaultOptions())
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                binding.imgBrandBg.setImageDrawable(resource);
                                binding.imgBrandBg.setVisibility(View.VISIBLE);
                                binding.imgBrandNoBg.setVisibility(View.GONE);
                                binding.noBgText.setVisibility(View.GONE);
                                binding.backWhiteImg.setVisibility(View.VISIBLE);
                                binding.backImg.setVisibility(View.GONE);
                            }
                        });
            } else {
                // Without pictures, the placeholder image and text show, along with the plain back
                // button.
                binding.imgBrandBg.setVisibility(View.GONE);
                binding.imgBrandNoBg.setVisibility(View.VISIBLE);
                binding.noBgText.setVisibility(View.VISIBLE);
                binding.backWhiteImg.setVisibility(View.GONE);
                binding.backImg.setVisibility(View.VISIBLE);
            }
            if (data.getMod_name() != null && !TextUtils.isEmpty(data.getMod_name())) {
                modName = data.getMod_name();
            }
            if (modName != null && !TextUtils.isEmpty(modName)) {
                binding.detailContain.setVisibility(View.VISIBLE);
                binding.brandName.setText(modName);
            } else {
                binding.detailContain.setVisibility(View.GONE);
            }

            // para arrives as an untyped object, so it is written back to JSON and read again as a
            // typed list of groups. Any failure is printed and leaves the group list unchanged,
            // while the header and name are already shown.
            try {
                Object paraData = data.getPara();
                if (paraData != null) {
                    // para先转为JSON字符串，再解析为参数分组列表
                    String jsonString = GsonUtils.toJson(paraData);
                    if (!TextUtils.isEmpty(jsonString)) {
                        Type type = new TypeToken<List<CartInfo.ParaGroupBean>>() {
                        }.getType();

                        List<CartInfo.ParaGroupBean> paraList = GsonHolder.getGson().fromJson(jsonString, type);
                        titleAdapter.setNewData(paraList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
