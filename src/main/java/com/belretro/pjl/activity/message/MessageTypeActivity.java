/*
 * Shows a profile screen for either a shop or a single user, chosen by a boolean intent extra.
 * From it the viewer can open a chat, view the logo full size, open the map or dial the shop,
 * browse shop images and add or remove the target on the IM blacklist. initData reads the extras,
 * wires most click listeners and then starts one network load. Its success path (bindShopInfo or
 * bindUserInfo) fills the shared fields shopInfo/remaiInfo, targetName and targetNickname, which
 * the listeners read later. Taps that arrive before the load finishes find those fields null or
 * empty, so they do nothing or show a toast.
 */
package com.belretro.pjl.activity.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.adapter.SearchImageAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.ReMaiInfo;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityMessageTypeBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.ImPopupMenu;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageTypeActivity extends BaseActivity<ActivityMessageTypeBinding> {

    /**
     * Selects shop mode (loadShopInfo plus the shop-only views) or user mode (loadUserInfo); read
     * once from the "const.bool" extra, which defaults to false.
     */
    private boolean isShop;
    private ShopSearchInfo shopInfo;
    private ReMaiInfo remaiInfo;
    /**
     * Starts as the "const.KEY" extra: a shop_id in shop mode, a uid in user mode. bindShopInfo
     * later replaces it with the shop owner's u_id.
     */
    private String targetId;
    /**
     * targetName is the id passed to the IM blacklist calls and the popup menu; targetNickname
     * only appears in the confirm text. Both are overwritten from the loaded record.
     */
    private String targetName, targetNickname;
    /**
     * Never read from the server. It starts false on each launch and changes only in the blacklist
     * success callbacks, which also relabel view a.
     */
    private boolean isBlacklisted;

    /**
     * True only when the "const.string1" extra equals "ChatActivity"; view D's click then finishes
     * this screen rather than starting ChatActivity again.
     */
    private boolean isFromChat;

    /**
     * Rebuilt by setupMoreMenu on every tap of the right icon, so it carries the name, nickname
     * and blacklist state current at that tap.
     */
    private ImPopupMenu moreMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_type;
    }

    @Override
    protected void initData() {
        isFromChat = false;
        if (getIntent() != null) {
            targetId = getIntent().getStringExtra("const.KEY");
            targetName = getIntent().getStringExtra("const.string");
            isShop = getIntent().getBooleanExtra("const.bool", false);
            if (TextUtils.equals(getIntent().getStringExtra("const.string1"), "ChatActivity")) {
                isFromChat = true;
            }
        }

        // This first menu is built before any load, with the extra's name, a null nickname and the
        // flag false; the click handler below replaces it.
        setupMoreMenu();
        binding.J.setRightIconClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setupMoreMenu();
                moreMenu.showAtEnd(binding.J.ivRight);
            }
        });

        // When the target id equals the signed-in user's u_id, views D and a are hidden.
        // Otherwise, including when no user is signed in, only D is forced visible and a keeps its
        // layout state.
        if (UserRepository.getInstance().getUser() != null && TextUtils.equals(targetId, UserRepository.getInstance().getUser().getU_id())) {
            binding.D.setVisibility(View.GONE);
            binding.a.setVisibility(View.GONE);
        } else {
            binding.D.setVisibility(View.VISIBLE);
        }

        binding.a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are set only by a successful load, so tapping before the response
                // arrives shows only a failure toast.
                if (TextUtils.isEmpty(targetNickname) || TextUtils.isEmpty(targetName)) {
                    Toast.makeText(App.getAppContext(), "获取用户数据失败 ", Toast.LENGTH_SHORT).show();
                    return;
                }

                String content;
                // The prompt text and the OK action both follow isBlacklisted: false gives the add
                // prompt and calls addToBlacklist, true gives the remove prompt and calls
                // removeFromBlacklist.
                if (isBlacklisted) {
                    content = "确定将“" + targetNickname + "”取消黑名单？";
                } else {
                    content = "确定将“" + targetNickname + "”加入黑名单？";
                }

                new CusDialog().buildCommon(MessageTypeActivity.this)
                        .setContent(content)
                        .setCancel("取消", new CusDialog.OnCancelCallback() {
                            @Override
                            public void onCall() {

                            }
                        }).setOK("确定", new CusDialog.OnOKCallback() {
                            @Override
                            public void onCall() {
                                if (isBlacklisted) {
                                    removeFromBlacklist();
                                } else {
                                    addToBlacklist();
                                }
                            }
                        }).show();

            }
        });

        binding.D.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromChat) {
                    finish();
                } else {
                    if (isShop) {
                        if (shopInfo != null) {
                            ChatActivity.startChat(MessageTypeActivity.this, shopInfo.getU_id(), shopInfo.getU_name(), null);
                        }
                    } else {
                        if (remaiInfo != null) {
                            ChatActivity.startChat(MessageTypeActivity.this, remaiInfo.getU_id(), remaiInfo.getU_name(), null);
                        }
                    }
                }
            }
        });

        binding.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String logoUrl = null;
                if (isShop) {
                    if(shopInfo != null){
                        logoUrl = shopInfo.getShop_logo();
                    }
                } else {
                    if(remaiInfo != null){
                        logoUrl = remaiInfo.getU_logo();
                    }
                }
                // Nothing is opened when no record has loaded yet or the logo URL is empty.
                if(TextUtils.isEmpty(logoUrl)){
                    return;
                }
                // 换成大尺寸头像
                if(!isShop && logoUrl!=null && logoUrl.contains("/120/")){
                    // For a user logo, every "/120/" segment becomes "/400/", e.g. .../120/a.jpg
                    // becomes .../400/a.jpg; URLs without that segment pass through unchanged.
                    logoUrl = logoUrl.replace("/120/", "/400/");
                }

                // 去掉缩略图尺寸，取原图
                if(isShop && logoUrl!=null && logoUrl.contains("240/")){
                    // For a shop logo, every "240/" is dropped, so .../240/b.jpg becomes
                    // .../b.jpg. The shop image viewer in bindShopInfo applies the same rule.
                    logoUrl = logoUrl.replace("240/", "");
                }

                ImageListActivity.startWithUrl(MessageTypeActivity.this, logoUrl);
            }
        });

        // Views b and j both open the map for the shop address. In user mode shopInfo stays null,
        // so both taps do nothing.
        binding.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopInfo != null) {
                    CommonUtils.openMap(MessageTypeActivity.this, shopInfo.getSha_addr());
                }
            }
        });
        binding.j.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopInfo != null) {
                    CommonUtils.openMap(MessageTypeActivity.this, shopInfo.getSha_addr());
                }
            }
        });

        if (isShop) {
            loadShopInfo();
            binding.G.setVisibility(View.VISIBLE);
            binding.G.setText("认证商铺");
            binding.G.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.I.setImageResource(R.drawable.icon_authentication);
            binding.H.setBackgroundResource(R.drawable.shap_red_20);

            binding.y.setVisibility(View.VISIBLE);
            binding.F.setVisibility(View.VISIBLE);
            binding.F.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopInfo != null) {
                        Intent mIntent = new Intent();
                        Map<String, Object> map = new HashMap<>();
                        map.put("shop_id", shopInfo.getShop_id());
                        map.put("shop_mobile", shopInfo.getShop_mobile());
                        IntentMapUtils.putMapInIntent(mIntent, map);
                        mIntent.setClass(MessageTypeActivity.this, ShopListProActivity.class);
                        // 开始传递数据
                        startActivityForResult(mIntent, 8855);

                    } else {
                        Toast.makeText(App.getAppContext(), "请重新刷新数据", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else {
            loadUserInfo();
        }

    }

    /**
     * Sends a one-element list holding targetName to the IM friendship manager. The label and
     * isBlacklisted change only in onSuccess, so a failure leaves the current state as it was.
     */
    private void addToBlacklist() {
        if (TextUtils.isEmpty(targetName)) {
            Toast.makeText(App.getAppContext(), "加入失败，用户数据为空", Toast.LENGTH_SHORT).show();
            return;
        }

        List<String> userIDList = new ArrayList<>();
        userIDList.add(targetName);
        V2TIMManager.getFriendshipManager().addToBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {

            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                Toast.makeText(App.getAppContext(), "加入黑名单成功", Toast.LENGTH_SHORT).show();
                binding.a.setText("取消黑名单");
                isBlacklisted = true;
            }

            @Override
            public void onError(int code, String desc) {
                // Error 30003 gets its own toast saying the requested account does not exist; any
                // other code shows the SDK's desc text.
                if (code == 30003) {
                    Toast.makeText(App.getAppContext(), "请求的用户帐号不存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.getAppContext(), "加入黑名单失败 " + desc, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses deleteFromBlackList in the same way that addToBlacklist uses addToBlackList. It is
     * reached only through the dialog, whose click handler has already checked that targetName is
     * not empty.
     */
    private void removeFromBlacklist() {
        List<String> userIDList = new ArrayList<>();
        userIDList.add(targetName);
        V2TIMManager.getFriendshipManager().deleteFromBlackList(userIDList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                Toast.makeText(App.getAppContext(), "取消成功", Toast.LENGTH_SHORT).show();
                binding.a.setText("加入黑名单");
                isBlacklisted = false;
            }

            @Override
            public void onError(int code, String desc) {
                Toast.makeText(App.getAppContext(), "取消黑名单失败 " + desc, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns at once without an id. Otherwise it calls showLoading, requests getRenMaiInfo with
     * {uid: targetId} on the RxSchedulers schedulers, and hands the unchecked-cast result to
     * handleUserBean.
     */
    private void loadUserInfo() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", targetId);
        RemoteServer.get().getRenMaiInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<ReMaiInfo> bean = (Bean<ReMaiInfo>) o;
                        handleUserBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(App.getAppContext(), "获取用户数据失败", Toast.LENGTH_SHORT).show();
                        super.onError(e);
                    }
                });
    }

    /**
     * A null bean or null data is ignored, leaving the screen in its pre-load state.
     */
    private void handleUserBean(Bean<ReMaiInfo> bean) {
        if (bean != null && bean.getData() != null) {
            bindUserInfo(bean.getData());
        }
    }

    /**
     * Copies the record into the shared fields before touching views, so the blacklist dialog and
     * the next menu rebuild use the loaded name and nickname.
     */
    private void bindUserInfo(ReMaiInfo reMaiInfo) {
        remaiInfo = reMaiInfo;

        targetName = remaiInfo.getU_name();
        targetNickname = remaiInfo.getU_nickname();

        if (binding.k != null && !TextUtils.isEmpty(reMaiInfo.getU_logo())) {
            Glide.with(this)
                    .load(reMaiInfo.getU_logo())
                    .apply(new RequestOptions().placeholder(R.drawable.head_default))
                    .into(binding.k);
        }

        // A missing shop_id or the value "0" shows the uncertified look (grey text, uncertified
        // icon). Any other value shows the same certified look that shop mode uses.
        if (TextUtils.isEmpty(reMaiInfo.getShop_id()) || TextUtils.equals(reMaiInfo.getShop_id(), "0")) {
            binding.G.setVisibility(View.VISIBLE);
            binding.G.setText("未认证");
            binding.G.setTextColor(ContextCompat.getColor(this, R.color.gray_b3));
            binding.I.setImageResource(R.drawable.icon_unauthentication);
            binding.H.setBackgroundResource(R.drawable.shape_ed_20);
        } else {
            binding.G.setVisibility(View.VISIBLE);
            binding.G.setText("认证商铺");
            binding.G.setTextColor(ContextCompat.getColor(this, R.color.white));
            binding.I.setImageResource(R.drawable.icon_authentication);
            binding.H.setBackgroundResource(R.drawable.shap_red_20);
        }

        binding.J.setTitle(reMaiInfo.getU_nickname());
        binding.t.setText(reMaiInfo.getU_nickname());
        // Each entry is followed by one space, so [A, B] gives "A B "; a null list leaves view s
        // unchanged.
        if (reMaiInfo.getPu_pct() != null) {
            StringBuilder p1 = new StringBuilder();
            for (int i = 0; i < reMaiInfo.getPu_pct().size(); i++) {
                p1.append(reMaiInfo.getPu_pct().get(i) + " ");
            }
            binding.s.setText(p1.toString());
        }

        binding.C.setText(reMaiInfo.getPu_work_style());
        StringBuilder pBrand = new StringBuilder();

        // A pu_all_brands value of "1" shows the single word for all brands. Otherwise each brand
        // name is followed by two spaces. An empty result hides view z.
        if (TextUtils.equals(reMaiInfo.getPu_all_brands(), "1")) {
            pBrand.append("全部");
        } else {
            List<ReMaiInfo.PuBrandsBean> puBrands = reMaiInfo.getPu_brands();
            if (puBrands != null) {
                for (int i = 0; i < puBrands.size(); i++) {
                    pBrand.append(puBrands.get(i).getBrand_name() + "  ");
                }
            }

        }

        if (TextUtils.isEmpty(pBrand.toString())) {
            binding.z.setVisibility(View.GONE);
        } else {
            binding.z.setVisibility(View.VISIBLE);
            binding.A.setText(pBrand.toString());
        }

        // View g is shown or hidden to match the expanded state reported by view A, and tapping z
        // asks A to expand.
        binding.A.setOnExpandImgListener(new ExpandableTextView.OnExpandImgListener() {
            @Override
            public void onExpandImgListener(boolean expanded, int lineCount) {
                if (expanded) {
                    binding.g.setVisibility(View.VISIBLE);
                } else {
                    binding.g.setVisibility(View.GONE);
                }
            }
        });

        binding.z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.A.expandMsg();
            }
        });

        if (TextUtils.isEmpty(reMaiInfo.getPu_pro_style())) {
            binding.w.setVisibility(View.GONE);
        } else {
            binding.w.setVisibility(View.VISIBLE);
            binding.x.setText(reMaiInfo.getPu_pro_style());
        }

        if (TextUtils.isEmpty(reMaiInfo.getPu_info())) {
            binding.r.setVisibility(View.GONE);
        } else {
            binding.r.setVisibility(View.VISIBLE);
            binding.r.setText(reMaiInfo.getPu_info());
        }
    }

    /**
     * Creates a new ImPopupMenu on each call instead of updating the old one. It seeds the menu
     * with the current name, nickname and flag and sets the matching add or remove label.
     */
    private void setupMoreMenu() {
        moreMenu = new ImPopupMenu(this);
        moreMenu.setData(targetName, targetNickname, isBlacklisted);
        if (isBlacklisted) {
            moreMenu.setBlackMenuText("取消黑名单");
        } else {
            moreMenu.setBlackMenuText("加入黑名单");
        }
    }

    /**
     * Follows the same flow as loadUserInfo, keyed by shop_id. On error it hides loading itself. A
     * JsonParseException shows a toast through showToast2 and is not forwarded; any other error
     * shows a toast and goes on to TObserver.onError.
     */
    private void loadShopInfo() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        showLoading();

        Map<String, Object> map = new HashMap<>();
        map.put("shop_id", targetId);
        RemoteServer.get().getShopInfo(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver(this) {
                    @Override
                    public void onSuccess(Object o) {
                        Bean<ShopSearchInfo> bean = (Bean<ShopSearchInfo>) o;
                        handleShopBean(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        MessageTypeActivity.this.hideLoading();
                        if (e instanceof JsonParseException) {
                            MessageTypeActivity.this.showToast2("获取数据失败");
                            e.printStackTrace();
                        } else {
                            Toast.makeText(App.getAppContext(), "获取用户数据失败", Toast.LENGTH_SHORT).show();
                            super.onError(e);
                        }
                    }
                });

    }

    private void handleShopBean(Bean<ShopSearchInfo> bean) {
        if (bean != null && bean.getData() != null) {
            bindShopInfo(bean.getData());
        }
    }

    /**
     * After this runs, targetId holds the owner's u_id rather than the shop id, and
     * targetName/targetNickname describe the owner, so chat and blacklist act on the owner's
     * account.
     */
    private void bindShopInfo(ShopSearchInfo info) {
        shopInfo = info;
        targetId = info.getU_id();
        targetName = shopInfo.getU_name();
        targetNickname = shopInfo.getU_nickname();

        binding.E.setVisibility(View.VISIBLE);
        binding.J.setTitle("商铺");

        if (binding.k != null && !TextUtils.isEmpty(info.getShop_logo())) {
            String shopLogo = info.getShop_logo();
            Glide.with(this)
                    .load(shopLogo)
                    .apply(new RequestOptions().placeholder(R.drawable.head_default))
                    .into(binding.k);
        }

        binding.t.setText(info.getShop_name());
        if (info.getShop_pct() != null) {
            StringBuilder p1 = new StringBuilder();
            for (int i = 0; i < info.getShop_pct().size(); i++) {
                p1.append(info.getShop_pct().get(i) + " ");
            }
            binding.s.setText(p1.toString());
        }

        // Falls back to pu_work_style when shop_style is empty.
        String style = info.getShop_style();
        if (TextUtils.isEmpty(style)) {
            style = info.getPu_work_style();
        }
        binding.C.setText(style);
        StringBuilder pBrand = new StringBuilder();

        if (TextUtils.equals(info.getPu_all_brands(), "1")) {
            pBrand.append("全部");
        } else {
            // pu_brands is read as an untyped list. Only entries that are Gson LinkedTreeMaps
            // contribute their "brand_name" key; any other entry is skipped.
            List puBrands = info.getPu_brands();
            if (puBrands != null) {
                for (int i = 0; i < puBrands.size(); i++) {
                    if (puBrands.get(i) instanceof LinkedTreeMap) {
                        pBrand.append(((LinkedTreeMap) puBrands.get(i)).get("brand_name") + "  ");
                    }
                }
            }

        }

        // Dialing uses the same sha_tel value shown in view u; an empty number hides view v.
        if (!TextUtils.isEmpty(info.getSha_tel())) {
            binding.u.setText(info.getSha_tel());
            binding.v.setVisibility(View.VISIBLE);
            binding.v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.dialPhone(MessageTypeActivity.this, info.getSha_tel());
                }
            });
        } else {
            binding.v.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getSha_addr())) {
            // The address is put in front of whatever text view b already holds.
            String temp = binding.b.getText().toString();
            binding.b.setText(info.getSha_addr() + temp);
            binding.c.setVisibility(View.VISIBLE);
        } else {
            binding.c.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(pBrand.toString())) {
            binding.z.setVisibility(View.GONE);
        } else {
            binding.z.setVisibility(View.VISIBLE);
            binding.A.setText(pBrand.toString());
        }
        binding.A.setOnExpandImgListener(new ExpandableTextView.OnExpandImgListener() {
            @Override
            public void onExpandImgListener(boolean expanded, int lineCount) {
                if (expanded) {
                    binding.g.setVisibility(View.VISIBLE);
                } else {
                    binding.g.setVisibility(View.GONE);
                }
            }
        });
        binding.z.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.A.expandMsg();
            }
        });

        // Each main_part name is preceded by a space, e.g. parts X and Y give " X Y". An empty
        // result hides view w.
        StringBuilder mainPart = new StringBuilder();
        if (info.getMain_part() != null && info.getMain_part().size() > 0) {
            for (MainPart string : info.getMain_part()) {
                mainPart.append(" ");
                mainPart.append(string.getMap_name());
            }
        }

        if (TextUtils.isEmpty(mainPart.toString())) {
            binding.w.setVisibility(View.GONE);
        } else {
            binding.w.setVisibility(View.VISIBLE);
            binding.x.setText(mainPart.toString());
        }

        // A non-empty shop_img list shows views y and E and lays the images out in wrapping rows
        // with FlexboxLayoutManager, with nested scrolling turned off on y.
        if (info.getShop_img() != null && info.getShop_img().size() > 0) {
            binding.y.setVisibility(View.VISIBLE);
            binding.E.setVisibility(View.VISIBLE);
            SearchImageAdapter imageAdapter = new SearchImageAdapter(info.getShop_img());
            binding.y.setNestedScrollingEnabled(false);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
            binding.y.setLayoutManager(flexboxLayoutManager);
            binding.y.setAdapter(imageAdapter);
            imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (info.getShop_img() != null && info.getShop_img().size() > 0) {
                        // 去掉缩略图尺寸，取原图
                        List<String> newImgs = new ArrayList<>();
                        // The full-size list is rebuilt from info.getShop_img() on every tap and
                        // keeps its order, so the tapped position still points at the same image.
                        for (String string : info.getShop_img()) {
                            if(string.contains("240/")){
                                newImgs.add(string.replace("240/", ""));
                            } else {
                                newImgs.add(string);
                            }

                        }

                        ImageListActivity.startWithUrls(MessageTypeActivity.this, (ArrayList<String>) newImgs, position);
                    }
                }
            });
        } else {
            binding.y.setVisibility(View.GONE);
            binding.E.setVisibility(View.GONE);
        }

        // Runs after the image block, so a non-empty shop_scope shows view E again even when the
        // image block hid it.
        if (TextUtils.isEmpty(info.getShop_scope())) {
            binding.r.setVisibility(View.GONE);
        } else {
            binding.E.setVisibility(View.VISIBLE);
            binding.r.setVisibility(View.VISIBLE);
            binding.r.setText("主营：" + info.getShop_scope());
        }
    }

}
