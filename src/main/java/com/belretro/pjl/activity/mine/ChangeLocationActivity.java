/*
 * Lets the user view and change their region. initData loads the stored region into the location
 * text and wires two clicks: the text opens a city picker and the save button submits. The picker
 * callback sets both the display text and areaIds. submitArea sends only areaIds, then hands the
 * display text back to the caller as the activity result.
 */
package com.belretro.pjl.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CityTextBean;
import com.belretro.pjl.databinding.ActivityChangeLocationBinding;
import com.belretro.pjl.repository.BeanObserver;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.utils.RxSchedulers;
import com.belretro.pjl.view.CusDialog;
import com.belretro.pjl.view.SelectorCityDialog;

import java.util.HashMap;
import java.util.Map;

public class ChangeLocationActivity extends BaseActivity<ActivityChangeLocationBinding> {

    private AreaBean area;//记录当前选中的地址，获取省市区id
    /**
     * Set only by the picker callback and never by loadArea, so saving is refused until the user
     * picks a region on this screen, even when a stored region is already shown.
     */
    private String areaIds;//记录用户最后选择的地址


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_location;
    }

    @Override
    protected void initData() {
        binding.toolbar.setTitle("请输入所在地区");;
        this.loadArea();
        binding.locationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCityPicker();
            }
        });
        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitArea();
            }
        });
    }

    private void showCityPicker() {
        SelectorCityDialog dialog = new SelectorCityDialog(this);
        dialog.show();
        // Presets the stored region only once loadArea has finished and returned ids; before that,
        // the picker opens without a preset.
        if(area!=null&&area.getPu_pct_ids()!=null){
            dialog.setFirstCity(area.getPu_pct_ids());
        }
        dialog.setmCityDialogListener(new SelectorCityDialog.CityDialogListener() {
            @Override
            public void onCityDialogListener(CityTextBean provinceBean, CityTextBean cityBean, CityTextBean districtBean) {
                String locName = provinceBean.getText() +" " + cityBean.getText() + " ";
                if(districtBean!=null){
                    locName +=districtBean.getText();
                }
                binding.locationText.setText(locName);

                // Values are joined by commas: province 1, city 2 and district 3 give "1,2,3",
                // while a null district, or one with empty text, gives "1,2". The display text
                // checks only for null, so it can end in a trailing space.
                StringBuilder ids=new StringBuilder();
                ids.append(provinceBean.getValue());
                ids.append(",");
                ids.append(cityBean.getValue());
                if(districtBean!=null&&!TextUtils.isEmpty(districtBean.text)){
                    ids.append(',');
                    ids.append(districtBean.getValue());
                }
                areaIds = ids.toString();
            }
        });
    }

    private void loadArea() {
        showLoading();
        // The request carries no parameters. Each areaArr entry is followed by a space, so
        // ["A","B"] shows as "A B ". A null payload or a null list leaves the text unchanged.
        HashMap<String,Object> map=new HashMap<>();
        RemoteServer.get().getUserArea(map).compose(RxSchedulers.<Bean<AreaBean>>composeSchedulers())
                .subscribe(new BeanObserver<AreaBean>(this) {
                    @Override
                    public void onSuccess(Bean<AreaBean> data) {
                        if(data!=null&&data.getData()!=null){
                            area=data.getData();
                            if(data.getData().getAreaArr()!=null){
                                StringBuilder sb=new StringBuilder();
                                for (int i = 0; i < data.getData().getAreaArr().size(); i++) {
                                    sb.append(data.getData().getAreaArr().get(i)+" ");
                                }
                                binding.locationText.setText(sb.toString());
                            }
                        }
                    }
                });
    }

    private void submitArea() {
        if(TextUtils.isEmpty(areaIds)){
            Toast.makeText(this,"请选择地区",Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String,Object> map=new HashMap<>();
        map.put("area_ids",areaIds);
        showLoading();
        RemoteServer.get().setUserArea(map).compose(RxSchedulers.<Bean<String>>composeSchedulers())
                .subscribe(new BeanObserver<String>(this) {
                    @Override
                    public void onSuccess(Bean<String> data) {
                        // The result is set before the dialog appears, so when OK calls finish the
                        // caller receives RESULT_OK with the displayed region under "const.KEY".
                        Intent intent = new Intent();
                        intent.putExtra("const.KEY", binding.locationText.getText().toString());
                        setResult(RESULT_OK, intent);
                        CusDialog cusDialog = new CusDialog();
                        cusDialog.buildDialog(ChangeLocationActivity.this, R.layout.dialog_single_tip,
                                "用户地区修改成功").setOK("确定",new CusDialog.OnOKCallback(){

                            @Override
                            public void onCall() {
                                cusDialog.dismiss();
                                finish();
                            }
                        }).show();
                    }
                });
    }

}
