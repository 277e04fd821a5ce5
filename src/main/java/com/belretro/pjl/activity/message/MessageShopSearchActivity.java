/*
 * Lets the user type a shop search keyword or tap a past one, then hands it back to the caller as
 * the activity result and closes. History is cached per search style under a key made from a fixed
 * prefix plus the style, so each style keeps its own list. Every exit path (search button, Enter
 * key, history tag or back) calls setSearchResult, which saves the current text to history and
 * puts the style and keyword into the result intent before the activity finishes.
 */
package com.belretro.pjl.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityMessageShopSearchBinding;
import com.belretro.pjl.session.CacheManager;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.utils.IntentMapUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageShopSearchActivity extends BaseActivity<ActivityMessageShopSearchBinding> {
    private String keyword;
    private String style;
    // 搜索历史的缓存键
    private String historyKey = "MessageShopSearchActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_shop_search;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            keyword = getIntent().getStringExtra("const.string");
            style = getIntent().getStringExtra("const.string1");
        }
        // Appending style gives each style its own history key; a null style yields the suffix
        // "null", which still forms a consistent key.
        historyKey += style;

        binding.editQuery.setText(keyword);
        showHistoryTags(CacheManager.getInstance().getHistory(historyKey));
        // Opens the keyboard on the query box 500 ms after setup instead of immediately.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyboard(binding.editQuery);
            }
        }, 500);

        binding.editQuery.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers the search, so one press runs it once;
                // returning false leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    setSearchResult();
                    finish();
                }
                return false;
            }
        });

        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSearchResult();
                finish();
            }
        });

        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history for this style, then hides the history section by
                // passing null.
                CacheManager.getInstance().removeHistory(historyKey);
                showHistoryTags(null);
            }
        });
    }

    /**
     * Shows the history section for a non-empty list and hides it otherwise; the recycler view
     * stays hidden in both cases. Tags are rebuilt from scratch on each call, each 30 dp high with
     * a 7 dp right and 10 dp bottom margin.
     */
    private void showHistoryTags(List<String> list) {
        if (list == null || list.size() <= 0) {
            binding.historyLayout.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
        if (list != null && list.size() > 0) {
            binding.historyFlexbox.removeAllViews();
            for (int i=0;i<list.size();i++) {
                String text = list.get(i);
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_text_circle, null);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dpToPx(this,30));
                int bottom = DisplayUtils.dpToPx(this,10),right = DisplayUtils.dpToPx(this,7);
                layoutParams.setMargins(0, 0, right, bottom);
                textView.setLayoutParams(layoutParams);
                textView.setText(text);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the tag text into the query box and moves the cursor to its end,
                        // so setSearchResult reads and saves that text before the screen closes.
                        binding.editQuery.setText(((TextView) v).getText().toString());
                        binding.editQuery.setSelection(((TextView) v).getText().toString().length());
                        setSearchResult();
                        finish();
                    }
                });
                binding.historyFlexbox.addView(textView);
            }
        }
    }

    // 保存搜索历史并返回搜索结果
    private void setSearchResult() {
        // No empty check is made here, so an empty query is passed to saveHistory and returned as
        // the keyword.
        Intent intent = new Intent();
        Map<String, Object> map = new HashMap<>();
        map.put("style", style);
        map.put("keyword", binding.editQuery.getText().toString());
        CacheManager.getInstance().saveHistory(historyKey, binding.editQuery.getText().toString());
        IntentMapUtils.putMapInIntent(intent, map);
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void onBackPressed() {
        // Back also saves the current text and returns it with RESULT_OK, so the caller cannot
        // tell a back press from a search by the result code alone.
        setSearchResult();
        super.onBackPressed();
    }
}
