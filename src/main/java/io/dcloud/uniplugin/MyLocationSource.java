/*
 * Feeds the map's my-location layer. The map calls activate with a listener and deactivate to
 * stop. Fixes arrive in onLocationChanged from the LocationManager singleton and are copied into
 * android Location objects for that listener. When a fix has a bearing of 0, the compass heading
 * kept in degree, computed from rotation-vector sensor events, is used instead. The constructor
 * must run first because it sets up LocationManager and the sensor.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener2;
import android.hardware.SensorManager;
import android.location.Location;
import android.view.Surface;
import android.view.WindowManager;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class MyLocationSource implements LocationSource, TencentLocationListener {
    public Context mContext;
    private SensorManager sensorManager;// 管理器
    private Sensor rotationVector;// 传感器
    /**
     * Azimuth in degrees, from -180 to 180, since getOrientation returns radians between -π and π.
     * The sensor callback writes it and updateLocationIcon reads it.
     */
    private float degree;//方向
    private OnLocationChangedListener changedListener;

    private TencentMap tencentMap;
    /**
     * Builds a rotation matrix from the rotation vector and remaps its axes according to the
     * current display rotation, so the azimuth follows the screen orientation rather than the
     * device's natural orientation.
     */
    private SensorEventListener2 sensorEventListener=new SensorEventListener2() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            final float[] rotationMatrix = new float[9];
            SensorManager.getRotationMatrixFromVector(rotationMatrix, sensorEvent.values);
            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

            final int rotation = windowManager.getDefaultDisplay().getRotation();
            int _x, _y;
            switch (rotation) {
                case Surface.ROTATION_90:
                    _x = SensorManager.AXIS_Z;
                    _y = SensorManager.AXIS_MINUS_X;
                    break;
                case Surface.ROTATION_180:
                    _x = SensorManager.AXIS_MINUS_X;
                    _y = SensorManager.AXIS_MINUS_Z;
                    break;
                case Surface.ROTATION_270:
                    _x = SensorManager.AXIS_MINUS_Z;
                    _y = SensorManager.AXIS_X;
                    break;
                default: // Surface.ROTATION_0
                    _x = SensorManager.AXIS_X;
                    _y = SensorManager.AXIS_Z;
                    break;
            }
            final float[] adjustedRotationMatrix = new float[9];
            SensorManager.remapCoordinateSystem(rotationMatrix, _x, _y, adjustedRotationMatrix);
            final float[] orientation = new float[3];
            SensorManager.getOrientation(adjustedRotationMatrix, orientation);
            final double rad = orientation[0]; // orientation contains: azimuth, pitch and roll
            // Example: an azimuth of -1.5708 rad becomes -90.0; building a string from the double
            // and parsing it back just narrows it to a float.
            degree=Float.parseFloat(""+Math.toDegrees(rad));

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }

        @Override
        public void onFlushCompleted(Sensor sensor) {

        }
    };

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        updateLocationIcon(tencentLocation,error);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }


    public MyLocationSource(Context context,TencentMap tencentMap) {
        mContext = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        degree = 0.0f;

        this.tencentMap=tencentMap;
        LocationManager.getSingleton().initTencentLocationManager(context);
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        changedListener=onLocationChangedListener;
        if(LocationManager.getSingleton().getLastKnownLocation()!=null){
            updateLocationIcon(LocationManager.getSingleton().getLastKnownLocation(),0);
        }
        LocationManager.getSingleton().registerTencentLocationListener(this);
        LocationManager.getSingleton().startLocation(locationCallback,5);
        LocationManager.getSingleton().startLocationOnce(LocationManager.getSingleton().getContext(), new LocationCallback() {
            @Override
            public void locationInfo(boolean b, TencentLocation tencentLocation) {
                // Runs once for each activate call, so later fixes move the icon but not the
                // camera.
                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(tencentLocation.getLatitude(),tencentLocation.getLongitude()), 13));
            }
        });
        sensorManager.registerListener(sensorEventListener, rotationVector, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void deactivate() {
        LocationManager.getSingleton().unRegisterTencentLocationListener(this);
        LocationManager.getSingleton().endLocation(locationCallback);
        sensorManager.unregisterListener(sensorEventListener);
  }

    /**
     * A fix is dropped when it is null, when error is non-zero, or when no listener is set.
     * Example of the bearing rule: a fix with bearing 0 while degree is -90 is reported with
     * bearing -90.
     */
    private void updateLocationIcon(TencentLocation location,int error) {
        if (location != null && error==0) {
            if (changedListener != null) {
                  Location locationNew = new Location(location.getProvider());
                  locationNew.setLatitude(location.getLatitude());
                  locationNew.setLongitude(location.getLongitude());
                  locationNew.setAccuracy(location.getAccuracy());
                  // 定位无方向时使用传感器方向
                  if(location.getBearing()==0){
                      locationNew.setBearing(degree);
                  }else {
                      locationNew.setBearing(location.getBearing());
                  }

                   changedListener.onLocationChanged(locationNew);
            }
        }
    }

    /**
     * Its method does nothing. It serves as the shared handle that startLocation and endLocation
     * both receive, and fixes reach the map through onLocationChanged instead.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void locationInfo(boolean success, TencentLocation tencentLocation) {

        }
    };

}
