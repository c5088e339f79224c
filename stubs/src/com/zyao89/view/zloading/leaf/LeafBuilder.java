// Stands for ZLoading's LeafBuilder (com.zyao89.view.zloading.leaf, not served): four leaves turning round the centre.
package com.zyao89.view.zloading.leaf;

import android.graphics.Canvas;

import com.zyao89.view.zloading.ZLoadingBuilder;

public class LeafBuilder extends ZLoadingBuilder {

    @Override
    protected void onDraw(Canvas canvas, float size, float progress) {
        float c = size / 2;
        canvas.save();
        canvas.rotate(360 * progress, c, c);
        for (int i = 0; i < 4; i++) {
            canvas.drawOval(c - size / 10, size / 8, c + size / 10, c, paint);
            canvas.rotate(90, c, c);
        }
        canvas.restore();
    }
}
