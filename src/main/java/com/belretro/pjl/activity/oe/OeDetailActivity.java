/*
 * Shows the full details of one part, fetched from the server using the intent's extras as request
 * parameters, and lets the user copy its first number, search more numbers, open related parts or
 * buy it. The response fills the itemDes field through showItemDetail, and buy() reads that same
 * field, so buying does nothing until the detail has arrived. Buying either adds the part to the
 * cart, when it has at least one model, or opens a prefilled new order form. The cart badge is
 * loaded when the screen opens and loaded again after each successful cart add.
 */
package com.belretro.pjl.activity.oe;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.order.NewOrderActivity;
import com.belretro.pjl.activity.order.PreOrderListActivity;
import com.belretro.pjl.adapter.CommonImgPagerAdapter;
import com.belretro.pjl.adapter.OeTablePriceAdapter;
import com.belretro.pjl.adapter.PartRelateAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.EpcParaBean;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.ModelBean;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.databinding.ActivityOeDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.ClipboardUtils;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Taps on the header, cart, buy and suit car views all arrive at the single onClick below, which
 * dispatches on the view id.
 */
public class OeDetailActivity extends BaseActivity<ActivityOeDetailBinding> implements View.OnClickListener {


    @Override
    protected void initData() {
        binding.back.setOnClickListener(this);
        binding.cart.setOnClickListener(this);
        binding.suitCar.setOnClickListener(this);
        binding.suitCarCount.setOnClickListener(this);
        binding.buy.setOnClickListener(this);
        // The price table is bound to the priceList field, which starts as an empty list.
        priceRecyclerView =  findViewById(R.id.price_recyclerview);
        priceAdapter =new OeTablePriceAdapter(priceList);
        priceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        priceRecyclerView.setAdapter(priceAdapter);
        showLoading();
        // IntentMapUtils turns the intent extras into the request map, so a related-part tap (type
        // "pjd" plus proId, set further down) reaches the server in the same way.
        RemoteServer.get().itemDes(IntentMapUtils.getMapFromIntent( getIntent())).compose(RxSchedulers.composeSchedulers()).subscribe(new BeanObserver<ItemDes>(this) {
            @Override
            public void onSuccess(Bean<ItemDes> bean) {
                showItemDetail(bean.getData());
            }
        });
        // The cart count request runs on its own and does not wait for the detail response.
        loadCartCount();
    }

    // Refreshes the cart badge with the total of both cart counts
    private void loadCartCount() {

        RemoteServer.get().userStatus().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this){
            @Override
            public void onSuccess(Object o) {
                updateCartBadge((Bean<UserState>) o);
            }
            private void updateCartBadge(Bean<UserState> bean) {
                // Both counts are summed, e.g. 2 + 3 shows "5"; a total of 0 uses INVISIBLE, so
                // the badge keeps its space in the layout.
                int num = bean.getData().getCartCount() + bean.getData().getCartCountB2c();
                if (num > 0) {
                    binding.cartCount.setText("" + num);
                    binding.cartCount.setVisibility(View.VISIBLE);
                } else {
                    binding.cartCount.setVisibility(View.INVISIBLE);
                }
            }
        });

    }


    /**
     * Stays null until the detail response arrives; buy() checks for that.
     */
    ItemDes itemDes;

    private void showItemDetail(ItemDes itemDes) {
        this.itemDes = itemDes;
        // The adapter is attached whenever the list is non-null, but the related section only
        // becomes visible when the list has at least one entry.
        if (itemDes.getPjd() != null) {
            PartRelateAdapter adapter = new PartRelateAdapter(itemDes.getPjd());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens another instance of this same screen for the tapped part; its initData
                    // sends type "pjd" and that part's proId as the request parameters.
                    Intent intent = new Intent(OeDetailActivity.this,OeDetailActivity.class);
                    Map<String,Object> map = new HashMap<>();
                    map.put("type","pjd");
                    map.put("proId",((ItemDes.PjdBean)adapter.getData().get(position)).getPro_id());
                    IntentMapUtils.putMapInIntent(intent,map);
                    startActivity(intent);
                }
            });
            binding.relateRecyclerView.setLayoutManager(new LinearLayoutManager(OeDetailActivity.this));
            // Nested scrolling is off so the related list scrolls with the page instead of on its
            // own.
            binding.relateRecyclerView.setNestedScrollingEnabled(false);
            binding.relateRecyclerView.setAdapter(adapter);
            if (!itemDes.getPjd().isEmpty()){
                binding.relateLayout.setVisibility(View.VISIBLE);
            }
        }

        showPictures(itemDes.getPic());
        binding.partName.setText(itemDes.getPro_name());

        if (!TextUtils.isEmpty(itemDes.getWeizhi())) {
            binding.position.setVisibility(View.VISIBLE);
            binding.position.setText("位置：" + itemDes.getWeizhi());
        }
        // The price row stays hidden when there is no price object or the price parses to zero.
        if (itemDes.getPro_price() != null && CommonUtils.parseFloat(itemDes.getPro_price().getPrice()) != 0) {
            binding.price.setText(itemDes.getPro_price().getTitle() + "¥" + itemDes.getPro_price().getPrice());
            binding.price.setVisibility(View.VISIBLE);
        }

        StringBuilder ss = new StringBuilder();
        String copyText="";
        // The first number goes to the oeNumber header and becomes the copy text; the others
        // become lines in partInfo, e.g. three entries A, B, C give A in the header and B and C as
        // two lines below.
        for (int i = 0; i < itemDes.getNum().size(); i++) {
            ItemDes.NumBeanX numBean = itemDes.getNum().get(i);
            if(i==0){
                copyText=numBean.getDisplay();
                String temp = "<font color='#000000'>" + numBean.getFactory() + ": </font>" + numBean.getDisplay();
                binding.oeNumber.setText(Html.fromHtml(temp));
            }else {
                ss.append("<font color='#000000'>" + numBean.getFactory() + ": </font>");
                ss.append(numBean.getDisplay());
                ss.append("<br/>");
            }

        }
        // Parameters follow the remaining numbers, each as "name: value unit" on its own line.
        if (itemDes.getPara() != null) {
            for (int i = 0; i < itemDes.getPara().size(); i++) {
                EpcParaBean para = itemDes.getPara().get(i);
                ss.append("<font color='#000000'>" + para.getName() + ": </font>");
                ss.append(para.getVal());
                ss.append(" ");
                ss.append(para.getUnit());
                ss.append("<br/>");
            }
        }
        // Every appended entry ends with "<br/>", so cutting that many characters removes only the
        // final break; with nothing appended the length is 0 and nothing is cut.
        if (ss.length() > 1) {
            ss.setLength(ss.length() - "<br/>".length());
        };
        binding.partInfo.setText(Html.fromHtml(ss.toString()));

        //复制
        binding.copy.setVisibility(View.VISIBLE);
        // Holds the first number for both listeners; it is empty when getNum() has no entries, so
        // copying then does nothing.
        String finalCopyText = copyText;
        binding.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty( finalCopyText)) {
                    ClipboardUtils.copyToClipboard(OeDetailActivity.this, finalCopyText);
                    Toast.makeText(OeDetailActivity.this, "复制" + finalCopyText + "成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //更多oe查询
        binding.moreOe.setVisibility(View.VISIBLE);
        binding.moreOe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new number search with the first number as its input.
                OEActivity.start(OeDetailActivity.this,finalCopyText);
            }
        });

    }

    //显示配件图片
    private void showPictures(List<String> pics) {
        // With no pictures, a placeholder image replaces the pager; otherwise the pager shows
        // every picture URL.
        if (pics == null || pics.isEmpty()) {
            binding.image.setImageResource(R.drawable.default_noimg);
            binding.image.setVisibility(View.VISIBLE);
            binding.viewPager.setVisibility(View.GONE);
        } else {
            List<String> srcList = pics;
            if (pics == null || pics.isEmpty()) {
                srcList = new ArrayList<>();
            }
            CommonImgPagerAdapter imgPagerAdapter = new CommonImgPagerAdapter(this, srcList);
            binding.viewPager.setAdapter(imgPagerAdapter);
            binding.image.setVisibility(View.GONE);
            binding.viewPager.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cart:
                Intent i = new Intent(this, PreOrderListActivity.class);
                startActivity(i);
                break;
            case R.id.view_pager:
                Intent in = new Intent(this, ImageListActivity.class);
                startActivity(in);
                break;
            case R.id.buy:
                buy();
                break;
            case R.id.indecater:
            case R.id.suit_car:
            case R.id.suit_car_count:
                // Toggles the suit car list; the arrow points down while the list is collapsed and
                // up while it is shown.
                if(binding.suitCarList.getVisibility()==View.VISIBLE){
                    binding.suitCarList.setVisibility(View.GONE);
                    binding.indecater.setImageResource(R.drawable.down_black_24dp);
                }else {
                    binding.indecater.setImageResource(R.drawable.up_black_24dp);
                    binding.suitCarList.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.back:
                onBackPressed();
                break;
        }
    }


    private void buy() {
        // Nothing happens until the detail has loaded.
        if (itemDes == null) {
            return;
        }
        // Without a model the part can't be added to the cart, so a new order form is opened
        // instead. It is prefilled with the name and, when getNum() has an entry, the first
        // number.
        if (itemDes.getModel() == null || itemDes.getModel().isEmpty()) {
            PartSearch partSearch = new PartSearch();
            partSearch.setPart_name(itemDes.getPro_name());
            if (!itemDes.getNum().isEmpty()) {
                partSearch.setOe_num( itemDes.getNum().get(0).getDisplay());
            }
            Intent intent = new Intent(OeDetailActivity.this, NewOrderActivity.class);
            intent.putExtra("const.KEY", partSearch);
            startActivity(intent);
        } else {
            // Only the first model supplies the brand and mod3 ids sent to the cart.
            ModelBean modelBean = itemDes.getModel().get(0);
            Map<String, String> data = new HashMap<>();
            data.put("brandId", modelBean.getBrand_id());
            data.put("mod3Id", modelBean.getMod3_id());
            // The entry whose factory is "OE" is preferred, e.g. [("X","123"),("OE","456")] sends
            // 456; with no "OE" entry the next check falls back to the first entry, 123.
            for (ItemDes.NumBeanX bean : itemDes.getNum()) {
                if (TextUtils.equals(bean.getFactory(), "OE")) {
                    data.put("number", bean.getDisplay());
                    break;
                }
            }
            if(TextUtils.isEmpty(data.get("number"))){
                data.put("number", itemDes.getNum().get(0).getDisplay());
            }
            data.put("name", itemDes.getPro_name());
            // The picture is optional and only the first one is sent.
            if (itemDes.getPic() != null && !itemDes.getPic().isEmpty()) {
                data.put("pic", itemDes.getPic().get(0));
            }

            // The String map is copied into a HashMap<String, Object> because cartAdd takes that
            // type.
            RemoteServer.get().cartAdd(new HashMap<String, Object>(data)).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this){
                @Override
                public void onSuccess(Object o) {
                    handleCartAdded((Bean<String>) o);
                }

                private void handleCartAdded(Bean<String> bean) {
                    showToast2("已加入购物车");
                    // Reloads the badge so the new item is counted.
                    loadCartCount();
                }
            });
        }
    }

    /**
     * These three fields are set up in initData before the detail request starts.
     */
    RecyclerView priceRecyclerView ;
    OeTablePriceAdapter priceAdapter;
    List<PriceTable.PriceBean> priceList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oe_detail;
    }
}
