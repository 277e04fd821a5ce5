/*
 * Lets the user publish a spare part. Values from the launching intent's extras fill the OE
 * number, name and picture; then the four quality labels are loaded from the server, and after
 * that an existing product is looked up by OE to fill name, price, quality and description. The
 * qualities must load first because the product's quality is matched against the button label
 * text. The four quality buttons are kept to a single choice by checkOnly. Submitting checks the
 * name and quality, posts the form, and on success offers the OE screen or a help page.
 */
package com.belretro.pjl.activity.epc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.JsonParseException;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarQuality;
import com.belretro.pjl.bean.ShopInfo;
import com.belretro.pjl.databinding.ActivitySendPartBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendPartActivity extends BaseActivity<ActivitySendPartBinding> {

    /**
     * Map built from the launching intent's extras; it stays null when there is no intent. Keys
     * read here are "oe", "pro_name" and "pic", and initData, initInputs and loadProByOe check it
     * for null first.
     */
    private Map<String, Object> extras;
    /**
     * Product id from the OE lookup. It stays null unless that lookup succeeds and is sent as
     * pro_id only when non-empty, so without a lookup the form is posted with no pro_id.
     */
    private String proId;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            extras = IntentMapUtils.getMapFromIntent(getIntent());
        }
        // Order matters: initInputs fills fields from extras before loadQualities starts the
        // request chain, which may later overwrite name and price with server values.
        initInputs();
        loadQualities();
        binding.l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPart();
            }
        });
        // Shows the "pic" extra through Glide with the shared default options, or the default
        // no-image drawable when there is no picture.
        if (extras != null && extras.get("pic") != null) {
            Glide.with(this).load(extras.get("pic")).apply(ImageLoader2.getDefaultOptions())
                    .into(binding.e);
        } else {
            binding.e.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.default_noimg));
        }
        // Check events from group d for j, i or c go through checkOnly, so a, which has its own
        // listener, is unchecked too.
        binding.d.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.j:
                        // The isChecked test skips events where the reported button is not
                        // actually checked, such as those caused by clearCheck.
                        if (binding.j.isChecked()) {
                            checkOnly(binding.j);
                        }
                        break;
                    case R.id.i:
                        if (binding.i.isChecked()) {
                            checkOnly(binding.i);
                        }
                        break;
                    case R.id.c:
                        if (binding.c.isChecked()) {
                            checkOnly(binding.c);
                        }
                        break;
                }
            }
        });
        // When a becomes checked, checkOnly unchecks j, i and c, and clearCheck also clears group
        // d's selection; the event for a being unchecked is ignored by the isChecked test.
        binding.a.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (binding.a.isChecked()) {
                    checkOnly(binding.a);
                    binding.d.clearCheck();
                }
            }
        });
        // Help link; the success dialog's second button opens the same URL.
        binding.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = RemoteServer.getH5Url() + "help/view?artid=26";
                WebActivity.startWebActivity(SendPartActivity.this, url);
            }
        });
    }

    /**
     * Copies "oe" into h and "pro_name" into g, putting the cursor at the end of the name. Both
     * values are cast to String, so the extras must hold strings under these keys. The price field
     * f gets priceWatcher to limit decimals.
     */
    private void initInputs() {
        if (extras != null && extras.get("oe") != null) {
            binding.h.setText((String) extras.get("oe"));
        }
        if (extras != null && extras.get("pro_name") != null) {
            binding.g.setText((String) extras.get("pro_name"));
            binding.g.setSelection(((String) extras.get("pro_name")).length());
        }
        binding.f.addTextChangedListener(priceWatcher);
    }

    /**
     * Unchecks all four quality buttons, then checks the given one, so that only one button is
     * checked across a and group d.
     */
    private void checkOnly(RadioButton radioButton) {
        binding.i.setChecked(false);
        binding.c.setChecked(false);
        binding.j.setChecked(false);
        binding.a.setChecked(false);
        radioButton.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_part;
    }

    /**
     * 通过OE获取商品详情
     */
    private void loadProByOe() {
        Map<String, Object> map = new HashMap<>();
        // A request is made only when extras hold a non-empty "oe"; otherwise the method returns
        // without a request. On success the product fills the form through bindShopInfo.
        if (extras != null && extras.get("oe") != null ) {
            if (TextUtils.isEmpty((CharSequence) extras.get("oe"))) return;
            map.put("number", extras.get("oe"));
            RemoteServer.get().getProByOe(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver<Bean<ShopInfo>>(this) {
                        @Override
                        public void onSuccess(Bean<ShopInfo> bean) {
                            bindShopInfo(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors of type JsonParseException are dropped silently after hiding the loading shown
                            // by loadQualities. Any other error gets the default handling.
                            hideLoading();
                            if (!(e instanceof JsonParseException)) {
                                super.onError(e);
                            }
                        }
                    });
        }
    }

    public void bindShopInfo(Bean<ShopInfo> bean) {
        fillFromShopInfo(bean.getData());
    }

    /**
     * Replaces name, price and description with the server values and records proId. The lengths
     * of the name and price are read to place the cursor, so both must be non-null.
     */
    private void fillFromShopInfo(ShopInfo shopInfo) {
        proId = shopInfo.getPro_id();
        binding.g.setText(shopInfo.getPro_name());
        binding.g.setSelection(shopInfo.getPro_name().length());

        binding.f.setText(shopInfo.getPro_price());
        binding.f.setSelection(shopInfo.getPro_price().length());

        binding.b.setText(shopInfo.getPro_quality_des());

        // Matching by label text works only once bindQualityLabels has set the labels, and
        // bindQualities makes sure of that by calling loadProByOe afterwards.
        selectQuality(shopInfo.getPro_quality());
    }

    /**
     * 获取配件品质
     */
    private void loadQualities() {
        // Starts the chain: the qualities load first, then bindQualities calls loadProByOe. The
        // loading shown here is hidden in loadProByOe's error path.
        showLoading();
        RemoteServer.get().getQuality()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarQuality>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarQuality>> bean) {
                        bindQualities(bean);
                    }
                });
    }

    public void bindQualities(Bean<List<CarQuality>> bean) {
        bindQualityLabels(bean.getData());

        // Runs only after the labels are set, so selectQuality can match the product's quality
        // against them.
        loadProByOe();
    }

    /**
     * Maps puq_id "0", "1", "2" and "3" to buttons j, i, c and a by setting the label text. Other
     * ids are ignored, null data leaves the current labels, and a repeated id overwrites the
     * earlier label. Example: an entry with puq_id "2" and puq_name X sets c's text to X.
     */
    private void bindQualityLabels(List<CarQuality> data) {
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            CarQuality quality = data.get(i);
            if (TextUtils.equals(data.get(i).getPuq_id(), "0")) {
                binding.j.setText(quality.getPuq_name());
            } else if (TextUtils.equals(data.get(i).getPuq_id(), "1")) {
                binding.i.setText(quality.getPuq_name());
            } else if (TextUtils.equals(data.get(i).getPuq_id(), "2")) {
                binding.c.setText(quality.getPuq_name());
            } else if (TextUtils.equals(data.get(i).getPuq_id(), "3")) {
                binding.a.setText(quality.getPuq_name());
            }
        }
    }

    /**
     * Checks the first button, in the order i, c, j, a, whose label equals quality. If none
     * matches, or quality is null, the selection stays as it is. Checking a button fires the
     * listeners above, which keep the selection single.
     */
    private void selectQuality(String quality) {
        if (TextUtils.equals(binding.i.getText().toString(), quality)) {
            binding.i.setChecked(true);
        } else if (TextUtils.equals(binding.c.getText().toString(), quality)) {
            binding.c.setChecked(true);
        } else if (TextUtils.equals(binding.j.getText().toString(), quality)) {
            binding.j.setChecked(true);
        } else if (TextUtils.equals(binding.a.getText().toString(), quality)) {
            binding.a.setChecked(true);
        }
    }

    /**
     * The name and a selected quality are required; if either is missing, a toast is shown and
     * nothing is sent. h's OE text is always sent as pro_display, and pro_quality carries the
     * label text, not the puq_id.
     */
    private void submitPart() {
        if (TextUtils.isEmpty(binding.g.getText().toString())) {
            Toast.makeText(this, "请输入名称", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(getSelectedQuality())) {
            Toast.makeText(this, "请选择配件品质", Toast.LENGTH_LONG).show();
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("pro_display", binding.h.getText().toString());
        map.put("pro_name", binding.g.getText().toString());
        // The price, description and proId are added only when non-empty, so blank fields are left
        // out of the request.
        if (!TextUtils.isEmpty(binding.f.getText().toString())) {
            map.put("pro_price", binding.f.getText().toString());
        }
        map.put("pro_quality", getSelectedQuality());
        if (!TextUtils.isEmpty(binding.b.getText().toString())) {
            map.put("pro_quality_des", binding.b.getText().toString());
        }
        if (!TextUtils.isEmpty(proId)) {
            map.put("pro_id", proId);
        }
        showLoading();
        RemoteServer.get().addShopPro(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {

                        showPublishSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * OK opens OEActivity with the original "oe" extra; the cancel slot is given a new label and
     * opens the same help page as k.
     */
    private void showPublishSuccess() {
        new CusDialog().buildCommon(this)
                .setContent("配件发布成功")
                .setOK("确定", new CusDialog.OnOKCallback() {
                    @Override
                    public void onCall() {
                        OEActivity.start(SendPartActivity.this, (String) (extras.get("oe")));
                    }
                })
                .setCancelCallback("批量导入", new CusDialog.OnCancelCallback() {
                    @Override
                    public void onCall() {
                        String url = RemoteServer.getH5Url() + "help/view?artid=26";
                        WebActivity.startWebActivity(SendPartActivity.this, url);
                    }
                })
                .show();
    }

    /**
     * Limits the price to two digits after the first dot by removing the character just after the
     * second decimal. Changing the Editable inside afterTextChanged calls the watcher again, so a
     * longer tail is cut one character per pass. Example: "12.345" has posDot 2 and length 6, and
     * 6-2-1 = 3 > 2, so delete(5, 6) leaves "12.34". Text with no dot is left alone.
     */
    private TextWatcher priceWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                //删除多余输入的字
                if (s != null && s.toString() != null) {
                    String dateString = s.toString().trim();
                    int posDot = dateString.indexOf(".");
                    if (posDot < 0) {
                        return;
                    }
                    if (dateString.length() - posDot - 1 > 2) {
                        s.delete(posDot + 3, posDot + 4);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Returns the label of the first checked button, in the order i, c, j, a, or an empty string
     * when none is checked; submitPart treats the empty string as no quality chosen.
     */
    private String getSelectedQuality() {
        if (binding.i.isChecked()) {
            return binding.i.getText().toString();
        } else if (binding.c.isChecked()) {
            return binding.c.getText().toString();
        } else if (binding.j.isChecked()) {
            return binding.j.getText().toString();
        } else if (binding.a.isChecked()) {
            return binding.a.getText().toString();
        } else {
            return "";
        }
    }
}
