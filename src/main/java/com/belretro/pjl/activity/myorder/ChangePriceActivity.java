/*
 * Lets a shop change the item prices, quantities and freight of an existing order, then send them
 * back to the server. On start it fetches the order detail using the order id from the intent
 * extra "const.KEY", builds one editable row per product and presets the shipping radios and
 * freight field from the order. Each edit to a price, count, freight amount or free-shipping
 * choice writes into the shared payOrderDetail product beans or widgets and calls updateTotalPrice
 * to redraw the total. Tapping the upload text checks freight and prices, turns the beans into a
 * JSON items array, submits it and closes the screen on success.
 */
package com.belretro.pjl.activity.myorder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PayOrderDetail;
import com.belretro.pjl.bean.ProBean;
import com.belretro.pjl.databinding.ActivityChangePriceBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DecimalInputFilter;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * explain：改价
 */

public class ChangePriceActivity extends BaseActivity<ActivityChangePriceBinding> implements View.OnClickListener {

    /**
     * Set only when the detail request succeeds; while null, submitPrice refuses to run and
     * updateTotalPrice counts no products. Its ProBean list is what both the shown total and the
     * submitted items are built from, and the row listeners mutate those beans in place.
     */
    private PayOrderDetail payOrderDetail;

    @Override
    protected void initData() {
        // The request is asynchronous, so bindListeners runs before payOrderDetail is set and its
        // freight listeners must tolerate a null order, which updateTotalPrice does.
        loadOrderDetail();
        bindListeners();
    }

    private void loadOrderDetail() {
        if (getIntent() == null)
            return;
        String id = getIntent().getStringExtra("const.KEY");
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // A blank id is left out of the query rather than sent as an empty value.
        if (!TextUtils.isEmpty(id))
            params.put("orderid", id);
        params.put("order", "shop");
        params.put("isfrom", "shop");
        RemoteServer.get().getOrderDetailInfo(params)
                .compose(RxSchedulers.<Bean<PayOrderDetail>>composeSchedulers())
                .subscribe(new BeanObserver<PayOrderDetail>(this) {
                    @Override
                    public void onSuccess(Bean<PayOrderDetail> payOrderDetailBean) {
                        // An empty response leaves payOrderDetail null, so submitting stays
                        // blocked and shows the refresh toast.
                        if (payOrderDetailBean == null || payOrderDetailBean.getData() == null)
                            return;
                        showOrderDetail(payOrderDetailBean.getData());
                    }
                });

    }

    private void showOrderDetail(PayOrderDetail detail) {
        payOrderDetail = detail;
        addProductViews(payOrderDetail);
        // Only an ord_baoyou of 0 selects the paid-freight radio; any other value selects free
        // shipping, matching the 1/0 sent back in submitPrice.
        if (CommonUtils.parseInt(payOrderDetail.getOrd_baoyou()) == 0) {
            binding.baoyouRadio.setChecked(false);
            binding.noBaoyouRadio.setChecked(true);
        } else {
            binding.baoyouRadio.setChecked(true);
            binding.noBaoyouRadio.setChecked(false);
        }
        // The freight field keeps its current text when the order has no freight amount; setting
        // it fires the freight watchers, which recompute the total.
        if (!TextUtils.isEmpty(payOrderDetail.getOrd_freight_money()))
            binding.freightMoneyEdit.setText(payOrderDetail.getOrd_freight_money());
        // Style 0 selects express and anything else EMS, the same 0/1 encoding submitPrice sends.
        if (CommonUtils.parseInt(payOrderDetail.getOrd_freight_style()) == 0) {
            binding.freightStyleExpressRadio.setChecked(true);
        } else {
            binding.freightStyleEmsRadio.setChecked(true);
        }
        // The submit action is wired only after the order has loaded.
        binding.uploadText.setOnClickListener(this);
    }

    private void addProductViews(PayOrderDetail detail) {
        // With no products no rows are built, and the total then reflects freight alone.
        if (detail.getPro() == null || detail.getPro().size() <= 0) {
            return;
        }
        for (final ProBean bean : detail.getPro()) {
            View item = getLayoutInflater().inflate(R.layout.item_change_pro_price, null);
            // The row carries its bean as a tag, while the listeners below capture the bean
            // directly.
            item.setTag(bean);
            TextView proName = item.findViewById(R.id.pro_name);
            final EditText proPrice = item.findViewById(R.id.pro_price);
            FrameLayout decrease = item.findViewById(R.id.pro_decrease);
            final TextView count = item.findViewById(R.id.pro_count);
            Button add = item.findViewById(R.id.pro_add);

            InputFilter[] filters2 = {new DecimalInputFilter()};
            proPrice.setFilters(filters2);

            proName.setText(bean.getName());
            count.setText(bean.getCount());
            // The price is filled before its TextWatcher is attached below, so this initial text
            // does not write back to the bean or trigger a recompute.
            proPrice.setText(bean.getPrice());

            decrease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Count never drops below 1 through this button; for example "2" becomes "1",
                    // and at "1" the click does nothing.
                    if (CommonUtils.parseInt(bean.getCount()) > 1) {
                        int countNumber = CommonUtils.parseInt(bean.getCount()) - 1;
                        bean.setCount("" + countNumber);
                        count.setText("" + countNumber);
                        updateTotalPrice();
                    }

                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Increase has no upper bound; the new count is stored as a string on the bean
                    // and shown in the row.
                    int countNumber = CommonUtils.parseInt(bean.getCount()) + 1;
                    bean.setCount("" + countNumber);
                    count.setText("" + countNumber);
                    updateTotalPrice();
                }
            });

            count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Whatever string the purchase dialog confirms is stored unparsed; later
                    // arithmetic reads it through CommonUtils.parseInt.
                    DialogUtils.showPurchaseDialog(ChangePriceActivity.this, bean.getCount() + "", new DialogUtils.OnConfirmListener() {
                        @Override
                        public void onConfirm(View view, String content) {
                            bean.setCount(content);
                            count.setText(content);
                            updateTotalPrice();
                        }
                    });

                }
            });

            proPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An emptied field does not update the bean, so the last non-empty text stays:
                    // deleting "12.5" one character at a time leaves the price at "1".
                    if (s == null || TextUtils.isEmpty(s.toString()))
                        return;
                    bean.setPrice(s.toString());
                    updateTotalPrice();

                }
            });

            binding.partContainLayout.addView(item);
        }

    }

    /**
     * Validates, builds the request from the radios, freight field and product beans, and submits;
     * any validation failure shows a toast and sends nothing.
     */
    private void submitPrice() {
        if (payOrderDetail == null) {
            showToast("请刷新数据");
            return;
        }
        // Freight is required, and must parse above zero, only when the paid-freight radio is
        // checked.
        if (binding.noBaoyouRadio.isChecked() && (TextUtils.isEmpty(binding.freightMoneyEdit.getText().toString()) ||
                CommonUtils.parseFloat(binding.freightMoneyEdit.getText().toString()) <= 0)) {
            showToast("请填写运费");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ord_id", payOrderDetail.getOrd_id());
        params.put("ord_baoyou", binding.baoyouRadio.isChecked() ? 1 : 0);
        // With free shipping, "0.0" is sent even if the freight field still holds text.
        params.put("ord_freight_money", binding.noBaoyouRadio.isChecked() && !TextUtils.isEmpty(binding.freightMoneyEdit.getText().toString()) ? binding.freightMoneyEdit.getText().toString() : "0.0");
        params.put("ord_freight_style", binding.freightStyleExpressRadio.isChecked() ? 0 : 1);
        JSONArray array = new JSONArray();
        if (payOrderDetail.getPro() != null && payOrderDetail.getPro().size() > 0) {
            for (ProBean bean : payOrderDetail.getPro()) {
                JSONObject object = new JSONObject();
                try {
                    // Checking inside the loop means one product without a positive price aborts
                    // the whole submission, discarding items already added to the array.
                    if (CommonUtils.parseFloat(bean.getPrice()) <= 0) {
                        showToast("配件" + bean.getName() + "尚未填写价格");
                        return;
                    }
                    // Price is sent as a parsed float while count goes as the stored string.
                    object.put("price", CommonUtils.parseFloat(bean.getPrice()));
                    object.put("odp_id", bean.getOdp_id());
                    object.put("count", bean.getCount());
                    array.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("items", array);

        showLoading();
        RemoteServer.get().setOrderMoney(params).compose(RxSchedulers.<Bean<Object>>composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> objectBean) {
                        showToast("修改价格成功");
                        finish();
                    }
                });

    }

    private void bindListeners() {
        // Debounced path: the total is recomputed 500 ms after freight typing pauses, in addition
        // to the immediate watcher below.
        Disposable disposable = com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.freightMoneyEdit)
                .debounce(500, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                })
                .compose(RxSchedulers.<String>composeSchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String conditionKeyword) throws Exception {
                        updateTotalPrice();
                    }
                });
        // The subscription is handed to addDisposable instead of being kept in a field.
        addDisposable(disposable);
        binding.baoyouGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // INVISIBLE rather than GONE keeps the freight row's space when free shipping is
                // chosen; the total is recomputed either way.
                if (i == R.id.no_baoyou_radio) {
                    binding.editFriendMoneyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.editFriendMoneyLayout.setVisibility(View.INVISIBLE);
                }
                updateTotalPrice();
            }
        });
        binding.freightMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalPrice();
            }
        });

        // Freight input gets the same decimal filter as the product prices.
        InputFilter[] filters = {new DecimalInputFilter()};
        binding.freightMoneyEdit.setFilters(filters);

    }

    /**
     * Total is the sum of price times count over all products, plus freight only when not free
     * shipping; for example 12.50 × 2 + 3 × 1 with freight 8 gives 36, shown as "¥36.00".
     */
    private void updateTotalPrice() {
        float price = 0f;
        if (payOrderDetail != null && payOrderDetail.getPro() != null && payOrderDetail.getPro().size() > 0) {
            for (ProBean proBean : payOrderDetail.getPro()) {
                price += CommonUtils.parseFloat(proBean.getPrice()) * CommonUtils.parseInt(proBean.getCount());
            }
        }
        if (binding.noBaoyouRadio.isChecked()) {
            price += CommonUtils.parseFloat(binding.freightMoneyEdit.getText().toString());
        }
        DecimalFormat df = new DecimalFormat("0.00");
        binding.totalPriceText.setText("¥" + df.format(price));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_price;
    }

    @Override
    public void onClick(View v) {
        // Only the upload text is handled; any other clicked view is ignored.
        int id = v.getId();
        if (id == R.id.upload_text) {
            submitPrice();
            return;
        }
    }
}
