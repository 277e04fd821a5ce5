/*
 * Takes a 17-character VIN from the input field, the launching intent or a history entry, sends it
 * with a shop id to a remote decode service, and lists the returned models. initData sets up the
 * adapter, history view, error footer, keyboard and listeners before the first request, because
 * requestVinDecode and the footer click depend on the fields these steps fill. A decode reply
 * whose "from" field is "ypc" becomes a list of SuperVinDecode rows. A second request,
 * loadModFields, then gives every row the shop's comma-separated field list before the rows reach
 * the adapter. Tapping a row opens EpcItemActivity, and tapping the footer runs requestAutoJiucuo,
 * which either shows a success dialog or opens ChatActivity.
 */
package com.belretro.pjl.activity.fac.supershop;

import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.kernal.smartvision.activity.SmartvisionCameraActivity;
import com.kernal.smartvision.view.SafeKeyboard;
import com.belretro.binding.AppConfig;
import com.belretro.binding.R;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.VinDecodeAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.JiucuoBean;
import com.belretro.pjl.bean.ModInfo;
import com.belretro.pjl.bean.SuperVinDecode;
import com.belretro.pjl.bean.VinDecode;
import com.belretro.pjl.databinding.ActivitySuperVinDecodeBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CleanableEditText;
import com.belretro.pjl.view.CusToolbar;
import com.belretro.pjl.view.MyLinearLayoutManager;
import com.belretro.pjl.view.SearchHistoryView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VinDecodeActivity extends BaseActivity<ActivitySuperVinDecodeBinding> {

    /**
     * Created in initAdapter; initErrorFooter adds its footer to this instance, so it must exist
     * before that call.
     */
    private VinDecodeAdapter adapter;
    /**
     * Comes from the intent map key "shop_id", or from AppConfig.host when that is empty, and may
     * still be null if both are empty. It is sent as "shopid" on decode and item navigation,
     * passed to the history view, and used by getModInfo.
     */
    private String shopId;
    /**
     * Built in initSafeKeyboard and released in onDestroy.
     */
    private SafeKeyboard    keyboard;
    /**
     * Read only from the first launching intent's "title" extra and forwarded unchanged to
     * EpcItemActivity.
     */
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_super_vin_decode;
    }

    /**
     * A later intent that carries a non-empty "const.KEY" fills the field and decodes at once.
     * shopId and title are not re-read here, so they keep the values from initData.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent!=null){
            String vin = intent.getStringExtra("const.KEY");
            if (!TextUtils.isEmpty(vin)) {
                binding.toolbar.setTitle(vin);
                binding.editQuery.setText(vin);
                binding.imageView.setVisibility(View.GONE);

                requestVinDecode();
            }
        }

    }

    /**
     * Set-up order matters: shopId must be resolved before initHistory passes it on, and the
     * adapter must exist before initErrorFooter adds the footer. All listeners are attached before
     * the first decode or history load.
     */
    @Override
    protected void initData() {
        Map<String, Object> data = IntentMapUtils.getMapFromIntent(getIntent());
        if (data != null) {
            shopId = (String) data.get("shop_id");
        }

        // An empty "shop_id" in the intent map falls back to AppConfig.host; a non-empty host
        // value is never used when the map supplies one.
        if (TextUtils.isEmpty(shopId)) {
            if (!TextUtils.isEmpty(AppConfig.host)) {
                shopId = AppConfig.host;
            }
        }

        String vinNum = null; //传递车架号
        if (getIntent()!=null){
            vinNum = getIntent().getStringExtra("const.KEY");
            title = getIntent().getStringExtra("title");
        }
        if (!TextUtils.isEmpty(vinNum)) {
            binding.toolbar.setTitle(vinNum);
            binding.editQuery.setText(vinNum);
            binding.imageView.setVisibility(View.GONE);
        }

        initAdapter();
        initHistory();
        initErrorFooter();
        initSafeKeyboard();
        initListeners();

        // With no VIN passed in, the saved history is loaded instead of a decode; with one, the
        // decode runs before the dialogs below are built.
        if (TextUtils.isEmpty(vinNum)) {
            binding.history.getHistory();
        } else {
            requestVinDecode(); //一进入页面就解析
        }
        initLoadingDialog();

        initSuccessDialog();
    }

    /**
     * Starts with an empty list and an empty view built from an empty message.
     */
    private void initAdapter() {
        adapter = new VinDecodeAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyListView(""));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
              // The position indexes adapter.getData(), so every row is assumed to be a
              // SuperVinDecode.
              final SuperVinDecode vinDecode = (SuperVinDecode) adapter.getData().get(position);
              //跳转到车型所有配置页面
                Intent intent = new Intent(VinDecodeActivity.this, EpcItemActivity.class);
                // The next screen gets a map with "title_next" set to the display name and "data"
                // holding mod3_id and shopid; the "title" extra travels separately.
                Map<String, Object> data = new HashMap<>();
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("mod3_id",vinDecode.getMod3_id());
                paramMap.put("shopid",shopId);
                data.put("title_next",buildDisplayName(vinDecode));
                data.put("data",paramMap);
                IntentMapUtils.putMapInIntent(intent,data);
                intent.putExtra("title",title);
                startActivity(intent);
            }
        });
    }

    /**
     * The history view starts hidden; after that, onShowHistory shows it only for a non-null,
     * non-empty list.
     */
    private void initHistory() {
        binding.history.setVisibility(View.GONE);
        binding.history.setShopId(shopId);
        binding.history.setHistoryListener(new SearchHistoryView.OnHistoryListener() {
            @Override
            public void onHistoryItemClickListener(String history) {
                // A picked entry goes through the same decode path, so the 17-character check
                // still applies to it.
                binding.editQuery.setText(history);
                requestVinDecode(); //初始化搜索
            }

            @Override
            public void onShowHistory(List<String> historyData) {
                if (historyData != null && historyData.size() > 0) {
                    binding.history.setVisibility(View.VISIBLE);
                } else {
                    binding.history.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHistoryCleanListener() {
                // Clearing the history hides both the result list and the history view.
                binding.recyclerView.setVisibility(View.GONE);
                binding.history.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On the keyboard's search action, input shorter than 17 characters gets its own message here
     * and never reaches requestVinDecode.
     */
    private void initSafeKeyboard() {
        keyboard = new SafeKeyboard(getApplicationContext(),
                binding.linearLayout, binding.editQuery, 1, true);
        keyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View view, String editText) {
                if (editText != null && editText.length() >= 17) { //最少输入17位字符
                 requestVinDecode(); //初始化搜索
                } else {
                    showToast2("请输入17位车架号");
                }
            }
        });
    }

    /**
     * Wires the toolbar icon, clear button, decode text, text watcher and camera icon.
     */
    private void initListeners() {

        binding.toolbar.setOnIvRightClickListener(new CusToolbar.OnIvRightClickListener() { //右上角按钮
            @Override
            public void OnIvRightClickListener(View view) {
                Intent intent = new Intent(VinDecodeActivity.this, SuperShopActivity.class);
                startActivity(intent);
            }
        });
        // Clearing the field reloads the search history.
        binding.editQuery.setDeleteClickListener(new CleanableEditText.OnDeleteClickListener() {
            @Override
            public void deleteClickListener() {
                binding.history.getHistory();
            }
        });
        binding.titleText.setOnClickListener(new View.OnClickListener() { //解析
            @Override
            public void onClick(View v) {
                requestVinDecode();
            }
        });
        binding.editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The camera icon is shown only while the field is empty: typing one character hides
            // it, and deleting everything shows it again.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && !TextUtils.isEmpty(s.toString())) {
                    binding.imageView.setVisibility(View.GONE);
                } else {
                    binding.imageView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts the scanning camera screen and passes this screen's name as a string tag.
        binding.imageView.setOnClickListener(new View.OnClickListener() { //拍照解析
            @Override
            public void onClick(View v) {
                SmartvisionCameraActivity.startMyCameraActivity(VinDecodeActivity.this, "VinDecodeActivity");
            }
        });
    }



    /**
     * Builds "brand model submodel years". The brand is brand_name when make_show_brand is "1" and
     * make_name otherwise. An end year of "0" or "0.0" means an open range, so start "2015.0"
     * gives "2015 -", while "2012.0" and "2018.0" give "2012 - 2018". A null item returns "".
     */
    private String buildDisplayName(SuperVinDecode item) {
        if (item == null) return "";

        String text = "";
        StringBuilder stringBuilder = new StringBuilder();
        String startYear;
        String endYear;
        if (TextUtils.equals("0",item.getMod3_end_year()) || TextUtils.equals("0.0",item.getMod3_end_year())) {
            startYear = item.getMod3_start_year();
            if (!TextUtils.isEmpty(startYear)) {
                startYear = startYear.replace(".0", "");
            }
            stringBuilder.append(startYear).append(" -");
        } else {
            startYear = item.getMod3_start_year();
            endYear = item.getMod3_end_year();
            if (!TextUtils.isEmpty(startYear)) {
                startYear = startYear.replace(".0", "");
            }
            if (!TextUtils.isEmpty(endYear)) {
                endYear = endYear.replace(".0", "");
            }
            stringBuilder.append(startYear).append(" - ").append(endYear);
        }
        String make_name ;
        if (TextUtils.equals(item.getMake_show_brand(),"1")){
            make_name = item.getBrand_name();
        }else{
            make_name = item.getMake_name();
        }
        text = make_name
                + " " + item.getMod2_name()
                + " " + item.getMod3_name()
                + " " + stringBuilder;
        return text;
    }

    //查不到车型，纠错
    private View errorView;
    /**
     * The footer is inflated once and hidden until a decode returns at least one model. Nothing in
     * this class hides it again after that.
     */
    private void initErrorFooter(){
        errorView = LayoutInflater.from(this).inflate(R.layout.item_bottom_vin_error, null);

        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击纠错
                if (TextUtils.isEmpty(binding.editQuery.getText().toString()))  return;
                // An empty field returns before the dialog appears. The dialog cannot be
                // cancelled, so requestAutoJiucuo dismisses it on both success and error.
                loadingDialog2.show();
                requestAutoJiucuo();
            }
        });
        adapter.addFooterView(errorView);
    }

    /**
     * 初始化搜索
     */
    public void requestVinDecode() {
        // The field must hold at least 17 characters, and longer input is sent unchanged.
        if (!TextUtils.isEmpty(binding.editQuery.getText().toString()) && binding.editQuery.getText().toString().length() >= 17) { //请求接口必须17位车架号
            // Before loading, the list is shown and the history hidden, so results replace the
            // history panel.
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.history.setVisibility(View.GONE);
            showLoading();
            Map<String, Object> params = new HashMap<>();
            params.put("shopid", shopId);
            if (!TextUtils.isEmpty(binding.editQuery.getText().toString())) {
                params.put("vin", binding.editQuery.getText().toString()); //输入得到的车架号
            }

            // The reply is typed as a generic object, because its shape depends on the service
            // that answered.
            RemoteServer.get().decodeVin(params)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<Object>>(this) {

                        @Override
                        public void onSuccess(Bean<Object> data) {

                            // Any exception while parsing is caught and printed, and the adapter
                            // keeps whatever it showed before.
                            try {
                                if (data != null && data.getData() != null) {

                                    String vinDecodeData = null;

                                    List<SuperVinDecode> vinDecodeDataList = null;

                                    // The generic data is turned back into JSON with Gson so it
                                    // can be read as a JSONObject and parsed again into typed
                                    // beans.
                                    vinDecodeData = GsonUtils.getGson().toJson(data.getData());

                                    JSONObject jsonObject = new JSONObject(vinDecodeData);

                                     String   from = jsonObject.optString("from");

                                    // optString returns "" for a missing field, so only a "from"
                                    // of exactly "ypc" fills the list. Any other value leaves it
                                    // null and clears the adapter below.
                                    if (TextUtils.equals(from,"ypc")){

                                        VinDecode vinDecode = GsonUtils.getGson().fromJson(vinDecodeData, new TypeToken<VinDecode>() {
                                        }.getType());

                                        //把车型转换成json
                                        String jsonData = GsonUtils.toJson(vinDecode.getModel());
                                        //由json转复杂集合
                                        vinDecodeDataList   = GsonUtils.getGson().fromJson(jsonData,new TypeToken<List<SuperVinDecode>>(){}.getType());
                                    }

                                    // 查不到车型，纠错
                                    if (vinDecodeDataList != null && vinDecodeDataList.size()>0) {

                                        // A non-empty list does not go to the adapter here;
                                        // loadModFields sets it only from the onSuccess of its own
                                        // request.
                                        loadModFields(vinDecodeDataList);

                                        if (errorView!=null){
                                            errorView.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        // No models, or a source other than "ypc", empties the
                                        // list.
                                        adapter.setNewData(new ArrayList<>());
                                    }
                                }
                            } catch (Exception e) {

                                e.printStackTrace();

                            }
                        }
                    });
        } else {
            // Input shorter than 17 characters sends no request.
            showToast2("车架号最少17位");

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 1) {
            String text = data.getStringExtra("const.KEY");

        }
    }

    /**
     * The keyboard is released before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        if (keyboard != null) {
            keyboard.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * 获取整车配置信息
     *
     * @param dataBeans
     */
    private void loadModFields(List<SuperVinDecode> dataBeans) {
        // dataBeans is held until the mod info reply arrives. A modfield such as "a,b,c" becomes
        // ["a","b","c"], and that one list instance is shared by every item. An empty modfield
        // leaves the items unchanged, and both branches then replace the adapter's data.
        RemoteServer.get().getModInfo(shopId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ModInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ModInfo> result) {
                        handleModInfo(result);
                    }

                    void handleModInfo(Bean<ModInfo> result) {
                        ModInfo data = result.getData();
                        if (!TextUtils.isEmpty(data.getModfield())) {
                            // String.split drops trailing empty strings, so "a,b," yields only two
                            // entries.
                            String[] split = data.getModfield().split(",");
                            ArrayList<String> arrayList = new ArrayList<String>();
                            arrayList.clear();
                            for (int a = 0; a < split.length; a++) {
                                arrayList.add(split[a]);
                            }
                            for (SuperVinDecode item : dataBeans) {
                                item.setListType(arrayList);
                            }

                            adapter.setNewData(dataBeans);

                        } else {
                            adapter.setNewData(dataBeans);
                        }
                    }

                    @Override
                    public boolean onFail() {
                        // On failure the decoded models are not shown; the user only sees this
                        // message.
                        showToast2("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

    /**
     * Blocking wait dialog shown while requestAutoJiucuo runs; it is built once in
     * initLoadingDialog.
     */
    private Dialog loadingDialog2; // 等待动图

    /**
     * Builds a full-screen, top-aligned, non-cancelable dialog that shows the jiucuo drawable
     * loaded through Glide. Any exception during set-up is only printed.
     */
    private void initLoadingDialog() {
        try {
            loadingDialog2 = new Dialog(this, R.style.dialog_style);
            View loadView = LayoutInflater.from(this).inflate(R.layout.jiucuo, null, false);
            ImageView iv_loading = loadView.findViewById(R.id.jiucuo);

            Glide.with(this).load(R.drawable.jiucuo).into(iv_loading);

            loadingDialog2.setContentView(loadView);
            loadingDialog2.setCancelable(false);
            Window window = loadingDialog2.getWindow();
            // Window attributes are set after the content view so the layout fills the screen. A
            // dim amount of 0 keeps the screen behind it from darkening.
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP; //从顶部开始
            window.setAttributes(params);
            loadingDialog2.setContentView(loadView);
            window.setDimAmount(0f);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the last reply whose check value was not "1"; it supplies the user id and name for the
     * chat screen.
     */
    private JiucuoBean jiucuoBean;

    /**
     * Sends the current field text with no length check; the footer click only makes sure the text
     * is not empty.
     */
    private void requestAutoJiucuo() {
        RemoteServer.get().autoJiucuo(binding.editQuery.getText().toString())
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<JiucuoBean>>(this) {
                    @Override
                    public void onSuccess(Bean<JiucuoBean> data) {
                        handleJiucuo(data);
                    }

                    private void handleJiucuo(Bean<JiucuoBean> data) {
                        loadingDialog2.dismiss(); //成功后，隐藏等待动图

                        // A check of "1" shows the success dialog; any other value opens
                        // ChatActivity with the reply's u_id and u_name.
                        if (data.getData().getCheck().equals("1")) {
                            successDialog.show(); // 纠错成功
                        } else {
                            jiucuoBean = data.getData(); // 保留数据

                            ChatActivity.start(VinDecodeActivity.this, jiucuoBean.getU_id(), jiucuoBean.getU_name(), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) { //失败
                        // The loading dialog is dismissed before the base error handling, so the
                        // non-cancelable dialog does not stay on screen after a failure.
                        loadingDialog2.dismiss();
                        super.onError(e);
                    }
                });
    }

    /**
     * Full-screen confirmation built in initSuccessDialog and shown when requestAutoJiucuo reports
     * check "1".
     */
    private Dialog successDialog; // 纠错成功

    /**
     * Uses the same full-screen, top-aligned, undimmed window set-up as the loading dialog, but
     * stays cancelable. Any exception during set-up is only printed.
     */
    private void initSuccessDialog() {
        try {
            successDialog = new Dialog(this, R.style.dialog_style);
            View loadView = LayoutInflater.from(this).inflate(R.layout.jiucuo_scucess, null, false);


            RelativeLayout rl_success = loadView.findViewById(R.id.rl_success);
            LinearLayout ll_success = loadView.findViewById(R.id.ll_success);

            ImageView iv_close = loadView.findViewById(R.id.iv_close);
            TextView tx_close = loadView.findViewById(R.id.tx_close);
            TextView tx_config = loadView.findViewById(R.id.tx_config);

            successDialog.setContentView(loadView);

            Window window = successDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.TOP; //从顶部开始
            window.setAttributes(params);
            successDialog.setContentView(loadView);
            window.setDimAmount(0f);

            // Tapping the outer overlay closes the dialog, and the inner layout's own listener
            // keeps taps inside it from reaching this one.
            rl_success.setOnClickListener(new View.OnClickListener() { //遮罩点击
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });

            ll_success.setOnClickListener(new View.OnClickListener() { //阻止点击穿透
                @Override
                public void onClick(View view) {
                    System.out.println("ll_success点击了");
                }
            });

            iv_close.setOnClickListener(new View.OnClickListener() { //关闭纠错成功框
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });

            tx_close.setOnClickListener(new View.OnClickListener() { //关闭纠错成功框
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();
                }
            });

            // After closing, this opens VINActivity with the current field text so the corrected
            // result can be viewed.
            tx_config.setOnClickListener(new View.OnClickListener() { //跳转车型页面
                @Override
                public void onClick(View view) {
                    successDialog.dismiss();

                    VINActivity.start(VinDecodeActivity.this, binding.editQuery.getText().toString());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
