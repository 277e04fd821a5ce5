/*
 * Reads a cached City from preferences when any text is stored there, and otherwise asks the
 * server with getPCT. A server answer is turned into JSON, stored, and then read back as City, so
 * cached and fresh results go through the same Gson parse. The callback is called at most once for
 * each loadCity call.
 */
package com.belretro.pjl.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.belretro.binding.App;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.City;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.repository.RemoteServer;

import io.reactivex.functions.Consumer;

/**
 * Hands out the province and city lists: the copy cached under "city" at start, or else the one
 * the server sends, which is then cached the same way.
 */
public class CityManager {

    /**
     * Created when the class loads and has no fields, so the shared instance carries no state
     * between calls.
     */
    private static final CityManager INSTANCE = new CityManager();

    public static CityManager getInstance() {
        return INSTANCE;
    }

    public void loadCity(final CityCallback callback) {
        // The empty default stands for nothing cached, and any non-empty text is treated as City
        // JSON.
        String json = (String) PrefsUtils.getPreference(App.getAppContext(), "city", "");
        if (!TextUtils.isEmpty(json)) {
            callback.onCityLoaded(new Gson().fromJson(json, City.class));
            return;
        }
        RemoteServer.get().getPCT()
                .compose(RxSchedulers.<Bean<CitySourceBean>>composeSchedulers())
                .subscribe(new Consumer<Bean<CitySourceBean>>() {
                    @Override
                    public void accept(Bean<CitySourceBean> bean) {
                        // A missing answer or missing data returns here without calling back, so
                        // in that case the caller gets no result.
                        if (bean == null || bean.getData() == null) {
                            return;
                        }
                        String city = new Gson().toJson(bean.getData());
                        // The JSON is stored before the callback, so the next loadCity call takes
                        // the cached branch and makes no request.
                        PrefsUtils.putPreference(App.getAppContext(), "city", city);
                        callback.onCityLoaded(new Gson().fromJson(city, City.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request is only printed, and the callback is not called.
                        throwable.printStackTrace();
                    }
                });
    }

    public interface CityCallback {
        void onCityLoaded(City data);
    }
}
