/*
 * Keeps one shared registry of the markers and polylines drawn on a TencentMap, and swaps a
 * marker's icon between a normal and an active size when it is tapped. init and initContext must
 * run before markers are added, because addMarker uses mTencentMap and addMarkerBitmap hands
 * mContext to Glide. Markers live in mMarkers, keyed by LatLng.toString(), and polylines live in
 * mPolylines; the remove methods delete the overlays from the map and then empty these
 * collections. clickMarker and dismissLastMarker share mLastMarker, parse the marker's JSONObject
 * tag into MarkerData, copy its sizes into MIN_ICON or MAX_ICON, and reload the icon through
 * addMarkerBitmap.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CustomLayer;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.OverlayLevel;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import io.dcloud.uniplugin.model.MarkerData;
import io.dcloud.uniplugin.model.PolyLineData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class MarkerManager {
    String TAG = MarkerManager.class.getSimpleName();
    interface IMarker {
        boolean getMarkerLatitude();
        boolean getMarkerLongitude();
    }
    public Context mContext;

    /**
     * A Hashtable keyed by the position string, so two markers at the same coordinate share one
     * entry; it also rejects null keys and values.
     */
    public Hashtable<String, Marker> mMarkers = new Hashtable<>();
    public ArrayList<Polyline> mPolylines = new ArrayList<>();
    public HashMap<String, CustomLayer> mlayers = new HashMap<>();

    public TencentMap mTencentMap;
    public String foreverLayerId;

    /**
     * The array reference is final but its elements are not: clickMarker writes each marker's
     * active width and height here before passing it as the Glide target size, so the starting
     * values hold only until the first click.
     */
    public final int[] MAX_ICON = {57, 66};
    /**
     * addMarker(MarkerData) and dismissLastMarker overwrite these two elements with the marker's
     * normal width and height before each icon load.
     */
    public final int[] MIN_ICON = {31, 37};

    /**
     * The marker currently drawn in its active state. clickMarker sets it, and dismissLastMarker
     * and the two marker-removing methods reset it to null.
     */
    public Marker mLastMarker;
    /**
     * Each remove method hides this marker's info window if it is showing, before it removes any
     * marker.
     */
    public Marker showInfoMarker;


    /**
     * Class initialization of the holder runs once, on the first getInstance call, so exactly one
     * MarkerManager is created and every caller shares it.
     */
    private static class SingletonHolder {
        private static final MarkerManager INSTANCE = new MarkerManager();
    }

    private MarkerManager() {

    }

    public static final MarkerManager getInstance() {
        return MarkerManager.SingletonHolder.INSTANCE;
    }


    public void init(TencentMap tencentMap) {
        this.mTencentMap = tencentMap;
    }


    public void initContext(Context context) {
        mContext = context;
    }

    /**
     * The marker gets the given tag, which clickMarker and dismissLastMarker read later, and its
     * info window is enabled, shown 5 pixels above the default spot.
     */
    public Marker addMarker(LatLng latLng, Float zIndex, BitmapDescriptor bitmapDescriptor, Object obj) {
        // Markers are keyed by the position's string form, so a second call for the same
        // coordinate returns the existing marker.
        if(mMarkers.containsKey(latLng.toString())) {
            return mMarkers.get(latLng.toString());
        }

        MarkerOptions markerOptions0 = new MarkerOptions(latLng);
        markerOptions0.zIndex(zIndex);
        // Anchor fractions are relative to the icon size: 0.5 centres it horizontally and 0.9 puts
        // the coordinate 90% of the way down, so for a 31x37 icon the point sits about 33 px below
        // the top edge.
        markerOptions0.anchor((float) 0.5, (float) 0.9);
        markerOptions0.viewInfoWindow(true);
        markerOptions0.infoWindowOffset(0, -5);

        Marker marker = mTencentMap.addMarker(markerOptions0);

        if (obj != null) {
            marker.setTag(obj);
        }

        marker.setTitle("");

        // The marker enters mMarkers at once, so removeAllMarker and removeAllCustomMarker see it.
        if(marker != null){
            mMarkers.put(latLng.toString(), marker);
        }

        return marker;
    }
    /**
     * Loads the icon from markerData.getIconPath() at its normal width and height. With an icon
     * path the load is asynchronous, so the marker is in mMarkers and on the map before its icon
     * arrives.
     */
    public Marker addMarker(LatLng latLng, Float zIndex, MarkerData markerData,Object obj) {
        if(mMarkers.containsKey(latLng.toString())) {
            return mMarkers.get(latLng.toString());
        }

        MarkerOptions markerOptions0 = new MarkerOptions(latLng);
        markerOptions0.zIndex(zIndex);
        markerOptions0.anchor((float) 0.5, (float) 0.9);

        markerOptions0.viewInfoWindow(true);
        markerOptions0.infoWindowOffset(0, -5);

        Marker marker = mTencentMap.addMarker(markerOptions0);

        if (obj != null) {
            marker.setTag(obj);
        }

        marker.setTitle("");
        // Example: a width of 40 and a height of 48 make the Glide target 40x48 pixels, and
        // MIN_ICON keeps those values until the next write.
        MIN_ICON[0] = markerData.getWidth();
        MIN_ICON[1] = markerData.getHeight();
        addMarkerBitmap(marker,markerData.getIconPath(),MIN_ICON);

        if(marker != null){
            mMarkers.put(latLng.toString(), marker);
        }
        // The info window is enabled only when the marker has a non-empty name, so a nameless
        // marker never shows a blank bubble when tapped.
        if(TextUtils.isEmpty(markerData.getName())){
            marker.setInfoWindowEnable(false);
        }else {
            marker.setInfoWindowEnable(true);
        }
        return marker;
    }

    /**
     * This overload sets no tag, so clickMarker finds no JSONObject and never makes such a marker
     * active.
     */
    public Marker addMarker(LatLng latLng, Float zIndex, BitmapDescriptor bitmapDescriptor) {
        if(mMarkers.containsKey(latLng.toString())) {
            return mMarkers.get(latLng.toString());
        }

        MarkerOptions markerOptions0 = new MarkerOptions(latLng);
        markerOptions0.zIndex(zIndex);
        markerOptions0.anchor((float) 0.5, (float) 0.9);

        markerOptions0.viewInfoWindow(true);
        markerOptions0.infoWindowOffset(0, -5);



        Marker marker = mTencentMap.addMarker(markerOptions0);


        marker.setTitle("");
        marker.setIcon(bitmapDescriptor);
        marker.setInfoWindowEnable(false);


        // The icon is set at once, and the info window is always off.
        if(marker != null){
            mMarkers.put(latLng.toString(), marker);
        }

        return marker;
    }


    /**
     * Removes every registered marker and polyline from the map, then clears both collections and
     * mLastMarker, so a later dismissLastMarker does not try to restore a removed marker.
     */
    public void removeAllMarker() {
        if(showInfoMarker != null && showInfoMarker.isInfoWindowShown()) {
            showInfoMarker.hideInfoWindow();
        }
        for(Marker m: mMarkers.values()) {
            m.remove();
        }
        for(Polyline polyline: mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
        mLastMarker = null;

    }

    /**
     * Like removeAllMarker, but polylines stay on the map and in mPolylines.
     */
    public void removeAllCustomMarker() {
        if(showInfoMarker != null && showInfoMarker.isInfoWindowShown()) {
            showInfoMarker.hideInfoWindow();
        }
        for(Marker m: mMarkers.values()) {
            m.remove();
        }
        mMarkers.clear();
        mLastMarker = null;
    }

    /**
     * Markers and mLastMarker are left untouched.
     */
    public void removeAllPolyLine(){
        for(Polyline polyline: mPolylines) {
            polyline.remove();
        }
        mPolylines.clear();
    }

    /**
     * Draws the route with resource colours, a 5 dp line and a 1 dp border, placed above map
     * labels. The polyline is kept in mPolylines so the remove methods can delete it later.
     */
    public void drawLine(List<LatLng> pointList) {
        Polyline polyline = mTencentMap.addPolyline(new PolylineOptions()
                .level(OverlayLevel.OverlayLevelAboveLabels)
                .addAll(pointList)
                .lineType(0)
                .color(CodeUtil.getColorFromResource(uni.dcloud.io.uniplugin_module.R.color.color_ffab47))
                .width(DisplayUtil.dpToPx(5.0F))
                .borderColor(CodeUtil.getColorFromResource(uni.dcloud.io.uniplugin_module.R.color.color_9c631e))
                .borderWidth(DisplayUtil.dpToPx(1.0F)));

        if (polyline != null) {

            mPolylines.add(polyline);
        }
    }

    /**
     * Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException for
     * any other format. Widths are in dp, so a width of 4 becomes dpToPx(4.0f).
     */
    public void drawLine(List<LatLng> pointList,PolyLineData polyLineData) {
        Polyline polyline = mTencentMap.addPolyline(new PolylineOptions()
                .level(OverlayLevel.OverlayLevelAboveLabels)
                .addAll(pointList)
                .lineType(0)
                .color(Color.parseColor(polyLineData.getColor()))
                .width(DisplayUtil.dpToPx(polyLineData.getWidth()*1F))
                .borderColor(Color.parseColor(polyLineData.getBorderColor()))
                .borderWidth(DisplayUtil.dpToPx(polyLineData.getBorderWidth()*1F)));

        if (polyline != null) {

            mPolylines.add(polyline);
        }
    }



    public BitmapDescriptor getMarkerBitmap(String district, boolean begin) {
        return MapUtil.getMarkerBitmap(district, begin);
    }


    public Marker getMarker(String mKeyListener) {
        return null;
    }

    /**
     * Returns the active marker to its normal state: the JSONObject tag is turned into JSON text
     * by String.valueOf and parsed into MarkerData, the normal icon is reloaded, the z-index drops
     * to 0 and the info window is hidden. If the tag is missing, is not a JSONObject or parses to
     * null, mLastMarker stays set.
     */
    public void dismissLastMarker(){
        if(mLastMarker!=null){
            Object obj = mLastMarker.getTag();
            if(obj!=null && obj instanceof JSONObject){
                MarkerData markerData = JSONObject.parseObject(String.valueOf(obj),MarkerData.class);
                if(markerData !=null){
                    MIN_ICON[0] = markerData.getWidth();
                    MIN_ICON[1] = markerData.getHeight();
                    addMarkerBitmap(mLastMarker,markerData.getIconPath(),MIN_ICON);
                    mLastMarker.setZIndex(0);
                    mLastMarker.setTitle("");
                    mLastMarker.hideInfoWindow();
                    mLastMarker = null;
                }
            }
        }
    }


    /**
     * Calls dismissLastMarker first, so at most one marker is active at a time. A z-index of 6
     * lifts the tapped marker above dismissed markers, which sit at 0. The active icon is loaded
     * at activeWidth by activeHeight.
     */
    public void clickMarker(Marker marker){
        dismissLastMarker();
        if(marker!=null){
            Object obj = marker.getTag();
            if(obj!=null && obj instanceof JSONObject){
                MarkerData markerData = JSONObject.parseObject(String.valueOf(obj),MarkerData.class);
                if(markerData !=null){
                    marker.setZIndex(6);
                    MAX_ICON[0] = markerData.getActiveWidth();
                    MAX_ICON[1] = markerData.getActiveHeight();
                    addMarkerBitmap(marker,markerData.getActiveIconPath(),MAX_ICON);
                    // A name decides whether the info window opens, matching the enable flag set
                    // in addMarker.
                    if(TextUtils.isEmpty(markerData.getName())){
                        marker.hideInfoWindow();
                    }else {
                        marker.showInfoWindow();
                    }
                    mLastMarker = marker;
                }
            }
        }
    }

    /**
     * An empty or null path decodes the ic_posi_red drawable and applies it at once. Any other
     * path is loaded by Glide asynchronously, and the icon changes only when the bitmap is ready.
     * iconSize is read when the SimpleTarget is built, so later writes to MIN_ICON or MAX_ICON do
     * not resize a load already under way.
     */
    public void addMarkerBitmap(Marker marker, String iconPath,int[] iconSize){
            if(TextUtils.isEmpty(iconPath)){
                Bitmap bitmap =  BitmapFactory.decodeResource(mTencentMap.getMapContext().getContext().getResources(), uni.dcloud.io.uniplugin_module.R.drawable.ic_posi_red);
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap( mTencentMap.getMapContext(), bitmap);
                marker.setIcon(descriptor);
            }else {
                Glide.with(mContext)
                        .asBitmap()
                        .load(iconPath)
                        .into(new SimpleTarget<Bitmap>(iconSize[0],iconSize[1]) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(resource);
                                marker.setIcon(descriptor);
                            }
                        });
            }

}


}
