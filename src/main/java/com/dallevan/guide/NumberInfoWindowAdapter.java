/*
 * Shows a numbered info window for a map marker, where the number is the marker's tag plus one.
 * getInfoWindow first stores that number in the shared field and then inflates a view that reads
 * it, so the two steps must stay in this order.
 */
package com.dallevan.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.framework.util.TypeConvertUtil;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

/**
 * <p>
 * 使用可见数字标注
 *
 */

public class NumberInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    public Context context;

    public int number;

    public NumberInfoWindowAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        //检测并更新number
        updateNumber(marker);
        //创建view
        View view = createView();
        //返回view
        return view;
    }

    /**
     * 创建显示数字的view
     *
     * @return view
     */
    public final View createView() {
        // The layout is inflated with no parent because the map attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_infowindow_number, null);
        TextView tvMarker = (TextView) view.findViewById(R.id.tv_position);
        tvMarker.setText(TypeConvertUtil.intToString(number));
        return view;
    }

    /**
     * 更新number
     *
     * @param marker 最新的marker
     */
    public final void updateNumber(Marker marker) {
        // The tag must hold an Integer, so a null tag or any other type throws here. For example,
        // tag 0 shows "1".
        number = (int) marker.getTag() + 1;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
