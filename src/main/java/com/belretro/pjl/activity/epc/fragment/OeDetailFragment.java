/*
 * Shows the detail screen for one part item and the nearby dealers that carry it. initView reads
 * the item and a parameter map from the arguments and fills the picture pager, the texts, the code
 * rows, the parameter list and the related-parts list. When the "type" entry is not "pjd", it then
 * asks for the dealer list, and an empty list leads on to the shop status check and the brand info
 * request. A 500 ms timer later loads member rules, and their codes decide which code rows, detail
 * section and price stay visible. itemDes, params and paraList are shared between rendering and
 * those later callbacks, so renderItem must have run before any response arrives.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.epc.OePhotoActivity;
import com.belretro.pjl.activity.fac.supershop.SuperShopDetailActivity;
import com.belretro.pjl.activity.oe.OEActivity;
import com.belretro.pjl.activity.oe.OeDetailActivity;
import com.belretro.pjl.adapter.CommonImgPagerAdapter;
import com.belretro.pjl.adapter.PartRelateAdapter;
import com.belretro.pjl.adapter.SuperNearShopAdapter1;
import com.belretro.pjl.adapter.TextOeAdapter;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.ByUidBean;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.bean.EpcParaBean;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.databinding.FragmentOeDetailBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OeDetailFragment extends BaseFragment<FragmentOeDetailBinding> implements View.OnClickListener {
    /**
     * Set by loadArguments and again by renderItem; requestDailiList, showDailiList,
     * loadMemberRules and handleMemberRules read it after rendering.
     */
    private ItemDes itemDes;
    /**
     * Map read from the arguments; its "type" entry ("pjd" or "super") picks the layout path and
     * its "shopId" entry feeds the brand info request.
     */
    private Map<String, Object> params;
    /**
     * Stays null until a loadBrandSuperInfo request succeeds; gotoSuperShop passes whatever it
     * holds at click time.
     */
    private BrandSuperInfo brandSuperInfo;
    /**
     * Rebuilt on every renderItem call; handleMemberRules checks its size to decide whether the
     * detail section has anything to show.
     */
    List<EpcParaBean> paraList;
    /**
     * Smr_code values from the latest member rule response, replaced whole on each response with
     * non-null data.
     */
    List<String> memberRuleCodes;

    /**
     * The item goes into the Bundle under "const.obj" and the map is added through IntentMapUtils;
     * loadArguments reads both back with the same key and helper.
     */
    public static OeDetailFragment newInstance(ItemDes itemDes, Map<String, Object> params) {
        OeDetailFragment oeDetailFragment = new OeDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("const.obj", itemDes);
        IntentMapUtils.putMapInBundle(bundle, params);
        oeDetailFragment.setArguments(bundle);
        return oeDetailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oe_detail;
    }

    @Override
    protected void initView() {
        // Must run before renderItem, which reads the "type" entry of params.
        loadArguments();
        renderItem(itemDes);
        // equalsIgnoreCase(null) is false, so a map without "type" also requests dealers. For
        // example, {"type":"super"} requests them, while "pjd" or a null map hides the toggle v
        // and expands section p instead.
        if (params != null && !"pjd".equalsIgnoreCase((String) params.get("type"))) {
            requestDailiList();
        } else {
            binding.v.setVisibility(View.GONE);
            setArrowState(true);
        }
        // Runs on both branches; the member rule handler then overrides the visibilities set
        // during rendering.
        scheduleRuleLoad();
    }

    private void loadArguments() {
        if (getArguments() != null) {
            params = IntentMapUtils.getMapFromBundle(getArguments());
            // The instanceof check leaves itemDes unchanged when the key is missing or holds
            // another type.
            if (getArguments().getSerializable("const.obj") instanceof ItemDes) {
                itemDes = (ItemDes) getArguments().getSerializable("const.obj");
            }
        }
    }

    private void renderItem(ItemDes des) {
        if (des == null) return;
        itemDes = des;
        // Related parts are listed only when the pjd list has entries.
        if (des.getPjd() != null && des.getPjd().size() > 0) {
            PartRelateAdapter partRelateAdapter = new PartRelateAdapter(des.getPjd());
            partRelateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter ad, View view, int pos) {
                    //打开关联配件详情
                    Intent intent = new Intent(getActivity(), OeDetailActivity.class);
                    // The opened screen gets its own map with type "pjd" and the clicked part's
                    // pro_id, so it takes the pjd path in initView.
                    Map<String, Object> params = new HashMap<>();
                    params.put("type", "pjd");
                    params.put("proId", ((ItemDes.PjdBean) ad.getData().get(pos)).getPro_id());
                    IntentMapUtils.putMapInIntent(intent, params);
                    startActivity(intent);
                }
            });
            binding.y.setVisibility(View.VISIBLE);
            binding.y.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.y.setNestedScrollingEnabled(false);
            binding.y.setAdapter(partRelateAdapter);
            if (!des.getPjd().isEmpty()) {
                binding.z.setVisibility(View.VISIBLE);
            }
        }
        //显示图片列表
        showPictures(des.getPic());
        binding.q.setText(des.getPro_name());
        if (!TextUtils.isEmpty(des.getWeizhi())) {
            binding.w.setText("位置：" + des.getWeizhi());
        }
        // The price is shown only when a price object exists, its value parses to nonzero and the
        // type is "pjd"; a price of "0" hides x.
        if (des.getPro_price() != null && CommonUtils.parseFloat(des.getPro_price().getPrice()) != 0 && "pjd".equalsIgnoreCase((String) params.get("type"))) {
            binding.x.setText(des.getPro_price().getTitle() + ": ¥" + des.getPro_price().getPrice());
        } else {
            binding.x.setVisibility(View.GONE);
        }
        // Hidden here so that only handleMemberRules, when it sees "item_mainnum", can show the
        // factory code row j.
        binding.j.setVisibility(View.GONE);
        // Only the first two num entries are examined. Type "zb" fills a/b (label falls back to
        // "号码" when factory is empty) and "main" fills F/E, and other types are ignored. The
        // second entry runs after the first, so two entries of the same type leave the second
        // one's values. A click on a code opens OEActivity with that display string.
        if (des.getNum() != null && des.getNum().size() > 0) {
            //自编码，主机厂编码都会显示
            ItemDes.NumBeanX numBean = des.getNum().get(0);
            if (numBean.getType().equals("zb")) {
                if (TextUtils.isEmpty(numBean.getFactory()))
                    binding.a.setText("号码");
                else
                    binding.a.setText(numBean.getFactory());
                binding.b.setText(numBean.getDisplay());
                binding.b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OEActivity.start(getActivity(), numBean.getDisplay());
                    }
                });
            } else if (numBean.getType().equals("main")) {
                binding.F.setText(numBean.getFactory());
                binding.E.setText(numBean.getDisplay());
                binding.E.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OEActivity.start(getActivity(), numBean.getDisplay());
                    }
                });
            }
            if (des.getNum().size() > 1) {
                final ItemDes.NumBeanX numBean1 = des.getNum().get(1);
                if (numBean1.getType().equals("zb")) {
                    if (TextUtils.isEmpty(numBean1.getFactory()))
                        binding.a.setText("号码");
                    else
                        binding.a.setText(numBean1.getFactory());
                    binding.b.setText(numBean1.getDisplay());
                    binding.b.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OEActivity.start(getActivity(), numBean1.getDisplay());
                        }
                    });
                } else if (numBean1.getType().equals("main")) {
                    binding.F.setText(numBean1.getFactory());
                    binding.E.setText(numBean1.getDisplay());
                    binding.E.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OEActivity.start(getActivity(), numBean1.getDisplay());
                        }
                    });
                }
            }
        } else {
            // INVISIBLE rather than GONE, so row i keeps its space in the layout.
            binding.i.setVisibility(View.INVISIBLE);
        }
        //显示参数标识
        paraList = new ArrayList<>();
        paraList.clear();
        if (des.getPara() != null && des.getPara().size() > 0) {
            paraList.addAll(des.getPara());
        }
        // With no parameters the parameter block t is removed; otherwise u lists them through
        // TextOeAdapter.
        if (paraList.size() <= 0) {
            binding.t.setVisibility(View.GONE);
        } else {
            binding.u.setLayoutManager(new LinearLayoutManager(getActivity()));
            TextOeAdapter textOeAdapter = new TextOeAdapter(paraList);
            binding.u.setAdapter(textOeAdapter);
            binding.u.setNestedScrollingEnabled(false);
        }
        //显示车辆备注
        if (!TextUtils.isEmpty(des.getMod3_para())) {
            binding.o.setText("车辆备注：" + des.getMod3_para());
        } else {
            binding.o.setVisibility(View.GONE);
        }
        // Both clicks go to onClick, which tells them apart by view id.
        binding.v.setOnClickListener(this);
        binding.D.setOnClickListener(this);
    }

    private void showPictures(List<String> pictures) {
        if (pictures != null && !pictures.isEmpty()) {
            // A second reference to the same list, not a copy; the click handler and the page
            // counter both read it.
            List<String> listCopy = pictures;
            final CommonImgPagerAdapter commonImgPagerAdapter = new CommonImgPagerAdapter(getActivity(), listCopy);
            binding.G.setAdapter(commonImgPagerAdapter);
            // Setting the limit to the picture count keeps every page loaded rather than
            // recreating pages on swipe.
            binding.G.setOffscreenPageLimit(pictures.size());
            // A tap opens OePhotoActivity with the tapped position and the whole URL list; any
            // exception while starting it is only printed.
            commonImgPagerAdapter.setOnImageClickListener(new CommonImgPagerAdapter.OnImageClickListener() {
                @Override
                public void onImageClick(View view, String url, int position) {
                    //打开详情
                    try {
                        Intent intent = new Intent(getActivity(), OePhotoActivity.class);
                        Map<String, Object> params = new HashMap<>();
                        params.put("position", position);
                        params.put("list", listCopy);
                        IntentMapUtils.putMapInIntent(intent, params);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Hides the placeholder image f and shows the pager container A and the counter g.
            binding.f.setVisibility(View.GONE);
            binding.A.setVisibility(View.VISIBLE);
            binding.g.setVisibility(View.VISIBLE);
            // The counter is HTML with the current index large and the total small; for 3 pictures
            // it starts as "1/" followed by "3".
            final StringBuilder builder = new StringBuilder();
            builder.append("<font><big>1/</big></font>");
            builder.append("<font><small>" + pictures.size() + "</small></font>");
            binding.g.setText(Html.fromHtml(builder.toString()));
            binding.g.setVisibility(View.VISIBLE);
            // The same builder is cleared and refilled on each page change; selecting position 1
            // of 3 shows "2/3".
            binding.G.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    if (builder.length() > 0) {
                        builder.delete(0, builder.length());
                    }
                    builder.append("<font><big>" + (position + 1) + "/</big></font>");
                    builder.append("<font><small>" + listCopy.size() + "</small></font>");
                    binding.g.setText(Html.fromHtml(builder.toString()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            // A null or empty picture list shows the default image and hides the pager and
            // counter.
            binding.f.setImageResource(R.drawable.default_noimg);
            binding.f.setVisibility(View.VISIBLE);
            binding.A.setVisibility(View.GONE);
            binding.g.setVisibility(View.GONE);
        }
    }

    private void requestDailiList() {
        // Shadows the field params; the field is reached as this.params below.
        Map<String, Object> params = new HashMap<>();
        String provinceId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_province_id", "");
        String cityId = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city_id", "");
        String location = (String) PrefsUtils.getPreference(App.getAppContext(), "location_id", "");
        // The saved location_id wins and is sent as lng_lat. Otherwise province and city are both
        // needed and are sent as pct_ids; ids "p1" and "c2" give "p1,c2". With neither, no
        // location is sent.
        if (!TextUtils.isEmpty(location))
            params.put("lng_lat", location);
        else if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            params.put("pct_ids", provinceId + "," + cityId);
        }
        // The shop id comes from itemDes, not from the map; the map only has to be non-null.
        if (this.params != null)
            params.put("shop_id", itemDes.getPro_shop_id());
        RemoteServer.get().getDailiList(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                // The response is cast without a check to a Bean holding a list of DailiList.
                showDailiList((Bean<List<DailiList>>) o);
            }
        });
    }

    private void showDailiList(Bean<List<DailiList>> dailiListBean) {
        // Dealers found: the detail section collapses, the saved city name goes to k and the list
        // goes into n inside container m.
        if (dailiListBean.getData() != null && dailiListBean.getData().size() > 0) {
            setArrowState(false);
            String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
            binding.k.setText(city);
            final SuperNearShopAdapter1 superNearShopAdapter1 = new SuperNearShopAdapter1(dailiListBean.getData());
            binding.n.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.n.setAdapter(superNearShopAdapter1);
            binding.m.setVisibility(View.VISIBLE);
            superNearShopAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Map-related child views join the sha_pct parts with no separator and then
                    // the address; ["A","B"] plus "C" opens the map with "ABC". Phone views dial
                    // only when a number is present.
                    DailiList dailiList = (DailiList) adapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.img_right:
                        case R.id.tv_distance:
                        case R.id.tv_location:
                            StringBuilder pc = new StringBuilder();
                            if (dailiList.getSha_pct() != null && dailiList.getSha_pct().size() > 0) {
                                for (String s : dailiList.getSha_pct()) {
                                    pc.append(s);
                                }
                            }
                            pc.append(dailiList.getSha_addr());
                            CommonUtils.openMap(getActivity(), pc.toString());
                            break;
                        case R.id.tv_call_phone:
                        case R.id.tv_phone:
                            if (!TextUtils.isEmpty(dailiList.getSha_tel()))
                                CommonUtils.dialPhone(getActivity(), dailiList.getSha_tel());
                            break;
                    }
                }
            });
        } else {
            // No dealers: details expand, the shop authorisation check starts for the item's shop,
            // and the city name goes to l instead.
            setArrowState(true);
            checkZsStatus(itemDes.getPro_shop_id());
            String city = (String) PrefsUtils.getPreference(App.getAppContext(), "location_city", "");
            binding.l.setText(city);
        }
    }


    /**
     * @param isDown true 显示详情区域并使用向上箭头，false 隐藏详情区域并使用向下箭头
     */
    private void setArrowState(boolean isDown) {
        if (!isDown) {
            binding.p.setVisibility(View.GONE);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.layer_blue_down);
            // setCompoundDrawables draws using the drawable's bounds, so they are set to the
            // intrinsic size first; without this the arrow would have no size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.v.setCompoundDrawables(null, null, drawable, null);
        } else {
            binding.p.setVisibility(View.VISIBLE);
            Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.layer_blue_up);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.v.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicking v flips section p based on its current visibility, and D opens the super shop
        // screen.
        switch (v.getId()) {
            case R.id.v: {
                if (binding.p.getVisibility() == View.VISIBLE) {
                    setArrowState(false);
                } else {
                    setArrowState(true);
                }
                break;
            }
            case R.id.D: {
                //跳转超店
                gotoSuperShop();
                break;
            }
            case R.id.view_pager: {
                startActivity(new Intent(getActivity(), ImageListActivity.class));
                break;
            }
        }
    }

    private void gotoSuperShop() {
        // brandSuperInfo is sent under "const.obj" and may be null if loadBrandSuperInfo has not
        // succeeded yet.
        Intent intent = new Intent(getActivity(), SuperShopDetailActivity.class);
        intent.putExtra("const.obj", brandSuperInfo);
        startActivity(intent);
    }

    private void checkZsStatus(String uId) {
        // The shop id is sent as u_id; success goes to handleZsResult, and errors are only passed
        // to the base observer.
        Map<String, Object> params = new HashMap<>();
        params.put("u_id", uId);
        RemoteServer.get().checkZsByUid(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleZsResult((Bean<Object>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void loadBrandSuperInfo(String ssuId, String shopId, String supId, String siteName) {
        // Returns early without a request when activity is null.
        if (activity == null)
            return;
        Map<String, Object> params = new HashMap<>();
        // Each argument is sent under its own key only when non-empty; handleZsResult passes only
        // shopId.
        if (!TextUtils.isEmpty(ssuId)) {
            params.put("ssu_id", ssuId);
        }
        if (!TextUtils.isEmpty(shopId))
            params.put("shop_id", shopId);
        if (!TextUtils.isEmpty(supId))
            params.put("ssu_tcd_supid", supId);
        if (!TextUtils.isEmpty(siteName))
            params.put("ssu_h5_sitename", siteName);
        // The observer is built from activity, unlike the other requests here, which pass the
        // fragment.
        RemoteServer.get().getBrandSuperInfo(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(activity) {
            @Override
            public void onSuccess(Object o) {
                //缓存品牌授权状态
                Bean<BrandSuperInfo> bean = (Bean<BrandSuperInfo>) o;
                // Stores the data only when both the bean and its data are non-null; an empty
                // response leaves any earlier value in place.
                if (bean != null && bean.getData() != null) {
                    OeDetailFragment.this.brandSuperInfo = bean.getData();
                }
            }

            @Override
            public boolean onFail() {
                // Shows a retry toast and then returns whatever the base observer returns.
                showToast("获取数据失败，请重试");
                return super.onFail();
            }

        });
    }

    private void loadMemberRules() {
        // Sent as shopid, taken from itemDes whenever the field map is non-null.
        Map<String, Object> params = new HashMap<>();
        if (this.params != null)
            params.put("shopid", itemDes.getPro_shop_id());
        RemoteServer.get().getMemberRule(params).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                handleMemberRules((Bean<List<MemberRule>>) o);
            }
        });
    }

    private void scheduleRuleLoad() {
        try {
            // Observable.timer emits a single 0L after 500 ms; timer errors are dropped by the
            // empty onError, and the value is passed to handleTimer, which does not use it.
            Observable.timer(500, TimeUnit.MILLISECONDS).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSuccess(Object o) {
                    handleTimer((Long) o);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleZsResult(Bean<Object> result) {
        Object data = result.getData();
        // Null data or a payload whose string form is "[]" means no record. Otherwise it
        // is re-parsed as ByUidBean from its toString(), and a non-empty zsl_id shows e and loads
        // the brand info.
        if (data != null && !data.toString().equals("[]")) {
            ByUidBean bean = new Gson().fromJson(data.toString(), ByUidBean.class);
            if (!TextUtils.isEmpty(bean.getZsl_id())) {
                // e becomes visible before the brand info request is made, whatever that request
                // returns.
                binding.e.setVisibility(View.VISIBLE);
                //加载具体授权信息
                loadBrandSuperInfo(null, (String) params.get("shopId"), null, null);
            }
        }
    }

    public void handleMemberRules(Bean<List<MemberRule>> result) {
        // Null data changes nothing, so the visibilities left by rendering stay.
        if (result.getData() != null) {
            memberRuleCodes = new ArrayList<>();
            for (MemberRule memberRule : result.getData()) {
                memberRuleCodes.add(memberRule.getSmr_code());
            }
            //动态修改会员的内容显示部分
            //号码权限
            if (memberRuleCodes.contains("item_selfnum")) {
                if (TextUtils.isEmpty(binding.b.getText())) {
                    binding.i.setVisibility(View.GONE);
                } else {
                    binding.i.setVisibility(View.VISIBLE);
                }
            }
            // 主机厂
            if (memberRuleCodes.contains("item_mainnum")) {
                if (TextUtils.isEmpty(binding.E.getText())) {
                    binding.j.setVisibility(View.GONE);
                } else {
                    binding.j.setVisibility(View.VISIBLE);
                }
            } else {
                binding.j.setVisibility(View.GONE);
            }
            // 详细参数
            if (memberRuleCodes.contains("item_para")) {
                // Content means a location in w, at least one parameter, or a vehicle remark in o.
                // For "pjd" the toggle is hidden and the details stay expanded; for "super" the
                // toggle shows and the details start collapsed. Any other type leaves the views as
                // they were.
                if (!TextUtils.isEmpty(binding.w.getText()) || paraList.size() > 0 || !TextUtils.isEmpty(binding.o.getText())) {
                    if ("pjd".equalsIgnoreCase((String) params.get("type"))) {
                        binding.v.setVisibility(View.GONE);
                        binding.o.setVisibility(View.VISIBLE);
                        binding.t.setVisibility(View.VISIBLE);
                        setArrowState(true);
                    } else if ("super".equalsIgnoreCase((String) params.get("type"))) {
                        binding.v.setVisibility(View.VISIBLE);
                        binding.o.setVisibility(View.VISIBLE);
                        binding.t.setVisibility(View.VISIBLE);
                        setArrowState(false);
                    }
                } else {
                    // Nothing to show: the toggle is hidden and section p is left expanded.
                    binding.v.setVisibility(View.GONE);
                    setArrowState(true);
                }
            }else {
                // Without "item_para", the toggle is hidden and p collapsed, so the details cannot
                // be opened.
                binding.v.setVisibility(View.GONE);
                setArrowState(false);
            }
            // 参考价格
            if (memberRuleCodes.contains("item_price")) {
                // Uses the same condition as renderItem, but also makes x visible again, because
                // rendering may have hidden it.
                if (itemDes.getPro_price() != null && CommonUtils.parseFloat(itemDes.getPro_price().getPrice()) != 0 && "pjd".equalsIgnoreCase((String) params.get("type"))) {
                    binding.x.setText(itemDes.getPro_price().getTitle() + ": ¥" + itemDes.getPro_price().getPrice());
                    binding.x.setVisibility(View.VISIBLE);
                } else {
                    binding.x.setVisibility(View.GONE);
                }
            }else {
                binding.x.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The emitted timer value is ignored; the call only starts the member rule request.
     */
    public void handleTimer(Long o) {
        loadMemberRules();
    }

}
