/*
 * Reads the shop id and mobile from the launching intent, then fills a selectable product list
 * from getShopItems at ten rows per request, with page tracking which page the next reply belongs
 * to. Load-more raises page and requests again, while Enter in either search box resets page to 1
 * so the reply replaces the rows instead of being appended. A tap on a row marks only that row,
 * and the send button turns the first marked product into a "pur" message that ChatActivity
 * receives along with the shop id.
 */
package com.belretro.pjl.activity.message;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ShopProAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ImPurMsg;
import com.belretro.pjl.bean.ShopPro;
import com.belretro.pjl.bean.ShopProTotal;
import com.belretro.pjl.databinding.ActivityShopProListBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All of a shop's products, ten a page, searchable by number and name. A tapped product is
 * picked, and "send" opens the chat with the shop carrying that product as a message.
 */
public class ShopListProActivity extends BaseActivity<ActivityShopProListBinding> {

    /**
     * Sent as shop_id in every product request and used as the chat target in sendSelected; stays
     * null when the intent carries no map or no such key.
     */
    private String shopId;
    private String shopMobile;
    private ShopProAdapter adapter;
    /**
     * One-based page of the request in flight; onSuccess compares it with 1 to choose between
     * replacing and appending rows.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_pro_list;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            // String.valueOf turns a numeric id into text, e.g. 42 becomes "42", while a missing
            // key stays null instead of becoming the text "null".
            shopId = map.get("shop_id") == null ? null : String.valueOf(map.get("shop_id"));
            shopMobile = (String) map.get("shop_mobile");
        }
        adapter = new ShopProAdapter(new ArrayList<>());
        adapter.setSelectable(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so the reply for page 2 goes through
                // addData and is appended.
                page++;
                loadProducts();
            }
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Every row's flag is rewritten, so tapping position 3 clears any earlier pick and
                // leaves only row 3 marked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    adapter.getData().get(i).setClick(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        View.OnKeyListener search = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the release of Enter, so one press sends one search and not two;
                // returning false leaves the key event to the text field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Going back to page 1 makes the filtered reply replace the list rather than
                    // be added after the earlier results.
                    page = 1;
                    showLoading();
                    loadProducts();
                }
                return false;
            }
        };
        binding.oeSearch.setOnKeyListener(search);
        binding.search.setOnKeyListener(search);
        binding.tvSendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSelected();
            }
        });
        showLoading();
        loadProducts();
    }

    private void loadProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("shop_id", shopId);
        params.put("page", page);
        params.put("per", 10);
        // An empty box leaves its key out of the request, so no number or word filter is sent for
        // it.
        if (!TextUtils.isEmpty(binding.oeSearch.getText().toString())) {
            params.put("number", binding.oeSearch.getText().toString());
        }
        if (!TextUtils.isEmpty(binding.search.getText().toString())) {
            params.put("word", binding.search.getText().toString());
        }
        RemoteServer.get().getShopItems(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<ShopProTotal>>(this) {
                    @Override
                    public void onSuccess(Bean<ShopProTotal> result) {
                        adapter.setEmptyView(createEmptyListView("暂无产品"));
                        // A missing or empty reply ends paging; on page 1 it also clears the rows
                        // so the empty view is shown.
                        if (result == null || result.getData() == null || result.getData().getData() == null
                                || result.getData().getData().isEmpty()) {
                            if (page == 1) {
                                adapter.setNewData(new ArrayList<>());
                            }
                            adapter.loadMoreEnd();
                            return;
                        }
                        if (page == 1) {
                            adapter.setNewData(result.getData().getData());
                        } else {
                            adapter.addData(result.getData().getData());
                        }
                        // Lets the adapter ask for the next page again when the user scrolls to
                        // the end.
                        adapter.loadMoreComplete();
                    }
                });
    }

    private void sendSelected() {
        ShopPro pro = null;
        // Takes the first marked row; the tap handler keeps at most one row marked.
        for (ShopPro item : adapter.getData()) {
            if (item.isClick()) {
                pro = item;
                break;
            }
        }
        if (pro == null) {
            showToast2("请选择产品");
            return;
        }
        ImPurMsg purMsg = new ImPurMsg();
        purMsg.setMsg_type("pur");
        ImPurMsg.ImPurMsgData purMsgData = new ImPurMsg.ImPurMsgData();
        purMsgData.setImg("");
        purMsgData.setPur_id("");
        purMsgData.setOe(pro.getPro_display());
        purMsgData.setLink("OeSearchType");
        purMsgData.setTitle("OE：" + pro.getPro_display());
        // The model line is the name alone, or the name and then the model on a second line, e.g.
        // name "Filter" and model "XY-1" give "Filter\nXY-1".
        purMsgData.setModel(TextUtils.isEmpty(pro.getPro_model()) ? pro.getPro_name() : pro.getPro_name() + "\n" + pro.getPro_model());
        // u_mobile is left unset unless the intent supplied a mobile number.
        if (!TextUtils.isEmpty(shopMobile)) {
            purMsgData.setU_mobile(shopMobile);
        }
        purMsg.setData(purMsgData);
        ChatActivity.startWithPurMsg(this, shopId, purMsg);
    }
}
