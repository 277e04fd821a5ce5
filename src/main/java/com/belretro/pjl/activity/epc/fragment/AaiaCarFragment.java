/*
 * Shows a four-level expandable list for the aaia model source: brands at the top, then vehicles,
 * types and years. Each level is loaded from the server only when its parent is first tapped.
 * lazyLoad reads the request map from the arguments and fetches the brands, while initView builds
 * the adapter over the shared items list and installs a click listener. A tap on a node whose
 * children are already attached only expands or collapses it; otherwise the matching load method
 * requests the next mod_level with the parent's id, attaches the results and toggles the node.
 * Every request carries the same base keys from params, and a type of "super", in any letter case,
 * switches each call to the getSuper endpoint.
 */
package com.belretro.pjl.activity.epc.fragment;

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
import com.belretro.pjl.adapter.AaiaCarAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.bean.CarYear;
import com.belretro.pjl.databinding.FragmentEpcCarBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AaiaCarFragment extends BaseFragment<FragmentEpcCarBinding> {


    /**
     * Request map read from the "data" argument in lazyLoad. Every call takes type and proId from
     * it, plus etkId and grp2Id for the etk type. It is null until lazyLoad runs, so no load
     * method may run before that.
     */
    private HashMap<String, Object> params;
    /**
     * The adapter is constructed over this list, so the positions the click listener reads through
     * adapter.getData() index the rows built from it.
     */
    private List<MultiItemEntity> items = new ArrayList<>();
    private AaiaCarAdapter adapter;


    public static AaiaCarFragment newInstance(HashMap<String, Object> params) {
        AaiaCarFragment fragment = new AaiaCarFragment();
        Bundle args = new Bundle();
        // Stored under "data", the key lazyLoad reads back.
        args.putSerializable("data", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        initAdapter();
    }

    @Override
    protected void lazyLoad() {
        // params is read before loadModelTree because every request builds its query from it.
        // Without arguments it stays null.
        if (getArguments() != null) {
            params = (HashMap) getArguments().get("data");
        }
        loadModelTree();
        super.lazyLoad();
    }


    private void initAdapter() {
        adapter = new AaiaCarAdapter(items);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The listener tells the row kind by the clicked view's id and casts the item at pos to
        // the matching bean. Each branch toggles the node when it already has children and fetches
        // them otherwise.
        adapter.setClickListener(new AaiaCarAdapter.CarClickListener() {
            @Override
            public void onItemClick(BaseViewHolder helper, MultiItemEntity item, View view, ImageView arrowImg, QMUILoadingView loadingView, int pos) {
                switch (view.getId()) {
                    case R.id.car_vehicle_content:
                        // Vehicles and types use the _empty arrow icons and brands the _full ones.
                        // In every branch the show icon marks a collapsed node and the hide icon
                        // an expanded one.
                        CarVehicle carVehicle = (CarVehicle) adapter.getData().get(pos);
                        if (carVehicle.getSubItems() != null && carVehicle.getSubItems().size() > 0) {
                            if (carVehicle.isExpanded()) {
                                adapter.collapse(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                            } else {
                                adapter.expand(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                            }
                            adapter.notifyItemChanged(pos);
                        } else {
                            // There are no children yet, or an earlier fetch returned none. An
                            // empty result leaves the vehicle childless, so the next tap fetches
                            // again.
                            loadTypes(carVehicle, arrowImg, loadingView, pos);
                        }
                        break;
                    case R.id.car_brand_content:
                        CarBrand carBrand = (CarBrand) adapter.getData().get(pos);
                        if (carBrand.getSubItems() != null && carBrand.getSubItems().size() > 0) {
                            if (carBrand.isExpanded()) {
                                adapter.collapse(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                            } else {
                                adapter.expand(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                            }
                            adapter.notifyItemChanged(pos);
                        } else {
                            // The field adapter is passed explicitly; inside loadVehicles the
                            // response handler works through that parameter.
                            loadVehicles(adapter, carBrand, arrowImg, loadingView, pos);
                        }
                        break;
                    case R.id.aaia_car_type_content:
                        CarType carType = (CarType) adapter.getData().get(pos);
                        if (carType.getSubItems() != null && carType.getSubItems().size() > 0) {
                            if (carType.isExpanded()) {
                                adapter.collapse(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                            } else {
                                adapter.expand(pos);
                                arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                            }
                            adapter.notifyItemChanged(pos);
                        } else {
                            loadYears(carType, arrowImg, loadingView, pos);
                        }

                        break;
                }
            }
        });
    }


    /**
     * Level 0 request with no parent id, only the base keys plus mod_type aaia and mod_level 0.
     * For example, type "etk" adds etkId and grp2Id but "ETK" does not, because that check is
     * case-sensitive, unlike the "super" check below.
     */
    private void loadModelTree() {
        Map<String, String> params = new HashMap<>();
        params.put("type", (String) this.params.get("type"));
        params.put("proId", (String) this.params.get("proId"));
        if (this.params.get("type") != null && TextUtils.equals((String) this.params.get("type"), "etk")) {
            params.put("etkId", (String) this.params.get("etkId"));
            params.put("grp2Id", (String) this.params.get("grp2Id"));
        }
        params.put("mod_type", "aaia");
        params.put("mod_level", "0");
        showProgress();
        (this.params.get("type") != null && ((String) this.params.get("type")).equalsIgnoreCase("super")
                ? RemoteServer.get().getSuperItemModelTree(params) : RemoteServer.get().itemModelTree(params))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(AaiaCarFragment.this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleBrands((Bean<List<CarBrand>>) data);
                    }

                    // With no adapter yet, the brands replace the contents of items, which the
                    // adapter is built on. With an adapter, they are appended through addData so
                    // the list is notified. A null bean or an empty list adds nothing.
                    public void handleBrands(Bean<List<CarBrand>> bean) {
                        if (adapter == null) {
                            items.clear();
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                items.addAll(bean.getData());
                            }
                        } else {
                            if (bean != null && bean.getData() != null && bean.getData().size() > 0)
                                adapter.addData(bean.getData());
                        }
                    }
                });
    }


    /**
     * Level 1 request keyed by the brand's make_id. While the call runs, the spinner replaces the
     * arrow; INVISIBLE keeps the arrow's space so the row does not shift. Both success and error
     * restore them.
     */
    private void loadVehicles(BaseQuickAdapter adapter, CarBrand carBrand, ImageView arrowImg, QMUILoadingView loadingView, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", (String) this.params.get("type"));
        params.put("proId", (String) this.params.get("proId"));
        if (this.params.get("type") != null && TextUtils.equals((String) this.params.get("type"), "etk")) {
            params.put("etkId", (String) this.params.get("etkId"));
            params.put("grp2Id", (String) this.params.get("grp2Id"));
        }
        params.put("mod_type", "aaia");
        params.put("mod_level", "1");
        params.put("make_id", carBrand.getMake_id());
        loadingView.setVisibility(View.VISIBLE);
        arrowImg.setVisibility(View.INVISIBLE);
        (this.params.get("type") != null && ((String) this.params.get("type")).equalsIgnoreCase("super")
                ? RemoteServer.get().getSuperModelTreeVehicle(params) : RemoteServer.get().itemModelTreeVehicle(params))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(AaiaCarFragment.this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleVehicles((Bean<List<CarVehicle>>) data);
                    }

                    public void handleVehicles(Bean<List<CarVehicle>> bean) {
                        // Sampled before merging so the branch below can tell a first load from a
                        // repeated response.
                        boolean hadVehicles = carBrand.getSubItems() != null && carBrand.getSubItems().size() > 0;
                        // A null data list counts as empty. Vehicles the brand already contains
                        // are skipped, so a repeated response adds no duplicates.
                        for (CarVehicle carVehicle : bean.getData() != null ? bean.getData() : new ArrayList<CarVehicle>()) {
                            if (!carBrand.contains(carVehicle)) {
                                carBrand.addSubItem(carVehicle);
                            }
                        }
                        // Toggles the same way as the click path, so a first load expands the
                        // brand and the arrow matches the new state. A brand already expanded by
                        // an earlier response stays expanded.
                        int current = adapter.getData().indexOf(carBrand);
                        if (hadVehicles && carBrand.isExpanded()) {
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        } else if (carBrand.isExpanded()) {
                            adapter.collapse(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_full));
                        } else {
                            adapter.expand(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_full));
                        }
                        // The brand is passed as a payload here, while the type and year levels
                        // refresh the row without one.
                        adapter.notifyItemChanged(current, carBrand);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure nothing is attached, so the brand stays childless and a later
                        // tap retries the request.
                        super.onError(throwable);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * Level 2 request keyed by the vehicle's mod1_id, with the same spinner handling as
     * loadVehicles. The response toggles through the fragment's own adapter field.
     */
    private void loadTypes(CarVehicle vehicle, ImageView arrowImg, QMUILoadingView loadingView, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", (String) this.params.get("type"));
        params.put("proId", (String) this.params.get("proId"));
        if (this.params.get("type") != null && TextUtils.equals((String) this.params.get("type"), "etk")) {
            params.put("etkId", (String) this.params.get("etkId"));
            params.put("grp2Id", (String) this.params.get("grp2Id"));
        }
        params.put("mod_type", "aaia");
        params.put("mod_level", "2");
        params.put("mod1_id", vehicle.getMod1_id());
        loadingView.setVisibility(View.VISIBLE);
        arrowImg.setVisibility(View.INVISIBLE);
        (this.params.get("type") != null && ((String) this.params.get("type")).equalsIgnoreCase("super")
                ? RemoteServer.get().getSuperModelTreeType(params) : RemoteServer.get().itemModelTreeType(params))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(AaiaCarFragment.this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleTypes((Bean<List<CarType>>) data);
                    }

                    public void handleTypes(Bean<List<CarType>> bean) {
                        // A null list counts as empty, and types the vehicle already contains are
                        // not added twice.
                        for (CarType carType : bean.getData() != null ? bean.getData() : new ArrayList<CarType>()) {
                            if (!vehicle.contains(carType)) {
                                vehicle.addSubItem(carType);
                            }
                        }

                        // The vehicle is looked up again instead of trusting pos, since rows can
                        // move while the call runs. A result of -1 means it is no longer among the
                        // adapter's rows; then only the indicators are restored, and the new types
                        // stay attached for a later expand.
                        int current = adapter.getData().indexOf(vehicle);
                        if (current == -1) {
                            loadingView.setVisibility(View.GONE);
                            arrowImg.setVisibility(View.VISIBLE);
                            return;
                        }
                        // There is no first-load check at this level: every successful response
                        // toggles the vehicle.
                        if (vehicle.isExpanded()) {
                            adapter.collapse(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                        } else {
                            adapter.expand(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                        }
                        adapter.notifyItemChanged(current);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Nothing is attached on failure, so the next tap on this vehicle requests
                        // its types again.
                        super.onError(throwable);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }
                });
    }


    /**
     * Level 3 request keyed by the type's mod2_id, with the same spinner and error handling as
     * loadTypes.
     */
    private void loadYears(CarType carType, ImageView arrowImg, QMUILoadingView loadingView, int pos) {
        Map<String, String> params = new HashMap<>();
        params.put("type", (String) this.params.get("type"));
        params.put("proId", (String) this.params.get("proId"));
        if (this.params.get("type") != null && TextUtils.equals((String) this.params.get("type"), "etk")) {
            params.put("etkId", (String) this.params.get("etkId"));
            params.put("grp2Id", (String) this.params.get("grp2Id"));
        }
        params.put("mod_type", "aaia");
        params.put("mod_level", "3");
        params.put("mod2_id", carType.getMod2_id());
        loadingView.setVisibility(View.VISIBLE);
        arrowImg.setVisibility(View.INVISIBLE);
        (this.params.get("type") != null && ((String) this.params.get("type")).equalsIgnoreCase("super")
                ? RemoteServer.get().getSuperModelTreeYear(params) : RemoteServer.get().itemModelTreeYear(params))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(AaiaCarFragment.this) {
                    @Override
                    public void onSuccess(Object data) {
                        handleYears((Bean<List<CarYear>>) data);
                    }

                    public void handleYears(Bean<List<CarYear>> bean) {
                        // Sampled before merging, so the trailing blank year and the keep-expanded
                        // branch below apply only when the type had no years yet.
                        boolean hadYears = carType.getSubItems() != null && carType.getSubItems().size() > 0;
                        for (CarYear carYear : bean.getData() != null ? bean.getData() : new ArrayList<CarYear>()) {
                            if (!carType.contains(carYear)) {
                                carType.addSubItem(carYear);
                            }
                        }

                        // trailing empty year entry appended after the loaded years
                        CarYear carYear = new CarYear();
                        // Added on the first successful load, even when zero years come back. The type
                        // therefore always has children afterwards, so later taps only toggle and
                        // never fetch again.
                        if (!hadYears) {
                            carType.addSubItem(carYear);
                        }

                        // Looked up again because positions may have changed while the request
                        // ran. At -1 the years stay attached but nothing is toggled.
                        int current = adapter.getData().indexOf(carType);
                        if (current == -1) {
                            loadingView.setVisibility(View.GONE);
                            arrowImg.setVisibility(View.VISIBLE);
                            return;
                        }
                        // A type already expanded by an earlier response stays expanded.
                        if (hadYears && carType.isExpanded()) {
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                        } else if (carType.isExpanded()) {
                            adapter.collapse(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_show_shi_empty));
                        } else {
                            adapter.expand(current);
                            arrowImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.svg_hide_yi_empty));
                        }
                        // The row is refreshed so its bound state matches the toggle or the kept
                        // expansion.
                        adapter.notifyItemChanged(current);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        loadingView.setVisibility(View.GONE);
                        arrowImg.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    protected int getLayoutId() {
        // Layout whose recyclerView the adapter is attached to in initAdapter.
        return R.layout.fragment_epc_car;
    }
}
