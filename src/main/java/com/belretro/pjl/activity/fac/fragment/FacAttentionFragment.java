/*
 * Shows the user's followed supermarkets in a list, lets the user pin one to the top, and leads to
 * a sort screen or a wider brand list. The list comes from myFollowList, filtered to supermarket
 * follows. It is shown through showFollowList after the first load and again whenever any activity
 * result returns. Pinning builds a reordered copy and sends it through saveFollowOrder, and the
 * adapter shows the new order only after the server accepts it. Item taps go to
 * BrandSuperFollowPresenter, except for an entry whose usf_type is add, which asks the hosting
 * FacTabActivity for its search popup.
 */
package com.belretro.pjl.activity.fac.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.fac.FacAttentionSortActivity;
import com.belretro.pjl.activity.fac.FacSuperListenerHolder;
import com.belretro.pjl.activity.fac.FacTabActivity;
import com.belretro.pjl.activity.fac.follow.BrandSuperFollowPresenter;
import com.belretro.pjl.adapter.FollowAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.MessageWrap;
import com.belretro.pjl.databinding.FragmentFacAttentionBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我关注
 */
public class FacAttentionFragment extends BaseFragment<FragmentFacAttentionBinding> implements View.OnClickListener{

    private FollowAdapter followAdapter;
    private BrandSuperFollowPresenter attentionPresenter;
    private FacSuperListenerHolder superPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fac_attention;
    }

    @Override
    protected void initView() {
        attentionPresenter = new BrandSuperFollowPresenter();
        attentionPresenter.attachFragment(this);
        initRecyclerView();
        initListeners();
        showProgress();
        loadFollowList();
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        binding.recyclerView.setLayoutManager(layoutManager);
        followAdapter = new FollowAdapter(new ArrayList<>());
        binding.recyclerView.setAdapter(followAdapter);

        // The adapter shows the set-top control and hides the follow toggle, so rows here can be
        // pinned but not unfollowed.
        followAdapter.setShowTop(true);
        followAdapter.setShowAttention(false);
        followAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.fac_brand_contain:
                        // Guards against RecyclerView's NO_POSITION (-1) and against an index past
                        // the current data.
                        if (position != -1 && adapter.getData().size() > position){
                            BrandSuper brandSuper = (BrandSuper) adapter.getData().get(position);
                            // An entry whose usf_type is add does not open a supermarket. It opens
                            // the search popup, and only when the host is FacTabActivity.
                            if (TextUtils.equals(brandSuper.getUsf_type(),"add")){
                                // 添加关注
                                if (getActivity()!=null && getActivity() instanceof FacTabActivity){
                                    ((FacTabActivity)getActivity()).showSearchPopup();
                                }
                            }else {
                                attentionPresenter.openSuperIn(getActivity(),brandSuper);
                            }
                        }
                        break;
                    case R.id.tv_set_top:
                        moveBrandToTop(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Moves the tapped entry first and keeps the rest in their order, so [A, B, C] with position 2
     * becomes [C, A, B]. The adapter is not changed here; saveFollowOrder updates it once the
     * server confirms.
     */
    private void moveBrandToTop(int position){
        if (position != -1 && followAdapter.getData().size() > position){
            BrandSuper brandSuper = (BrandSuper) followAdapter.getData().get(position);
            List<BrandSuper> dataSet = new ArrayList<>();
            dataSet.add(brandSuper);
            for (int i=0; i<followAdapter.getData().size(); i++){
                BrandSuper s = (BrandSuper) followAdapter.getData().get(i);
                if (i != position){
                    dataSet.add(s);
                }
            }

            saveFollowOrder(dataSet);
        }
    }

    public void loadFollowList(){
        // Returns without a request when the inherited activity is null.
        if (activity == null){
            return;
        }
        Map<String,Object> params = new HashMap<>();
        params.put("usf_type","super");
        RemoteServer
                .get()
                .myFollowList(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(activity) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<List<BrandSuper>>) object);
                    }

                    public void handleResult(Bean<List<BrandSuper>> response) {
                        List<BrandSuper> list = null;
                        // A missing response or missing data is passed on as null and shown as the
                        // empty state.
                        if(response!=null && response.getData() != null){
                            list = response.getData();
                        }
                        showFollowList(list);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showToast("获取数据失败");
                        super.onError(throwable);
                    }
                });
    }

    private void initListeners() {
        binding.editAttention.setOnClickListener(this);
        binding.tvMoreBrand.setOnClickListener(this);
        binding.tvMoreBrand1.setOnClickListener(this);
        superPresenter = new FacSuperListenerHolder();
        superPresenter.setListener(new FacSuperListenerHolder.Callback2() {
        });
    }

    private void showFollowList(List<BrandSuper> data) {
        if(data == null){
            data = new ArrayList<>();
        }
        // With no binding there is no view to update, so the result is dropped.
        if (binding == null){
            return;
        }

        // The empty branch only swaps visibility. The adapter keeps its previous rows, which stay
        // hidden along with contentLayout.
        if (data.size() <= 0) {
            // 没有关注
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyHint.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
            binding.tvMoreBrand.setVisibility(View.GONE);
        } else {
            // 有关注
            binding.emptyLayout.setVisibility(View.GONE);
            binding.emptyHint.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.tvMoreBrand.setVisibility(View.VISIBLE);
            followAdapter.setNewData(data);
        }
    }

    public void saveFollowOrder(List<BrandSuper> brandSuperList){
        if (brandSuperList == null || brandSuperList.isEmpty()){
            return;
        }
        showProgress();
        Map<String,Object> params = new HashMap<>();
        StringBuilder usf_ids = new StringBuilder();
        // Sequence values start at the current time in seconds and rise by one per position, so
        // earlier entries get smaller numbers. For example, at 1000 seconds, ids 7 then 3 give
        // "7:1000,3:1001", with no trailing comma.
        long initCreateberTime = System.currentTimeMillis() / 1000L;
        if (brandSuperList.size() > 0){
            for (int i=0; i< brandSuperList.size(); i++){
                BrandSuper item = brandSuperList.get(i);
                if (i == brandSuperList.size() - 1){
                    usf_ids.append(item.getUsf_id()+":"+(i+initCreateberTime));
                }else {
                    usf_ids.append(item.getUsf_id()+":"+(i+initCreateberTime)+",");
                }
            }
        }

        params.put("usf_ids",usf_ids.toString());
        RemoteServer
                .get()
                .setMyFollowSeq(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object object) {
                        handleResult((Bean<Object>) object);
                    }

                    public void handleResult(Bean<Object> response) {
                        // The list shows the new order only on success; a failed save leaves the
                        // old order on screen.
                        followAdapter.setNewData(brandSuperList);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code, so returning from the sort screen by any
        // means refreshes the list.
        super.onActivityResult(requestCode, resultCode, data);
        // 从我的排序页面返回
        // 更新关注列表
        loadFollowList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.edit_attention:
                // 1155 is only the request code; onActivityResult does not check it.
                startActivityForResult(new Intent(getActivity(), FacAttentionSortActivity.class),1155);
                break;
            case R.id.tv_more_brand: case R.id.tv_more_brand1:
                openMoreBrands();
                break;
            default:
                break;
        }
    }

    private void openMoreBrands(){
        // Posts a MessageWrap carrying "2" on the default EventBus. Whatever subscribes to it
        // decides what happens next, and this fragment gets no reply.
        EventBus.getDefault().post(MessageWrap.getInstance("2"));
    }
}
