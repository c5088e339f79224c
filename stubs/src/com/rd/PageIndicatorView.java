// Stands for PageIndicatorView (com.rd, not served): a row of dots, one per page of the ViewPager beside it in
// the same parent, with the selected page's dot filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // The XML attributes are ignored here. The library reads the dot count, radius, colors and
        // linked view pager from them.
        super(context, attrs);
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    private int count() {
        if (!(getParent() instanceof ViewGroup)) return 0;
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager && ((ViewPager) child).getAdapter() != null) {
                return ((ViewPager) child).getAdapter().getCount();
            }
        }
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        float radius = 3 * getResources().getDisplayMetrics().density;
        float step = radius * 4;
        float x = (getWidth() - step * (count - 1)) / 2;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? 0xff33b5e5 : 0x6633b5e5);
            canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
