/*
 * Gives the Tencent map an info window that shows a single icon. getInfoWindow parses the marker's
 * snippet as a resource id, then inflates the window layout with that icon. A positive id is kept
 * in iconResId, so it also applies to later windows whose snippet is missing or unparsable.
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

public class SnippetInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    public Context context;
    public String snippet;
    public int iconResId;

    public SnippetInfoWindowAdapter(Context context, int iconResId) {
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
                // Non-numeric text is only logged; iconId stays 0 and the current icon is kept.
                iconId = Integer.parseInt(snippet);
            }catch (Exception e) {
                e.printStackTrace();
            }

            // Zero and negative numbers are ignored, so "-1" keeps the constructor's icon.
            if(iconId > 0) {
                this.iconResId = iconId;
            }
        }
    }

    public final View createInfoView() {
        View view = LayoutInflater.from(context).inflate(com.dallevan.R.layout.view_infowindow,null);
        ImageView ivIcon = view.findViewById(com.dallevan.R.id.iv_icon);
        ivIcon.setImageResource(this.iconResId);
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        updateFromMarker(marker);
        return createInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Null; the full window comes from getInfoWindow.
        return null;
    }
}
