/*
 * Shows its layout with the header section hidden, and on stop disposes any held subscription
 * before the superclass stop runs.
 */
package com.belretro.pjl.activity.epc.fragment;

import android.view.View;

import com.belretro.binding.R;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.databinding.FragmentEpcPartCyjBinding;

import io.reactivex.disposables.Disposable;

public class EpcPartCyjFragment extends BaseFragment<FragmentEpcPartCyjBinding> {
    private Disposable disposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_epc_part_cyj;
    }

    @Override
    protected void initView() {
        binding.headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onStop();
    }

}
