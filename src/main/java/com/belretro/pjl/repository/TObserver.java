/*
 * Base RxJava observer for any response type, tied to either a BaseActivity or a BaseFragment. It
 * forwards values to onSuccess and turns errors into prompts on whichever host it has. The
 * activity gets toasts and dialogs; the fragment gets toasts, tips dialogs on its activity,
 * dismissDialog or resetState. A subclass's onFail runs first and, by returning true, skips all
 * default handling. Token errors trigger buildToken, which requests a new token with a nested
 * TObserver flagged by tokenRefresh and saves the result to preferences and UserRepository.
 */
package com.belretro.pjl.repository;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.base.BaseFragment;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.DialogUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.HttpException;

/**
 * 用于接受数据不包在bean中的 T对象
 */
public abstract class TObserver<T> implements Observer<T> {

    /**
     * Each constructor sets only one of mView and mfragment, and the branches below test the
     * activity first.
     */
    private BaseActivity mView;
    private BaseFragment mfragment;

    /**
     * Set on the observer of a token refresh, so that its failure asks for no other refresh.
     */
    boolean tokenRefresh;

    public TObserver(BaseActivity mView) {
        this.mView = mView;
    }

    public TObserver(BaseFragment fragment) {
        this.mfragment = fragment;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription goes to whichever host owns it, so that host can dispose it.
        if (mView != null) {
            mView.addDisposable(d);
        } else if (mfragment != null) {
            mfragment.addDisposable(d);
        }
    }

    @Override
    public void onNext(T t) {
        if (mView != null) {
            mView.hideLoading();
        } else if (mfragment != null) {
            // Fragments use hideProgress where activities use hideLoading.
            mfragment.hideProgress();
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // The stack trace is printed for every error, including ones that onFail handles.
        e.printStackTrace();
        if (mView != null) {
            mView.hideLoading();
        } else if (mfragment != null) {
            mfragment.hideProgress();
        }

        // onFail runs before any default prompt, after the loading indicator is already hidden.
        // Returning true means the subclass handled the error, and nothing below runs.
        if (onFail()) {
            return;
        }

        if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            // As in BeanObserver, the message text is checked before the code. "unitag" clears the
            // user and asks for login again. "token" refreshes through the activity or, for a
            // fragment, through its host activity if that is a BaseActivity.
            if (!TextUtils.isEmpty(resultException.getErrMsg()) && (resultException.getErrMsg().contains("unitag") || resultException.getErrMsg().contains("token"))) {
                if (resultException.getErrMsg().contains("unitag")) {
                    UserRepository.getInstance().clearUser();
                    if (mView != null) {
                        mView.showToast2("请重新登录");
                    } else if (mfragment != null) {
                        mfragment.showToast("请重新登录");
                    }
                } else if (resultException.getErrMsg().contains("token")) {
                    if (mView != null) {
                        buildToken(mView);
                    } else if (mfragment != null && mfragment.getActivity() instanceof BaseActivity) {
                        buildToken((BaseActivity) mfragment.getActivity());
                    }
                }
            } else if ("noLogin".equals(resultException.getCode())) {
                // For a fragment, noLogin only dismisses its dialog; only an activity shows the
                // login prompt.
                if (mView != null) {
                    mView.showLoginRequiredDialog();
                } else if (mfragment != null) {
                    mfragment.dismissDialog();
                }

            } else if ("noShopLogin".equals(resultException.getCode())) {
                if (mView != null) {
                    mView.showOpenShopDialog();
                } else {
                    mfragment.resetState();
                }

            } else if (TextUtils.equals("apitoken", resultException.getCode())) {
                if (mView != null) {
                    buildToken(mView);
                } else if (mfragment != null && mfragment.getActivity() instanceof BaseActivity) {
                    buildToken((BaseActivity) mfragment.getActivity());
                }
            } else if (TextUtils.equals("hasoffer", resultException.getCode())) {

            } else if (resultException.getErrMsg() != null && resultException.getErrMsg().contains("<head><title>404 Not Found</title></head>")) {

            } else if (TextUtils.equals("noShopLogin", resultException.getCode())) {

            } else if (!TextUtils.isEmpty(resultException.getErrMsg())) {
                // The code "hasoffer" and a 404 HTML page in the message produce no prompt. Any
                // other non-empty message is shown in a tips dialog on the activity or on the
                // fragment's activity.
                if (mView != null) {
                    DialogUtils.showTipsDialog(mView, resultException.getErrMsg());
                } else if (mfragment != null) {
                    DialogUtils.showTipsDialog(mfragment.getActivity(), resultException.getErrMsg());
                }
            }
        } else if (e instanceof HttpException) {
            if (mView != null) {
                // Unlike BeanObserver, the toast appends the HTTP status; for example, a 500
                // response shows the server-trouble text followed by " 500".
                mView.showToast2("服务器开小差了 " + ((HttpException) e).code());
            } else if (mfragment != null) {
                mfragment.showToast("服务器开小差了 " + ((HttpException) e).code());
            }
        } else if (e instanceof SocketTimeoutException) {
            if (mView != null) {
                mView.showToast2("获取数据超时");
            } else if (mfragment != null) {
                mfragment.showToast("获取数据超时");
            }

        } else if (e instanceof IllegalStateException) {
            // An IllegalStateException is reported to the user as bad data in the response.
            if (mView != null) {
                mView.showToast2("获取的数据出错");
            } else if (mfragment != null) {
                mfragment.showToast("获取的数据出错");
            }
        } else if (!CommonUtils.isNetworkConnected()) {
            // Reached only for errors not matched above, and only while offline. Connectivity is
            // checked before the null-pointer and parse-error cases, so offline those also show
            // the network toast.
            if (mView != null) {
                mView.showToast2("请求失败,请检查网络");
            } else if (mfragment != null) {
                mfragment.showToast("请求失败,请检查网络");
            }
        } else if (e instanceof NullPointerException) {
            // A NullPointerException is taken as an empty payload and only logged, with no prompt.
            Log.i("", "data is empty");
        } else if (e instanceof com.google.gson.JsonSyntaxException) {
            // parse errors are not shown
            if (mView != null) {
            }
        } else {
            if (mView != null) {
            }
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * The default returns false so the standard prompts in onError run; override it and return
     * true to handle an error alone.
     */
    public boolean onFail() {
        return false;
    }

    public abstract void onSuccess(T t);

    /**
     * Returns without a request when a fragment's host activity was not a BaseActivity and null
     * was passed, and on a refresh's own observer.
     */
    private void buildToken(BaseActivity context) {
        if (context == null || tokenRefresh) {
            return;
        }
        // Same request as BeanObserver.buildToken: the stored unitag and an empty token.
        String unitag = (String) PrefsUtils.getPreference(context, "unitag", "");
        Map<String, String> map = new HashMap<>();
        map.put("unitag", unitag);
        map.put("token", "");
        RemoteServer.get().buildToken(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(context) {
                    {
                        // Keeps this nested observer's own token errors from starting another
                        // refresh.
                        tokenRefresh = true;
                    }

                    @Override
                    public void onSuccess(Bean<Unitag> t) {
                        // Stores the new token and its begin and end times, then saves a new
                        // UserDaos that carries over only the current user name.
                        PrefsUtils.putPreference(context, "token", t.getData().getToken());
                        PrefsUtils.putPreference(context, "token_begin_time", t.getData().getBtime());
                        PrefsUtils.putPreference(context, "token_end_time", t.getData().getEtime());
                        UserDaos userDaos = new UserDaos();
                        userDaos.setLogin_token(t.getData().getToken());
                        userDaos.setToken(t.getData().getToken());
                        userDaos.setU_id("" + t.getData().getUid());
                        if (UserRepository.getInstance().getUser() != null && !TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                            userDaos.setU_name(UserRepository.getInstance().getUser().getU_name());
                        }
                        UserRepository.getInstance().saveUser(userDaos);
                    }

                    @Override
                    public boolean onFail() {
                        // Clears the user, then returns false so the standard error prompt still
                        // appears.
                        UserRepository.getInstance().clearUser();
                        return super.onFail();
                    }
                });
    }

    public void reportException(Throwable e) {
        // Same report, with no URL line.
        reportException(e, null);
    }

    /**
     * Builds text describing the host, the optional url, this observer and the exception message.
     * It passes that text to CrashReport.setCrashFilter and posts the caught exception; any
     * exception thrown while reporting is printed and swallowed, so callers never see it.
     */
    public void reportException(Throwable e, String url) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (mView != null) {
                stringBuilder.append("view == " + mView + "   \n");
            }
            if (mfragment != null) {
                stringBuilder.append("fragment == " + mfragment + "   \n");
            }
            if (!TextUtils.isEmpty(url)) {
                stringBuilder.append("url == " + url + "   \n");
            }
            stringBuilder.append("this  == " + this + "  \n")
                    .append("Exception == " + e.getMessage() + "  \n");
            CrashReport.setCrashFilter(stringBuilder.toString());
            CrashReport.postCatchedException(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


}
