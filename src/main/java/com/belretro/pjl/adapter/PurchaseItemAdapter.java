/*
 * Shows one editable purchase line per item (name, quantity, OE number and four prices by quality)
 * and writes the user's edits back into the bound ItemsBean objects. convertItem fills the views
 * from the bean, then calls bindWatcher for each EditText with the row position and a key string.
 * bindWatcher attaches its TextWatcher only while the field has focus, so the setText calls made
 * during binding do not write back. Each change reaches updateItemField, which maps the key to a
 * bean setter or to a PriceResult in the item's price list.
 */
package com.belretro.pjl.adapter;

import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.PriceResult;
import com.belretro.pjl.bean.PurchaseMyOffer;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DecimalInputFilter;

import java.util.ArrayList;
import java.util.List;

public class PurchaseItemAdapter extends BaseQuickAdapter<PurchaseMyOffer.ItemsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, PurchaseMyOffer.ItemsBean item) {
        convertItem(helper, item);
    }


    public PurchaseItemAdapter(@Nullable List data) {
        super(R.layout.item_purchase_item, data);

    }

    protected void convertItem(BaseViewHolder helper, PurchaseMyOffer.ItemsBean item) {


        helper.setText(R.id.name, item.getPup_name());
        helper.setText(R.id.count, item.getPup_count());


        // A null or empty OE number removes the view; otherwise the number is shown in blue after
        // a grey label.
        if (!TextUtils.isEmpty(item.getPup_number())) {
            helper.setGone(R.id.oe_num, true);

            String goOldOfferHtmlFrontCodeStr = "<font color='#4896fb'>"
                    + item.getPup_number() + " "
                    + "</font>";
            helper.setText(R.id.oe_num, Html.fromHtml("<font color='#666666'>OE号： </font>"+goOldOfferHtmlFrontCodeStr));
        } else {
            helper.setGone(R.id.oe_num, false);

        }

        // Each price is routed by quality text or by puq_id: 1 原厂, 2 拆车, 3 品牌, 0 其它. Fields with
        // no matching entry are left empty.
        helper.setText(R.id.et_original, "");
        helper.setText(R.id.et_vehicle, "");
        helper.setText(R.id.et_brand, "");
        helper.setText(R.id.et_other, "");
        if (item.getPriceResultList() != null && item.getPriceResultList().size()>0) {

            for (PriceResult results : item.getPriceResultList()) {
                // Branches are tried in order, so an entry with quality 原厂 and puq_id 3 still goes
                // to the original-factory field; a later entry for the same field overwrites an
                // earlier one.
                if (TextUtils.equals(results.getQuality(), "原厂") || 1 == CommonUtils.parseInt(results.getPuq_id())) {
                    helper.setText(R.id.et_original, results.getPrice());
                } else if (TextUtils.equals(results.getQuality(), "拆车")||2 == CommonUtils.parseInt(results.getPuq_id())) {
                    helper.setText(R.id.et_vehicle, results.getPrice());
                } else if (TextUtils.equals(results.getQuality(), "品牌")||3 == CommonUtils.parseInt(results.getPuq_id())) {
                    helper.setText(R.id.et_brand, results.getPrice());
                } else if (TextUtils.equals(results.getQuality(), "其它")||0 == CommonUtils.parseInt(results.getPuq_id())) {
                    helper.setText(R.id.et_other, results.getPrice());
                    // The label beside the other price shows the entry's own quality text.
                    helper.setText(R.id.tv_other_name, results.getQuality());
                }
            }
        }



        EditText name = helper.getView(R.id.name);
        EditText count = helper.getView(R.id.count);
        EditText et_original = helper.getView(R.id.et_original);
        EditText et_vehicle = helper.getView(R.id.et_vehicle);
        EditText et_brand = helper.getView(R.id.et_brand);
        EditText et_other = helper.getView(R.id.et_other);

        // One filter array and one DecimalInputFilter instance are shared by all four price
        // fields; setFilters replaces any filters declared on those views.
        InputFilter[] filter = new InputFilter[1];
        filter[0] = new DecimalInputFilter();
        et_original.setFilters(filter);
        et_vehicle.setFilters(filter);
        et_brand.setFilters(filter);
        et_other.setFilters(filter);

        // Name and quantity are editable only for manually added items, while the price fields
        // stay editable for every item.
        if (item.isEditItem()){//是否手动添加
            name.setEnabled(true);
            count.setEnabled(true);
        }else{
            name.setEnabled(false);
            count.setEnabled(false);
        }

        // The adapter position is captured at bind time and stays fixed in the watcher until the
        // row is bound again. Each key here must match a literal tested in updateItemField.
        bindWatcher(name,helper.getAdapterPosition(),"名称");
        bindWatcher(count,helper.getAdapterPosition(),"数量");

        bindWatcher(et_original,helper.getAdapterPosition(),"原厂");
        bindWatcher(et_vehicle,helper.getAdapterPosition(),"拆车");
        bindWatcher(et_brand,helper.getAdapterPosition(),"品牌");
        bindWatcher(et_other,helper.getAdapterPosition(),"其他");

        EditText tvOtherName = helper.getView(R.id.tv_other_name);
        // Edits to the other-quality label write its quality text rather than a price.
        bindWatcher(tvOtherName,helper.getAdapterPosition(),"其他名称");

        // The OE number reports taps through the child-click callback.
        helper.addOnClickListener(R.id.oe_num);


    }

    /**
     * A new watcher is made on every bind. The watcher from the previous bind, kept in the view's
     * tag, is removed first so a recycled field never runs two. The new one is added at once only
     * when the field already has focus, as when a row is rebound mid-typing. The focus listener
     * replaces any earlier one, because a view holds a single OnFocusChangeListener, and it adds
     * or removes just this watcher.
     */
    private void bindWatcher(EditText et, final int position, final String key) {

        final EditText editText = et;

        final TextWatcher textWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including a clear, which stores an empty string.
                updateItemField(position,key,s.toString());
            }
        };
        if (et.getTag() instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) et.getTag());
        }
        et.setTag(textWatcher);
        if (et.hasFocus()) {
            et.addTextChangedListener(textWatcher);
        }
        // 只在获得焦点时监听输入，避免复用时互相干扰
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    editText.addTextChangedListener(textWatcher);

                } else {
                    editText.removeTextChangedListener(textWatcher);
                }
            }
        });
    }


    /**
     * Writes one edit into the item at position: name and quantity go to their setters, and any
     * other key updates the price list. An index at or past the list size is ignored.
     */
    private void updateItemField(int position, String key, String content) {
        if(getData()!=null && getData().size()>position){
            PurchaseMyOffer.ItemsBean item = getData().get(position);
            if ("名称".equalsIgnoreCase(key)){
                item.setPup_name(content);

            }else if ("数量".equalsIgnoreCase(key)){
                item.setPup_count(content);

            }else {
                // A null price list is replaced by a new one, which is stored back on the item at
                // the end.
                List<PriceResult> list = item.getPriceResultList() !=null ? item.getPriceResultList() :new ArrayList<>();
                PriceResult result = null;
                // Scans the whole list, so the last entry whose quality equals the key wins.
                if (list.size() > 0) {
                    for (PriceResult s : list) {
                        if (TextUtils.equals(s.getQuality(), key)){
                            result = s;
                        }else if (TextUtils.equals(s.getQuality(), key)){
                            result = s;
                        }else if (TextUtils.equals(s.getQuality(), key)){
                            result = s;
                        }else if (TextUtils.equals(s.getQuality(), key)){
                            result = s;
                        }else if (TextUtils.equals("其他名称", key)){
                            result = s;
                        }
                    }
                }

                // With no match, a new PriceResult is appended and filled in below.
                if (result==null){
                    result = new PriceResult();
                    list.add(result);
                }

                // Each price key sets id, price and quality together; for example, key 拆车 with
                // text 12.5 gives puq_id 2, price 12.5 and quality 拆车.
                if ("原厂".equalsIgnoreCase(key)){
                    result.setPuq_id("1");
                    result.setPrice(content);
                    result.setQuality("原厂");

                }else if ("拆车".equalsIgnoreCase(key)){
                    result.setPuq_id("2");
                    result.setPrice(content);
                    result.setQuality("拆车");

                }else if ("品牌".equalsIgnoreCase(key)){
                    result.setPuq_id("3");
                    result.setPrice(content);
                    result.setQuality("品牌");

                }else if ("其他".equalsIgnoreCase(key)){
                    result.setPuq_id("0");
                    result.setPrice(content);
                    result.setQuality("其他");

                }else if ("其他名称".equalsIgnoreCase(key)){
                    result.setPuq_id("0");
                    result.setQuality(content);

                }

                // Needed when the list was created above.
                item.setPriceResultList(list);
            }
        }
    }
}
