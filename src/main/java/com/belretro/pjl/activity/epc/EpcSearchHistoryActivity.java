/*
 * Lets the user search parts by OE number within a brand and shows past search keywords as
 * tappable tags. initData reads brand, vehicle and model ids from intent extras, loads history
 * from the server, sets up the result list and a custom keyboard, and wires the search and delete
 * buttons. A search from the keyboard, the button or a history tag goes through searchOe, whose
 * results replace the list and switch the visible section from history to results. History tags
 * are laid out in a FlexboxLayout and, once the message queue is idle, cut back to three lines.
 * Tapping a result opens CarPartClassifyActivity with that part's ids.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;
import com.kernal.smartvision.view.SafeKeyboard;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.EpaPartSearchAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcPartSearch;
import com.belretro.pjl.session.SearchHistoryStore;
import com.belretro.pjl.databinding.ActivityEpcSearchHistoryBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EpcSearchHistoryActivity extends BaseActivity<ActivityEpcSearchHistoryBinding> implements View.OnClickListener {
    private SafeKeyboard keyboard;
    private EpaPartSearchAdapter searchAdapter;
    private String brandId;
    private String vehicleId;
    private String modelId;
    /**
     * Key under which the local history store holds this model's records; used only when trimming
     * overflow tags.
     */
    private String oeHistoryKey;
    /**
     * Text of the last history tag tapped; only tag clicks set it.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_epc_search_history;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {

            brandId = getIntent().getStringExtra("const.KEY");
            vehicleId = getIntent().getStringExtra("const.string");
            modelId = getIntent().getStringExtra("const.string1");
        }

        // Both sections start hidden: loadHistory reveals history if keywords come back, and a
        // search reveals the results.
        binding.history.setVisibility(View.GONE);
        binding.partContent.setVisibility(View.GONE);

        oeHistoryKey = modelId + "_OE";

        loadHistory();

        searchAdapter = new EpaPartSearchAdapter(new ArrayList<>());
        searchAdapter.setEmptyView(createEmptyListView(""));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(searchAdapter);

        // Child clicks in a result row open the part classification screen, with the extras packed
        // into an intent map rather than as single extras.
        searchAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EpcPartSearch partSearch = (EpcPartSearch) adapter.getData().get(position);

            Intent intent = new Intent(this, CarPartClassifyActivity.class);


            Map<String, Object> map = new HashMap<>();
            map.put("type", "etk");
            map.put("proId", partSearch.getPro_id());
            map.put("etkId", partSearch.getEtk_id());
            map.put("grp2Id", partSearch.getGrp2_id());
            // mod3Id and oe are added only when present, so the receiving screen finds those keys
            // absent rather than empty.
            if (!TextUtils.isEmpty(partSearch.getMod3_id())) {
                map.put("mod3Id", partSearch.getMod3_id());
            }

            // Only the first entry of the part's num list is used, and its display text is passed
            // as oe.
            if (partSearch.getNum() != null && partSearch.getNum().size() > 0) {
                if (!TextUtils.isEmpty(partSearch.getNum().get(0).getDisplay())) {
                    map.put("oe", partSearch.getNum().get(0).getDisplay());
                }
            }

            IntentMapUtils.putMapInIntent(intent, map);
            startActivity(intent);

        });

        // The keyboard types into editOeQuery and is placed in keyboardViewPlace; its search
        // callback delivers a string that is used as the query.
        keyboard = new SafeKeyboard(getApplicationContext(), binding.keyboardViewPlace, binding.editOeQuery, 3, false);
        keyboard.setOnSafeKeyBoardListener(new SafeKeyboard.OnSafeKeyboardListener() {
            @Override
            public void onSearchListener(View view, String hint) {
                if (!TextUtils.isEmpty(hint)) {
                    searchOe(hint);
                } else {
                    showToast2("请输入");
                }
            }
        });
        binding.oeSearch.setOnClickListener(this);
        binding.delete.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the keyboard only while there are no search results
        if (keyboard != null && (searchAdapter.getData() == null || searchAdapter.getData().size() <= 0)) {
            // Focus goes to the query field first so that the keyboard types into it.
            binding.editOeQuery.requestFocus();
            keyboard.showKeyboard();
        }
    }

    /**
     * Rebuilds the tag area: results are hidden, old tags removed, and one tag view added per
     * keyword in list order. A null or empty list hides the history section; otherwise trimming is
     * queued for the next idle moment.
     */
    private void showHistoryTags(List<String> keywords) {
        binding.partContent.setVisibility(View.GONE);
        if (keywords != null && keywords.size() > 0) {
            binding.history.setVisibility(View.VISIBLE);
            binding.flexbox.removeAllViews();
            for (int i = 0; i < keywords.size(); i++) {
                String tag = keywords.get(i);
                // Inflated with a null parent, so the Flexbox params are set explicitly: 30 dp
                // high, with 10 dp gaps on the right and bottom.
                TextView tagView = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);

                //设置每一个的大小位置
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30));
                params.setMargins(0, 0, DisplayUtils.dpToPx(this, 10), DisplayUtils.dpToPx(this, 10));
                tagView.setLayoutParams(params);
                tagView.setText(tag);
                tagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag's own text is read at click time, stored in keyword, copied into
                        // the query field with the cursor at its end, and then searched.
                        keyword = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(keyword)) {
                            binding.editOeQuery.setText(keyword);
                            binding.editOeQuery.setSelection(keyword.length());
                        }
                        searchOe(keyword);
                    }
                });

                binding.flexbox.addView(tagView);
            }

            // getFlexLines reflects the tags only after a layout pass, so trimming waits until the
            // queue is idle; a new handler is queued on each non-empty rebuild.
            Looper.myQueue().addIdleHandler(new HistoryTrimIdleHandler());
        } else {
            binding.history.setVisibility(View.GONE);
        }
    }


    /**
     * Posts brandId and the word; the values of the response map, not its keys, become the result
     * list.
     */
    private void searchOe(String word) {
        showLoading();
        Map<String, String> postBody = new HashMap<>();
        postBody.put("brandId", brandId);
        postBody.put("word", word);

        RemoteServer.get().epcOemSearch(postBody).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object bean) {
                        handleSearchResult((Bean<Map<String, EpcPartSearch>>) bean);
                    }

                    public void handleSearchResult(Bean<Map<String, EpcPartSearch>> data) {
                        // A missing body only clears the list; the visible section and the
                        // keyboard are left unchanged.
                        if (data == null || data.getData() == null || data.getData().values() == null) {
                            searchAdapter.setNewData(new ArrayList<>());
                            return;
                        }
                        // The list order follows whatever iteration order the response map has.
                        ArrayList<EpcPartSearch> searches = new ArrayList<>(data.getData().values());
                        showSearchResults(searches);
                    }
                });
    }

    /**
     * An empty result shows the history section again instead of an empty results area; in both
     * cases the list is replaced and the keyboard hidden.
     */
    private void showSearchResults(ArrayList<EpcPartSearch> oeList) {
        if (oeList.isEmpty()) {
            binding.history.setVisibility(View.VISIBLE);
            binding.partContent.setVisibility(View.GONE);
        } else {
            binding.history.setVisibility(View.GONE);
            binding.partContent.setVisibility(View.VISIBLE);
        }

        searchAdapter.setNewData(oeList);

        if (keyboard != null) keyboard.hideKeyboard();
    }


    class HistoryTrimIdleHandler implements MessageQueue.IdleHandler {

        @Override
        public boolean queueIdle() {
            trimHistoryToThreeLines();
            // Returning false removes the handler after this one run, so each queued handler trims
            // only once.
            return false;
        }
    }

    // Keeps only the first three lines of history tags; tags beyond them are passed to the history store and removed
    private void trimHistoryToThreeLines() {
        // With four or more lines, everything from the first tag of line index 3 onward is
        // dropped. Example: lines of 4, 4, 3 and 2 tags give totalNum 11 and start 11; the tags at
        // 11 and 12 are deleted from the store, and 13 children minus 11 removes 2 views.
        List<FlexLine> flexLines = binding.flexbox.getFlexLines();
        if (flexLines == null || flexLines.size() <= 3) return;
        int num = 3;
        int totalNum = flexLines.get(0).getItemCount() + flexLines.get(1).getItemCount() + flexLines.get(2).getItemCount();
        int start = flexLines.get(num).getFirstIndex();
        for (int i = start; i < binding.flexbox.getChildCount(); i++) {
            TextView textView = (TextView) binding.flexbox.getChildAt(i);
            String text = (String) textView.getText();
            SearchHistoryStore.getInstance().deleteRecord(oeHistoryKey, text);
        }

        // removeViewsInLayout does not trigger a relayout by itself, so requestLayout follows to
        // redraw the area with three lines.
        binding.flexbox.removeViewsInLayout(start, binding.flexbox.getChildCount() - totalNum);
        binding.flexbox.requestLayout();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.oe_search://OE搜索

                // An empty query field only shows a toast, and no request is sent.
                if (TextUtils.isEmpty(binding.editOeQuery.getText().toString())) {
                    showToast2("请输入关键字查询");
                    return;
                }

                searchOe(binding.editOeQuery.getText().toString());
                break;
            case R.id.delete://删除历史记录
                clearHistory();
                break;
        }
    }

    /**
     * Asks the server to clear the history, then on success empties the tag area through
     * showHistoryTags, which hides the history section; the local history store is not touched
     * here.
     */
    private void clearHistory() {
        showLoading();

        RemoteServer.get().clearHistory2("clear", 1).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object bean) {
                handleClearResult((Bean<String>) bean);
            }

            public void handleClearResult(Bean<String> profile) {
                //清空 搜索记录
                showHistoryTags(new ArrayList<>());
            }
        });
    }

    /**
     * Fetches stored keywords from the server; a null data list is handled by showHistoryTags,
     * which hides the section.
     */
    private void loadHistory() {
        showLoading();

        RemoteServer.get().numberHistory2("get", 1).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object bean) {
                handleHistory((Bean<List<String>>) bean);
            }

            public void handleHistory(Bean<List<String>> history) {
                //显示 搜索记录
                showHistoryTags(history.getData());
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The keyboard is released before the base class runs its own teardown.
        if (keyboard != null) keyboard.onDestroy();
        super.onDestroy();
    }
}
