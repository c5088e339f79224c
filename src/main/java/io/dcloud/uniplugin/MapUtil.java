/*
 * Static helpers around the Tencent map SDK: they move or fit the camera, convert GCJ-02
 * coordinates to BD-09, launch the Tencent, Gaode or Baidu navigation apps through route-planning
 * URIs, and turn fastjson arrays into markers and polylines. Location reads and package checks go
 * through this package's LocationManager singleton, which must already hold a context and a last
 * known fix. Marker and line drawing is handed to the MarkerManager singleton. The class keeps no
 * map or marker state of its own; each call acts on the TencentMap or Context it is passed.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.Projection;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.VisibleRegion;

import io.dcloud.uniplugin.model.LinePointData;
import io.dcloud.uniplugin.model.Loc;
import io.dcloud.uniplugin.model.MapItemData;
import io.dcloud.uniplugin.model.MarkerData;
import io.dcloud.uniplugin.model.PolyLineData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uni.dcloud.io.uniplugin_module.R;

public final class MapUtil{

    /**
     * 百度地图包名
     */
    public static final String BAIDU_MAP="com.baidu.BaiduMap";
    /**
     * 百度地图路线规划 URI
     */
    private static final String BAIDU_URI="baidumap://map/direction?mode=%s&origin=name:%s|latlng:%f,%f&destination=name:%s|latlng:%f,%f";
    /**
     * 高德地图包名
     */
    public static final String GAODE_MAP="com.autonavi.minimap";
    /**
     * 腾讯地图包名
     */
    public static final String TENCENT_MAP="com.tencent.map";

    static String TAG="io.dcloud.uniplugin.MapUtil";

    /**
     * 判断一个点是否在可视区域
     */
    public static boolean isPointInScreen(MapView viewWidth, LatLng point){
        // The projection gives pixel coordinates in the map view's own space, so a point above or
        // left of the view comes back with a negative y or x and fails the test below.
        Point point1=viewWidth.getMap().getProjection().toScreenLocation(point);
        // Bounds are inclusive on all four sides. The map's screen point is compared with the
        // view's own width and height.
        return point1.x>=0&&point1.x<=viewWidth.getWidth()
                &&point1.y<=viewWidth.getHeight()&&point1.y>=0;
    }

    /**
     * The two zero arguments set tilt and bearing to 0, so this overload also clears any rotation
     * or tilt while it sets the target and zoom; moveToCenter picks an animated move over an
     * instant jump.
     */
    public static void changeLocation(final TencentMap tencentMap, LatLng latLng, boolean moveToCenter, float zoom){
        if(tencentMap==null||latLng==null){
            return;
        }
        CameraPosition cameraPosition=new CameraPosition(latLng,zoom,0,0);
        final CameraUpdate cameraUpdate=CameraUpdateFactory.newCameraPosition(cameraPosition);
        if(moveToCenter){
            tencentMap.animateCamera(cameraUpdate);
        }else{
            tencentMap.moveCamera(cameraUpdate);
        }
    }
    /**
     * Copies the current camera position and replaces only its target, so zoom, tilt and bearing
     * stay as they are.
     */
    public static void changeLocation(final TencentMap tencentMap, LatLng latLng, boolean moveToCenter){
        if(tencentMap==null||latLng==null){
            return;
        }
        CameraPosition cameraPosition=tencentMap.getCameraPosition();
        final CameraUpdate cameraUpdate=CameraUpdateFactory.newCameraPosition(CameraPosition.builder(cameraPosition).target(latLng).build());
        if(moveToCenter){
            tencentMap.animateCamera(cameraUpdate);
        }else{
            tencentMap.moveCamera(cameraUpdate);
        }
    }



    /**
     * Fits every point in the list into view with 120 px padding; unlike changeLocation, the map
     * is not null-checked here.
     */
    public static void showRightZoomLevel(TencentMap aMap, List<LatLng> latLngList, boolean moveToCenter){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLngList);
        LatLngBounds bounds = builder.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 120);
        if (moveToCenter) {
            aMap.animateCamera(cameraUpdate);
        }else {
            aMap.moveCamera(cameraUpdate);
        }
    }
    /**
     * Same fit as above but always animated with 200 px padding; the callback is passed to
     * animateCamera.
     */
    public static void showRightZoomLevel(TencentMap tencentMap, List<LatLng> latLngList, TencentMap.CancelableCallback cancelableCallback){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLngList);
        LatLngBounds bounds = builder.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 200);
        tencentMap.animateCamera(cameraUpdate,cancelableCallback);
    }
    /**
     * Caller-chosen padding, always animated.
     */
    public static void showRightZoomLevel(TencentMap tencentMap, List<LatLng> latLngList, int padding,TencentMap.CancelableCallback cancelableCallback){
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(latLngList);
        LatLngBounds bounds = builder.build();
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding);
        tencentMap.animateCamera(cameraUpdate,cancelableCallback);
    }

    /**
     * Fallback fit with a fixed 100 px padding, used when no padding Rect is given.
     */
    public static void showRightZoomLevel(TencentMap aMap, LatLngBounds latLngBounds, boolean moveToCenter){
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 100);
        if(moveToCenter){
            aMap.animateCamera(cameraUpdate);
        }else{
            aMap.moveCamera(cameraUpdate);
        }
    }
    public static void showRightZoomLevel(TencentMap aMap, LatLngBounds latLngBounds, boolean moveToCenter,Rect rect){
        if(rect!=null){
            // The Rect's sides are passed in the order left, right, top, bottom. Example: new
            // Rect(180, 310, 180, 130) sets left 180, top 310, right 180, bottom 130, so the call
            // gets left 180, right 180, top 310, bottom 130.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, rect.left, rect.right, rect.top, rect.bottom);
            if(moveToCenter){
                aMap.animateCamera(cameraUpdate);
            }else{
                aMap.moveCamera(cameraUpdate);
            }
        }else{
            // A null rect falls back to the uniform 100 px padding overload.
            showRightZoomLevel(aMap, latLngBounds, moveToCenter);
        }
    }
    /**
     * 坐标系转换: 火星坐标系 GCJ-02 转百度 BD-09 坐标系
     */
    public static double[] gcj02tobd09(double lon, double lat) {
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * 52.35987755982988);
        // The angle of (lon, lat) gets a small cosine correction driven by longitude, as the
        // radius above gets one driven by latitude. Then fixed offsets of 0.0065 and 0.006 are
        // added to longitude and latitude.
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * 52.35987755982988);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        // Both input and output are in longitude-then-latitude order, which is the reverse of
        // LatLng's order.
        return new double[] { bd_lon, bd_lat };
    }

    /**
     * 判断当前设备是否安装了地图app,不一定准确
     */
    public static boolean existMapApp(){
        // The || stops at the first package found, so each call scans the installed-package list
        // one to three times.
        return isPackageInstall(BAIDU_MAP)||isPackageInstall(GAODE_MAP)||isPackageInstall(TENCENT_MAP);
    }

    /**
     * 如果有能够处理的应用,则直接打开第三方应用进行导航
     */
    private static void checkAndExecIntent(Context context, Intent intent){
        // Any exception from resolving or starting the activity is printed and swallowed, so
        // callers get no sign that launching failed.
        try{
            if(null==context||null==intent){
                return ;
            }
            List<ResolveInfo> resolveInfos=context.getPackageManager().queryIntentActivities(intent,0);
            // The intent is started only when at least one activity can handle it; with no handler
            // the call silently does nothing.
            if(resolveInfos.size()>0){
                context.startActivity(intent);
            }
        }catch(Exception ignore){
            ignore.printStackTrace();
        }
    }

    /**
     * 腾讯地图
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startTencentMapApp(Context context, double fromLatitude,double fromLongitude,
                                          String fromName, double toLatitude, double toLongitude, String toName){
        // Defaults the travel mode to "walk".
        startTencentMapApp(context,"walk",fromLatitude,fromLongitude,fromName,toLatitude,toLongitude,toName);
    }

    /**
     * 腾讯地图
     * @param type 出行方式 walk 步行 bus 公交 drive 驾车
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startTencentMapApp(Context context, String type,
                                          double fromLatitude,double fromLongitude, String fromName,
                                          double toLatitude, double toLongitude, String toName){
        String uri="qqmap://map/routeplan?type=%s&from=%s&fromcoord=%f,%f&to=%s&tocoord=%f,%f&policy=0&referer=YOUR_APP_REFERER";
        // Locale.US forces '.' as the decimal separator, so a comma-decimal locale cannot turn
        // "39.9,116.4" into an ambiguous "39,900000,116,400000". %f prints six decimals, e.g. 39.9
        // becomes 39.900000. Uri.encode keeps spaces or '&' in place names from splitting the
        // query.
        String url=String.format(Locale.US,uri,type,Uri.encode(fromName),fromLatitude,fromLongitude,Uri.encode(toName),toLatitude,toLongitude);
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        checkAndExecIntent(context,intent);
    }
    /**
     * 高德地图
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startGaoDeMapApp(Context context, double fromLatitude,double fromLongitude,
                                        String fromName, double toLatitude, double toLongitude, String toName){
        // Defaults the t parameter to "walk".
        startGaoDeMapApp(context,"walk",fromLatitude,fromLongitude,fromName,toLatitude,toLongitude,toName);
    }

    /**
     * 高德地图
     * @param type 出行方式
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startGaoDeMapApp(Context context, String type, double fromLatitude,double fromLongitude,
                                        String fromName, double toLatitude, double toLongitude, String toName){
        String uri="amapuri://route/plan/?t=%s&slat=%f&slon=%f&sname=%s&dlat=%f&dlon=%f&dname=%s&dev=0";
        // Latitude and longitude go into separate parameters here, and names are encoded and
        // locale-fixed as in the Tencent link.
        String url=String.format(Locale.US,uri,type,fromLatitude,fromLongitude,Uri.encode(fromName),toLatitude, toLongitude, Uri.encode(toName));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        checkAndExecIntent(context,intent);
    }

    /**
     * 百度地图
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startBaiduMapApp(Context context, double fromLatitude,double fromLongitude,
                                        String fromName, double toLatitude, double toLongitude, String toName){
        // Baidu's walking mode string is "walking", not "walk" as in the other two apps.
        startBaiduMapApp(context,"walking",fromLatitude,fromLongitude,fromName,toLatitude,toLongitude,toName);
    }
    /**
     * 百度地图
     * @param type 出行方式 driving 驾乘 transit 公交 walking 步行
     * @param fromLatitude 起点纬度
     * @param fromLongitude 起点经度
     * @param toLatitude 终点纬度
     * @param toLongitude 终点经度
     */
    public static void startBaiduMapApp(Context context, String type, double fromLatitude,double fromLongitude,
                                        String fromName, double toLatitude, double toLongitude, String toName){
        // Inputs are treated as GCJ-02 and converted to BD-09 first. The arrays come back as {lon,
        // lat}, so index 1 then index 0 fills the latlng:lat,lng pairs in BAIDU_URI.
        double[] locFrom=gcj02tobd09(fromLongitude,fromLatitude);
        double[] locTo= gcj02tobd09(toLongitude,toLatitude);
        String url=String.format(Locale.US,BAIDU_URI,type,Uri.encode(fromName),locFrom[1],locFrom[0],Uri.encode(toName),locTo[1],locTo[0]);
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        checkAndExecIntent(context,intent);
    }

    /**
     * @return 返回两点之间的距离
     */
    public static float distanceBetween(double fromLatitude,double fromLongitude,double toLatitude, double toLongitude) {
        float[] result = new float[1];
        // With a one-element array Android writes only the distance in metres; a longer array
        // would also receive bearings.
        Location.distanceBetween(fromLatitude, fromLongitude, toLatitude, toLongitude, result);
        return result[0];
    }

    /**
     * 判断当前手机是否安装过指定的app
     * @param packageName 包名
     */
    public static boolean isPackageInstall(String packageName) {
        // Requires the package's LocationManager singleton to have been given a context before
        // this runs.
        Context context=LocationManager.getSingleton().getContext();
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < pinfo.size(); i++) {
            String pn = pinfo.get(i).packageName;
            // Linear, case-insensitive scan over every installed package's name.
            if (pn.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 地图左上角经纬度
     */
    public static LatLng getLeftLatLng(TencentMap map){
        if(map!=null){
            Projection projection = map.getProjection();
            if(projection!=null){
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                if(visibleRegion!=null){
                    // Returns null if the map, its projection or its visible region is null.
                    return visibleRegion.farLeft;
                }
            }
        }
        return null;
    }
    /**
     * 地图右下角经纬度
     */
    public static LatLng getRightLatLng(TencentMap map){
        if(map!=null){
            Projection projection = map.getProjection();
            if(projection!=null){
                VisibleRegion visibleRegion = projection.getVisibleRegion();
                if(visibleRegion!=null){
                    // Null handling is the same as in getLeftLatLng.
                    return visibleRegion.nearRight;
                }
            }
        }
        return null;
    }

    /**
     * 获取标记对应的附加数据
     */
    public static MapItemData getMarkerData(Marker marker){
        // Any tag that is not a MapItemData, including null, yields null instead of a
        // ClassCastException.
        return marker!=null&&marker.getTag() instanceof MapItemData ? (MapItemData) marker.getTag() : null;
    }
    /**
     * 获取最近定位的纬度
     */
    public static double getLat(){
        // With no fix this returns 0, which callers cannot tell apart from a real reading of 0;
        // getLatLng returns null instead.
        return LocationManager.getSingleton().getLastKnownLocation()!=null ? LocationManager.getSingleton().getLastKnownLocation().getLatitude() : 0;
    }

    /**
     * 获取最近定位的经度
     */
    public static double getLng(){
        return LocationManager.getSingleton().getLastKnownLocation()!=null ? LocationManager.getSingleton().getLastKnownLocation().getLongitude() : 0;
    }

    /**
     * Null when the singleton has no last known location.
     */
    public static LatLng getLatLng(){
        if(LocationManager.getSingleton().getLastKnownLocation()!=null){
            return new LatLng(LocationManager.getSingleton().getLastKnownLocation().getLatitude(),LocationManager.getSingleton().getLastKnownLocation().getLongitude());
        }
        return null;
    }

    public static void initMapView(Context context, TencentMap map){
        if(map!=null){
            // Restricts zoom to the range 8 to 18.
            map.setMaxZoomLevel(18);
            map.setMinZoomLevel(8);
            map.setMapType(1000);// 普通地图
            map.setMyLocationEnabled(true);
            MyLocationStyle locationStyle=new MyLocationStyle();
            // A transparent fill and stroke with zero width leave only the direction icon visible
            // for the user's position.
            locationStyle.fillColor(Color.TRANSPARENT);
            locationStyle.strokeWidth(0f);
            locationStyle.strokeColor(Color.TRANSPARENT);
            // The bitmap is decoded from the map context's resources and wrapped for the SDK using
            // that same map context.
            Bitmap bitmap= BitmapFactory.decodeResource(map.getMapContext().getContext().getResources(), R.drawable.icon_map_direction);
            locationStyle.icon(BitmapDescriptorFactory.fromBitmap(map.getMapContext(), bitmap));
            locationStyle.myLocationType(1);
            map.setMyLocationStyle(locationStyle);
            // Location updates for the blue dot come from MyLocationSource, built from the given
            // context and map.
            map.setLocationSource(new MyLocationSource(context,map));
            // 地图控件
            UiSettings uiSettings=map.getUiSettings();
            // The order matters: enabling all gestures first and then turning rotate and tilt off
            // leaves those two disabled; reversing it would re-enable them.
            uiSettings.setAllGesturesEnabled(true);// 所有手势
            uiSettings.setCompassEnabled(false);// 指南针
            uiSettings.setRotateGesturesEnabled(false);// 旋转
            uiSettings.setTiltGesturesEnabled(false);// 倾斜
        }
    }

    /**
     * 获取标点图像
     *
     */
    public static  BitmapDescriptor getMarkerBitmap(String pointType, boolean isBig) {

        int drawableId =R.drawable.guide_map_other_small;
        // Null or empty input returns the scenic icon straight away.
        if(TextUtils.isEmpty(pointType)){
            return BitmapDescriptorFactory.fromResource(isBig?R.drawable.guide_map_scenic_big:R.drawable.guide_map_scenic_small);
        }
        // Trimmed but case-sensitive. "park", "scenicSpot" and any other value all pick the scenic
        // drawable, so only isBig changes the result.
        switch (pointType.trim()){
            case "park":
            default:
                drawableId= isBig?R.drawable.guide_map_scenic_big:R.drawable.guide_map_scenic_small;
                break;
            case "scenicSpot":
                drawableId= isBig?R.drawable.guide_map_scenic_big:R.drawable.guide_map_scenic_small;
                break;

        }
        return  BitmapDescriptorFactory.fromResource(drawableId);
    }


    public static Marker getFirstMarker(MarkerManager markerManager,Loc point){
        if(markerManager!=null&&point!=null&&point.isValid()){
            // The lookup key is the string form of a LatLng built from the Loc's coordinates;
            // null, invalid or no manager returns null without a lookup.
            return markerManager.getMarker(new LatLng(point.getLat(),point.getLng()).toString());
        }
        return null;
    }


    public static LatLng getMarkerLatLng(Marker marker){
        if(marker!=null){
            if(marker.getTag() instanceof MapItemData){
                MapItemData mapItemData=(MapItemData)marker.getTag();
                // pointx is passed as the first constructor argument and pointy as the second.
                return new LatLng(mapItemData.getPointx(),mapItemData.getPointy());
            }

        }
        // Returns (0, 0) rather than null for a null marker or a tag that is not MapItemData.
        return new LatLng(0,0);
    }


    public static void addCustomMarker(TencentMap tencentMap, ArrayList jsonArray){
        LatLngBounds.Builder builder=LatLngBounds.builder();
        JSONObject tempJsonObject=null;
        for(int i=0;i<jsonArray.size();i++){
            // Each element must be a fastjson JSONObject. It is bound to MarkerData by
            // round-tripping through its string form, and both the bound object and the raw JSON
            // go to MarkerManager.
            tempJsonObject= (JSONObject) jsonArray.get(i);
            MarkerData markerData =JSONObject.parseObject(String.valueOf(tempJsonObject), MarkerData.class);
            LatLng latLng=new LatLng(markerData.getLatitude(),markerData.getLongitude());
            builder.include(latLng);
            MarkerManager.getInstance().addMarker(latLng,0f,markerData,tempJsonObject);
        }
        // Two or more markers fit the camera to their bounds with the fixed padding Rect. One
        // marker centres on it at zoom 13. An empty array leaves the camera alone.
        if(jsonArray.size()>1){
            showRightZoomLevel(tencentMap,builder.build(),true,new Rect(180, 310, 180, 130));
        }else if(jsonArray.size()==1){
            // Re-parses element 0 rather than reusing the loop's last result; with a single
            // element they hold the same data.
            MarkerData markerData =JSONObject.parseObject(String.valueOf((JSONObject) jsonArray.get(0)), MarkerData.class);
            changeLocation(tencentMap,new LatLng(markerData.getLatitude(),markerData.getLongitude()),true,13.0f);
        }
    }

    /**
     * Same as the two-argument version, but the camera moves only when isAnimate is true; with
     * false, markers are added and the view stays put.
     */
    public static void addCustomMarker(TencentMap tencentMap, ArrayList jsonArray,boolean isAnimate){
        LatLngBounds.Builder builder=LatLngBounds.builder();
        JSONObject tempJsonObject=null;
        for(int i=0;i<jsonArray.size();i++){
            tempJsonObject= (JSONObject) jsonArray.get(i);

            MarkerData markerData =JSONObject.parseObject(String.valueOf(tempJsonObject), MarkerData.class);
            LatLng latLng=new LatLng(markerData.getLatitude(),markerData.getLongitude());
            builder.include(latLng);
            MarkerManager.getInstance().addMarker(latLng,0f,markerData,tempJsonObject);
        }
        if(isAnimate){
            if(jsonArray.size()>1){
                showRightZoomLevel(tencentMap,builder.build(),true,new Rect(180, 310, 180, 130));
            }else if(jsonArray.size()==1){
                MarkerData markerData =JSONObject.parseObject(String.valueOf((JSONObject) jsonArray.get(0)), MarkerData.class);
                changeLocation(tencentMap,new LatLng(markerData.getLatitude(),markerData.getLongitude()),true,13.0f);
            }
        }

    }


    public static void drawLine(TencentMap tencentMap,ArrayList jsonArray){

        for (int i=0;i<jsonArray.size();i++){
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            // Each element is bound to PolyLineData through its string form, and its points are
            // copied into a LatLng list in order.
            PolyLineData polyLineData=JSONObject.parseObject(String.valueOf(jsonObject), PolyLineData.class);
            List<LinePointData> tempPoints=polyLineData.getPoints();
            LatLngBounds.Builder builder=LatLngBounds.builder();
            List<LatLng> latLngs=new ArrayList<>();
            for(int j=0;j<tempPoints.size();j++){
                LinePointData tempLinePointData=tempPoints.get(j);
                latLngs.add(new LatLng(tempLinePointData.getLatitude(),tempLinePointData.getLongitude()));
            }
            // Lines with no points are skipped, so MarkerManager never receives an empty point
            // list.
            if(latLngs.size()>0){
                MarkerManager.getInstance().drawLine(latLngs,polyLineData);
            }
        }
    }
    public static void zoomTo(TencentMap tencentMap,float zoom,boolean isAnimate){

        if(tencentMap!=null){
            // Copies the current camera and replaces only the zoom; a null map makes the call a
            // no-op.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(CameraPosition.builder(tencentMap.getCameraPosition()).zoom(zoom).build());
            if(isAnimate){
                tencentMap.animateCamera(cameraUpdate);
            }else{
                tencentMap.moveCamera(cameraUpdate);
            }
        }
    }



}
