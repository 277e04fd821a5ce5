/*
 * Binds search hits: the first picture, product name, two optional group names and the factory and
 * display text of the first number entry. A group's container is removed from the layout when its
 * name is empty. The search_content area is forwarded as a child click.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.bean.SearchEtkItem;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class SearchEtkItemAdapter extends BaseQuickAdapter<SearchEtkItem,BaseViewHolder> {
    public SearchEtkItemAdapter(@Nullable List<SearchEtkItem> data) {
        super(R.layout.item_search_etk,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEtkItem item) {
        bindEtkItem(helper,item);
    }

    protected void bindEtkItem(BaseViewHolder holder,SearchEtkItem item){
        // Only the first picture is loaded. With no pictures, any pending load is cleared and the
        // default no-image resource is shown.
        if (item.getPic()!=null&&item.getPic().size()>0){
            Glide.with(mContext).load(item.getPic().get(0)).apply(ImageLoader2.getDefaultOptions()).into((ImageView)holder.getView(R.id.img));
        }else {
            Glide.with(mContext).clear((ImageView)holder.getView(R.id.img));
            holder.setImageResource(R.id.img,R.drawable.default_noimg);
        }
        holder.setText(R.id.name,item.getPro_name());
        if (TextUtils.isEmpty(item.getGrp1_name())){
            holder.setGone(R.id.main_contain,false);
        }else {
            holder.setText(R.id.name_content,item.getGrp1_name());
            holder.setGone(R.id.main_contain,true);
        }
        if (TextUtils.isEmpty(item.getGrp2_name())){
            holder.setGone(R.id.grp2_name_contain,false);
        }else {
            holder.setText(R.id.grp2_name,item.getGrp2_name());
            holder.setGone(R.id.grp2_name_contain,true);
        }

        // Both number texts are blanked first, so a recycled row never keeps a previous item's
        // values when this item has none.
        holder.setText(R.id.oe_name,"");
        holder.setText(R.id.oe,"");
        if (item.getNum()!=null&&item.getNum().size()>0){
            // The num list is serialised to JSON and parsed back as NumBean objects, so its
            // elements are read by field name whatever their type. Only the first parsed entry is
            // shown, and an empty JSON string or empty parsed list leaves both texts blank.
            String json= GsonUtils.toJson(item.getNum());
            if (!TextUtils.isEmpty(json)){
                List<SearchEtkItem.NumBean> list=new Gson().fromJson(json, new TypeToken<List<SearchEtkItem.NumBean>>(){}.getType());
                if (list!=null&&list.size()>0){
                    holder.setText(R.id.oe_name,list.get(0).getFactory());
                    holder.setText(R.id.oe,list.get(0).getDisplay());
                }
            }
        }
        holder.addOnClickListener(R.id.search_content);
    }

}
