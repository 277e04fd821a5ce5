/*
 * Screen that binds the vehicle history layout; initData loads nothing, so the view stays exactly
 * as inflated.
 */
package com.belretro.pjl.activity.vehicle;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.databinding.ActivityVehicleHistoryBinding;

public class VehicleHistory extends BaseActivity<ActivityVehicleHistoryBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_history;
    }

    @Override
    protected void initData() {

    }
}
