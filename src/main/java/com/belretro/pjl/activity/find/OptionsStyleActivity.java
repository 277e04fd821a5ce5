/*
 * Lets the user pick several entries from a list that the server provides, then returns the picks
 * to the caller. initData reads three things from the intent: whether to drop the "维修厂" entry,
 * which list to show (1 or 2), and the entries picked before. It then builds an empty adapter and
 * requests the options. setStyles turns the chosen string list into OptionsStyle rows and presets
 * each row's click flag from the earlier picks. A tap on a row child toggles that row's flag. A
 * click on e packs the flagged rows into the result and finishes, and a click on d clears every
 * flag. The adapter's rows hold the whole selection state.
 */
package com.belretro.pjl.activity.find;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.OptionsStyleAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OptionsStyle;
import com.belretro.pjl.databinding.ActivityPuProStyleBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件分类/企业类型选择列表
 */
public class OptionsStyleActivity extends BaseActivity<ActivityPuProStyleBinding> {
    /**
     * Read from "const.bool"; when true, setStyles leaves out the entry equal to "维修厂".
     */
    private boolean filterRepairShop;//true过滤维修厂
    /**
     * Any value other than 1 or 2 leaves the title unset and makes loadOptions show the empty
     * view.
     */
    private int styleType;//1:配件分类 ; 2:企业类型
    private OptionsStyleAdapter adapter;
    /**
     * Entries the caller picked earlier; when the extra is missing this is null and every row
     * starts unselected.
     */
    private List<String> selectedStyles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pu_pro_style;
    }

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (getIntent() != null) {
            filterRepairShop = getIntent().getBooleanExtra("const.bool", false);
            styleType = getIntent().getIntExtra("const.int", 0);
            selectedStyles = getIntent().getStringArrayListExtra("const.list");
        }
        if (styleType == 1) {
            binding.c.setLeftText("请选择配件分类");
        } else if (styleType == 2) {
            binding.c.setLeftText("请选择企业类型");
        }
        // The adapter must exist before loadOptions, because the success callback calls setStyles
        // or setEmptyView on it.
        initStyleList();

        loadOptions();

        binding.e.setOnClickListener(v -> {
            setResultData();
            finish();
        });

        binding.d.setOnClickListener(v -> {
            clearSelection();
        });
    }


    private void initStyleList() {
        adapter = new OptionsStyleAdapter(new ArrayList<OptionsStyle>());
        binding.b.setLayoutManager(new LinearLayoutManager(this));
        binding.b.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Flips the flag on the row object in place; notifyDataSetChanged then redraws
                // every row, not just this one.
                OptionsStyle item = (OptionsStyle) adapter.getData().get(position);
                item.setClick(!item.isClick());
                adapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 请求样式列表
     */
    private void loadOptions() {
        showLoading();
        RemoteServer.get()
                .getBaseOptions()
                .compose(RxSchedulers.<Bean<BaseOptions>>composeSchedulers())
                .subscribe(new BeanObserver<BaseOptions>(this) {
                    @Override
                    public void onSuccess(Bean<BaseOptions> data) {
                        // A null response or payload leaves the list blank, without the empty
                        // view.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        BaseOptions options = data.getData();
                        // A list that is present but empty falls through to the empty view, the
                        // same as a missing one.
                        if (styleType == 1 && options.getPu_pro_style() != null && options.getPu_pro_style().size() > 0) {
                            setStyles(options.getPu_pro_style());
                        } else if (styleType == 2 && options.getShop_style() != null && options.getShop_style().size() > 0) {
                            setStyles(options.getShop_style());
                        } else {
                            adapter.setEmptyView(createEmptyView("没数据"));
                        }
                    }
                });
    }

    /**
     *  @param list 请求的样式数据集合
     */
    private void setStyles(List<String> list) {
        // Builds new rows on each call, so the initial flags come only from selectedStyles and not
        // from earlier taps.
        List<OptionsStyle> optionsStyles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            OptionsStyle optionsStyle = new OptionsStyle();
            String style = list.get(i);
            optionsStyle.setStyle(style);
            if (selectedStyles != null && selectedStyles.contains(style)) {
                optionsStyle.setClick(true);
            } else {
                optionsStyle.setClick(false);
            }
            // The filtered entry is built but never added, so it cannot appear even if it is in
            // selectedStyles.
            if (filterRepairShop && TextUtils.equals(style, "维修厂")) {
                //有筛选维修厂
            } else {
                optionsStyles.add(optionsStyle);
            }
        }
        adapter.setNewData(optionsStyles);
    }

    /**
     * 获取选中项数据集合
     *
     * @return 选中项集合，列表无数据时为 null
     */
    private List<String> getSelectedStyles() {
        // Returns null when the adapter has no rows, but an empty list when rows exist and none is
        // flagged.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            List<String> list = new ArrayList<>();
            for (OptionsStyle optionsStyle : adapter.getData()) {
                if (optionsStyle.isClick()) {
                    list.add(optionsStyle.getStyle());
                }
            }
            return list;
        }
        return null;
    }

    /**
     * 清除所有的选中项
     */
    private void clearSelection() {
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            for (OptionsStyle optionsStyle : adapter.getData()) {
                if (optionsStyle.isClick()) {
                    optionsStyle.setClick(false);
                }
            }
            // Redraws only when there were rows to clear.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     *  @return 选中项文字
     */
    private String getSelectedText() {
        // Each flagged style gets a trailing space, so "A" and "C" give "A C ". With nothing
        // flagged it returns "", which setResultData treats as absent.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();

            for (OptionsStyle optionsStyle : adapter.getData()) {
                if (optionsStyle.isClick()) {
                    stringBuilder.append(optionsStyle.getStyle() + " ");
                }
            }
            return stringBuilder.toString();
        }
        return null;
    }

    private void setResultData() {
        String content = getSelectedText();
        List<String> list = getSelectedStyles();
        Intent intent = new Intent();
        // The list extra is always set and is empty when nothing is picked, so the caller can read
        // it without a null check; the string extra is added only when something is picked.
        if (list != null && list.size() > 0) {
            // The cast holds because getSelectedStyles builds its result as an ArrayList.
            ArrayList aList = (ArrayList) list;
            intent.putStringArrayListExtra("const.list", aList);
        } else {
            intent.putStringArrayListExtra("const.list", new ArrayList<String>());
        }
        if (!TextUtils.isEmpty(content)) {
            intent.putExtra("const.string", content);
        }
        // Returns RESULT_OK even when nothing is picked.
        setResult(RESULT_OK, intent);

    }


    @Override
    public void onBackPressed() {
        // Back navigation finishes without setResult, so the caller gets the default cancelled
        // result and no list.
        super.onBackPressed();
    }
}
