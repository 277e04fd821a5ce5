/*
 * Binds a two-type list in which type 1 rows are CyjItemBean part headers and type 2 rows are
 * CyjParaBean parameter blocks, shown through a nested EpcPartCyjItemAdapter. Each bind checks the
 * runtime class as well as the item type, so a row whose bean does not match its type is left
 * unbound. Touches on the header containers and on the nested list are caught by touch listeners.
 * On ACTION_UP these report the view and adapter position to the single OnChildTouchListener.
 * Header rows also fill the picture, name, expansion arrow and a list of OE numbers rebuilt from
 * the bean's num list.
 */
package com.belretro.pjl.adapter;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.bean.CyjItemBean;
import com.belretro.pjl.bean.CyjParaBean;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.ImageLoader2;

import java.util.List;

public class EpcPartCyjAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Type 1 uses the header layout and type 2 the parameter layout; data may be null.
     */
    public EpcPartCyjAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        addItemType(1, R.layout.item_epc_part_cyj_top);
        addItemType(2, R.layout.item_epc_part_cyj_msg);

    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        bindItem(helper, item);
    }

    /**
     * Fills a row by its type. Because of the instanceof checks, a type 1 item that is not a
     * CyjItemBean, or a type 2 item that is not a CyjParaBean, leaves the recycled view as it was.
     */
    protected void bindItem(BaseViewHolder holder, MultiItemEntity mCyjBaseBean) {
        switch (mCyjBaseBean.getItemType()) {
            case 1:
                if (mCyjBaseBean instanceof CyjItemBean) {
                    final CyjItemBean cyjItemBean = (CyjItemBean) mCyjBaseBean;
                    holder.addOnClickListener(R.id.container);
                    holder.addOnClickListener(R.id.expend_contain);

                    final View container = holder.getView(R.id.container);
                    final View expendContain = holder.getView(R.id.expend_contain);

                    // Returning true consumes every event on the container, so the view's own
                    // click handling is skipped and the release is reported through listener
                    // instead. The position is read at touch time, so it stays current after rows
                    // move.
                    container.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (listener != null) {
                                    listener.onChildTouch(EpcPartCyjAdapter.this, container, holder.getAdapterPosition());
                                }
                            }
                            return true;
                        }
                    });

                    // Same reporting for the expand area, passing expendContain as the child so
                    // the listener can tell which part was touched.
                    expendContain.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (listener != null) {
                                    listener.onChildTouch(EpcPartCyjAdapter.this, expendContain, holder.getAdapterPosition());
                                }
                            }
                            return true;
                        }
                    });

                    ImageView iv = holder.getView(R.id.part_img);
                    // The model is set twice and the later load wins, so only the first picture in
                    // the pic list is shown, using the default options.
                    if (cyjItemBean.getPic() != null && cyjItemBean.getPic().size() > 0) {
                        Glide.with(mContext).load(cyjItemBean.getPic()).apply(ImageLoader2.getDefaultOptions()).load(cyjItemBean.getPic().get(0)).into(iv);
                    } else {
                        // With no pictures, any pending load on this recycled view is cancelled
                        // before the placeholder is set, so a late image cannot replace it.
                        Glide.with(mContext).clear(iv);
                        holder.setImageResource(R.id.part_img, R.drawable.default_noimg);
                    }
                    holder.setText(R.id.pro_name, cyjItemBean.getPro_name());

                    // The arrow is visible only when the bean has a non-empty parameter list. The
                    // expend text is cleared in both cases and coloured blue or gray_80.
                    if (cyjItemBean.getCyjParaBean() != null && cyjItemBean.getCyjParaBean().getParaBeanList() != null
                            && cyjItemBean.getCyjParaBean().getParaBeanList().size() > 0) {
                        holder.setText(R.id.expend, "");
                        holder.setGone(R.id.expend_icon, true);
                        holder.setTextColor(R.id.expend, ContextCompat.getColor(mContext, R.color.blue));
                    } else {
                        holder.setGone(R.id.expend_icon, false);
                        holder.setText(R.id.expend, "");
                        holder.setTextColor(R.id.expend, ContextCompat.getColor(mContext, R.color.gray_80));
                    }

                    // A collapsed row shows last_line and a down arrow; an expanded row hides
                    // last_line and shows an up arrow.
                    if (!cyjItemBean.isExpanded()) {
                        holder.setText(R.id.expend, "");
                        holder.setGone(R.id.last_line, true);
                        holder.setImageResource(R.id.expend_icon, R.drawable.icon_triangle_down);
                    } else {
                        holder.setText(R.id.expend, "");
                        holder.setGone(R.id.last_line, false);
                        holder.setImageResource(R.id.expend_icon, R.drawable.icon_triangle_up);
                    }

                    // This runs after the expansion block, so arrow visibility depends only on the
                    // parameter list and not on the expanded state.
                    if (cyjItemBean.getCyjParaBean() != null && cyjItemBean.getCyjParaBean().getParaBeanList() != null
                            && cyjItemBean.getCyjParaBean().getParaBeanList().size() > 0) {
                        holder.setGone(R.id.expend_icon, true);
                        holder.setTextColor(R.id.expend, ContextCompat.getColor(mContext, R.color.blue));
                    } else {
                        holder.setGone(R.id.expend_icon, false);
                        holder.setText(R.id.expend, "");
                        holder.setTextColor(R.id.expend, ContextCompat.getColor(mContext, R.color.gray_80));
                    }

                    StringBuilder oeBuilder = new StringBuilder();
                    List<CyjItemBean.NumBean> oeList = null;
                    // The num list is turned into JSON and parsed back as a list of NumBean. Any
                    // exception is swallowed and leaves oeList null, which hides the oe view.
                    try {
                        if (cyjItemBean.getNum() != null && cyjItemBean.getNum().size() > 0) {
                            String oeJson = GsonUtils.toJson(cyjItemBean.getNum());
                            if (!TextUtils.isEmpty(oeJson)) {
                                oeList = new Gson().fromJson(oeJson, new TypeToken<List<CyjItemBean.NumBean>>() {
                                }.getType());
                            }
                        }
                    } catch (Exception e) {

                    }

                    if (oeList != null && oeList.size() > 0) {
                        // Each entry gives factory followed directly by display, with lines joined
                        // by "\n" and none after the last; entries (A, 1) and (B, 2) give
                        // "A1\nB2".
                        for (int j = 0; j < oeList.size(); j++) {
                            CyjItemBean.NumBean mNumBean = oeList.get(j);
                            if (j == oeList.size() - 1) {
                                oeBuilder.append(mNumBean.getFactory() + "" + mNumBean.getDisplay());
                            } else {
                                oeBuilder.append(mNumBean.getFactory() + "" + mNumBean.getDisplay() + "\n");
                            }
                        }
                        holder.setText(R.id.oe, oeBuilder.toString());
                        holder.setGone(R.id.oe, true);
                    } else {
                        holder.setGone(R.id.oe, false);
                    }
                }
                break;
            case 2:
                if (mCyjBaseBean instanceof CyjParaBean) {
                    CyjParaBean mCyjParaBean = (CyjParaBean) mCyjBaseBean;
                    List<CyjParaBean.ParaBean> paraBeans = mCyjParaBean.getParaBeanList();
                    // A new nested adapter and layout manager are created on every bind. An empty
                    // or null list hides the nested RecyclerView instead.
                    if (paraBeans != null && paraBeans.size() > 0) {
                        EpcPartCyjItemAdapter mEpcPartCyjItemAdapter = new EpcPartCyjItemAdapter(paraBeans);
                        RecyclerView recyclerView = holder.getView(R.id.recyclerview);
                        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        recyclerView.setAdapter(mEpcPartCyjItemAdapter);
                        holder.setGone(R.id.recyclerview, true);
                    } else {
                        holder.setGone(R.id.recyclerview, false);
                    }

                    // A release anywhere over the nested list is reported as a touch on this
                    // parameter row, with the RecyclerView as the child view.
                    holder.getView(R.id.recyclerview).setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                if (listener != null) {
                                    listener.onChildTouch(EpcPartCyjAdapter.this, view, holder.getAdapterPosition());
                                }
                            }
                            return true;
                        }
                    });

                    // Only the last row of the whole list gets a transparent last_bg. With five
                    // rows, position 4 is transparent and positions 0 to 3 get gray_fa.
                    if (getData() != null && getData().size() > 0 && getData().size() - 1 == holder.getAdapterPosition()) {
                        holder.setBackgroundColor(R.id.last_bg, ContextCompat.getColor(mContext, R.color.transparent));
                    } else {
                        holder.setBackgroundColor(R.id.last_bg, ContextCompat.getColor(mContext, R.color.gray_fa));
                    }
                }

                break;
        }

    }

//     +---------------------------------------------------------------------------------------------------------------+
//     |                                                  component                                                    |
//     +---------------------------------------------------------------------------------------------------------------+


    private OnChildTouchListener listener;

    /**
     * 自己定义了个监听器
     */
    public interface OnChildTouchListener {
        /**
         * Receives this adapter, the touched child view and the row's adapter position at the
         * moment of release.
         */
        void onChildTouch(BaseQuickAdapter adapter, View child, int position);
    }

    /**
     * Only one listener is kept; while it is null, every touch report is skipped.
     */
    public void setListener(OnChildTouchListener listener) {
        this.listener = listener;
    }
}
