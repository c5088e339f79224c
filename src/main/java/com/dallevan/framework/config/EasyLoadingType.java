package com.dallevan.framework.config;

import app.res.loading.delegate.AnimatorDelegate;
import app.res.loading.delegate.LeafRotateDelegate;
import app.res.loading.delegate.SingleCircleDelegate;
import app.res.loading.delegate.StarLoadingDelegate;

/**
 * <pre>
 *      desc: 动画类型
 * </pre>
 */
public enum EasyLoadingType {
    SINGLE_CIRCLE(SingleCircleDelegate.class),
    LEAF_ROTATE(LeafRotateDelegate.class),
    STAR_LOADING(StarLoadingDelegate.class);

    public final Class<?> mBuilderClass;

    EasyLoadingType(Class<?> builderClass) {
        mBuilderClass = builderClass;
    }

    /**
     * Builds a new delegate on every call. Needs a public no-argument constructor, returns null if
     * construction fails, and the cast to T is unchecked.
     */
    @SuppressWarnings("unckecked")
    public <T extends AnimatorDelegate> T newInstance() {
        try {
            return (T) mBuilderClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
