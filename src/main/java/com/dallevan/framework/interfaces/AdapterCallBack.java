/*
 * Lets an implementer create an adapter of type A and refresh it later.
 */
package com.dallevan.framework.interfaces;

/**
 * Adapter的设置接口
 */
public interface AdapterCallBack<A> {
    A createAdapter();

    void refreshAdapter();
}
