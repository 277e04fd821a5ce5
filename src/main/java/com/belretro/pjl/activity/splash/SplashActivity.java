/*
 * Runs the app's first screen, which shows a four-page image guide and prepares session data while
 * the user swipes through it. initData copies the launch intent's extras, starts the login check,
 * fetches the city list into preferences and builds the pager. When no device id is stored yet, on
 * API 29 and above the login check waits for the OAID SDK callback. checkLogin takes one of three
 * paths: no stored user, a stored user with a stored unitag (exchanged for a token), or a stored
 * user without one (cleared). Ads and art notices are requested on each path, including a failed
 * token request. Tapping the last guide page opens MainActivity with the original extras and
 * closes this screen.
 */
package com.belretro.pjl.activity.splash;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.mobstat.StatService;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.activity.main.MainActivity;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.session.UserRepository;
import com.belretro.pjl.dao.UserDaos;
import com.belretro.pjl.databinding.ActivitySplashBinding;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.utils.AdCacheManager;
import com.belretro.pjl.utils.ArtNoticeHelper;
import com.belretro.pjl.utils.CommonUtils;
import com.belretro.pjl.utils.IntentMapUtils;
import com.belretro.pjl.utils.PrefsUtils;
import com.belretro.pjl.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {
    private PagerAdapter guidePagerAdapter;
    private List<Integer> guideImageIds;
    /**
     * Stays null until initData copies the launch intent; the last guide page forwards it only
     * when it is non-null.
     */
    private Map<String, Object> intentExtras = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {
        // Read before anything else so the extras are ready whenever the user reaches the last
        // guide page.
        intentExtras = IntentMapUtils.getMapFromIntent(getIntent());
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Starts true and turns false once checkLogin has run here, so the later OAID branch does
        // not run it again.
        boolean needsToLoadOaid = true;
        if (!TextUtils.isEmpty(CommonUtils.getDeviceId(App.getAppContext()))) {
            // A device id is already stored, so log in now instead of waiting for the OAID callback
            needsToLoadOaid = false;
            checkLogin();
        }
        // The adapter's page count and the last-page test both follow this list's size, so adding
        // an image moves the exit page.
        guideImageIds = new ArrayList<>();
        guideImageIds.add(R.drawable.img_guide_1);
        guideImageIds.add(R.drawable.img_guide_2);
        guideImageIds.add(R.drawable.img_guide_3);
        guideImageIds.add(R.drawable.img_guide_4);
        // Runs on its own, apart from the login check; the result is only written to preferences.
        loadCityList();
        initViewPager();
        // The OAID SDK is only started on API 29 and above. When no device id was found above, the
        // login check waits for this callback there, and runs at once on older versions.
        if (Build.VERSION.SDK_INT >28) {
            try {
                // Copied into a final local because the anonymous listener can only capture
                // effectively final values.
                boolean finalNeedsToLoadOaid = needsToLoadOaid;
                MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                        try {
                            // The OAID is saved for statistics and in preferences only when the
                            // supplier exists and returns a non-empty value; the login check below
                            // runs either way.
                            if (_supplier != null && !TextUtils.isEmpty(_supplier.getOAID())) {
                                StatService.setOaid(App.getAppContext(), _supplier.getOAID());
                                PrefsUtils.putPreference(App.getAppContext(),"id_supplier_oaid",_supplier.getOAID());
                            }
                            // Skipped when checkLogin already ran near the top of initData, so
                            // login is not started twice.
                            if (finalNeedsToLoadOaid) {
                                checkLogin();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (needsToLoadOaid) {
            checkLogin();
        }
    }

    /**
     * Picks the start-up path from the stored user and the stored unitag; every branch ends by
     * loading ads and art notices, directly or through loginByUnitag.
     */
    private void checkLogin() {
        UserDaos user = UserRepository.getInstance().getUser();
        if (user == null) {
            AdCacheManager.getInstance().loadAds();
            ArtNoticeHelper.getInstance().fetchArtNotice();
        } else {
            // The preference default is an empty string, so a missing key and an empty stored
            // value both take the else branch.
            String unitag = (String) PrefsUtils.getPreference(App.getAppContext(), "unitag", "");
            if (!TextUtils.isEmpty(unitag)) {
                loginByUnitag(unitag);
            } else {
                // A stored user with no unitag is removed, which leaves the same state as the
                // no-user branch.
                UserRepository.getInstance().clearUser();
                AdCacheManager.getInstance().loadAds();
                ArtNoticeHelper.getInstance().fetchArtNotice();
            }
        }
    }

    /**
     * Sends the unitag with an empty token to buildToken; success goes to applyUnitagBean, and
     * failure still loads ads and notices before the default failure handling.
     */
    private void loginByUnitag(String unitag) {
        Map<String, String> map = new HashMap<>();
        map.put("unitag", unitag);
        map.put("token", "");
        RemoteServer.get().buildToken(map).compose(RxSchedulers.<Bean<Unitag>>composeSchedulers()).subscribe(new TObserver<Bean<Unitag>>(this) {
            @Override
            public void onSuccess(Bean<Unitag> bean) {
                applyUnitagBean(bean);
            }

            @Override
            public boolean onFail() {
                AdCacheManager.getInstance().loadAds();
                ArtNoticeHelper.getInstance().fetchArtNotice();
                // Returns the base class's answer so its own failure handling still applies.
                return super.onFail();
            }
        });
    }

    /**
     * Does nothing for a null bean or null data, and in that case ads and notices are not
     * requested from here.
     */
    public void applyUnitagBean(Bean<Unitag> bean) {
        if (bean != null && bean.getData() != null) {
            // The token and its begin and end times are also kept in preferences, apart from the
            // saved user.
            PrefsUtils.putPreference(App.getAppContext(), "token", bean.getData().getToken());
            PrefsUtils.putPreference(App.getAppContext(), "token_begin_time", bean.getData().getBtime());
            PrefsUtils.putPreference(App.getAppContext(), "token_end_time", bean.getData().getEtime());

            // A new user object replaces the stored one; only the user name is carried over, and
            // only when the previous user exists and has a non-empty name.
            UserDaos user = new UserDaos();
            user.setLogin_token(bean.getData().getToken());
            user.setToken(bean.getData().getToken());
            // Concatenating with an empty string turns whatever getUid returns into a String.
            user.setU_id("" + bean.getData().getUid());
            if (UserRepository.getInstance().getUser()!=null&&!TextUtils.isEmpty(UserRepository.getInstance().getUser().getU_name())) {
                user.setU_name(UserRepository.getInstance().getUser().getU_name());
            }
            UserRepository.getInstance().saveUser(user);
            AdCacheManager.getInstance().loadAds();
            ArtNoticeHelper.getInstance().fetchArtNotice();
        }
    }

    /**
     * Builds an adapter that inflates one image page per entry in guideImageIds and attaches it to
     * the binding's pager.
     */
    private void initViewPager() {
        guidePagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // Null-safe count; initData fills the list before this adapter is created, so it
                // normally returns four.
                return guideImageIds == null ? 0 : guideImageIds.size();
            }

            @Override
            public void notifyDataSetChanged() {
                super.notifyDataSetChanged();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated without a parent; the view is added to the container by hand below, and
                // destroyItem removes that same view object.
                View convertView = getLayoutInflater().inflate(R.layout.item_splash_image, null);
                final ImageView imageView = convertView.findViewById(R.id.splash_img);
                ConstraintLayout clMain = convertView.findViewById(R.id.container);
                imageView.setImageResource(guideImageIds.get(position));
                container.addView(convertView);
                convertView.setTag(position);
                clMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the last page reacts to a tap; with four images that is position 3.
                        if (position == guideImageIds.size() - 1) {
                            Intent intent = new Intent();
                            if (intentExtras != null) {
                                IntentMapUtils.putMapInIntent(intent, intentExtras);
                            }
                            intent.setClass(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing removes the splash screen, so pressing back in
                            // MainActivity does not return to the guide.
                            finish();
                        }

                    }
                });
                return convertView;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page whenever notifyDataSetChanged
                // is called.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison matches a page with its key.
                return view == object;
            }
        };
        binding.viewPager.setAdapter(guidePagerAdapter);
    }

    /**
     * Fetches the province and city data and hands the response to applyCityBean; the default
     * observer handles any error.
     */
    private void loadCityList() {
        RemoteServer.get().getPCT().compose(RxSchedulers.<Bean<CitySourceBean>>composeSchedulers()).subscribe(new TObserver<Bean<CitySourceBean>>(this) {
            @Override
            public void onSuccess(Bean<CitySourceBean> bean) {
                applyCityBean(bean);
            }
        });
    }

    public void applyCityBean(Bean<CitySourceBean> bean) {
        // Only the data part is turned into JSON and stored under one preference key, replacing
        // any earlier list.
        String json = new Gson().toJson(bean.getData());
        PrefsUtils.putPreference(App.getAppContext(), "city", json);
    }
}
