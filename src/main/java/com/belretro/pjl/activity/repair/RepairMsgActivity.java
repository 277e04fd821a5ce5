/*
 * Lets a logged-in user view and edit a repair shop's registration: it fetches the saved record,
 * fills the form from it, and routes every registered view's clicks to one onClick dispatcher.
 * Service choices come from a popup list that is fetched when no cached list exists, capped at
 * five ticks, and kept once confirmed as a comma-terminated id string in selectedServeIds. Photos
 * are picked with an image picker whose request code carries the slot type, then uploaded as
 * base64 and stored per slot. Submitting gathers text fields, photo file names, service ids and
 * work-time JSON into one map and posts it, but only after a record has loaded.
 */
package com.belretro.pjl.activity.repair;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.imagepicker.ImagePicker2;
import com.imagepicker.bean.ImageItem;
import com.imagepicker.ui.ImageGridActivity;
import com.imagepicker.view.CropImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.view.ScreenUtils;
import com.selnovio.takephoto.BitmapUtils;
import com.selnovio.takephoto.GlideImageLoader2;
import com.selnovio.takephoto.PopupHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ServiceRepairAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.RegisterRepairInfo;
import com.belretro.pjl.bean.RepairServices;
import com.belretro.pjl.databinding.ActivityRepairMsgBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonHolder;
import com.belretro.pjl.view.TwoPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as the click listener for every view registered in bindClickListeners, so onClick
 * dispatches by view id.
 */
public class RepairMsgActivity extends BaseActivity<ActivityRepairMsgBinding> implements View.OnClickListener {
    /**
     * Last record received from the server; stays null until a load returns data, and
     * submitRepairInfo does nothing while it is null.
     */
    private RegisterRepairInfo repairInfo;
    private TextView serviceTitle;
    /**
     * Popup, placement and adapter are created together in initServicePopup; showServicePicker
     * checks serviceAdapter to choose between reusing them and fetching the list.
     */
    private PopupHelper servicePopup;
    private PopupHelper.Position popupConfig;
    private ServiceRepairAdapter serviceAdapter;
    /**
     * Seeded in fillForm from the shopr_license object, one PhotoUpload per non-empty image URL.
     */
    private PhotoUpload licensePhoto;
    private PhotoUpload idCardFrontPhoto;
    private PhotoUpload idCardBackPhoto;
    /**
     * These three slots are joined into shopr_img on submit; fillForm seeds them from shopr_imgorg
     * and handleUpload replaces them with the upload response for types 1 to 3.
     */
    private PhotoUpload headPhoto;
    private PhotoUpload idFontPhoto;
    private PhotoUpload idBackPhoto;
    private String shoprPctIds;
    /**
     * Confirmed service ids, each followed by a comma, e.g. "12,15,"; written by fillForm and
     * updateSelectedServes, read to restore ticks and sent as serve.
     */
    private String selectedServeIds;
    /**
     * Filled by handleUpload with the local file path of each uploaded slot, under one key per
     * slot.
     */
    private Map<String, Object> uploadParams = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_msg;
    }

    /**
     * Fetching the record and wiring clicks are independent; fillForm runs only once the response
     * arrives.
     */
    @Override
    protected void initData() {
        loadMyRepairInfo();
        bindClickListeners();
    }

    /**
     * Without a logged-in user nothing is requested and repairInfo stays null, which also keeps
     * submitRepairInfo from sending.
     */
    private void loadMyRepairInfo() {
        if (UserRepository.getInstance().getUser() == null) {
            showToast2("请登录");
            return;
        }
        showLoading();
        RemoteServer.get()
                .getMyRepairInfo()
                .compose(RxSchedulers.<Bean<RegisterRepairInfo>>composeSchedulers())
                .subscribe(new TObserver<Bean<RegisterRepairInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<RegisterRepairInfo> response) {
                        handleRepairInfo(response);
                    }

                    // A null body or null data leaves the form and repairInfo untouched.
                    public void handleRepairInfo(Bean<RegisterRepairInfo> bean) {
                        if (bean != null && bean.getData() != null) {
                            fillForm(bean.getData());
                        }
                    }
                });
    }

    /**
     * Copies one server record into the views and fields; most blocks check their own source
     * value, so a missing field leaves the matching view as it was.
     */
    private void fillForm(RegisterRepairInfo info) {
        // Stored so submitRepairInfo knows a record has loaded.
        repairInfo = info;
        if (!TextUtils.isEmpty(info.getShopr_name())) {
            binding.p.setText(info.getShopr_name());
        }
        // Appends a comma after every id, e.g. ["3","7"] becomes "3,7,".
        if (info.getShopr_pct_ids() != null && info.getShopr_pct_ids().size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (String id : info.getShopr_pct_ids()) {
                sb.append(id + ",");
            }
            shoprPctIds = sb.toString();
        }
        if (!TextUtils.isEmpty(info.getShopr_tel())) {
            binding.q.setText(info.getShopr_tel());
        }

        // Only indexes 0, 1 and 2 are shown, into binding.j, binding.k and binding.l; any further
        // URLs are skipped.
        if (info.getShopr_img() != null && info.getShopr_img().size() > 0) {
            for (int i = 0; i < info.getShopr_img().size(); i++) {
                String url = info.getShopr_img().get(i);
                if (i == 0) {
                    Glide.with(this).load(url).into(binding.j);
                } else if (i == 1) {
                    Glide.with(this).load(url).into(binding.k);
                } else if (i == 2) {
                    Glide.with(this).load(url).into(binding.l);
                }
            }

        }
        // Set unconditionally; a null value leaves the view empty.
        binding.x.setText(info.getShopr_youhui());

        // Original image URLs seed the three PhotoUpload slots by the same index, so a submit
        // resends them unless an upload has replaced a slot.
        if (info.getShopr_imgorg() != null && info.getShopr_imgorg().size() > 0) {
            for (int i = 0; i < info.getShopr_imgorg().size(); i++) {
                String url = info.getShopr_imgorg().get(i);
                if (i == 0) {
                    headPhoto = new PhotoUpload();
                    headPhoto.setSfile(url);
                } else if (i == 1) {
                    idFontPhoto = new PhotoUpload();
                    idFontPhoto.setSfile(url);
                } else if (i == 2) {
                    idBackPhoto = new PhotoUpload();
                    idBackPhoto.setSfile(url);
                }

            }
        }
        // Round-trips serves through JSON with a TypeToken to turn it into typed ServesBean items.
        if (info.getServes() != null && info.getServes().size() > 0) {
            String json = new Gson().toJson(info.getServes());
            Type listTypes = new TypeToken<List<RegisterRepairInfo.ServesBean>>() {
            }.getType();
            List<RegisterRepairInfo.ServesBean> list = GsonHolder.getGson().fromJson(json, listTypes);
            StringBuilder sb = new StringBuilder();
            StringBuilder ids = new StringBuilder();
            // Names go to the display with a trailing space and ids with a trailing comma, e.g.
            // ids 12 and 15 give "12,15,".
            if (list != null && list.size() > 0) {
                for (RegisterRepairInfo.ServesBean serve : list) {
                    sb.append(serve.getReps_name() + " ");
                    ids.append(serve.getReps_id() + ",");
                }
            }
            selectedServeIds = ids.toString();
            binding.n.setText(sb.toString());
        }
        //判断是否空
        if (info.getShopr_worktime() != null) {
            // A List here is skipped; only the object form is converted into ShoprWorktimeBean and
            // its four parts copied into binding.d, binding.i, binding.c and binding.h.
            if (!(info.getShopr_worktime() instanceof List)) {
                String json = new Gson().toJson(info.getShopr_worktime());
                RegisterRepairInfo.ShoprWorktimeBean worktimeBean = GsonUtils.fromJson(json, RegisterRepairInfo.ShoprWorktimeBean.class);
                binding.d.setText(worktimeBean.getBweek());
                binding.i.setText(worktimeBean.getEweek());
                binding.c.setText(worktimeBean.getBtime());
                binding.h.setText(worktimeBean.getEtime());
            }
        }
        //判断是否空
        if (info.getShopr_license() != null) {
            // Same List check as the work time; the object form is parsed into License, and each
            // non-empty image URL gets its own PhotoUpload.
            if (!(info.getShopr_license() instanceof List)) {
                String json = new Gson().toJson(info.getShopr_license());
                Type listTypes = new TypeToken<RegisterRepairInfo.License>() {
                }.getType();
                RegisterRepairInfo.License license = GsonHolder.getGson().fromJson(json, listTypes);
                if (!TextUtils.isEmpty(license.getLicense())) {
                    licensePhoto = new PhotoUpload();
                    licensePhoto.setSfile(license.getLicense());
                }

                if (!TextUtils.isEmpty(license.getIdcardimg0())) {
                    idCardFrontPhoto = new PhotoUpload();
                    idCardFrontPhoto.setSfile(license.getIdcardimg0());
                }

                if (!TextUtils.isEmpty(license.getIdcardimg1())) {
                    idCardBackPhoto = new PhotoUpload();
                    idCardBackPhoto.setSfile(license.getIdcardimg1());
                }
            }
        }

        // Both counts are set as received; adjustCount and the count dialogs later edit these same
        // texts.
        binding.t.setText(info.getShopr_gongwei());
        binding.r.setText(info.getShopr_worker());
    }


    /**
     * With a non-empty adapter the cached list is reused, and its ticks are reset from
     * selectedServeIds, so toggles made without pressing confirm are discarded. Otherwise the list
     * is fetched, the popup built, and then shown.
     */
    private void showServicePicker() {
        if (serviceAdapter != null && serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            restoreServiceSelection();
            // The title shows the tick count against the cap of 5, e.g. 3 ticked gives 3/5.
            serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5）");
            servicePopup.showAt(binding.v, popupConfig, 0, 0);
        } else {
            showLoading();
            RemoteServer.get()
                    .getRepairServes()
                    .compose(RxSchedulers.<Bean<List<RepairServices>>>composeSchedulers())
                    .subscribe(new TObserver<Bean<List<RepairServices>>>(this) {
                        @Override
                        public void onSuccess(Bean<List<RepairServices>> response) {
                            handleServes(response);
                        }

                        public void handleServes(Bean<List<RepairServices>> bean) {
                            // Runs before the lines below because it assigns serviceTitle,
                            // serviceAdapter, servicePopup and popupConfig, which they use.
                            initServicePopup();
                            List<RepairServices> services = bean.getData();
                            String[] ids = null;
                            // split drops trailing empty strings, so "12,15," yields ["12","15"];
                            // an item is ticked when its reps_id equals any of them.
                            if (!TextUtils.isEmpty(selectedServeIds)) {
                                String serves = selectedServeIds;
                                ids = serves.split(",");
                            }
                            if (ids != null && ids.length > 0) {
                                if (services != null && services.size() > 0) {
                                    for (RepairServices item : services) {
                                        for (String id : ids) {
                                            if (TextUtils.equals(id, item.getReps_id())) {
                                                item.setClick(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            serviceAdapter.setNewData(services);
                            serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5）");
                            servicePopup.showAt(binding.v, popupConfig, 0, 0);
                        }
                    });
        }
    }

    /**
     * Builds the popup at screen width and full height, placed with VERTICAL_BOTTOM_REVERSE, and
     * wires its buttons and list; serviceAdapter starts empty until setNewData fills it.
     */
    private void initServicePopup() {
        servicePopup = new PopupHelper(this, R.layout.pop_repair_list, BitmapUtils.getScreenWidth(this), ViewGroup.LayoutParams.MATCH_PARENT);
        popupConfig = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE);
        servicePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        View contentView = servicePopup.getContentView();

        // Tapping the outer container closes the popup without saving, so selectedServeIds keeps
        // its last confirmed value.
        contentView.findViewById(R.id.contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePopup.dismiss();
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        // Setting a listener makes the list clickable, so taps on it are consumed there instead of
        // reaching the container that dismisses the popup.
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        serviceTitle = contentView.findViewById(R.id.servers_title);
        View line = contentView.findViewById(R.id.line);
        TextView sure = contentView.findViewById(R.id.sure);
        // Confirming copies the ticks into selectedServeIds and the service text before closing.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSelectedServes();
                servicePopup.dismiss();
            }
        });
        serviceTitle.setVisibility(View.VISIBLE);
        sure.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        serviceAdapter = new ServiceRepairAdapter(new ArrayList<>());
        serviceAdapter.setEmptyView(createEmptyListView(""));
        // The service chips flow in rows that wrap onto new lines.
        recyclerView.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP));
        recyclerView.setAdapter(serviceAdapter);
        // Toggles an item's click flag. At the cap of 5 an unticked item is refused with a toast,
        // while a ticked one can still be unticked, e.g. with 5 ticked, tapping a ticked item
        // drops the count to 4.
        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RepairServices item = (RepairServices) adapter.getData().get(position);
                if (countSelectedServices() >= 5) {
                    if (!item.isClick()) {
                        showToast2("最多选择5个");
                        return;
                    }
                }
                item.setClick(!item.isClick());
                // The whole list is redrawn because the flag lives on the item objects the adapter
                // shows.
                adapter.notifyDataSetChanged();
                serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5）");
            }
        });
    }

    /**
     * Rebuilds both strings from the ticked items in adapter order; names get a leading space and
     * ids a trailing comma. With nothing ticked, both become empty.
     */
    private void updateSelectedServes() {
        StringBuilder sb = new StringBuilder();
        StringBuilder ids = new StringBuilder();
        if (serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            for (RepairServices serve : serviceAdapter.getData()) {
                if (serve.isClick()) {
                    sb.append(" " + serve.getReps_name());
                    ids.append(serve.getReps_id() + ",");
                }
            }
        }
        selectedServeIds = ids.toString();
        binding.n.setText(sb.toString());
    }

    /**
     * Sets every item's flag from selectedServeIds, ticking exact id matches and clearing all
     * others; an empty id string clears every item.
     */
    private void restoreServiceSelection() {
        if (serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            List<RepairServices> services = serviceAdapter.getData();
            String[] ids = null;
            if (!TextUtils.isEmpty(selectedServeIds)) {
                String serves = selectedServeIds;
                ids = serves.split(",");
            }
            if (ids != null && ids.length > 0) {
                for (RepairServices serve : services) {
                    boolean isSelect = false;
                    for (String id : ids) {
                        if (TextUtils.equals(id, serve.getReps_id())) {
                            isSelect = true;
                            break;
                        }
                    }
                    serve.setClick(isSelect);
                }
            } else {
                for (RepairServices serve : services) {
                    serve.setClick(false);
                }
            }
            // Handing the adapter the same list again makes the display reflect the updated flags.
            serviceAdapter.setNewData(services);
        }
    }

    /**
     * Counts ticked items in the adapter; serviceAdapter must exist, which holds once
     * initServicePopup has run.
     */
    private int countSelectedServices() {
        int count = 0;
        List<RepairServices> services = serviceAdapter.getData();
        if (services != null && serviceAdapter.getData().size() > 0) {
            for (RepairServices serve : serviceAdapter.getData()) {
                if (serve.isClick()) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Each view registered here routes to onClick in this activity, which switches on the view id.
     */
    private void bindClickListeners() {
        binding.j.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.l.setOnClickListener(this);
        binding.b.setOnClickListener(this);
        binding.g.setOnClickListener(this);
        binding.a.setOnClickListener(this);
        binding.f.setOnClickListener(this);
        binding.n.setOnClickListener(this);
        binding.w.setOnClickListener(this);
        binding.u.setOnClickListener(this);
        binding.r.setOnClickListener(this);
        binding.t.setOnClickListener(this);
        binding.e.setOnClickListener(this);
    }

    /**
     * Parses the current text, adds one or subtracts one without going below zero, and writes it
     * back, e.g. "3" increased gives "4" and "0" decreased stays "0".
     */
    private void adjustCount(TextView textView, boolean increase) {
        int count = CommonUtils.parseInt(textView.getText().toString());
        if (increase) {
            count++;
        } else if (count > 0) {
            count--;
        }
        textView.setText(count + "");
    }

    /**
     * Opens a bottom dialog with a two-wheel picker; isDate chooses whether it reads from and
     * writes to binding.d and binding.i, or binding.c and binding.h.
     */
    private void showTimePicker(List<String> leftData, List<String> rightData, final boolean isDate) {
        final Dialog dialog = new Dialog(this, R.style.dialog_style);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_two_pick, null, false);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Zero decor padding with WRAP_CONTENT size and BOTTOM gravity places the content at its
        // own size against the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.setContentView(contentView);
        dialog.show();

        // The picker is found in the content view inflated above, so it can be set up after the
        // dialog is shown.
        TwoPicker picker = contentView.findViewById(R.id.picker);

        picker.setData(leftData, rightData);
        if (isDate) {
            picker.setTitle("选择日期");
            picker.setSelData(binding.d.getText().toString(), binding.i.getText().toString());
        } else {
            picker.setTitle("选择时间");
            picker.setSelData(binding.c.getText().toString(), binding.h.getText().toString());
        }
        picker.setOnWheelPickListener(new TwoPicker.OnWheelPickListener() {
            @Override
            public void onWheelPickItem(String selectedLeft, String selectedRight) {
                // An empty selection on either wheel keeps that side's previous text; the dialog
                // closes on any pick.
                if (isDate) {
                    if (!TextUtils.isEmpty(selectedLeft)) {
                        binding.d.setText(selectedLeft);
                    }
                    if (!TextUtils.isEmpty(selectedRight)) {
                        binding.i.setText(selectedRight);
                    }
                } else {
                    if (!TextUtils.isEmpty(selectedLeft)) {
                        binding.c.setText(selectedLeft);
                    }
                    if (!TextUtils.isEmpty(selectedRight)) {
                        binding.h.setText(selectedRight);
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Wraps the path in an Observable so the decode, encode and request in buildUploadRequest run
     * inside the chain; anything thrown there reaches onError, which shows a toast. On success the
     * slot given by type records the response and shows the local file.
     */
    private void uploadImage(String url, final int type) {
        //开始上传
        Observable.just(url).flatMap(new Function<String, ObservableSource<Bean<PhotoUpload>>>() {
            @Override
            public ObservableSource<Bean<PhotoUpload>> apply(String imgPath) throws Exception {
                return buildUploadRequest(type, imgPath);
            }
        }).compose(RxSchedulers.<Bean<PhotoUpload>>composeSchedulers())
                .subscribe(new TObserver<Bean<PhotoUpload>>(this) {
                    @Override
                    public void onSuccess(Bean<PhotoUpload> response) {
                        handleUpload(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast2("上传图片失败");
                        super.onError(e);
                    }

                    public void handleUpload(Bean<PhotoUpload> bean) {
                        // Only types 1 to 3 have cases; any other value passes through without
                        // changing a field or view.
                        switch (type) {
                            case 1:
                                // uploadParams keeps the local path, headPhoto takes the server's
                                // response, and the image view loads from the local path.
                                uploadParams.put("head_file", url);
                                headPhoto = bean.getData();
                                Glide.with(RepairMsgActivity.this).load(url).into(binding.j);
                                break;
                            case 2:
                                uploadParams.put("idFont_file", url);
                                idFontPhoto = bean.getData();
                                Glide.with(RepairMsgActivity.this).load(url).into(binding.k);
                                break;
                            case 3:
                                uploadParams.put("idBack_file", url);
                                idBackPhoto = bean.getData();
                                Glide.with(RepairMsgActivity.this).load(url).into(binding.l);
                                break;
                        }
                    }
                });
    }

    /**
     * Decodes a sampled bitmap, Base64-encodes it and sends it as a JPEG data URI in imgurl. Types
     * 1 to 3 go out with cate rate18, any other type with cate license.
     */
    private static ObservableSource<Bean<PhotoUpload>> buildUploadRequest(int type, String imgPath) throws Exception {
        Bitmap bitmap = BitmapUtils3.decodeSampledBitmap(imgPath);
        String bitmapString = BitmapUtils3.bitmapToBase64(bitmap);
        Map<String, String> map = new HashMap<>();
        map.put("site", "pjl");
        if (type == 1 || type == 2 || type == 3) {
            map.put("cate", "rate18");
        } else {
            map.put("cate", "license");
        }
        map.put("imgurl", "data:image/jpeg;base64," + bitmapString);
        return RemoteServer.get().uploadImg(map);
    }

    /**
     * Image views map to pickImage types 1 to 6, which return as request codes; the count buttons
     * use adjustCount; commit and upload both submit.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon_worker_1:
                pickImage(1);
                break;
            case R.id.icon_worker_2:
                pickImage(2);
                break;
            case R.id.icon_worker_3:
                pickImage(3);
                break;
            case R.id.decrease_station:
                adjustCount(binding.t, false);
                break;
            case R.id.add_station:
                adjustCount(binding.t, true);
                break;
            case R.id.decrease_worker:
                adjustCount(binding.r, false);
                break;
            case R.id.add_worker:
                adjustCount(binding.r, true);
                break;
            case R.id.week_contain:
                // The same array feeds both wheels, so the start and end values are chosen from
                // one list.
                String[] weeks = getResources().getStringArray(R.array.week_list);
                showTimePicker(Arrays.asList(weeks), Arrays.asList(weeks), true);
                break;
            case R.id.time_contain:
                String[] times = getResources().getStringArray(R.array.day_time);
                showTimePicker(Arrays.asList(times), Arrays.asList(times), false);
                break;
            case R.id.commit:
                submitRepairInfo();
                break;
            case R.id.upload:
                submitRepairInfo();
                break;
            case R.id.serves:
                showServicePicker();
                break;
            case R.id.shopr_worker_count:
                // The confirmed text replaces the count text as-is.
                DialogUtils.showPurchaseChooseDialog(this, binding.r.getText().toString(), "技工数", Integer.MAX_VALUE, new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        binding.r.setText(text);
                    }
                });
                break;
            case R.id.station_count:
                DialogUtils.showPurchaseChooseDialog(this, binding.t.getText().toString(), "工位数", Integer.MAX_VALUE, new DialogUtils.OnConfirmListener() {
                    @Override
                    public void onConfirm(View view, String text) {
                        binding.t.setText(text);
                    }
                });
                break;
            case R.id.img_certificate:
                // Types 4 to 6 open the picker without cropping.
                pickImage(4);
                break;
            case R.id.img_id_front:
                pickImage(5);
                break;
            case R.id.img_id_back:
                pickImage(6);
                break;

        }
    }


    /**
     * Requests storage and camera permissions; only when all are granted does it configure the
     * picker and start it with type as the request code, so onActivityResult can route the result.
     * A denial does nothing.
     */
    private void pickImage(final int type) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The picker comes from getInstance, so crop is set on every call to keep one
                    // call's setting from carrying into the next.
                    ImagePicker2 imagePicker = ImagePicker2.getInstance();
                    imagePicker.setImageLoader(new GlideImageLoader2());
                    switch (type) {
                        case 1:
                        case 2:
                        case 3:
                            imagePicker.setCrop(true);
                            // The crop box spans the screen minus 32dp at a 4:3 ratio using
                            // integer division, e.g. 1080px wide at 3x density gives 1080-96=984
                            // and 984*3/4=738.
                            int w = ScreenUtils.getScreenWidth(RepairMsgActivity.this) - BitmapUtils.dpToPx(RepairMsgActivity.this, 32f);
                            int h = w * 3 / 4;
                            imagePicker.setFocusWidth(w);
                            imagePicker.setFocusHeight(h);
                            imagePicker.setOutPutX(w);
                            imagePicker.setOutPutY(h);
                            break;
                        default:
                            imagePicker.setCrop(false);
                            break;

                    }
                    imagePicker.setMultiMode(false);   //是否多选
                    imagePicker.setShowCamera(true);
                    imagePicker.setSaveRectangle(true); //是否按矩形区域保存裁剪图片
                    // One image per pick; onActivityResult reads only the first item.
                    imagePicker.setSelectLimit(1);
                    imagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪矩形框样式
                    Intent intent = new Intent(RepairMsgActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, type);
                }
            }
        });
    }

    /**
     * Returns before showing loading when no record has loaded. Otherwise it builds params from
     * the views and fields, posts them with setRepairInfo, and shows a toast on success.
     */
    private void submitRepairInfo() {
        if (repairInfo == null) {
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();

        params.put("shopr_name", binding.p.getText().toString());
        params.put("shopr_tel", binding.q.getText().toString());
        params.put("shopr_gongwei", binding.t.getText().toString());
        params.put("shopr_worker", binding.r.getText().toString());
        // Always three comma-separated entries in head, front, back order; an empty slot gives an
        // empty entry, e.g. "a.jpg,,c.jpg".
        String imgStrs = sfileOf(headPhoto) + "," + sfileOf(idFontPhoto) + "," + sfileOf(idBackPhoto);
        params.put("shopr_img", imgStrs);
        // Sent in its comma-terminated form, e.g. "12,15,", and null if services were never loaded
        // or confirmed.
        params.put("serve", selectedServeIds);

        // shopr_youhui is left out when the text is empty rather than sent blank.
        if (!TextUtils.isEmpty(binding.x.getText().toString())) {
            params.put("shopr_youhui", binding.x.getText().toString());
        }

        try {
            // Only non-empty parts are added, so with all four blank, shopr_worktime is sent as
            // "{}".
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(binding.d.getText().toString())) {
                jsonObject.put("bweek", binding.d.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.i.getText().toString())) {
                jsonObject.put("eweek", binding.i.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.c.getText().toString())) {
                jsonObject.put("btime", binding.c.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.h.getText().toString())) {
                jsonObject.put("etime", binding.h.getText().toString());
            }
            params.put("shopr_worktime", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        RemoteServer.get()
                .setRepairInfo(params)
                .compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> response) {
                        handleSave(response);
                    }

                    public void handleSave(Bean<Object> bean) {
                        showToast2("修改成功");
                    }
                });
    }

    /**
     * Does not look at resultCode and treats requestCode as the slot type; any result whose first
     * image has a non-empty path is uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        if (result != null && result.getSerializableExtra("extra_result_items") != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).path)) {
                uploadImage(images.get(0).path, requestCode);
            }
        }

    }

    /**
     * Null-safe sfile lookup used when joining the photo slots.
     */
    private static String sfileOf(PhotoUpload photo) {
        return photo == null ? "" : photo.getSfile();
    }

    /**
     * Only defers to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
