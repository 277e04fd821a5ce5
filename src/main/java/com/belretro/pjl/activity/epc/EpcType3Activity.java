/*
 * Shows the third-level model list for one vehicle model. It reads the breadcrumb list and the
 * request parameters from the launching intent, fetches the models from the remote server, and
 * fills a recycler view with them. When the response arrives, bandModel is stored first. Then
 * showModels builds the adapter, records brandId from the response parameters and loads the brand
 * logo with it. Tapping an item's child view opens the parts brand screen with the model id, the
 * brand id and a display title. Tapping a breadcrumb jumps back to the matching earlier level. The
 * text filter and the search history button read the shared bandModel and brandId fields, so they
 * do nothing until a response has set them.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.CarModel3Adapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BandModel3;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.databinding.ActivityBandDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PopupMenuClickListener;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.TextViewList;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcType3Activity extends BaseActivity<ActivityBandDetailBinding> implements View.OnClickListener {

    /**
     * Holds the last successful response. It is null until models3 returns, and the text filter
     * skips all work while it is null.
     */
    private BandModel3 bandModel;
    /**
     * Holds the breadcrumb titles from the intent extra, which are passed unchanged to whichever
     * earlier level the user taps. It is null when the extra is absent.
     */
    ArrayList<String> constList;
    /**
     * Taken from the response parameters in showModels. It stays null when the response has no
     * param, in which case the search history button does nothing and loadBrand returns early.
     */
    private String brandId;
    /**
     * Created on the first tap of the right menu and reused on later taps.
     */
    private PopupMenuClickListener popupMenu;

    @Override
    protected void initView() {

        binding.backButton.setOnClickListener(this);
        showLoading();
        // Index 1 of this list becomes the toolbar title, so the list needs at least two entries
        // for the title to change.
        ArrayList<String> list = getIntent().getStringArrayListExtra("const.list");
        bindConstList(list);

        binding.searchEdit.setVisibility(View.GONE);
        if (list != null && list.size() > 1) {
            binding.toolbarTitle.setText(list.get(1));
        }
        // The whole launching intent is turned into the request map, so any parameters packed by
        // the previous screen are forwarded as they are.
        RemoteServer.get().models3(IntentMapUtils.getMapFromIntent(getIntent()))
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<BandModel3>(this) {
                    @Override
                    public void onSuccess(Bean<BandModel3> bean) {
                        // Stored before showModels runs, so that showModels can read its param for
                        // brandId and later filtering works on the full list.
                        bandModel = bean.getData();
                        showModels(bean.getData().getData());
                    }
                });

        bindSearchFilter();

        binding.toolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSearchHistory();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrandList();
            }
        });

        binding.rightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMenu == null) {
                    popupMenu = new PopupMenuClickListener(EpcType3Activity.this);
                }
                popupMenu.show(binding.rightMenu);
            }
        });
        // The first logo load uses the const.KEY extra as the id. showModels loads the logo again
        // with brandId once the response arrives.
        loadBrand(getIntent().getStringExtra("const.KEY"));
    }

    private void openBrandList() {
        Intent intent = new Intent(this, EpcType0Activity.class);
        startActivity(intent);
    }

    private void loadBrand(String model2Id) {
        // A null or empty id sends no request, so nothing is fetched until an id is known.
        if (TextUtils.isEmpty(model2Id)) {
            return;
        }
        RemoteServer.get().modelBrand(model2Id)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showBrandLogo((Bean<Band>) o);
                    }
                });
    }

    private void showBrandLogo(Bean<Band> bean) {
        // The logo URL is the brand code plus a .png suffix, and Glide loads it asynchronously
        // into carLogo.
        String path = "https://www.carlogos.example/static/images/chebiao/70/"
                + bean.getData().getBrand_code() + ".png";
        Glide.with(this).load(path).into(binding.carLogo);
    }

    private void bindConstList(ArrayList<String> list) {
        constList = list;
        binding.textList.setStringList(list);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String value, int position) {

                // Position is the index of the tapped breadcrumb. Position 0 opens the top level,
                // and 1 and 2 open the two following levels; any other position does nothing. Each
                // target screen receives the same breadcrumb list.
                switch (position) {

                    case 0:
                        Intent intent = new Intent(EpcType3Activity.this, EpcType0Activity.class);
                        intent.putExtra("const.list", constList);
                        startActivity(intent);
                        break;

                    case 1:
                        intent = new Intent(EpcType3Activity.this, EpcType1Activity.class);
                        intent.putExtra("const.list", constList);
                        startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(EpcType3Activity.this, EpcType1AddActivity.class);
                        intent.putExtra("const.list", constList);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    private void bindSearchFilter() {
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (bandModel != null) {
                    // No scheduler is applied, so the filter runs synchronously on the text-change
                    // callback. Its result replaces the whole adapter through showModels.
                    Observable.fromIterable(bandModel.getData())
                            .filter(bean -> {
                                // Keeps the models whose name contains the typed text as a
                                // substring. An empty text matches every model, which restores the
                                // full list.
                                return (bean.getMod3_name().contains(s));
                            })
                            .toList()
                            .subscribe(list -> {
                                showFiltered(list);
                            });
                }
            }

            // The raw List produced by toList is cast back to the model bean type.
            private void showFiltered(List list) throws Exception {
                showModels((List<BandModel3.DataBean>) list);
            }

        });
    }

    /**
     * Builds a new adapter on every call, for the first response and for each filter result. As a
     * result, each click handler indexes into the list it was built with.
     */
    private void showModels(List<BandModel3.DataBean> models) {
        if (bandModel != null && bandModel.getParam() != null) {
            brandId = bandModel.getParam().getBrand_id();
        }
        CarModel3Adapter adapter = new CarModel3Adapter(models);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The model id and brand id go into a map, which is packed into the intent for the
                // next screen.
                Map<String, Object> map = new HashMap<>();
                map.put("mod3Id", models.get(position).getMod3_id());
                map.put("brandId", brandId);
                BandModel3.DataBean bean = models.get(position);
                StringBuilder name = new StringBuilder();
                // An end year of "0" leaves the range open, for example "2015 - ". Any other end
                // year gives a closed range, so start 2015 and end 2019 give "2015 - 2019".
                if ("0".equals(bean.getMod3_end_year())) {
                    name.append(bean.getMod3_start_year()).append(" - ");
                } else {
                    name.append(bean.getMod3_start_year()).append(" - ").append(bean.getMod3_end_year());
                }
                Intent intent = new Intent(EpcType3Activity.this, EpcBrandActivity.class);
                if (!TextUtils.equals(models.get(position).getBrand_etk_id(), "999")) {
                    IntentMapUtils.putMapInIntent(intent, map);
                } else {
                    IntentMapUtils.putMapInIntent(intent, map);
                }
                // The brand name is used when make_show_brand is "1", and the make name otherwise.
                // The title passed on joins brand, model2, model3 and the year range with spaces.
                String brand = (TextUtils.equals(bean.getMake_show_brand(), "1") ? bean.getBrand_name() : bean.getMake_name());
                String model2 = bean.getMod2_name();
                String model3 = bean.getMod3_name();
                intent.putExtra("const.KEY", brand + " " + model2 + " " + model3 + " " + name);
                startActivity(intent);
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // The empty view is set after the adapter is attached, so an empty response, or a filter
        // with no matches, shows a placeholder instead of a blank list.
        adapter.setEmptyView(createEmptyListView("EPC_1005"));

        // Reloads the logo with the brand id from the response. While brandId is still null, this
        // call returns early.
        loadBrand(brandId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_detail;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both handled ids close the screen through onBackPressed, and clicks from other views are
        // ignored.
        switch (id) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.toolbar_right:
                onBackPressed();
                break;
        }
    }


    private void openSearchHistory() {
        // Does nothing until a response has supplied brandId.
        if (brandId != null) {
            Intent intent = new Intent(this, EpcSearchHistoryActivity.class);
            intent.putExtra("const.KEY", brandId);
            startActivity(intent);
        }
    }


}
