/*
 * Loads the parts of one group from RemoteServer.epcModelPartItem using the mod3Id, grp2Id and
 * optional year route values, then shows the group's pictures as pages next to a selectable list
 * of its parts. Both initView and onNewIntent read the route map and the optional searchEtkItem
 * extra, then call loadPartItems. Its success handler must run findMatchedItem before
 * showPartImages and initPartList, because those two read the matched item and position it sets.
 * Tapping an anchor on a picture selects and scrolls to the list row with the same position id,
 * and tapping a row highlights that id on the pictures and opens CarPartClassifyActivity. The add
 * control toggles a part in the cart through cartAdd or cartDel, and refreshCartCount, which also
 * runs on each resume, shows the combined cart count.
 */
package com.belretro.pjl.activity.epc;

import android.content.Intent;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.view.photoview.AnchorPhotoView;
import com.belretro.binding.R;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.CarPartRelateAdapter;
import com.belretro.pjl.adapter.EpcImgPagerAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.bean.CarRelatation.ItemBean;
import com.belretro.pjl.bean.SearchEtkItem;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityCarPartRelateBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing the parts of one group, with their diagram images above the list. It reads its
 * route parameters through IntentMapUtils and takes an optional "searchEtkItem" whose part is
 * preselected once the list loads.
 */
public class CarPartRelateActivity extends BaseActivity<ActivityCarPartRelateBinding> implements View.OnClickListener {

    /**
     * initPartList replaces this with the manager it attaches to binding.h, and
     * ScrollToPositionIdleHandler reads the field only when it runs, so it scrolls whichever
     * manager is current then.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Values read from the launching intent by IntentMapUtils; mod3Id, grp2Id, year and Grp2_name
     * are read from it, and a copy of it is passed on when a part is opened.
     */
    private Map<String, Object> routeParams;
    /**
     * Created anew on each successful load by initPartList; the anchor and cart callbacks use it,
     * so they rely on a load having returned data.
     */
    private CarPartRelateAdapter partAdapter;
    /**
     * Latest response with data; its item list also backs partAdapter, so adapter positions index
     * straight into getItem().
     */
    private CarRelatation carRelatation;
    /**
     * Index of the part matching searchItem, or -1 when none; findMatchedItem sets it before
     * initPartList reads it.
     */
    private int matchedPosition;

    /**
     * Scrolls the list once the main thread's message queue goes idle, so the scroll runs after
     * the pending work queued by the selection change.
     */
    class ScrollToPositionIdleHandler implements MessageQueue.IdleHandler {
        int position;

        ScrollToPositionIdleHandler(int position) {
            this.position = position;
        }

        @Override
        public boolean queueIdle() {
            layoutManager.scrollToPosition(position);
            // Returning false removes the handler after a single run; returning true would scroll
            // again on every idle.
            return false;
        }
    }

    /**
     * When set, its pro_id picks the part to preselect and to mark on the pictures after each
     * load.
     */
    private SearchEtkItem searchItem;

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reuses this screen: route values and the search item are reread and the
        // pictures and list are rebuilt from a fresh request.
        routeParams = IntentMapUtils.getMapFromIntent(intent);
        if (intent != null) searchItem = (SearchEtkItem) intent.getSerializableExtra("searchEtkItem");
        loadPartItems();
        super.onNewIntent(intent);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Top padding equal to the status bar height keeps binding.c's content clear of the status
        // bar.
        int h = QMUIStatusBarHelper.getStatusbarHeight(this);
        binding.c.setPadding(0, h, 0, 0);
        // Gives the field a value before the first load; initPartList replaces it.
        layoutManager = new LinearLayoutManager(this);
        binding.a.setOnClickListener(this);
        binding.b.setOnClickListener(this);
        routeParams = IntentMapUtils.getMapFromIntent(getIntent());
        if (getIntent() != null)
            searchItem = (SearchEtkItem) getIntent().getSerializableExtra("searchEtkItem");
        loadPartItems();
    }

    private void loadPartItems() {
        showLoadingView();
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", routeParams.get("mod3Id"));
        params.put("grp2Id", routeParams.get("grp2Id"));
        // The year is the only optional key: when it is missing or empty, no vindate is sent.
        if (!TextUtils.isEmpty((String) routeParams.get("year"))) {
            params.put("vindate", routeParams.get("year"));
        }
        RemoteServer.get().epcModelPartItem(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BeanObserver<CarRelatation>(this) {

                    @Override
                    public void onSuccess(Bean<CarRelatation> bean) {
                        // A response without data leaves the earlier pictures and list untouched
                        // and only ends the loading state.
                        if (bean.getData() == null) {
                            hideLoadingView();
                            return;
                        }
                        // Order matters below: findMatchedItem sets matchedItem and
                        // matchedPosition, which showPartImages uses to mark the anchor and
                        // initPartList uses to preselect the row.
                        carRelatation = bean.getData();
                        matchedItem = findMatchedItem(carRelatation.getItem());  //get a matched item , whose proid equals that in the search item.
                        showPartImages(bean.getData());
                        initPartList();
                        hideLoadingView();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Toast.makeText(CarPartRelateActivity.this, "获取数据失败", Toast.LENGTH_LONG).show();
                        hideLoadingView();
                    }
                });
    }

    /**
     * Builds the page list with the group's main picture first, copied from getPart(), followed by
     * any extra pictures from getPicoth().
     */
    private void showPartImages(CarRelatation carRelatation) {
        final List<CarRelatation.PicothBean> pics = new ArrayList<>();
        CarRelatation.PicothBean picothBean = new CarRelatation.PicothBean();
        if (carRelatation.getPart() != null) {
            picothBean.setPic(carRelatation.getPart().getPic());
            picothBean.setRate(carRelatation.getPart().getRate());
            picothBean.setWidth(carRelatation.getPart().getWidth());
            // getWz() is copied only when it is a List; any other value leaves the first page
            // without anchor positions.
            if (carRelatation.getPart().getWz() instanceof List) {
                try {
                    picothBean.setWz((List) carRelatation.getPart().getWz());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The first page is added even when getPart() is null, in which case it has no picture and
        // the check below hides the pages.
        pics.add(picothBean);
        if (carRelatation.getPicoth() != null) pics.addAll(carRelatation.getPicoth());
        // The first page's picture alone decides visibility: if it is empty, binding.d is shown
        // instead, even when getPicoth() had pictures.
        if (pics.size() > 0 && pics.get(0) != null && !TextUtils.isEmpty(pics.get(0).getPic())) {
            binding.d.setVisibility(View.GONE);
            binding.j.setVisibility(View.VISIBLE);
            final StringBuilder pageLabel = new StringBuilder();
            final EpcImgPagerAdapter adapter;
            // With a matched part, its ppm_pos_id goes to the adapter so that anchor can be marked
            // from the start.
            if (matchedItem != null) {
                adapter = new EpcImgPagerAdapter(this, pics, false, true, matchedItem.getPpm_pos_id());
            } else {
                adapter = new EpcImgPagerAdapter(this, pics, false, false);
            }
            binding.j.setAdapter(adapter);
            // One page needs no counter; with several, the label starts on page one, so three
            // pages give 1/3, with the current number large and the total small.
            if (pics.size() <= 1) {
                binding.f.setVisibility(View.GONE);
            } else {
                pageLabel.append("<font><big>1/</big></font>");
                pageLabel.append("<font><small>" + pics.size() + "</small></font>");
                binding.f.setText(Html.fromHtml(pageLabel.toString()));
                binding.f.setVisibility(View.VISIBLE);
            }
            //keep the pageLabel in step with view pager
            binding.j.clearOnPageChangeListeners();
            // Listeners from earlier loads were cleared just above, since this method runs again
            // on every reload; the new one rebuilds the label from the page index.
            binding.j.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
                @Override
                public void onPageSelected(int position) {
                    if (pageLabel.length() > 0) {
                        pageLabel.delete(0, pageLabel.length());
                    }
                    // Page indices start at zero, so selecting index 1 of three pictures shows
                    // 2/3.
                    position++;
                    pageLabel.append("<font><big>" + position + "/</big></font>");
                    pageLabel.append("<font><small>" + pics.size() + "</small></font>");
                    binding.f.setText(Html.fromHtml(pageLabel.toString()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
            adapter.setWzClickListener(new EpcImgPagerAdapter.OnWzClickListener() {
                @Override
                public void onWzClick(String wz, int position) {
                    // Each page view's tag holds its page index; every page other than the tapped
                    // one highlights the same anchor or, lacking it, drops its highlight.
                    for (int i = 0; i < binding.j.getChildCount(); i++) {
                        if(position != (int) binding.j.getChildAt(i).getTag()) {      //除当前点击的Wz之外其他页码图片恢复原样
                            View itemView = binding.j.getChildAt(i);
                            if(itemView instanceof  RelativeLayout) {
                                RelativeLayout container = (RelativeLayout) itemView;
                                if(container.getChildAt(0) != null && container.getChildAt(0) instanceof AnchorPhotoView) {
                                    AnchorPhotoView photoView = (AnchorPhotoView) container.getChildAt(0);
                                    if(!photoView.highlightAnchor(wz)) {
                                        photoView.resetAnchor();
                                    }
                                }
                            }
                        }
                    }
                    // A null anchor only updates the other pages and selects no row.
                    if (wz == null) return;
                    // One leading zero is dropped on both sides before comparing, so an anchor
                    // "05" becomes "5" and matches an item whose ppm_pos_id is "05" or "5".
                    if (wz.startsWith("0")) wz = wz.substring(1, wz.length());
                    // Integer.MAX_VALUE means no match yet; the break makes the first matching
                    // item win.
                    int pos = Integer.MAX_VALUE;
                    if (carRelatation.getItem() != null && carRelatation.getItem().size() > 0) {
                        for (int i = 0; i < carRelatation.getItem().size(); i++) {
                            StringBuilder p = new StringBuilder(carRelatation.getItem().get(i).getPpm_pos_id());
                            // Items with an empty position id are skipped.
                            if (p.length() > 0) {
                                if (p.charAt(0) == '0') p.deleteCharAt(0);
                                if (p.toString().equals(wz)) {
                                    pos = i;
                                    break;
                                }
                            }
                        }
                        // With no matching row, the list selection stays as it was.
                        if (pos == Integer.MAX_VALUE) return;
                        partAdapter.setSelectedPosition(pos);
                        Looper.myQueue().addIdleHandler(new ScrollToPositionIdleHandler(pos));
                    }
                }
            });
        } else {
            binding.d.setVisibility(View.VISIBLE);
            binding.j.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen, such as PreOrderListActivity
        // opened through binding.b, shows a fresh count.
        refreshCartCount();
    }

    private void initPartList() {
        final String groupName = (String) routeParams.get("Grp2_name");
        binding.e.setText(groupName);
        // Built over carRelatation's own item list, so click positions index getItem() directly,
        // and setInCart changes show when a row is redrawn.
        partAdapter = new CarPartRelateAdapter(carRelatation.getItem());
        partAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Toggles from the item's current getInCart flag; the flag itself changes only
                    // when the server call succeeds.
                    case R.id.add:
                        ItemBean itemBean = carRelatation.getItem().get(position);
                        if (itemBean.getInCart()) {
                            removeFromCart(itemBean);
                        } else {
                            addToCart(itemBean);
                        }
                        break;
                    case R.id.container:
                        ItemBean bean = carRelatation.getItem().get(position);
                        String proId = bean.getPro_id();
                        // A part whose pro_id is empty or "0" opens nothing and is not
                        // highlighted.
                        if (!"0".equals(proId) && !TextUtils.isEmpty(proId)) {
                            Intent intent = new Intent(CarPartRelateActivity.this, CarPartClassifyActivity.class);
                            // The next screen gets a copy of all route values plus lnkId when
                            // present, type "etk", proId and the response's etkId.
                            Map<String, Object> params = new HashMap<>(routeParams);
                            if (!TextUtils.isEmpty(bean.getLnk_id())) {
                                params.put("lnkId", bean.getLnk_id());
                            }
                            if (!TextUtils.isEmpty((String) routeParams.get("year"))) {
                                params.put("year", routeParams.get("year"));
                            }
                            params.put("type", "etk");
                            params.put("proId", bean.getPro_id());
                            params.put("etkId", carRelatation.getEtk_id());
                            IntentMapUtils.putMapInIntent(intent, params);
                            startActivity(intent);
                            ((CarPartRelateAdapter) adapter).setSelectedPosition(position);
                            //show the first image page that marks the selected part
                            boolean scroll = false;
                            // Only the first page that has the anchor is jumped to; later pages
                            // that have it keep their highlight, and pages without it are reset.
                            for (int i = 0; i < binding.j.getChildCount(); i++) {
                                View itemView = binding.j.getChildAt(i);
                                if(itemView instanceof RelativeLayout) {
                                    RelativeLayout container = (RelativeLayout) itemView;
                                    if(container.getChildAt(0) != null && container.getChildAt(0) instanceof AnchorPhotoView) {
                                        AnchorPhotoView photoView = (AnchorPhotoView) container.getChildAt(0);
                                        boolean boo = photoView.highlightAnchor(bean.getPpm_pos_id());
                                        if (boo && !scroll) {
                                            binding.j.setCurrentItem((int) itemView.getTag());
                                            scroll = true;
                                        } else if(!boo){
                                            photoView.resetAnchor();    // restore image which is not the one locating.
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            }
        });

        // This manager replaces the one from initView and is the one the idle scroll handler uses.
        layoutManager = new LinearLayoutManager(this);
        binding.h.setLayoutManager(layoutManager);
        binding.h.setAdapter(partAdapter);
        partAdapter.setEmptyView(createEmptyView("EPC_1008"));
        // Preselects the search item's row: a match at index 4 selects row 4 and scrolls it into
        // view.
        if (matchedPosition != -1) {
            partAdapter.setSelectedPosition(matchedPosition);
            binding.h.scrollToPosition(matchedPosition);
        }
    }

    /**
     * Identifies the cart entry by mod3Id, pro_realoem as number and pro_name as name; on success
     * the cart count is refreshed and only this row is redrawn.
     */
    private void removeFromCart(final ItemBean item) {
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", routeParams.get("mod3Id"));
        params.put("number", item.getPro_realoem());
        params.put("name", item.getPro_name());
        RemoteServer.get().cartDel(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new TObserver<Bean<String>>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        refreshCartCount();
                        item.setInCart(false);
                        partAdapter.notifyItemChanged(partAdapter.getData().indexOf(item));
                    }
                });
    }

    /**
     * Part matching searchItem from the latest load with data, or null; it is passed to the
     * picture adapter so its anchor is marked.
     */
    private ItemBean matchedItem;

    /**
     * Resets matchedPosition to -1 first, so a load with no match clears an earlier preselection,
     * and returns null for a null or empty list or a missing searchItem. The loop does not stop at
     * a hit, so when several items share the pro_id, the last one sets both the result and
     * matchedPosition.
     */
    private ItemBean findMatchedItem(List<ItemBean> items) {
        matchedPosition = -1;
        if (items == null || items.size() <= 0 || searchItem == null) return null;
        ItemBean item = null;
        for (int i = 0; i < items.size(); i++) {
            ItemBean bean = items.get(i);
            if (TextUtils.equals(bean.getPro_id(), searchItem.getPro_id())) {
                matchedPosition = i;
                item = bean;
            }
        }
        return item;
    }

    @Override
    public void onClick(View v) {
        // binding.a goes back and binding.b opens PreOrderListActivity.
        switch (v.getId()) {
            case R.id.a:
                onBackPressed();
                break;
            case R.id.b:
                startActivity(new Intent(this, PreOrderListActivity.class));
                break;
        }
    }

    /**
     * Sends the part with the main picture, type "etk", pro_id, etk_id and grp2Id; pic and etkId
     * are left out when no response has loaded.
     */
    private void addToCart(final ItemBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("mod3Id", routeParams.get("mod3Id"));
        params.put("number", item.getPro_realoem());
        params.put("name", item.getPro_name());
        if (carRelatation != null && carRelatation.getPart() != null)
            params.put("pic", carRelatation.getPart().getPic());
        params.put("type", "etk");
        params.put("proId", item.getPro_id());
        if (carRelatation != null)
            params.put("etkId", carRelatation.getEtk_id());
        params.put("grp2Id", routeParams.get("grp2Id"));
        showLoadingDialog();
        RemoteServer.get().cartAdd(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> bean) {
                        CarPartRelateActivity.this.showToast("已加入购物车");
                        refreshCartCount();
                        // The in-cart flag flips only after success, so a failed call leaves the
                        // row unchanged.
                        item.setInCart(true);
                        partAdapter.notifyItemChanged(partAdapter.getData().indexOf(item));
                    }
                });
    }

    /**
     * Shows the sum of both cart counters in binding.g, so 2 and 3 give "5"; a total of zero or
     * less hides it, and a response without data leaves it unchanged.
     */
    private void refreshCartCount() {
        RemoteServer.get().userStatus()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BeanObserver<UserState>(this) {
                    @Override
                    public void onSuccess(Bean<UserState> bean) {
                        if (bean != null && bean.getData() != null) {
                            int count = bean.getData().getCartCount() + bean.getData().getCartCountB2c();
                            if (count > 0) {
                                binding.g.setText("" + count);
                                binding.g.setVisibility(View.VISIBLE);
                            } else {
                                binding.g.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_part_relate;
    }

    /**
     * Both showLoadingView and showLoadingDialog call the same base-class showLoading, so list
     * loads and cart calls share one indicator.
     */
    private void showLoadingView() {
        showLoading();
    }

    private void hideLoadingView() {
        hideLoading();
    }

    private void showLoadingDialog() {
        showLoading();
    }

}
