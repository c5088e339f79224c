// Stand-in for the Tencent Map SDK (not available here): a renderer that keeps its markers,
// polylines, custom layers and camera, gives them back, and calls the app's listeners when a test
// triggers them (clickMarker, clickMap, clickInfoWindow) or the map view is attached (map loaded).
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the map's state: the overlay lists, which are also passed to each polyline and custom
 * layer; the camera, whose zoom moveCamera clamps to the min and max levels before it notifies the
 * camera listener; a location source that is active only while my-location is enabled; and
 * map-loaded callbacks, which onLoaded runs once and then drops. The click methods stand in for
 * touches and call the app's listeners.
 */
public class TencentMap {
    private final View view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<CustomLayer> layers = new ArrayList<>();
    private final List<OnMapLoadedCallback> loadedCallbacks = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(39.908823, 116.397470), 10, 0, 0);
    private float minZoom = 3, maxZoom = 20;
    private boolean loaded, multipleInfoWindows, myLocationEnabled, locationActive;
    private LocationSource locationSource;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;

    TencentMap(View view) {
        this.view = view;
    }

    public TencentMapContext getMapContext() {
        return view::getContext;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    // ---- camera
    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.apply.apply(this, camera);
        camera = new CameraPosition(p.target, clampZoom(p.zoom), p.tilt, p.bearing);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinished(camera);
        }
    }

    /** Moves at once (nothing is animated) and then reports the end of the move. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) callback.onFinish();
    }

    public void setMinZoomLevel(int level) {
        minZoom = level;
    }

    public void setMaxZoomLevel(int level) {
        maxZoom = level;
    }

    float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }

    int getViewWidth() {
        return view.getWidth();
    }

    int getViewHeight() {
        return view.getHeight();
    }

    // ---- overlays
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public CustomLayer addCustomLayer(CustomLayerOptions options) {
        CustomLayer layer = new CustomLayer(layers, options);
        layers.add(layer);
        return layer;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public List<CustomLayer> getCustomLayers() {
        return layers;
    }

    // ---- info windows
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public void enableMultipleInfowindow(boolean enable) {
        multipleInfoWindows = enable;
    }

    public boolean isMultipleInfowindowEnabled() {
        return multipleInfoWindows;
    }

    // ---- looks (drawn only by a real renderer)
    public void setMapType(int type) {
    }

    public void setMapStyle(int style) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setSatelliteEnabled(boolean enabled) {
    }

    // ---- my location: the source is activated while my-location is enabled
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setLocationSource(LocationSource source) {
        if (locationActive) deactivateLocation();
        locationSource = source;
        if (myLocationEnabled) activateLocation();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) activateLocation();
        else deactivateLocation();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    private void activateLocation() {
        if (locationSource == null || locationActive) return;
        locationActive = true;
        // Every location the source reports is discarded by this listener, while the real map uses
        // those reports to draw the my-location point.
        locationSource.activate(location -> { });
    }

    void deactivateLocation() {
        if (!locationActive) return;
        locationActive = false;
        locationSource.deactivate();
    }

    // ---- listeners
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void addOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (!loaded) loadedCallbacks.add(callback);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallbacks.clear();
        addOnMapLoadedCallback(callback);
    }

    void onLoaded() {
        if (loaded) return;
        loaded = true;
        for (OnMapLoadedCallback c : new ArrayList<>(loadedCallbacks)) c.onMapLoaded();
        loadedCallbacks.clear();
    }

    // ---- triggers (what a touch on a real map would do)
    /** A tap on a marker: the app's listener first; if it does not consume it, the info window opens. */
    public void clickMarker(Marker marker) {
        if (!marker.isClickable()) return;
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) marker.showInfoWindow();
    }

    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
    }

    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);

        void onInfoWindowClickLocation(int width, int height, int x, int y);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinished(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
