/*
 * Browses a three-level vehicle tree of brands, the vehicles under a brand and the types under a
 * vehicle, fetching each level from the server only when its parent is first opened. lazyLoad
 * reads the request parameters from the arguments and loads the brands. When a shopId is given, it
 * also loads a comma-separated field list that is later attached to each loaded type. Every
 * request sends type and proId, adds etkId and grp2Id when type is etk, and uses the super
 * endpoints when type is super. Tapping a node that already has children toggles it locally, and
 * under etk, tapping a type opens the part-relation screen.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.CarPartRelateActivity;
import com.belretro.pjl.adapter.EpcCarAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.bean.ModInfo;
import com.belretro.pjl.databinding.FragmentEpcCarBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * EPC汽车列表界面
 */
public class EpcCarFragment extends BaseFragment<FragmentEpcCarBinding> {


    /**
     * Backing list handed to the adapter when it is created; onResume checks it to decide whether
     * to hide the progress indicator.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private EpcCarAdapter adapter;
    /**
     * Request parameters from the arguments, assigned in lazyLoad and read by every loader and tap
     * handler.
     */
    private HashMap<String, Object> params;
    /**
     * Field names from loadModInfo. The list is empty until that call succeeds, and types loaded
     * before then get none.
     */
    private List<String> modFields = new ArrayList<>();


    /**
     * Packs the parameter map under "data", which lazyLoad reads back.
     */
    public static EpcCarFragment newInstance(HashMap<String, Object> params) {
        EpcCarFragment fragment = new EpcCarFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epc_car;
    }


    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            params = (HashMap<String, Object>) getArguments().get("data");
        }
        loadModelTree();
        // The field list is fetched only for a non-empty shopId; without one, types carry no field
        // list.
        if (!TextUtils.isEmpty((String) params.get("shopId"))) {
            loadModInfo();
        }
        super.lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the progress indicator when entries are already present, so a list that has loaded
        // does not keep showing it.
        if (items.size() > 0) {
            hideProgress();
        }
    }

    /**
     * 设置Adapter和相关的监听
     */
    private void initAdapter() {
        adapter = new EpcCarAdapter(items);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The selected key comes from the type entry and is set only if params has already been
        // assigned at this point.
        if (params != null) {
            adapter.setSelectedKey((String) params.get("type"));
        }
        // Dispatches by the tapped view: brand and vehicle rows toggle or fetch their children,
        // and type rows may open the relation screen.
        adapter.setListener(new EpcCarAdapter.CarItemListener() {
            @Override
            public void onItemAction(BaseViewHolder holder, MultiItemEntity item, View view, ImageView arrow, QMUILoadingView loading, int position) {
                switch (view.getId()) {
                    case R.id.car_brand_content:
                        // Guards against a position of -1 or one past the end of the current data
                        // before casting the row to a brand.
                        if (adapter != null && adapter.getData() != null && adapter.getData().size() > position && position != -1
                                && adapter.getData().get(position) != null) {
                            CarBrand brand = (CarBrand) adapter.getData().get(position);
                            // Children already loaded are toggled locally; a brand with none
                            // triggers a fetch, which expands it once the response arrives.
                            if (brand.getSubItems() != null && brand.getSubItems().size() > 0) {
                                if (brand.isExpanded()) {
                                    adapter.collapse(position);
                                    arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                                } else {
                                    adapter.expand(position);
                                    arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                                }
                                adapter.notifyItemChanged(position, brand);
                            } else {
                                loadVehicles(adapter, brand, arrow, loading, position);
                            }
                        }
                        break;
                    case R.id.car_vehicle_content:
                        // Same position guard as for brands, but it returns from the handler
                        // instead of breaking.
                        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= position || position == -1
                                || adapter.getData().get(position) == null)
                            return;
                        CarVehicle vehicle = (CarVehicle) adapter.getData().get(position);
                        // Mirrors the brand case one level down, with the vehicle's own pair of
                        // arrow icons.
                        if (vehicle.getSubItems() != null && vehicle.getSubItems().size() > 0) {
                            if (vehicle.isExpanded()) {
                                adapter.collapse(position);
                                arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                            } else {
                                adapter.expand(position);
                                arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                            }
                            adapter.notifyItemChanged(position, vehicle);
                        } else {
                            loadTypes(vehicle, arrow, loading, position);
                        }
                        break;
                    case R.id.epc_car_type_content:
                        // Only the etk type opens a detail screen; for other types, tapping a type
                        // row does nothing.
                        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")
                                && position < adapter.getData().size()) {
                            try {
                                CarType carType = (CarType) adapter.getData().get(position);
                                Map<String, Object> values = new HashMap<>();
                                // grp2Id and year are forwarded only when non-empty, while mod3Id
                                // is always sent.
                                if (!TextUtils.isEmpty((String) params.get("grp2Id"))) {
                                    values.put("grp2Id", params.get("grp2Id"));
                                }
                                if (!TextUtils.isEmpty((String) params.get("year"))) {
                                    values.put("year", params.get("year"));
                                }
                                values.put("mod3Id", carType.getMod3_id());
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), CarPartRelateActivity.class);
                                IntentMapUtils.putMapInIntent(intent, values);
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    default:
                        break;
                }
            }

        });
    }

    /**
     * 加载车型
     */
    private void loadModelTree() {
        // Level 0 request for the brand list; the progress indicator stays up until onSuccess
        // hides it.
        Map<String, String> values = new HashMap<>();
        values.put("type", (String) params.get("type"));
        values.put("proId", (String) params.get("proId"));
        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")) {
            values.put("etkId", (String) params.get("etkId"));
            values.put("grp2Id", (String) params.get("grp2Id"));
        }
        values.put("mod_type", "ypc");
        values.put("mod_level", "0");
        showProgress();
        Observable<Bean<List<CarBrand>>> observable;
        // super matches in any case through equalsIgnoreCase, while etk elsewhere must match
        // exactly.
        if (params.get("type") != null && ((String) params.get("type")).equalsIgnoreCase("super")) {
            observable = RemoteServer.get().getSuperItemModelTree(values);
        } else {
            observable = RemoteServer.get().itemModelTree(values);
        }
        observable.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarBrand>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarBrand>> carBrandBean) {
                        hideProgress();
                        if (carBrandBean != null && carBrandBean.getData() != null) {
                            if (adapter == null) {
                                items.clear();
                                items.add((MultiItemEntity) carBrandBean.getData());
                            } else {
                                // The empty view is installed only after a response has been
                                // appended, so it cannot appear before the first load finishes.
                                adapter.addData(carBrandBean.getData());
                                adapter.setEmptyView(createEmptyView("没有数据"));
                            }
                        }
                    }
                });
    }

    /**
     * 加载品牌下的车辆
     */
    private void loadVehicles(BaseQuickAdapter adapter, CarBrand brand, ImageView arrow, QMUILoadingView loading, int position) {
        // Level 1 request for one brand's vehicles, keyed by its make and brand ids. The spinner
        // replaces the arrow until the success or error handler swaps them back.
        Map<String, String> values = new HashMap<>();
        values.put("type", (String) params.get("type"));
        values.put("proId", (String) params.get("proId"));
        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")) {
            values.put("etkId", (String) params.get("etkId"));
            values.put("grp2Id", (String) params.get("grp2Id"));
        }
        values.put("mod_type", "ypc");
        values.put("mod_level", "1");
        values.put("make_id", brand.getMake_id());
        values.put("brand_id", brand.getBrand_id());
        loading.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.INVISIBLE);
        Observable<Bean<List<CarVehicle>>> observable;
        if (params.get("type") != null && ((String) params.get("type")).equalsIgnoreCase("super")) {
            observable = RemoteServer.get().getSuperModelTreeVehicle(values);
        } else {
            observable = RemoteServer.get().itemModelTreeVehicle(values);
        }
        observable.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarVehicle>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarVehicle>> carVehicleBean) {
                        // Read before merging, to tell a first load apart from a refetch for a
                        // brand that already had vehicles.
                        boolean hadVehicles = brand.getSubItems() != null && brand.getSubItems().size() > 0;
                        if (carVehicleBean != null && carVehicleBean.getData() != null && carVehicleBean.getData().size() > 0) {
                            for (CarVehicle vehicle : carVehicleBean.getData()) {
                                // Skips vehicles the brand already holds, so repeated fetches do
                                // not add duplicate rows.
                                if (!brand.contains(vehicle)) {
                                    brand.addSubItem(vehicle);
                                }
                            }
                        }
                        // Toggles even when the response was empty. In that case the brand stays
                        // childless, and the next tap fetches again. A brand already expanded by
                        // an earlier response stays expanded.
                        int current = adapter.getData().indexOf(brand);
                        // The brand's index is looked up again instead of reusing the tapped
                        // position, because rows may have shifted while the request was in flight.
                        if (hadVehicles && brand.isExpanded()) {
                            arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        } else if (brand.isExpanded()) {
                            adapter.collapse(current);
                            arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                        } else {
                            adapter.expand(current);
                            arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        }
                        adapter.notifyItemChanged(current, brand);
                        loading.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 加载车型
     */
    private void loadTypes(CarVehicle vehicle, ImageView arrow, QMUILoadingView loading, int position) {
        // Level 2 request for a vehicle's types by its mod2 id, with the same spinner handling as
        // loadVehicles.
        Map<String, String> values = new HashMap<>();
        values.put("type", (String) params.get("type"));
        values.put("proId", (String) params.get("proId"));
        if (params.get("type") != null && TextUtils.equals((String) params.get("type"), "etk")) {
            values.put("etkId", (String) params.get("etkId"));
            values.put("grp2Id", (String) params.get("grp2Id"));
        }
        values.put("mod_type", "ypc");
        values.put("mod_level", "2");
        values.put("mod2_id", vehicle.getMod2_id());
        loading.setVisibility(View.VISIBLE);
        arrow.setVisibility(View.INVISIBLE);
        Observable<Bean<List<CarType>>> observable;
        if (params.get("type") != null && ((String) params.get("type")).equalsIgnoreCase("super")) {
            observable = RemoteServer.get().getSuperModelTreeType(values);
        } else {
            observable = RemoteServer.get().itemModelTreeType(values);
        }
        observable.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarType>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarType>> carTypeBean) {
                        if (carTypeBean != null && carTypeBean.getData() != null) {
                            // Every returned type gets the current field list, but only types the
                            // vehicle does not already hold are added.
                            for (CarType type : carTypeBean.getData()) {
                                if (!vehicle.contains(type))
                                    vehicle.addSubItem(type);
                                if (modFields.size() > 0 && modFields != null) {
                                    type.setListType(modFields);
                                }
                            }
                        }
                        int current = adapter.getData().indexOf(vehicle);
                        // -1 means the vehicle is no longer in the adapter's data; the types stay
                        // attached as children, but nothing is toggled.
                        if (current == -1) {
                            loading.setVisibility(View.GONE);
                            arrow.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (vehicle.isExpanded()) {
                            adapter.collapse(current);
                            arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                        } else {
                            adapter.expand(current);
                            arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                        }
                        adapter.notifyItemChanged(current, vehicle);
                        loading.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loading.setVisibility(View.GONE);
                        arrow.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadModInfo() {
        System.out.println("getModInfo===" + params.toString());
        RemoteServer.get().getModInfo((String) params.get("shopId"))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ModInfo>>(this) {
                    @Override
                    public void onSuccess(Bean<ModInfo> bean) {
                        ModInfo data = bean.getData();
                        if (data != null && !TextUtils.isEmpty(data.getModfield())) {
                            // For example, "a,b" becomes [a, b]. The list is replaced only when
                            // the field is non-empty, and split drops trailing empty strings.
                            String[] split = data.getModfield().split(",");
                            List<String> list = new ArrayList<>();
                            modFields.clear();
                            for (int i = 0; i < split.length; i++) {
                                modFields.add(split[i]);
                            }
                        }
                    }

                    @Override
                    public boolean onFail() {
                        showToast("获取数据失败，请重试");
                        return super.onFail();
                    }
                });
    }

}
