/*
 * Shows the displacement options for one brand. The intent's parameter map is sent to models2; the
 * reply fills the list and supplies the brand id used to fetch and display the brand logo. Tapping
 * an item child opens EpcType3Activity with the chosen cc, the mod1 id, an extended breadcrumb
 * list and the brand id. A text watcher can filter the loaded names locally, although initData
 * hides the search field. bandModel and brandId are set when the reply arrives and read by the
 * item clicks, the filter and the search-history button.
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
import com.belretro.pjl.adapter.CarEngineAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BandModel2;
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

/**
 * 选型第二级 ,根据排量选择
 */
public class EpcType2Activity extends BaseActivity<ActivityBandDetailBinding> implements View.OnClickListener {
    /**
     * Null until models2 succeeds; the search filter returns early while it is null.
     */
    private BandModel2 bandModel;
    private String brandId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_detail;
    }

    ArrayList<String> stringList;
    private PopupMenuClickListener menu;

    @Override
    protected void initData() {
        showLoading();
        ArrayList<String> lis = getIntent().getStringArrayListExtra("const.list");
        setupTextList(lis);

        if (lis != null && lis.size()>0) {
            binding.toolbarTitle.setText(lis.get(1));
        }
        // The field is hidden, but the watcher added in setupTextList stays attached.
        binding.searchEdit.setVisibility(View.GONE);

        binding.backButton.setOnClickListener(this);

        // The incoming intent's map is forwarded unchanged as request parameters.
        RemoteServer.get().models2(IntentMapUtils.getMapFromIntent(getIntent()))
                .compose(RxSchedulers.<Bean<BandModel2>>composeSchedulers())
                .subscribe(new BeanObserver<BandModel2>(this){
                    @Override
                    public void onSuccess(Bean<BandModel2> model) {
                        // Reads data and param without null checks. brandId then drives the logo
                        // request, the search-history screen and each item click.
                        bandModel = model.getData();
                        brandId = bandModel.getParam().getBrand_id();
                        loadBrandInfo(brandId);
                        setupModelList(model.getData().getData());
                    }
                });

        binding.toolbarRight.setOnClickListener(view -> {
            openSearchHistory();
        });
        binding.cancelButton.setOnClickListener(view -> {
            openBrandList();
        });
        binding.rightMenu.setOnClickListener(view -> {
            if (menu == null) {
                menu = new PopupMenuClickListener(this);
            }
            menu.show(binding.rightMenu);
        });
    }

    /**
     * An empty id skips the brand request, and the logo stays unset.
     */
    private void loadBrandInfo(String modId) {
        if (TextUtils.isEmpty(modId)) {
            return;
        }

        RemoteServer.get().modelBrand(modId)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Band>>(this) {
                    @Override
                    public void onSuccess(Bean<Band> bean) {
                        handleBrand(bean);
                    }

                    public void handleBrand( Bean<Band> bean) {
                        showBrandLogo(bean);
                    }
                });

    }

    private void openBrandList() {
        startActivity(new Intent(this, EpcType0Activity.class));
    }

    private void showBrandLogo(Bean<Band> bean) {
        // The logo URL is built from the returned brand_code, in the same form as the one used by
        // EpcType1AddActivity.
        String brandCode = bean.getData().getBrand_code();
        String url = "https://images.example/static/images/chebiao/70/" + brandCode + ".png";
        Glide.with(this).load(url).into(binding.carLogo);
    }

    /**
     * Breadcrumb routing matches EpcType1AddActivity: index 0 opens EpcType0Activity and index 1
     * opens EpcType1Activity. It also attaches the search watcher.
     */
    private void setupTextList(ArrayList<String> lis) {
        stringList = lis;
        binding.textList.setStringList(lis);
        binding.textList.setOnListClickListener(new TextViewList.OnListClickListener() {
            @Override
            public void onClick(String title, int position) {
                if (position == 0) {
                    Intent intent = new Intent(EpcType2Activity.this, EpcType0Activity.class);
                    intent.putExtra("const.list", stringList);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(EpcType2Activity.this, EpcType1Activity.class);
                    intent.putExtra("const.list", stringList);
                    startActivity(intent);
                }
            }
        });
        setupSearchWatcher();

    }

    private void setupSearchWatcher() {
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (bandModel == null) {
                    return;
                }

                Observable.fromIterable(bandModel.getData())
                        .filter(dataBean -> dataBean.getName().contains(editable))
                        .toList()
                        .subscribe(next -> showFilteredList(next));
            }

            private void showFilteredList( List<BandModel2.DataBean> models) throws Exception {
                setupModelList(models);
            }
        });
    }


    /**
     * Each call creates a new adapter and layout manager. The click listener captures this models
     * list, so index i points into the filtered list; after filtering to [X], a tap on row 0 sends
     * X's val.
     */
    private void setupModelList(final List<BandModel2.DataBean> models) {
        CarEngineAdapter adapter = new CarEngineAdapter(models);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {


            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(EpcType2Activity.this, EpcType3Activity.class);
                Map<String, Object> maps = new HashMap<>();
                maps.put("type", "car");
                maps.put("level", "3");
                maps.put("cc", models.get(i).getVal());
                maps.put("mod1Id", bandModel.getParam().getMod1_id());
                IntentMapUtils.putMapInIntent(intent, maps);

                // Copies the breadcrumb list so appending the chosen name leaves this screen's
                // list unchanged.
                ArrayList<String> data = new ArrayList<>(stringList);
                data.add(models.get(i).getName());
                intent.putExtra("const.list", data);

                intent.putExtra("const.KEY", brandId);
                startActivity(intent);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyListView("EPC_1004"));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right:
                onBackPressed();
                break;
            case R.id.back:
                onBackPressed();
                break;
        }
    }

    /**
     * Does nothing until brandId arrives with the models2 reply.
     */
    private void openSearchHistory() {
        if (brandId != null) {
            Intent intent=new Intent(this,EpcSearchHistoryActivity.class);
            intent.putExtra("const.KEY",brandId);
            startActivity(intent);
        }
    }
}
