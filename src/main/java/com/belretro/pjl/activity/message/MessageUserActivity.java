/*
 * Shows and edits the user profile returned by getUserInfo. initView wires every row's click to
 * this activity and starts the first fetch. showUserData fills the rows and marks empty ones in
 * red. onClick opens an editor screen for each row, mostly through startActivityForResult. When an
 * editor returns, onActivityResult may show the returned text at once and then always refetches,
 * so the server copy is what finally stays on screen. The last fetched profile is kept in
 * userData, and several clicks and the back-press check depend on it being loaded.
 */
package com.belretro.pjl.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.belretro.pjl.R;
import com.belretro.pjl.activity.mine.AccountSafeActivity;
import com.belretro.pjl.activity.mine.ChangeImInfoActivity;
import com.belretro.pjl.activity.mine.ChangeNickActivity;
import com.belretro.pjl.activity.mine.ChangeRealNameActivity;
import com.belretro.pjl.activity.mine.ChangeUserImgActivity;
import com.belretro.pjl.activity.mine.CompanyTypeActivity;
import com.belretro.pjl.activity.mine.ProductClassify;
import com.belretro.pjl.activity.mine.SaleIntroduceActivity;
import com.belretro.pjl.activity.mine.SaleTypeActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.databinding.MessageUserBinding;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.BaseBeanObserver;
import com.belretro.pjl.net.ResultObserver;
import com.belretro.pjl.utils.ActivityNavigator;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageUserActivity extends BaseActivity<MessageUserBinding> implements View.OnClickListener {

    /**
     * Comma-joined ids of the region last saved from the city dialog. It is null until a save
     * succeeds, and from then on it takes precedence over the profile's pu_pct_ids when the dialog
     * opens again.
     */
    private String areaIds;
    /**
     * Profile from the latest successful fetch. It stays null until the first response arrives,
     * which is why several click cases, the city dialog and the back check test it before use.
     */
    private UserData userData;

    @Override
    protected void initView() {
        // All rows share this activity as their listener, so every tap is routed through onClick's
        // switch on the view id.
        binding.f.setOnClickListener(this);
        binding.i.setOnClickListener(this);
        binding.h.setOnClickListener(this);
        binding.o.setOnClickListener(this);
        binding.m.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.k.setOnClickListener(this);
        binding.j.setOnClickListener(this);
        // The fetch starts right after wiring, so a tap made before it completes still sees a null
        // userData.
        loadUserData();
    }

    /**
     * Shows the loading indicator and runs the request on an io thread, delivering the result on
     * the main thread. A null response or a null data field leaves both the screen and userData
     * unchanged.
     */
    private void loadUserData() {
        showLoading();
        ApiClient.getInstance().getUserInfo()
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResultObserver<Bean<UserData>>(this) {
                    @Override
                    public void onSuccess(Bean<UserData> value) {
                        onUserData(value);
                    }

                    public void onUserData(Bean<UserData> value) {
                        if (value == null || value.getData() == null) {
                            return;
                        }
                        showUserData(value.getData());
                    }
                });
    }

    private void showUserData(UserData data) {
        if (data == null) {
            return;
        }
        // Cached before any view is touched, so the click handlers read the same profile that is
        // displayed.
        userData = data;
        Glide.with(this)
                .load(data.getU_logo())
                .into(binding.r);
        // Nickname, region text, work style, product style, brands and pu_info all follow one
        // rule: an empty value shows the red marker text, and a filled one shows the value in
        // gray.
        if (TextUtils.isEmpty(data.getU_nickname())) {
            binding.s.setText("未完善");
            binding.s.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.s.setText(data.getU_nickname());
            binding.s.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        if (TextUtils.isEmpty(data.getPu_pct())) {
            binding.g.setText("未完善");
            binding.g.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.g.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
            binding.g.setText(data.getPu_pct());
        }
        if (TextUtils.isEmpty(data.getPu_work_style())) {
            binding.p.setText("未完善");
            binding.p.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.p.setText(data.getPu_work_style());
            binding.p.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        // The brands text is the fixed all-brands label when pu_all_brands is "1". Otherwise each
        // brand name is prefixed by two spaces, so brands A and B give "  A  B". A null list
        // leaves the text empty, which then counts as not filled in.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.equals(data.getPu_all_brands(), "1")) {
            sb.append("全部");
        } else {
            List<UserData.PuBrandsBean> puBrandsBeans = data.getPu_brands();
            if (puBrandsBeans != null) {
                for (int i = 0; i < puBrandsBeans.size(); i++) {
                    sb.append("  " + puBrandsBeans.get(i).getBrand_name());
                }
            }
        }
        if (TextUtils.isEmpty(data.getPu_pro_style())) {
            binding.l.setText("未完善");
            binding.l.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.l.setText(data.getPu_pro_style());
            binding.l.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        if (TextUtils.isEmpty(sb.toString())) {
            binding.n.setText("未完善");
            binding.n.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.n.setText(sb.toString());
            binding.n.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        if (TextUtils.isEmpty(data.getPu_info())) {
            binding.e.setText("未完善");
            binding.e.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            binding.e.setText(data.getPu_info());
            binding.e.setTextColor(ContextCompat.getColor(this, R.color.gray_84));
        }
        // The row is visible only when shop_status equals "2". Any other value, including null,
        // hides it.
        if (TextUtils.equals(data.getShop_status(), "2")) {
            binding.j.setVisibility(View.VISIBLE);
        } else {
            binding.j.setVisibility(View.GONE);
        }
        // Row visibility follows the work style and is recomputed on every fetch.
        updateWorkStyleViews(data.getPu_work_style());
    }

    // Media, other and private car owner profiles have no shop related entries.
    private void updateWorkStyleViews(String value) {
        // TextUtils.equals compares exactly and accepts null. Any other style, including a null or
        // empty one, shows all three rows.
        if (TextUtils.equals(value, "媒体") || TextUtils.equals(value, "其他") || TextUtils.equals(value, "个人车主")) {
            binding.d.setVisibility(View.GONE);
            binding.m.setVisibility(View.GONE);
            binding.k.setVisibility(View.GONE);
        } else {
            binding.d.setVisibility(View.VISIBLE);
            binding.m.setVisibility(View.VISIBLE);
            binding.k.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the icon case uses params, passing key "user" to ChangeUserImgActivity under
        // request code 111.
        Map<String, Object> params = new HashMap<>();
        switch (v.getId()) {
            case R.id.product_classify:
                // Cases that copy profile values into the intent stop with a toast until the first
                // fetch has set userData.
                if (userData == null) {
                    showToast("请稍等再按");
                    return;
                }
                Intent intent3 = new Intent();
                intent3.putExtra("const.string", userData.getPu_pro_style());
                intent3.setClass(this, ProductClassify.class);
                // Request code 5454 is handled in onActivityResult, which reads the chosen value
                // back from the "const.string" extra.
                startActivityForResult(intent3, 5454);
                break;
            case R.id.sale_product:
                if (userData == null) {
                    showToast("请稍等再按");
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, CompanyTypeActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> list = new ArrayList<>();
                // The picker receives either the single marker "all" or the ids of the current
                // brands, stored in a bundle under "const.list". A null brand list sends an empty
                // list.
                if (TextUtils.equals(userData.getPu_all_brands(), "1")) {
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
                break;
            case R.id.account_safe:
                // Account safety and the IM info screen are started without a result, so returning
                // from them triggers no refetch.
                gotoActivity(AccountSafeActivity.class);
                break;
            case R.id.sale_type:
                Intent intent1 = new Intent();
                intent1.putExtra("const.bool", false);
                intent1.setClass(this, SaleTypeActivity.class);
                // The chosen work style comes back under request code 1212.
                startActivityForResult(intent1, 1212);
                break;
            case R.id.loadIcon:
                params.put("key", "user");
                ActivityNavigator.gotoActivityWithParams(
                        this, ChangeUserImgActivity.class, 111, params);
                break;
            case R.id.nick_name:
                // The nickname and real-name editors return under 222 and 444, and both lead to a
                // refetch.
                gotoActivityForResult(ChangeNickActivity.class, 222);
                break;
            case R.id.location_content:
                showCityDialog();
                break;
            case R.id.real_content:
                gotoActivityForResult(ChangeRealNameActivity.class, 444);
                break;
            case R.id.introduce:
                if (userData == null) {
                    showToast("请稍等再按");
                    return;
                }
                Intent intent2 = new Intent();
                intent2.setClass(this, SaleIntroduceActivity.class);
                intent2.putExtra("const.string", userData.getPu_info());
                startActivityForResult(intent2, 2323);
                break;
            case R.id.fix_msg:
                gotoActivity(ChangeImInfoActivity.class);
                break;
            case R.id.post_pic:
                if (userData == null) {
                    showToast("请稍等再按");
                    return;
                }
                Intent intent4 = new Intent();
                // Passes the profile's shop id under "const.KEY". No result is expected.
                intent4.putExtra("const.KEY", userData.getShop_id());
                intent4.setClass(this, ShopPostImgActivity.class);
                startActivity(intent4);
                break;
        }
    }

    /**
     * Plain start without a result; the return is not observed.
     */
    private void gotoActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivity(intent);
    }

    private void gotoActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }


    /**
     * Opens the region picker. It preselects the region last saved here if there is one, otherwise
     * the profile's region ids, and preselects nothing when the profile has no ids. It does
     * nothing before the profile has loaded.
     */
    private void showCityDialog() {
        if (userData == null) {
            return;
        }
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        dialog.show();
        if (userData != null && !TextUtils.isEmpty(userData.getPu_pct_ids())) {
            if (!TextUtils.isEmpty(areaIds)) {
                dialog.setFirstCity(areaIds);
            } else {
                dialog.setFirstCity(userData.getPu_pct_ids());
            }
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean pro, CityTextBean city, CityTextBean dis) {
                // Display text is the pro, city and dis texts joined by spaces. Without a district
                // it keeps a trailing space, e.g. "P C ".
                String array = pro.getText() + " " + city.getText() + " ";
                if (dis != null) {
                    array += dis.getText();
                }
                StringBuilder idsb = new StringBuilder();
                idsb.append(pro.getValue());
                idsb.append(",");
                idsb.append(city.getValue());
                // The ids are joined with commas, e.g. "p,c" or "p,c,d". The district id is added
                // only when its text is non-empty, whereas the display text adds it whenever dis
                // is non-null.
                if (dis != null && !TextUtils.isEmpty(dis.text)) {
                    idsb.append(',');
                    idsb.append(dis.getValue());
                }
                updateArea(idsb.toString(), array);
            }
        });
    }

    /**
     * Posts the ids as area_ids. Only a successful response stores them in areaIds and shows the
     * text, so a failed save leaves both the row and the dialog's next preselection unchanged.
     */
    private void updateArea(final String ids, final String array) {
        if (TextUtils.isEmpty(ids)) {
            Toast.makeText(this, "请选择地区", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("area_ids", ids);
        showLoading();
        ApiClient.getInstance().saveArea(params)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new BaseBeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> value) {
                        // Remembering the saved ids lets the dialog preselect this choice even
                        // before any refetch brings back the new pu_pct_ids.
                        areaIds = ids;
                        binding.g.setText(array);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so a cancelled editor also triggers a refetch. Every
        // handled request ends in loadUserData, which means text set here from the result is only
        // a preview until the fresh profile overwrites it. Unknown codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 444:
            case 666:
                loadUserData();
                break;
            case 2323:
                if (data != null) {
                    // The extra is set without an emptiness check, unlike the other cases.
                    binding.e.setText(data.getStringExtra("const.KEY"));
                }
                loadUserData();
                break;
            case 2424:
                loadUserData();
                break;
            case 1212:
                // The new style updates its row and applies the row-hiding rule at once, before
                // the refetch confirms it.
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.p.setText(data.getStringExtra("const.KEY"));
                    updateWorkStyleViews(data.getStringExtra("const.KEY"));
                }
                loadUserData();
                break;
            case 333:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.g.setText(data.getStringExtra("const.KEY"));
                }
                loadUserData();
                break;
            case 222:
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.KEY"))) {
                    binding.s.setText(data.getStringExtra("const.KEY"));
                }
                loadUserData();
                break;
            case 5454:
                // This editor returns under "const.string", while the other editors here use
                // "const.KEY".
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("const.string"))) {
                    binding.l.setText(data.getStringExtra("const.string"));
                }
                loadUserData();
                break;
            case 111:
                loadUserData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_user;
    }

    // Leaving is only allowed once the required profile fields are filled in.
    private boolean isProfileComplete() {
        // With no profile loaded there is nothing to check, so leaving is allowed.
        if (userData == null) return true;
        // Rebuilds the brands text the same way showUserData does, but only whether it is empty
        // matters here.
        StringBuilder sb = new StringBuilder();
        if (TextUtils.equals(userData.getPu_all_brands(), "1")) {
            sb.append("全部");
        } else {
            List<UserData.PuBrandsBean> puBrandsBeans = userData.getPu_brands();
            if (puBrandsBeans != null) {
                for (int i = 0; i < puBrandsBeans.size(); i++) {
                    sb.append(puBrandsBeans.get(i).getBrand_name() + " ");
                }
            }
        }
        // u_nickname, pu_pct and pu_work_style are required for everyone. The three work styles
        // without shop rows need nothing more, while any other style also needs pu_info, brands
        // and pu_pro_style. Each failing path shows a toast and returns false.
        if (!TextUtils.isEmpty(userData.getU_nickname())
                && !TextUtils.isEmpty(userData.getPu_pct())
                && !TextUtils.isEmpty(userData.getPu_work_style())) {
            if (TextUtils.equals(userData.getPu_work_style(), "媒体")
                    || TextUtils.equals(userData.getPu_work_style(), "个人车主")
                    || TextUtils.equals(userData.getPu_work_style(), "其他")) {
                return true;
            } else {
                if (!TextUtils.isEmpty(userData.getPu_info())
                        && !TextUtils.isEmpty(sb.toString())
                        && !TextUtils.isEmpty(userData.getPu_pro_style())) {
                    return true;
                } else {
                    Toast.makeText(this, "请完善您的资料", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }
        } else {
            Toast.makeText(this, "请完善您的资料", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // When the profile is incomplete, the back press is swallowed and the user stays here with
        // the toast from isProfileComplete.
        if (isProfileComplete()) {
            super.onBackPressed();
        }
    }
}
