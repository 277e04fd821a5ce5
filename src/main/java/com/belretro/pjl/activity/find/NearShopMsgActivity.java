/*
 * Shows the details of one shop that it fetches from the server. initData reads the shop id from
 * the "const.KEY" intent extra and passes it to loadShopInfo. loadShopInfo shows the loading state
 * and requests the shop info through RemoteServer on RxSchedulers. On success, parseData fills the
 * binding views: it hides each group of views whose field is empty and shows it otherwise, so a
 * section drops out instead of showing blank. A click on e opens RegisterShopActivity with request
 * code 222.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.R;
import com.belretro.pjl.activity.register.RegisterShopActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AroundShopInfo;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityNearShopMsgBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店信息
 */
public class NearShopMsgActivity extends BaseActivity<ActivityNearShopMsgBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_shop_msg;
    }

    @Override
    protected void initData() {
        // Stays null when there is no intent, and loadShopInfo then shows a failure toast instead
        // of sending a request.
        String ars_id = null;
        if (getIntent() != null) {
            ars_id = getIntent().getStringExtra("const.KEY");
        }
        loadShopInfo(ars_id);

        binding.e.setOnClickListener(v -> {
            startActivityForResult(new Intent(this, RegisterShopActivity.class), 222);
        });

        // Both sizes go through BitmapUtils.dpToPx, so the 18dp and 5dp values scale with screen
        // density; the second colour is the same red with 0x99 alpha.
        int redColor = Color.parseColor("#e7181e");
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(binding.e, 1,
                redColor,
                BitmapUtils.dpToPx(this, 18.0F), Color.parseColor("#99e7181e"),
                BitmapUtils.dpToPx(this, 5.0F), 0, 0);
    }

    /**
     * 获取门店信息
     *
     * @param ars_id 门店id
     */
    private void loadShopInfo(String ars_id) {
        // Returns before showLoading, so no loading state is left open on an empty or null id.
        if (TextUtils.isEmpty(ars_id)) {
            showToast2("获取数据失败");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        param.put("ars_id", ars_id);
        showLoading();
        RemoteServer.get()
                .getAroundShopInfo(param)
                .compose(RxSchedulers.<Bean<AroundShopInfo>>composeSchedulers())
                .subscribe(new BeanObserver<AroundShopInfo>(this) {

                    @Override
                    public void onSuccess(Bean<AroundShopInfo> data) {
                        parseData(data);
                    }
                });
    }

    private void parseData(Bean<AroundShopInfo> data) {
        // Uses a fixed title when the name is null or empty.
        if (!TextUtils.isEmpty(data.getData().getArs_name())) {
            binding.m.setTitle(data.getData().getArs_name());
        }else {
            binding.m.setTitle("商铺");
        }

        // An empty phone hides d, l and h, but a non-empty one makes only d and l visible, so h is
        // not shown again here.
        if (TextUtils.isEmpty(data.getData().getArs_tel())) {
            binding.d.setVisibility(View.GONE);
            binding.l.setVisibility(View.GONE);
            binding.h.setVisibility(View.GONE);
        } else {
            binding.l.setVisibility(View.VISIBLE);
            binding.d.setVisibility(View.VISIBLE);
        }
        binding.d.setText(data.getData().getArs_tel());
        // Joins each ars_pct entry and a trailing space, then the address; for example ["A","B"]
        // with address "C" gives "A B C".
        StringBuilder stringBuilder = new StringBuilder();
        List<String> ars_pct = data.getData().getArs_pct();
        if (ars_pct != null) {
            for (int i = 0; i < ars_pct.size(); i++) {
                stringBuilder.append(ars_pct.get(i) + " ");
            }
        }
        // A null address is skipped. So the check below is empty only when
        // ars_pct is null or empty and the address is null or "".
        if (data.getData().getArs_addr() != null) {
            stringBuilder.append(data.getData().getArs_addr());
        }
        binding.j.setText(stringBuilder.toString());

        // When the joined text is empty it hides k, j and f; otherwise only j is made visible.
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            binding.k.setVisibility(View.GONE);
            binding.j.setVisibility(View.GONE);
            binding.f.setVisibility(View.GONE);
        } else {
            binding.j.setVisibility(View.VISIBLE);
        }
        // The style section follows the same pattern: an empty value hides o, c and g, and a
        // non-empty one shows only c.
        if (TextUtils.isEmpty(data.getData().getArs_style())) {
            binding.o.setVisibility(View.GONE);
            binding.c.setVisibility(View.GONE);
            binding.g.setVisibility(View.GONE);
        } else {
            binding.c.setVisibility(View.VISIBLE);
        }
        binding.c.setText(data.getData().getArs_style());

        // Scope is the only field whose non-empty branch makes all three of its views visible
        // again.
        if (TextUtils.isEmpty(data.getData().getArs_scope())) {
            binding.b.setVisibility(View.GONE);
            binding.a.setVisibility(View.GONE);
            binding.i.setVisibility(View.GONE);
        } else {
            binding.b.setVisibility(View.VISIBLE);
            binding.a.setVisibility(View.VISIBLE);
            binding.i.setVisibility(View.VISIBLE);
        }
        binding.a.setText(data.getData().getArs_scope());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass, so the 222 result from RegisterShopActivity does not
        // reload the shop info.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
