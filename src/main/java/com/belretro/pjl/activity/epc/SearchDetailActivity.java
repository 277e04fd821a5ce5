/*
 * Lets the user edit a search term and re-run the ETK item search with the ids received in the
 * intent, listing the results. The first search runs as soon as the screen opens, using the
 * intent's word or, if there is no word, its part id. Each later search uses the text typed into
 * the box, triggered by the search button or the keyboard's search action. Tapping a child view of
 * a result opens CarPartRelateActivity. Going back returns the current query text to the caller.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.SearchEtkItemAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.SearchEtkItem;
import com.belretro.pjl.session.SearchHistoryStore;
import com.belretro.pjl.databinding.ActivitySearchDetailBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索ETKC后修改关键字重新搜索
 */

public class SearchDetailActivity extends BaseActivity<ActivitySearchDetailBinding> {
    /**
     * etkId and mod3Id are sent with every search; mod3Id is also passed on to the related-parts
     * screen.
     */
    private String etkId;
    private String mod3Id;
    private String epPartId;
    private String word;
    private String year;
    private SearchEtkItemAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_detail;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        // Without a map, every field stays null, and the first search sends only null ids.
        if (map != null) {
            etkId = (String) map.get("etk_id");
            mod3Id = (String) map.get("mod3Id");
            epPartId = (String) map.get("ep_partid");
            word = (String) map.get("word");
            year= (String) map.get("year");
        }
        if (!TextUtils.isEmpty(word)) {
            binding.editOeQuery.setText(word);
            if (!TextUtils.isEmpty(word)) {
                // Puts the cursor after the prefilled word so that typing continues it.
                binding.editOeQuery.setSelection(word.length());
            }
        }
        // The list starts empty and is filled only by a successful search.
        adapter = new SearchEtkItemAdapter(new ArrayList<>());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The callback's adapter parameter hides the field; the item is taken from the
                // list that received the tap.
                SearchEtkItem searchEtkItem = (SearchEtkItem) adapter.getData().get(position);
                Intent intent = new Intent(SearchDetailActivity.this, CarPartRelateActivity.class);
                Map<String, Object> map = new HashMap<>();
                map.put("grp2Id", searchEtkItem.getGrp2_id());
                map.put("mod3Id", mod3Id);
                // The year is passed on only when the intent provided a non-empty one.
                if (!TextUtils.isEmpty(year)) {
                    map.put("year", year);
                }
                // The tapped item travels as its own extra next to the map.
                intent.putExtra("searchEtkItem", searchEtkItem);
                IntentMapUtils.putMapInIntent(intent, map);
                startActivity(intent);
            }
        });
        binding.oeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text replaces word before the search, so it also takes priority over
                // the intent's part id from now on.
                word = binding.editOeQuery.getText().toString();
                SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", word);
                searchEtkItems();
            }
        });

        binding.editOeQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning false leaves the
                // event unconsumed, so the system can still apply its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    word = binding.editOeQuery.getText().toString();
                    SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", word);
                    searchEtkItems();
                }
                return false;
            }
        });
        // The first search runs with the values read from the intent.
        searchEtkItems();
    }


    /**
     * 按关键字或配件号加载搜索结果
     */
    private void searchEtkItems() {
        // A non-empty word takes precedence over the part id. For example, word "filter" with part
        // id "123" sends only the word, and if both are empty only the two ids are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("etkId", etkId);
        map.put("mod3Id", mod3Id);
        if (!TextUtils.isEmpty(word)){
            map.put("word", word);
        }else if (!TextUtils.isEmpty(epPartId)){
            map.put("ep_partid", epPartId);
        }
        showLoading();
        RemoteServer.get().searchEtkItem(map).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver<Bean<List<SearchEtkItem>>>(this) {
            @Override
            public void onSuccess(Bean<List<SearchEtkItem>> searchEtcBean) {
                // With no body or no data, the empty view is set but the previous results remain
                // in place.
                if (searchEtcBean==null||searchEtcBean.getData() == null) {
                    adapter.setEmptyView(createEmptyListView(""));
                    return;
                }
                // The new list replaces the old one; the empty view set afterwards appears when
                // the list has no items.
                adapter.setNewData(searchEtcBean.getData());
                adapter.setEmptyView(createEmptyListView(""));
                // Successful searches with a word are also recorded in history here, which covers
                // the first search started from the intent.
                if (!TextUtils.isEmpty(word))
                    SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", word);
            }
        });
    }


    @Override
    public void onBackPressed() {
        // The result carries the text still in the box, even if it was never searched, under
        // result code 1524. It is set before super so that it is in place when the activity
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("search_word", binding.editOeQuery.getText().toString());
        setResult(1524, intent);
        super.onBackPressed();
    }
}
