/*
 * Shows a list of express companies, pinned to the bottom of the screen, so the user can pick one.
 * The list can be filtered by name, and a letter side bar jumps through it. setData supplies the
 * master list, which is shown and is also the source every name search filters. Filtered results
 * replace the adapter's data, so selection flags and letter jumps work on whatever is currently
 * shown. Selection is a flag kept on the ExpressCompany items. The confirm button reports the
 * flagged item to the listener, and tapping the empty view reports a built fallback company along
 * with the typed text.
 */
package com.belretro.pjl.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.slidebar.HintSideBar;
import com.slidebar.SideBar;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.ExpressCompanyAdapter;
import com.belretro.pjl.bean.ExpressCompany;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * <pre>
 * Desc 物流公司
 * </pre>
 */
public class ExpressCompanyDialog extends Dialog {
    /**
     * Master list from setData and the source every search filters; the adapter holds only the
     * list currently shown, so the two can differ after a search.
     */
    private List<ExpressCompany> mExpressCompanyList;
    private HintSideBar mBar;
    private RecyclerView mRecyclerView;
    private ExpressCompanyAdapter mAdapter;
    /**
     * Also set through setOnItemCompanyClickListener; while it is null, picks close the dialog
     * without reporting anything.
     */
    public OnItemCompanyClickListener mOnItemCompanyClickListener;
    private EditText mSearchEdit;

    public interface OnItemCompanyClickListener {
        /**
         * search carries the typed text only when the empty view is tapped; the confirm button
         * passes null.
         */
        public void onItemCompanyClickListener(ExpressCompany company, String search);
    }

    public ExpressCompanyDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ExpressCompanyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    protected ExpressCompanyDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    /**
     * Runs once from every constructor: window sizing first, then setContentView, then the adapter
     * and listeners, which look up their views inside the inflated layout.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_express_company, null, false);

        //取消内边距  很重要
        Window window = getWindow();
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int screenHeight = dm.heightPixels;
        // Integer arithmetic: a 1920-pixel-tall screen gives 1920 * 5 / 9 = 1066 pixels, and the
        // gravity pins the dialog to the bottom edge.
        layoutParams.height = screenHeight * 5 / 9;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);

        setContentView(view);
        initAdapter(context, view);
        initListener(view);
    }

    private void initAdapter(Context context, View view) {
        mRecyclerView = view.findViewById(R.id.recycleview);
        mAdapter = new ExpressCompanyAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        // The empty view appears whenever the adapter's data is empty, such as after a search with
        // no match, and it also serves as the fallback choice below.
        View emptyView=getLayoutInflater().inflate(R.layout.empty_express_company,null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current, possibly filtered, data rather than the
                // master list.
                ExpressCompany item = (ExpressCompany) adapter.getData().get(position);
                setClickItem(item.getExp_code());
            }
        });
        mBar = view.findViewById(R.id.hintSideBar);
        mBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                // Jumps to the first shown company whose initial starts with the chosen letter, or
                // to the top when none does.
                int pos = getSelLetter(s);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(pos, 0);
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
        // mSearchEdit is assigned later, in initListener, but a click can only arrive after
        // construction, so it is set by then.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemCompanyClickListener!=null){
                    // Builds a fallback company with code OTH and a fixed name, passed along with
                    // the current search text; the dialog closes whether or not a listener is set.
                    ExpressCompany company=new ExpressCompany();
                    company.setExp_code("OTH");
                    company.setExp_name("其他物流");
                    mOnItemCompanyClickListener.onItemCompanyClickListener(company,mSearchEdit.getText().toString());
                }
                dismiss();
            }
        });
    }

    private void initListener(View view) {
        TextView cancel = view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView sure = view.findViewById(R.id.tv_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getClickItem returns null when nothing is marked, so the listener can receive a
                // null company.
                if (mOnItemCompanyClickListener != null)
                    mOnItemCompanyClickListener.onItemCompanyClickListener(getClickItem(), null);
                dismiss();
            }
        });
        mSearchEdit = view.findViewById(R.id.ed_search_company);
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text filters here; clearing the box is handled by the debounced
                // stream below, which restores the full list.
                if (!TextUtils.isEmpty(s.toString())) {
                    List<ExpressCompany> companyList = searchCompany(s.toString());
                    mAdapter.setNewData(companyList);
                }
            }

        });

        // After 300 ms without typing, the text is mapped to a filtered list and pushed into the
        // adapter, so fast typing filters once per pause.
        RxTextView.textChanges(mSearchEdit).debounce(300,TimeUnit.MILLISECONDS).
                map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) throws Exception {
                        return charSequence.toString();
                    }
                }).
                map(new Function<String, List<ExpressCompany>>() {
                    @Override
                    public List<ExpressCompany> apply(String s) throws Exception {
                        // Empty text returns the master list; when that list is null,
                        // searchCompany gives an empty list instead.
                        if (TextUtils.isEmpty(s)&&mExpressCompanyList!=null){
                            return mExpressCompanyList;
                        }
                        return searchCompany(s);
                    }
                }).
                compose(RxSchedulers.<List<ExpressCompany>>composeSchedulers()).
                subscribe(new Consumer<List<ExpressCompany>>() {
                    @Override
                    public void accept(List<ExpressCompany> list) throws Exception {
                        mAdapter.setNewData(list);
                    }
                });

        mSearchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs the search at once, on key release; returning false leaves the key
                // event to the EditText's default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    List<ExpressCompany> companyList = searchCompany(mSearchEdit.getText().toString());
                    mAdapter.setNewData(companyList);
                }
                return false;
            }
        });
    }

    public void setData(List<ExpressCompany> expressCompanyList) {
        // The reference is kept even when it is null or empty, so later searches see the latest
        // state.
        mExpressCompanyList = expressCompanyList;
        if (expressCompanyList != null && expressCompanyList.size() > 0) {
            mAdapter.setNewData(expressCompanyList);
            // LinkedHashSet drops repeated first letters: the initials "AB", "AC" and "B" yield A
            // and B.
            Set<String> set = new LinkedHashSet<>();
            for (ExpressCompany company : expressCompanyList) {
                if (!TextUtils.isEmpty(company.getExp_initial()))
                    set.add(company.getExp_initial().substring(0, 1));
            }
            List<String> list = new ArrayList<>(set);
            // Compares the code values of the first characters, so "Z", "A" becomes "A", "Z"; each
            // entry is a single character from substring(0, 1).
            Collections.sort(list, (s1, s2) -> s1.charAt(0) - s2.charAt(0));
            // The side bar gets the letters in the order of the list sorted just above.
            String[] letters = list.toArray(new String[]{});
            mBar.setLetters(letters);
            mBar.setVisibility(View.GONE);
        }else{
            // Null or empty input leaves the adapter empty, which shows the empty view.
            mAdapter.setNewData(new ArrayList<>());
        }
    }

    /**
     * Selection is keyed on exp_code. Every item whose code equals the given value is marked
     * and all others are cleared. An empty adapter is left untouched.
     */
    private void setClickItem(String letter) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (ExpressCompany company : mAdapter.getData()) {
                if (TextUtils.equals(company.getExp_code(), letter)) company.setClcik(true);
                else company.setClcik(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first marked item in the shown data, or null when the data is empty or nothing
     * is marked. If a search replaced the data with a list that leaves out the marked item, that
     * item is not found here.
     */
    private ExpressCompany getClickItem() {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            for (ExpressCompany company : mAdapter.getData()) {
                if (company.isClcik()) return company;
            }
        }
        return null;
    }

    /**
     * 查找物流公司
     */
    private List<ExpressCompany> searchCompany(String key) {
        List<ExpressCompany> companyList = new ArrayList<>();
        if (mExpressCompanyList != null && mExpressCompanyList.size() > 0) {
            // An empty key returns the master list object itself rather than a new list.
            if (TextUtils.isEmpty(key)) return mExpressCompanyList;
            for (ExpressCompany company : mExpressCompanyList) {
                // Case-sensitive substring match on the name, and companies with a null name never
                // match; a master list that is null or empty gives an empty result.
                if (company.getExp_name() != null && company.getExp_name().contains(key)) {
                    companyList.add(company);
                }
            }
        }
        return companyList;
    }

    private int getSelLetter(String letter) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            // Returns 0 for an empty letter, for no match, or for empty data; with initials "A",
            // "A", "B", the letter "B" gives index 2.
            if (TextUtils.isEmpty(letter)) return 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ExpressCompany company = mAdapter.getData().get(i);
                if (!TextUtils.isEmpty(company.getExp_initial()) && TextUtils.equals(letter, company.getExp_initial().substring(0, 1))) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Marks every shown item whose code equals the given company's code and clears the rest. pos
     * ends at the last match, or stays 0 when nothing matches, and the list scrolls there; a null
     * company or empty data does nothing.
     */
    public void setSelCompany(ExpressCompany company) {
        if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0 && company != null) {
            int pos = 0;
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                ExpressCompany company1 = mAdapter.getData().get(i);
                if (TextUtils.equals(company.getExp_code(), company1.getExp_code())) {
                    company1.setClcik(true);
                    pos = i;
                } else {
                    company1.setClcik(false);
                }
            }
            mRecyclerView.scrollToPosition(pos);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops reporting.
     */
    public void setOnItemCompanyClickListener(OnItemCompanyClickListener onItemCompanyClickListener) {
        mOnItemCompanyClickListener = onItemCompanyClickListener;
    }
}
