// Stands for ZLoading's StarBuilder (com.zyao89.view.zloading.star, not served): a five-pointed star that turns and pulses.
package com.zyao89.view.zloading.star;

import android.graphics.Canvas;
import android.graphics.Path;

import com.zyao89.view.zloading.ZLoadingBuilder;

public class StarBuilder extends ZLoadingBuilder {

    @Override
    protected void onDraw(Canvas canvas, float size, float progress) {
        float c = size / 2;
        float r = c * (0.6f + 0.3f * (float) Math.sin(Math.PI * progress));
        Path star = new Path();
        for (int i = 0; i < 5; i++) {
            double angle = Math.toRadians(360 * progress + i * 144 - 90);
            float x = c + r * (float) Math.cos(angle);
            float y = c + r * (float) Math.sin(angle);
            if (i == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
        canvas.drawPath(star, paint);
    }
}
