/*
 * Looks up vehicle models by VIN and opens a new order for the chosen match. The VIN can come from
 * the launching intent, a later intent, the keyboard callback on vinHelper, or a camera scan.
 * Every path calls searchVin, which ignores empty input and passes the response to showResults.
 * One match is marked and opened at once, several are listed for a tap, and none clears the list.
 * openNewOrder sends the mod3 id and the VIN to NewOrderActivity, and back navigation leads to
 * MainActivity.
 */
package com.belretro.pjl.activity.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kernal.smartvision.activity.MyCameraActivity;
import com.kernal.smartvision.ocr.ShowResultActivity;
import com.kernal.smartvision.view.a_2;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.VinSearchAdapter;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.databinding.ActivityBuyCarBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.IntentMapUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCarActivity extends BaseActivity<ActivityBuyCarBinding> implements ShowResultActivity.a_2 {
    /**
     * Handles a new intent for an existing instance. A non-empty VIN under "const.KEY" fills the
     * field, moves the cursor to the end and searches it. An empty extra changes nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String vinCode = intent.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(vinCode)) {
                binding.vinInput.setText(vinCode);
                binding.vinInput.setSelection(vinCode.length());
                searchVin(vinCode);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_car;
    }

    /**
     * Starts empty and is given to the adapter at creation; results reach the adapter later
     * through setNewData.
     */
    private List<VinSearch> vinList = new ArrayList<>();
    private VinSearchAdapter adapter;

    /**
     * Built in initView on the keyboard view and the VIN field; its callback feeds typed text to
     * searchVin.
     */
    private com.kernal.smartvision.view.a_2 vinHelper;

    @Override
    protected void initView() {
        binding.titleBar.setMenuVisibility(View.VISIBLE);
        // Clears focus from the VIN field before the brand screen opens, as onPause and
        // openNewOrder also do.
        binding.brandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.vinInput.clearFocus();
                Intent intent = new Intent(OrderCarActivity.this, CarBandActivity.class);
                intent.putExtra("const.string", "newOrder");
                startActivity(intent);
            }
        });
        binding.scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RxPermissions emits one Boolean for both permissions, true only when storage and
                // camera are both granted. The camera opens only then; any denial does nothing.
                new RxPermissions(OrderCarActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onPermissionResult((Boolean) o);
                            }

                            public void onPermissionResult(Boolean granted) throws Exception {
                                if (granted) {
                                    MyCameraActivity.launchCamera(OrderCarActivity.this, "OrderCarActivity");
                                }
                            }
                        });
            }
        });
        // 监听vin扫描
        ShowResultActivity.a(new ShowResultActivity.a_2() {
            // An empty scanned VIN shows a popup at the given view, created once and then reused.
            // A non-empty VIN fills the field and starts a search.
            @Override
            public void a(Activity activity,View view, String vin) {
                if (TextUtils.isEmpty(vin)) {
                    if (popup == null) {
                        popup = new PopupHelper(activity);
                    }
                    popup.show(view);
                } else {
                    binding.vinInput.setText(vin);
                    searchVin(vin);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VinSearchAdapter(vinList);
        binding.recyclerView.setAdapter(adapter);

        vinHelper = new a_2(
                getApplicationContext(),
                binding.keyboardView,
                binding.vinInput,
                1,
                false);
        // Typed text is searched only when it has at least 17 characters. Null or shorter text
        // shows the 17-character prompt, so an entry of, for example, 10 characters never reaches
        // the API.
        vinHelper.a(new a_2.a_3() {
            @Override
            public void a(View view, String words) {
                if (words != null && words.length() >= 17) {
                    searchVin(words);
                } else
                    showToast("请输入17位车架号");
            }

        });
        // b() runs only when the field already has text and d() returns true; onResume and
        // refreshVinHelper use the same check.
        if (!TextUtils.isEmpty(binding.vinInput.getText().toString())) {
            if (vinHelper.d()) {
                vinHelper.b();
            }
        }
        // searchVin is called even when the intent has no VIN. Its empty check then returns at
        // once, so the call only has an effect for a non-empty VIN.
        if (getIntent() != null) {
            String vinCode = getIntent().getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(vinCode)) {
                binding.vinInput.setText(vinCode);
                binding.vinInput.setSelection(vinCode.length());
            }
            searchVin(vinCode);
        }
    }

    /**
     * Created lazily by the scan callbacks and reused for later empty scans.
     */
    private PopupHelper popup;

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the text-and-d() check each time the screen returns to the foreground.
        if (!TextUtils.isEmpty(binding.vinInput.getText().toString())) {
            if (vinHelper.d()) {
                vinHelper.b();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (binding.vinInput != null)
            binding.vinInput.clearFocus();
    }

    private void searchVin(final String vin) {
        // Returns before showing loading, so null or empty input makes no request and leaves the
        // list as it is.
        if (TextUtils.isEmpty(vin)) return;
        Map<String, Object> params = new HashMap<>();
        params.put("vin", vin);
        showLoading();
        // The VIN is the only request parameter. The shared scheduler transformer is applied
        // before subscribing, and onSuccess casts the response to a Bean holding a VinSearch list.
        // The captured VIN travels on to showResults.
        ApiClient.getApi().searchVin(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResultObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleBean((Bean<List<VinSearch>>) o);
                    }


                    public void handleBean(Bean<List<VinSearch>> bean) {
                        showResults(bean.getData(),vin);
                    }
                });
    }

    /**
     * A null or empty list shows the not-found toast, clears the adapter and returns before any
     * listener or refresh is set up. A single match is marked chosen and opened immediately. Two
     * or more matches are only shown; for example, with two, nothing opens until one is tapped.
     */
    private void showResults(List<VinSearch> list,String vin) {
        if (list == null || list.isEmpty()) {

            ToastUtils.showShortToast(this, "找不到相应的VIN号");
            adapter.setNewData((List<VinSearch>) null);
            return;
        }
        if (list.size() == 1) {
            list.get(0).setChoose(true);
            adapter.setNewData(list);
            openNewOrder(list.get(0),vin);
        } else {
            adapter.setNewData(list);
        }
        // A new listener on each non-empty result replaces the old one, so taps use the latest
        // VIN. Only the tapped position is redrawn after its item is marked, and then the order
        // screen opens.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((VinSearch) adapter.getData().get(position)).setClick(true);
                adapter.notifyItemChanged(position);
                openNewOrder(((VinSearch) adapter.getData().get(position)),vin);

            }
        });
        // Runs after every non-empty result, including when a single match has already opened
        // NewOrderActivity.
        refreshVinHelper();
    }

    /**
     * start 发起询价单
     *
     * @param data
     */
    private void openNewOrder(VinSearch data,String vin) {
        // The model id and the VIN are packed into one map and written into the intent by
        // IntentMapUtils.
        binding.vinInput.clearFocus();
        Intent intent = new Intent(this, NewOrderActivity.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mod3Id", data.getMod3_id());
        map.put("vin", vin);
        IntentMapUtils.putMapInIntent(intent, map);
        startActivity(intent);
    }

    /**
     * 刷新触发vinHelper
     */
    private void refreshVinHelper() {
        // All four conditions must hold. runOnUiThread runs b() directly on the main thread and
        // posts it from any other thread.
        if (vinHelper != null && vinHelper.d() && binding.vinInput != null && !TextUtils.isEmpty(binding.vinInput.getText().toString())) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    vinHelper.b();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity with 0 under "const.int" before super closes this screen.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("const.int", 0);
        startActivity(intent);
        super.onBackPressed();
    }

    /**
     * Implements the scan-result interface with the same logic as the callback registered in
     * initView.
     */
    @Override
    public void a(Activity activity,View view, String vin) {
        if (TextUtils.isEmpty(vin)) {
            if (popup == null) {
                popup = new PopupHelper(activity);
            }
            popup.show(view);
        } else {
            binding.vinInput.setText(vin);
            searchVin(vin);
        }
    }
}
