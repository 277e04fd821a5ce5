/*
 * Shows a full-width dialog pinned to the bottom of the screen. It loads a list of parts, each
 * holding child options called sons, lets the user filter those sons by name and tick them, and
 * hands the ticked ones to a listener. The constructor chosen decides which request runs and with
 * which parameters. The loaded SuperParams is kept in mSuperParams and is the one source for
 * building rows, restoring ticks and collecting results. Tick state lives on the SonsBean objects
 * themselves, so it survives every re-filter and rebuild of the list.
 */
package com.belretro.pjl.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SuperSelPartAdapter;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuperModelDialog extends Dialog {

    /**
     * Adapter for the rows built by translateSuperPart; it is created in init before any request
     * starts, so a response never finds it null.
     */
    private SuperSelPartAdapter mPartAdapter;
    /**
     * Last successful response from either request; null until one arrives, and every search,
     * reset, result and restore call reads it.
     */
    private SuperParams mSuperParams;
    private OnSuperPartListener mOnSuperPartListener;
    /**
     * Chooses the B2C request in init; only the boolean constructor sets it, and it is assigned
     * before init runs so the branch sees the value.
     */
    private boolean isPjShop = false;

    /**
     * Caller-supplied request parameters; when set they replace mod3Id and shopId entirely in
     * getSuperModelParams.
     */
    private Map<String, Object> mMapParms;

    public SuperModelDialog(@NonNull Context context, int themeResId, String mod3Id) {
        super(context, themeResId);
        init(context,mod3Id,null);
    }

    public SuperModelDialog(@NonNull Context context, int themeResId, String mod3Id,String shopId) {
        super(context, themeResId);
        init(context,mod3Id,shopId);
    }

    public SuperModelDialog(@NonNull Context context, int themeResId, String mod3Id, boolean isPjShop) {
        super(context, themeResId);
        this.isPjShop = isPjShop;
        init(context,mod3Id,null);
    }

    public SuperModelDialog(@NonNull Context context, int themeResId, Map<String, Object> mapParms) {
        super(context, themeResId);
        // Must be stored before init, because init starts the request that reads it; mod3Id and
        // shopId are then passed as null.
        this.mMapParms = mapParms;
        init(context,null,null);
    }

    /**
     * Lays out the window, wires the views, then starts exactly one request, whose response later
     * fills the list through translateSuperPart.
     */
    private void init(Context context,String mod3Id,String shopId){
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_right_menu, null, false);
        Window window = this.getWindow();
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Removing the decor padding together with MATCH_PARENT width lets the content reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setContentView(dialogView);
        initListener(dialogView);
        initPartAdapter(context, dialogView);
        if(isPjShop){
            getB2cModelParams(context, mod3Id);
        }else{
            getSuperModelParams(context, mod3Id,shopId);
        }
    }

    private void initPartAdapter(Context context, View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        mPartAdapter = new SuperSelPartAdapter(new ArrayList<MultiItemEntity>());
        recyclerView.setAdapter(mPartAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        TextView messageText = emptyView.findViewById(R.id.message);
        messageText.setText("没有数据");
        mPartAdapter.setEmptyView(emptyView);
        // Tapping a child view of a part row toggles whether that part's single sub item, holding
        // the overflow sons, is shown.
        mPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Guards against a stale position, for example after the data was replaced by a
                // new search, and against non-part rows such as the sub item.
                if (baseQuickAdapter.getData() == null || baseQuickAdapter.getData().size() <= i){
                    return;
                }
                if (baseQuickAdapter.getData().get(i) == null || !(baseQuickAdapter.getData().get(i) instanceof SuperParams.PartBean)){
                    return;
                }
                SuperParams.PartBean partItem = (SuperParams.PartBean) baseQuickAdapter.getData().get(i);
                if (partItem != null &&!partItem.isExpanded()) {
                    mPartAdapter.expand(i);
                } else {
                    mPartAdapter.collapse(i);
                }
            }
        });

        mPartAdapter.setOnTextClickListener(new SuperSelPartAdapter.OnTextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder viewHolder, BaseQuickAdapter adapter, View view, SuperParams.PartBean.SonsBean sonsBean, int pos) {
                sonsBean.setCheck(!sonsBean.isCheck());
                // A full refresh is used, since the same son object may be drawn by more than one
                // visible row.
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initListener(View dialogView) {
        LinearLayout linearLayout = dialogView.findViewById(R.id.rl_dialog_content);
        // A tap on the outer content view closes the dialog without calling the listener.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        RelativeLayout jAttrContent = dialogView.findViewById(R.id.part_content);
        // A do-nothing handler still makes the panel clickable, so taps on it are absorbed by it.
        jAttrContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        TextView searchView = dialogView.findViewById(R.id.tv_search);
        EditText searchText = dialogView.findViewById(R.id.search_edit);
        TextView reset = dialogView.findViewById(R.id.reset);
        TextView sure = dialogView.findViewById(R.id.sure);

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which already rebuilds the unfiltered
                // list; the next call rebuilds it again and clears every tick.
                searchText.setText("");
                translateSuperPart(mSuperParams,null,true);
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Results are read after dismiss, from mSuperParams rather than from the visible
                // rows, so ticked sons hidden by the current filter are still returned.
                dismiss();
                if(mOnSuperPartListener != null){
                    mOnSuperPartListener.onSuperPartListener(getPartId(), getPartList());
                }
            }
        });

        searchText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    //按下回车键之后的动作。
                    translateSuperPart(mSuperParams,searchText.getText().toString(),false);
                }
                // Returning false leaves the key event to the default handling of the EditText.
                return false;
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters live on every edit; before any response arrives mSuperParams is null and
                // the call does nothing.
                translateSuperPart(mSuperParams,s.toString(),false);
            }
        });

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translateSuperPart(mSuperParams,searchText.getText().toString(),false);
            }
        });

    }

    /**
     * Convenience overload that sends no shop id.
     */
    public void getSuperModelParams(Context context, String mod3Id) {
        getSuperModelParams(context,mod3Id, null);
    }

    /**
     * Builds the request map from mMapParms when present, otherwise from the arguments; empty or
     * null ids are left out of the map.
     */
    public void getSuperModelParams(Context context,String mod3Id,String shopId) {
        Map<String, Object> map = new HashMap<String, Object>();
        if(mMapParms != null){
            map.putAll(mMapParms);
            // Renames the caller's key: a non-null "shopid" is sent as "shop_id", and a null value
            // is passed through unchanged under "shopid".
            if(mMapParms.containsKey("shopid") && mMapParms.get("shopid") != null){
                map.put("shop_id",mMapParms.get("shopid"));
                map.remove("shopid");
            }
        }else{
            if (!TextUtils.isEmpty(mod3Id)) {
                map.put("mod3_id", mod3Id);
            }
            if (!TextUtils.isEmpty(shopId)) {
                map.put("shop_id", shopId);
            }
        }

        RemoteServer.get().getSuperModelParams(map).compose(RxSchedulers.<Bean<SuperParams>>composeSchedulers()).subscribe(new BeanObserver<SuperParams>(context) {
            @Override
            public void onSuccess(Bean<SuperParams> bean) {
                // Only a non-null payload replaces the stored data, so a failed or empty response
                // leaves earlier data and ticks untouched.
                if (bean != null && bean.getData() != null) {
                    mSuperParams = bean.getData();
                    translateSuperPart(bean.getData(), null, false);
                }
            }
        });
    }

    /**
     * Same flow as getSuperModelParams, but always sends mod3_id, even when it is null, and never
     * adds a shop id.
     */
    public void getB2cModelParams(Context context, String mod3Id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("mod3_id", mod3Id);
        RemoteServer.get().getB2cModelParams(map).compose(RxSchedulers.<Bean<SuperParams>>composeSchedulers()).subscribe(new BeanObserver<SuperParams>(context) {
            @Override
            public void onSuccess(Bean<SuperParams> bean) {
                if (bean != null && bean.getData() != null) {
                    mSuperParams = bean.getData();
                    translateSuperPart(bean.getData(), null, false);
                }
            }
        });
    }

    /**
     * Rebuilds every adapter row from scratch on each call, reusing the same PartBean objects, so
     * ticks carry over between searches. A null or blank searchWord matches every son, and isReset
     * clears the tick on every son of every part, visible or not.
     */
    private void translateSuperPart(SuperParams superParams,String searchWord,boolean isReset){
        // When there is no data or no parts, the adapter keeps its current rows and is not
        // updated.
        if (superParams != null && superParams.getPart().size() > 0) {
            List<SuperParams.PartBean> part = superParams.getPart();
            List<MultiItemEntity> partList = new ArrayList<>();
            if (part != null && part.size() > 0) {
                for (SuperParams.PartBean partBean : part) {
                    SuperParams.PartBean.SubPartItem subPartItem = new SuperParams.PartBean.SubPartItem();
                    List<SuperParams.PartBean.SonsBean> sonsList = partBean.getSons();
                    List<SuperParams.PartBean.SonsBean> tSonsList = new ArrayList<>();
                    List<SuperParams.PartBean.SonsBean> hSonsList = new ArrayList<>();

                    if(sonsList != null && sonsList.size() > 0){
                        // the first three sons that pass the filter form the title row, the rest go into the expandable sub item
                        for (SuperParams.PartBean.SonsBean sonsBean : partBean.getSons()) {
                            // Each son is filtered on its own, case-insensitively, by part_name.
                            // For example, with 5 sons and a search matching sons 1 and 4, the
                            // title row gets sons 1 and 4 and the sub item stays empty.
                            if(tSonsList.size() < 3){
                                // Matching is a case-insensitive substring test, so "bolt" matches
                                // a son named "Hex Bolt M6"; a son with a null name matches only
                                // an empty search.
                                if(!TextUtils.isEmpty(searchWord)){
                                    if(sonsBean.getPart_name() != null && sonsBean.getPart_name().toLowerCase().contains(searchWord.toLowerCase())){
                                        tSonsList.add(sonsBean);
                                    }
                                }else{
                                    tSonsList.add(sonsBean);
                                }
                            }else{
                                if(!TextUtils.isEmpty(searchWord)){
                                    if(sonsBean.getPart_name() != null && sonsBean.getPart_name().toLowerCase().contains(searchWord.toLowerCase())){
                                        hSonsList.add(sonsBean);
                                    }
                                }else{
                                    hSonsList.add(sonsBean);
                                }
                            }
                            // Runs for each son whether or not it passed the filter, so a reset
                            // clears hidden ticks as well.
                            if(isReset){
                                sonsBean.setCheck(false);
                            }
                        }
                    }

                    // A part is listed only when at least one of its sons survives the filter.
                    if(tSonsList.size()>0){
                        partBean.setTitleSons(tSonsList);
                        // showAll is true only when at least one matching son overflows past the
                        // first three, such as four matches giving three title sons and one in the
                        // sub item.
                        partBean.setShowAll(hSonsList.size() > 0 ? true :false);
                        subPartItem.setSons(hSonsList);
                        // Replacing the sub item list stops repeated searches from piling up old
                        // sub items; forcing expanded to false makes every rebuild start
                        // collapsed.
                        partBean.setSubItems(new ArrayList<SuperParams.PartBean.SubPartItem>());
                        partBean.addSubItem(subPartItem);
                        partBean.setExpanded(false);
                        partList.add(partBean);
                    }
                }
            }
            // An empty list here, meaning no son matched, makes the adapter show the empty view
            // set in initPartAdapter.
            mPartAdapter.setNewData(partList);
        }
    }

    /**
     * Joins the part_id of every ticked son, in part then son order, with commas; ticked ids 12
     * and 7 build "12,7," and the trailing comma is cut to give "12,7". Returns null when nothing
     * is loaded or nothing is ticked.
     */
    private String getPartId(){
        String partid = null;
        if (mSuperParams != null && mSuperParams.getPart().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            List<SuperParams.PartBean> part = mSuperParams.getPart();
            if (part != null && part.size() > 0) {
                for (SuperParams.PartBean partBean : part) {
                    if(partBean.getSons() != null && partBean.getSons().size() > 0){
                        for (SuperParams.PartBean.SonsBean sonsBean : partBean.getSons()) {
                            if(sonsBean.isCheck()){
                                stringBuilder.append(sonsBean.getPart_id() + ",");
                            }
                        }
                    }
                }
            }
            if(!TextUtils.isEmpty(stringBuilder.toString())){
                partid = stringBuilder.toString().substring(0,stringBuilder.toString().length() - 1);
            }
        }

        return partid;
    }

    /**
     * Collects the ticked sons in the same order as getPartId; null when no data is loaded, but an
     * empty list when data exists and nothing is ticked.
     */
    private List<SuperParams.PartBean.SonsBean> getPartList(){
        List<SuperParams.PartBean.SonsBean> sonsBeans = null;
        if (mSuperParams != null && mSuperParams.getPart().size() > 0) {
            sonsBeans = new ArrayList<>();
            List<SuperParams.PartBean> part = mSuperParams.getPart();
            if (part != null && part.size() > 0) {
                for (SuperParams.PartBean partBean : part) {
                    if(partBean.getSons() != null && partBean.getSons().size() > 0){
                        for (SuperParams.PartBean.SonsBean sonsBean : partBean.getSons()) {
                            if(sonsBean.isCheck()){
                                sonsBeans.add(sonsBean);
                            }
                        }
                    }
                }
            }
        }
        return sonsBeans;
    }

    /**
     * Restores ticks from earlier results: each son is ticked only if its part_id equals,
     * null-safely, the part_id of some entry in sonsList, and all other sons are cleared. Each
     * entry is cast to SonsBean. A null or empty list clears every tick. It changes nothing if
     * called before data is loaded.
     */
    public void setPartIdList(List<Object> sonsList){
        if (mSuperParams != null && mSuperParams.getPart().size() > 0) {
            List<SuperParams.PartBean> part = mSuperParams.getPart();
            if (part != null && part.size() > 0) {
                for (SuperParams.PartBean partBean : part) {
                    if(partBean.getSons() != null && partBean.getSons().size() > 0){
                        for (SuperParams.PartBean.SonsBean sonsBean : partBean.getSons()) {
                            boolean isCheck = false;
                            if(sonsList != null && sonsList.size() > 0){
                                for(int i =0 ;i<sonsList.size();i++){
                                    SuperParams.PartBean.SonsBean bean = (SuperParams.PartBean.SonsBean) sonsList.get(i);
                                    if(TextUtils.equals(sonsBean.getPart_id(),bean.getPart_id())){
                                        isCheck = true;
                                        break;
                                    }
                                }
                            }
                            sonsBean.setCheck(isCheck);
                        }
                    }
                }
            }
            // Redraws rows that are already shown; the tick state itself was already changed on
            // the shared beans above.
            mPartAdapter.notifyDataSetChanged();
        }
    }

    public void setOnSuperPartListener(OnSuperPartListener listener){
        this.mOnSuperPartListener = listener;
    }

    public interface OnSuperPartListener{
        /**
         * Receives the comma-joined ids and the matching sons, both as built by getPartId and
         * getPartList.
         */
        void onSuperPartListener(String partId,List<SuperParams.PartBean.SonsBean> list);
    }
}
