/*
 * Lists the part categories loaded from the server and returns the one tapped to the calling
 * screen under "const.string" with RESULT_OK. The toolbar's right action returns the value "empty"
 * instead, which JoinShopListActivity reads as clearing its part filter.
 */
package com.belretro.pjl.activity.shop.join;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShopPartAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityShopPartBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class ShopPartActivity extends BaseActivity<ActivityShopPartBinding> {
    private ShopPartAdapter partAdapter;

    @Override
    protected void initData() {
        partAdapter = new ShopPartAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(partAdapter);
        // The tapped row's string is itself the result, so the caller receives the category text
        // directly.
        partAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            String part = (String) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("const.string", part);
            setResult(RESULT_OK, intent);
            finish();
        });
        // Returns the sentinel "empty" rather than an empty string; the caller treats an empty
        // extra as no result and would leave its filter unchanged.
        binding.toolbar.setRightTextListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("const.string", "empty");
            setResult(RESULT_OK, intent);
            finish();
        });
        loadParts();
    }

    private void loadParts() {
        RemoteServer.get().getZsParts().compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<String>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<String>> response) {
                        // The empty view is set only once a response arrives; if the data is null
                        // the list stays as it was.
                        partAdapter.setEmptyView(createEmptyListView(""));
                        if (response != null && response.getData() != null) {
                            partAdapter.setNewData(response.getData());
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_part;
    }
}
