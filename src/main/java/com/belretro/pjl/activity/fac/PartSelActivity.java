/*
 * Lets the user choose a part from a wrapping chip list and shows brands from the presenter
 * grouped under the first letter of their ssu_initial, with a side letter bar for jumping. Parts
 * arrive as the serializable extra "const.obj"; if it is missing or empty, initData returns before
 * any list, presenter or listener is set up. Choosing a part reloads through loadByBrand and the
 * subtitle runs searchPage, and results of both come back through onSearchResult, which regroups
 * them and rebuilds the side bar. selectedBrand carries the tapped row from a follow tap to the
 * presenter's callback.
 */
package com.belretro.pjl.activity.fac;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.slidebar.SideBar;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FacCatalogAdapter;
import com.belretro.pjl.adapter.PartSelAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.databinding.ActivityPartSelBinding;
import com.belretro.pjl.view.MaxLineFlexManager;
import com.belretro.pjl.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PartSelActivity extends BaseActivity<ActivityPartSelBinding> implements View.OnClickListener {

    private PartSelAdapter partAdapter;
    private BrandSuperFollowPresenter presenter;
    private FacCatalogAdapter catalogAdapter;
    /**
     * Set on every brand tap and cleared by either follow callback, so at most one pending row is
     * remembered.
     */
    private BrandSuper selectedBrand;

    /**
     * Null until a part chip is tapped; the first load passes null instead.
     */
    private String selectedPartId;
    private List<SuperParams.PartBean.SonsBean> parts;
    private MaxLineFlexManager flexManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_part_sel;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {

            parts = (List<SuperParams.PartBean.SonsBean>) getIntent().getSerializableExtra("const.obj");
        }
        // Returning here leaves presenter null and the views without listeners, so the screen
        // stays empty.
        if (parts == null || parts.isEmpty()) {
            return;
        }

        initPartList();
        initCatalogList();
        initPresenter();

        // The first load passes null for both part and keyword. Later loads pass the chosen part
        // id and the search text.
        presenter.loadByBrand( null, null);
        binding.titleView.setOnClickListener(this);
        binding.subtitleView.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPartList() {
        // Inserts a "全部" chip at index 0 of the passed list itself, so every received part moves
        // down one position in the adapter.
        parts.add(0,new SuperParams.PartBean.SonsBean("全部"));
        flexManager = new MaxLineFlexManager(this);
        flexManager.setFlexWrap(FlexWrap.WRAP);
        // Caps the chips at three wrapped rows; setSetMaxLines(true) turns the cap on, and onClick
        // toggles it.
        flexManager.setMaxLines(3);
        flexManager.setSetMaxLines(true);
        flexManager.setFlexDirection(FlexDirection.ROW);
        binding.recyclerViewSecond.setLayoutManager(flexManager);
        partAdapter = new PartSelAdapter(parts);
        binding.recyclerViewSecond.setAdapter(partAdapter);
        flexManager.setOnExpendListener(new MaxLineFlexManager.OnExpendListener() {
            @Override
            public void onShowExpend(boolean visable) {
                // The manager's flag decides whether the expand/collapse toggle is shown at all.
                binding.titleView.setVisibility(visable ? View.VISIBLE : View.GONE);
            }
        });
        partAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips a click whose adapter position is already gone.
                if (position == -1) {
                    return;
                }
                SuperParams.PartBean.SonsBean bean = (SuperParams.PartBean.SonsBean) adapter.getData().get(position);
                PartSelActivity.this.selectedPartId = bean.getPart_id();
                // The chosen id is stored in the adapter and the whole list redrawn to move the
                // highlight, and the loading indicator is shown before the request.
                partAdapter.setSelectedPartId(selectedPartId);
                partAdapter.notifyDataSetChanged();
                PartSelActivity.this.showLoading();
                presenter.loadByBrand(selectedPartId, binding.searchView.getText().toString());
            }
        });
    }


    private void initCatalogList() {
        catalogAdapter = new FacCatalogAdapter(new ArrayList<Map.Entry<String, List<BrandSuper>>>());
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(catalogAdapter);
        // Replaces the MyLinearLayoutManager set above; the side bar handler casts the final
        // manager to LinearLayoutManager.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        catalogAdapter.setListener(new FacCatalogAdapter.OnBrandClickListener() {


            @Override
            public void onBrandClick(View view, BrandSuper brandSuper, int position) {
                // Saved before the presenter call so the follow callback knows which object to
                // update.
                selectedBrand = brandSuper;
                if (view.getId() == R.id.attention) {
                    presenter.toggleFollow(brandSuper, position);
                } else if (view.getId() == R.id.fac_brand_contain) {
                    presenter.openSuper(brandSuper);
                }
            }
        });

        binding.sideBar.setBackGroud(ContextCompat.getColor(App.getAppContext(), R.color.transparent));
        binding.sideBar.setOnChooseLetterChangedListener(new SideBar.OnChooseLetterChangedListener() {
            @Override
            public void onChooseLetter(String s) {
                if (binding.recyclerView.getAdapter() != null) {
                    // Looks up the group for the letter's first character. -1 means no such group
                    // and no scroll; otherwise the group is scrolled to the top with zero offset.
                    int position = ((FacCatalogAdapter) binding.recyclerView.getAdapter()).findPositionByLetter(s.charAt(0));
                    if (position == -1) {
                        return;
                    }
                    ((LinearLayoutManager) binding.recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onNoChooseLetter() {

            }
        });
    }


    private void initPresenter() {
        presenter = new BrandSuperFollowPresenter();
        presenter.attachActivity(this);
        // This screen passes an anonymous callback to setListener rather than implementing
        // FollowCallback itself.
        presenter.setListener(new BrandSuperFollowPresenter.FollowCallback() {
            @Override
            public void onFollowChanged(boolean isFollowed, int position) {
                // Writes 1 or 0 into the remembered brand, redraws every row, and clears the
                // reference; position is ignored. With nothing remembered, nothing changes.
                if (selectedBrand != null) {
                    selectedBrand.setIsfollow(isFollowed ? 1 : 0);
                    catalogAdapter.notifyDataSetChanged();
                }
                selectedBrand = null;
            }

            @Override
            public void onFollowsLoaded(List<BrandSuper> followedBrands) {

            }

            @Override
            public void onFollowStatusChecked(boolean isFollowed, int position) {
                if (selectedBrand != null) {
                    selectedBrand.setIsfollow(isFollowed ? 1 : 0);
                    catalogAdapter.notifyDataSetChanged();
                }
                selectedBrand = null;
            }

            @Override
            public void onFollowOrderChanged(List<BrandSuper> followedBrands, int newIndex) {

            }

            @Override
            public void onSearchResult(List<BrandSuper> searchResults) {
                // Non-empty results are grouped, which also rebuilds and shows the side bar. Null
                // or empty results clear the list and hide the bar.
                if (searchResults != null && searchResults.size() > 0) {
                    catalogAdapter.setNewData(groupBrandsByInitial(searchResults));
                } else {
                    catalogAdapter.setNewData(new ArrayList());
                    binding.sideBar.setVisibility(View.GONE);
                }
                catalogAdapter.setEmptyView(createEmptyListView(""));
            }
        });
    }

    /**
     * Groups by the first character of ssu_initial and drops brands whose initial is empty. For
     * example, initials "BA", "AC", "BB" give A:[AC] and B:[BA, BB], with side letters A and B.
     */
    private List<Map.Entry<String, List<BrandSuper>>> groupBrandsByInitial(List<BrandSuper> brandSupers) {
        if (brandSupers == null || brandSupers.size() <= 0)
            return new ArrayList<Map.Entry<String, List<BrandSuper>>>();
        Set<String> strings = new LinkedHashSet<>();
        // The TreeMap keeps groups in String.compareTo order, which is the order of the entries
        // returned to the adapter.
        Map<String, List<BrandSuper>> groupedBrands = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareKeys(o1, o2);
            }

            public int compareKeys(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });// 使用TreeMap以保持顺序
        for (BrandSuper brand : brandSupers) {
            String ssuInitial = brand.getSsu_initial();
            if (!TextUtils.isEmpty(ssuInitial)) {
                String initial = ssuInitial.substring(0, 1);
                List<BrandSuper> brands = groupedBrands.get(initial);
                if (brands == null) {
                    brands = new ArrayList<>();
                    groupedBrands.put(initial, brands);
                }
                brands.add(brand);
                // Re-sorting after each add keeps every group ordered by its full ssu_initial.
                // compareBrands' tie for empty initials never matters here, because empties are
                // skipped above.
                Collections.sort(brands, (o1, o2) -> compareBrands(o1, o2));
                strings.add(initial);
            }
        }
        List<String> sortString = new ArrayList<>(strings);
        // Orders the side letters by their first char, matching the TreeMap's order for these
        // one-character keys.
        Collections.sort(sortString, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareKeys(o1, o2);
            }

            public int compareKeys(String o1, String o2) {
                char a = o1.charAt(0);
                char b = o2.charAt(0);
                int f = a - b;
                if (f > 0) {
                    return 1;
                }
                return -1;
            }
        });
        String[] letter = sortString.toArray(new String[]{});
        // The bar shows only letters that have a group, so every letter it offers has a matching
        // list section.
        binding.sideBar.setLetters(letter);
        binding.sideBar.setVisibility(View.VISIBLE);
        return new ArrayList<>(groupedBrands.entrySet());
    }

    private static int compareBrands(BrandSuper bs1, BrandSuper bs2) {
        if (TextUtils.isEmpty(bs1.getSsu_initial()) || TextUtils.isEmpty(bs2.getSsu_initial())) {
            // If either initial is empty, the two brands count as equal.
            return 0;
        }
        return bs1.getSsu_initial().compareTo(bs2.getSsu_initial());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_view:
                // Flips the three-line cap and requests a relayout so the chips reflow. With the
                // cap on, the label reads "展开" with the down icon; with it off, "收起" with the up
                // icon.
                flexManager.setSetMaxLines(!flexManager.isSetMaxLines());
                flexManager.requestLayout();
                if (flexManager.isSetMaxLines()) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_down);
                    // setCompoundDrawables uses the drawable's own bounds, so they are set to its
                    // intrinsic size first.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.titleView.setCompoundDrawables(null, null, drawable, null);
                    binding.titleView.setText("展开");
                } else {
                    binding.titleView.setText("收起");
                    Drawable drawable = getResources().getDrawable(R.mipmap.icon_up);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    binding.titleView.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            case R.id.subtitle_view:
                // Sends only the search text, not selectedPartId, as a page-1 search; results land
                // in the same onSearchResult.
                presenter.searchPage(1, binding.searchView.getText().toString());
                break;
        }
    }
}
