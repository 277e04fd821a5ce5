/*
 * Lets the user pick one shop style from a server-supplied list, saves it to the user profile, and
 * returns it to the caller. initData reads the current choice from the intent map, builds the
 * adapter and its click listener, and then calls loadShopStyles. loadShopStyles fetches the full
 * config and fills the adapter from its "shopStyle" array. A tap on a row's child view calls
 * saveShopStyle. The row is marked selected and the activity finishes with the style under
 * "const.KEY" only after the server reports success.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShopStyleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityPostSelectionBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.JsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 岗位选择
 */
public class PostSelectionActivity extends BaseActivity<ActivityPostSelectionBinding>{

    /**
     * Holds the style strings and the currently selected style; both network callbacks update it.
     */
    private ShopStyleAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_post_selection;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        String selectedStyle = null;
        // The map may be null or lack "const.string", so selectedStyle can stay null and no row is
        // preselected.
        if (map != null && map.get("const.string") != null) {
            selectedStyle = (String) map.get("const.string");
        }
        adapter = new ShopStyleAdapter(new ArrayList<>());
        // An empty string counts as no selection, the same as null.
        if (!TextUtils.isEmpty(selectedStyle)) {
            adapter.setSelectedStyle(selectedStyle);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter parameter shadows the field, and its items are the plain style
                // strings set in loadShopStyles.
                final String style = (String) adapter.getData().get(position);
                saveShopStyle(style);
            }
        });

        loadShopStyles();
    }

    private void loadShopStyles(){
        showLoading();
        RemoteServer.get().getAllConf()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<Object>(this){
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        try {
                            // The config data arrives as an untyped Object, so it is serialized
                            // back to JSON and parsed again to reach the "shopStyle" array. If the
                            // array is absent, the adapter keeps its current, initially empty,
                            // data.
                            String json = JsonUtils.toJson(bean.getData());
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray shopStyle = jsonObject.optJSONArray("shopStyle");
                            if (shopStyle != null) {
                                List<String> list = GsonUtils.getGson().fromJson(shopStyle.toString(), new TypeToken<List<String>>(){}.getType());
                                adapter.setNewData(list);
                            }
                        } catch (Exception e) {
                            // Any parse or conversion failure is only printed, and the list is
                            // left as it was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void saveShopStyle(final String style) {
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("shop_style", style);
        RemoteServer.get().setUserInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this){
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        // 保存岗位成功
                        adapter.setSelectedStyle(style);
                        // Updates the selection before finishing so the list shows the saved
                        // style.
                        adapter.notifyDataSetChanged();

                        // The caller receives the saved style under "const.KEY" with RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", style);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

}
