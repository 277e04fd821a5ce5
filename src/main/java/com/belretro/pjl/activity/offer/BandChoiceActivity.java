/*
 * Lets the user pick car brands from a server list that is grouped by the first character of each
 * brand code, with a side letter bar that jumps to a group. Intent extras choose one of three
 * modes. In single select, tapping a brand returns it and the confirm button returns no band; in
 * focus mode, the shop's saved focus brands are pre-checked and the checked IDs are posted back to
 * the server; otherwise, the checked brand IDs and names are returned as the activity result.
 * Check state lives on the Band objects in bandList, which the adapter, the reset button and every
 * finish path share.
 */
package com.belretro.pjl.activity.offer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.slidebar.SideBar;
import com.belretro.binding.R;
import com.belretro.pjl.adapter.BandCheckAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.databinding.ActivityBandChoiceBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BandChoiceActivity extends BaseActivity<ActivityBandChoiceBinding> {
    private List<Band> bandList;
    /**
     * Distinct first characters, kept in first-seen order by the LinkedHashSet; onBandsLoaded
     * sorts them for the side bar.
     */
    private Set<String> letters = new LinkedHashSet<>();
    /**
     * Brand IDs from the caller that are pre-checked once the list arrives; this is null when the
     * extra is absent.
     */
    private List<String> selectedBrandIds;
    private boolean singleSelect;
    private boolean focusMode;
    private BandCheckAdapter bandAdapter;

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // "const.bool" turns on single select and "const.bool.1" turns on focus mode; both
            // default to false.
            singleSelect = getIntent().getBooleanExtra("const.bool", false);
            focusMode = getIntent().getBooleanExtra("const.bool.1", false);
            selectedBrandIds = getIntent().getStringArrayListExtra("const.list");
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (singleSelect) {
            binding.tvReset.setVisibility(View.GONE);
        }
        loadBands();
        bindListeners();
    }

    private void bindListeners() {
        // Single select finishes with a null band, so the caller gets RESULT_OK without a
        // "const.obj" extra.
        binding.tvSure.setOnClickListener(v -> {
            if (singleSelect) {
                finishWithBand(null);
            } else if (focusMode) {
                saveFocus();
            } else {
                finishWithSelection();
            }
        });
        binding.tvReset.setOnClickListener(v -> clearSelection());

        binding.hintSideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (binding.recyclerview.getAdapter() != null) {
                    // Maps the letter's first character to the adapter position of its group; -1
                    // means no group starts with it, so the list stays where it is.
                    int index = ((BandCheckAdapter) binding.recyclerview.getAdapter()).indexOfLetter(s.charAt(0));
                    if (index == -1) return;
                    ((LinearLayoutManager) binding.recyclerview.getLayoutManager()).scrollToPositionWithOffset(index, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }

    private void loadBands() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "car");
        map.put("level", "0");
        // Fetches the brand list with type "car" and level "0". The focus history is requested
        // only after this succeeds, because applyHistory marks entries of bandList and redraws
        // bandAdapter, and both exist only after onBandsLoaded.
        RemoteServer.get().models(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<List<Band>>>(this) {
                    @Override
                    public void onSuccess(Bean<List<Band>> listBean) {
                        onBandsLoaded(listBean.getData());
                        if (focusMode) {
                            loadFocus();
                        }
                    }
                });
    }

    private void loadFocus() {
        RemoteServer.get().getShopFocus()
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<OfferSearchHistory>>(this) {
                    @Override
                    public void onSuccess(Bean<OfferSearchHistory> data) {
                        applyHistory(data.getData());
                    }
                });
    }

    private void applyHistory(OfferSearchHistory history) {
        // Leaves everything unchanged when there is no history, no saved brand, or no brand list
        // yet.
        if (history == null) return;
        if (history.getBrand() == null || history.getBrand().size() <= 0) return;

        List<Band> bands = this.bandList;
        if (bands == null || bands.size() <= 0) return;

        for (Band band : this.bandList) {
            // A band is checked when the saved brand list contains it by equals; checks already
            // set from the intent stay on.
            if (history.getBrand() != null && history.getBrand().contains(band)) {
                band.setCheck(true);
            }
        }

        bandAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_choice;
    }


    /**
     * Builds one group per first character of brand_code, and records that character in letters.
     * For example, codes "ab", "ac" and "bd" give group "a" with two bands and group "b" with one.
     * Null bands and empty codes are skipped, so they never appear. Groups come out in HashMap
     * order, not in the side bar's sorted order; the adapter's indexOfLetter locates them.
     */
    private List<Map.Entry<String, Set<Band>>> groupByInitial(List<Band> bands) {
        Map<String, Set<Band>> result = new HashMap<>();
        for (Band item : bands) {
            if (item == null) continue;
            if (TextUtils.isEmpty(item.getBrand_code())) continue;
            String c = item.getBrand_code().substring(0, 1);
            Set<Band> entry = result.get(c);
            if (entry == null) {
                entry = new HashSet<>();
                result.put(c, entry);
            }
            entry.add(item);
            letters.add(c);
        }

        return new ArrayList<>(result.entrySet());
    }


    private void onBandsLoaded(List<Band> bands) {
        this.bandList = bands;

        // For each passed-in ID, checks the first band with an equal brand_id; the break stops the
        // search after that match.
        if (selectedBrandIds != null && selectedBrandIds.size() > 0) { //选中历史选择的品牌
            for (String selectId : selectedBrandIds) {
                for (Band b : bands) {
                    if (TextUtils.equals(b.getBrand_id(), selectId)) {
                        b.setCheck(true);
                        break;
                    }
                }
            }

        }

        List<Map.Entry<String, Set<Band>>> groups = groupByInitial(bands);
        List<String> l = new ArrayList<>(letters);
        // Sorts by the char code of the first character, so digits come before uppercase and
        // uppercase before lowercase; for example "b", "A", "3" becomes "3", "A", "b".
        Collections.sort(l, (o1, o2) -> o1.charAt(0) - o2.charAt(0));
        String[] letterArray = l.toArray(new String[]{});
        binding.hintSideBar.setLetters(letterArray);
        binding.hintSideBar.setVisibility(View.VISIBLE);
        bandAdapter = new BandCheckAdapter(groups);
        bandAdapter.setContext(this);
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(bandAdapter);
        // Only single select installs a tap listener that finishes at once with the tapped band.
        if (singleSelect) {
            bandAdapter.setListener(new BandCheckAdapter.OnBandItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Band band = (Band) adapter.getData().get(position);
                    finishWithBand(band);
                }
            });
        }
    }

    /**
     * Returns RESULT_OK with the band under "const.obj", or with no extra when band is null.
     */
    private void finishWithBand(Band band) {
        Intent intent = new Intent();
        if (band != null) {
            intent.putExtra("const.obj", band);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the checked brand IDs under "const.list", which is an empty list when nothing is
     * checked and is never left out. When any brand is checked, their names are also returned
     * under "const.string", each followed by a space; for example, two checked brands X and Y give
     * "X Y ".
     */
    private void finishWithSelection() {
        StringBuilder builder = new StringBuilder();
        List<String> brandIDs = new ArrayList<>();
        if (bandList != null && !bandList.isEmpty()) {
            for (Band b : bandList) {
                if (b.getCheck()) {
                    brandIDs.add(b.getBrand_id());
                    builder.append(b.getBrand_name());
                    builder.append(" ");
                }
            }
        }
        Intent intent = new Intent();
        if (brandIDs.size() > 0) {
            // The cast holds because brandIDs was created as an ArrayList.
            intent.putStringArrayListExtra("const.list", (ArrayList<String>) brandIDs);
        } else {
            intent.putStringArrayListExtra("const.list", new ArrayList<String>());
        }
        if (!TextUtils.isEmpty(builder)) {
            intent.putExtra("const.string", builder.toString());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts the checked IDs as one comma-joined "brands" value; for example, IDs 3 and 7 give
     * "3,7", and nothing checked gives "". The screen closes only when the server's data is true.
     */
    private void saveFocus() {
        Map<String, Object> map = new HashMap<>();
        StringBuilder b = new StringBuilder();
        if (bandList != null && !bandList.isEmpty()) {
            for (Band band : bandList) {
                if (band.getCheck()) {
                    b.append(band.getBrand_id());
                    b.append(",");
                }
            }
            if (b.length() > 0) {
                // Drops the trailing comma that the loop leaves after the last ID.
                b.deleteCharAt(b.length() - 1);
            }
        }
        map.put("brands", b.toString());
        showLoading();
        RemoteServer.get().updateFocus(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Boolean>>(this) {
                    @Override
                    public void onSuccess(Bean<Boolean> booleanBean) {
                        if (booleanBean.getData()) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Unchecks every band in place and redraws, so the next confirm returns or saves an empty
     * selection.
     */
    private void clearSelection() {
        if (bandList != null && !bandList.isEmpty()) {
            for (Band band : bandList) {
                if (band.getCheck()) {
                    band.setCheck(false);
                }
            }
        }
        if (bandAdapter != null) {
            bandAdapter.notifyDataSetChanged();
        }
    }
}
