/*
 * Describes how objects of type T are cached: an id per item, a group name, the class and a count.
 */
package com.dallevan.framework.interfaces;

public interface CacheCallBack<T>  {
    String getCacheId(T t);
    String getCacheGroup();
    Class<T> getCacheClass();
    int getCacheCount();
}
