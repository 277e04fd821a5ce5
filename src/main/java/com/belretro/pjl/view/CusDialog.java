/*
 * Builds and shows a custom-layout AlertDialog through a fluent chain: a build method inflates a
 * layout into the shared view field and may wire its cancel or close buttons, setter methods then
 * look up child views by id in that view and set text, visibility or click handlers, and a show
 * method finally wraps the view in an AlertDialog. Click handlers close the dialog through the
 * alertDialog field, which is assigned only when a show method runs or setAlertDialog is called.
 * So a build method must come first, setters next, and a show method last. The cancel handlers
 * read cancelCallback when the click happens, so setting it after the build still takes effect.
 */
package com.belretro.pjl.view;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belretro.binding.R;

public class CusDialog {
    /**
     * Root of the inflated layout; each build method replaces it, and every setter and show method
     * reads it, so calling them before any build method throws a NullPointerException.
     */
    private View view;
    /**
     * Assigned anew by each show method, replacing any earlier dialog; click handlers and dismiss
     * act on whichever instance it holds when they run.
     */
    private AlertDialog alertDialog;
    /**
     * Assigned only by buildTitleContent, so setTitle changes nothing for dialogs built by the
     * other methods.
     */
    private TextView titleView;
    private ImageView imgInform;
    /**
     * Optional hook that the cancel and close handlers installed by the build methods run before
     * dismissing; it is read at click time rather than captured when the handler is created.
     */
    OnCancelCallback cancelCallback;
    //背景透明
    private boolean bgTranslate;

    public CusDialog() {

    }

    /**
     * Inflates the default layout; it must contain an R.id.cancel view, otherwise
     * setOnClickListener throws. A tap on cancel runs cancelCallback if one is set and then
     * dismisses.
     */
    public CusDialog buildDefault(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_default, null);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();

            }
        });

        return this;
    }

    /**
     * 店铺注册弹出框
     */
    public CusDialog build(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_register_shop, null);

        // Same cancel wiring as buildDefault: run the callback if present, then dismiss.
        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();

            }
        });

        return this;
    }

    /**
     * Gives two exits: the close icon only dismisses, while cancel first runs cancelCallback.
     */
    public CusDialog buildLinkMsg(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_link_msg, null);

        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * CusSearchScanView uses this layout for its permission-denied prompt and then replaces this
     * cancel handler by calling setCancel.
     */
    public CusDialog buildTip(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_login_tip, null);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 带标题的弹框
     */
    public CusDialog buildTitleContent(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_title_content, null);
        // Keeps the title view so setTitle can fill it later.
        titleView = view.findViewById(R.id.title);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 自定义布局
     */
    public CusDialog build(Context context, int layoutID) {
        // Installs no listeners, so any buttons in the given layout do nothing until setters such
        // as setOK or setCancel wire them.
        view = LayoutInflater.from(context).inflate(layoutID, null);

        return this;
    }

    /**
     * 普通弹框
     */
    public CusDialog buildCommon(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_commom, null);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 分享弹框
     */
    public CusDialog buildShare(Context context, int layoutID) {
        // Like build(Context, int), but the caller's layout must contain an R.id.cancel view,
        // which gets the callback-then-dismiss handler.
        view = LayoutInflater.from(context).inflate(layoutID, null);

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 自定义弹框
     */
    public CusDialog buildDialog(Context context, int layoutID, String msg) {
        view = LayoutInflater.from(context).inflate(layoutID, null);

        // The given layout must contain a TextView with id content; a null msg shows as empty
        // text.
        TextView tv = view.findViewById(R.id.content);
        tv.setText(msg);

        return this;
    }

    /**
     * 可选择是否显示关闭按钮的弹框
     */
    public CusDialog buildLink(Context context, String phone, int type, int shopId, boolean isVisibility) {
        // phone is shown in the content view; isVisibility shows or hides the dismiss row and the
        // close icon together, and GONE makes hidden ones take no space.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_link, null);

        TextView tv = view.findViewById(R.id.content);
        tv.setText(phone);

        LinearLayout dismiss = view.findViewById(R.id.dismiss);
        ImageView close = view.findViewById(R.id.close);
        if (isVisibility) {
            dismiss.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
        } else {
            dismiss.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }

        // Both exit views only dismiss and never run cancelCallback, unlike the cancel buttons of
        // the other build methods.
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 带右侧关闭按钮的弹框
     */
    public CusDialog buildTipRightClose(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.dialog_tip_right_close, null);

        // The close icon and the cancel button run the same callback-then-dismiss sequence.
        View close = view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        View cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelCallback != null) {
                    cancelCallback.onCall();
                }
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 设置内容
     */
    public CusDialog setContent(String content) {
        // The content view is looked up on every call instead of cached, so this works after any
        // build method whose layout has R.id.content.
        TextView tv_title = view.findViewById(R.id.content);
        tv_title.setText(content);

        return this;
    }

    /**
     * 设置富文本内容
     */
    public CusDialog setContentSpanned(Spanned content) {
        TextView tv_title = view.findViewById(R.id.content);
        tv_title.setText(content);

        return this;
    }

    /**
     * 设置OK，表示主操作
     *
     * @param okStr    ok按钮文字
     * @param callback ok按钮回调
     * @return CusDialog
     */
    public CusDialog setOK(String okStr, final OnOKCallback callback) {
        // callback must be non-null, because the click handler invokes it before dismissing.
        TextView tv_ok = view.findViewById(R.id.ok);
        tv_ok.setText(okStr);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCall();
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 设置取消按钮是否显示
     */
    public CusDialog setCancelVisibily(int visibily) {
        // visibily takes View.VISIBLE, View.INVISIBLE or View.GONE.
        TextView tv_cancel = view.findViewById(R.id.cancel);

        if (view != null) {
            tv_cancel.setVisibility(visibily);
        }

        return this;
    }

    /**
     * 设置 load_web 按钮的文字、显示状态及点击回调
     */
    public CusDialog setLoad(String content, int visibily, final OnLoadCallback callback) {
        // Visibility is applied in all cases, but the text changes only for non-empty content,
        // otherwise the layout's own label stays; on click, callback runs before dismiss.
        TextView tv_cancel = view.findViewById(R.id.load_web);
        tv_cancel.setVisibility(visibily);
        if (!TextUtils.isEmpty(content)) {
            tv_cancel.setText(content);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCall();
                alertDialog.dismiss();
            }
        });

        return this;
    }

    /**
     * 自定义空布局
     */
    public CusDialog buildEmpty(Context context, int layoutid) {
        view = LayoutInflater.from(context).inflate(layoutid, null);
        return this;
    }

    /**
     * 设置取消按钮
     *
     * @param cancelStr  取消字符串
     * @param cancelBack 回调
     * @return CusDialog
     */
    public CusDialog setCancel(String cancelStr, final OnCancelCallback cancelBack) {
        // Replaces any cancel handler a build method installed, so this button no longer runs
        // cancelCallback; cancelBack runs instead, then the dialog closes.
        TextView tv_cancel = view.findViewById(R.id.cancel);
        tv_cancel.setText(cancelStr);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBack.onCall();
                alertDialog.dismiss();
            }
        });
        return this;
    }

    /**
     * 设置内容及点击回调
     *
     * @param contentStr  内容
     * @param contentBack 回调
     * @return CusDialog
     */
    public CusDialog setContent(String contentStr, final OnContentCallback contentBack) {
        // Unlike setOK and setCancel, tapping the content runs contentBack but leaves the dialog
        // open.
        TextView tv_cancel = view.findViewById(R.id.content);
        tv_cancel.setText(contentStr);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentBack.onCall();
            }
        });

        return this;
    }

    /**
     * 设置富文本内容及点击回调
     *
     * @param contentStr  内容
     * @param contentBack 回调
     * @return CusDialog
     */
    public CusDialog setContentSpanned(Spanned contentStr, final OnContentCallback contentBack) {
        TextView tv_cancel = view.findViewById(R.id.content);
        tv_cancel.setText(contentStr);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentBack.onCall();
            }
        });

        return this;
    }

    /**
     * 设置富文本内容、对齐方式及点击回调
     *
     * @param contentStr  内容
     * @param contentBack 回调
     * @return CusDialog
     */
    public CusDialog setContentSpanned(Spanned contentStr, int gravity, final OnContentCallback contentBack) {
        TextView tv_cancel = view.findViewById(R.id.content);
        tv_cancel.setText(contentStr);
        // gravity takes android.view.Gravity constants, for example Gravity.CENTER.
        tv_cancel.setGravity(gravity);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentBack.onCall();
            }
        });

        return this;
    }

    /**
     * 获取弹框的view
     */
    public View getView() {

        return view;
    }

    public void show() {
        // The dialog is built from the view's context, so the layout should have been inflated
        // with a context that can host a dialog, such as an Activity. Each call creates a new
        // dialog, and the transparent background applies only if setBackgroundTransparent(true)
        // came before.
        alertDialog = new AlertDialog.Builder(view.getContext())
                .setView(view)
                .show();
        if (bgTranslate && alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void showTitle(String msg) {
        // Puts msg in the builder's own title area rather than in titleView, and ignores the
        // transparent-background flag.
        alertDialog = new AlertDialog.Builder(view.getContext())
                .setTitle(msg)
                .setView(view)
                .show();
    }

    /**
     * 设置title
     */
    public CusDialog setTitle(String content) {
        // A null or empty content leaves the current title unchanged.
        if (titleView != null) {
            if (!TextUtils.isEmpty(content)) {
                titleView.setText(content);
            }
        }

        return this;
    }

    /**
     * 设置提示图标
     */
    public CusDialog setInformImg(int content) {
        // If the layout has no img_inform view, the lookup returns null and nothing is changed.
        imgInform = view.findViewById(R.id.img_inform);
        if (imgInform != null) {
            imgInform.setImageResource(content);
        }

        return this;
    }

    /**
     * 显示（不可取消）
     */
    public void showAlways() {
        // With setCancelable(false), neither the back key nor a tap outside closes the dialog;
        // only a button handler or dismiss() does.
        alertDialog = new AlertDialog.Builder(view.getContext())
                .setView(view)
                .setCancelable(false)
                .show();
    }

    //设置取消按钮回调
    public CusDialog setCancelCallback(String cancelMsg, OnCancelCallback callback) {
        // Only stores the callback; it runs only where a build method's cancel or close handler
        // reads it, and not after setCancel has replaced that handler.
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText(cancelMsg);
        cancelCallback = callback;

        return this;
    }

    //设置背景透明
    public CusDialog setBackgroundTransparent(boolean istranslate) {
        // Read only by show(), so it must be set before that call.
        bgTranslate = istranslate;

        return this;
    }

    public void dismiss() {
        // Does nothing when no dialog has been created yet.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public void setAlertDialog(AlertDialog alertDialog) {
        // Lets a caller supply the dialog that click handlers dismiss; the next show call
        // overwrites it.
        this.alertDialog = alertDialog;
    }

    public interface OnOKCallback {
        void onCall();
    }

    public interface OnCancelCallback {
        void onCall();
    }

    public interface OnLoadCallback {
        void onCall();
    }

    public interface OnContentCallback {
        void onCall();
    }
}
