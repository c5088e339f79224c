/*
 * Process-wide singleton that shares one Tencent continuous location subscription among
 * LocationCallback clients and forwards raw updates to registered TencentLocationListener sources.
 * initTencentLocationManager must run before startLocation or endLocation, since both use the
 * manager it stores. The shared global listener fans each update out to every callback, caches
 * successful fixes as lastLocation, then forwards the update to the source listeners; endLocation
 * stops updates when the last callback leaves. startLocationOnce runs a separate single fix on the
 * main looper.
 */
package io.dcloud.uniplugin;

import android.app.Notification;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.ArraySet;

import androidx.core.content.ContextCompat;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.Iterator;

public class LocationManager {
    /**
     * volatile so the double-checked locking in getSingleton never hands out a partly built
     * instance.
     */
    private static volatile LocationManager instance = null;
    private TencentLocationManager tencentLocationManager;


    private String reason = "";
    /**
     * Seconds; never reassigned, so only a 5-second request can join running updates without
     * issuing a new request.
     */
    private int defaultInterval = 5;
    /**
     * An ArraySet, so re-adding a callback keeps one entry and it is notified once per update.
     */
    private ArraySet locationCallbackSet = new ArraySet();

    private TencentLocation lastLocation = null;


    private ArraySet locationSourceSet = new ArraySet();

    private Context mContext;

    private LocationManager() {
    }

    public static LocationManager getSingleton() {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager();
                }
            }
        }
        return instance;
    }

    public void initTencentLocationManager(Context context) {
        tencentLocationManager = TencentLocationManager.getInstance(context);

        this.mContext = context;

        TencentLocationRequest request = TencentLocationRequest.create();
        request.setAllowGPS(true);
        request.setIndoorLocationMode(true);
    }

    public Context getContext() {
        return mContext;
    }

    public void startLocation(LocationCallback locationCallback, int interval) {


        // Example: with one callback active, a second call at interval 5 only joins the set; a
        // call at 10, or any call on an empty set, issues a new 10000 ms request. A non-zero
        // return removes the callback and reports failure with a null location.
        if (!locationCallbackSet.isEmpty() && interval == defaultInterval) {
            locationCallbackSet.add(locationCallback);
        } else {

            locationCallbackSet.add(locationCallback);

            TencentLocationRequest request = TencentLocationRequest.create();
            request.setInterval(interval * 1000);
            request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            request.setAllowGPS(true);
            request.setIndoorLocationMode(true);

            int error = tencentLocationManager.requestLocationUpdates(request, globalTencentLocationListener);
            if (error != 0) {
                locationCallbackSet.remove(locationCallback);
                locationCallback.locationInfo(false, null);
            }

        }

    }

    /**
     * Updates stop only when no callback remains; source listeners do not keep them running.
     */
    public void endLocation(LocationCallback locationCallback) {
        locationCallbackSet.remove(locationCallback);
        if (locationCallbackSet.isEmpty()) {
            tencentLocationManager.removeUpdates(globalTencentLocationListener);
        }
    }

    public TencentLocation getLastKnownLocation() {
        return lastLocation;
    }

    public void registerTencentLocationListener(TencentLocationListener tencentLocationListener) {
        this.locationSourceSet.add(tencentLocationListener);
    }

    public void unRegisterTencentLocationListener(TencentLocationListener tencentLocationListener) {
        this.locationSourceSet.remove(tencentLocationListener);
    }

    /**
     * Uses the manager for the given context, not the stored one, so it works before
     * initTencentLocationManager; a successful fix also updates lastLocation.
     */
    public void startLocationOnce(Context context, LocationCallback locationCallback) {
        TencentLocationManager manager = TencentLocationManager.getInstance(context);
        manager.requestSingleFreshLocation(null, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                if (i == TencentLocation.ERROR_OK) {
                    lastLocation = tencentLocation;
                    locationCallback.locationInfo(true,tencentLocation);
                } else {
                    locationCallback.locationInfo(false,tencentLocation);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {

            }
        }, Looper.getMainLooper());

    }

    private TencentLocationListener globalTencentLocationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {


            // lastLocation changes only on ERROR_OK and after the callbacks run, so a callback
            // calling getLastKnownLocation still sees the previous fix.
            Iterator iterator = locationCallbackSet.iterator();

            if (error == TencentLocation.ERROR_OK) {
                while (iterator.hasNext()) {
                    LocationCallback locationCallback = (LocationCallback) iterator.next();
                    locationCallback.locationInfo(true,location);
                }

                lastLocation = location;
            } else {
                while (iterator.hasNext()) {
                    LocationCallback locationCallback = (LocationCallback) iterator.next();
                    locationCallback.locationInfo(false,location);
                }

            }


            // Source listeners get every update with its raw error code and reason, successful or
            // not.
            Iterator itList = locationSourceSet.iterator();
            while (itList.hasNext()) {
                TencentLocationListener l = (TencentLocationListener) itList.next();
                l.onLocationChanged(location, error, reason);
            }


        }


        @Override
        public void onStatusUpdate(String s, int i, String s1) {

            Iterator itList = locationSourceSet.iterator();
            while (itList.hasNext()) {
                TencentLocationListener l = (TencentLocationListener) itList.next();
                l.onStatusUpdate(s, i, s1);
            }
        }
    };


    /**
     * Returns true as soon as any permission is not granted; false when all are granted or the
     * array is empty.
     */
    public static boolean checkLocation(Context context, String[] permissions) {

        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {

                return true;
            }
        }

        return false;
    }

    public void enableForegroundLocation(final int id, final Notification notification) {
    }


    public void disableForegroundLocation(boolean clearNotification) {
    }
}
