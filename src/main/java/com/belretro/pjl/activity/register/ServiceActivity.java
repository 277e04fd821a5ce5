/*
 * Fetches customer-service contacts from the server once in initData and shows them as up to four
 * vertical lists: QQ, in-app chat, phone and a fixed help entry. showServices copies each returned
 * category into its own list and tags every item with a category icon. buildSections then creates
 * an adapter for each list that has items and wires its click action. The chat and phone lists
 * appear only while UserRepository holds a user, the QQ list depends only on having items, and the
 * help list is always built.
 */
package com.belretro.pjl.activity.register;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belretro.binding.R;
import com.belretro.pjl.activity.WebActivity;
import com.belretro.pjl.adapter.ImaTextAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Service;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.databinding.ActivityServiceBinding;
import com.belretro.pjl.im.chat.ChatActivity;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity<ActivityServiceBinding> {
    /**
     * Per-category lists that showServices fills and that are handed to the adapters; telList and
     * helpList are also read by the click listeners for bounds checks.
     */
    private List<Service.ServiceBean> wechatList = new ArrayList<>();
    private List<Service.ServiceBean> imList = new ArrayList<>();
    private List<Service.ServiceBean> qqList = new ArrayList<>();
    private List<Service.ServiceBean> telList = new ArrayList<>();
    private List<Service.ServiceBean> helpList = new ArrayList<>();
    /**
     * Each adapter is created anew in buildSections, and only for a section that has items.
     */
    private ImaTextAdapter imAdapter;
    private ImaTextAdapter qqAdapter;
    private ImaTextAdapter telAdapter;
    private ImaTextAdapter helpAdapter;

    @Override
    protected void initData() {
        // The loading indicator is shown before the request is subscribed, and the result comes
        // back through TObserver's onSuccess on the schedulers set by
        // RxSchedulers.composeSchedulers.
        showLoading();
        RemoteServer.get().getContact().compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                // The observer hands back an untyped Object, which is cast to Bean and treated as
                // Bean<Service> without any runtime check of the payload type.
                onServiceBean((Bean) o);
            }

            public void onServiceBean(Bean<Service> bean) {
                showServices(bean.getData());
            }
        });
    }

    /**
     * Rebuilds the category lists from one response. Each returned ServiceBean is changed in place
     * to carry its icon drawable, so an adapter can draw icon and text from the bean alone. A
     * category that is null in the response leaves its cleared list empty, and buildSections later
     * hides that section.
     */
    private void showServices(Service services) {
        imList.clear();
        telList.clear();
        qqList.clear();
        wechatList.clear();

        if (services.getWetchat() != null) {
            for (int i = 0; i < services.getWetchat().size(); i++) {
                Service.ServiceBean serviceBean = services.getWetchat().get(i);
                serviceBean.setDrawable(R.drawable.weixin);
                wechatList.add(serviceBean);
            }
        }
        if (services.getQq() != null) {
            for (int i = 0; i < services.getQq().size(); i++) {
                Service.ServiceBean serviceBean = services.getQq().get(i);
                serviceBean.setDrawable(R.drawable.service_qq);
                qqList.add(serviceBean);
            }
        }
        if (services.getIm() != null) {
            for (int i = 0; i < services.getIm().size(); i++) {
                Service.ServiceBean serviceBean = services.getIm().get(i);
                serviceBean.setDrawable(R.drawable.icon_service_im);
                imList.add(serviceBean);
            }
        }
        if (services.getTel() != null) {
            for (int i = 0; i < services.getTel().size(); i++) {
                Service.ServiceBean serviceBean = services.getTel().get(i);
                serviceBean.setDrawable(R.drawable.icon_service_phone);
                telList.add(serviceBean);
            }
        }
        // The help entry is built locally, not taken from the server, and holds only a name and an
        // icon with no account, so its click opens a web page instead of using an account.
        Service.ServiceBean serviceBean = new Service.ServiceBean();
        serviceBean.setName("帮助中心");
        serviceBean.setDrawable(R.drawable.icon_service_help);
        helpList.add(serviceBean);
        buildSections();
    }

    /**
     * Each section follows one pattern: when its list has items, make the RecyclerView visible and
     * give it a fresh ImaTextAdapter, a vertical LinearLayoutManager and a click listener;
     * otherwise set it GONE so it takes no space.
     */
    private void buildSections() {
        if (qqList.size() > 0) {
            binding.qqRecycler.setVisibility(View.VISIBLE);
            qqAdapter = new ImaTextAdapter(qqList);
            binding.qqRecycler.setLayoutManager(new LinearLayoutManager(this));
            binding.qqRecycler.setAdapter(qqAdapter);
            qqAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Service.ServiceBean bean = (Service.ServiceBean) adapter.getData().get(position);
                    CommonUtils.openQq(ServiceActivity.this, bean.getAccount());
                }
            });
        } else {
            binding.qqRecycler.setVisibility(View.GONE);
        }

        // Chat needs a logged-in user: with no user in UserRepository this section stays hidden
        // even when the server returned chat contacts.
        if (UserRepository.getInstance().getUser() != null && imList.size() > 0) {
            binding.imRecycler.setVisibility(View.VISIBLE);
            imAdapter = new ImaTextAdapter(imList);
            binding.imRecycler.setLayoutManager(new LinearLayoutManager(this));
            binding.imRecycler.setAdapter(imAdapter);
            imAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A logged-in user whose u_name is empty cannot start a chat, so the tap does
                    // nothing.
                    if (UserRepository.getInstance().getUser() != null) {
                        if (TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                            return;
                        }
                    }
                    Service.ServiceBean bean = (Service.ServiceBean) adapter.getData().get(position);
                    // The contact's account and uname are passed to ChatActivity.startChat, with
                    // null as the last argument.
                    ChatActivity.startChat(ServiceActivity.this, bean.getAccount(), bean.getUname(), null);
                }
            });
        } else {
            binding.imRecycler.setVisibility(View.GONE);
        }

        if (UserRepository.getInstance().getUser() != null && telList.size() > 0) {
            binding.telRecycler.setVisibility(View.VISIBLE);
            telAdapter = new ImaTextAdapter(telList);
            binding.telRecycler.setLayoutManager(new LinearLayoutManager(this));
            binding.telRecycler.setAdapter(telAdapter);
            telAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (telList != null) {
                        // The position is checked against telList before it is read, so it cannot
                        // index past the end; the item's account is what gets dialled.
                        if (telList.size() > position) {
                            CommonUtils.dialPhone(ServiceActivity.this, telList.get(position).getAccount());
                        }
                    }
                }
            });
        } else {
            binding.telRecycler.setVisibility(View.GONE);
        }

        helpAdapter = new ImaTextAdapter(helpList);
        binding.helpRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.helpRecycler.setAdapter(helpAdapter);
        helpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (helpList != null) {
                    if (helpList.size() > position) {
                        // Every help position opens the same page, "help/index" under the H5 base
                        // URL.
                        openWebPage("help/index");
                    }
                }
            }
        });
    }


    /**
     * Opens WebActivity with the full URL in the "const.url" extra. The caller passes a path that
     * is appended to RemoteServer.getH5Url() with no separator added, so "help/index" becomes the
     * base followed directly by "help/index".
     */
    private void openWebPage(String url) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("const.url", RemoteServer.getH5Url() + url);
        startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_service;
    }
}
