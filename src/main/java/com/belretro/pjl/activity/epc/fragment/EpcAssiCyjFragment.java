/*
 * Shows a part's option groups as a side list of group headers and a main list of option items
 * that can expand into parameter rows. newInstance packs the groups into the arguments, and
 * initView sets up both adapters and their tap handlers. fillItems then turns the raw groups into
 * adapter data, attaching each item's parameters as an expandable child. Tapping a header scrolls
 * the main list to that group and moves the selection mark, and tapping an item or a parameter row
 * opens the classify screen through openClassify. A 100 ms timer, cancelled in onStop, expands the
 * inner list's first row when there is exactly one group holding exactly one item.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartClassifyActivity;
import com.belretro.pjl.adapter.CyjTopSelectAdapter;
import com.belretro.pjl.adapter.EpcAssiCyjAdapter;
import com.belretro.pjl.adapter.EpcPartCyjAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.CyjItemBean;
import com.belretro.pjl.bean.CyjParaBean;
import com.belretro.pjl.bean.ModelCyjPartItem;
import com.belretro.pjl.bean.ModelCyjPjdItem;
import com.belretro.pjl.databinding.FragmentEpcAssiCyjBinding;
import com.belretro.pjl.utils.GsonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EpcAssiCyjFragment extends BaseFragment<FragmentEpcAssiCyjBinding> {

    /**
     * Side list of group headers. Its rows are the same BaseBean objects the main entries hold,
     * and the header-tap scroll relies on that when it compares by reference.
     */
    private CyjTopSelectAdapter topSelectAdapter;
    /**
     * Main list, with one entry per group that has at least one item, so it can be shorter than
     * the side list.
     */
    private EpcAssiCyjAdapter adapter;
    /**
     * Handle of the one-shot auto-expand timer; disposed when the expansion runs or in onStop.
     */
    private Disposable disposable;
    private String year;

    /**
     * The groups go under "const.list"; year is put only when non-empty, so reading "year" back
     * gives null otherwise.
     */
    public static EpcAssiCyjFragment newInstance(ArrayList<ModelCyjPartItem> list, String year) {
        EpcAssiCyjFragment fragment = new EpcAssiCyjFragment();
        Bundle args = new Bundle();
        args.putSerializable("const.list", list);
        if (!TextUtils.isEmpty(year))
            args.putString("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        ArrayList<ModelCyjPartItem> list = new ArrayList<>();
        if (getArguments() != null) {
            // Only a List argument is taken, and year is read only in that case; otherwise list
            // stays empty, fillItems hides the side list and the main list shows its empty view.
            if (getArguments().getSerializable("const.list") instanceof List) {
                list = (ArrayList<ModelCyjPartItem>) getArguments().getSerializable("const.list");
                year = getArguments().getString("year");
            }
        }
        topSelectAdapter = new CyjTopSelectAdapter(new ArrayList<ModelCyjPartItem.BaseBean>());
        binding.selectRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.selectRecyclerView.setAdapter(topSelectAdapter);
        topSelectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Scrolls the main list so the entry sharing the tapped group's base sits at the
                // top. The scroll is skipped when that group has no main-list entry.
                ModelCyjPartItem.BaseBean tapped = (ModelCyjPartItem.BaseBean) adapter.getData().get(position);
                List<ModelCyjPartItem> mainData = EpcAssiCyjFragment.this.adapter.getData();
                if (mainData != null) {
                    for (int i = 0; i < mainData.size(); i++) {
                        // Reference equality is enough because fillItems gives the same BaseBean
                        // object to both adapters.
                        if (mainData.get(i).getBase() == tapped) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
                            // Offset 0 puts the group's first row flush with the top instead of
                            // just scrolling it into view.
                            layoutManager.scrollToPositionWithOffset(i, 0);
                            break;
                        }
                    }
                }
                // Clears every other mark so exactly one header is selected; the full notify
                // redraws all of them.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ModelCyjPartItem.BaseBean item = (ModelCyjPartItem.BaseBean) adapter.getData().get(i);
                    if (i == position) {
                        item.setSelect(true);
                    } else {
                        item.setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter = new EpcAssiCyjAdapter(new ArrayList<ModelCyjPartItem>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyListViewWithHint("EPC_10013"));
        // Routes child taps by view id: the expand area toggles, the nested parameter list opens
        // the owning item, and any other id treats the row as an item and opens it.
        adapter.setListener(new EpcPartCyjAdapter.OnChildTouchListener() {
            @Override
            public void onChildTouch(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.expend_contain) {
                    // Toggles only an item with at least one parameter, since an item without
                    // parameters has no child row to show.
                    if (adapter.getData().get(position) instanceof CyjItemBean
                            && ((CyjItemBean) adapter.getData().get(position)).getCyjParaBean() != null
                            && ((CyjItemBean) adapter.getData().get(position)).getCyjParaBean().getParaBeanList() != null
                            && ((CyjItemBean) adapter.getData().get(position)).getCyjParaBean().getParaBeanList().size() > 0) {
                        if (((CyjItemBean) adapter.getData().get(position)).isExpanded()) {
                            adapter.collapse(position);
                        } else {
                            adapter.expand(position);
                        }
                        adapter.notifyItemChanged(position, position);
                    }
                } else if (view.getId() == R.id.recyclerview) {
                    try {
                        // A parameter row reaches its item through the back link that fillItems
                        // sets.
                        if (adapter.getData().get(position) instanceof CyjParaBean && adapter.getData().get(position) != null) {
                            CyjItemBean item = ((CyjParaBean) adapter.getData().get(position)).getCyjItemBean();
                            if(item==null){
                                return;
                            }
                            openClassify(item);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other child view is assumed to sit on an item row.
                    CyjItemBean item = (CyjItemBean) adapter.getData().get(position);
                    openClassify(item);
                }
            }
        });
        fillItems(list);
    }

    /**
     * Builds both adapters' data from the raw groups. Example: with three groups where the second
     * has no items, the side list gets three headers with the first one selected, the main list
     * gets two entries, and the hint reports 3.
     */
    private void fillItems(ArrayList<ModelCyjPartItem> list) {
        if (list != null && list.size() > 0) {
            List<ModelCyjPartItem.BaseBean> selectItems = new ArrayList<>();
            List<ModelCyjPartItem> partItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                ModelCyjPartItem part = list.get(i);
                ModelCyjPartItem.BaseBean selectItem = part.getBase();
                if (i == 0) {
                    selectItem.setSelect(true);
                } else {
                    selectItem.setSelect(false);
                }
                selectItems.add(selectItem);
                if (part.getItems() != null && part.getItems().size() > 0) {
                    ModelCyjPartItem partItem = new ModelCyjPartItem();
                    for (int j = 0; j < part.getItems().size(); j++) {
                        CyjItemBean item = part.getItems().get(j);
                        List<CyjParaBean.ParaBean> paraBeanList = null;
                        try {
                            // Para is re-serialised and parsed as a typed ParaBean list; if
                            // anything fails, the item simply gets no parameters.
                            if (item.getPara() != null && item.getPara().size() > 0) {
                                String json = GsonUtils.toJson(item.getPara());
                                if (!TextUtils.isEmpty(json)) {
                                    paraBeanList = new Gson().fromJson(json, new TypeToken<List<CyjParaBean.ParaBean>>() {
                                    }.getType());
                                }
                            }
                        } catch (Exception ignored) {
                        }
                        if (paraBeanList != null && paraBeanList.size() > 0) {
                            CyjParaBean cyjPara = new CyjParaBean();
                            cyjPara.setParaBeanList(paraBeanList);
                            cyjPara.setCyjItemBean(item);
                            // The link goes both ways: the item holds its parameter block for the
                            // expand check, and the block holds the item so that tapping it can
                            // open that item.
                            item.setCyjParaBean(cyjPara);
                            // Registering the block as a sub-item is what lets the item expand in
                            // the main list.
                            item.addSubItem(cyjPara);
                        }
                    }
                    // The new entry reuses the original base object, which the header-tap lookup
                    // matches by reference.
                    partItem.setBase(part.getBase());
                    partItem.setItems(part.getItems());
                    partItems.add(partItem);
                }
            }
            // The count covers all groups, including those with no items and therefore no main
            // entry.
            binding.hintText.setText("本产品含有" + list.size() + "种选配，请谨慎选择");
            topSelectAdapter.setNewData(selectItems);
            adapter.setNewData(partItems);
            // With a single group there is nothing to choose between, so the side list is hidden.
            if (list.size() <= 1) {
                binding.selectLayout.setVisibility(View.GONE);
            } else {
                binding.selectLayout.setVisibility(View.VISIBLE);
            }
            // The single-item check runs 100 ms after the new data is set, on the schedulers from
            // RxSchedulers, not straight after setNewData.
            disposable = Observable.timer(100, TimeUnit.MILLISECONDS).compose(RxSchedulers.composeSchedulers())
                    .subscribe(l -> autoExpandSingle(l));
        } else {
            // Without groups the side list is hidden and the main list keeps no data, so its empty
            // view shows.
            binding.selectLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 如果只有一个配件并且只有一个配件项目,自动展开
     */
    private void autoExpandSingle(Long l) throws Exception {
        // Expands only when there is one group with one item and the inner part adapter exists;
        // otherwise nothing happens and the timer, having emitted once, just ends.
        if (adapter.getData() != null && adapter.getData().size() == 1
                && adapter.getData().get(0).getItems() != null
                && adapter.getData().get(0).getItems().size() == 1
                && adapter.getPartAdapter() != null) {
            if (disposable != null) {
                disposable.dispose();
            }
            adapter.getPartAdapter().expand(0);
        }
    }

    /**
     * 跳转到配件分类页面
     */
    private void openClassify(CyjItemBean item) {
        // Sends type and proId, plus oe when a number list parses: the display of the first entry
        // whose factory is OE in any case, else the first entry's non-empty display. For example,
        // entries [X, OE] give the OE entry's display, and [X] alone gives X's.
        Intent intent = new Intent(getActivity(), CarPartClassifyActivity.class);
        Map<String, Object> mapIntent = new HashMap<>();
        mapIntent.put("type", item.getType());
        mapIntent.put("proId", item.getPro_id());
        // Parse failures are swallowed, so the screen still opens, only without oe.
        try {
            if (item.getNum() != null && item.getNum().size() > 0) {
                String json = GsonUtils.toJson(item.getNum());
                List<ModelCyjPjdItem.NumBean> numberList = null;
                if (!TextUtils.isEmpty(json)) {
                    numberList = new Gson().fromJson(json, new TypeToken<List<ModelCyjPjdItem.NumBean>>() {
                    }.getType());
                }
                if (numberList != null && numberList.size() > 0) {
                    for (ModelCyjPjdItem.NumBean number : numberList) {
                        if (number != null && "OE".equalsIgnoreCase(number.getFactory())) {
                            mapIntent.put("oe", number.getDisplay());
                            break;
                        }
                    }
                    // This fallback also covers an OE match whose display was null, since only a
                    // null oe value triggers it.
                    if (mapIntent.get("oe") == null && numberList.get(0) != null && !TextUtils.isEmpty(numberList.get(0).getDisplay())) {
                        mapIntent.put("oe", numberList.get(0).getDisplay());
                    }
                }
            }
        } catch (Exception ignored) {
        }
        IntentMapUtils.putMapInIntent(intent, mapIntent);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epc_assi_cyj;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing on stop keeps a pending auto-expand from running after the fragment leaves the
        // screen; setting null marks it released.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
