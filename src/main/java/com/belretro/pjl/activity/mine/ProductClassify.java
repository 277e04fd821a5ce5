/*
 * Lets the user pick one product style from a list the server supplies, then saves it to the
 * server. initData reads the current style and two routing extras from the intent, wires the list,
 * and only then calls loadStyles, so the current style can be marked while the rows are built.
 * Tapping a child view of a row passes that row's style to saveStyle. After a true reply, the new
 * style is posted through MessageCenter. The flow then either opens SaleIntroduceActivity or
 * returns the style to the caller and finishes.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.pjl.R;
import com.belretro.pjl.adapter.PuProStyleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.PuProStyle;
import com.belretro.pjl.databinding.ProductClassifyBinding;
import com.belretro.pjl.message.MessageCenter;
import com.belretro.pjl.net.ApiClient;
import com.belretro.pjl.net.BaseBeanObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductClassify extends BaseActivity<ProductClassifyBinding> {

    private PuProStyleAdapter adapter;
    private List<PuProStyle> styles = new ArrayList<>();
    private String selectedStyle;//已选的产品类型
    /**
     * Only used when fromSaleIntro is true; it is forwarded to SaleIntroduceActivity under
     * "const.string".
     */
    private String extraValue;
    /**
     * Chooses what happens after a successful save: open SaleIntroduceActivity, or return the
     * style as the activity result.
     */
    private boolean fromSaleIntro;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_classify;
    }

    @Override
    protected void initData() {
        // The extras must be read before loadStyles runs, because its callback compares each
        // option against selectedStyle.
        if (getIntent() != null) {
            selectedStyle = getIntent().getStringExtra("const.string");
            extraValue = getIntent().getStringExtra("const.string1");
            fromSaleIntro = getIntent().getBooleanExtra("const.bool", false);
        }
        // The adapter starts on the empty styles list; filled rows arrive later through adapter.b
        // in the load callback.
        adapter = new PuProStyleAdapter(styles);
        bind.recyclerView.setAdapter(adapter);
        bind.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The instanceof test also rules out null, so only a real PuProStyle row is saved.
                if (adapter.getItem(position) != null && adapter.getItem(position) instanceof PuProStyle) {
                    saveStyle(((PuProStyle) adapter.getItem(position)).getStyle());
                }

            }
        });
        // Called last so that selectedStyle is already set when the options are marked.
        loadStyles();
    }

    private void loadStyles() {
        showLoading();
        ApiClient.getApi().getBaseOptions()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseBeanObserver<BaseOptions>(this) {
                    @Override
                    public void onSuccess(Bean<BaseOptions> bean) {
                        // With no bean or no data the method returns without touching the adapter,
                        // so the list stays as it was.
                        if (bean == null || bean.getData() == null) return;
                        BaseOptions baseOptions = bean.getData();
                        if (baseOptions.getPu_pro_style() != null) {
                            List<PuProStyle> list = new ArrayList<>();
                            for (int i = 0; i < baseOptions.getPu_pro_style().size(); i++) {
                                PuProStyle puProStyle = new PuProStyle();
                                String s = baseOptions.getPu_pro_style().get(i);
                                puProStyle.setStyle(s);
                                // TextUtils.equals is null-safe. With options [A, B] and
                                // selectedStyle "B", only B is built with click true.
                                if (TextUtils.equals(s, selectedStyle)) {
                                    puProStyle.setClick(true);
                                } else {
                                    puProStyle.setClick(false);
                                }
                                list.add(puProStyle);
                            }
                            // A fresh list of PuProStyle rows is handed over on each load; the
                            // styles field itself is not filled here.
                            adapter.b(list);
                        } else {
                            // When the server sends no style list, an empty view labelled "没数据" is
                            // passed to adapter.c instead.
                            adapter.c(createEmptyView("没数据"));
                        }

                    }
                });
    }

    private void saveStyle(final String style) {
        // A null or empty style sends no request and shows no loading.
        if (TextUtils.isEmpty(style)) return;
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("pu_pro_style", style);
        ApiClient.getApi().setProStyle(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseBeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        // Only a Boolean true counts as success; false, null or any other data
                        // type falls through to the failure toast.
                        if (bean.getData() instanceof Boolean && (Boolean) bean.getData()) {
                            // Broadcasts the saved style so other listeners of this tag can
                            // refresh before this screen moves on.
                            MessageCenter.getInstance().post("Tag_Profile_Custom_prostyle", style);
                            if (fromSaleIntro) {
                                Intent intent = new Intent();
                                intent.setClass(ProductClassify.this, SaleIntroduceActivity.class);
                                intent.putExtra("const.bool", true);
                                intent.putExtra("const.string", extraValue);

                                startActivity(intent);

                            } else {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                // The result uses "const.string", the same key this screen reads
                                // its preselected style from.
                                bundle.putString("const.string", style);
                                intent.putExtras(bundle);
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } else {
                            Toast.makeText(ProductClassify.this, "设置失败，请重试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }
}
