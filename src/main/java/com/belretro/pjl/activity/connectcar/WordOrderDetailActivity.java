/*
 * Shows one work order, fetched by the id in the "ord_id" extra, and lets the user delete it, edit
 * it, change its payment status or open a VIN query. initData sets up two lists, service items in
 * a vertical list and images in wrapping rows, wires the buttons, and then calls loadOrderDetail.
 * loadOrderDetail fetches the order, caches it in orderInfo and fills every view. The edit button
 * and the status dialog read orderInfo, so they rely on a load having succeeded. Returning from
 * the edit screen reloads the order, while a delete or a status change closes this screen once the
 * server call succeeds.
 */
package com.belretro.pjl.activity.connectcar;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.selnovio.takephoto.BitmapUtils;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ImageListActivity;
import com.belretro.pjl.activity.vin.VINActivity;
import com.belretro.pjl.adapter.WordOrderImageAdapter;
import com.belretro.pjl.adapter.WordOrderProjectAdapter1;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.WordOrderInfo;
import com.belretro.pjl.databinding.ActivityWordOrderDetailBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DateUtils;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情页面
 */
public class WordOrderDetailActivity extends BaseActivity<ActivityWordOrderDetailBinding> {

    private WordOrderProjectAdapter1 projectAdapter;
    private WordOrderImageAdapter imageAdapter;
    /**
     * The order from the last successful load. It stays null until the first load succeeds and is
     * passed whole to the edit screen.
     */
    private WordOrderInfo orderInfo;
    private String orderId;

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Every server call on this screen, whether load, delete or status change, uses this id.
        orderId = getIntent().getStringExtra("ord_id");
        projectAdapter = new WordOrderProjectAdapter1(new ArrayList<>());
        binding.projectRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.projectRecycler.setAdapter(projectAdapter);

        imageAdapter = new WordOrderImageAdapter(new ArrayList<>());
        // The thumbnails run in rows that wrap across lines.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this, FlexDirection.ROW);
        binding.imageRecycler.setLayoutManager(manager);
        binding.imageRecycler.setAdapter(imageAdapter);
        // Tapping any thumbnail opens the whole gallery. URLs are gathered from every item in
        // adapter order, and the tapped position picks which image opens first.
        imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //浏览所有图片
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.clear();
                List<WordOrderInfo.ordImgsBean> data = adapter.getData();
                for (WordOrderInfo.ordImgsBean bean : data) {
                    imageUrls.add(bean.getUrl());
                }
                ImageListActivity.startWithUrls(WordOrderDetailActivity.this, imageUrls, position);
            }
        });

        // Runs after both adapters are attached, because onSuccess pushes the order's items and
        // images straight into them.
        loadOrderDetail();

        //删除订单
        binding.tvDelete.setOnClickListener(v -> deleteOrder());

        //编辑订单
        binding.tvEdit.setOnClickListener(v -> {
            Intent intent = new Intent(WordOrderDetailActivity.this, NewWordOrderDetailActivity.class);
            intent.putExtra("WordOrderInfo", orderInfo);
            // The request code is not checked on return, because onActivityResult reloads for any
            // result.
            startActivityForResult(intent, 9999);
        });

        //修改订单状态
        binding.tvChangeStatus.setOnClickListener(v -> showStatusDialog());

        //查询车辆vin
        binding.tvVin.setOnClickListener(v -> openVinQuery());

    }

    private void loadOrderDetail() {
        showLoading();
        // The response is cast to Bean<WordOrderInfo>, and its data replaces orderInfo before any
        // view is filled.
        RemoteServer.get().getrepairBaoOrderInfo(orderId).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<WordOrderInfo> b = (Bean<WordOrderInfo>) o;
                WordOrderInfo wordOrderInfo = b.getData();
                orderInfo = wordOrderInfo;
                String plate = wordOrderInfo.getOrd_car_numplate();
                String finalPlateAfter = "";
                // Plates longer than 3 characters are spaced out, with a separator after the
                // second character. For example, "AB123" becomes "A B  · 1 2 3 ". Shorter plates
                // leave the string empty, so tvPlate keeps whatever text it had.
                if (plate.length() > 3) {
                    for (int i = 0; i < plate.length(); i++) {
                        String s = String.valueOf(plate.charAt(i));
                        if (i == 1) {
                            //第二个字符后加分隔点
                            finalPlateAfter = finalPlateAfter + s + "  · ";
                        } else {
                            finalPlateAfter = finalPlateAfter + s + " ";
                        }
                    }
                }
                if (!TextUtils.isEmpty(finalPlateAfter)) {
                    binding.tvPlate.setText(finalPlateAfter);
                }

                binding.tvCustomerName.setText(wordOrderInfo.getOrd_cus_name());
                // The phone row is hidden when there is no number; the text is set either way.
                if (!TextUtils.isEmpty(wordOrderInfo.getOrd_cus_tel())) {
                    binding.telLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.telLayout.setVisibility(View.GONE);
                }
                binding.tvTel.setText(wordOrderInfo.getOrd_cus_tel());
                // An order without a VIN hides tvVin, which also removes the VIN-query tap target.
                if (!TextUtils.isEmpty(wordOrderInfo.getOrd_car_vin())) {
                    binding.tvVin.setText(wordOrderInfo.getOrd_car_vin());
                    binding.tvVin.setVisibility(View.VISIBLE);
                } else {
                    binding.tvVin.setVisibility(View.GONE);
                }
                binding.tvCarModel.setText(wordOrderInfo.getOrd_car_modname());
                // Mileage is shown with a "KM" suffix only when it is non-empty and not "0";
                // otherwise the view keeps its earlier text.
                if (!TextUtils.isEmpty(wordOrderInfo.getOrd_licheng()) && !wordOrderInfo.getOrd_licheng().equals("0")) {
                    binding.tvMileage.setText(wordOrderInfo.getOrd_licheng() + "KM");
                }
                binding.tvRemark.setText(wordOrderInfo.getOrd_remark());

                binding.tvMoney.setText("￥" + wordOrderInfo.getOrd_money());

                // The server times are multiplied by 1000 before formatting, so they are treated
                // as seconds. For example, 1500 becomes 1,500,000 ms.
                binding.tvAtime.setText(DateUtils.formatDateTime(CommonUtils.parseLong(wordOrderInfo.getOrd_atime()) * 1000L));
                binding.tvEtime.setText(DateUtils.formatDateTime(CommonUtils.parseLong(wordOrderInfo.getOrd_etime()) * 1000L));
                binding.tvCtime.setText(DateUtils.formatDateTime(CommonUtils.parseLong(wordOrderInfo.getOrd_ctime()) * 1000L));

                // Status "0" is unpaid and hides the payment-time row. "1" is on account and "2"
                // is paid, and both show the row with a matching label. Any other value leaves the
                // status views as they were.
                if (wordOrderInfo.getOrd_status().equals("0")) {
                    binding.payTimeLayout.setVisibility(View.GONE);
                    binding.tvStatus.setText("未付款");
                    binding.tvStatus.setTextColor(getResources().getColor(R.color.red));
                } else if (wordOrderInfo.getOrd_status().equals("1")) {
                    binding.payTimeLayout.setVisibility(View.VISIBLE);
                    binding.tvPayTimeLabel.setText("挂账时间");
                    binding.tvStatus.setText("挂账");
                    binding.tvStatus.setTextColor(getResources().getColor(R.color.blue_F2));

                } else if (wordOrderInfo.getOrd_status().equals("2")) {
                    binding.payTimeLayout.setVisibility(View.VISIBLE);
                    binding.tvPayTimeLabel.setText("收款时间");
                    binding.tvStatus.setText("已收款");
                    binding.tvStatus.setTextColor(getResources().getColor(R.color.green_3D));

                }


                //项目
                projectAdapter.setNewData(wordOrderInfo.getOrd_xiangmu());
                //图片
                imageAdapter.setNewData(wordOrderInfo.getOrd_imgs());
            }
        });
    }

    //删除订单
    private void deleteOrder() {
        // Any success callback shows a toast and closes the screen; the Boolean in the response is
        // not read.
        showLoading();
        RemoteServer.get().delOrder(orderId).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object obj) {
                Bean<Boolean> b = (Bean<Boolean>) obj;
                showToast2("已删除");
                finish();
            }
        });
    }


    //编辑订单的回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads for every request and result code, including a cancelled edit, so the screen
        // always shows fresh server data.
        super.onActivityResult(requestCode, resultCode, data);
        //重新加载订单
        loadOrderDetail();

    }

    //修改订单状态
    public void showStatusDialog() {
        try {
            // The dialog window fills the screen and is anchored to the bottom. Tapping the root
            // view outside the three options dismisses it.
            final Dialog dialog = new Dialog(this, R.style.dialog_style);
            View localView = LayoutInflater.from(this).inflate(R.layout.dialog_edit_status, null, false);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(BitmapUtils.dpToPx(this, 0.0F), 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            dialog.setContentView(localView);
            TextView tvNoPaid = (TextView) localView.findViewById(R.id.tv_no_paid);
            TextView tvGuaz = (TextView) localView.findViewById(R.id.tv_guaz);
            TextView tvPaid = (TextView) localView.findViewById(R.id.tv_paid);

            localView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the two statuses other than the current one are offered; for example, status
            // "1" shows the unpaid and paid options. An unknown status leaves the layout's default
            // visibility.
            if (orderInfo.getOrd_status().equals("0")) {
                tvNoPaid.setVisibility(View.GONE);
                tvGuaz.setVisibility(View.VISIBLE);
                tvPaid.setVisibility(View.VISIBLE);
            } else if (orderInfo.getOrd_status().equals("1")) {
                tvNoPaid.setVisibility(View.VISIBLE);
                tvGuaz.setVisibility(View.GONE);
                tvPaid.setVisibility(View.VISIBLE);
            } else if (orderInfo.getOrd_status().equals("2")) {
                tvNoPaid.setVisibility(View.VISIBLE);
                tvGuaz.setVisibility(View.VISIBLE);
                tvPaid.setVisibility(View.GONE);
            }

            tvNoPaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Each option closes the dialog first and then sends its status code: 0
                    // unpaid, 1 on account, 2 paid.
                    changeOrderStatus(0);
                }
            });
            tvGuaz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    changeOrderStatus(1);
                }
            });
            tvPaid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    changeOrderStatus(2);
                }
            });
            dialog.show();

        } catch (Exception e) {
            // Any exception while building the dialog is printed and no dialog is shown. This
            // includes reading the status when orderInfo is still null because no load has
            // succeeded.
            e.printStackTrace();
        }
    }

    //   item_status  status 参数为 2时表示已支付，1时为挂账
    private void changeOrderStatus(int item_status) {
        showLoading();
        // On success the screen closes rather than reloading, so the new status is shown only when
        // the order is opened again.
        RemoteServer.get().changeOrderStatus(orderId, item_status).compose(RxSchedulers.composeSchedulers()).subscribe(new TObserver(this) {
            @Override
            public void onSuccess(Object o) {
                Bean<Boolean> b = (Bean<Boolean>) o;
                showToast2("已变更");
                finish();
            }
        });

    }

    //查询vin
    private void openVinQuery() {
        // Passes the VIN text currently shown; loadOrderDetail sets it and hides the view when the
        // order has no VIN.
        VINActivity.start(this, binding.tvVin.getText().toString());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_word_order_detail;
    }
}
