/*
 * ItemDecoration that gives every item the same inset on all four sides, converting the spacing
 * from dp to pixels on each call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 为每个item四周设置相同的间距(dp)
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public Context context;
    public int spacing;

    /**
     * 构造函数
     */
    public SpacingDecoration(Context context, int spacing) {
        this.context = context;
        this.spacing = spacing;
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; spacing 8 at density 2.0 gives 16 px, and the
        // cast drops fractions. Neighbouring items each add their own inset, so the gap between
        // two items is twice this value.
        int padding = (int) TypedValue.applyDimension(1, (float) this.spacing, this.context.getResources().getDisplayMetrics());
        outRect.left = padding;
        outRect.right = padding;
        outRect.bottom = padding;
        outRect.top = padding;
    }
}
