// Stands for ZLoading's SingleCircleBuilder (com.zyao89.view.zloading.circle, not served): an arc running round a circle.
package com.zyao89.view.zloading.circle;

import android.graphics.Canvas;

import com.zyao89.view.zloading.ZLoadingBuilder;

public class SingleCircleBuilder extends ZLoadingBuilder {

    @Override
    protected void onDraw(Canvas canvas, float size, float progress) {
        float inset = size / 8;
        canvas.drawArc(inset, inset, size - inset, size - inset, 360 * progress, 270, false, paint);
    }
}
