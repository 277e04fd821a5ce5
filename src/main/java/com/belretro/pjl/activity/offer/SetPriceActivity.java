/*
 * Edits one part's name, quantity, remark and up to four prices, each tied to a quality (original,
 * dismantled, brand, other), and hands the edited PurchaseMyOffer.ItemsBean back to the caller.
 * The bean arrives as the "const.obj" extra; showItemInfo copies it into the fields, and
 * submitPrice validates the fields, writes them back into the bean, rebuilds its price list
 * through addPriceResult and returns it with RESULT_OK. The quantity is changed with the plus and
 * minus buttons or through an input dialog. A one-time tip popup is shown the first time the
 * window's focus changes.
 */
package com.belretro.pjl.activity.offer;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.PriceResult;
import com.belretro.pjl.bean.PurchaseMyOffer;
import com.belretro.pjl.databinding.ActivitySetPriceBinding;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DecimalInputFilter;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SetPriceActivity extends BaseActivity<ActivitySetPriceBinding> implements View.OnClickListener {

    private PurchaseMyOffer.ItemsBean item;
    /**
     * Reused buffer for the price entries of one submit; it is handed to the bean as its price
     * list.
     */
    private List<PriceResult> priceResults = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_price;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Stays null when the extra is missing; showItemInfo then shows nothing and
            // submitPrice builds a new bean.
            item = (PurchaseMyOffer.ItemsBean) getIntent().getSerializableExtra("const.obj");
        }
        binding.pupCount.setVisibility(View.GONE);
        binding.partName.setEnabled(true);
        binding.numContain.setVisibility(View.VISIBLE);
        // One filter array is shared by all four price fields.
        InputFilter priceFilter[] = {new DecimalInputFilter()};
        binding.originalPrice.setFilters(priceFilter);
        binding.dismantlePrice.setFilters(priceFilter);
        binding.brandPrice.setFilters(priceFilter);
        binding.otherPrice.setFilters(priceFilter);

        showItemInfo();

        binding.ok.setOnClickListener(this);
        binding.increase.setOnClickListener(this);
        binding.reduce.setOnClickListener(this);
        binding.numContain.setOnClickListener(this);
        binding.num.setOnClickListener(this);
    }

    private void showItemInfo() {
        if (item == null) return;
        binding.partName.setText(item.getPup_name());
        binding.pupCount.setText(item.getPup_count() + "");

        // An empty count shows as quantity 1.
        if (TextUtils.isEmpty(item.getPup_count())) {
            binding.num.setText("1");
        } else {
            binding.num.setText(item.getPup_count());
        }

        if (item.getPriceResultList() != null && item.getPriceResultList().size() > 0) {
            for (PriceResult result : item.getPriceResultList()) {
                // Each saved price goes to its field by quality text or puq_id: 1 original, 2
                // dismantled, 3 brand, 0 other. The first matching branch wins, and only "other"
                // restores its quality label.
                if (TextUtils.equals(result.getQuality(), "原厂") || 1 == CommonUtils.parseInt(result.getPuq_id())) {
                    binding.originalPrice.setText(result.getPrice());
                } else if (TextUtils.equals(result.getQuality(), "拆车") || 2 == CommonUtils.parseInt(result.getPuq_id())) {
                    binding.dismantlePrice.setText(result.getPrice());
                } else if (TextUtils.equals(result.getQuality(), "品牌") || 3 == CommonUtils.parseInt(result.getPuq_id())) {
                    binding.brandPrice.setText(result.getPrice());
                } else if (TextUtils.equals(result.getQuality(), "其它") || CommonUtils.parseInt(result.getPuq_id()) == 0) {
                    binding.otherPrice.setText(result.getPrice());
                    binding.otherQuality.setText(result.getQuality());
                }
            }
        }
        if (!TextUtils.isEmpty(item.getPop_remark())) {
            binding.remark.setText(item.getPop_remark());
        }
    }

    private void submitPrice() {
        // The local copy lets a missing bean be replaced without touching the field.
        PurchaseMyOffer.ItemsBean item = this.item;
        if (item == null) {
            item = new PurchaseMyOffer.ItemsBean();
        }
        String originalPrice = binding.originalPrice.getText().toString();
        if (!TextUtils.isEmpty(originalPrice)) {
            // Normalises to two decimals with a dot separator, e.g. "12.5" becomes "12.50".
            originalPrice = String.format(Locale.US, "%.2f", Double.valueOf(originalPrice));
        }
        String dismantlePrice = binding.dismantlePrice.getText().toString();
        if (!TextUtils.isEmpty(dismantlePrice))
            dismantlePrice = String.format(Locale.US, "%.2f", Double.valueOf(dismantlePrice));

        String brandPrice = binding.brandPrice.getText().toString();
        if (!TextUtils.isEmpty(brandPrice))
            brandPrice = String.format(Locale.US, "%.2f", Double.valueOf(brandPrice));

        String otherPrice = binding.otherPrice.getText().toString();
        if (!TextUtils.isEmpty(otherPrice))
            otherPrice = String.format(Locale.US, "%.2f", Double.valueOf(otherPrice));

        String remark = binding.remark.getText().toString();
        // An empty remark leaves the bean's earlier remark in place.
        if (!TextUtils.isEmpty(remark)) {
            item.setPop_remark(remark);
        }
        if (!TextUtils.isEmpty(binding.num.getText().toString())) {
            item.setPup_count(binding.num.getText().toString());
        } else {
            item.setPup_count("1");
        }

        // At least one price is required. Remark and count are already written to the bean before
        // this check and the name check can return.
        if (TextUtils.isEmpty(originalPrice) && TextUtils.isEmpty(dismantlePrice)
                && TextUtils.isEmpty(brandPrice) && TextUtils.isEmpty(otherPrice)) {
            showToast2("单价不能为空");
            return;
        }

        if (TextUtils.isEmpty(binding.partName.getText().toString())) {
            showToast2("请输入配件名称");
            return;
        }
        item.setPup_name(binding.partName.getText().toString());
        // Cleared so the list holds only this submit's prices.
        priceResults.clear();

        addPriceResult("1", originalPrice, "原厂");
        addPriceResult("2", dismantlePrice, "拆车");
        addPriceResult("3", brandPrice, "品牌");
        // The "other" quality label is whatever the user typed next to that price.
        addPriceResult("0", otherPrice, binding.otherQuality.getText().toString());
        if (priceResults != null && priceResults.size() > 0) {
            item.setPriceResultList(priceResults);
        }

        Intent intent = new Intent();
        intent.putExtra("const.obj", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void addPriceResult(String id, String price, String quality) {
        // Empty prices are skipped, so the result holds one entry per filled field.
        if (!TextUtils.isEmpty(price)) {
            PriceResult priceResult = new PriceResult();
            priceResult.setPuq_id(id);
            priceResult.setPrice(price);
            priceResult.setQuality(quality);
            priceResults.add(priceResult);
        }
    }

    private void increaseCount() {
        int count = CommonUtils.parseInt(binding.num.getText().toString());
        count = count + 1;
        // Caps at 999, e.g. 998 becomes 999 and 999 stays 999.
        if (count >= 999) count = 999;
        binding.num.setText(count + "");
    }

    private void decreaseCount() {
        int count = CommonUtils.parseInt(binding.num.getText().toString());
        count = count - 1;
        // Floors at 1, e.g. 1 minus one becomes 0 and is reset to 1.
        if (count <= 1) count = 1;
        binding.num.setText(count + "");
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        showPriceTip();
        super.onWindowFocusChanged(hasFocus);
    }

    private void showPriceTip() {
        // The flag is cleared before the popup is shown, so the tip appears at most once while the
        // stored preference stays false, though this runs on every focus change.
        boolean isShow = (boolean) PrefsUtils.getPreference(App.getAppContext(), "report_price_tip", true);
        if (!isShow) return;
        PrefsUtils.putPreference(App.getAppContext(), "report_price_tip", false);
        PopupHelper.showPopupWrap(this,
                R.layout.dialog_report_price_tip,
                129);
        // Anchored under the other-quality label and raised by 10dp.
        PopupHelper.showAsDropDownAt(binding.otherQuality,
                0,
                -CommonUtils.dp2px(this, 10.0F));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                submitPrice();
                break;
            case R.id.increase:
                increaseCount();
                break;
            case R.id.reduce:
                decreaseCount();
                break;
            case R.id.num_contain:
            case R.id.num:
                // The dialog's value is written straight into the count, without the 1 to 999
                // limits the buttons apply.
                DialogUtils.showPurchaseDialogWithTitle(SetPriceActivity.this, binding.num.getText().toString(),
                        "修改配件数量", new DialogUtils.OnConfirmListener() {
                            @Override
                            public void onConfirm(View view, String result) {
                                binding.num.setText(result);
                            }
                        });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the tip popup so it does not outlive the screen.
        PopupHelper.releasePopup();
    }
}
