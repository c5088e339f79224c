/*
 * Hands out the ten default background drawable ids in a fixed round-robin order, with the
 * position kept in a static counter shared by every caller.
 */
package app.util;

import app.bootstrap.DrawableIds;

/**
 * 默认背景轮询器（使用 DrawableIds 中定义的默认背景 Drawable 资源）
 */
public final class DefaultBackgroundPicker {
    public static final DefaultBackgroundPicker INSTANCE = new DefaultBackgroundPicker();

    public static int rotationIndex = 0;

    public static final int[] defaultBackgroundIds = new int[] {
            DrawableIds.ad_default_bg_0,
            DrawableIds.ad_default_bg_1,
            DrawableIds.ad_default_bg_2,
            DrawableIds.ad_default_bg_3,
            DrawableIds.ad_default_bg_4,
            DrawableIds.ad_default_bg_5,
            DrawableIds.ad_default_bg_6,
            DrawableIds.ad_default_bg_7,
            DrawableIds.ad_default_bg_8,
            DrawableIds.ad_default_bg_9
    };

    /** 依次返回默认背景 Drawable 资源 ID */
    public int nextBackground() {
        // Example: a call with rotationIndex 9 returns the tenth id and leaves the counter at 10,
        // which the check below resets to 0, so the next call returns the first id again.
        int idx = rotationIndex++;
        int resId = defaultBackgroundIds[idx % defaultBackgroundIds.length];
        if (rotationIndex >= defaultBackgroundIds.length) {
            rotationIndex = 0;
        }
        return resId;
    }

}
