/*
 * Base presenter that keeps the fragment or activity it serves and forwards loading and toast
 * requests to that activity, doing nothing until an activity is set.
 */
package com.belretro.pjl.base;

public abstract class BasePresenter {
    protected BaseFragment fragment;
    protected BaseActivity activity;

    public void attachFragment(BaseFragment f) {
        fragment = f;
        // When the host is not a BaseActivity, activity keeps its earlier value, which is null if
        // nothing was attached before.
        if(f.getActivity() instanceof BaseActivity)
            activity = (BaseActivity)f.getActivity();
        onFragmentAttached(f);
    }

    public void attachActivity(BaseActivity a) {
        activity = a;
        onActivityAttached(a);
    }

    public void showLoading(){
        if (activity == null) return;
        activity.showLoading();
    }

    public void showToast(String msg) {
        if (activity == null) return;
        activity.showToast2(msg);
    }

    public abstract void onFragmentAttached(BaseFragment f);

    public abstract void onActivityAttached(BaseActivity activity);
}
