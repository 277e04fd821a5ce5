/*
 * Lists a shop's parts in a paged RecyclerView and lets the user add, edit or delete them through
 * a remote server. initData reads the shop ID, builds the adapter and fetches page 1.
 * loadShopItems sends the page, a page size of 10 and any search text, and showShopItems replaces
 * or appends rows depending on the page that was asked for. The mode field, set by the toolbar
 * buttons in onClick, decides what item clicks and the finish button do, and resetToNormalMode
 * restores the browsing toolbar and adapter flags. Deleting posts the selected IDs and then drops
 * those rows locally; saving sends one request per new row and reloads page 1 once every request
 * has finished.
 */
package com.belretro.pjl.activity.message;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShopProEditAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShopPro;
import com.belretro.pjl.bean.ShopProTotal;
import com.belretro.pjl.databinding.ActivityShopProEditBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All five toolbar views share this one onClick, which switches on the view ID.
 */
public class ShopProEditActivity extends BaseActivity<ActivityShopProEditBinding> implements View.OnClickListener {

    /**
     * Read from the "const.KEY" extra and sent unchanged as shop_id in every list query; it stays
     * null if the extra is absent.
     */
    private String shopId;//店铺ID
    private ShopProEditAdapter adapter;
    /**
     * One-based page of the list: load-more raises it, and searches and a finished save reset it
     * to 1.
     */
    private int page;
    /**
     * Starts at 0 and is changed only in onClick; finishing does not reset it, so it keeps its
     * last value afterwards.
     */
    private int mode;//1：新增配件,2:编辑配件，3：删除配件

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pro_edit;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (getIntent()!=null){
            shopId=getIntent().getStringExtra("const.KEY");
        }
        initAdapter();
        // Must be set before loadShopItems runs, because page 1 makes showShopItems replace the
        // list instead of appending.
        page = 1;
        showLoading();
        loadShopItems();
        bindListeners();

    }

    private void initAdapter() {
        adapter = new ShopProEditAdapter(new ArrayList<>());
        // Both adapter flags start off: the delete button turns setVisible on, the edit button
        // turns setEditable on, and resetToNormalMode clears both.
        adapter.setVisible(false);
        adapter.setEditable(false);
        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Only advances the page when rows already exist; with an empty list paging ends,
                // so an empty first page never leads to a page 2 request.
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    page++;
                    loadShopItems();
                } else {
                    adapter.loadMoreEnd();

                }
            }
        }, viewBinding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In add and edit modes a child click does nothing; in every other mode, including
                // 0, it toggles the row's selection.
                if (mode == 2 || mode == 1) {
                    return;
                }
                ShopPro shopPro = (ShopPro) adapter.getData().get(position);
                shopPro.setClick(!shopPro.isClick());
                // Uses the outer field because the listener's parameter named adapter shadows it.
                ShopProEditActivity.this.adapter.notifyItemChanged(position);
                // The whole list is rescanned after each toggle: the delete-all button turns red
                // while at least one row is selected and gray when none are.
                List<ShopPro> selecteds = getSelectedItems();
                if (selecteds != null && selecteds.size() > 0) {
                    viewBinding.tvDeleteAll.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.red));
                } else {
                    viewBinding.tvDeleteAll.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.gray_cd));
                }
            }
        });
    }

    public void loadShopItems() {
        Map<String, Object> queries = new HashMap<String, Object>();
        queries.put("shop_id", shopId);
        // The page is read when the request is built, and this map is captured by the observer, so
        // the callback knows which page its response answers.
        queries.put("page", page);
        queries.put("per", 10);
        // Each filter is added only when its box has text; with both boxes empty the query has
        // only shop, page and per.
        if (!TextUtils.isEmpty(viewBinding.oeSearch.getText().toString())) {
            queries.put("number", viewBinding.oeSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(viewBinding.search.getText().toString())) {
            queries.put("word", viewBinding.search.getText().toString());
        }

        RemoteServer.get().getShopItems(queries)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopProTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopProTotal> result) {
                        // placed by the page that this request asked for: a load-more may have raised page since
                        showShopItems(result, (int) queries.get("page"));
                    }
                });
    }

    private void showShopItems(Bean<ShopProTotal> result, int askedPage) {
        // Set on every response, so the empty view shows whenever the list ends up with no rows.
        adapter.setEmptyView(createEmptyListView(""));
        // A null at any level, or no rows, ends loading; on page 1 the list is also cleared so a
        // search with no hits does not leave the old results, while later pages keep the rows
        // already shown.
        if (result == null || result.getData() == null || result.getData().getData() == null || result.getData().getData().size() < 1) {
            adapter.loadMoreEnd();
            if (askedPage == 1) {
                adapter.setNewData(new ArrayList<>());
            }
            return;
        }
        if (askedPage == 1) {
            adapter.setNewData(result.getData().getData());
        } else {
            adapter.addData(result.getData().getData());
        }
        // Marks this load as done so scrolling to the end can request the next page again.
        adapter.loadMoreComplete();

    }


    private void bindListeners() {
        viewBinding.tvEdit.setOnClickListener(this);
        viewBinding.tvDelete.setOnClickListener(this);
        viewBinding.tvDeleteAll.setOnClickListener(this);
        viewBinding.tvFinish.setOnClickListener(this);
        viewBinding.tvBuildPro.setOnClickListener(this);

        viewBinding.oeSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the enter key's ACTION_UP, so one press reloads once rather than
                // on both down and up; returning false leaves the event to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    showLoading();
                    page = 1;
                    loadShopItems();
                }
                return false;
            }
        });

        viewBinding.search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    showLoading();
                    page = 1;
                    loadShopItems();
                }
                return false;
            }
        });

    }

    private List<ShopPro> getSelectedItems() {

        // Returns null rather than an empty list when the adapter has no rows, so callers check
        // for both.
        if (adapter.getData() == null || adapter.getData().size() < 1) {
            return null;
        }
        List<ShopPro> selecteds = new ArrayList<>();
        for (ShopPro shopPro : adapter.getData()) {
            if (shopPro.isClick()) {
                selecteds.add(shopPro);
            }
        }

        return selecteds;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_build_pro:
                mode = 1;
                // Each press adds another blank row on top of the list.
                addBlankRow();
                showEditButtons();
                break;
            case R.id.tv_edit:
                mode = 2;
                viewBinding.tvDeleteAll.setVisibility(View.GONE);
                viewBinding.tvBuildPro.setVisibility(View.GONE);
                adapter.setEditable(true);
                adapter.setAutoFocus(true);
                adapter.notifyDataSetChanged();
                showEditButtons();
                break;
            case R.id.tv_delete:
                mode = 3;
                viewBinding.tvDeleteAll.setVisibility(View.VISIBLE);
                viewBinding.tvBuildPro.setVisibility(View.GONE);
                adapter.setVisible(true);
                adapter.notifyDataSetChanged();
                showEditButtons();
                break;
            case R.id.tv_delete_all:
                deleteSelected();
                break;
            case R.id.tv_finish:
                // The blank-row cleanup runs right after the requests are started, before any
                // response, so rows without both display and name disappear at once.
                if (mode == 1) {//添加
                    saveNewProducts();
                    removeInvalidItems();
                } else if (mode == 3) {//删除
                    clearSelection();
                    resetToNormalMode();
                } else {
                    resetToNormalMode();
                }
                break;
        }
    }

    private void addBlankRow() {
        List<ShopPro> newLines = new ArrayList<>();
        // The new row is flagged for editing and put at index 0 ahead of the existing rows; with 3
        // rows shown the list becomes 4, the blank row first.
        ShopPro sp = new ShopPro();
        sp.setEdit(true);
        newLines.add(sp);
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            newLines.addAll(adapter.getData());
        }
        adapter.setNewData(newLines);

    }

    private void deleteSelected() {
        final List<ShopPro> selecteds = getSelectedItems();
        if (selecteds == null || selecteds.size() < 1) {
            showToast2("请选择删除配件");
            return;
        }
        showLoading();

        // The body is an object holding the selected IDs in selection order, e.g. rows with IDs 5
        // and 9 give {"proArr":[5,9]}.
        JSONObject jo = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (ShopPro s : selecteds) {
                jsonArray.put(s.getPro_id());
            }
            jo.put("proArr", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());

        RemoteServer.get().delShopProduct(requestBody)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Object>>(this) {
                    @Override
                    public void onSuccess(Bean<Object> result) {
                        showToast2("删除成功");
                        // Rows leave the list only after the server reports success; otherwise the
                        // list stays as it was.
                        removeItems(selecteds);
                    }
                });


    }

    private void removeItems(List<ShopPro> removes) {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            if (removes != null && removes.size() > 0) {
                List<ShopPro> newLines = new ArrayList<>();
                for (ShopPro startCastMessageResponse : adapter.getData()) {
                    // removes holds the same objects read from the adapter's list, so each
                    // selected row matches its own entry and every other row is kept.
                    if (!removes.contains(startCastMessageResponse)) {
                        newLines.add(startCastMessageResponse);
                    }
                }
                adapter.setNewData(newLines);

            }
        }
    }

    private void removeInvalidItems() {
        List<ShopPro> newData = new ArrayList<>();
        for (ShopPro startCastMessageResponse : adapter.getData()) { //服务器id=0说明是新未提交，请求服务器成功后数据会回来的
            // Keeps rows with a server ID, plus unsaved rows that have both display and name; e.g.
            // a new row with a name but no display is dropped.
            if (startCastMessageResponse.getPro_id() > 0 || (!TextUtils.isEmpty(startCastMessageResponse.getPro_display()) && !TextUtils.isEmpty(startCastMessageResponse.getPro_name()))) {
                newData.add(startCastMessageResponse);
            }
        }
        adapter.setNewData(newData);
    }

    private void clearSelection() {
        if (adapter.getData() != null && adapter.getData().size() > 0) {
            for (ShopPro shopPro : adapter.getData()) {
                shopPro.setClick(false);
            }
            adapter.notifyDataSetChanged();

        }
    }

    private void resetToNormalMode() {
        adapter.setVisible(false);
        adapter.setEditable(false);
        adapter.setAutoFocus(false);
        adapter.notifyDataSetChanged();
        viewBinding.tvFinish.setVisibility(View.GONE);
        viewBinding.tvEdit.setVisibility(View.VISIBLE);
        viewBinding.tvDelete.setVisibility(View.VISIBLE);
        viewBinding.tvDeleteAll.setVisibility(View.GONE);
        viewBinding.tvBuildPro.setVisibility(View.VISIBLE);
    }

    private void showEditButtons() {
        viewBinding.tvFinish.setVisibility(View.VISIBLE);
        viewBinding.tvEdit.setVisibility(View.GONE);
        viewBinding.tvDelete.setVisibility(View.GONE);

    }

    private void saveNewProducts() {

        List<ShopPro> originalData;
        if (mode == 1) {
            originalData = getNewProducts();
        } else {
            originalData = adapter.getData();
        }
        // Nothing to send: only the layout is restored and no loading indicator is shown.
        if (originalData == null || originalData.size() < 1) {
            resetToNormalMode();
            return;
        }

        showLoading();

        // Each row becomes its own deferred request, built only when the combined stream is
        // subscribed.
        List<ObservableSource<Bean<String>>> arrs = new ArrayList<>();
        for (ShopPro s : originalData) {
            arrs.add(Observable.just(s).flatMap(new Function<ShopPro, ObservableSource<Bean<String>>>() {
                @Override
                public ObservableSource<Bean<String>> apply(ShopPro productLine) throws Exception {
                    Map<String, Object> queries = new HashMap<String, Object>();
                    if (TextUtils.isEmpty(productLine.getPro_display())) {
                        return null;
                    }
                    if (TextUtils.isEmpty(productLine.getPro_name())) {
                        return null;
                    }
                    queries.put("pro_display", productLine.getPro_display());
                    queries.put("pro_name", productLine.getPro_name());
                    // Model and quality description are optional and are sent only when filled in.
                    if (!TextUtils.isEmpty(productLine.getPro_model())) {
                        queries.put("pro_model", productLine.getPro_model());
                    }
                    if (!TextUtils.isEmpty(productLine.getPro_quality_des())) {
                        queries.put("pro_quality_des", productLine.getPro_quality_des());
                    }
                    // A pro_id of 0 marks a row the server does not have yet: it is sent without
                    // an ID and with a fixed quality value, while a stored row sends its ID and
                    // its own quality.
                    if (productLine.getPro_id() == 0) {
                        queries.put("pro_quality", "品牌");
                    } else {
                        queries.put("pro_id", productLine.getPro_id());
                        queries.put("pro_quality", productLine.getPro_quality());//如果是编辑的，此处要传入
                    }
                    return RemoteServer.get().addShopPro(queries);
                }
            }));

        }

        // concatEager subscribes to all requests together but emits their results in list order,
        // and toList waits for all of them, so onSuccess runs once only after every request
        // succeeds; an error stops the chain before the reset, reload and toast.
        Observable.concatEager(arrs)
                .toList()
                .toObservable()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<List<Bean<String>>>(this) {
                    @Override
                    public void onSuccess(List<Bean<String>> result) {
                        resetToNormalMode();
                        // Reloading from page 1 replaces the whole list with the server's copy,
                        // saved rows included.
                        page = 1;
                        loadShopItems();
                        showToast2("添加成功");

                    }
                });
    }

    private List<ShopPro> getNewProducts() {
        if (adapter.getData() == null || adapter.getData().size() < 1) {
            return null;
        }
        List<ShopPro> newProducts = new ArrayList<>();
        for (ShopPro pl : adapter.getData()) {
            // A new product is an unsaved row (ID 0) with both display and name filled in; the
            // result is empty if none qualify and null if the adapter has no rows.
            if (pl.getPro_id() == 0 && !TextUtils.isEmpty(pl.getPro_display()) && !TextUtils.isEmpty(pl.getPro_name())) {
                newProducts.add(pl);
            }
        }
        return newProducts;
    }
}
