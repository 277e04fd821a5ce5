/*
 * Shows a paged list of numbers fetched from one of two RemoteServer endpoints, with a header row
 * put before the first page. Long-pressing a number opens a popup that copies it or opens
 * OEActivity with it. Request parameters come from the "args" map read in lazyLoad, and without it
 * nothing is requested. handleNumbers fills the shared numberChanges list on page 1 and appends to
 * the adapter after that, while the adapter's load-more callback raises page and requests again.
 * selectedDisplay carries the pressed value from the long-press listener to the popup buttons.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.adapter.OeChangeAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.OeNumberChange;
import com.belretro.pjl.databinding.FragmentCarTypeBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ClipboardUtils;
import com.belretro.pjl.utils.PopupHelper;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 功能描述：分页显示号码列表，长按号码可复制或搜索
 */
public class CarTypeFragment extends BaseFragment<FragmentCarTypeBinding> {

    /**
     * Read from the fragment arguments in lazyLoad and needed by requestNumbers, which casts each
     * value it reads to String.
     */
    HashMap<String, Object> args;

    /**
     * Page index starting at 1, sent as "page" and set back to 1 on each lazyLoad.
     */
    int page = 1;
    OeChangeAdapter adapter;
    private TextView copyView;
    private TextView searchView;
    /**
     * Set once a response has been handled. Until then setupAdapter shows no empty view, so the
     * empty hint cannot appear before any data arrives.
     */
    boolean hasLoaded2 = false;
    private String selectedDisplay;

    /**
     * Backing list for the page-1 adapter. Its first element is the header row, so its size is one
     * more than the rows received.
     */
    List<OeNumberChange> numberChanges = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_type;
    }

    @Override
    protected void initView() {
        // Attaches an adapter on the still-empty list so the RecyclerView and its listeners exist
        // before the first response.
        setupAdapter(numberChanges);
    }

    @Override
    protected void lazyLoad() {
        if (getArguments() != null) {
            args = (HashMap<String, Object>) getArguments().get("args");
        }
        if (args == null)
            return;
        page = 1;
        requestNumbers();
        super.lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Progress shown on attach is hidden by handleNumbers when a response arrives, or in
        // onResume when rows are already loaded.
        showProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (numberChanges.size() > 0) {
            hideProgress();
        }
    }

    private void requestNumbers() {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("type", (String) args.get("type"));
        reqData.put("proId", (String) args.get("proId"));
        reqData.put("numtype", (String) args.get("numtype"));
        reqData.put("page", page + "");
        // Page size of 30, which the threshold in the load-more listener relies on.
        reqData.put("per", "30");
        // Requests of type "etk" also send the etkId and grp2Id values.
        if (args.get("type") != null && TextUtils.equals((String) args.get("type"), "etk")) {
            reqData.put("etkId", (String) args.get("etkId"));
            reqData.put("grp2Id", (String) args.get("grp2Id"));
        }
        //type 为 super 时使用超级查询接口
        Observable observable;
        // Compared ignoring case, so "super" or "SUPER" selects the super query endpoint.
        if (args.get("type") != null && ((String) args.get("type")).equalsIgnoreCase("super")) {
            observable = RemoteServer.get().getSuperItemNumber(reqData);
        } else {
            observable = RemoteServer.get().getItemNumber(reqData);
        }
        observable.compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleNumbers((Bean<List<OeNumberChange>>) o);
            }
        });

    }

    private void handleNumbers(Bean<List<OeNumberChange>> data) {
        hideProgress();
        try {
            // Only a non-empty first page prepends the header row and rebuilds the adapter. The
            // header's factory label is "品牌" when numtype is "oe" and "厂商" otherwise.
            if (page == 1 && data != null && data.getData() != null && data.getData().size() > 0) {
                OeNumberChange change = new OeNumberChange();
                if (args.get("numtype") != null && TextUtils.equals((String) args.get("numtype"), "oe")) {
                    change.setDisplay("号码（长按号码可复制）");
                    change.setFactory("品牌");
                } else {
                    change.setDisplay("号码（长按号码可复制）");
                    change.setFactory("厂商");
                }
                numberChanges.add(change);
                numberChanges.addAll(data.getData());
                setupAdapter(numberChanges);
                adapter.loadMoreComplete();
            } else if (data.getData() != null && data.getData().size() > 0) {
                adapter.addData(data.getData());
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            // The empty view is set again after every handled response, including appended pages.
            if (adapter != null)
                adapter.setEmptyView(createEmptyListViewWithHint("EPC_10012"));

            hasLoaded2 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void setupAdapter(List<OeNumberChange> numberChanges) {
        // A new adapter is created on each call, so the listeners below are attached again to each
        // instance.
        adapter = new OeChangeAdapter(numberChanges);
        if (numberChanges.size() == 0) {
            if (hasLoaded2)
                adapter.setEmptyView(createEmptyListViewWithHint("EPC_1009"));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter data, where row 0 is the header, so long-pressing
                // it selects the header's display text.
                selectedDisplay = ((OeNumberChange) adapter.getData().get(position)).getDisplay();
                //弹出长按菜单
                showPopup();
                PopupHelper.showAsDropDown(view);
                return false;
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The size includes the header row. A full first page of 30 gives 31, so the next
                // page is requested. A short first page of 12 gives 13, and loading ends.
                if (CarTypeFragment.this.adapter.getData().size() > 30) {
                    page++;
                    requestNumbers();
                } else {
                    // Below 30 rows loadMoreEnd(true) runs first. loadMoreEnd() then runs on every
                    // path in this branch, including exactly 30.
                    if (CarTypeFragment.this.adapter.getData().size() < 30)
                        CarTypeFragment.this.adapter.loadMoreEnd(true);
                    CarTypeFragment.this.adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
    }

    private void showPopup() {
        // Builds a new popup view on each long press. The listener then anchors it under the
        // pressed view with PopupHelper.showAsDropDown.
        View v = PopupHelper.showPopup(getActivity(), R.layout.pop_search_util, 105);
        copyView = v.findViewById(R.id.pop_copy);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies nothing when no value has been selected or it is empty.
                if (!TextUtils.isEmpty(selectedDisplay)) {
                    ClipboardUtils.copyToClipboard(getActivity(), selectedDisplay);
                    showToast("复制" + selectedDisplay + "成功");
                }
            }
        });
        searchView = v.findViewById(R.id.pop_search);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening OEActivity needs the host activity, so the click does nothing once the
                // fragment is detached.
                if (getActivity() == null) return;
                OEActivity.start(CarTypeFragment.this.getActivity(), selectedDisplay);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases whatever popup PopupHelper still holds once the fragment is destroyed.
        PopupHelper.releasePopup();
    }
}
