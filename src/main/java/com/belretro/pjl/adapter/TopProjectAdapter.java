/*
 * Shows the top projects as a ranked list. Each row has a rank badge, the project name and its
 * total amount prefixed with "￥". Rank styling depends only on the row's position: the first three
 * rows each get their own badge image and text colour, and every later row shares a fourth style.
 */
package com.belretro.pjl.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belretro.binding.R;
import com.belretro.pjl.bean.Statistics;

import java.util.List;

public class TopProjectAdapter extends BaseQuickAdapter<Statistics.TopXiangmuBean, BaseViewHolder> {

    public TopProjectAdapter(@Nullable List<Statistics.TopXiangmuBean> data) {
        super(R.layout.item_top_project_deatil, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Statistics.TopXiangmuBean item) {
        bindRank(helper, item);
    }

    /**
     * getPosition() is the holder's position in the RecyclerView, not an index in getData(), so
     * the ranking follows display order.
     */
    protected void bindRank(BaseViewHolder helper, Statistics.TopXiangmuBean item) {
        // Each branch sets both background and text colour, so a recycled badge never mixes two
        // ranks' styles.
        if (helper.getPosition() == 0) {
            helper.setBackgroundRes(R.id.tv_count, R.mipmap.top0);
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.red_E5));
        } else  if (helper.getPosition() == 1){
            helper.setBackgroundRes(R.id.tv_count, R.mipmap.top1);
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.yellow_fd));
        } else  if (helper.getPosition() == 2){
            helper.setBackgroundRes(R.id.tv_count, R.mipmap.top2);
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.yellow_ca));
        } else  {
            helper.setBackgroundRes(R.id.tv_count, R.mipmap.top3);
            helper.setTextColor(R.id.tv_count, mContext.getResources().getColor(R.color.gray_82));
        }
        // Ranks are shown one-based: position 0 reads "1", position 3 reads "4".
        helper.setText(R.id.tv_count, helper.getPosition() + 1 + "");
        // Appending "" turns the name into a String, so a null name shows as "null" rather than
        // failing.
        helper.setText(R.id.tv_name, item.getXm_name() + "");
        helper.setText(R.id.tv_money, "￥" + item.getTotal_money());
    }
}
