/*
 * Drives the repair-shop application and edit screen. On start it fetches the logged-in user's
 * shop record and shows a pending, rejected, approved or blank-form panel by its status, then
 * prefills the form from the record. The form has two pages: the next button checks the form
 * before revealing the license and ID page, and the back key returns to page one. Image slots are
 * numbered 1 to 7, and that number travels as the activity request code until the upload result
 * lands in the matching PhotoUpload field. A new application posts the full form, while update
 * mode posts only editable fields and closes the screen on success.
 */
package com.belretro.pjl.activity.repair;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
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
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ServiceRepairAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.RegisterRepairInfo;
import com.belretro.pjl.bean.RepairServices;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityRepairRegisterBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.BitmapUtils3;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.AuthorityDialog;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.gson.GsonHolder;
import com.belretro.pjl.view.SelectorCityDialog;
import com.belretro.pjl.view.TwoPicker;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every registered view reports to this activity's onClick, which dispatches by view id. The
 * chosen city codes, service ids and uploaded image references are kept in fields, so the pickers,
 * the validation and both submit paths all read and write one shared state.
 */
public class RepairRegisterActivity extends BaseActivity<ActivityRepairRegisterBinding> implements View.OnClickListener {
    /**
     * Last record received from the server; set in showRepairInfo and used there to choose the
     * visible panel.
     */
    private RegisterRepairInfo repairInfo;
    private TextView serviceTitle;
    private PopupHelper servicePopup;
    private ServiceRepairAdapter serviceAdapter;
    private PopupHelper.Position popupSpacing;
    /**
     * Server references for up to three shop photos. They are filled from the record's
     * shopr_imgorg list or from upload results for request codes 1 to 3. On submit, the sfile
     * values of the non-null slots are joined, each with a trailing comma.
     */
    private PhotoUpload shopPhoto1, shopPhoto2, shopPhoto3;
    /**
     * License and ID card side references, for request codes 4, 5 and 6. A new application is sent
     * only when all three are non-null.
     */
    private PhotoUpload businessLicense, idCardFront, idCardBack;
    /**
     * Logo reference, for request code 7. It is optional and is put into a request only when set.
     */
    private PhotoUpload logoPhoto;
    /**
     * Comma-joined region ids, where empty means no city chosen and blocks both validation and
     * submission. Ids loaded from the server each carry a trailing comma, e.g. ids 1, 2, 3 give
     * "1,2,3,". The city picker writes them without one, e.g. "1,2,3".
     */
    private String cityCodes;
    /**
     * Comma-joined ids of the chosen services, each followed by a comma, e.g. "4,9,". It is split
     * on commas to restore checked state in the picker; String.split drops the trailing empty
     * piece, so this gives ["4","9"].
     */
    private String serveIds;
    /**
     * Maps a slot key to the local file path of that slot's last successful upload; written in
     * uploadImage.
     */
    private Map<String, Object> uploadParams = new HashMap<>();

    /**
     * True when the launching intent carried the update extra. In that case the title changes, and
     * an approved shop opens straight into edit mode.
     */
    private boolean isUpdate;
    /**
     * Sets the title from the update flag, starts on page one, requests the shop record, then
     * wires the click listeners. The request is only started here, so the listeners are bound
     * before its response can arrive.
     */
    @Override
    protected void initData() {
        //跳转过来更新修理厂信息的
        if (getIntent() != null) {
            // An absent extra yields false, so a plain launch is treated as a new application.
            isUpdate = getIntent().getBooleanExtra("update", false);
        }

        if (isUpdate) {
            binding.titleBar.setTitle("维修厂信息");
        }else{
            binding.titleBar.setTitle("维修厂申请");
        }

        // Forces page one visible regardless of the layout's initial visibilities.
        binding.stepOneLayout.setVisibility(View.VISIBLE);
        binding.stepTwoLayout.setVisibility(View.GONE);
        loadMyRepairInfo();
        bindClickListeners();
    }

    /**
     * Without a logged-in user it only shows a login toast and sends no request, so the panels
     * keep their layout visibilities. Otherwise it shows the loading indicator and fetches the
     * record through the RxSchedulers composition; a response carrying data goes to
     * showRepairInfo.
     */
    private void loadMyRepairInfo() {
        if (UserRepository.getInstance().getUser() == null) {
            showToast2("请登录");
        }
        else {
            showLoading();
            RemoteServer.get().getMyRepairInfo().compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<RegisterRepairInfo>>(this) {

                        @Override
                        public void onSuccess(Bean<RegisterRepairInfo> value) {
                            onResult(value);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            // On a failed fetch every status panel is hidden and the blank form is
                            // shown, so the user can still apply from scratch.
                            binding.rejectedLayout.setVisibility(View.GONE);
                            binding.pendingLayout.setVisibility(View.GONE);
                            binding.approvedLayout.setVisibility(View.GONE);
                            binding.formLayout.setVisibility(View.VISIBLE);
                        }

                        // A response with no data changes no panel and leaves the form empty.
                        public void onResult(Bean<RegisterRepairInfo> t) {
                            if (t != null && t.getData() != null) {
                                showRepairInfo(t.getData());
                            }
                        }
                    });
        }

    }

    /**
     * Hides all four panels, then reveals one by status: 1 is pending, -1 rejected, 2 approved,
     * and any other value the form. After that it copies each present field of the record into the
     * views and fields, so a later resubmit or edit starts from the stored values.
     */
    private void showRepairInfo(RegisterRepairInfo info) {
        this.repairInfo = info;
        binding.rejectedLayout.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);
        binding.approvedLayout.setVisibility(View.GONE);
        //审核中
        if (repairInfo.getShopr_status() == 1) {
            binding.pendingLayout.setVisibility(View.VISIBLE);
        }
        //审核不通过
        else if (repairInfo.getShopr_status() == -1) {
            binding.rejectedLayout.setVisibility(View.VISIBLE);
        }
        //状态ok "shopr_status":2,
        else if (repairInfo.getShopr_status() == 2) {
            binding.approvedLayout.setVisibility(View.VISIBLE);
            // showEditMode turns on the form and hides the rejected and pending panels, but it
            // leaves the approved panel visible as set just above.
            if (isUpdate) {
                showEditMode();
            }

        }else {
            //其他状态显示申请表单
            binding.formLayout.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(info.getShopr_name())) {
            binding.shoprName.setText(info.getShopr_name());
        }

        // City names are joined with a trailing space each, e.g. [A, B, C] becomes "A B C ".
        if (info.getShopr_pct() != null && info.getShopr_pct().size() > 0) {
            StringBuilder cities = new StringBuilder();
            for (String s : info.getShopr_pct()) {
                cities.append(s + " ");
            }
            binding.shoprCity.setText(cities.toString());
        }

        // Each id gets a trailing comma; validation only checks that the resulting string is
        // non-empty.
        if (info.getShopr_pct_ids() != null && info.getShopr_pct_ids().size() > 0) {
            //这里再次提交的时候慢慢组装
            StringBuilder cityCode = new StringBuilder();
            for (String id : info.getShopr_pct_ids()) {
                cityCode.append(id + ",");
            }
            cityCodes = cityCode.toString();
        }


        if (!TextUtils.isEmpty(info.getShopr_addr())) {
            binding.shoprAddr.setText(info.getShopr_addr());
        }


        if (!TextUtils.isEmpty(info.getShopr_tel())) {
            binding.shoprTel.setText(info.getShopr_tel());
        }

        // Only three image views exist, so entries past the third are ignored. These values are
        // only loaded for display; the references resubmitted later come from shopr_imgorg below.
        if (info.getShopr_img() != null && info.getShopr_img().size() > 0) {
            for (int i = 0; i < info.getShopr_img().size(); i++) {
                String url = info.getShopr_img().get(i);
                if (i == 0) {
                    Glide.with(this).load(url).into(binding.iconWorker1);
                }else if (i==1){
                    Glide.with(this).load(url).into(binding.iconWorker2);
                }else if (i==2){
                    Glide.with(this).load(url).into(binding.iconWorker3);
                }
            }
        }

        // Rebuilds the photo references from the stored originals, so an untouched slot is resent
        // with its existing file. A slot with no entry keeps whatever value it already had.
        if (info.getShopr_imgorg()!=null&&info.getShopr_imgorg().size()>0){
            for (int i = 0; i < info.getShopr_imgorg().size(); i++) {
                String sfile = info.getShopr_imgorg().get(i);
                if (i==0){
                    shopPhoto1=new PhotoUpload();
                    shopPhoto1.setSfile(sfile);
                }else if (i==1){
                    shopPhoto2=new PhotoUpload();
                    shopPhoto2.setSfile(sfile);
                }else if (i==2){
                    shopPhoto3=new PhotoUpload();
                    shopPhoto3.setSfile(sfile);
                }
            }
        }

        // The reviewer field arrives untyped. Only a LinkedTreeMap, which is what Gson produces
        // for a JSON object, yields a remark; any other shape leaves the remark text unchanged.
        Object shopr_checkby = info.getShopr_checkby();
        if (shopr_checkby != null) {
            if (shopr_checkby instanceof LinkedTreeMap) {
                LinkedTreeMap map=(LinkedTreeMap)shopr_checkby;
                if (map.containsKey("remark")) {
                    Object remark = map.get("remark");
                    binding.checkRemark.setText(""+remark);
                }
            }

        }

        //显示服务项目
        if (info.getServes() != null && info.getServes().size() > 0) {
            // The services value is serialized back to JSON and parsed again with a TypeToken to
            // obtain typed ServesBean items.
            String json = new Gson().toJson(info.getServes());
            List<RegisterRepairInfo.ServesBean> servesBeans = GsonHolder.getGson()
                    .fromJson(json, new TypeToken<List<RegisterRepairInfo.ServesBean>>() {
                    }.getType());

            StringBuilder name = new StringBuilder();
            StringBuilder id = new StringBuilder();
            if (servesBeans != null && servesBeans.size() > 0) {
                for (RegisterRepairInfo.ServesBean servesBean : servesBeans) {
                    // Names end with a space and ids with a comma, e.g. services with ids 3 and 8
                    // give serveIds "3,8,".
                    name.append(servesBean.getReps_name() + " ");
                    id.append(servesBean.getReps_id() + ",");
                }
            }
            // serveIds is reassigned even when parsing yields no items, in which case it becomes
            // empty.
            serveIds = id.toString();
            binding.serves.setText(name.toString());
        }

        //工作时间 肯定是要的
        if (info.getShopr_worktime() != null) {
            // Only an object-shaped work time is read. A list value is skipped and the week and
            // time fields stay as they are.
            if (!(info.getShopr_worktime() instanceof List)) {
                // The untyped work-time value is converted through a JSON round trip into
                // ShoprWorktimeBean before its four parts fill the day and time fields.
                String json = new Gson().toJson(info.getShopr_worktime());
                RegisterRepairInfo.ShoprWorktimeBean worktimeBeans = GsonUtils.fromJson(json, RegisterRepairInfo.ShoprWorktimeBean.class);
                binding.beginWeek.setText(worktimeBeans.getBweek());
                binding.endWeek.setText(worktimeBeans.getEweek());
                binding.beginTime.setText(worktimeBeans.getBtime());
                binding.endTime.setText(worktimeBeans.getEtime());
            }
        }

        // As with work time, the license is read only when it is not a list. The file references
        // license, idcardimg0 and idcardimg1 are kept for resubmission. The *_url values are only
        // displayed, and each displayed image also hides its placeholder hint.
        if (info.getShopr_license() != null) {
            if (!(info.getShopr_license() instanceof List)) {
                String json = new Gson().toJson(info.getShopr_license());
                RegisterRepairInfo.License license = GsonHolder.getGson().fromJson(json, new TypeToken<RegisterRepairInfo.License>() {
                }.getType());

                if (!TextUtils.isEmpty(license.getLicense())) {
                    businessLicense = new PhotoUpload();
                    businessLicense.setSfile(license.getLicense());
                }

                if (!TextUtils.isEmpty(license.getIdcardimg0())) {
                    idCardFront = new PhotoUpload();
                    idCardFront.setSfile(license.getIdcardimg0());
                }
                if (!TextUtils.isEmpty(license.getIdcardimg1())) {
                    idCardBack = new PhotoUpload();
                    idCardBack.setSfile(license.getIdcardimg1());
                }

                if (!TextUtils.isEmpty(license.getLicense_url())) {
                    Glide.with(this).load(license.getLicense_url()).into(binding.imgCertificate);
                    binding.certificateHint.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(license.getIdcardimg0_url())) {
                    Glide.with(this).load(license.getIdcardimg0_url()).into(binding.imgIdFront);
                    binding.idFrontHint.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(license.getIdcardimg1_url())) {
                    Glide.with(this).load(license.getIdcardimg1_url()).into(binding.imgIdBack);
                    binding.idBackHint.setVisibility(View.GONE);
                }

            }
        }

        // The logo is only displayed here; logoPhoto stays null until a new logo is uploaded, so
        // an update without a new logo sends no shopr_logo.
        if (!TextUtils.isEmpty(info.getShopr_logo())) {
            Glide.with(this).load(info.getShopr_logo()).into(binding.shoprLogo);
        }

        //设置工位数 工人数
        binding.shoprYouhui.setText(info.getShopr_youhui());
        // The discount, station and worker values are written to the views without a presence
        // check, unlike the fields above.
        binding.stationCount.setText(info.getShopr_gongwei());
        binding.shoprWorkerCount.setText(info.getShopr_worker());
    }

    //回到第一步
    private void showReviewState() {
        // Returns from a status panel or from page two to page one of the form, and greys out the
        // page-two label, indicator and divider. Both resubmit buttons and the back key on page
        // two call this.
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.rejectedLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);

        binding.stepOneLayout.setVisibility(View.VISIBLE);
        binding.stepTwoLayout.setVisibility(View.GONE);
        int grayColor=R.color.gray_bf;
        binding.stepTwoText.setTextColor(ContextCompat.getColor(this, grayColor));
        binding.stepTwoIndicator.setBackgroundResource(R.drawable.shape_d9_8);
        binding.stepDivider.setBackground(ContextCompat.getDrawable(this,R.color.gray_d9));
    }



    //检测第一步是否填写完整
    private void validateFirstStep() {
        //检测1
        if (TextUtils.isEmpty(binding.shoprName.getText().toString())) {
            // Checks run in a fixed order, and each failure returns after a single toast, so the
            // user sees one message at a time. The city check reads cityCodes rather than the
            // visible city text.
            showToast2("请输入修理厂的名称");
            return;
        }

        if (TextUtils.isEmpty(cityCodes)) {
            showToast2("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(binding.shoprAddr.getText().toString())) {
            showToast2("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(binding.shoprTel.getText().toString())) {
            showToast2("请输入联系电话");
            return;
        }

        // A count is rejected when blank or when it parses to zero, e.g. "0" fails and "3" passes.
        if (TextUtils.isEmpty(binding.stationCount.getText().toString())||CommonUtils.parseInt(binding.stationCount.getText().toString())==0) {
            showToast2("请输入工位数");
            return;
        }

        if (TextUtils.isEmpty(binding.shoprWorkerCount.getText().toString())||CommonUtils.parseInt(binding.shoprWorkerCount.getText().toString())==0) {
            showToast2("请输入技工数");
            return;
        }


        //第二步
        if (TextUtils.isEmpty(serveIds)) {
            showToast2("请选择服务项目");
            return;
        }

        if (TextUtils.isEmpty(binding.beginWeek.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }

        if (TextUtils.isEmpty(binding.endWeek.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }
        if (TextUtils.isEmpty(binding.beginTime.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }
        if (TextUtils.isEmpty(binding.endTime.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }

        // A photo in any one of the three slots is enough.
        if (shopPhoto1 == null && shopPhoto2 == null && shopPhoto3 == null) {
            showToast2("请选择门头/工位图");
            return;
        }


        // Reached only when every check above passed: page two is revealed and its label and
        // indicator turn red.
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.rejectedLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);

        binding.stepOneLayout.setVisibility(View.GONE);
        binding.stepTwoLayout.setVisibility(View.VISIBLE);
        //则更换激活 选中标题
        int redColor=R.color.red;
        binding.stepTwoText.setTextColor(ContextCompat.getColor(this, redColor));
        binding.stepTwoIndicator.setBackgroundResource(R.drawable.shape_red_8);
        binding.stepDivider.setBackground(ContextCompat.getDrawable(this,R.color.gray_d9));
    }

    //显示审核中
    private void showAuditPending() {
        // Shown after a successful application: the pending panel replaces the form.
        binding.pendingLayout.setVisibility(View.VISIBLE);
        binding.formLayout.setVisibility(View.GONE);
    }

    //显示可编辑
    private void showEditMode() {
        // Shows the form in edit layout: only page one, the update button in place of next, the
        // logo and edit-only sections shown, and the apply-only sections hidden. City and address
        // are disabled and the city drawables are removed, and updateRepairInfo never sends them,
        // so they cannot change on this screen.
        binding.logoContain.setVisibility(View.VISIBLE);
        binding.editOnlyLayout.setVisibility(View.VISIBLE);
        binding.formLayout.setVisibility(View.VISIBLE);
        binding.rejectedLayout.setVisibility(View.GONE);
        binding.pendingLayout.setVisibility(View.GONE);

        binding.stepOneLayout.setVisibility(View.VISIBLE);
        binding.stepTwoLayout.setVisibility(View.GONE);
        binding.next.setVisibility(View.GONE);
        binding.updateMsg.setVisibility(View.VISIBLE);
        binding.applyOnlyLayout.setVisibility(View.GONE);
        //城市和地址不能修改
        binding.shoprCity.setCompoundDrawables(null,null,null,null);
        binding.applyOnlyView.setVisibility(View.GONE);
        binding.shoprAddr.setEnabled(false);
        binding.shoprCity.setEnabled(false);
    }



    /**
     * Shows the region dialog and, on a pick, writes both the visible label and cityCodes. The
     * county is optional; without one only the province and city are kept, e.g. values 1 and 2
     * give "1,2".
     */
    private void showCityPicker() {
        SelectorCityDialog selectorCityDialog = new SelectorCityDialog(this);
        selectorCityDialog.show();

        // Preselection is applied after show(); with no codes, the dialog opens at its default
        // position.
        if (!TextUtils.isEmpty(cityCodes)) {
            selectorCityDialog.setFirstCity(cityCodes);
        }

        selectorCityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean province, CityTextBean city, CityTextBean county) {

                if (county != null) {
                    binding.shoprCity.setText(province.text + " " + city.text + " " + county.text);
                    cityCodes = "" + province.value + "," + city.value + "," + county.value;
                }else {
                    binding.shoprCity.setText(province.text + " " + city.text);
                    cityCodes = "" + province.value + "," + city.value;
                }
            }
        });
    }

    //显示服务类型
    private void showServicePicker() {
        // The service list is fetched only while the adapter is missing or empty. The first open
        // builds the popup, checks the items whose ids appear in serveIds and shows the popup.
        // Later opens reuse the adapter's list and resync its checked flags from serveIds, so
        // toggles made without pressing confirm are discarded. Each refetch calls initServicePopup
        // again, which replaces the popup and adapter.
        if (serviceAdapter == null || serviceAdapter.getData() == null || serviceAdapter.getData().size() <= 0) {
            showLoading();
            RemoteServer.get().getRepairServes().compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<List<RepairServices>>>(this) {

                        @Override
                        public void onSuccess(Bean<List<RepairServices>> value) {
                            onResult(value);
                        }

                        public void onResult(Bean<List<RepairServices>> t) {
                            initServicePopup();
                            List<RepairServices> data = t.getData();

                            // E.g. serveIds "3,8," splits into ["3","8"], and each service whose
                            // id equals one of those pieces is marked checked.
                            String[] serIDs = null;
                            if (!TextUtils.isEmpty(serveIds)) {
                                serIDs = serveIds.split(",");
                            }

                            if (serIDs != null && serIDs.length > 0) {
                                if (data != null && data.size() > 0) {
                                    for (RepairServices d : data) {
                                        for (String id : serIDs) {
                                            if (TextUtils.equals(id, d.getReps_id())) {
                                                d.setClick(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }


                            serviceAdapter.setNewData(data);
                            // The title shows the checked count against the fixed limit of five.
                            serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5" + "）");
                            servicePopup.showAt(binding.titleBar, popupSpacing, 0, 0);
                        }
                    });
        }

        else {
            // The stored ids are the source of truth, so the checked flags are reset from them
            // before the popup reappears.
            restoreServiceSelection();
            serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5" + "）");
            servicePopup.showAt(binding.titleBar, popupSpacing, 0, 0);
        }

    }

    /**
     * Builds a full-width popup from pop_repair_list and wires its controls. It creates a fresh,
     * empty adapter on a wrapping flexbox layout, so the services flow in rows. It must run before
     * serviceAdapter, serviceTitle, servicePopup or popupSpacing are used.
     */
    private void initServicePopup() {
        int width = BitmapUtils.getScreenWidth(this);
        servicePopup = new PopupHelper(this, R.layout.pop_repair_list, width, ViewGroup.LayoutParams.MATCH_PARENT);
        popupSpacing = new PopupHelper.Position(PopupHelper.Position.VERTICAL_BOTTOM_REVERSE);
        servicePopup.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        View contentView = servicePopup.getContentView();
        // A tap on the outer container dismisses without saving; only the confirm button copies
        // the selection.
        contentView.findViewById(R.id.contain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                servicePopup.dismiss();
            }
        });
        // The listener makes the list itself clickable, so taps on its empty area are consumed
        // there rather than reaching the container's dismiss listener.
        contentView.findViewById(R.id.recyclerView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
        serviceTitle = contentView.findViewById(R.id.servers_title);
        View line = contentView.findViewById(R.id.line);
        TextView sure = contentView.findViewById(R.id.sure);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is saved before dismissal, so the services text and serveIds are
                // already updated when the popup closes.
                collectSelectedServices();
                servicePopup.dismiss();
            }
        });

        serviceTitle.setVisibility(View.VISIBLE);
        sure.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);

        serviceAdapter = new ServiceRepairAdapter(new ArrayList<RepairServices>());
        View emptyView = createEmptyListView("");
        serviceAdapter.setEmptyView(emptyView);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        recyclerView.setAdapter(serviceAdapter);

        // Each tap toggles one item. A new selection is refused once five are checked, but
        // unchecking is always allowed. E.g. with five checked, tapping a sixth only shows the
        // limit toast, while tapping a checked one drops the count to four.
        serviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int i) {
                RepairServices item = (RepairServices) adapter.getData().get(i);
                if (countSelectedServices() >= 5 && !item.isClick()) {
                    showToast2("最多选择5个");
                    return;
                }
                item.setClick(!item.isClick());
                adapter.notifyDataSetChanged();

                serviceTitle.setText("已选择服务项目（" + countSelectedServices() + "/5" + "）");
            }
        });
    }

    /**
     * Rebuilds serveIds and the services label from the checked items. Names get a leading space
     * and ids a trailing comma, e.g. checked ids 3 and 8 give "3,8,". With nothing checked both
     * become empty, which later fails validation.
     */
    private void collectSelectedServices() {
        StringBuilder name = new StringBuilder();
        StringBuilder id = new StringBuilder();
        if (serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            for (RepairServices item : serviceAdapter.getData()) {
                if (item.isClick()) {
                    name.append(" " + item.getReps_name());
                    id.append(item.getReps_id() + ",");
                }
            }
        }
        serveIds = id.toString();
        binding.serves.setText(name.toString());
    }


    /**
     * Makes the checked flags match serveIds exactly: matching items on and every other item off,
     * or all off when serveIds is empty. The same list is then passed back to setNewData to
     * refresh the view.
     */
    private void restoreServiceSelection() {
        if (serviceAdapter.getData() != null && serviceAdapter.getData().size() > 0) {
            List<RepairServices> repairServices = serviceAdapter.getData();
            String[] serIDs = null;
            if (!TextUtils.isEmpty(serveIds)) {
                serIDs = serveIds.split(",");
            }
            if (serIDs != null && serIDs.length > 0) {
                for (RepairServices d : repairServices) {
                    boolean isSelect = false;
                    for (String id : serIDs) {
                        if (TextUtils.equals(id, d.getReps_id())) {
                            isSelect = true;
                            break;
                        }
                    }
                    d.setClick(isSelect);
                }
            }else {
                for (RepairServices d : repairServices) {
                    d.setClick(false);
                }
            }
            serviceAdapter.setNewData(repairServices);
        }
    }

    /**
     * Counts the checked items in the adapter. It reads serviceAdapter directly, so the popup must
     * already have been built.
     */
    private int countSelectedServices() {
        int count = 0;
       List<RepairServices> mRepairServices= serviceAdapter.getData();
        if (mRepairServices != null && serviceAdapter.getData().size() > 0) {
            for (RepairServices item : serviceAdapter.getData()) {
                if (item.isClick()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Routes every interactive view to onClick; a view added to the layout needs both a line here
     * and a case there.
     */
    private void bindClickListeners() {
        binding.next.setOnClickListener(this);
        binding.upload.setOnClickListener(this);
        binding.iconWorker1.setOnClickListener(this);
        binding.iconWorker2.setOnClickListener(this);
        binding.iconWorker3.setOnClickListener(this);
        binding.addWorker.setOnClickListener(this);
        binding.decreaseWorker.setOnClickListener(this);
        binding.addStation.setOnClickListener(this);
        binding.decreaseStation.setOnClickListener(this);
        binding.shoprCity.setOnClickListener(this);
        binding.serves.setOnClickListener(this);
        binding.weekContain.setOnClickListener(this);
        binding.timeContain.setOnClickListener(this);
        binding.imgCertificate.setOnClickListener(this);
        binding.imgIdFront.setOnClickListener(this);
        binding.imgIdBack.setOnClickListener(this);
        binding.shoprWorkerCount.setOnClickListener(this);
        binding.stationCount.setOnClickListener(this);
        binding.examedSend.setOnClickListener(this);
        binding.examingSend.setOnClickListener(this);
        binding.changeMsg.setOnClickListener(this);
        binding.updateMsg.setOnClickListener(this);
        binding.logoContain.setOnClickListener(this);
    }

    /**
     * Parses the current text, steps it by one and writes it back. Decreasing stops at zero, e.g.
     * "0" stays "0" and "2" becomes "1"; increasing has no upper bound here.
     */
    private void adjustCount(TextView textView, boolean isIncrease) {
        int count = CommonUtils.parseInt(textView.getText().toString());
        if (isIncrease) {
            count++;
        } else {
            if (count > 0) {
                count--;
            }
        }
        textView.setText(count + "");
    }

    private void submitRepairApplication() {
        //检测1
        if (TextUtils.isEmpty(binding.shoprName.getText().toString())) {
            // Repeats the form checks in the same order as validateFirstStep, then also requires
            // the license and both ID card images. The loading indicator and the request start
            // only after every check passes.
            showToast2("请输入修理厂的名称");
            return;
        }

        if (TextUtils.isEmpty(cityCodes)) {
            showToast2("请选择城市");
            return;
        }
        if (TextUtils.isEmpty(binding.shoprAddr.getText().toString())) {
            showToast2("请输入详细地址");
            return;
        }

        if (TextUtils.isEmpty(binding.shoprTel.getText().toString())) {
            showToast2("请输入联系电话");
            return;
        }

        if (TextUtils.isEmpty(binding.stationCount.getText().toString())||CommonUtils.parseInt(binding.stationCount.getText().toString())==0) {
            showToast2("请输入工位数");
            return;
        }

        if (TextUtils.isEmpty(binding.shoprWorkerCount.getText().toString())||CommonUtils.parseInt(binding.shoprWorkerCount.getText().toString())==0) {
            showToast2("请输入技工数");
            return;
        }

        if (TextUtils.isEmpty(serveIds)) {
            showToast2("请选择服务项目");
            return;
        }

        if (TextUtils.isEmpty(binding.beginWeek.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }

        if (TextUtils.isEmpty(binding.endWeek.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }
        if (TextUtils.isEmpty(binding.beginTime.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }
        if (TextUtils.isEmpty(binding.endTime.getText().toString())) {
            showToast2("请选择营业时间");
            return;
        }

        if (shopPhoto1 == null && shopPhoto2 == null && shopPhoto3 == null) {
            showToast2("请选择门头/工位图");
            return;
        }

        if (businessLicense == null) {
            showToast2("请选择营业执照");
            return;
        }

        if (idCardFront == null) {
            showToast2("请添加法人身份证照（头像面）");
            return;
        }
        if (idCardBack == null) {
            showToast2("请添加法人身份证照（国徽面）");
            return;
        }

        // From here on the request map is built only from the views and reference fields, so any
        // value shown in the form but not copied into a field is not sent.
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("shopr_name", binding.shoprName.getText().toString());
        param.put("shopr_pct_ids", cityCodes);
        param.put("shopr_addr", binding.shoprAddr.getText().toString());
        param.put("shopr_tel", binding.shoprTel.getText().toString());
        param.put("shopr_gongwei", binding.stationCount.getText().toString());
        param.put("shopr_worker", binding.shoprWorkerCount.getText().toString());

        // Empty slots are skipped, so photos in slots 1 and 3 give "r1,r3," from their sfile
        // values.
        StringBuilder images = new StringBuilder();
        if (shopPhoto1 != null) {
            images.append(shopPhoto1.getSfile() + ",");
        }
        if (shopPhoto2 != null) {
            images.append(shopPhoto2.getSfile() + ",");
        }
        if (shopPhoto3 != null) {
            images.append(shopPhoto3.getSfile() + ",");
        }

        if (!TextUtils.isEmpty(images.toString())) {
            param.put("shopr_img", images.toString());
        }

        if (!TextUtils.isEmpty(serveIds)) {
            param.put("serve", serveIds);
        }
        // The logo and discount are optional; their keys are absent from the request unless they
        // are set.
        if (logoPhoto != null) {
            param.put("shopr_logo", logoPhoto.getSfile());
        }
        if (!TextUtils.isEmpty(binding.shoprYouhui.getText().toString())) {
            param.put("shopr_youhui", binding.shoprYouhui.getText().toString());
        }

        // JSONObject.put can throw JSONException. Such an error is only printed, and the request
        // is still sent, possibly without shopr_worktime or shopr_license.
        try {
            JSONObject worktimeObject = new JSONObject();
            if (!TextUtils.isEmpty(binding.beginWeek.getText().toString())) {
                worktimeObject.put("bweek", binding.beginWeek.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.endWeek.getText().toString())) {
                worktimeObject.put("eweek", binding.endWeek.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.beginTime.getText().toString())) {
                worktimeObject.put("btime", binding.beginTime.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.endTime.getText().toString())) {
                worktimeObject.put("etime", binding.endTime.getText().toString());
            }
            // Work time is sent as a JSON object serialized to a string under one key, not as
            // separate form fields.
            param.put("shopr_worktime", worktimeObject.toString());

            JSONObject licenseObject = new JSONObject();
            if (businessLicense != null) {
                licenseObject.put("license", businessLicense.getSfile());
            }

            if (idCardFront != null) {
                licenseObject.put("idcardimg0", idCardFront.getSfile());
            }
            if (idCardBack != null) {
                licenseObject.put("idcardimg1", idCardBack.getSfile());
            }
            // The three license references go out the same way, as one JSON string.
            param.put("shopr_license", licenseObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        RemoteServer.get().applyRepair(param).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> value) {
                        onResult(value);
                    }

                    public void onResult(Bean<Object> t) {
                        // Success swaps the form for the pending panel; no toast is shown.
                        showAuditPending();
                    }
                });
    }

    /**
     * Opens a wrap-sized, bottom-anchored dialog holding a two-wheel picker, preselected from the
     * current begin and end texts. showWeekDays chooses both the title and which pair of fields,
     * days or times, receives the result. An empty pick leaves its field unchanged, and any pick
     * closes the dialog.
     */
    private void showTwoPickDialog(List<String> first, List<String> second, boolean showWeekDays) {
        Dialog dialog = new Dialog(this, R.style.dialog_style);
        View dView = LayoutInflater.from(this).inflate(R.layout.dialog_two_pick, null, false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Clearing the decor padding lets the wrap-sized window sit flush at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // The content view is set before show(), and the picker is looked up on the inflated view
        // afterwards.
        dialog.setContentView(dView);
        dialog.show();
        TwoPicker twoPicker = dView.findViewById(R.id.picker);
        twoPicker.setData(first, second);

        if (showWeekDays) {
            twoPicker.setTitle("选择日期");
            twoPicker.setSelData(binding.beginWeek.getText().toString(), binding.endWeek.getText().toString());
        } else {
            twoPicker.setTitle("选择时间");
            twoPicker.setSelData(binding.beginTime.getText().toString(), binding.endTime.getText().toString());
        }
        twoPicker.setOnWheelPickListener(new TwoPicker.OnWheelPickListener() {
            @Override
            public void onWheelPickItem(String first, String second) {
                if (showWeekDays) {
                    if (!TextUtils.isEmpty(first)) {
                        binding.beginWeek.setText(first);
                    }
                    if (!TextUtils.isEmpty(second)) {
                        binding.endWeek.setText(second);
                    }

                } else {
                    if (!TextUtils.isEmpty(first)) {
                        binding.beginTime.setText(first);
                    }
                    if (!TextUtils.isEmpty(second)) {
                        binding.endTime.setText(second);
                    }

                }

                // Dismissal happens after both fields are written, including when both picks were
                // empty.
                dialog.dismiss();
            }
        });
    }

    /**
     * Encodes and posts the picked file inside the Rx chain composed with RxSchedulers, then
     * stores the returned PhotoUpload in the slot's field and shows the local file in that slot's
     * view. Because buildUploadRequest runs inside flatMap, its exceptions reach onError and show
     * the failure toast. A later upload for a slot replaces that slot's earlier reference.
     */
    private void uploadImage(final String filePath, final int type) {
        Observable.just(filePath).flatMap(new Function<String, ObservableSource<Bean<PhotoUpload>>>() {
            @Override
            public ObservableSource<Bean<PhotoUpload>> apply(String file) throws Exception {
                return buildUploadRequest(type, file);
            }
        }).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<PhotoUpload>>(this) {
                    @Override
                    public void onSuccess(Bean<PhotoUpload> value) {
                        onResult(value);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The toast comes before the base handler so it shows for every upload
                        // failure.
                        showToast2("上传图片失败");
                        super.onError(throwable);
                    }

                    public void onResult(Bean<PhotoUpload> t) {
                        // The type is the request code from openImagePicker: 1 to 3 are shop
                        // photos, 4 the license, 5 and 6 the ID card sides, and 7 the logo; any
                        // other value changes nothing. Previews load the local path, not a server
                        // URL.
                        switch (type) {
                            //门头
                            case 1:
                                uploadParams.put("head_file", filePath);
                                shopPhoto1 = t.getData();
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.iconWorker1);
                                break;
                            case 2:
                                uploadParams.put("idFont_file", filePath);
                                shopPhoto2 = t.getData();
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.iconWorker2);
                                break;

                            case 3:
                                uploadParams.put("idBack_file", filePath);
                                shopPhoto3 = t.getData();
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.iconWorker3);
                                break;
                            case 4:
                                uploadParams.put("license", filePath);
                                businessLicense = t.getData();
                                binding.certificateHint.setVisibility(View.GONE);
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.imgCertificate);
                                break;
                            case 5:
                                uploadParams.put("idcardimg0", filePath);
                                idCardFront = t.getData();
                                binding.idFrontHint.setVisibility(View.GONE);
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.imgIdFront);
                                break;

                            case 6:
                                uploadParams.put("idcardimg1", filePath);
                                idCardBack = t.getData();
                                binding.idBackHint.setVisibility(View.GONE);
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.imgIdBack);
                                break;
                            case 7:
                                uploadParams.put("shopr_logo", filePath);
                                logoPhoto = t.getData();
                                Glide.with(RepairRegisterActivity.this).load(filePath).into(binding.shoprLogo);
                                break;

                        }


                    }
                });
    }

    /**
     * Chooses a server category from the slot: one for shop photos 1 to 3, one for the logo 7, and
     * the license category for every other value. The image is decoded with downsampling,
     * base64-encoded and prefixed as a JPEG data URI, then sent in the imgurl field with a fixed
     * site value.
     */
    private static ObservableSource<Bean<PhotoUpload>> buildUploadRequest(int type, String filePath) throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("site", "pjl");
        if (type == 1 || type == 2 || type == 3) {
            params.put("cate", "rate18");
        } else if (type == 7) {
            params.put("cate", "logos");
        } else {
            params.put("cate", "license");
        }

        // Downsampling before encoding keeps the base64 payload smaller than the full-resolution
        // file would make it.
        String base64 = BitmapUtils3.bitmapToBase64(BitmapUtils3.decodeSampledBitmap(filePath));
        base64 = "data:image/jpeg;base64," + base64;
        params.put("imgurl", base64);

        return RemoteServer.get().uploadImg(params);
    }

    /**
     * Posts only the editable fields: name, phone, counts, photos, services, discount, hours and
     * logo. City, address and license data are left out, matching the fields locked by
     * showEditMode. On success it shows a toast and finishes the activity.
     */
    private void updateRepairInfo() {
        showLoading();
        Map<String, Object> param = new HashMap<>();

        if (logoPhoto != null) {
            param.put("shopr_logo", logoPhoto.getSfile());
        }

        // Name, phone and counts are always put, even when their views are empty; the other fields
        // are put only when present.
        param.put("shopr_name", binding.shoprName.getText().toString());
        param.put("shopr_tel", binding.shoprTel.getText().toString());
        param.put("shopr_gongwei", binding.stationCount.getText().toString());
        param.put("shopr_worker", binding.shoprWorkerCount.getText().toString());

        StringBuilder images = new StringBuilder();
        if (shopPhoto1 != null) {
            images.append(shopPhoto1.getSfile() + ",");
        }
        if (shopPhoto2 != null) {
            images.append(shopPhoto2.getSfile() + ",");
        }
        if (shopPhoto3 != null) {
            images.append(shopPhoto3.getSfile() + ",");
        }

        if (!TextUtils.isEmpty(images.toString())) {
            param.put("shopr_img", images.toString());
        }

        if (!TextUtils.isEmpty(serveIds)) {
            param.put("serve", serveIds);
        }

        if (!TextUtils.isEmpty(binding.shoprYouhui.getText().toString())) {
            param.put("shopr_youhui", binding.shoprYouhui.getText().toString());
        }

        // As in submitRepairApplication, a JSON error is only printed, and the update is still
        // sent without shopr_worktime.
        try {
            JSONObject worktimeObject = new JSONObject();
            if (!TextUtils.isEmpty(binding.beginWeek.getText().toString())) {
                worktimeObject.put("bweek", binding.beginWeek.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.endWeek.getText().toString())) {
                worktimeObject.put("eweek", binding.endWeek.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.beginTime.getText().toString())) {
                worktimeObject.put("btime", binding.beginTime.getText().toString());
            }
            if (!TextUtils.isEmpty(binding.endTime.getText().toString())) {
                worktimeObject.put("etime", binding.endTime.getText().toString());
            }

            param.put("shopr_worktime", worktimeObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        RemoteServer.get().setRepairInfo(param).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> value) {
                        onResult(value);
                    }

                    public void onResult(Bean<Object> t) {
                        showToast2("修改成功");
                        finish();
                    }
                });
    }

    /**
     * Dispatches by view id. The image slots map to fixed request codes that later pick both the
     * upload category and the target field. The plus and minus buttons step a count by one, while
     * tapping a count opens a number dialog. Both resubmit buttons return to page one of the form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_worker:
                adjustCount(binding.shoprWorkerCount, true);
                break;
            case R.id.decrease_worker:
                adjustCount(binding.shoprWorkerCount, false);
                break;
            case R.id.add_station:
                adjustCount(binding.stationCount, true);
                break;
            case R.id.decrease_station:
                adjustCount(binding.stationCount, false);
                break;
            //选择服务项目
            case R.id.serves:
                showServicePicker();
                break;

            //添加门头/工位图
            case R.id.icon_worker_1:
                openImagePicker(1);
                break;
            case R.id.icon_worker_2:
                openImagePicker(2);
                break;

            case R.id.icon_worker_3:
                openImagePicker(3);
                break;

            //添加执照
            case R.id.img_certificate:
                openImagePicker(4);
                break;
            case R.id.img_id_front:
                openImagePicker(5);
                break;
            case R.id.img_id_back:
                openImagePicker(6);
                break;
            //添加logo
            case R.id.logo_contain:
                openImagePicker(7);
                break;
            //提交
            case R.id.upload:
                submitRepairApplication();
                break;
            //修改维修厂信息
            case R.id.update_msg:
                updateRepairInfo();
                break;
            //选择城市
            case R.id.shopr_city:
                showCityPicker();
                break;
            //验证第一步是否合格
            case R.id.next:
                validateFirstStep();
                break;
            //选择工位数
            case R.id.station_count:
                DialogUtils.showPurchaseChooseDialog(this, binding.stationCount.getText().toString(), "工位数", Integer.MAX_VALUE
                        , new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view, String text) {
                                // The confirmed text replaces the station count as given by the
                                // dialog.
                                binding.stationCount.setText(text);
                            }
                        });
                break;
            //选择技工数
            case R.id.shopr_worker_count:
                DialogUtils.showPurchaseChooseDialog(this, binding.shoprWorkerCount.getText().toString(), "技工数", Integer.MAX_VALUE
                        , new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view, String text) {
                                binding.shoprWorkerCount.setText(text);
                            }
                        });
                break;
            case R.id.week_contain:
                // Both wheels get the same day list, so the begin and end days are chosen from one
                // set; the time case below works the same way.
                String[] weeks = getResources().getStringArray(R.array.week_list);
                showTwoPickDialog(Arrays.asList(weeks), Arrays.asList(weeks), true);
                break;
            case R.id.time_contain:
                String[] times = getResources().getStringArray(R.array.day_time);
                showTwoPickDialog(Arrays.asList(times), Arrays.asList(times), false);
                break;

            case R.id.examed_send:
            // The rejected and pending panels both offer resubmission, which reopens the prefilled
            // form at page one.
            case R.id.examing_send:
                showReviewState();
                break;
            //切换到编辑状态
            case R.id.change_msg:
                showEditMode();
                break;
        }

    }

    /**
     * Shows a permission explanation until permissions have once been granted, tracked by the
     * startScan_state preference, then requests storage and camera together. On grant it
     * configures the shared ImagePicker2 singleton and starts ImageGridActivity with type as the
     * request code, which onActivityResult passes on to uploadImage. A denial only closes the
     * explanation.
     */
    private void openImagePicker(int type) {
        if (!(boolean)PrefsUtils.getPreference(App.getAppContext(), "startScan_state", false)){
            AuthorityDialog.show(this,"相机和存储权限说明:","用于拍照或者是获取图片");
        }
        new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean granted) throws Exception {
                        if (granted) {
                            // Storing the flag stops the explanation dialog from appearing on
                            // later picks.
                            PrefsUtils.putPreference(App.getAppContext(), "startScan_state", true);
                            AuthorityDialog.dismiss();
                            ImagePicker2 imagePicker2 = ImagePicker2.getInstance();
                            imagePicker2.setImageLoader(new GlideImageLoader2());
                            // Shop photos are cropped to a 4:3 box as wide as the screen minus
                            // 32dp, e.g. a 1080px screen at 3x density gives 1080 - 96 = 984 wide
                            // and 984*3/4 = 738 high. The picker is a singleton, so crop must be
                            // set explicitly on every call, or a shop-photo crop would carry over
                            // to the license slots.
                            if (type == 1 || type == 2 || type == 3) {
                                imagePicker2.setCrop(true);
                                int dScreenWidth=ScreenUtils.getScreenWidth(RepairRegisterActivity.this)- BitmapUtils.dpToPx(RepairRegisterActivity.this,32.0F);
                                int dScreenHeight=dScreenWidth*3/4;
                                imagePicker2.setCropWidth(dScreenWidth);
                                imagePicker2.setCropHeight(dScreenHeight);
                                imagePicker2.setOutputWidth(dScreenWidth);
                                imagePicker2.setOutputHeight(dScreenHeight);
                            } else {
                                imagePicker2.setCrop(false);
                            }

                            // One image per pick, with the camera offered as a source.
                            imagePicker2.setMultiMode(false);
                            imagePicker2.setSaveRectangle(true);
                            imagePicker2.setShowCamera(true);
                            imagePicker2.setSelectLimit(1);
                            imagePicker2.setStyle(CropImageView.Style.RECTANGLE);
                            Intent intent = new Intent(RepairRegisterActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, type);
                        }else {
                            AuthorityDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Returns early unless the result carries the picker's extra_result_items list, then uploads
     * the first item's path when it is non-empty. The request code is passed through as the slot
     * type, so the codes used in openImagePicker must stay within the 1 to 7 handled by
     * uploadImage.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getSerializableExtra("extra_result_items") == null) {
            return;
        }
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

        if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0).path)) {
            uploadImage(images.get(0).path, requestCode);
        }
    }

    /**
     * On page two, back returns to page one instead of leaving; otherwise the default back
     * behavior applies.
     */
    @Override
    public void onBackPressed() {
        if (binding.stepTwoLayout.getVisibility() == View.VISIBLE) {
            showReviewState();
        }else {
            super.onBackPressed();
        }

    }

    /**
     * Layout inflated for ActivityRepairRegisterBinding, whose views every method here reaches
     * through binding.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_register;
    }
}
