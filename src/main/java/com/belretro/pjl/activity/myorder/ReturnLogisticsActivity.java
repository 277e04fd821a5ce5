/*
 * Lets the user choose an express company from a bottom wheel dialog and submit return shipping
 * details to the server, tagged with the repId taken from the launching intent. The company list
 * is fetched the first time the picker is clicked and then cached in companies, so later clicks
 * open the dialog without a network call. Both the wheel's selection listener and the dialog's
 * confirm button write selectedCompany. submitReturnForm refuses to send until selectedCompany is
 * set and the tracking number and phone are filled. On a successful submit it shows a toast and
 * closes the screen.
 */
package com.belretro.pjl.activity.myorder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.adapter.WheelAdapter;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.ExpressCompany;
import com.belretro.pjl.databinding.ActivityReturnLogisticsBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.utils.ScreenUtils;
import com.belretro.pjl.view.WheelView;
import com.belretro.pjl.wheel.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnLogisticsActivity extends BaseActivity<ActivityReturnLogisticsBinding> {

    /**
     * Read from the "const.KEY" intent extra; if the extra is absent it stays null and is sent as
     * a null "repId" value.
     */
    private String repId;
    /**
     * Starts empty so the first click triggers a fetch; the fetch replaces the whole list rather
     * than appending to it.
     */
    private List<ExpressCompany> companies = new ArrayList<>();
    private ReturnLogisticsActivity.ExpressCompanyAdapter2 companyAdapter;
    /**
     * Null until the user picks from the wheel; submission is blocked while it is null.
     */
    private ExpressCompany selectedCompany;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_return_logistics;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            repId = getIntent().getStringExtra("const.KEY");
        }
        binding.d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fetch path opens the dialog itself once data arrives, so this branch does
                // not show it directly.
                if (companies == null || companies.size() <= 0) {
                    loadCompanies();
                } else {
                    showCompanyDialog(companies);
                }
            }
        });
        binding.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReturnForm();
            }
        });
    }

    private void loadCompanies() {
        RemoteServer.get().getExpressCompany().compose(RxSchedulers.composeSchedulers()).subscribe(
                new TObserver(this) {

                    @Override
                    public void onSuccess(Object o) {
                        // TObserver hands over a raw Object, so the response is cast unchecked to
                        // the expected bean type.
                        applyCompanyList((Bean<List<ExpressCompany>>)o);
                    }

                    public void applyCompanyList(Bean<List<ExpressCompany>> bean) {
                        if (bean != null && bean.getData() != null) {
                            // An empty server list is still cached, but because the click handler
                            // tests size() <= 0, the next click fetches again.
                            companies = bean.getData();
                            if (companies.size() > 0) {
                                showCompanyDialog(companies);
                            }
                        }
                    }

                }
        );
    }

    private void submitReturnForm() {
        // Checks run in a fixed order: company, then tracking number, then phone. The first one
        // that fails shows its toast and returns before any loading indicator or request.
        if(selectedCompany == null) {
            showToast2("请选择物流公司");
            return;
        }
        if(TextUtils.isEmpty(binding.a.getText().toString())) {
            showToast2("请填写物流单号");
            return;
        }
        if(TextUtils.isEmpty(binding.b.getText().toString())) {
            showToast2("请填写手机号码");
            return;
        }
        // The loading indicator appears only after all checks pass, so an early return never
        // leaves it showing.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("repId",repId);
        map.put("company",selectedCompany.getExp_name());
        map.put("expcode",selectedCompany.getExp_code());
        map.put("number",binding.a.getText().toString());
        map.put("phone",binding.b.getText().toString());
        // The optional note is added only when non-empty, so the "instruc" key is absent from the
        // request rather than sent blank.
        if(!TextUtils.isEmpty(binding.l.getText().toString())) {
            map.put("instruc",binding.l.getText().toString());
        }
        RemoteServer.get().submitReturnBackForm(map).compose(RxSchedulers.composeSchedulers()).subscribe(
                new BeanObserver<Object>(this) {
                    @Override
                    public void onSuccess(Bean<Object> bean) {
                        Toast.makeText(ReturnLogisticsActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                        ReturnLogisticsActivity.this.finish();
                    }
                }
        );
    }

    /**
     * Wraps the given list without copying it and indexes it directly. An index outside 0..size-1
     * throws IndexOutOfBoundsException.
     */
    class ExpressCompanyAdapter2 implements WheelAdapter {
        ExpressCompanyAdapter2(List<ExpressCompany> companyList) {
            this.companies = companyList;
        }

        List<ExpressCompany> companies;

        @Override
        public Object getItem(int index) {
            return getCompany(index);
        }

        @Override
        public int getItemsCount() {
            return companies.size();
        }

         /**
          * Typed accessor used by the dialog listeners to turn the wheel position back into an
          * ExpressCompany.
          */
         public ExpressCompany getCompany(int index) {
            return companies.get(index);
        }

    }

    /**
     * Each call builds a new Dialog and adapter; the empty check guards direct callers as well as
     * the click handler.
     */
    private void showCompanyDialog(List<ExpressCompany> companies) {
        if (companies != null && companies.size() > 0) {
            Dialog dialog = new Dialog(this, R.style.dialog_style);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_send_company_weel, null, false);
            Window window = dialog.getWindow();
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, half the screen height, pinned to the bottom; for example, a 1920 px
            // tall screen gives a 960 px dialog.
            wl.height = ScreenUtils.getScreenHeight() / 2;
            wl.gravity = Gravity.BOTTOM;
            window.setAttributes(wl);
            WheelView wheelView = view.findViewById(R.id.wheel);
            companyAdapter = new ReturnLogisticsActivity.ExpressCompanyAdapter2(companies);
            wheelView.setCyclic(false);
            wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // Reads the wheel's current item rather than the callback index, and updates
                    // selectedCompany live, so a choice made by scrolling survives even if the
                    // dialog is cancelled.
                    selectedCompany = companyAdapter.getCompany(wheelView.getCurrentItem());
                    binding.d.setText(selectedCompany.getExp_name());
                }
            });
            wheelView.setAdapter(companyAdapter);
            TextView sure = view.findViewById(R.id.sure);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm reads the current item again, so a company is recorded even when the
                    // selection listener never ran, for example when confirming the initial item.
                    selectedCompany = companyAdapter.getCompany(wheelView.getCurrentItem());
                    binding.d.setText(selectedCompany.getExp_name());
                    dialog.dismiss();
                }
            });
            TextView cancel = view.findViewById(R.id.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the dialog; any selection already made by scrolling stays
                    // in selectedCompany.
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);//将布局设置给Dialog
            dialog.show();//显示对话框
        }
    }
}
