/*
 * Gives the Tencent map a custom info window that shows only an icon. getInfoWindow first reads
 * the marker's snippet, which may carry a drawable resource id as decimal text, then inflates the
 * window layout and sets that icon. The chosen id stays in iconResId, so a valid snippet replaces
 * the constructor default for every later window as well.
 */
package app.guide.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.dallevan.R;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * @description:自定义infoWindow窗口
 */
public class MarkerInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    public Context context;
    public String snippet;
    public int iconResId;

    public MarkerInfoWindowAdapter(Context context, int iconResId) {
        this.context = context;
        this.iconResId = iconResId;
    }

    //通过marker信息更新将要被渲染的View
    public final void updateFromMarker(Marker marker) {
        LatLng latLng = marker.getPosition();
        snippet = marker.getSnippet();
        String title = marker.getTitle();

        if(snippet != null) {
            int iconId = 0;
            try {
                // A snippet that is not a number is logged and leaves iconId at 0. Only positive
                // values replace the icon, so "0" or "-5" keep the previous one.
                iconId = Integer.parseInt(snippet);
            }catch (Exception e) {
                e.printStackTrace();
            }

            if(iconId > 0) {
                this.iconResId = iconId;
            }
        }
    }

    public final View createInfoView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_infowindow,null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        ivIcon.setImageResource(iconResId);
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        updateFromMarker(marker);
        return createInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null here; the whole window is built in getInfoWindow.
        return null;
    }
}
