/*
 * Shows a full-screen filter sheet, anchored to the bottom, where the user ticks brands and parts
 * and gets the picked ids back through a listener when pressing confirm. Construction inflates the
 * layout, wires the buttons, builds the brand and part RecyclerView adapters and then starts two
 * server requests whose results fill those adapters. Check state lives on the bean objects
 * themselves, so the adapters, mSuperParams and the beans passed to setSelId1 all share the same
 * flags. The methods ending in 1 form the path that init wires, where a brand and a part cannot be
 * ticked together. A parallel set without the suffix works on Band beans, mAdapter and
 * OnSuperPartListener.
 */
package com.belretro.pjl.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.liteav.base.ThreadUtils;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SuperBandAdapter;
import com.belretro.pjl.adapter.SuperBandAdapter1;
import com.belretro.pjl.adapter.SuperSelPartAdapter;
import com.belretro.pjl.adapter.BandGroup;
import com.belretro.pjl.adapter.BrandGroup;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandList;
import com.belretro.pjl.bean.PartList;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局筛选
 */
public class SuperCatalogDialog extends Dialog {

    //品牌
    private SuperBandAdapter mAdapter;
    //品牌1
    private SuperBandAdapter1 mAdapter1;

    //零件适配器
    private SuperSelPartAdapter mPartAdapter;

    //零件标题
    private TextView tvPartTitle;

    /**
     * Receives the Band-based result from the confirm button wired in initListener; while it is
     * null, confirming only dismisses the dialog.
     */
    private OnSuperPartListener mOnSuperPartListener;
    /**
     * Receives the BrandList-based result from the confirm button wired in initListener1, the
     * handler that init installs; while it is null, confirming only dismisses the dialog.
     */
    private   OnSuperPartListener1 mOnSuperPartListener1;

    /**
     * Last part tree received from the super-model request. Reset rebuilds the part list from it,
     * and getPartId1, getPartList1 and setSelId1 read or set checks on every child in it,
     * including children that are not on screen. It stays null until that request succeeds.
     */
    private SuperParams mSuperParams;

    /**
     * Each constructor ends in init, so the layout is built and both requests are started as soon
     * as the dialog object exists, before show is called.
     */
    public SuperCatalogDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SuperCatalogDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected SuperCatalogDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Builds the dialog in a fixed order: window sizing, content view, click handlers, the two
     * adapters, then the brand and part requests. The adapters must exist before the request
     * callbacks hand data to mAdapter1 and mPartAdapter through setNewData, which is why the
     * requests come last.
     */
    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_super_sel, null, false);
        // Window sizing runs only when getWindow returns a window; otherwise the dialog keeps the
        // size its theme gives it.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //去掉dialog默认的padding
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Width and height fill the screen and gravity BOTTOM anchors the window to the bottom
            // edge. The changed params only take effect once they are passed back through
            // setAttributes.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
        setContentView(view);

        // Besides the buttons, initListener1 stores tvPartTitle, which the brand request callback
        // later makes visible.
        initListener1(view);
        initBandAdapter1(context, view);
        initPartAdapter1(context,view);
        // The two requests are independent, so their callbacks may arrive in either order, and
        // each callback fills only its own list.
        getBrandList(context);

        getPartList(context);
    }


    /**
     * Wires the outside area and the reset and confirm buttons for the Band path. Reset goes to
     * resetData, and confirm reports getBrandId, getPartId, getBrandList and getPartList through
     * mOnSuperPartListener. Like initListener1, it also stores tvPartTitle.
     */
    private void initListener(View view) {
        view.findViewById(R.id.rl_dialog_content).setOnClickListener(new View.OnClickListener() {      //点击空白处取消dialog
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.part_content).setOnClickListener(new View.OnClickListener() {      //无用代码，为了拦截点击事件，防止点击窗口后dialog消失
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {      //重置按钮
            @Override
            public void onClick(View v) {
                resetData();
            }
        });

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {      //确定按钮
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnSuperPartListener != null) {
                    mOnSuperPartListener.onSuperPartListener(getBrandId(), getPartId(), getBrandList(), getPartList());
                }
            }
        });

        tvPartTitle = view.findViewById(R.id.tv_part_title);
    }

    /**
     * Wires the same four controls as initListener, but for the BrandList path. Reset goes to
     * resetData1, and confirm reports the suffixed getters through mOnSuperPartListener1.
     */
    private void initListener1(View view) {
        view.findViewById(R.id.rl_dialog_content).setOnClickListener(new View.OnClickListener() {      //点击空白处取消dialog
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.part_content).setOnClickListener(new View.OnClickListener() {      //无用代码，为了拦截点击事件，防止点击窗口后dialog消失
            @Override
            public void onClick(View v) {
            }
        });

        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {      //重置按钮
            @Override
            public void onClick(View v) {
                resetData1();
            }
        });

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {      //确定按钮
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the result is gathered. Dismissing does not touch
                // this class's fields, so the adapters and mSuperParams still hold the checked
                // beans when the getters below read them.
                dismiss();
                if (mOnSuperPartListener1 != null) {
                    // Passes brand ids and part ids as comma-joined strings, each null when
                    // nothing is ticked, plus the ticked bean objects. getPartList1 gives null
                    // rather than an empty list when no part data has arrived.
                    mOnSuperPartListener1.onSuperPartListener(getBrandId1(), getPartId1(), getBrandList1(), getPartList1());
                }
            }
        });

        tvPartTitle = view.findViewById(R.id.tv_part_title);
    }


    /**
     * Requests the brand list and, on success, hands it to transLateBand1, which splits it into a
     * visible header and an expandable remainder. The observer is built with the dialog's context,
     * and only onSuccess is overridden here.
     */
    private void getBrandList(Context context) {
        RemoteServer.get().getBrandList().compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<List<BrandList>>(context) {
            @Override
            public void onSuccess(Bean<List<BrandList>> data) {
                // A response without data leaves the brand list and the part title as they were.
                if (data.getData() == null) {
                    return;
                }
                // The part title is revealed when the brand list arrives, not when the part list
                // does. The null check covers the case where no listener setup has stored the
                // view.
                if (tvPartTitle != null) {
                    tvPartTitle.setVisibility(View.VISIBLE);
                }
                // An empty list reaches transLateBand1 too, and there it leaves the adapter
                // unchanged.
                transLateBand1(data.getData());
            }
        });
    }
    /**
     * Fetches the part tree with the parameter style set to super, stores it in mSuperParams and
     * renders it with no search term and no reset.
     */
    private void getPartList(Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("style", "super");
        RemoteServer.get().getSuperModelParams(params).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<SuperParams>(context) {
            @Override
            public void onSuccess(Bean<SuperParams> data) {
                // Both the envelope and its data are checked, so a missing response leaves
                // mSuperParams null and the part list as built.
                if (data == null || data.getData() == null) {
                    return;
                }
                // Stored before rendering, so that getPartId1, setSelId1 and resetData1 later work
                // on the very objects shown in the list.
                mSuperParams = data.getData();
                // A null search shows all children, and false keeps any check flags already set on
                // the beans.
                translateSuperPart1(data.getData(), null, false);
            }
        });
    }
    /**
     * Turns the part tree into adapter rows. Each PartBean becomes a group header that shows its
     * first three children as titleSons, and the remaining children go into a single SubPartItem
     * shown when the group is expanded. A non-empty search keeps only children whose part_name
     * contains it, ignoring case. isReset clears every child's check flag while walking. The logic
     * matches the three-argument translateSuperPart that resetData1 calls.
     */
    private void  translateSuperPart1(SuperParams data, String search, boolean isReset) {
        // With no data or an empty part list, the adapter keeps whatever rows it already has.
        if (data != null&&data.getPart().size() > 0) {
            List<SuperParams.PartBean> partBeans = data.getPart();
            List<MultiItemEntity> partGroups = new ArrayList<>();
            if (partBeans != null && partBeans.size() > 0) {

                for (SuperParams.PartBean partBean : partBeans) {

                    SuperParams.PartBean.SubPartItem partItem = new SuperParams.PartBean.SubPartItem();

                    // sons collects the header children and childSons those for the expanded area.
                    // Both are rebuilt on every call, so a new search starts from the full child
                    // list.
                    List<SuperParams.PartBean.SonsBean> sons = new ArrayList<>();
                    List<SuperParams.PartBean.SonsBean> childSons = new ArrayList<>();

                    if( partBean.getSons()!=null&&partBean.getSons().size()>0){
                        int i=0;
                        for ( SuperParams.PartBean.SonsBean partSon:partBean.getSons()){
                            // The split uses each child's original position, not its position
                            // among matches. With five children and no search, indices 0 to 2 go
                            // to sons and 3 to 4 to childSons. With a search, a match at index 4
                            // still lands in childSons even when nothing before it matched.
                            if(i<3){
                                if (!TextUtils.isEmpty(search)) {
                                    if (partSon.getPart_name() != null && partSon.getPart_name().toLowerCase().contains(search.toLowerCase())) {
                                        sons.add(partSon);
                                    }
                                } else {
                                    sons.add(partSon);
                                }
                            }else{
                                if (!TextUtils.isEmpty(search)) {
                                    if (partSon.getPart_name() != null && partSon.getPart_name().toLowerCase().contains(search.toLowerCase())) {
                                        childSons.add(partSon);
                                    }
                                } else {
                                    childSons.add(partSon);
                                }
                            }
                            // The flag is cleared on every child walked, matched or not, so
                            // children hidden by a search are cleared as well.
                            if (isReset) {
                                partSon.setCheck(false);
                            }
                            i++;
                        }
                    }
                    // A group is kept only when at least one of its first three children survives
                    // the filter. Groups with no children, or whose only matches sit at index 3 or
                    // later, are left out of the rows.
                    if (sons.size()>0) {
                        partBean.setTitleSons(sons);
                        partBean.setShowAll(childSons.size() > 0);
                        partItem.setSons(childSons);
                        // Sub items are replaced rather than added to, so rebuilding the same
                        // PartBean objects on reset does not stack a second SubPartItem under the
                        // group.
                        partBean.setSubItems(new ArrayList<>());
                        partBean.addSubItem(partItem);
                        // Every group starts collapsed, so a rebuild also closes any group the
                        // user had opened.
                        partBean.setExpanded(false);
                        partGroups.add(partBean);
                    }
                }
            }
            // setNewData swaps in the whole row list, replacing whatever rows were shown before.
            mPartAdapter.setNewData(partGroups);
        }
    }


    /**
     * Fetches brands and parts in one request, renders them for the Band path with transLateBand
     * and translateSuperPart, and reveals the part title.
     */
    private void getSuperParams(Context context){
        RemoteServer.get().getSuperParams().compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<SuperParams>(context) {
            @Override
            public void onSuccess(Bean<SuperParams> data) {
                if (data.getData() == null) {
                    return;
                }

                if (tvPartTitle != null) {
                    tvPartTitle.setVisibility(View.VISIBLE);
                }

                transLateBand(data);
                translateSuperPart(data);
            }
        });
    }


    /**
     * Sets up the brand RecyclerView with a SuperBandAdapter for Band beans. Tapping a group's
     * child view toggles expand and collapse, and tapping a brand flips its check flag with no
     * part rule. initBandAdapter2 builds the same thing.
     */
    private void initBandAdapter(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.brand_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SuperBandAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is bounds-checked and the row type tested, so only a BandGroup
                // header toggles; taps on any other row type do nothing.
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof BandGroup) {
                        BandGroup bandGroup = (BandGroup) adapter.getData().get(position);
                        if (bandGroup != null && !bandGroup.isExpanded()) {
                            mAdapter.expand(position);
                        } else {
                            mAdapter.collapse(position);
                        }
                    }
                }
            }
        });


        mAdapter.setListener(new SuperBandAdapter.TextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, Band bean, int position) {
                // The flag is stored on the Band bean. The whole list is then redrawn, because the
                // handler is not told which row shows that bean.
                bean.setCheck(!bean.getCheck());
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Same setup as initBandAdapter, again assigning mAdapter and replacing the RecyclerView's
     * adapter.
     */
    private void initBandAdapter2(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.brand_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new SuperBandAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof BandGroup) {
                        BandGroup bandGroup = (BandGroup) adapter.getData().get(position);
                        if (bandGroup != null && !bandGroup.isExpanded()) {
                            mAdapter.expand(position);
                        } else {
                            mAdapter.collapse(position);
                        }
                    }
                }
            }
        });


        mAdapter.setListener(new SuperBandAdapter.TextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, Band bean, int position) {
                bean.setCheck(!bean.getCheck());
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sets up the brand RecyclerView with SuperBandAdapter1 for BrandList beans, with the same
     * header expand and collapse behaviour as the Band version. A brand tap is refused while any
     * part is ticked.
     */
    private void initBandAdapter1(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.brand_recycleview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter1 = new SuperBandAdapter1(new ArrayList<>());
        recyclerView.setAdapter(mAdapter1);

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof BrandGroup) {
                        BrandGroup bandGroup = (BrandGroup) adapter.getData().get(position);
                        if (bandGroup != null && !bandGroup.isExpanded()) {
                            mAdapter1.expand(position);
                        } else {
                            mAdapter1.collapse(position);
                        }
                    }
                }
            }
        });


        mAdapter1.setListener(new SuperBandAdapter1.BrandTextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, BrandList bean, int position) {

                // getPartId1 scans every child in mSuperParams, so any ticked part, shown or not,
                // blocks the tap and shows the warning toast instead. This applies to unticking a
                // brand as well as to ticking one.
                if(TextUtils.isEmpty(getPartId1())){
                    bean.setCheck(!bean.getCheck());
                    adapter.notifyDataSetChanged();
                }else{
                    show("全车件和横向件不能同时选择哦");
                }

            }
        });
    }


    /**
     * Builds the part list with SuperSelPartAdapter. Tapping a group header toggles its sub row,
     * and tapping a part flips its check flag with no brand rule.
     */
    private void initPartAdapter(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPartAdapter = new SuperSelPartAdapter(new ArrayList<>());
        recyclerView.setAdapter(mPartAdapter);

        mPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof SuperParams.PartBean) {
                        SuperParams.PartBean partBean = (SuperParams.PartBean) adapter.getData().get(position);
                        if (partBean != null && !partBean.isExpanded()) {
                            mPartAdapter.expand(position);
                        } else {
                            mPartAdapter.collapse(position);
                        }
                    }
                }
            }
        });

        mPartAdapter.setOnTextClickListener(new SuperSelPartAdapter.OnTextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, SuperParams.PartBean.SonsBean bean, int position) {
                bean.setCheck(!bean.isCheck());
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Same part list as initPartAdapter, except that a part tap is refused while any brand is
     * ticked, which mirrors the rule in initBandAdapter1.
     */
    private void initPartAdapter1(Context context, View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPartAdapter = new SuperSelPartAdapter(new ArrayList<>());
        recyclerView.setAdapter(mPartAdapter);

        mPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getData() != null && adapter.getData().size() > position) {
                    if (adapter.getData().get(position) != null && adapter.getData().get(position) instanceof SuperParams.PartBean) {
                        SuperParams.PartBean partBean = (SuperParams.PartBean) adapter.getData().get(position);
                        if (partBean != null && !partBean.isExpanded()) {
                            mPartAdapter.expand(position);
                        } else {
                            mPartAdapter.collapse(position);
                        }
                    }
                }
            }
        });

        mPartAdapter.setOnTextClickListener(new SuperSelPartAdapter.OnTextClickListener() {
            @Override
            public void onTextClickListener(BaseViewHolder helper, BaseQuickAdapter adapter, View view, SuperParams.PartBean.SonsBean bean, int position) {
                // getBrandId1 reads only the entries held in mAdapter1's data: the header group
                // and any BrandItem rows present there.
                if(TextUtils.isEmpty(getBrandId1())){
                    bean.setCheck(!bean.isCheck());
                    adapter.notifyDataSetChanged();
                }else{
                    show("全车件和横向件不能同时选择哦");
                }

            }
        });

    }

    /**
     * Splits the Band list so that the first six brands sit on the single BandGroup header and the
     * rest go into one BandItem sub item. The adapter shows its expand control only when that
     * remainder is non-empty. A null or empty brand list leaves the adapter unchanged.
     */
    private void transLateBand(Bean<SuperParams> data) {
        BandGroup bandGroup = new BandGroup();
        List<Band> bandList = data.getData().getBrand();
        if (bandList != null && bandList.size() > 0) {
            List<Band> bands = new ArrayList<>();
            List<Band> CNBands = new ArrayList<>();
            for (int i = 0; i < bandList.size(); i++) {
                if(i<6){
                    bands.add(bandList.get(i));
                }else{
                    CNBands.add(bandList.get(i));
                }
            }
            bandGroup.setBands(bands);
            BandGroup.BandItem bandItem = new BandGroup.BandItem();
            bandItem.setBands(CNBands);
            bandGroup.addSubItem(bandItem);

            List<MultiItemEntity> bandGroups = new ArrayList<>();
            bandGroups.add(bandGroup);
            mAdapter.setShowExpend(CNBands.size() > 0);
            mAdapter.setNewData(bandGroups);
        }
    }

    /**
     * BrandList version of transLateBand: one BrandGroup whose header holds the first six brands
     * and whose single BrandItem holds the rest. For ten brands, indices 0 to 5 go to the header,
     * 6 to 9 go to the sub item, and setShowExpend(true) is passed. For six or fewer, the sub
     * item's list is empty and setShowExpend(false) is passed.
     */
    private void transLateBand1(List<BrandList> bandList) {
        BrandGroup bandGroup = new BrandGroup();

        if (bandList != null && bandList.size() > 0) {
            List<BrandList> bands = new ArrayList<>();
            List<BrandList> CNBands = new ArrayList<>();
            for (int i = 0; i < bandList.size(); i++) {
                if(i<6){
                    bands.add(bandList.get(i));
                }else{
                    CNBands.add(bandList.get(i));
                }
            }
            bandGroup.setBands(bands);
            BrandGroup.BrandItem bandItem = new BrandGroup.BrandItem();
            bandItem.setBands(CNBands);
            // The sub item is added even when its list is empty, so the new group has exactly one
            // child.
            bandGroup.addSubItem(bandItem);

            List<MultiItemEntity> bandGroups = new ArrayList<>();
            bandGroups.add(bandGroup);
            mAdapter1.setShowExpend(CNBands.size() > 0);
            // Replaces the adapter data with a one-element list holding just the group header.
            mAdapter1.setNewData(bandGroups);
        }
    }

    /**
     * Builds part rows for the Band path. Every child goes into the SubPartItem and showAll is set
     * on each group, with no search, no reset and no header split.
     */
    private void translateSuperPart(Bean<SuperParams> data) {
        List<SuperParams.PartBean> partBeans = data.getData().getPart();
        List<MultiItemEntity> partGroups = new ArrayList<>();
        if (partBeans != null && partBeans.size() > 0) {

            for (SuperParams.PartBean partBean : partBeans) {
                SuperParams.PartBean.SubPartItem partItem = new SuperParams.PartBean.SubPartItem();
                partItem.setSons(partBean.getSons());
                partBean.setShowAll(true);
                partBean.addSubItem(partItem);
                partGroups.add(partBean);
            }
        }
        mPartAdapter.setNewData(partGroups);
    }

    private void translateSuperPart1(Bean<PartList> data) {

    }

    /**
     * Clears brand flags on BandGroup headers and BandItem rows, and part flags on children in
     * SubPartItem rows, then redraws both lists.
     */
    private void resetData() {

        // mAdapter is checked for null here because the Band adapter is created only by
        // initBandAdapter or initBandAdapter2.
        List<MultiItemEntity> bandGroups = mAdapter != null ? mAdapter.getData() : null;
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BandGroup) {
                    BandGroup parent = (BandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (Band band : parent.getBands()) {
                            band.setCheck(false);
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BandGroup.BandItem) {
                    BandGroup.BandItem item = (BandGroup.BandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (Band band : item.getBands()) {
                            band.setCheck(false);
                        }
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        }

        List<MultiItemEntity> partGroups = mPartAdapter.getData();
        if (partGroups != null && partGroups.size() > 0) {
            for (int i = 0; i < partGroups.size(); i++) {
                if (partGroups.get(i) instanceof SuperParams.PartBean.SubPartItem) {
                    SuperParams.PartBean.SubPartItem partItem = (SuperParams.PartBean.SubPartItem) partGroups.get(i);

                    if (partItem.getSons() != null && partItem.getSons().size() > 0) {
                        for (SuperParams.PartBean.SonsBean partSon : partItem.getSons()) {
                            partSon.setCheck(false);
                        }
                    }
                }
            }
            mPartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears brand checks in mAdapter1's rows, then rebuilds the part rows from mSuperParams with
     * isReset set to true. The rebuild clears every part child's flag, whether visible or not, and
     * collapses all groups. When no part data has arrived, only the brands are cleared.
     */
    private void resetData1() {
        List<MultiItemEntity> bandGroups = mAdapter1.getData();
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BrandGroup) {
                    BrandGroup parent = (BrandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (BrandList band : parent.getBands()) {
                            band.setCheck(false);
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BrandGroup.BrandItem) {
                    BrandGroup.BrandItem item = (BrandGroup.BrandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (BrandList band : item.getBands()) {
                            band.setCheck(false);
                        }
                    }
                }
            }
            mAdapter1.notifyDataSetChanged();
        }


        translateSuperPart(mSuperParams, null, true);

    }
    /**
     * Same rules as translateSuperPart1: header children are the first three by original index,
     * the rest go into the single SubPartItem, the search matches part_name ignoring case, and
     * isReset clears each child's flag. resetData1 calls this one with a null search.
     */
    private void  translateSuperPart(SuperParams data, String search, boolean isReset) {
        if (data != null&&data.getPart().size() > 0) {
            List<SuperParams.PartBean> partBeans = data.getPart();
            List<MultiItemEntity> partGroups = new ArrayList<>();
            if (partBeans != null && partBeans.size() > 0) {

                for (SuperParams.PartBean partBean : partBeans) {

                    SuperParams.PartBean.SubPartItem partItem = new SuperParams.PartBean.SubPartItem();

                    List<SuperParams.PartBean.SonsBean> sons = new ArrayList<>();
                    List<SuperParams.PartBean.SonsBean> childSons = new ArrayList<>();

                    if( partBean.getSons()!=null&&partBean.getSons().size()>0){
                        int i=0;
                        for ( SuperParams.PartBean.SonsBean partSon:partBean.getSons()){
                            if(i<3){
                                if (!TextUtils.isEmpty(search)) {
                                    if (partSon.getPart_name() != null && partSon.getPart_name().toLowerCase().contains(search.toLowerCase())) {
                                        sons.add(partSon);
                                    }
                                } else {
                                    sons.add(partSon);
                                }
                            }else{
                                if (!TextUtils.isEmpty(search)) {
                                    if (partSon.getPart_name() != null && partSon.getPart_name().toLowerCase().contains(search.toLowerCase())) {
                                        childSons.add(partSon);
                                    }
                                } else {
                                    childSons.add(partSon);
                                }
                            }
                            if (isReset) {
                                partSon.setCheck(false);
                            }
                            i++;
                        }
                    }
                    if (sons.size()>0) {
                        partBean.setTitleSons(sons);
                        partBean.setShowAll(childSons.size() > 0);
                        partItem.setSons(childSons);
                        partBean.setSubItems(new ArrayList<>());
                        partBean.addSubItem(partItem);
                        partBean.setExpanded(false);
                        partGroups.add(partBean);
                    }
                }
            }
            mPartAdapter.setNewData(partGroups);
        }
    }


    /**
     * Joins, with commas, the brand_id of every ticked Band in mAdapter's rows, header and
     * BandItem rows alike. The trailing comma is cut off at the end: with ids 3 and 7 ticked, the
     * builder holds 3,7, and the result is 3,7. Nothing ticked gives null, not an empty string.
     */
    private String getBrandId() {
        List<MultiItemEntity> bandGroups = mAdapter.getData();
        StringBuilder builder = new StringBuilder();
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BandGroup) {
                    BandGroup parent = (BandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (Band band : parent.getBands()) {
                            if (band.getCheck()) {
                                builder.append(band.getBrand_id() + ",");
                            }
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BandGroup.BandItem) {
                    BandGroup.BandItem item = (BandGroup.BandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (Band band : item.getBands()) {
                            if (band.getCheck()) {
                                builder.append(band.getBrand_id() + ",");
                            }
                        }
                    }
                }
            }
        }
        return !TextUtils.isEmpty(builder.toString()) ? builder.toString().substring(0, builder.toString().length() - 1) : null;
    }

    /**
     * Same joining as getBrandId, over mAdapter1's BrandList rows. The brand and part tap handlers
     * take a null result to mean that no brand is ticked.
     */
    private String getBrandId1() {
        List<MultiItemEntity> bandGroups = mAdapter1.getData();
        StringBuilder builder = new StringBuilder();
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BrandGroup) {
                    BrandGroup parent = (BrandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (BrandList band : parent.getBands()) {
                            if (band.getCheck()) {
                                builder.append(band.getBrand_id() + ",");
                            }
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BrandGroup.BrandItem) {
                    BrandGroup.BrandItem item = (BrandGroup.BrandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (BrandList band : item.getBands()) {
                            if (band.getCheck()) {
                                builder.append(band.getBrand_id() + ",");
                            }
                        }
                    }
                }
            }
        }
        return !TextUtils.isEmpty(builder.toString()) ? builder.toString().substring(0, builder.toString().length() - 1) : null;
    }

    /**
     * Collects the ticked Band beans themselves, in row order, from mAdapter. A missing adapter or
     * no ticks gives an empty list rather than null.
     */
    private List<Band> getBrandList() {
        List<Band> bands = new ArrayList<>();
        if(mAdapter==null){
            return bands;
        }
        List<MultiItemEntity> bandGroups = mAdapter.getData();
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BandGroup) {
                    BandGroup parent = (BandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (Band band : parent.getBands()) {
                            if (band.getCheck()) {
                                bands.add(band);
                            }
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BandGroup.BandItem) {
                    BandGroup.BandItem item = (BandGroup.BandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (Band band : item.getBands()) {
                            if (band.getCheck()) {
                                bands.add(band);
                            }
                        }
                    }
                }
            }
        }
        return bands;
    }
    /**
     * BrandList counterpart of getBrandList, reading mAdapter1. It likewise returns an empty list
     * rather than null.
     */
    private List<BrandList> getBrandList1() {
        List<BrandList> bands = new ArrayList<>();
        if(mAdapter1==null){
            return bands;
        }
        List<MultiItemEntity> bandGroups = mAdapter1.getData();
        if (bandGroups != null && bandGroups.size() > 0) {
            for (int i = 0; i < bandGroups.size(); i++) {
                if (bandGroups.get(i) instanceof BrandGroup) {
                    BrandGroup parent = (BrandGroup) bandGroups.get(i);
                    if (parent.getBands() != null && parent.getBands().size() > 0) {
                        for (BrandList band : parent.getBands()) {
                            if (band.getCheck()) {
                                bands.add(band);
                            }
                        }
                    }
                }
                if (bandGroups.get(i) instanceof BrandGroup.BrandItem) {
                    BrandGroup.BrandItem item = (BrandGroup.BrandItem) bandGroups.get(i);
                    if (item.getBands() != null && item.getBands().size() > 0) {
                        for (BrandList band : item.getBands()) {
                            if (band.getCheck()) {
                                bands.add(band);
                            }
                        }
                    }
                }
            }
        }
        return bands;
    }

    /**
     * Joins the part_id of ticked children found in SubPartItem rows of mPartAdapter, with the
     * same comma trimming as getBrandId. It returns null when none is ticked.
     */
    private String getPartId() {
        StringBuilder builder = new StringBuilder();
        List<MultiItemEntity> partGroups = mPartAdapter.getData();
        if (partGroups != null && partGroups.size() > 0) {
            for (int i = 0; i < partGroups.size(); i++) {
                if (partGroups.get(i) instanceof SuperParams.PartBean.SubPartItem) {
                    SuperParams.PartBean.SubPartItem partItem = (SuperParams.PartBean.SubPartItem) partGroups.get(i);
                    if (partItem.getSons() != null && partItem.getSons().size() > 0) {
                        for (SuperParams.PartBean.SonsBean partSon : partItem.getSons()) {
                            if (partSon.isCheck()) {
                                builder.append(partSon.getPart_id() + ",");
                            }
                        }
                    }
                }
            }
        }

        return !TextUtils.isEmpty(builder.toString()) ? builder.toString().substring(0, builder.toString().length() - 1) : null;
    }

    /**
     * Reads from mSuperParams rather than the adapter, so every child of every group counts,
     * whether it sits on a header, in a sub row, in a collapsed group or in a group the search
     * left out. With part 12 ticked in one group and part 40 ticked in a later group, the result
     * is 12,40.
     */
    private String getPartId1() {
        // Without part data this returns null, the same value as when nothing is ticked.
        if(mSuperParams!=null&&mSuperParams.getPart().size()>0){
            StringBuilder builder = new StringBuilder();

            List<SuperParams.PartBean> superParts = mSuperParams.getPart();
            if (superParts != null && superParts.size() > 0) {
                for (int i = 0; i < superParts.size(); i++) {
                    if (superParts.get(i).getSons() != null && superParts.get(i).getSons().size() > 0){
                        for (SuperParams.PartBean.SonsBean partSon : superParts.get(i).getSons()) {
                            if (partSon.isCheck()) {
                                builder.append(partSon.getPart_id() + ",");
                            }
                        }
                    }


                }
            }

            return !TextUtils.isEmpty(builder.toString()) ? builder.toString().substring(0, builder.toString().length() - 1) : null;
        }
      return null;
    }

    /**
     * Collects ticked part beans from SubPartItem rows of mPartAdapter. A missing adapter gives an
     * empty list.
     */
    private List<SuperParams.PartBean.SonsBean> getPartList() {
        List<SuperParams.PartBean.SonsBean> partSons = new ArrayList<>();

        if(mPartAdapter==null){
            return partSons;
        }
        List<MultiItemEntity> partGroups = mPartAdapter.getData();
        if (partGroups != null && partGroups.size() > 0) {
            for (int i = 0; i < partGroups.size(); i++) {
                if (partGroups.get(i) instanceof SuperParams.PartBean.SubPartItem) {
                    SuperParams.PartBean.SubPartItem partItem = (SuperParams.PartBean.SubPartItem) partGroups.get(i);
                    if (partItem.getSons() != null && partItem.getSons().size() > 0) {
                        for (SuperParams.PartBean.SonsBean partSon : partItem.getSons()) {
                            if (partSon.isCheck()) {
                                partSons.add(partSon);
                            }
                        }
                    }
                }
            }
        }

        return partSons;
    }



    /**
     * Collects ticked part beans from mSuperParams in group order, covering every child just as
     * getPartId1 does.
     */
    private List<SuperParams.PartBean.SonsBean> getPartList1() {
        List<SuperParams.PartBean.SonsBean> partSons = new ArrayList<>();

        // Returns null, not an empty list, when no part data has arrived, and
        // mOnSuperPartListener1 receives that null as partList.
        if(mSuperParams==null||mSuperParams.getPart().size()<=0){
            return null;
        }


        List<SuperParams.PartBean> superParts = mSuperParams.getPart();
        if (superParts != null && superParts.size() > 0) {
            for (int i = 0; i < superParts.size(); i++) {
                if (superParts.get(i).getSons() != null && superParts.get(i).getSons().size() > 0){
                    for (SuperParams.PartBean.SonsBean partSon : superParts.get(i).getSons()) {
                        if (partSon.isCheck()) {
                            partSons.add(partSon);
                        }
                    }
                }

            }
        }

        return partSons;
    }


    /**
     * 回显数据
     */
    public void setSelId(List<Object> selList) {
        // Applies the selection only when the list has entries and both mAdapter and mPartAdapter
        // exist; otherwise resetData clears everything.
        if(selList!=null&&selList.size()>0&&mAdapter!=null&&mPartAdapter!=null){
            List<Band> bands =new ArrayList<>();
            List<SuperParams.PartBean.SonsBean> parts =new ArrayList<>();

            // The mixed list is split by runtime type, and objects of any other type are ignored.
            for(Object object:selList){
                if(object instanceof  Band){
                    bands.add((Band) object);
                }else if(object instanceof SuperParams.PartBean.SonsBean){
                    parts.add((SuperParams.PartBean.SonsBean) object);
                }
            }
            if(mAdapter.getData()!=null&&mAdapter.getData().size()>0){
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i) instanceof BandGroup) {
                        BandGroup bandParent = (BandGroup) mAdapter.getData().get(i);
                        if (bandParent.getBands() != null && bandParent.getBands().size() > 0) {
                            for (Band band : bandParent.getBands()) {
                                // Matching is by brand_id, not by object identity, so beans from
                                // an earlier response still tick the matching beans now in the
                                // list. Every brand is overwritten: any brand not in the list is
                                // unticked.
                                if(bands.size()>0){
                                    boolean isCheck = false;
                                    for (Band bandSel : bands) {
                                        if (TextUtils.equals(band.getBrand_id(), bandSel.getBrand_id())) {
                                            isCheck = true;
                                            break;
                                        }
                                    }
                                    band.setCheck(isCheck);
                                }else{
                                    band.setCheck(false);
                                }
                            }
                        }
                    }
                    if (mAdapter.getData().get(i) instanceof BandGroup.BandItem) {
                        BandGroup.BandItem item = (BandGroup.BandItem) mAdapter.getData().get(i);
                        if (item.getBands() != null && item.getBands().size() > 0) {
                            for (Band band : item.getBands()) {
                                if(bands.size()>0){
                                    boolean isCheck = false;
                                    for (Band bandSel : bands) {
                                        if (TextUtils.equals(band.getBrand_id(), bandSel.getBrand_id())) {
                                            isCheck = true;
                                            break;
                                        }
                                    }
                                    band.setCheck(isCheck);
                                }else{
                                    band.setCheck(false);
                                }
                            }
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }


            // Part flags are set only on children in SubPartItem rows currently in mPartAdapter's
            // data, again matched by part_id.
            List<MultiItemEntity> partGroups = mPartAdapter.getData();

            if (partGroups != null && partGroups.size() > 0) {
                for (int i = 0; i < partGroups.size(); i++) {
                    if (partGroups.get(i) instanceof SuperParams.PartBean.SubPartItem) {
                        SuperParams.PartBean.SubPartItem partItem = (SuperParams.PartBean.SubPartItem) partGroups.get(i);
                        if (partItem.getSons() != null && partItem.getSons().size() > 0) {
                            for (SuperParams.PartBean.SonsBean partSon : partItem.getSons()) {
                                if(parts.size()>0){
                                    boolean isCheck = false;
                                    for(SuperParams.PartBean.SonsBean partSel : parts){
                                        if(TextUtils.equals(partSon.getPart_id(),partSel.getPart_id())){
                                            isCheck =true;
                                            break;
                                        }
                                    }
                                    partSon.setCheck(isCheck);
                                }else{
                                    partSon.setCheck(false);
                                }
                            }
                        }
                    }
                }
                mPartAdapter.notifyDataSetChanged();
            }

        }else{
            resetData();
        }


    }


    /**
     * Restores a selection for the BrandList path from a mixed list of BrandList and part beans.
     * Brands are matched by brand_id in mAdapter1's rows, and parts by part_id across every child
     * of mSuperParams. The list is applied as given, without the brand-or-part rule that the tap
     * handlers enforce. A null or empty list, or a missing adapter, falls back to resetData1.
     */
    public void setSelId1(List<Object> selList) {
        if(selList!=null&&selList.size()>0&&mAdapter1!=null&&mPartAdapter!=null){
            List<BrandList> bands =new ArrayList<>();
            List<SuperParams.PartBean.SonsBean> parts =new ArrayList<>();

            for(Object object:selList){
                if(object instanceof BrandList){
                    bands.add((BrandList) object);
                }else if(object instanceof SuperParams.PartBean.SonsBean){
                    parts.add((SuperParams.PartBean.SonsBean) object);
                }
            }
            if(mAdapter1.getData()!=null&&mAdapter1.getData().size()>0){
                for (int i = 0; i < mAdapter1.getData().size(); i++) {
                    if (mAdapter1.getData().get(i) instanceof BrandGroup) {
                        BrandGroup bandParent = (BrandGroup) mAdapter1.getData().get(i);
                        if (bandParent.getBands() != null && bandParent.getBands().size() > 0) {
                            for (BrandList band : bandParent.getBands()) {
                                if(bands.size()>0){
                                    boolean isCheck = false;
                                    for (BrandList bandSel : bands) {
                                        if (TextUtils.equals(band.getBrand_id(), bandSel.getBrand_id())) {
                                            isCheck = true;
                                            break;
                                        }
                                    }
                                    band.setCheck(isCheck);
                                }else{
                                    band.setCheck(false);
                                }
                            }
                        }
                    }
                    if (mAdapter1.getData().get(i) instanceof BrandGroup.BrandItem) {
                        BrandGroup.BrandItem item = (BrandGroup.BrandItem) mAdapter1.getData().get(i);
                        if (item.getBands() != null && item.getBands().size() > 0) {
                            for (BrandList band : item.getBands()) {
                                if(bands.size()>0){
                                    boolean isCheck = false;
                                    for (BrandList bandSel : bands) {
                                        if (TextUtils.equals(band.getBrand_id(), bandSel.getBrand_id())) {
                                            isCheck = true;
                                            break;
                                        }
                                    }
                                    band.setCheck(isCheck);
                                }else{
                                    band.setCheck(false);
                                }
                            }
                        }
                    }
                }
                mAdapter1.notifyDataSetChanged();
            }


            // Parts are marked on mSuperParams, not on adapter rows, so children in collapsed
            // groups or hidden by a search are restored too. Without part data, nothing is marked.
            List<SuperParams.PartBean> bandBeans = mSuperParams != null ? mSuperParams.getPart() : null;
            if (bandBeans != null && bandBeans.size() > 0) {
                for (SuperParams.PartBean bandBean : bandBeans) {
                    if (bandBean.getSons() != null && bandBean.getSons().size() > 0) {
                        for (SuperParams.PartBean.SonsBean sonsBean : bandBean.getSons()) {
                            boolean isNeedSelect = false;
                            if (parts.size() > 0) {
                                for (int i = 0; i < parts.size(); i++) {
                                    SuperParams.PartBean.SonsBean select = parts.get(i);
                                    if (TextUtils.equals(sonsBean.getPart_id(), select.getPart_id())) {
                                        isNeedSelect = true;
                                        break;
                                    }
                                }
                            }
                            // Each child is overwritten. With parts holding ids 5 and 9, only
                            // children with part_id 5 or 9 end up ticked, and every other child is
                            // unticked.
                            sonsBean.setCheck(isNeedSelect);
                        }
                    }
                }
            }


            // The part rows hold the same bean objects as mSuperParams, so redrawing is enough for
            // the new flags to show without rebuilding the rows.
            mPartAdapter.notifyDataSetChanged();

        }else{
            resetData1();
        }

    }

    /**
     * Result callback for the Band path. brandId and partId are comma-joined ids or null, and the
     * two lists hold the ticked beans.
     */
    public interface OnSuperPartListener {
        void onSuperPartListener(String brandId, String partId, List<Band> bandList, List<SuperParams.PartBean.SonsBean> partList);
    }

    public OnSuperPartListener getOnSuperPartListener() {
        return mOnSuperPartListener;
    }

    public void setOnSuperPartListener(OnSuperPartListener onSuperPartListener) {
        mOnSuperPartListener = onSuperPartListener;
    }

    /**
     * Result callback for the BrandList path, with the same id strings. partList is null when no
     * part data has arrived.
     */
    public interface OnSuperPartListener1 {
        void onSuperPartListener(String brandId, String partId, List<BrandList> bandList, List<SuperParams.PartBean.SonsBean> partList);
    }

    public OnSuperPartListener1 getOnSuperPartListener1() {
        return mOnSuperPartListener1;
    }

    public void setOnSuperPartListener1(OnSuperPartListener1 onSuperPartListener1) {
        mOnSuperPartListener1 = onSuperPartListener1;
    }


    /**
     * Toast last shown by show or showToast, kept so the next message can cancel it first instead
     * of waiting behind it.
     */
    private Toast mToastUtils;

    /**
     * Posts the toast to the UI thread through ThreadUtils so it can be called from any thread,
     * and builds it with the application context rather than the dialog's.
     */
    public void showToast(final String message) {
        try {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling the previous toast before making a new one replaces the visible
                    // message at once.
                    if (mToastUtils != null) {
                        mToastUtils.cancel();
                        mToastUtils = null;
                    }
                    mToastUtils = Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT);
                    mToastUtils.setGravity(Gravity.CENTER, 0, 0);
                    mToastUtils.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a centred toast whose view is a new TextView with the my_border background and white
     * text. The tap handlers in initBandAdapter1 and initPartAdapter1 use it for the brand-or-part
     * warning. It creates views directly, unlike showToast, so it belongs on the UI thread.
     */
    public void show(String message) {
        if (mToastUtils != null) {
            mToastUtils.cancel();
            mToastUtils = null;
        }
        mToastUtils = new Toast(getContext());
        TextView textView = new TextView(getContext());
        textView.setBackground(getContext().getResources().getDrawable(R.drawable.my_border));
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setText(message);

        mToastUtils.setGravity(Gravity.CENTER, 0, 0);
        // A toast made with its constructor rather than makeText has no view of its own, so
        // setView must supply the TextView before show.
        mToastUtils.setView(textView);
        mToastUtils.show();
    }




}
