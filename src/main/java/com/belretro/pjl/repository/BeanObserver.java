/*
 * Base RxJava observer for responses wrapped in Bean. It hands each value to the subclass's
 * onSuccess and turns failures into prompts for the user. When it is built with a BaseActivity, it
 * registers the subscription with that activity, hides its loading indicator on any outcome, and
 * picks a dialog or toast from the error type and the server code; built with only a Context, it
 * does none of this UI work. Token errors start a refresh request through RemoteServer, whose
 * result is written to preferences and to UserRepository. onFail runs after every error, once the
 * default handling is done.
 */
package com.belretro.pjl.repository;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;
import com.belretro.pjl.base.BaseActivity;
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

public abstract class BeanObserver<T> implements Observer<Bean<T>> {

    /**
     * Host screen. It is null when the Context constructor was used, which turns off disposable
     * tracking and every UI reaction below.
     */
    private BaseActivity mView;

    private Context mContext;

    public BeanObserver(BaseActivity mView) {
        this.mView = mView;
    }

    public BeanObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mView != null) {
            // Hands the subscription to the activity so it can be disposed from there.
            mView.addDisposable(d);
        }
    }

    @Override
    public void onNext(Bean<T> tBean) {
        if (mView != null) {
            mView.hideLoading();
        }
        // onSuccess gets the whole Bean, not just its data, so any check of the payload is left to
        // the subclass.
        onSuccess(tBean);
    }

    @Override
    public void onError(Throwable e) {
        if (mView != null) {
            mView.hideLoading();
        }
        // Server-side errors are interpreted only when there is an activity to show them; without
        // one, a ResultException falls through to the checks below and then to onFail.
        if (e instanceof ResultException && mView != null) {
            ResultException resultException = (ResultException) e;
            // The message text is checked before the code. A message mentioning "unitag" clears
            // the stored user and asks for a new login, and a message mentioning only "token"
            // refreshes the token; "unitag" wins when both appear. For example, errMsg "token
            // expired" leads to buildToken whatever the code is.
            if (!TextUtils.isEmpty(resultException.getErrMsg()) && (resultException.getErrMsg().contains("unitag") || resultException.getErrMsg().contains("token"))) {
                if (resultException.getErrMsg().contains("unitag")) {
                    UserRepository.getInstance().clearUser();
                    mView.showToast2("请重新登录");
                } else if (resultException.getErrMsg().contains("token")) {
                    buildToken(mView);
                }
            } else if ("noLogin".equals(resultException.getCode())) {
                // Codes are compared only when the message names neither unitag nor token.
                mView.showLoginRequiredDialog();
            } else if ("noShopLogin".equals(resultException.getCode())) {
                mView.showOpenShopDialog();
            } else if (TextUtils.equals("apitoken", resultException.getCode())) {
                // A code of "apitoken" with an empty message takes this path to the same refresh
                // as a message naming token.
                buildToken(mView);
            } else if (TextUtils.equals("EXPIRE", resultException.getCode())) {
                // EXPIRE reports an expired QR code in a tips dialog.
                DialogUtils.showTipsDialog(mView, "二维码已过期");
            } else if (resultException.getErrMsg() != null && resultException.getErrMsg().contains("<head><title>404 Not Found</title></head>")) {

            } else if (TextUtils.equals("noShopLogin", resultException.getCode())) {

            } else if (!TextUtils.isEmpty(resultException.getErrMsg())) {
                // Any other non-empty message is shown as is, except a 404 HTML page, which is
                // dropped without a prompt.
                DialogUtils.showTipsDialog(mView, resultException.getErrMsg());
            }
        } else if (e instanceof HttpException) {
            if (mView != null) {
                // HTTP error statuses show a fixed server-trouble toast without the status code.
                mView.showToast2("服务器开小差了");
            }

        } else if (e instanceof SocketTimeoutException) {
            if (mView != null) {
                mView.showToast2("获取数据超时");
            }
        } else if (!CommonUtils.isNetworkConnected()) {
            if (mView != null) {
                // The connectivity check comes after the timeout test but before the parse-error
                // test, so with no network a parse failure still shows the network toast.
                mView.showToast2("请求失败,请检查网络");
            }
        } else if (e instanceof com.google.gson.JsonSyntaxException) {
            // parse errors are not shown
            if (mView != null) {
            }
        } else {
            if (mView != null) {
            }
        }
        // Runs for every error, after the prompts above, so subclasses can reset their own state.
        // Being void, it cannot suppress the default handling the way TObserver's boolean onFail
        // can.
        onFail();
    }

    @Override
    public void onComplete() {
    }

    /**
     * Called for each emitted Bean, after the loading indicator is hidden.
     */
    public abstract void onSuccess(Bean<T> t);

    public void onFail() {
    }

    /**
     * Asks the server for a new token, sending the stored unitag (empty string if none) and an
     * empty token, on the schedulers set by RxSchedulers.
     */
    private void buildToken(BaseActivity context) {
        String unitag = (String) PrefsUtils.getPreference(context, "unitag", "");
        Map<String, String> map = new HashMap<>();
        map.put("unitag", unitag);
        map.put("token", "");
        RemoteServer.get().buildToken(map)
                .compose(RxSchedulers.composeSchedulers())
                .subscribe(new TObserver<Bean<Unitag>>(context) {
                    {
                        // Marks this observer as the refresh itself, so a token error on this
                        // request does not start another refresh from TObserver.buildToken.
                        tokenRefresh = true;
                    }

                    @Override
                    public void onSuccess(Bean<Unitag> t) {
                        // A response without data leaves the stored token and user unchanged.
                        if (t.getData() == null) {
                            return;
                        }
                        PrefsUtils.putPreference(context, "token", t.getData().getToken());
                        PrefsUtils.putPreference(context, "token_begin_time", t.getData().getBtime());
                        PrefsUtils.putPreference(context, "token_end_time", t.getData().getEtime());
                        // A fresh UserDaos replaces the saved user. The new token fills both
                        // login_token and token, and the uid becomes its string form. Only the
                        // user name is carried over from the current user, and only when it is
                        // non-empty.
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
                        // A failed refresh logs the user out; returning super.onFail(), which is
                        // false, still lets TObserver show its default error prompt.
                        UserRepository.getInstance().clearUser();
                        return super.onFail();
                    }
                });
    }

    private void reportException(Throwable e) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            if (mView != null) {
                stringBuilder.append("view == " + mView + "   \n");
            }
            if (mContext != null) {
                stringBuilder.append("Context == " + mContext + "  \n");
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
