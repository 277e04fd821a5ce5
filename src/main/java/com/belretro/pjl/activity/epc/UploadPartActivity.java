/*
 * Shows a server article, requested with aId "19", as a title and an HTML-rendered body, and makes
 * button a open ServiceActivity. The request starts in initData, and the text fields fill only
 * when it succeeds.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.activity.register.ServiceActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Acticle;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityUploadPartBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class UploadPartActivity extends BaseActivity<ActivityUploadPartBinding> {

    @Override
    protected void initData() {
        Map<String ,Object> map = new HashMap<>();
        map.put("aId", "19");
        RemoteServer.get().getArticleById(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Acticle>>(this) {
                    @Override
                    public void onSuccess(Bean<Acticle> bean) {
                        bindArticle(bean);
                    }
                });
        binding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UploadPartActivity.this, ServiceActivity.class));
            }
        });
    }

    /**
     * The title goes into d as plain text and the body into c through Html.fromHtml, so tags in
     * art_txt are rendered, not shown; getData() must be non-null.
     */
    public void bindArticle(Bean<Acticle> bean) {
        binding.d.setText(bean.getData().getArt_title());
        binding.c.setText(Html.fromHtml(bean.getData().getArt_txt()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_part;
    }
}
