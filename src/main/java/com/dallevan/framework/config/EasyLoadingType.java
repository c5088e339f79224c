/*
 * Pairs each of three loading animation styles with a ZLoading builder class and builds new
 * instances of it through reflection.
 */
package com.dallevan.framework.config;

import com.zyao89.view.zloading.ZLoadingBuilder;
import com.zyao89.view.zloading.circle.SingleCircleBuilder;
import com.zyao89.view.zloading.leaf.LeafBuilder;
import com.zyao89.view.zloading.star.StarBuilder;

/**
 * <pre>
 *      desc: 动画类型
 * </pre>
 */
public enum EasyLoadingType {
    SINGLE_CIRCLE(SingleCircleBuilder.class),
    LEAF_ROTATE(LeafBuilder.class),
    STAR_LOADING(StarBuilder.class);

    public final Class<?> mBuilderClass;

    EasyLoadingType(Class<?> builderClass) {
        mBuilderClass = builderClass;
    }

    @SuppressWarnings("unckecked")
    public <T extends ZLoadingBuilder> T newInstance() {
        try {
            // Calls the builder's no-argument constructor; any failure prints the stack trace and
            // returns null, so callers must check for null.
            return (T) mBuilderClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
