/*
 * Lists the brands the user follows, with buttons to toggle following an entry and to move it up
 * or down. All follow work goes through a BrandSuperFollowPresenter attached to this activity; the
 * activity implements its FollowCallback and redraws the list when follows are loaded, reordered
 * or changed. The first load starts at the end of initData, after the adapter and its click
 * handler exist.
 */
package com.belretro.pjl.activity.fac;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FacAttentionSortAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.databinding.ActivityFacAttentionSortBinding;

import java.util.ArrayList;
import java.util.List;

public class FacAttentionSortActivity extends BaseActivity<ActivityFacAttentionSortBinding>
        implements BrandSuperFollowPresenter.FollowCallback {
    private BrandSuperFollowPresenter presenter;
    private FacAttentionSortAdapter adapter;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        adapter = new FacAttentionSortAdapter(new ArrayList<BrandSuper>());
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        // Shown whenever the adapter holds no items, including after a null load result.
        adapter.setEmptyView(createEmptyView("您还没有关注任何品牌哟~"));

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                BrandSuper data = (BrandSuper) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.attention:
                        // presenter is assigned further down in initData; until then the list is
                        // empty and offers nothing to tap.
                        presenter.toggleFollow(data, position);
                        break;
                    case R.id.up:
                        // The whole current list and the position go to the presenter, with true
                        // for up and false for down; onFollowOrderChanged then replaces the list
                        // with whatever data it receives.
                        presenter.moveFollow(adapter.getData(), position, true);
                        break;
                    case R.id.down:
                        presenter.moveFollow(adapter.getData(), position, false);
                        break;
                }
            }
        });
        presenter = new BrandSuperFollowPresenter();
        presenter.attachActivity(this);
        showLoading();
        presenter.loadMyFollows();
    }

    @Override
    public void onSearchResult(List<BrandSuper> data) {
    }

    @Override
    public void onFollowsLoaded(List<BrandSuper> data) {
        // A null result becomes an empty list, so setNewData leaves the empty view showing.
        List<BrandSuper> list = data==null ? new ArrayList<BrandSuper>() : data;
        adapter.setNewData(list);
    }

    @Override
    public void onFollowOrderChanged(List<BrandSuper> data, int position) {
        List<BrandSuper> list = data==null ? new ArrayList<BrandSuper>() : data;
        adapter.setNewData(list);
    }

    @Override
    public void onFollowStatusChecked(boolean isFollow, int position) {

    }

    @Override
    public void onFollowChanged(boolean isFollow, int position) {
        // These checks ignore a callback whose position is past the current list or points at a
        // null item; otherwise the flag becomes 1 or 0 and the whole list redraws.
        if (adapter.getData()!=null && adapter.getData().size()>position && adapter.getData().get(position)!=null) {
            adapter.getData().get(position).setIsfollow(isFollow ? 1 : 0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fac_attention_sort;
    }
}
