/*
 * Shows a three-level expandable tree of brands, vehicles under a brand, and types under a
 * vehicle, fetching each level from RemoteServer only when it is needed. For "yp" arguments whose
 * model_des is 1, it shows a flat list of description lines instead. newInstance stores the
 * argument map in the Bundle, and lazyLoad reads it back into args before loadData runs, so every
 * loader depends on lazyLoad having run first. Clicking a brand or vehicle row either toggles
 * children that are already loaded or requests the next level (mod_level 1 or 2) and then toggles
 * the row. The shared items list backs carAdapter, and the clicked row's arrow icon is swapped
 * with each expand or collapse.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.os.Bundle;
import android.text.Html;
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
import com.belretro.pjl.adapter.TcdCarAdapter;
import com.belretro.pjl.adapter.TcdTxtAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.bean.YpModels;
import com.belretro.pjl.databinding.FragmentEpcCarBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class TcdCarFragment extends BaseFragment<FragmentEpcCarBinding> {

    /**
     * Row adapter for the tree, built over items in setupCarList; loadData, the click handler and
     * both level loaders all act on it.
     */
    private TcdCarAdapter carAdapter;
    /**
     * Argument map, null until lazyLoad reads it; the loaders cast "type", "proId", "etkId" and
     * "grp2Id" to String, so those entries must hold strings.
     */
    private HashMap<String, Object> args;
    /**
     * Backing list handed to TcdCarAdapter; brand rows and their expanded children live here.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    /**
     * Built only on the description path, when loadData receives the model_des text.
     */
    private TcdTxtAdapter txtAdapter;

    /**
     * The map is stored with putSerializable under "data", the same key lazyLoad reads, so the
     * caller's map must be serializable.
     */
    public static TcdCarFragment newInstance(HashMap<String, Object> hashMap) {
        TcdCarFragment fragment = new TcdCarFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", hashMap);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epc_car;
    }

    @Override
    protected void initView() {
        setupCarList();
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            args = (HashMap<String, Object>) getArguments().get("data");
        }
        loadData();
        super.lazyLoad();
    }

    /**
     * Binds carAdapter to items and dispatches row clicks on the id of the clicked view: brand
     * content or vehicle content.
     */
    private void setupCarList() {
        carAdapter = new TcdCarAdapter(items);
        binding.recyclerView.setAdapter(carAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        carAdapter.setClickListener(new TcdCarAdapter.CarClickListener() {
            @Override
            public void onItemClick(BaseViewHolder baseViewHolder, MultiItemEntity vs, View view,
                                    ImageView imageView, QMUILoadingView loadingView, int position) {
                switch (view.getId()) {
                    case R.id.car_brand_content:
                        CarBrand model = (CarBrand) carAdapter.getData().get(position);
                        //判断里面是否有数据
                        if (model.getSubItems() != null && model.getSubItems().size() > 0) {
                            if (model.isExpanded()) {
                                carAdapter.collapse(position);
                                imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                            } else {
                                carAdapter.expand(position);
                                imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                            }
                            // Passing the model as payload refreshes only this row, so the new
                            // arrow icon is redrawn.
                            carAdapter.notifyItemChanged(position,model);
                            return;
                        } else {
                            // A brand with no cached vehicles is fetched first; loadBrandVehicles
                            // then expands it once the response arrives.
                            loadBrandVehicles(carAdapter, model, imageView, loadingView, position);
                        }
                        break;
                    case R.id.car_vehicle_content:
                        // Vehicle rows follow the same toggle-or-fetch rule with the "_empty"
                        // icons; any exception in this branch is printed and the click is dropped.
                        try {
                            CarVehicle model2 = (CarVehicle) carAdapter.getData().get(position);
                            if (model2.getSubItems() != null && model2.getSubItems().size() > 0) {
                                if (model2.isExpanded()) {
                                    carAdapter.collapse(position);
                                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                                } else {
                                    carAdapter.expand(position);
                                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                                }
                                carAdapter.notifyItemChanged(position,model2);
                                return;
                            } else {
                                loadVehicleTypes(model2, imageView, loadingView, position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

    }

    /**
     * Picks one of two paths: a "yp" description when parseModelDes gives 1, otherwise the
     * top-level tree request.
     */
    private void loadData() {
        showProgress();
        Map<String, String> param = new HashMap<>();
        // For example, model_des given as the String "1.0" yields 1 and takes the description
        // path, while a String "2" yields 0 and falls through to the tree.
        double modelDes = parseModelDes();
        if (TextUtils.equals((String) args.get("type"), "yp") && modelDes == 1) {
            param.put("proId", (String) args.get("proId"));
            RemoteServer.get().itemYpModelDes(param).compose(RxSchedulers.composeSchedulers()).
                    subscribe(new TObserver<Bean<YpModels>>(this) {
                        public void onSuccess(Bean<YpModels> models) {
                            handleModelDes(models);
                        }

                        public void handleModelDes(Bean<YpModels> models) {
                            hideProgress();
                            // If the body, its data or model_des is missing, the progress is
                            // hidden and the screen is left unchanged.
                            if (models != null && models.getData() != null && models.getData().getModel_des() != null) {
                                String arg = models.getData().getModel_des();
                                // Splitting "a\n\nb" gives "a", "" and "b"; the empty middle entry
                                // renders to no text and is dropped, leaving two lines.
                                String[] split = arg.split("\n");
                                List<String> strings = new ArrayList<>();
                                if (split != null && split.length > 0) {
                                    for (int i = 0; i < split.length; i++) {
                                        if (!TextUtils.isEmpty(Html.fromHtml(split[i]))) strings.add(split[i]);
                                    }
                                }
                                // Swaps the tree list out and the text list in, so only one of the
                                // two recycler views is visible.
                                binding.recyclerView.setVisibility(View.GONE);
                                txtAdapter = new TcdTxtAdapter(strings);
                                binding.ypRecyclerView.setVisibility(View.VISIBLE);
                                binding.ypRecyclerView.setAdapter(txtAdapter);
                                binding.ypRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

                            }
                        }

                    });
        } else {
            // Tree requests always carry type and proId; only "etk" adds etkId and grp2Id, and
            // mod_level "0" asks for the brand level.
            param.put("type", (String) args.get("type"));
            param.put("proId", (String) args.get("proId"));
            if (args.get("type") != null && TextUtils.equals((String) args.get("type"), "etk")) {
                param.put("etkId", (String) args.get("etkId"));
                param.put("grp2Id", (String) args.get("grp2Id"));
            }
            param.put("mod_type", "tcd");
            param.put("mod_level", "0");
            Observable<Bean<List<CarBrand>>> modelTree;
            showProgress();
            // A type of "super", compared case-insensitively, routes to the separate super
            // endpoint; the other two loaders choose the same way.
            if (args.get("type") != null && ((String) args.get("type")).equalsIgnoreCase("super"))
                modelTree = RemoteServer.get().getSuperItemModelTree(param);
            else
                modelTree = RemoteServer.get().itemModelTree(param);

            modelTree.compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<CarBrand>>>(this) {
                @Override
                public void onSuccess(Bean<List<CarBrand>> listBean) {
                    handleModelTree(listBean);
                }

                public void handleModelTree(Bean<List<CarBrand>> brands) {
                    hideProgress();
                    // A non-empty brand list is appended to carAdapter when it exists; an empty or
                    // missing list appends an empty list, which adds no rows.
                    if (brands != null && brands.getData() != null && brands.getData().size() > 0) {
                        if (carAdapter == null) {
                            items.clear();
                            items.add((MultiItemEntity) brands.getData());
                        } else {
                            carAdapter.addData(brands.getData());
                        }
                    } else {
                        carAdapter.addData(new ArrayList<CarBrand>());
                    }
                }
            });
        }
    }

    /**
     * Requests the vehicles of one brand (mod_level "1" plus the brand's make_id) and shows the
     * loading view in place of the arrow until the response or an error arrives.
     */
    private void loadBrandVehicles(final BaseQuickAdapter adapter, final CarBrand brand, final ImageView imageView, final QMUILoadingView loadingView, int position) {
        Map<String, String> param = new HashMap<>();
        param.put("type", (String) args.get("type"));
        param.put("proId", (String) args.get("proId"));
        if (args.get("type") != null && TextUtils.equals((String) args.get("type"), "etk")) {
            param.put("etkId", (String) args.get("etkId"));
            param.put("grp2Id", (String) args.get("grp2Id"));
        }
        param.put("mod_type", "tcd");
        param.put("mod_level", "1");
        param.put("make_id", brand.getMake_id());
        loadingView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        Observable<Bean<List<CarVehicle>>> vehicleTree;
        if (args.get("type") != null && ((String) args.get("type")).equalsIgnoreCase("super"))
            vehicleTree = RemoteServer.get().getSuperModelTreeVehicle(param);
        else
            vehicleTree = RemoteServer.get().itemModelTreeVehicle(param);
        vehicleTree.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarVehicle>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarVehicle>> listBean) {
                        handleVehicles(listBean);
                    }

                    public void handleVehicles(Bean<List<CarVehicle>> vehicles) {
                        // Taken before the merge so it records whether the brand had vehicles
                        // before this response.
                        boolean hadVehicles = brand.getSubItems() != null && brand.getSubItems().size() > 0;
                        if (vehicles != null && vehicles.getData() != null)
                            for (CarVehicle vehicle : vehicles.getData()) {
                                // contains keeps vehicles already under the brand from being added
                                // twice if a response repeats them.
                                if (!brand.contains(vehicle))
                                    brand.addSubItem(vehicle);
                            }
                        // The row index is looked up again rather than taken from the click
                        // position, because rows may have shifted while the request was pending.
                        int current = adapter.getData().indexOf(brand);
                        // This toggles the row the same way a local click would, so the arrow icon
                        // stays in step with the expanded state. A brand already expanded by an
                        // earlier response stays expanded.
                        if (hadVehicles && brand.isExpanded()) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        } else if (brand.isExpanded()) {
                            adapter.collapse(current);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                        } else {
                            adapter.expand(current);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        }
                        // Refreshes the brand row, then swaps the loading view back to the arrow.
                        adapter.notifyItemChanged(current,brand);
                        loadingView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Requests the types of one vehicle (mod_level "2" plus its mod2_id) and toggles the vehicle
     * row when they arrive, in the same way as loadBrandVehicles.
     */
    private void loadVehicleTypes(CarVehicle vehicle, ImageView imageView, QMUILoadingView loadingView, int position) {
        Map<String, String> param = new HashMap<>();
        param.put("type", (String) args.get("type"));
        param.put("proId", (String) args.get("proId"));
        if (args.get("type") != null && TextUtils.equals((String) args.get("type"), "etk")) {
            param.put("etkId", (String) args.get("etkId"));
            param.put("grp2Id", (String) args.get("grp2Id"));
        }
        param.put("mod_type", "tcd");
        param.put("mod_level", "2");
        param.put("mod2_id", vehicle.getMod2_id());
        loadingView.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.INVISIBLE);
        Observable<Bean<List<CarType>>> vehicleTree;
        if (args.get("type") != null && ((String) args.get("type")).equalsIgnoreCase("super"))
            vehicleTree = RemoteServer.get().getSuperModelTreeType(param);
        else
            vehicleTree = RemoteServer.get().itemModelTreeType(param);
        vehicleTree.compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<CarType>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<CarType>> listBean) {
                        handleTypes(listBean);
                    }

                    public void handleTypes(Bean<List<CarType>> types) {
                        // The children are framed by a CarType flagged as title at the start and a
                        // plain CarType at the end, with the fetched types in between, skipping
                        // any the vehicle already holds.
                        CarType headerType = new CarType();
                        headerType.setTitle(true);
                        vehicle.addSubItem(headerType);
                        if (types != null && types.getData() != null)
                            for (CarType type : types.getData()) {
                                if (!vehicle.contains(type))
                                    vehicle.addSubItem(type);
                            }
                        CarType headerFooter = new CarType();
                        vehicle.addSubItem(headerFooter);

                        int current = carAdapter.getData().indexOf(vehicle);
                        // A vehicle no longer in the adapter data, for example because its brand
                        // was collapsed meanwhile, only gets its arrow restored.
                        if (current == -1) {
                            loadingView.setVisibility(View.GONE);
                            imageView.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (vehicle.isExpanded()) {
                            carAdapter.collapse(current);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                        } else {
                            carAdapter.expand(current);
                            imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                        }
                        carAdapter.notifyItemChanged(current,vehicle);
                        loadingView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadingView.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Numeric values are returned as given (Integer 2 gives 2.0); a String counts only when it is
     * exactly "1" or "1.0", and anything else, including a missing key, gives 0.
     */
    private double parseModelDes() {
        if (args.get("model_des") != null) {
            if (args.get("model_des") instanceof Integer) {
                return (Integer) args.get("model_des");
            } else if (args.get("model_des") instanceof Double) {
                return (Double) args.get("model_des");
            } else if (args.get("model_des") instanceof String && (TextUtils.equals("1", (String) args.get("model_des")) ||
                    TextUtils.equals("1.0", (String) args.get("model_des")))) {
                return 1;
            }
        }
        return 0;
    }
}
