/*
 * Runs a keyword search within one parts catalogue. It takes the model id, catalogue id and
 * optional year from the intent, shows saved search history as tags, and loads the part categories
 * into tabbed pages. A search can start from the keyboard action, the search button or a history
 * tag; each saves the word to the history store under one shared key and then opens the detail
 * screen with the collected parameters. When that screen returns a search word, the edit box is
 * refilled and the tags are rebuilt from the store. Tags are capped at three lines: once layout
 * settles, an idle handler removes any tags past the third line from both the view and the store.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;
import com.belretro.binding.R;
import com.belretro.pjl.activity.epc.fragment.EtkSearchFragment;
import com.belretro.pjl.adapter.HomeMainViewPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EtkYpPart;
import com.belretro.pjl.databinding.ActivityEtkSearchBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.session.SearchHistoryStore;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EtkSearchActivity extends BaseActivity<ActivityEtkSearchBinding> implements View.OnClickListener {

    /**
     * Holds the word of the last search, set either from the edit box or from a tapped tag.
     */
    private String searchWord;
    /**
     * Read from the intent in initView, and any of these may be null. An empty etkId stops the
     * part categories from loading.
     */
    private String mod3Id;
    private String etkId;
    private String year;
    private HomeMainViewPagerAdapter pagerAdapter;

    /**
     * Fragments and titles are kept index-aligned. Each category that has children adds one entry
     * to each list, in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();// 头部需要显示的文字

    @Override
    protected int getLayoutId() {
        return R.layout.activity_etk_search;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            mod3Id = getIntent().getStringExtra("const.string");
            etkId = getIntent().getStringExtra("const.string1");
            year = getIntent().getStringExtra("year");
        }
        binding.history.setVisibility(View.GONE);
        binding.tabContain.setVisibility(View.GONE);
        // History tags are shown before the network call, so they appear without waiting for the
        // parts response.
        showTags(SearchHistoryStore.getInstance().getHistory("EpcEtkSearchDaos"));
        binding.tabCategory.setTypeface(null, Typeface.BOLD);

        loadEtkParts();

        //edit_oe_query EditorAction 回车
        binding.editOeQuery.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action is handled. Returning false leaves the event
                // unconsumed for the system's default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        // Like the search button, an empty query is rejected before anything is saved.
                        searchWord = binding.editOeQuery.getText().toString();
                        if (TextUtils.isEmpty(searchWord)) {
                            showToast2("请输入关键字查询");
                            break;
                        }
                        SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", searchWord);
                        search(searchWord, "");
                        break;
                }
                return false;
            }
        });

        binding.oeSearch.setOnClickListener(this);
        binding.delete.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.editOeQuery.requestFocus();
    }

    private void loadEtkParts() {
        // Without a catalogue id, no request is made and an error toast is shown instead.
        if (TextUtils.isEmpty(etkId)) {
            showToast2("获取数据失败");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("etkId", etkId);
        showLoading();
        RemoteServer.get().etkYpPart(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        showEtkParts((Bean<List<EtkYpPart>>) o);
                    }
                });
    }

    private void setupViewPager() {
        // The pager adapter receives the same lists that showEtkParts filled. The tab strip is
        // bound after the adapter is set so that it can read the page titles.
        pagerAdapter = new HomeMainViewPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabCategory.setViewPager(binding.viewPager);
        binding.tabCategory.requestLayout();
        pagerAdapter.notifyDataSetChanged();
    }

    private void showEtkParts(Bean<List<EtkYpPart>> bean) {
        // A missing or empty response returns here, which leaves the tab area hidden.
        if (bean == null || bean.getData() == null
                || bean.getData().size() <= 0) {
            return;
        }
        binding.tabContain.setVisibility(View.VISIBLE);
        for (int i = 0; i < bean.getData().size(); i++) {
            EtkYpPart etkYpPart = bean.getData().get(i);
            // Categories without children get no tab. For example, with three categories where one
            // is empty, two tabs appear.
            if(etkYpPart != null &&
                    etkYpPart.getChildren() != null && etkYpPart.getChildren().size() > 0){
                pageTitles.add(bean.getData().get(i).getEp_part_name());
                fragments.add(EtkSearchFragment.newInstance(
                        (ArrayList) bean.getData().get(i).getChildren()));
            }
        }
        setupViewPager();
    }

    private void showTags(List<String> list) {
        if (list != null && list.size() > 0) {
            binding.history.setVisibility(View.VISIBLE);
            // Clears the previous tags first, so rebuilding after a result or a delete does not
            // duplicate them.
            binding.flexbox.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                String value = list.get(i);
                // Each tag is a new view that is 30dp tall, with 10dp margins on its right and
                // bottom.
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(this, 30.0F));
                int mb = DisplayUtils.dpToPx(this, 10.0F);
                int mr = DisplayUtils.dpToPx(this, 10.0F);
                layoutParams.setMargins(0, 0, mr, mb);
                tv.setLayoutParams(layoutParams);
                tv.setText(value);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        searchWord = ((TextView) v).getText().toString();
                        if (!TextUtils.isEmpty(searchWord)) {
                            binding.editOeQuery.setText(searchWord);
                            binding.editOeQuery.setSelection(searchWord.length());
                        }
                        // Tapping a tag saves the word again and starts a search with no part id.
                        SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", searchWord);
                        search(searchWord, "");
                    }
                });
                binding.flexbox.addView(tv);
            }
            // Trimming is deferred to an idle handler because the flex lines are only known after
            // the flexbox has laid out the new tags.
            Looper.myQueue().addIdleHandler(new TagLayoutIdleHandler());
        } else {
            binding.history.setVisibility(View.GONE);
        }
    }


    /**
     * Always sends etk_id and mod3Id, and adds word, part id and year only when they are
     * non-empty. The detail screen is started for a result so that onActivityResult can pick up a
     * returned search word.
     */
    public void search(String word, String eppartId) {
        Intent intent = new Intent(this, SearchDetailActivity.class);
        Map<String, Object> params = new HashMap<>();
        params.put("etk_id", etkId);
        params.put("mod3Id", mod3Id);
        if (!TextUtils.isEmpty(word)) {
            params.put("word", word);
        }
        if (!TextUtils.isEmpty(eppartId)) {
            params.put("ep_partid", eppartId);
        }
        if (!TextUtils.isEmpty(year)) {
            params.put("year", year);
        }
        IntentMapUtils.putMapInIntent(intent, params);
        startActivityForResult(intent, 0x5f4);
    }

    // Keeps only the first three lines of history tags and drops the rest from storage
    private void trimTagLines() {
        List<FlexLine> list = binding.flexbox.getFlexLines();
        if (list != null && list.size() > 3) {
            // Counts the tags on the first three lines. With lines of 4, 3 and 5 tags, total is
            // 12, the fourth line starts at index 12, and with 15 children the call below removes
            // 3 views starting there.
            int total = 0;
            total += list.get(0).getItemCount();
            total += list.get(1).getItemCount();
            total += list.get(2).getItemCount();
            int first = list.get(3).getFirstIndex();
            // Store entries are removed first, while the child views still exist and their text
            // can be read.
            for (int i = first; i < binding.flexbox.getChildCount(); i++) {
                TextView child = (TextView) binding.flexbox.getChildAt(i);
                String value = (String) child.getText();
                SearchHistoryStore.getInstance().removeHistory("EpcEtkSearchDaos", value);
            }
            binding.flexbox.removeViewsInLayout(first, binding.flexbox.getChildCount() - total);
            binding.flexbox.requestLayout();
        }
    }

    /**
     * Returning false from queueIdle removes the handler after a single run. showTags registers a
     * new handler each time it rebuilds the tags.
     */
    class TagLayoutIdleHandler implements MessageQueue.IdleHandler {
        @Override
        public boolean queueIdle() {
            trimTagLines();
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry a search_word extra refill the box and rebuild the tags from the
        // store.
        if (data != null && data.getStringExtra("search_word") != null) {
            String searchWord = data.getStringExtra("search_word");
            binding.editOeQuery.setText(searchWord);
            if (!TextUtils.isEmpty(searchWord)) {
                binding.editOeQuery.setSelection(searchWord.length());
            }
            showTags(SearchHistoryStore.getInstance().getHistory("EpcEtkSearchDaos"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.delete:
                // Clearing the store and then passing an empty list hides the history section.
                SearchHistoryStore.getInstance().clearHistory("EpcEtkSearchDaos");
                showTags(new ArrayList<String>());
                break;
            case R.id.oe_search:
                // An empty query is rejected with a toast before anything is saved or searched.
                if (TextUtils.isEmpty(binding.editOeQuery.getText().toString())) {
                    showToast2("请输入关键字查询");
                    return;
                }
                SearchHistoryStore.getInstance().saveHistory("EpcEtkSearchDaos", binding.editOeQuery.getText().toString());
                search(binding.editOeQuery.getText().toString(), "");
                break;
        }
    }

}
