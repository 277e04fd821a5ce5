/*
 * Shows the detail of one show entry. The entry id and the title come from the intent extras that
 * the list screen passes. initData sets the title bar and then calls loadDetail. loadDetail sends
 * fun=info and lnk_id=showId to the remote server on RxSchedulers' composed schedulers. It hands
 * the reply to a BeanObserver tied to this activity. The success callback fills the logo and the
 * text fields. Most text fields are shown only when their value is non-empty and hidden otherwise.
 */
package com.belretro.pjl.activity.show;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ShowIndexDetail;
import com.belretro.pjl.databinding.ActivityShowIndexDetailBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.ImageLoader2;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * show首页详情
 */
public class ShowIndexDetailActivity extends BaseActivity<ActivityShowIndexDetailBinding> {
    /**
     * The id of the entry to load. It stays null when there is no intent or no such extra, and is
     * then sent as a null lnk_id.
     */
    private String showId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_index_detail;
    }

    @Override
    protected void initData() {
        // Stays null without an intent, so the title bar is given a null title.
        String title = null;
        if (getIntent() != null) {
            showId = getIntent().getStringExtra("const.KEY");
            title = getIntent().getStringExtra("const.string");
        }

        binding.titleBar.setTitle(title);

        loadDetail();

    }

    private void loadDetail() {
        // Query map for the request. "fun" selects the info action and "lnk_id" names the entry.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("fun", "info");
        queryParams.put("lnk_id", showId);
        // Shows the loading indicator before the request starts, so it is already visible while
        // the reply is pending.
        showLoading();
        RemoteServer.get().showIndexDetail("https://www.partsapp.example/show/index.php", queryParams)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new BeanObserver<ShowIndexDetail>(this) {

                    @Override
                    public void onSuccess(Bean<ShowIndexDetail> bean) {
                        // With no body or no data, the views keep their layout defaults.
                        if (bean == null || bean.getData() == null) {
                            // 无数据
                            return;
                        }

                        ShowIndexDetail showIndexDetail = bean.getData();
                        // A non-empty logo URL loads through Glide with the shared default
                        // options. Otherwise a fixed no-image drawable is shown.
                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_logo())) {
                            Glide.with(ShowIndexDetailActivity.this)
                                    .load(showIndexDetail.getLnk_logo())
                                    .apply(ImageLoader2.getDefaultOptions())
                                    .into(binding.ivLogo);
                        } else {
                            binding.ivLogo.setImageResource(R.drawable.default_noimg);
                        }

                        // The code, name, duty, phone and QQ fields follow one rule. A non-empty
                        // value is shown, and an empty or null value hides the view, so no blank
                        // row is left.
                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_code())) {
                            binding.tvCode.setVisibility(View.VISIBLE);
                            binding.tvCode.setText(showIndexDetail.getLnk_code());
                        } else {
                            binding.tvCode.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_name())) {
                            binding.tvName.setVisibility(View.VISIBLE);
                            binding.tvName.setText(showIndexDetail.getLnk_name());
                        } else {
                            binding.tvName.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_duty())) {
                            binding.tvDuty.setVisibility(View.VISIBLE);
                            binding.tvDuty.setText(showIndexDetail.getLnk_duty());
                        } else {
                            binding.tvDuty.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_tel())) {
                            binding.tvTel.setVisibility(View.VISIBLE);
                            // The phone number is shown after a fixed Chinese label prefix. The QQ
                            // field below uses a "QQ：" prefix in the same way.
                            binding.tvTel.setText("电话：" + showIndexDetail.getLnk_tel());
                        } else {
                            binding.tvTel.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_qq())) {
                            binding.tvQq.setVisibility(View.VISIBLE);
                            binding.tvQq.setText("QQ：" + showIndexDetail.getLnk_qq());
                        } else {
                            binding.tvQq.setVisibility(View.GONE);
                        }

                        // The address row is hidden only when all three address parts are empty.
                        if (TextUtils.isEmpty(showIndexDetail.getLnk_addr_1())
                                && TextUtils.isEmpty(showIndexDetail.getLnk_addr_2())
                                && TextUtils.isEmpty(showIndexDetail.getLnk_addr_3())) {
                            binding.tvAddress.setVisibility(View.GONE);
                        } else {
                            binding.tvAddress.setVisibility(View.VISIBLE);

                            // Joins the non-empty parts with two spaces. For example, "A", empty
                            // and "C" gives "A  C". Only the first part, "A", gives "A  " with
                            // trailing spaces, because a separator follows parts 1 and 2 even when
                            // nothing comes after them.
                            StringBuilder stringBuilder = new StringBuilder();
                            if (!TextUtils.isEmpty(showIndexDetail.getLnk_addr_1())) {
                                stringBuilder.append(showIndexDetail.getLnk_addr_1()).append("  ");
                            }
                            if (!TextUtils.isEmpty(showIndexDetail.getLnk_addr_2())) {
                                stringBuilder.append(showIndexDetail.getLnk_addr_2()).append("  ");
                            }
                            if (!TextUtils.isEmpty(showIndexDetail.getLnk_addr_3())) {
                                stringBuilder.append(showIndexDetail.getLnk_addr_3());
                            }
                            binding.tvAddress.setText(stringBuilder.toString());

                        }

                        // Product and remark never change visibility. An empty value leaves
                        // whatever text the layout already holds.
                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_product())) {
                            binding.tvProduct.setText(showIndexDetail.getLnk_product());
                        }

                        if (!TextUtils.isEmpty(showIndexDetail.getLnk_remark())) {
                            binding.tvRemark.setText(showIndexDetail.getLnk_remark());
                        }

                    }
                });
    }
}
