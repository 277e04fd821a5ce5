/*
 * Fetches the help article with artId "12" through getHelpArtList and shows its art_txt, converted
 * from HTML to styled text by Html.fromHtml, in a single text view. The article is loaded once, in
 * initData.
 */
package com.belretro.pjl.activity.mine;

import android.text.Html;
import android.text.Spanned;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Protocal;
import com.belretro.pjl.databinding.ActivityWebTextBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class WebTextActivity extends BaseActivity<ActivityWebTextBinding> {


    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("artId", "12");
        RemoteServer.get().getHelpArtList(map).compose(RxSchedulers.<Bean<Protocal>>composeSchedulers())
                .subscribe(new TObserver<Bean<Protocal>>(this) {
                    @Override
                    public void onSuccess(Bean<Protocal> bean) {
                        // Html.fromHtml turns supported tags into text spans, so the result shows
                        // as formatted text, not as a rendered web page.
                        Spanned spanned = Html.fromHtml(bean.getData().getArt_txt());
                        binding.text.setText(spanned);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_text;
    }
}
