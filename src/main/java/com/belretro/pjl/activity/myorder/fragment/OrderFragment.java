/*
 * Shows one filtered list of orders, loaded page by page, and sends taps on each order's buttons
 * to detail, payment, refund, shipping, address, chat and dialing screens. The order type comes
 * from the fragment arguments. loadOrders sends it to the server with a page number and a limit of
 * 10, then replaces the list for page 1 or appends the rows for later pages. The shared page field
 * goes back to 1 on swipe refresh, when the fragment becomes visible, and in refreshList; the
 * load-more listener moves it forward. Cancelling, confirming receipt and returning from any
 * screen opened for a result all end in refreshList, which also asks the hosting MyOrderActivity
 * to reload its counts. The static MyOrderActivity.isSeller flag decides whether requests and
 * actions work for the shop side or the buyer side.
 */
package com.belretro.pjl.activity.myorder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.message.ShopDetailActivity;
import com.belretro.pjl.activity.myorder.ChangePriceActivity;
import com.belretro.pjl.activity.myorder.EvaluateActivity;
import com.belretro.pjl.activity.myorder.MyOrderActivity;
import com.belretro.pjl.activity.myorder.PayOrderDetailActivity;
import com.belretro.pjl.activity.myorder.RefuseActivity;
import com.belretro.pjl.activity.myorder.RefuseDetailActivity;
import com.belretro.pjl.activity.myorder.SendDetailActivity;
import com.belretro.pjl.activity.myorder.SendProActivity;
import com.belretro.pjl.activity.order.AddressListActivity;
import com.belretro.pjl.activity.order.PayTypeActivity;
import com.belretro.pjl.adapter.MyOrderAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MyOrder;
import com.belretro.pjl.databinding.FragmentOrderBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ActivityLauncher;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.json.GsonUtils;
import com.belretro.pjl.view.CusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单列表页面
 **/
public class OrderFragment extends BaseFragment<FragmentOrderBinding> {
    //订单类型
    private String orderType;
    //记录页码
    private int page = 1;
    /**
     * Built in initView; handleOrders builds it again only if it is still null when a response
     * arrives and the view exists.
     */
    private MyOrderAdapter adapter;
    /**
     * Request code for most screens opened for a result; the refund screens use 5451 and the
     * address list uses 2222. onActivityResult ignores the code, so every one of them leads to a
     * refresh.
     */
    private int requestCode = 999;

    /**
     * Starting list handed to the adapter when it is built; server pages reach the adapter through
     * setNewData and addData, not by editing this field.
     */
    private List<MyOrder> orders = new ArrayList<>();

    /**
     * Stores the type under "type". initView and setUserVisibleHint read it back with getString,
     * which works because a Bundle keeps Serializable and String values in the same map.
     */
    public static OrderFragment newInstance(String type) {
        OrderFragment OrderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        OrderFragment.setArguments(bundle);
        return OrderFragment;
    }


    @Override
    protected void initView() {
        // The arguments are read here and again in setUserVisibleHint, so orderType is set
        // whichever of the two runs first.
        Bundle args = getArguments();
        if (args != null) {
            orderType = args.getString("type");
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderAdapter(orders);
        binding.recyclerView.setAdapter(adapter);

        // Whatever action type the adapter passes, this listener opens PayOrderDetailActivity for
        // that order. On the seller side it adds the two "shop" extras so the detail screen can
        // act for the shop.
        adapter.setListener(new MyOrderAdapter.OnItemActionListener() {
            @Override
            public void onAction(MyOrder order, int type) {
                Intent intent = new Intent();
                intent.putExtra("const.KEY", order.getOrd_id());
                if (MyOrderActivity.isSeller) {
                    intent.putExtra("const.string", "shop");
                    intent.putExtra("const.string1", "shop");
                }
                intent.setClass(getActivity(), PayOrderDetailActivity.class);
                startActivityForResult(intent, requestCode);
            }
        });
        // Sends each child-view click by view id. The position is looked up in the adapter's
        // current data when each branch runs, so the order always matches the list as it is now.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                switch (view.getId()) {
                    // Tapping the time, purchase or money area of a card opens the same order
                    // detail screen as the adapter action listener, but without the seller extras.
                    case R.id.time_content:
                    case R.id.rl_pur_content:
                    case R.id.money_contain:
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        intent.setClass(getActivity(), PayOrderDetailActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                    //取消订单
                    case R.id.cancel_order:
                        // The confirmation callback reads the order at this position only when OK
                        // is pressed. cancelOrder then shows progress and refreshes the list on
                        // success.
                        new CusDialog().buildTip(getActivity()).setContent("确定要取消订单吗？").setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                cancelOrder(((MyOrder) adapter.getData().get(position)).getOrd_id());
                            }
                        }).show();

                        break;
                    //确认收货
                    case R.id.sure_get:
                        // Like cancel, the order id is read when OK is pressed. confirmReceipt
                        // reloads the list and the counts after the server accepts it.
                        new CusDialog().buildTip(getActivity()).setContent("要确定收货吗？").setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                confirmReceipt(((MyOrder) adapter.getData().get(position)).getOrd_id());
                            }
                        }).show();
                        break;
                    //去评价
                    case R.id.goto_say:
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        intent.setClass(getActivity(), EvaluateActivity.class);
                        startActivityForResult(intent, requestCode);
                        break;
                    //退款
                    case R.id.refuse_order:
                        // A seller always opens the existing refund by its refund id, with
                        // const.bool set to true. A buyer with no refund id starts a new refund
                        // request for the order; otherwise the buyer opens the existing refund.
                        // All three paths use code 5451, so the list refreshes on return.
                        if (MyOrderActivity.isSeller) {
                            intent.putExtra("const.bool", true);
                            intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getRefundid());
                            intent.setClass(getActivity(), RefuseDetailActivity.class);
                            startActivityForResult(intent, 5451);
                        } else {
                            if (TextUtils.isEmpty(((MyOrder) adapter.getData().get(position)).getRefundid())) {
                                intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                                intent.setClass(getActivity(), RefuseActivity.class);
                                startActivityForResult(intent, 5451);
                            } else {
                                intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getRefundid());
                                intent.setClass(getActivity(), RefuseDetailActivity.class);
                                startActivityForResult(intent, 5451);
                            }


                        }
                        break;
                    case R.id.logistics:
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        // The tracking screen gets "refund" when the order status is exactly
                        // "refund" and "order" otherwise, plus the raw status under "status". It
                        // is not opened for a result, so coming back does not reload the list.
                        if (((MyOrder) adapter.getData().get(position)).getStatus() != null && TextUtils.equals(((MyOrder) adapter.getData().get(position)).getStatus(), "refund")) {
                            intent.putExtra("const.string", "refund");
                        } else {
                            intent.putExtra("const.string", "order");
                        }
                        intent.putExtra("status", ((MyOrder) adapter.getData().get(position)).getStatus());
                        ActivityLauncher.startWithIntent(getActivity(), SendDetailActivity.class, intent);
                        break;
                    //发货
                    case R.id.send_pro:
                        // Opens the shipping form for the shop. The change-logistics branch below
                        // opens the same screen but adds const.bool true to mark an edit of
                        // shipping that already exists.
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        intent.putExtra("const.string", "shop");
                        ActivityLauncher.startWithIntent(getActivity(), SendProActivity.class, intent);
                        break;
                    //改物流
                    case R.id.change_logistics:
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        intent.putExtra("const.string", "shop");
                        intent.putExtra("const.bool", true);
                        ActivityLauncher.startWithIntent(getActivity(), SendProActivity.class, intent);
                        break;
                    //改价
                    case R.id.change_price:
                        // Uses its own Intent, so none of the extras that other branches put on
                        // the shared intent can reach ChangePriceActivity.
                        Intent intent1 = new Intent(getActivity(), ChangePriceActivity.class);
                        intent1.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        startActivityForResult(intent1, requestCode);
                        break;
                    //改地址
                    case R.id.change_location:
                        // The "order" flag tells the address list it was opened to change this
                        // order's address. Its code, 2222, still triggers a refresh on return.
                        intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                        intent.putExtra("const.string", "order");
                        intent.setClass(getActivity(), AddressListActivity.class);
                        startActivityForResult(intent, 2222);

                        break;
                    case R.id.phone:
                        // A seller dials the buyer's "tel" from the JSON in ord_addr and shows a
                        // toast only when ord_addr is null. If the JSON parses but has no tel,
                        // nothing happens. A buyer dials the shop's u_mobile.
                        if (MyOrderActivity.isSeller) {
                            if (((MyOrder) adapter.getData().get(position)).getOrd_addr() != null) {
                                Map<String, Object> map = GsonUtils.parseMap(((MyOrder) adapter.getData().get(position)).getOrd_addr());
                                if (map != null && !TextUtils.isEmpty((String) map.get("tel"))) {
                                    CommonUtils.dialPhone(getActivity(), (String) map.get("tel"));
                                }
                            } else {
                                Toast.makeText(getActivity(), "没有电话信息", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (((MyOrder) adapter.getData().get(position)).getShop() != null)
                                CommonUtils.dialPhone(getActivity(), ((MyOrder) adapter.getData().get(position)).getShop().getU_mobile());
                            else Toast.makeText(getActivity(), "没有电话信息", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case R.id.contact_sale:
                        // A seller chats with the buyer by user id and name. A buyer chats with
                        // the shop by shop id. Either way, no chat opens when the id is empty.
                        if (MyOrderActivity.isSeller) {
                            if (((MyOrder) adapter.getData().get(position)).getUser() != null) {
                                MyOrder.UserBean user = ((MyOrder) adapter.getData().get(position)).getUser();
                                if (user != null && !TextUtils.isEmpty(user.getU_id())) {
                                    ChatActivity.startWithName(getActivity(), user.getU_id(), user.getU_name(), null);
                                }
                            }
                        } else {
                            MyOrder.ShopBean shop = ((MyOrder) adapter.getData().get(position)).getShop();
                            if (shop != null && !TextUtils.isEmpty(shop.getShop_id())) {
                                ChatActivity.start(getActivity(), shop.getShop_id(), null);
                            }
                        }
                        break;

                    case R.id.top_contain:
                        // Only the buyer side opens the shop page from the card header; for a
                        // seller the tap does nothing.
                        if (!MyOrderActivity.isSeller) {
                            MyOrder.ShopBean shop = ((MyOrder) adapter.getData().get(position)).getShop();
                            if (shop != null && !TextUtils.isEmpty(shop.getShop_id())) {
                                intent.putExtra("const.KEY", shop.getShop_id());
                                intent.setClass(getActivity(), ShopDetailActivity.class);
                                startActivity(intent);
                            }
                        }
                        break;

                    case R.id.go_to_pay:
                        // Payment needs ord_addr to parse as JSON with non-empty "name" and
                        // "addr". For example, {"name":"A","addr":""} fails the check and shows
                        // the complete-address toast. On success the order id and count_money go
                        // to PayTypeActivity.
                        MyOrder order = ((MyOrder) adapter.getData().get(position));
                        if (!TextUtils.isEmpty(order.getOrd_addr())) {
                            Map<String, Object> map = GsonUtils.parseMap(order.getOrd_addr());
                            if (map != null &&
                                    !TextUtils.isEmpty((String) map.get("name")) &&
                                    !TextUtils.isEmpty((String) map.get("addr"))) {
                                intent.putExtra("const.KEY", ((MyOrder) adapter.getData().get(position)).getOrd_id());
                                intent.putExtra("const.string", ((MyOrder) adapter.getData().get(position)).getCount_money());
                                intent.setClass(getActivity(), PayTypeActivity.class);
                                startActivityForResult(intent, requestCode);
                            } else {
                                showToast("请完善地址");
                                return;
                            }
                        } else {
                            showToast("请完善地址");
                            return;
                        }
                        break;
                }

            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Paging continues only when every loaded page came back full, matching the limit
                // of 10 sent by loadOrders. With fewer than 10 rows the end footer is hidden;
                // otherwise it is shown. Either way no further page is requested.
                if (adapter.getData() == null || adapter.getData().size() < page * 10) {
                    if (adapter.getData().size() < 10)
                        adapter.loadMoreEnd(true);
                    adapter.loadMoreEnd();

                } else {
                    // For example, with 20 rows loaded at page 2, 20 < 2 * 10 is false, so page
                    // becomes 3 and the next ten are requested. With 17 rows the check ends
                    // paging.
                    page++;//下一页
                    showProgress();
                    loadOrders(page);//调用加载数据
                }
            }
        }, binding.recyclerView);


        // Resets paging and reloads the tab counts held by the hosting activity. loadOrders then
        // stops the refresh spinner on success or on error.
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                ((MyOrderActivity) getActivity()).loadOrderCount();
                loadOrders(page);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // In a paging container this fires each time the tab becomes visible, so every switch to
        // this tab reloads page 1 with a progress indicator.
        if (isVisibleToUser) {
            Bundle args = getArguments();
            if (args != null) {
                orderType = args.getString("type");
            }
            page = 1;
            showProgress();
            loadOrders(page);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The page parameter shadows the field, so each callback below checks the page that was
     * requested, even if the field changes before the response arrives.
     */
    private void loadOrders(final int page) {
        // Returns with no request when no type is set, so neither callback runs and the spinner is
        // left as it is.
        if (TextUtils.isEmpty(orderType)) return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", orderType);
        // The "order" = "shop" marker asks for the shop's orders instead of the buyer's;
        // cancelOrder sends the same marker.
        if (MyOrderActivity.isSeller) map.put("order", "shop");
        map.put("limit", 10);
        map.put("page", page);
        RemoteServer.get()
                .getOrderInfoList(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is cast without a check to a Bean holding a list of
                        // MyOrder; a different shape would fail inside handleOrders.
                        handleOrders((Bean<List<MyOrder>>) o);
                    }

                    public void handleOrders(Bean<List<MyOrder>> response) {
                        // Builds the adapter again if it is missing when the response arrives, so
                        // the steps below can use it.
                        if (adapter == null && binding.recyclerView != null) {
                            adapter = new MyOrderAdapter(orders);
                            binding.recyclerView.setAdapter(adapter);
                        }
                        if (response != null && response.getData() != null) {
                            //没有数据了并且为第一页
                            if ((response.getData() == null || response.getData().size() <= 0) && page == 1) {
                                adapter.loadMoreEnd(true);
                            }
                            // Page 1 replaces all rows, which drops rows from earlier loads on
                            // refresh. Later pages are added only when they are not empty.
                            if (page == 1) {
                                adapter.setNewData(response.getData());
                            } else {
                                if (response.getData().size() > 0)
                                    adapter.addData(response.getData());
                            }
                        } else {
                            // A null response or null data ends load-more with the footer shown,
                            // and whatever rows are already listed stay.
                            adapter.loadMoreEnd();
                        }
                        // The empty view is set again after every successful response, so it
                        // follows the current orderType.
                        updateEmptyView();
                        // Ends the current load-more state so that scrolling to the bottom can
                        // call onLoadMoreRequested again.
                        adapter.loadMoreComplete();
                        if (binding.swipeRefresh != null)
                            binding.swipeRefresh.setRefreshing(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base observer has handled the error, load-more is ended and
                        // the spinner stops. The rows already shown are kept.
                        adapter.loadMoreEnd();
                        if (binding.swipeRefresh != null)
                            binding.swipeRefresh.setRefreshing(false);
                    }

                });
    }

    /**
     * An empty id returns before any progress is shown. Success shows a toast and calls
     * refreshList, which reloads the counts and page 1.
     */
    private void cancelOrder(String ordid) {
        if (TextUtils.isEmpty(ordid)) return;
        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("ordid", ordid);
        // The seller side sends the same shop marker as loadOrders, so the server cancels the
        // order for the shop side.
        if (MyOrderActivity.isSeller)
            params.put("order", "shop");
        RemoteServer.get().cancelUserOrder(params)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleCancelResult((Bean<Object>) o);
                    }

                    public void handleCancelResult(Bean<Object> response) {
                        Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();
                        refreshList();
                    }
                });
    }

    /**
     * Sends only the order id, with no seller marker. On success the list reloads before the toast
     * is shown.
     */
    private void confirmReceipt(final String ordid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordid", ordid);
        RemoteServer.get()
                .comfiredUserOrder(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        handleConfirmResult((Bean<Object>) o);
                    }

                    public void handleConfirmResult(Bean<Object> response) {
                        refreshList();
                        Toast.makeText(getActivity(), "确认收货成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Casts the host to MyOrderActivity so it can reload the counts, so the fragment must be
     * hosted by that activity. It then resets to page 1 and reloads the list.
     */
    private void refreshList() {
        ((MyOrderActivity) getActivity()).loadOrderCount();
        showProgress();
        page = 1;
        loadOrders(page);
    }

    //设置空视图
    private void updateEmptyView() {
        // For each of the seven known types, on either side, the same no-orders view is set. Any
        // other type leaves the adapter's empty view as it was.
        if (!MyOrderActivity.isSeller) {
            if (TextUtils.equals(orderType, "all")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "creat")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "paied")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "send")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "refund")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "waitEva")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "completed")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            }
        } else {
            if (TextUtils.equals(orderType, "all")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "creat")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "paied")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "send")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "refund")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "waitEva")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            } else if (TextUtils.equals(orderType, "completed")) {
                adapter.setEmptyView(createEmptyListView("您还没有相关的订单"));
            }
        }
    }

    /**
     * Refreshes whatever the request and result codes are, including a cancelled return. Every
     * screen opened for a result therefore leads to reloading page 1 and the counts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        refreshList();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated for FragmentOrderBinding, which supplies the recyclerView and
        // swipeRefresh used above.
        return R.layout.fragment_order;
    }


}
