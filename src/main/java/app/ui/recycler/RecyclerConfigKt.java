/*
 * Applies a common setup to a RecyclerView: layout manager, fixed size, default item animator and
 * optional page snapping. A second entry point resolves the snap flag from a bit mask before
 * delegating to the first.
 */
package app.ui.recycler;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * RecyclerView 通用配置工具（对应 Kotlin 扩展，简化到工具方法）
 */
public final class RecyclerConfigKt {

    /**
     * Sets the layout manager and item animator, and attaches PagerSnapHelper only when snapToCenter is true.
     */
    public static void configPageRecyclerView(RecyclerView recyclerView,
                                              RecyclerView.LayoutManager layoutManager,
                                              boolean snapToCenter) {
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size tells RecyclerView that adapter changes never alter its own dimensions, so it
        // can skip a full layout pass on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (snapToCenter) {
            new PagerSnapHelper().attachToRecyclerView(recyclerView);
        }
    }

    // 参数 mask 的第 2 位被置位时使用默认值 true
    public static void configPageRecyclerViewDefault(RecyclerView recyclerView,
                                                     RecyclerView.LayoutManager layoutManager,
                                                     boolean snapToCenter, int mask, Object unused) {
        // For example, mask 2 or 3 forces snapping on whatever snapToCenter says, while mask 0 or
        // 1 passes snapToCenter through; the last argument is ignored.
        configPageRecyclerView(recyclerView, layoutManager, (mask & 2) != 0 ? true : snapToCenter);
    }
}
