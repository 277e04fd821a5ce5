/*
 * Binds article rows: the display value of the first num entry as a number label, the product
 * name, and the first picture. The picture uses an error image if it fails to load, or a
 * placeholder when the item has no pictures. Taps on the content view are reported as child
 * clicks.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.FacArticle;

import java.util.List;

public class FacArticleAdapter extends BaseQuickAdapter<FacArticle,BaseViewHolder> {

    public FacArticleAdapter(@Nullable List<FacArticle> data) {
        super(R.layout.item_fac_article, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FacArticle item) {
        bindArticle(helper,item);
    }

    protected void bindArticle(BaseViewHolder helper, FacArticle item){
        // The label appears only when the list is non-empty, its first entry is non-null and that
        // entry's display text is non-empty. Entries after the first are ignored.
        if (item.getNum() != null && item.getNum().size() > 0 && item.getNum().get(0) != null && !TextUtils.isEmpty(item.getNum().get(0).getDisplay())) {
            helper.setText(R.id.number, item.getNum().get(0).getDisplay());
            helper.setGone(R.id.number, true);
        } else {
            helper.setGone(R.id.number, false);
        }
        helper.setText(R.id.name, item.getPro_name());

        if (item.getPic() != null && item.getPic().size() > 0) {
            Glide.with(mContext).load(item.getPic().get(0)).apply(new RequestOptions().error(R.drawable.fail_img)).into((ImageView) helper.getView(R.id.fac_img));
        } else {
            // Clearing cancels any load still pending for this recycled view, so that load cannot
            // replace the placeholder set next.
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.fac_img));
            helper.setImageResource(R.id.fac_img, R.drawable.default_noimg);
        }
        helper.addOnClickListener(R.id.content);
    }
}
