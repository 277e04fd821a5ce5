/*
 * Base class for fragments that inflate a data-binding layout, pass loading, toast and dialog
 * requests to the host BaseActivity, and build ready-made empty, empty-list and load-failed views.
 * onAttach captures the host and creates a CompositeDisposable. onDetach disposes it and clears
 * the host, so the host-backed helpers do nothing once detached. onCreateView inflates getLayoutId
 * into binding and then calls initView. setUserVisibleHint calls lazyLoad on the first visible
 * hint only.
 */
package com.belretro.pjl.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.ActivityMarker.SubMarker;
import com.belretro.pjl.bean.PjlNads;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment implements SubMarker {

    /**
     * Assigned in onCreateView just before initView runs, and null before that.
     */
    public B binding;

    protected BaseActivity activity;

    protected abstract void initView();

    protected abstract int getLayoutId();

    /**
     * Ensures lazyLoad fires only once per instance; nothing shown ever resets it to false.
     */
    boolean hasLoaded = false;
    /**
     * Empty hook that subclasses override to defer loading until the page is first reported
     * visible.
     */
    protected void lazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other Context makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) context;
        // A fresh container is created on each attach, because onDetach disposes the previous one
        // and drops it.
        disposables = new CompositeDisposable();
    }

    private CompositeDisposable disposables;

    /**
     * Before onAttach or after onDetach the container is null, so the disposable is neither
     * tracked nor disposed here.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (disposables != null) {
            // Disposing cancels every tracked subscription so none outlives the host; setting the
            // field to null makes later addDisposable calls no-ops.
            disposables.dispose();
            disposables = null;
        }
        activity = null;
    }

    /**
     * 设置空view
     */
    protected View createEmptyView(String hint) {
        View view;
        if (getActivity() != null) {
            // No parent is passed, so the view stays unattached for the caller to place; the
            // application context is the fallback when the fragment has no activity.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        } else {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.view_empty, null);
        }
        TextView textView = view.findViewById(R.id.message);
        textView.setText(hint);
        return view;
    }

    /**
     * 加载失败显示的页面
     */
    protected View createLoadFailedView(final RetryListener listener) {
        View view;
        if (getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_load_view, null);
        } else {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.empty_load_view, null);
        }
        Button btn = view.findViewById(R.id.load_again);
        // Clicks go to the listener's onRetry; with a null listener the button does nothing.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //重新加载
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
        return view;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Runs after binding is assigned, so subclasses can use binding inside initView.
        initView();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Example: hints true, false, true call lazyLoad only on the first true; a fragment that
        // only ever gets false hints never loads.
        if (isVisibleToUser && !hasLoaded) {
            lazyLoad();
            hasLoaded = true;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgress() {
        if (activity == null) return;
        activity.showLoading();
    }

    public void showLoading() {
        showProgress();
    }

    /**
     * Calls dismissDialog, which in turn asks the host activity to show its login-required dialog.
     */
    public void showLoginRequiredDialog() {
        dismissDialog();
    }

    public void hideProgress() {
        if (activity == null) return;
        activity.hideLoading();
    }

    public void showToast(String msg) {
        if (activity == null) return;
        activity.showToast2(msg);
    }

    /**
     * Forwards to the host's showLoginRequiredDialog when attached and does nothing otherwise.
     */
    public void dismissDialog() {
        if (activity != null) {
            activity.showLoginRequiredDialog();
        }
    }

    /**
     * Forwards to the host's showOpenShopDialog and does nothing when detached.
     */
    public void resetState() {
        if (activity == null) return;
        activity.showOpenShopDialog();
    }

    /**
     * 设置空view
     */
    protected View createEmptyListViewWithHint(String hint) {
        View view;
        if (getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_view, null);
        } else {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.empty_list_view, null);
        }
        TextView msg = view.findViewById(R.id.msg);
        if (activity != null) {
            // The text goes through the host's setTextByCode, so when the fragment is detached the
            // message keeps the layout's own text.
            activity.setTextByCode(msg, hint);
        }
        return view;
    }

    /**
     * 设置空view
     */
    protected View createEmptyListView(String hint) {
        View view;
        if (getActivity() != null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list_view, null);
        } else {
            view = LayoutInflater.from(App.getAppContext()).inflate(R.layout.empty_list_view, null);
        }
        TextView msg = view.findViewById(R.id.msg);
        // Unlike createEmptyListViewWithHint, this sets the hint as literal text without involving
        // the host.
        msg.setText(hint);
        return view;
    }

    public interface RetryListener {
        void onRetry();
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }

    protected void openNads(PjlNads nads, int position) {
        if (activity == null) return;
        // The third argument passed to handleAd from here is always null.
        activity.handleAd(nads, position, null);
    }

    protected void navigate(String arg, int type, String from) {
        if (activity == null) return;
        // Passes its three arguments unchanged to the host's reportAdShow.
        activity.reportAdShow(arg, type, from);
    }

    protected void showConfirmDialog(String msg, final ConfirmListener listener) {
        try {
            // Any failure while building or showing, such as getResources throwing
            // IllegalStateException on a detached fragment, is caught below and only printed, so
            // no dialog appears.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(msg);
            builder.setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    if (listener != null) {
                        // This handler does not dismiss the dialog itself; it hands the dialog to
                        // the listener as a Dialog.
                        listener.onConfirm((Dialog) dialogInterface);
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // Cancel closes the dialog without notifying the listener.
                    dialogInterface.dismiss();
                }
            });
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
