// Stand-in for the Tencent location SDK (not available here): a device that reports the position
// set in system properties (location.lat, location.lng, location.accuracy, location.bearing,
// location.direction, location.provider, location.nation/province/city/citycode/district/town/
// village/street/address, location.error), read afresh for every fix. Default: Pingtan, 25.50 N 119.79 E.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Map<TencentLocationListener, Handler> updates = new HashMap<>();
    private final Map<TencentLocationListener, Integer> singles = new HashMap<>();
    private TencentLocation last;

    public static synchronized TencentLocationManager getInstance(Context context) {
        // The context is ignored here. The SDK's manager uses it to reach the device's location
        // services.
        if (instance == null) instance = new TencentLocationManager();
        return instance;
    }

    /** Reports a fix now and then every request interval, on the caller's looper, until removeUpdates. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        return requestLocationUpdates(request, listener, Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        removeUpdates(listener);
        Handler handler = new Handler(looper);
        long interval = Math.max(1000, request == null ? 10000 : request.getInterval());
        updates.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (updates.get(listener) != handler) return;
                report(listener);
                handler.postDelayed(this, interval);
            }
        });
        return 0;
    }

    /** Reports one fix on the given looper (the main looper when null), unless removeUpdates comes first. */
    public int requestSingleFreshLocation(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        singles.merge(listener, 1, Integer::sum);
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            Integer asked = singles.remove(listener);
            if (asked == null) return;
            if (asked > 1) singles.put(listener, asked - 1);
            report(listener);
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        singles.remove(listener);
        Handler handler = updates.remove(listener);
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    public TencentLocation getLastKnownLocation() {
        return last;
    }

    private void report(TencentLocationListener listener) {
        // Each fix comes from system properties, not from satellite, network or cell positioning
        // as in the SDK. location.error must hold an integer, or parseInt throws.
        int error = Integer.parseInt(System.getProperty("location.error", "0"));
        Fix fix = new Fix();
        if (error == TencentLocation.ERROR_OK) last = fix;
        listener.onLocationChanged(fix, error, error == TencentLocation.ERROR_OK ? "OK" : "ERROR");
    }

    private static final class Fix implements TencentLocation {
        private final Map<String, String> v = new HashMap<>();

        Fix() {
            String[] defaults = {"lat", "25.50", "lng", "119.79", "accuracy", "10", "bearing", "0", "direction", "0",
                    "provider", "gps", "nation", "中国", "province", "福建省", "city", "福州市", "citycode", "350100",
                    "district", "平潭县", "town", "潭城镇", "village", "", "street", "", "address", "福建省福州市平潭县潭城镇"};
            for (int i = 0; i < defaults.length; i += 2) {
                v.put(defaults[i], System.getProperty("location." + defaults[i], defaults[i + 1]));
            }
        }

        public double getLatitude() { return Double.parseDouble(v.get("lat")); }
        public double getLongitude() { return Double.parseDouble(v.get("lng")); }
        public float getAccuracy() { return Float.parseFloat(v.get("accuracy")); }
        public float getBearing() { return Float.parseFloat(v.get("bearing")); }
        public double getDirection() { return Double.parseDouble(v.get("direction")); }
        public String getProvider() { return v.get("provider"); }
        public String getAddress() { return v.get("address"); }
        public String getNation() { return v.get("nation"); }
        public String getProvince() { return v.get("province"); }
        public String getCity() { return v.get("city"); }
        public String getCityCode() { return v.get("citycode"); }
        public String getDistrict() { return v.get("district"); }
        public String getTown() { return v.get("town"); }
        public String getVillage() { return v.get("village"); }
        public String getStreet() { return v.get("street"); }
        public String toString() { return "TencentLocation" + v; }
    }
}
