/*
 * Search entry screen that returns a keyword to the screen that opened it. It takes the earlier
 * keyword from the intent map, fills the edit field with it, and shows recommended parts and
 * search history from the server as tappable tags. A TextWatcher keeps the keyword field in step
 * with the edit field. Tag taps, the search button, the keyboard search action and the back key
 * all end in submitSearch, which puts keyword under "const.KEY" in a RESULT_OK intent and
 * finishes.
 */
package com.belretro.pjl.activity.shop;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.DialogCarPart;
import com.belretro.pjl.databinding.ActivityShopSearchBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DisplayUtils;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.DissmisImageView;

import java.util.List;
import java.util.Map;

public class ShopSearchActivity extends BaseActivity<ActivityShopSearchBinding> {
    /**
     * Mirrors the edit field; an empty string means the field was cleared.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initData() {
        Map<String, Object> map = IntentMapUtils.getMapFromIntent(getIntent());
        if (map != null) {
            keyword = (String) map.get("const.string");
        }
        // This runs before the TextWatcher is added, so here keyword comes only from the intent
        // map.
        binding.editText.setText(keyword);//填充搜索词
        loadRecommendParts();
        loadHistory();//加载搜索历史
        bindSearchViews();//事件列表
    }

    /**
     * 推荐零件
     */
    private void loadRecommendParts() {
        showLoading();
        RemoteServer.get().getRecomPart()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {//热门零件
                    @Override
                    public void onSuccess(Object o) {
                        handleRecomParts((Bean<List<DialogCarPart>>) o);
                    }

                    public void handleRecomParts(Bean<List<DialogCarPart>> bean) {
                        showRecommendParts(bean.getData());
                    }
                });
    }

    /**
     * 加载搜索历史
     */
    private void loadHistory() {
        showLoading();
        // Fetches the stored search history; showHistory then builds its tags.
        RemoteServer.get().numberHistory2("get", 2)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {//历史列表
                    @Override
                    public void onSuccess(Object o) {
                        handleHistory((Bean<List<String>>) o);
                    }

                    public void handleHistory(Bean<List<String>> bean) {
                        showHistory(bean.getData());
                    }
                });
    }

    /**
     * 搜索相关事件绑定
     */
    private void bindSearchViews() {
        // The clear icon starts visible only when the field was prefilled; after that the
        // TextWatcher controls it.
        if (binding.editText.getText() != null && !TextUtils.isEmpty(binding.editText.getText().toString())) {
            //显示退出字体按钮
            binding.dismissImageView.setVisibility(View.VISIBLE);
        } else {
            //不显示退出字体
            binding.dismissImageView.setVisibility(View.GONE);
        }
        binding.dismissImageView.setEditText(binding.editText);
        binding.dismissImageView.setOnDissmisListener(new DissmisImageView.OnDissmisListener() {
            @Override
            public void onClick() {
                // Clearing the field also resets the keyword, so submitting afterwards returns an
                // empty string.
                keyword = "";
            }
        });
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Server history is deleted only after the user confirms in a tip dialog.
                new CusDialog().buildTip(ShopSearchActivity.this)
                        .setContent("确定删除历史信息")
                        .setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                clearSearchHistory();
                            }
                        }).show();
            }
        });
        binding.frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitSearch();
            }
        });
        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard search action hides the keyboard and submits; returning false
                // leaves the event to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideKeyboard(binding.frameLayout);
                    submitSearch();
                }
                return false;
            }
        });
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text becomes the keyword; empty text resets it and brings back the
                // history and recommendation sections.
                if (editable != null && !TextUtils.isEmpty(editable.toString())) {
                    //显示退出字体按钮
                    binding.dismissImageView.setVisibility(View.VISIBLE);
                    keyword = editable.toString();
                } else {
                    keyword = "";
                    //显示搜索历史和推荐
                    binding.imageView.setVisibility(View.VISIBLE);
                    binding.linearLayout1.setVisibility(View.VISIBLE);
                    //不显示退出字体
                    binding.dismissImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus is requested again on every resume, so the field is ready for typing each time the
        // screen returns.
        binding.editText.setFocusable(true);
        binding.editText.setFocusableInTouchMode(true);
        binding.editText.requestFocus();
    }

    /**
     * 显示推荐零件
     */
    private void showRecommendParts(List<DialogCarPart> data) {
        // An empty or null list clears the recommendation tags; otherwise one tag is added per
        // part name.
        if (data == null || data.isEmpty()) {
            binding.flexboxLayout1.removeAllViews();
        } else {
            for (int i = 0; i < data.size(); i++) {
                String name = data.get(i).getPart_name();
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.text_rect, null);
                // Each tag is 30dp high, with 10dp margins only on its right and bottom, so space
                // falls only between tags.
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30.0F));
                layoutParams.rightMargin = layoutParams.bottomMargin = DisplayUtils.dpToPx(this, 10.0F);
                layoutParams.leftMargin = layoutParams.topMargin = 0;
                textView.setLayoutParams(layoutParams);
                textView.setText(name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setText fires the TextWatcher synchronously, so keyword already holds
                        // the tag text when submitSearch reads it.
                        binding.editText.setText(((TextView) view).getText().toString());//填充搜索词
                        submitSearch();
                    }
                });
                binding.flexboxLayout1.addView(textView);
            }
        }
    }

    /**
     * 显示历史
     */
    private void showHistory(List<String> data) {
        // With no history, the whole history section is hidden rather than left empty.
        if (data == null || data.size() == 0) {
            binding.linearLayout2.setVisibility(View.GONE);
        } else {
            addHistoryTags(data);//历史
        }
    }

    /**
     * 填充历史标签
     */
    private void addHistoryTags(List<String> data) {
        // Tags are built the same way as recommendation tags, in the order the server returns
        // them.
        if (data.isEmpty()) {
            binding.flexboxLayout2.removeAllViews();
        } else {
            for (int i = 0; i < data.size(); i++) {
                String name = data.get(i);
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.text_rect, null);
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(this, 30.0F));
                layoutParams.rightMargin = layoutParams.bottomMargin = DisplayUtils.dpToPx(this, 10.0F);
                layoutParams.leftMargin = layoutParams.topMargin = 0;
                textView.setLayoutParams(layoutParams);
                textView.setText(name);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        binding.editText.setText(((TextView) view).getText().toString());//填充搜索词
                        submitSearch();
                    }
                });
                binding.flexboxLayout2.addView(textView);
            }
        }
    }

    /**
     * 清除搜索记录
     */
    private void clearSearchHistory() {
        RemoteServer.get().clearHistory2("clear", 2)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {//清除历史
                    @Override
                    public void onSuccess(Object o) {
                        handleClear((Bean<String>) o);
                    }

                    public void handleClear(Bean<String> bean) {
                        // After the server confirms, the history section is hidden; its tags
                        // remain in the layout but are no longer seen.
                        binding.linearLayout2.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 提交搜索
     */
    private void submitSearch() {
        Intent intent = new Intent();
        // The result carries keyword as it stands, which may be an empty string after clearing or
        // the value passed in.
        intent.putExtra("const.KEY", keyword);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back also returns the current keyword, so the caller reloads with whatever is typed when
        // the screen closes.
        submitSearch();
        super.onBackPressed();
    }
}
