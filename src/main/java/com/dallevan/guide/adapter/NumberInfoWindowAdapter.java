/*
 * Builds the info window shown for a map marker, labelled with that marker's position number.
 * getInfoWindow first stores the marker's tag in the shared number field via updateNumber, then
 * createInfoView inflates the layout and writes that number into it. getInfoContents supplies
 * nothing.
 */
package com.dallevan.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dallevan.R;
import com.dallevan.framework.util.TypeConvertUtil;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

public class NumberInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    public Context context;
    /**
     * Written by updateNumber and read by createInfoView, so the two must run in that order for
     * each marker.
     */
    public int number;

    public NumberInfoWindowAdapter(Context context) {
        this.context = context;
    }

    // The marker tag holds the zero-based index; the window shows it one-based.
    public final void updateNumber(Marker marker) {
        // A tag of 0 shows "1". A null tag fails on unboxing, and a non-Integer tag fails on the
        // cast.
        Integer number = (Integer) marker.getTag();
        this.number = number + 1;
    }

    public final View createInfoView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_infowindow_number, null);

        TextView tv_position = view.findViewById(R.id.tv_position);
        tv_position.setText(TypeConvertUtil.intToString(number));
        return view;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        updateNumber(marker);
        return createInfoView();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
