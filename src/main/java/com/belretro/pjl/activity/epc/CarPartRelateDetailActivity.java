/*
 * Shows one part's detail. The intent's parameter map is sent as the item request, and the
 * returned EpcDetail is stored and rendered into the bound views. After that, a second request by
 * the part's display number fills the price list. Rendering happens only after loadDetail
 * succeeds, so loadPrices, the copy and OE buttons and addToCart all rely on detail being set
 * first. The cart badge is reloaded on every resume and after a successful add, and points parsed
 * from the detail's wz value are applied to view p once its bitmap arrives.
 */
package com.belretro.pjl.activity.epc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.EpcPartDetailAdapter;
import com.belretro.pjl.adapter.OeTablePriceAdapter;
import com.belretro.pjl.adapter.PartRelateAdapter;
import com.belretro.pjl.adapter.TextItemAdapter;
import com.belretro.pjl.adapter.TextOrderItemAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityCarPartRelateDetailBinding;
import com.belretro.pjl.entity.XYPoint;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ClipboardUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;
import com.belretro.pjl.utils.json.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配件详情
 */
public class CarPartRelateDetailActivity extends BaseActivity<ActivityCarPartRelateDetailBinding> implements View.OnClickListener {

    /**
     * Intent parameters, read once in initData. The whole map is the request body for epcItem, and
     * addToCart reads its mod3Id; there a local map shadows this field, so it is reached as
     * this.map.
     */
    Map<String, Object> map;
    /**
     * Null until loadDetail succeeds. The click handlers that read it check for null, and
     * showDetail and loadPrices run only after it is set.
     */
    EpcDetail detail;
    /**
     * Installed on list view t over items in initData; loadPrices later replaces the adapter on t
     * with a TextItemAdapter over its own list.
     */
    OeTablePriceAdapter adapter;
    List<PriceTable.PriceBean> items = new ArrayList<>();
    /**
     * Set from the detail's wz value in loadDetail before showDetail runs. parseXyPoints creates
     * its list before parsing, so this is never null once a detail has loaded.
     */
    private List<XYPoint> points;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_part_relate_detail;
    }

    /**
     * Order matters: the intent map must be read before loadDetail, because that request sends the
     * map itself.
     */
    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A top padding equal to the status bar height keeps f's content below the bar.
        int statusBarHeight = QMUIStatusBarHelper.getStatusbarHeight((Context) this);
        binding.f.setPadding(0, statusBarHeight, 0, 0);

        map = IntentMapUtils.getMapFromIntent(getIntent());


        // All three route to onClick below, which switches on their ids.
        binding.a.setOnClickListener(this);
        binding.d.setOnClickListener(this);
        binding.c.setOnClickListener(this);

        adapter = new OeTablePriceAdapter(items);
        binding.t.setLayoutManager(new LinearLayoutManager(this));
        binding.t.setAdapter(adapter);

        loadDetail();
    }


    /**
     * Reloads the badge count each time the screen comes back to the foreground, so it stays
     * current after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadCartCount();
    }

    /**
     * Fills the detail views from detail, which must be non-null; it is called only from
     * loadDetail's success callback. It ends with loadPrices because that request needs the
     * display number.
     */
    private void showDetail() {
        // The bitmap loads asynchronously. The points, scale width and weizhi index are applied to
        // p only inside the callback, after setImageBitmap.
        Glide.with(this).asBitmap().load(detail.getPic()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                showBitmap(resource, transition);
            }

            public void showBitmap(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                binding.p.setImageBitmap(resource);

                if (points != null) {
                    binding.p.setXYData(points);
                    binding.p.setScaleWidth(detail.getWidth());
                    binding.p.showIndex(detail.getWeizhi());
                }
            }
        });

        binding.x.setVisibility(View.VISIBLE);
        // Row r appears only when pro_price exists and its price parses to a non-zero float, so a
        // price of "0" leaves it as laid out. The HTML shows the title, a full-width colon and the
        // price in red, e.g. price "128" renders as title：¥128. loadPrices hides r again if price
        // tables arrive.
        if (detail.getPro_price() != null && CommonUtils.parseFloat(detail.getPro_price().getPrice()) != 0f) {
            binding.r.setVisibility(View.VISIBLE);
            Spanned price = Html.fromHtml(detail.getPro_price().getTitle() + "：<font color=#ff0000>¥" + detail.getPro_price().getPrice() + "</font>");
            binding.q.setText(price);
        }

        binding.l.setText(detail.getGrp1_name());
        binding.e.setText(detail.getGrp2_name());

        // j gets weizhi only when it is non-empty; otherwise j keeps its layout text.
        if (!TextUtils.isEmpty(detail.getWeizhi())) {
            binding.j.setText(detail.getWeizhi());
        }

        binding.o.setText(detail.getDisplay());
        binding.m.setText(detail.getPro_name());

        // i is shown whenever para is non-null, even when the list is empty; it is hidden only for
        // null.
        if (detail.getPara() != null) {
            TextOrderItemAdapter paraAdapter = new TextOrderItemAdapter(detail.getPara());
            binding.i.setLayoutManager(new LinearLayoutManager(this));
            binding.i.setAdapter(paraAdapter);
            binding.i.setVisibility(View.VISIBLE);
        } else {
            binding.i.setVisibility(View.GONE);
        }

        // Copies the display number to the clipboard and toasts a message containing it. It does
        // nothing while detail is null.
        binding.A.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    ClipboardUtils.copyToClipboard(CarPartRelateDetailActivity.this, detail.getDisplay());
                    Toast.makeText(CarPartRelateDetailActivity.this, "复制" + detail.getDisplay() + "成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Passes the display number to OEActivity.start. Like the copy button, it is ignored until
        // detail is set.
        binding.B.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detail != null) {
                    OEActivity.start(CarPartRelateDetailActivity.this, detail.getDisplay());
                }
            }
        });


        // y shows the model count as 共N款, e.g. three models give 共3款. With a null list, y keeps
        // its layout text.
        if (detail.getModel() != null) {
            binding.y.setText("共" + detail.getModel().size() + "款");
        }

        StringBuilder carInfo = new StringBuilder();
        carInfo.append("<font color='#000000'>适用车型：</font>");
        // z is set only when at least one model exists, and uses the first model's make and mod2
        // names.
        if (detail.getModel() != null && detail.getModel().size() > 0) {
            binding.z.setText(Html.fromHtml(carInfo.toString()) + detail.getModel().get(0).getMake_name() + " " + detail.getModel().get(0).getMod2_name());
        }

        // The model list is handed over as returned, so it may be null.
        EpcPartDetailAdapter detailAdapter = new EpcPartDetailAdapter(detail.getModel());
        binding.u.setLayoutManager(new LinearLayoutManager(this));
        binding.u.setAdapter(detailAdapter);
        binding.u.setNestedScrollingEnabled(false);
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Toggles list u between GONE and VISIBLE and swaps icon g between the up and down
        // drawables to match. The test is only for GONE, so any other state counts as shown and
        // becomes GONE.
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.u.getVisibility() == View.GONE) {
                    binding.u.setVisibility(View.VISIBLE);
                    binding.g.setImageResource(R.drawable.up_black_24dp);
                } else {
                    binding.u.setVisibility(View.GONE);
                    binding.g.setImageResource(R.drawable.down_black_24dp);
                }
            }
        });

        // w and v are made visible only for a non-empty pjd list; otherwise they keep their layout
        // visibility.
        if (detail.getPjd() != null && !detail.getPjd().isEmpty()) {
            binding.w.setVisibility(View.VISIBLE);
            binding.v.setVisibility(View.VISIBLE);
            PartRelateAdapter partRelateAdapter = new PartRelateAdapter(detail.getPjd());
            // A tap opens CarPartClassifyActivity with type "pjd" and the tapped entry's pro_id.
            // The cast requires every adapter item to be an ItemDes.PjdBean.
            partRelateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(CarPartRelateDetailActivity.this, CarPartClassifyActivity.class);
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "pjd");
                    map.put("proId", ((ItemDes.PjdBean) adapter.getData().get(position)).getPro_id());
                    IntentMapUtils.putMapInIntent(intent, map);
                    startActivity(intent);
                }
            });
            binding.v.setLayoutManager(new LinearLayoutManager(this));
            binding.v.setNestedScrollingEnabled(false);
            binding.v.setAdapter(partRelateAdapter);
        }
        // Called last, once detail is set, because the price request is keyed by its display
        // number.
        loadPrices();
    }


    /**
     * Handles the three views registered in initData: a goes back, d opens the pre-order list, and
     * c adds the part to the cart.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a:
                onBackPressed();
                break;
            case R.id.d:
                startActivity(new Intent(this, PreOrderListActivity.class));
                break;
            case R.id.c:
                addToCart();
                break;
        }
    }

    /**
     * Does nothing until detail has loaded. The intent's mod3Id wins; without it, the first model's mod3 id
     * is used, so the model list must then be non-empty.
     */
    private void addToCart() {
        if (detail == null) {
            return;
        }
        // Request body for cartAdd. It shadows the field map, which is why the intent values are
        // read through this.map.
        Map<String, Object> map = new HashMap<>();

        if (this.map.get("mod3Id") == null) {
            map.put("mod3Id", detail.getModel().get(0).getMod3_id());
        } else {
            map.put("mod3Id", this.map.get("mod3Id"));
        }
        // The part is identified by its display number, and its name and picture are sent with it.
        map.put("number", detail.getDisplay());
        map.put("name", detail.getPro_name());
        map.put("pic", detail.getPic());
        // On success, an alert ("已加入购物车") confirms the add, and the badge is reloaded so the new
        // item is counted.
        showLoading();
        RemoteServer.get().cartAdd(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> data) {
                        showAlert("已加入购物车");
                        loadCartCount();
                    }

                });
    }

    /**
     * Sends the intent map as the item request. On success it stores detail and the parsed points
     * before calling showDetail, because that method's image callback reads points.
     */
    private void loadDetail() {
        showLoading();
        RemoteServer.get().epcItem(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<EpcDetail>(this) {
                    @Override
                    public void onSuccess(Bean<EpcDetail> data) {
                        detail = data.getData();
                        points = parseXyPoints(data.getData().getWz());
                        showDetail();
                    }


                });
    }

    /**
     * Badge n shows the sum of the two cart counts, e.g. 2 and 3 show "5". A total of 0 or less
     * makes n INVISIBLE, which keeps its space in the layout.
     */
    private void loadCartCount() {
        showLoading();
        RemoteServer.get().userStatus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<UserState>(this) {
                    @Override
                    public void onSuccess(Bean<UserState> data) {
                        int count = data.getData().getCartCount() + data.getData().getCartCountB2c();
                        if (count > 0) {
                            binding.n.setText(count + "");
                            binding.n.setVisibility(View.VISIBLE);
                        } else {
                            binding.n.setVisibility(View.INVISIBLE);
                        }
                    }

                });
    }

    /**
     * Installs an empty TextItemAdapter over a local list on t, then requests prices with word set
     * to the display number, so detail must already be set. Each table's price entries are
     * flattened into one row per entry, copying the table's brand and name and the entry's name,
     * money and date.
     */
    private void loadPrices() {
        List<PriceTable> dataList = new ArrayList<>();
        TextItemAdapter adapter = new TextItemAdapter(dataList);
        binding.t.setLayoutManager(new LinearLayoutManager(this));
        binding.t.setAdapter(adapter);
        try {
            Map<String, String> map = new HashMap<>();
            map.put("word", detail.getDisplay());
            RemoteServer.get().getPriceByNumber(map)
                    .compose(RxSchedulers.composeSchedulers())
                    .subscribe(new TObserver(this) {
                        @Override
                        public void onSuccess(Object data) {
                            handlePrices((Bean<List<PriceTable>>) data);
                        }


                        public void handlePrices(Bean<List<PriceTable>> data) {
                            List<PriceTable> priceTables = data.getData();
                            // Example: tables with 2 and 1 entries give 3 rows, or fewer if some
                            // rows are equal, and a null table is skipped. With any tables, r is
                            // hidden and h shown; with none, h is hidden.
                            if (priceTables != null && priceTables.size() > 0) {
                                binding.r.setVisibility(View.GONE);
                                binding.h.setVisibility(View.VISIBLE);
                                for (int i = 0; i < priceTables.size(); i++) {
                                    if (priceTables.get(i) == null) {
                                        continue;
                                    }
                                    for (PriceTable.PriceBean itemBean : priceTables.get(i).getPrice()) {
                                        PriceTable priceBean = new PriceTable();
                                        priceBean.setPri_brand(priceTables.get(i).getPri_brand());
                                        priceBean.setPri_name(priceTables.get(i).getPri_name());
                                        priceBean.setPer_name(itemBean.getPie_name());
                                        priceBean.setPer_money(itemBean.getPie_money());
                                        priceBean.setPer_date(itemBean.getPie_date());
                                        // Duplicates are dropped through List.contains, which
                                        // compares rows with PriceTable.equals.
                                        if (!dataList.contains(priceBean)) {
                                            dataList.add(priceBean);
                                        }
                                    }
                                }
                                adapter.setNewData(dataList);
                            } else {
                                binding.h.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public boolean onFail() {
                            return super.onFail();
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the wz value either as a Map, whose values are point arrays and whose keys are
     * ignored, or as anything else, which is parsed as a list of arrays. The first five strings of
     * each array become the XYPoint arguments in order.
     */
    private List<XYPoint> parseXyPoints(Object mapObject) {
        List<XYPoint> points = null;
        // The list is created before any parsing step can throw, so the result is never null. A
        // null input fails at toString and returns an empty list. An array shorter than five fails
        // mid-loop, and the points added before it are returned.
        try {
            if (mapObject instanceof Map) {
                points = new ArrayList<>();
                Gson gson = GsonUtils.getGson();
                String json = mapObject.toString();
                Map<String, List<String>> map = gson.fromJson(json, new TypeToken<Map<String, List<String>>>() {
                }.getType());
                for (List<String> p : map.values()) {
                    XYPoint point = new XYPoint(String.valueOf(p.get(0)), p.get(1), p.get(2), p.get(3), p.get(4));
                    points.add(point);
                }

            } else {
                points = new ArrayList<>();
                Gson gson = GsonUtils.getGson();
                String json = mapObject.toString();
                List<List<String>> pointsArray = gson.fromJson(json, new TypeToken<List<List<String>>>() {
                }.getType());

                for (List<String> p : pointsArray) {
                    XYPoint point = new XYPoint(String.valueOf(p.get(0)), p.get(1), p.get(2), p.get(3), p.get(4));
                    points.add(point);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return points;
    }


}
