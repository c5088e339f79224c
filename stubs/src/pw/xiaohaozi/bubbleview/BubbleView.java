// Stands for xiaohaozi BubbleView (pw.xiaohaozi.bubbleview, not served): a speech bubble (rounded box with a
// pointer at the bottom) drawn behind its children, in the bubble colour (white at first).
package pw.xiaohaozi.bubbleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleView extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float unit;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        unit = 8 * context.getResources().getDisplayMetrics().density;
        paint.setColor(0xffffffff);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) unit);
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight() - unit;
        canvas.drawRoundRect(0, 0, w, h, unit, unit, paint);
        Path pointer = new Path();
        pointer.moveTo(w / 2 - unit, h);
        pointer.lineTo(w / 2, h + unit);
        pointer.lineTo(w / 2 + unit, h);
        pointer.close();
        canvas.drawPath(pointer, paint);
    }
}
