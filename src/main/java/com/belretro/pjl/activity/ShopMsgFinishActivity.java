/*
 * Shows a profile-completion screen for a shop user and collects the missing fields through child
 * screens. initData reads a UserData and a flag from the launch extras, and showUserData then
 * paints each row in gray with its value or in red as "未完善". Each row click opens a picker for a
 * result under its own request code. onActivityResult writes any returned text straight into the
 * matching row and also refetches the profile, whose success handler replaces userData and
 * repaints every row. The area row instead saves through saveArea and keeps the ids in areaIds,
 * which submit accepts in place of a stored address.
 */
package com.belretro.pjl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.activity.find.ShopMainPartActivity;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.activity.mine.ChangeNickActivity;
import com.belretro.pjl.activity.mine.ChangeUserImgActivity;
import com.belretro.pjl.activity.mine.CompanyTypeActivity;
import com.belretro.pjl.activity.mine.PostSelectionActivity;
import com.belretro.pjl.activity.mine.SaleIntroduceActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityShopMsgFinishBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ShopMsgFinishActivity extends BaseActivity<ActivityShopMsgFinishBinding> implements View.OnClickListener {

    /**
     * Profile shown and checked on this screen. It stays null when the extras carry no
     * "const.obj", and every row click and submit then does nothing. Each successful fetch
     * replaces it wholesale.
     */
    private UserData userData;
    /**
     * When true, a passing submit starts MainActivity; otherwise it only finishes this screen. It
     * stays false when absent.
     */
    boolean launchMainOnFinish;
    /**
     * Comma-joined area ids saved to the server during this visit, such as "p,c,a"; null until
     * saveArea succeeds.
     */
    private String areaIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_msg_finish;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntentExtras();
        if (bundle != null) {
            // The flag is read only together with the profile, so extras without "const.obj" leave
            // launchMainOnFinish false.
            if (bundle.getSerializable("const.obj") != null) {
                userData = (UserData) bundle.getSerializable("const.obj");
                launchMainOnFinish = bundle.getBoolean("const.bool");
            }
        }
        // Runs, and the listeners are bound, even when userData is null; showUserData then paints
        // nothing.
        showUserData();
        bindClickListeners();
    }

    private Bundle getIntentExtras() {
        return getIntent() == null ? null : getIntent().getExtras();
    }

    private void bindClickListeners() {
        binding.loadIcon.setOnClickListener(this);
        binding.nickName.setOnClickListener(this);
        binding.locationContent.setOnClickListener(this);
        binding.saleType.setOnClickListener(this);
        binding.saleProduct.setOnClickListener(this);
        binding.productClassify.setOnClickListener(this);
        binding.introduce.setOnClickListener(this);
        binding.post.setOnClickListener(this);
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap with a toast naming it:
     * nickname, address, company type, product categories, introduction, then brands. Nothing is
     * sent to the server here; a full pass only moves on.
     */
    private void submit() {
        if (userData == null) {
            return;
        }
        if (TextUtils.isEmpty(userData.getU_nickname())) {
            showToast2("请输入昵称");
            return;
        }
        // An address counts if the profile has one or one was saved during this visit, since
        // saveArea updates areaIds but not userData.
        if (TextUtils.isEmpty(userData.getPu_pct()) && TextUtils.isEmpty(areaIds)) {
            showToast2("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(userData.getShop_style())) {
            showToast2("请选择工作企业类型");
            return;
        }
        StringBuilder product = new StringBuilder();
        if (userData.getMain_part() == null || userData.getMain_part().size() == 0) {
            showToast2("请选择产品分类");
            return;
        }
        if (TextUtils.isEmpty(userData.getPu_info())) {
            showToast2("请输入基本介绍");
            return;
        }
        // pu_all_brands "1" means all brands and passes. Otherwise any non-empty brand list
        // passes, e.g. brands A and B build "A B ". A null or empty list leaves the builder empty
        // and fails.
        String type = userData.getPu_all_brands();
        if (TextUtils.equals(type, "1")) {
            product.append("全部");
        } else {
            if (userData.getPu_brands() != null) {
                for (int i = 0; i < userData.getPu_brands().size(); i++) {
                    product.append(userData.getPu_brands().get(i).getBrand_name()).append(" ");
                }
            }
        }
        if (TextUtils.isEmpty(product.toString())) {
            showToast2("请选择主营车型");
            return;
        }
        if (launchMainOnFinish){
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }else{
            finish();
        }
    }

    /**
     * Each row follows the same rule: an empty value shows "未完善" in red, otherwise the value in
     * gray. The avatar is loaded only for a non-empty logo address, so otherwise the layout's
     * image stays.
     */
    private void showUserData() {
        if (userData == null) {
            return;
        }
        if (!TextUtils.isEmpty(userData.getU_logo())) {
            Glide.with(this)
                    .load(userData.getU_logo())
                    .apply(ImageLoader2.getDefaultOptions()).into(binding.userIcon);
        }
        if (TextUtils.isEmpty(userData.getU_nickname())) {
            binding.userNickName.setText("未完善");
            binding.userNickName.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.userNickName.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
            binding.userNickName.setText(userData.getU_nickname());
        }

        if (TextUtils.isEmpty(userData.getPu_pct())) {
            binding.location.setText("未完善");
            binding.location.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.location.setText(userData.getPu_pct());
            binding.location.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }

        if (TextUtils.isEmpty(userData.getShop_style())) {
            binding.saleTypeMsg.setTextColor(ContextCompat.getColor(this, R.color.red));
            binding.saleTypeMsg.setText("未完善");
        } else {
            binding.saleTypeMsg.setText(userData.getShop_style());
            binding.saleTypeMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }

        // Brands show "全部" when pu_all_brands is "1"; otherwise each name is prefixed by two
        // spaces, e.g. A and B give "  A  B".
        StringBuilder allBrands = new StringBuilder();
        if (TextUtils.equals(userData.getPu_all_brands(), "1")) {
            allBrands.append("全部");
        } else {
            if (userData.getPu_brands() != null) {
                for (int i = 0; i < userData.getPu_brands().size(); i++) {
                    allBrands.append("  " + userData.getPu_brands().get(i).getBrand_name());
                }
            }
        }
        if (TextUtils.isEmpty(allBrands.toString())) {
            binding.saleProductMsg.setText("未完善");
            binding.saleProductMsg.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.saleProductMsg.setText(allBrands.toString());
            binding.saleProductMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }

        // Category names are joined with a trailing space after each, e.g. "X Y ".
        StringBuilder stringBuilder1 = new StringBuilder();
        if (userData.getMain_part() != null) {
            for (MainPart mainPart : userData.getMain_part()) {
                stringBuilder1.append(mainPart.getMap_name() + " ");
            }
        }
        if (TextUtils.isEmpty(stringBuilder1.toString())) {
            binding.productClassifyMsg.setText("未完善");
            binding.productClassifyMsg.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.productClassifyMsg.setText(stringBuilder1.toString());
            binding.productClassifyMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        if (TextUtils.isEmpty(userData.getPu_info())) {
            binding.introduceMsg.setText("未完善");
            binding.introduceMsg.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.introduceMsg.setText(userData.getPu_info());
            binding.introduceMsg.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
    }

    /**
     * Refreshes the profile from the server and is skipped when no user is logged in. Only a
     * response with both a wrapper and data replaces userData, so an empty reply leaves the
     * current rows as they are.
     */
    private void fetchUserData() {
        if (UserRepository.getInstance().getUser() == null) {
            return;
        }
        RemoteServer.get().userData()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<UserData>>(this) {
                    @Override
                    public void onSuccess(Bean<UserData> value) {
                        applyUserData(value);
                    }

                    public void applyUserData(Bean<UserData> value) {
                        if (value != null) {
                            if (value.getData() != null) {
                                userData = value.getData();
                                showUserData();
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Without a profile no row reacts, and that includes the submit button.
        if (userData == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.introduce:
                // Request codes here pair with the cases in onActivityResult: 2323 introduction,
                // 5454 categories, 111 avatar, 222 nickname, 1212 company type, and 2424 from
                // openCompanyTypeSelector.
                ActivityLauncher.startForResultWithString(this, SaleIntroduceActivity.class, userData.getPu_info(), 2323);
                break;
            case R.id.product_classify:
                Intent intent = new Intent(this, ShopMainPartActivity.class);
                if (userData != null){
                    intent.putExtra("const.KEY", userData.getShop_id());
                }
                startActivityForResult(intent, 5454);
                break;
            case R.id.loadIcon:
                Map<String, Object> params = new HashMap<>();
                params.put("key", "user");
                ActivityLauncher.startForResultWithExtras(this, ChangeUserImgActivity.class, 111, params);
                break;
            case R.id.nick_name:
                ActivityLauncher.startForResult(this, ChangeNickActivity.class, 222);
                break;
            case R.id.location_content:
                showCityPicker();
                break;
            case R.id.post:
                submit();
                break;
            case R.id.sale_product:
                openCompanyTypeSelector();
                break;
            case R.id.sale_type:
                Map<String, Object> params2 = new HashMap<>();
                // Passes the row text as currently shown, which is the placeholder "未完善" when no
                // type is set.
                params2.put("const.string", binding.saleTypeMsg.getText().toString().trim());
                ActivityLauncher.startForResultWithExtras(this, PostSelectionActivity.class, 1212, params2);
                break;
            default:
                break;
        }
    }

    /**
     * The refetch runs for every request code and for any resultCode, so even a cancelled picker
     * reloads the profile. The switch writes returned text into the row at once, and a later
     * successful fetch repaints all rows from server data. These text-only updates keep the row's
     * color and do not change userData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //更新数据
        fetchUserData();
        switch (requestCode) {
            case 111:
                // The avatar result needs no direct update because the refetch covers it.
                break;
            case 222:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.userNickName.setText(data.getStringExtra("const.KEY"));
                }
                break;
            case 1212:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.saleTypeMsg.setText(data.getStringExtra("const.KEY"));
                }
                break;
            case 2424:
                // The brand picker's text is read through getExtras rather than getStringExtra,
                // and only a non-null value is applied.
                if (data != null && data.getExtras() != null) {
                    if (data.getExtras().get("const.string") != null) {
                        binding.saleProductMsg.setText((String) data.getExtras().get("const.string"));
                    }
                }
                break;
            case 5454:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.productClassifyMsg.setText(data.getStringExtra("const.string"));
                }
                break;
            case 2323:
                // Unlike the other cases, an absent "const.KEY" sets the row to empty text.
                if (data != null && binding.introduceMsg != null) {
                    binding.introduceMsg.setText(data.getStringExtra("const.KEY"));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the current brand choice to CompanyTypeActivity inside a nested Bundle under the
     * "bundle" extra. It sends ["all"] when pu_all_brands is "1", otherwise the brand ids, e.g.
     * ["3", "7"], or an empty list when no brands are set. It is called only from onClick after
     * its null check on userData, and it relies on that check.
     */
    private void openCompanyTypeSelector() {
        Intent intent = new Intent();
        intent.setClass(this, CompanyTypeActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<String> list = new ArrayList<>();
        String type = userData.getPu_all_brands();
        if (TextUtils.equals(type, "1")) {
            list.add("all");
        } else {
            if (userData.getPu_brands() != null) {
                for (int i = 0; i < userData.getPu_brands().size(); i++) {
                    list.add(userData.getPu_brands().get(i).getBrand_id());
                }
            }
        }
        bundle.putStringArrayList("const.list", list);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 2424);
    }

    /**
     * Opens the city dialog and preselects an area only when the profile has stored area ids. Ids
     * saved during this visit take priority over the stored ones.
     */
    private void showCityPicker() {
        final SelectorCityDialog cityDialog = new SelectorCityDialog(this);
        cityDialog.show();
        if (userData != null && !TextUtils.isEmpty(userData.getPu_pct_ids())) {
            if (!TextUtils.isEmpty(areaIds)) {
                cityDialog.setFirstCity(areaIds);
            } else {
                cityDialog.setFirstCity(userData.getPu_pct_ids());
            }
        }
        cityDialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean province, CityTextBean city, CityTextBean area) {
                // Builds ids as "p,c", plus ",a" when an area with non-empty text was chosen, and
                // a display text "P C " plus the area text, then hands both to saveArea.
                StringBuilder ids = new StringBuilder();
                StringBuilder cityText = new StringBuilder();
                cityText.append(province.getText() + " ");
                cityText.append(city.getText() + " ");
                if (area != null) {
                    cityText.append(area.getText());
                }
                ids.append(province.getValue()).append(',').append(city.getValue());
                if (area != null && !TextUtils.isEmpty(area.text)) {
                    ids.append(',').append(area.getValue());
                }
                saveArea(ids.toString(), cityText.toString());
            }
        });
    }

    /**
     * Sends the ids to the server as "area_ids". Only on success does it record them in areaIds
     * and show the name; the profile object itself is not updated. showLoading is called before
     * the request.
     */
    private void saveArea(String ids, String areaName) {
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("area_ids", ids);
        showLoading();

        RemoteServer.get().setUserArea(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> value) {
                        areaIds = ids;
                        binding.location.setText(areaName);
                    }
                });
    }

}
