/*
 * Gets one usable device position, sends it to the server for an address lookup, caches the answer
 * in preferences and reports it through a LocationCallback. checkAndRequestLocation asks for
 * location permission and, once it is granted, calls requestLocation. requestLocation picks a
 * provider, uploads the last known fix and registers a shared listener that uploads the first
 * later fix with non-zero coordinates. The activity and callback of the latest requestLocation are
 * kept in the singleton's fields and are read by the listener, by the upload result and by the
 * permission dialog's cancel button. stopLocation clears them and unregisters the listener.
 */
package com.belretro.pjl.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belretro.binding.App;
import com.belretro.binding.R;
import com.belretro.pjl.base.BaseActivity;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.GpsInfo;
import com.belretro.pjl.repository.RemoteServer;
import com.belretro.pjl.repository.TObserver;
import com.belretro.pjl.view.CusDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

public class LocationHelper {

    /**
     * The instance is created lazily; volatile together with the double null check in getInstance
     * means another thread never sees a half-built object.
     */
    private static volatile LocationHelper instance;
    private LocationManager locationManager;

    /**
     * Set only by requestLocation and cleared by stopLocation, so a second caller replaces the
     * first caller's activity and callback.
     */
    private BaseActivity activity;
    private LocationCallback callback;

    public static LocationHelper getInstance() {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null) {
                    instance = new LocationHelper();
                }
            }
        }

        return instance;
    }


    public void requestLocation(BaseActivity activity, LocationCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When neither fine nor coarse permission is granted, the method returns before
            // storing anything and the callback is never called.
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && activity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }

        this.activity = activity;
        this.callback = callback;

        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }

        List<String> providers = locationManager.getAllProviders();
        if (providers == null || providers.isEmpty()) {
            return;
        }

        // Network is preferred, then passive, then GPS; if none of the three is listed, the
        // network name is kept.
        String provider = LocationManager.NETWORK_PROVIDER;
        if (!providers.contains(LocationManager.NETWORK_PROVIDER)) {
            if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                provider = LocationManager.PASSIVE_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
        }

        Location lastLocation = locationManager.getLastKnownLocation(provider);

        // Any earlier registration of the shared listener is dropped first, so only one request
        // stays active, on the newly chosen provider, with updates every second at any distance.
        locationManager.removeUpdates(locationListener);
        locationManager.requestLocationUpdates(provider, 1000, 0, locationListener);
        // A zero latitude or longitude counts as no fix. Updates stay registered in both branches,
        // so onFailed may later be followed by onLocated, and a last known fix that was uploaded
        // may be uploaded again by the listener.
        if (lastLocation != null && (lastLocation.getLatitude() != 0
                && lastLocation.getLongitude() != 0)) {
            uploadLocation(activity, lastLocation.getLongitude(), lastLocation.getLatitude());
        } else {
            if (this.callback != null) {
                this.callback.onFailed();
            }
        }
    }

    /**
     * The callback and the activity are cleared so an upload already in flight reports to nobody
     * and the finished screen is not kept.
     */
    public void stopLocation() {
        callback = null;
        activity = null;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * One shared instance, so that removeUpdates can find and remove it.
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            // If the screen is missing or finishing, the whole request ends and the callback is
            // cleared, so nothing is reported.
            if (activity == null || activity.isFinishing()) {
                stopLocation();
                return;
            }
            // The first fix with non-zero coordinates is uploaded and listening stops; a zero fix
            // reports onFailed but keeps listening, so onFailed can fire several times before a
            // success.
            if (location != null && (location.getLatitude() != 0 && location.getLongitude() != 0)) {
                double longitude = location.getLongitude();
                double latitude = location.getLatitude();

                uploadLocation(activity, longitude, latitude);

                if (locationManager != null) {
                    locationManager.removeUpdates(locationListener);
                }

            } else {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String arg0) {
        }

    };

    /**
     * Returns at once for a null or finishing activity. Any exception, including a
     * "Location_state" value that cannot be cast to boolean, is printed and swallowed without
     * calling the callback.
     */
    public void checkAndRequestLocation(final BaseActivity activity, final LocationCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        try {
            boolean show = (boolean) PrefsUtils.getPreference(App.getAppContext(), "Location_state", false);

            // Unless "Location_state" is stored as true, the explanation dialog stays up while the
            // system prompt shows; it is dismissed when permission is granted or by the settings
            // dialog's buttons.
            if (!show) {
                AuthorityDialog.show(activity, "定位权限说明:", "用于或者附近位置来精准获取附近商家");
            }

            new RxPermissions(activity)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isGranted) throws Exception {
                            // RxPermissions emits true only when both permissions are granted; a
                            // denial leads to the settings dialog, not to the callback.
                            if (isGranted) {
                                AuthorityDialog.dismiss();
                                requestLocation(activity, callback);
                            } else {
                                showPermissionDialog(activity);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showLocationDialog(Context context) {

        showGpsDialog(context, null);
    }

    public void showGpsDialog(final Context context, String content) {
        final Dialog dialog = new Dialog(context, R.style.dialog_style);
        View dialogMain = LayoutInflater.from(context).inflate(R.layout.dialog_bd_location, null, false);
        TextView tv_content = dialogMain.findViewById(R.id.content);

        // A null or empty content keeps the text already in the layout.
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        }

        dialog.setContentView(dialogMain);
        dialog.show();

        TextView cancel = dialogMain.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView setting = dialogMain.findViewById(R.id.setting);

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK lets this start from a context that is not an activity, such as the
                    // application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(App.getAppContext(), "打开GPS失败，请手动设置", Toast.LENGTH_SHORT).show();
                }
                // Reached after both success and failure, so the dialog always closes.
                dialog.dismiss();
            }
        });
    }

    /**
     * Explains the need for access and offers to open this app's system settings page. Cancel
     * reports onFailed through the callback field, which holds the latest requestLocation callback
     * and not necessarily the one given to checkAndRequestLocation.
     */
    public void showPermissionDialog(final Activity act) {
        try {
            boolean show = (boolean) PrefsUtils.getPreference(App.getAppContext(), "Location_state", false);
            if (!show) {
                AuthorityDialog.show(act, "定位权限说明:", "用于或者附近位置来精准获取附近商家");
            }

            new CusDialog().buildTip(act)
                    .setContent("为了给您提供更好的服务，需要获取您的存储和位置信息使用权限，请允许")
                    .setOK("去设置", new CusDialog.OnOKCallback() {
                        @Override
                        public void onCall() {
                            AuthorityDialog.dismiss();
                            Intent localIntent = new Intent();
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", App.getAppContext().getPackageName(), null));
                            act.startActivity(localIntent);
                        }
                    })
                    .setCancel("取消", new CusDialog.OnCancelCallback() {
                        @Override
                        public void onCall() {
                            AuthorityDialog.dismiss();
                            if (callback != null) {
                                callback.onFailed();
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadLocation(final BaseActivity activity, final double longitude, final double latitude) {
        // No request is sent when either coordinate is zero. A null bean or null data stores
        // nothing and calls no callback.
        if (latitude == 0 || longitude == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("lng", longitude);
        params.put("lat", latitude);

        RemoteServer.get().getGpsInfo(params)
                .compose(RxSchedulers.<Bean<GpsInfo>>composeSchedulers())
                .subscribe(new TObserver<Bean<GpsInfo>>(activity) {
                    @Override
                    public void onSuccess(Bean<GpsInfo> bean) {
                        if (bean != null && bean.getData() != null) {
                            GpsInfo info = bean.getData();
                            // The first entry of pctids is stored as the province id and the
                            // second as the city id; a one-entry list stores only the province.
                            if (info.getPctids() != null && info.getPctids().size() > 0) {
                                PrefsUtils.putPreference(App.getAppContext(), "location_province_id", info.getPctids().get(0));
                            }

                            if (info.getPctids() != null && info.getPctids().size() > 1) {
                                PrefsUtils.putPreference(App.getAppContext(), "location_city_id", info.getPctids().get(1));
                            }

                            PrefsUtils.putPreference(App.getAppContext(), "location_city", info.getMini_addr());

                            String detail = info.getFull_addr();
                            if (!TextUtils.isEmpty(detail)) {
                                // Commas are removed from the full address, so "A,B" is cached and
                                // reported as "AB".
                                detail = detail.replaceAll(",", "");
                            }
                            PrefsUtils.putPreference(App.getAppContext(), "location_detail", detail);
                            // Joins the coordinates with a comma, for example "116.4,39.9".
                            PrefsUtils.putPreference(App.getAppContext(), "location_id", longitude + "," + latitude);
                            PrefsUtils.putPreference(App.getAppContext(), "location_longitude", longitude);
                            PrefsUtils.putPreference(App.getAppContext(), "location_latitude", latitude);
                            PrefsUtils.putPreference(App.getAppContext(), "again_location_time", System.currentTimeMillis());

                            if (callback != null) {
                                // Coordinates are passed as Java double text, so 116.4 becomes
                                // "116.4"; the callback field is read when the response arrives
                                // and is null after stopLocation.
                                callback.onLocated("" + longitude, "" + latitude, detail, info.getMini_addr());
                            }
                        }
                    }
                });

    }

    /**
     * onLocated receives the comma-free full address as detail and the short address as city.
     */
    public interface LocationCallback {
        void onLocated(String longitude, String latitude, String detail, String city);

        void onFailed();
    }

}
