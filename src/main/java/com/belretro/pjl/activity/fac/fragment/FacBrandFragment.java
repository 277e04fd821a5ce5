/*
 * Shows brand entries in a RecyclerView, loaded through a BrandSuperFollowPresenter that reports
 * back through the FollowCallback methods. initView builds the adapter and presenter, registers
 * click handlers, then requests page 1. onSearchResult puts entries with a numeric seq first, in
 * ascending order, followed by entries whose seq is "-1". Follow callbacks update an entry's
 * isfollow flag by list position. Opening an entry records its position, so that onActivityResult
 * for request 4578 can apply a returned follow flag and ask the presenter to recheck that entry.
 */
package com.belretro.pjl.activity.fac.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FacBrandAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.databinding.FragmentFacBrandBinding;
import com.belretro.pjl.view.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FacBrandFragment extends BaseFragment<FragmentFacBrandBinding>
        implements BrandSuperFollowPresenter.FollowCallback {

    private FacBrandAdapter adapter;
    private int page = 1;
    /**
     * Raw list from the last non-empty search result, read by getSortedBrands and
     * getRecommendBrands.
     */
    private List<BrandSuper> brands;
    private BrandSuperFollowPresenter presenter;
    /**
     * The same list instance is cleared, refilled and handed to setNewData on every non-empty
     * result.
     */
    private List<BrandSuper> brandList = new ArrayList<>();
    /**
     * Read back in onActivityResult to find the opened entry again; it stays 0 until an entry is
     * opened.
     */
    private int clickedPosition; // 记录点击的位置

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fac_brand;
    }

    @Override
    protected void initView() {
        adapter = new FacBrandAdapter(new ArrayList<>());
        MyLinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);
        // The presenter must exist before loadData, since loadData returns without loading while
        // presenter is null.
        presenter = new BrandSuperFollowPresenter();
        presenter.attachFragment(this);
        initListeners();
        loadData();

    }

    private void initListeners() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BrandSuper bs = (BrandSuper) adapter.getData().get(i);
                if (view.getId() == R.id.attention) {
                    // The position goes along so the presenter's callback can update the same row.
                    presenter.toggleFollow(bs, i);
                } else if (view.getId() == R.id.fac_brand_contain) {
                    clickedPosition = i; // 记录点击的位置
                    presenter.openSuper(bs);
                }
            }
        });
    }

    @Override
    public void onFollowChanged(boolean isFollowed, int position) {
        // Ignores positions the current data cannot hold; for example, a callback for position 5
        // when the list has 3 entries changes nothing.
        if (adapter.getData() == null || adapter.getData().size() <= position
                || adapter.getData().get(position) == null) {
            return;
        }
        BrandSuper bs = adapter.getData().get(position);
        bs.setIsfollow(isFollowed ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowStatusChecked(boolean isFollowed, int position) {
        if (adapter.getData() == null || adapter.getData().size() <= position
                || adapter.getData().get(position) == null) {
            return;
        }
        // Same update as onFollowChanged; it answers the checkFollowStatus call made in
        // onActivityResult.
        BrandSuper bs = adapter.getData().get(position);
        bs.setIsfollow(isFollowed ? 1 : 0);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchResult(List<BrandSuper> brands) {
        if (adapter == null) {
            adapter = new FacBrandAdapter(new ArrayList<>());
        }
        if (brands != null && brands.size() > 0) {
            this.brands = brands;
            // Both helpers return non-null lists here because brands is non-empty, so addAll
            // cannot receive null.
            List<BrandSuper> sortedBrands = getSortedBrands();
            List<BrandSuper> recommendBrands = getRecommendBrands();
            brandList.clear();
            brandList.addAll(sortedBrands);
            brandList.addAll(recommendBrands);
            adapter.setNewData(brandList);
        } else {
            adapter.setNewData(new ArrayList<>());
        }
        // The empty view appears whenever the adapter data is empty, with an empty hint.
        adapter.setEmptyView(createEmptyListViewWithHint(""));
    }

    @Override
    public void onFollowsLoaded(List<BrandSuper> follows) {
    }

    @Override
    public void onFollowOrderChanged(List<BrandSuper> follos, int status) {
    }

    public void loadData() {
        // Every call restarts at page 1 before requesting.
        page = 1;
        if (presenter == null) {
            return;
        }
        presenter.loadPage(page, "zhiming");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4578) {
            if (adapter != null && adapter.getData() != null && adapter.getData().size() > clickedPosition && adapter.getData().get(clickedPosition) != null) {
                BrandSuper bs = adapter.getData().get(clickedPosition);
                // The returned flag is applied only when the "const.bool" extra holds a Boolean;
                // otherwise the old flag stays, but the status is still rechecked below.
                if (data != null && data.getExtras() != null && data.getExtras().get("const.bool") instanceof Boolean) {
                    boolean followStatus = (boolean) data.getExtras().get("const.bool");
                    bs.setIsfollow(followStatus ? 1 : 0);
                }
                if (presenter != null) {
                    presenter.checkFollowStatus(bs, clickedPosition);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private List<BrandSuper> getRecommendBrands() {
        if (brands != null && brands.size() > 0) {
            List<BrandSuper> recBrands = new ArrayList<>();
            for (BrandSuper bs : brands) {
                // Entries with seq "-1" keep the order in which they arrived.
                if (bs.getSsu_tuijian_seq().equals("-1")) {
                    // Every entry passing through either helper has its more flag reset to false.
                    bs.setMore(false);
                    recBrands.add(bs);
                }
            }
            return recBrands;
        }
        // Returns null only when brands is empty, a case onSearchResult never passes in.
        return null;
    }

    private List<BrandSuper> getSortedBrands() {
        if (brands != null && brands.size() > 0) {
            List<BrandSuper> sortedBrands = new ArrayList<>();
            for (BrandSuper bs : brands) {
                if (!bs.getSsu_tuijian_seq().equals("-1")) {
                    bs.setMore(false);
                    sortedBrands.add(bs);
                }
            }
            // Seq values are compared as numbers, so "9" sorts before "10".
            Collections.sort(sortedBrands, new Comparator() {
                @Override
                public int compare(Object left, Object right) {
                    return compareBrands((BrandSuper) left, (BrandSuper) right);
                }

                public int compareBrands(BrandSuper bs, BrandSuper bs2) {
                    // Seqs are trimmed and parsed as ints, so " 10", "2" and "9" sort as 2, 9, 10;
                    // a seq that is not an integer throws NumberFormatException.
                    return Integer.valueOf(bs.getSsu_tuijian_seq().trim())
                            .compareTo(Integer.valueOf(bs2.getSsu_tuijian_seq().trim()));
                }
            });
            return sortedBrands;
        }
        return null;
    }
}
