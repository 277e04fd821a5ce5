/*
 * Shows one tab of a paged order list, filtered by the "type" argument that newInstance stores.
 * Pages come from getOrderList. The page number and search keyword are shared state: refresh,
 * becoming visible, resume, search events, and each status change or delete reset the page to 1
 * and reload, while load-more moves to the next page. Page 1 replaces the list and later pages are
 * appended. Row buttons ask for confirmation before changing an order's payment status or deleting
 * it on the server.
 */
package com.belretro.pjl.activity.connectcar.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.connectcar.WordOrderDetailActivity;
import com.belretro.pjl.adapter.WordOrderListAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.WordOrderList;
import com.belretro.pjl.databinding.FragmentWordOrderBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WordOrderFragment extends BaseFragment<FragmentWordOrderBinding> {
    private WordOrderListAdapter adapter;
    /**
     * One-based page sent to the server. Every reload path resets it to 1; only load-more
     * increments it.
     */
    private int pageNum = 1;
    private List<WordOrderList.ItemArrBean> orders = new ArrayList<>();
    /**
     * Read from the "type" argument. loadOrders calls equals on it, so it must be set before the
     * first load.
     */
    private String orderType;
    /**
     * Search text sent with every page request. It is empty until a MemberRule event sets it, and
     * later loads keep it.
     */
    private String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_word_order;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderType = arguments.getString("type");
        }
        setupList();
        EventBus.getDefault().register(this);
    }

    private void setupList() {
        adapter = new WordOrderListAdapter(orders);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the row's ord_id. Nothing handles request code 9999;
                // the list refreshes through onResume when the user comes back.
                Intent intent = new Intent(getActivity(), WordOrderDetailActivity.class);
                intent.putExtra("ord_id", ((WordOrderList.ItemArrBean) adapter.getData().get(position)).getOrd_id());
                startActivityForResult(intent, 9999);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Captured as final so the confirm callbacks below act on the row that was tapped.
                final WordOrderList.ItemArrBean order = (WordOrderList.ItemArrBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Status "0" is moved to 1. Any other status, "1" or anything else, is moved
                    // back to 0.
                    case R.id.btn_arrearage:
                        if (order.getOrd_status().equals("0")) {
                            showConfirmDialog("确定挂账?", new ConfirmListener(){
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 1);
                                }
                            });
                        } else if (order.getOrd_status().equals("1")) {
                            showConfirmDialog("确定未收款?", new ConfirmListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 0);
                                }
                            });
                        } else {
                            showConfirmDialog("确定未收款?", new ConfirmListener(){
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 0);
                                }
                            });
                        }
                        break;
                    case R.id.btn_delete:
                        showConfirmDialog("确定要删除嘛", new ConfirmListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                deleteOrder(order.getOrd_id());
                            }
                        });
                        break;
                    // Statuses "0" and "1" are moved to 2. Any other status is moved to 1.
                    case R.id.btn_gz:
                        if (order.getOrd_status().equals("0")) {
                            showConfirmDialog("确定收款?", new ConfirmListener(){
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 2);
                                }
                            });
                        } else if (order.getOrd_status().equals("1")) {
                            showConfirmDialog("确定收款?", new ConfirmListener(){
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 2);
                                }
                            });
                        } else {
                            showConfirmDialog("确定挂账?", new ConfirmListener(){
                                @Override
                                public void onConfirm(Dialog dialog) {
                                    changeOrderStatus(order.getOrd_id(), 1);
                                }
                            });
                        }
                        break;
                }
            }
        });
        // A list of 10 items or more asks for the next page. With 9 items, load-more ends with
        // the footer hidden.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (adapter.getData() != null && adapter.getData().size() >= 10) {
                    pageNum = pageNum + 1;
                    loadOrders();
                } else {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    }
                    adapter.loadMoreEnd();
                }
            }
        }, binding.recyclerView);
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // Starting again from page 1 makes handleOrderList replace the list instead of
                // appending.
                pageNum = 1;
                showProgress();
                loadOrders();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every time the tab becomes visible, it re-reads the type and reloads from page 1.
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                orderType = arguments.getString("type");
            }
            pageNum = 1;
            showProgress();
            loadOrders();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void loadOrders() {
        Map<String, Object> map = new HashMap<>();
        // "creat", "paied" and "send" map to status 0, 1 and 2. "all", and any unmatched type,
        // sends no status filter. For example, "paied" on page 3 sends status 1, page 3 and the
        // current keyword.
        if (!orderType.equals("all")) {
            if (orderType.equals("creat")) {
                map.put("status", 0);
            } else if (orderType.equals("paied")) {
                map.put("status", 1);
            } else if (orderType.equals("send")) {
                map.put("status", 2);
            }
        }
        map.put("page", pageNum);
        map.put("keyword", keyword);
        RemoteServer.get().getOrderList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(WordOrderFragment.this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleOrderList((Bean<WordOrderList>) o);
                    }

                    public void handleOrderList(Bean<WordOrderList> bean) {
                        // Rebuilds the adapter if it is missing, so a response arriving before
                        // setupList still has a list to fill.
                        if (adapter == null && binding.recyclerView != null) {
                            adapter = new WordOrderListAdapter(orders);
                            binding.recyclerView.setAdapter(adapter);
                        }
                        if (bean != null && bean.getData() != null) {
                            if (bean.getData() != null) {
                                // An empty first page ends load-more with the footer hidden.
                                if (bean.getData().getItemArr().size() <= 0 && pageNum == 1) {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                            if (pageNum == 1) {
                                adapter.setNewData(bean.getData().getItemArr());
                            } else {
                                // An empty later page also ends load-more, with the list left as
                                // it was.
                                if (bean.getData().getItemArr().size() > 0) {
                                    adapter.addData(bean.getData().getItemArr());
                                } else {
                                    adapter.loadMoreEnd(true);
                                }
                            }
                        } else {
                            // A null response or null data ends load-more with the default footer.
                            adapter.loadMoreEnd();
                        }
                        // The empty view is set again on every response, whatever its contents.
                        showEmpty();
                        adapter.loadMoreComplete();
                        if (binding.swipeRefresh != null) {
                            binding.swipeRefresh.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        loadOrders();
    }

    private void showEmpty() {
        adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
    }

    public static WordOrderFragment newInstance(String type) {
        WordOrderFragment fragment = new WordOrderFragment();
        Bundle bundle = new Bundle();
        // Stored with putSerializable; initView and setUserVisibleHint read it back with
        // getString, since the value is a String.
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MemberRule memberRule) {
        System.out.println("走了没有====11111");
        keyword = memberRule.getSmr_name();
        if (memberRule.getSmr_code().equals("0")) {
            pageNum = 1;
            loadOrders();
        } else if (memberRule.getSmr_code().equals("1")) {
            pageNum = 1;
            loadOrders();
        } else if (memberRule.getSmr_code().equals("2")) {
            pageNum = 1;
            loadOrders();
        } else if (memberRule.getSmr_code().equals("3")) {
            pageNum = 1;
            loadOrders();
        }

    }

    /**
     * On success the list reloads from page 1; the Boolean payload is not read.
     */
    private void changeOrderStatus(String ordId, int status) {
        showProgress();
        RemoteServer.get().changeOrderStatus(ordId, status).compose(RxSchedulers
                .composeSchedulers()).subscribe(new TObserver(WordOrderFragment.this) {
            @Override
            public void onSuccess(Object o) {
                handleStatusChanged((Bean<Boolean>) o);
            }

            public void handleStatusChanged(Bean<Boolean> boolBean) {
                pageNum = 1;
                loadOrders();
            }
        });
    }

    /**
     * This reload starts again from page 1, so the returned page replaces the list.
     */
    private void deleteOrder(String ordId){
        showProgress();
        RemoteServer.get().delOrder(ordId).compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(WordOrderFragment.this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleDeleted((Bean<Boolean>) o);
                    }

                    public void handleDeleted(Bean<Boolean> boolBean) {
                        // The toast appears whatever the Boolean payload holds.
                        showToast("已删除");
                        pageNum = 1;
                        loadOrders();
                    }
                });
    }
}
