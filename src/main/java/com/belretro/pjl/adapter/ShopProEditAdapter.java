/*
 * Product rows that can switch into inline editing, with each edit written back to the list item
 * and sent to the server. Editing is on when the adapter is editable or the item is in edit mode;
 * then the three fields are enabled and given watchers. A watcher's text goes through updateField
 * into the ShopPro at the row's bound position. saveShopPro posts it only when the number, name
 * and id are all set, and stores any id the server returns. Each field keeps its watcher in its
 * tag, so a recycled view drops the previous row's watcher before taking a new one.
 */
package com.belretro.pjl.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShopPro;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ShopProEditAdapter extends BaseQuickAdapter<ShopPro, BaseViewHolder> {
    /**
     * Controls whether the selection image is shown; it is read during binding.
     */
    private boolean visible = false;
    /**
     * When true, every row can be edited, not only rows whose item is in edit mode.
     */
    private boolean editable = false;
    /**
     * When editing is on, the first row's number field selects its text and takes focus on bind.
     */
    private boolean autoFocus;

    public ShopProEditAdapter(@Nullable List<ShopPro> data) {
        super(R.layout.item_shop_list_pro, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopPro item) {
        bindProEdit(helper, item);
    }

    protected void bindProEdit(final BaseViewHolder helper, ShopPro item) {
        // Uses the same brand-visibility rule and background choice as the read-only product
        // adapter.
        if ((TextUtils.isEmpty(item.getPro_model()) || TextUtils.equals(item.getPro_model(), "pjd")) && !item.isEdit()) {
            helper.setText(R.id.brand, "");
            helper.setGone(R.id.brand, false);
            helper.setGone(R.id.line, false);
            if (item.isClick()) {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_bottom_left_8a_3);
            } else {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_bottom_left_blue_3);
            }
        } else {
            helper.setText(R.id.brand, item.getPro_model());
            helper.setGone(R.id.brand, true);
            helper.setGone(R.id.line, true);
            if (item.isClick()) {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_left_8a_3);
            } else {
                helper.setBackgroundRes(R.id.oe, R.drawable.shape_top_left_blue_3);
            }
        }
        ImageView selImg = helper.getView(R.id.img_sel);
        selImg.setSelected(item.isClick());
        if (visible) {
            selImg.setVisibility(View.VISIBLE);
        } else {
            selImg.setVisibility(View.GONE);
        }
        final EditText etOe = helper.getView(R.id.oe);
        final EditText etPro = helper.getView(R.id.pro);
        final EditText etBrand = helper.getView(R.id.brand);
        // Either flag turns editing on; otherwise the fields are disabled and no new watchers are
        // bound.
        if (editable || item.isEdit()) {
            etOe.setHint("请输入号码");
            etPro.setHint("请输入名称");
            etBrand.setHint("请输入详情");
            etOe.setEnabled(true);
            etPro.setEnabled(true);
            etBrand.setEnabled(true);
            // The position is captured at bind time, and the watcher writes to that index; the
            // codes 1, 2 and 3 pick which field of the item changes.
            bindWatcher(etOe, helper.getAdapterPosition(), 1);
            bindWatcher(etPro, helper.getAdapterPosition(), 2);
            bindWatcher(etBrand, helper.getAdapterPosition(), 3);
            // Only position 0 is auto-focused; other rows clear focus so that a recycled view does
            // not keep focus from another row.
            if (autoFocus && helper.getAdapterPosition() == 0) {
                etOe.selectAll();
                etOe.requestFocus();
            } else {
                etOe.clearFocus();
            }
        } else {
            etOe.setEnabled(false);
            etPro.setEnabled(false);
            etBrand.setEnabled(false);
        }
        // This text is set after the watchers are bound. If the number field already has focus,
        // its watcher is attached, so this setText also runs updateField with the bound text.
        helper.setText(R.id.oe, item.getPro_display());
        helper.setText(R.id.pro, item.getPro_name());
        helper.addOnClickListener(R.id.pro_contain);
        helper.addOnClickListener(R.id.oe);
        helper.addOnClickListener(R.id.pro);
        helper.addOnClickListener(R.id.brand);
    }

    // The watcher is only attached while the field has focus
    private void bindWatcher(final EditText editText, final int position, final int model) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateField(position, model, s.toString());
            }
        };
        // Removing the watcher stored in the tag keeps one watcher per field; otherwise a recycled
        // field would also write into its previous row.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setTag(watcher);
        // Covers a field that already has focus, because the focus listener fires only on later
        // focus changes.
        if (editText.hasFocus()) {
            editText.addTextChangedListener(watcher);
        }
        // Replaces any earlier focus listener, so focus changes add and remove only this bind's
        // watcher.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.addTextChangedListener(watcher);
                } else {
                    editText.removeTextChangedListener(watcher);
                }
            }
        });

    }

    // model: 1 = number, 2 = name, 3 = details
    private void updateField(int position, int model, String value) {
        // Skips a position at or beyond the list size; for example, position 3 is ignored when
        // three items remain.
        if (getData() != null && getData().size() > position) {
            ShopPro shopPro = getData().get(position);
            if (1 == model) {
                shopPro.setPro_display(value);
            } else if (2 == model) {
                shopPro.setPro_name(value);
            } else if (3 == model) {
                shopPro.setPro_model(value);
            }
            // Every change that reaches this point tries a save, and saveShopPro decides whether
            // anything is sent.
            saveShopPro(shopPro);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Sends nothing unless the number and name are non-empty and the id is non-zero. Model and
     * quality description are included only when non-empty, and quality falls back to 品牌 when
     * empty.
     */
    private void saveShopPro(final ShopPro shopPro) {
        Map<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(shopPro.getPro_display())) {
            return;
        }
        if (TextUtils.isEmpty(shopPro.getPro_name())) {
            return;
        }
        if (shopPro.getPro_id() == 0) {
            return;
        }
        params.put("pro_display", shopPro.getPro_display());
        params.put("pro_name", shopPro.getPro_name());
        if (!TextUtils.isEmpty(shopPro.getPro_model())) {
            params.put("pro_model", shopPro.getPro_model());
        }
        if (!TextUtils.isEmpty(shopPro.getPro_quality_des())) {
            params.put("pro_quality_des", shopPro.getPro_quality_des());
        }
        if (shopPro.getPro_id() == 0) {
            params.put("pro_quality", "品牌");
        } else {
            params.put("pro_id", shopPro.getPro_id());
            if (TextUtils.isEmpty(shopPro.getPro_quality())) {
                params.put("pro_quality", "品牌");
            } else {
                params.put("pro_quality", shopPro.getPro_quality());
            }
        }

        // each keystroke's save is queued from the main thread on the one single() thread after the one before (not
        // through the io pool, whose threads may queue them out of order), so the server stores the texts in the order typed
        RemoteServer.get().addShopPro(params)
                .subscribeOn(Schedulers.single())
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<String>(mContext) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        if (bean != null && bean.getData() != null) {
                            // The response data is parsed as the product id and stored on the
                            // item, so later saves send it as pro_id.
                            int pro_id = CommonUtils.parseInt(bean.getData());
                            shopPro.setPro_id(pro_id);
                        }
                    }
                });
    }

    /**
     * Unlike the other setters, this one rebinds all rows, so the first row can take focus
     * straight away.
     */
    public void setAutoFocus(boolean focus) {
        this.autoFocus = focus;
        notifyDataSetChanged();
    }
}
