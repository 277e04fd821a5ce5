/*
 * Shows the articles for one vehicle type or lookup key and opens a part classification screen for
 * a tapped article. All inputs come from a map stored in the launching intent; if it is missing,
 * initData stops before any view is set up or any request is made. setupTitle and setupSubtitle
 * read that map for the headers, setupList creates the adapter, and loadArticles sends supid plus
 * one lookup key. openProduct builds a fresh map for CarPartClassifyActivity with type "tcd", the
 * product id, an OE number, the mod3 id and the engine flag.
 */
package com.belretro.pjl.activity.fac;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.FacArticleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.FacArticle;
import com.belretro.pjl.databinding.ActivityFacArcticleBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacArticleActivity extends BaseActivity<ActivityFacArcticleBinding> {
    private FacArticleAdapter adapter;
    /**
     * Set once in initData; every later method reads it and relies on the early return there to
     * rule out null.
     */
    private Map<String, Object> params = null;

    @Override
    protected void initData() {
        params = IntentMapUtils.getMapFromIntent(getIntent());
        // Returning here also leaves adapter null and the list unbound.
        if (params == null) {
            return;
        }

        setupTitle();
        setupSubtitle();
        setupList();
        loadArticles();
    }

    private void setupTitle(){
        String title = (String) params.get("title");
        // A missing or empty title hides the header view entirely.
        if(TextUtils.isEmpty(title)){
            mBinding.titleView.setVisibility(View.GONE);
        }else {
            mBinding.titleView.setVisibility(View.VISIBLE);
            mBinding.titleView.setText(title);
        }
        mBinding.titleView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FacArticleActivity.this, FacSiteActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupSubtitle(){
        // the first entry is skipped, the rest are joined into the subtitle
        List<String> constList = (ArrayList<String>)params.get("const.list");
        StringBuilder title = new StringBuilder();
        // Entries ["X", "M", "N"] give "M N " with a trailing space; a null list or one of size
        // one leaves the builder empty, so the subtitle is hidden.
        if(constList != null && constList.size() > 1){
            for(int i = 1; i<constList.size(); i++){
                title.append(constList.get(i) + " ");
            }
        }
        if(TextUtils.isEmpty(title.toString())){
            mBinding.subtitleView.setVisibility(View.GONE);
        }else {
            mBinding.subtitleView.setText(title.toString());
            mBinding.subtitleView.setVisibility(View.VISIBLE);
        }
    }

    private void setupList() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FacArticleAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                openProduct(adapter, view, position);
            }
        });
    }

    private void openProduct(BaseQuickAdapter adapter, View view, int position){
        Intent intent = new Intent(FacArticleActivity.this, CarPartClassifyActivity.class);
        FacArticle article = (FacArticle) adapter.getData().get(position);

        Map<String, Object> parameter = new HashMap<>();
        parameter.put("type", "tcd");
        parameter.put("proId", article.getPro_id());

        // prefer the OE number, otherwise fall back to the first number
        if (article.getNum() != null && article.getNum().size() > 0 && article.getNum().get(0) != null) {
            String oe = "";
            for (FacArticle.NumBean numBean : article.getNum()) {
                // The match ignores case, and the first match wins: numbers with factories "X"
                // (display A) and "OE" (display B) give B, and with no OE entry, or one with an
                // empty display, the result is A.
                if ("oe".equalsIgnoreCase(numBean.getFactory())) {
                    oe = numBean.getDisplay();
                    break;
                }
            }
            parameter.put("oe", TextUtils.isEmpty(oe) ? article.getNum().get(0).getDisplay() : oe);
        }

        // The mod3 id is forwarded under the key "tcd_mod3_id" only when it is present.
        if (!TextUtils.isEmpty((String) params.get("mod3_id"))) {
            parameter.put("tcd_mod3_id", params.get("mod3_id"));
        }

        // Any value other than a Boolean under "fs_engine", including a missing one, sends false.
        parameter.put("engine",
                params != null && params.get("fs_engine") != null && params.get("fs_engine") instanceof Boolean ?  (Boolean) params.get("fs_engine") : false);

        IntentMapUtils.putMapInIntent(intent, parameter);
        startActivity(intent);
    }

    public void loadArticles() {
        // A request needs supid plus at least one of mod3_id, number, eng_id or ga_id; otherwise a
        // toast is shown and nothing loads.
        if (TextUtils.isEmpty((String) params.get("supid"))
                || (TextUtils.isEmpty((String) params.get("mod3_id")) &&
                TextUtils.isEmpty((String) params.get("number")) &&
                TextUtils.isEmpty((String) params.get("eng_id")) &&
                TextUtils.isEmpty((String) params.get("ga_id")))
        ) {
            showToast2("获取数据失败，该列表下数据不存在");
            return;
        }
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("supid", params.get("supid"));
        // Only one of mod3_id, number and eng_id is sent, in that order of priority: with mod3_id
        // empty, number "N" and eng_id "E", only number goes out. ga_id is added on its own, so it
        // can be the sole key.
        if (!TextUtils.isEmpty((String) params.get("mod3_id"))) {
            map.put("mod3_id", params.get("mod3_id"));
        } else if (!TextUtils.isEmpty((String) params.get("number"))) {
            map.put("number", params.get("number"));
        } else if (!TextUtils.isEmpty((String) params.get("eng_id"))) {
            map.put("eng_id", params.get("eng_id"));
        }
        if (!TextUtils.isEmpty((String) params.get("ga_id"))) {
            map.put("ga_id", params.get("ga_id"));
        }

        RemoteServer.get().getFacArticle(map).compose(RxSchedulers.<Bean<List<FacArticle>>>composeSchedulers())
                .subscribe(new TObserver<Bean<List<FacArticle>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<FacArticle>> bean) {
                        handleData(bean);
                    }

                    public void handleData(Bean<List<FacArticle>> bean) {
                        // The empty view is set on both paths, so a missing or empty result shows
                        // a placeholder.
                        if (bean == null) {
                            adapter.setEmptyView(createEmptyListView(""));
                            return;
                        }
                        adapter.setNewData(bean.getData());
                        adapter.setEmptyView(createEmptyListView(""));
                    }

                    @Override
                    public boolean onFail() {
                        // Failure handling is left entirely to the base observer.
                        return super.onFail();
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_arcticle;
    }
}
