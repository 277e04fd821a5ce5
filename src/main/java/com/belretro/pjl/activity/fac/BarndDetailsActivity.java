/*
 * Opens brand details for one shop: the shop id is read from the intent's map under "shopid" and
 * passed to a FacBrandPresenter, which reports back through the ViewCallback methods implemented
 * here.
 */
package com.belretro.pjl.activity.fac;

import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.FacBrandPresenter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.databinding.AcitivityBrandDetailsBinding;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BarndDetailsActivity extends BaseActivity<AcitivityBrandDetailsBinding> implements FacBrandPresenter.ViewCallback {

    private String shopId;
    private FacBrandPresenter presenter;

    @Override
    protected void initData() {
        // shopId stays null when the intent carries no map, and that null is still passed to
        // loadBrandSuperByShop.
        Map<String, Object> mapFromIntent = IntentMapUtils.getMapFromIntent(getIntent());
        if (mapFromIntent != null) {
            shopId = (String) mapFromIntent.get("shopid");
        }

        presenter = new FacBrandPresenter();
        // The activity is attached before the load call and also serves as the presenter's
        // ViewCallback.
        presenter.attachActivity(this);
        presenter.loadBrandSuperByShop(shopId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_brand_details;
    }

    @Override
    public void onBrandsLoaded(List<List<FacBrand>> lists, Set<String> strings, Map<Integer, String> integerStringMap) {

    }

    @Override
    public void onBrandSuperLoaded(BrandSuperInfo superInfo) {

    }

    @Override
    public void onFollowChanged(boolean isFollow) {

    }
}
