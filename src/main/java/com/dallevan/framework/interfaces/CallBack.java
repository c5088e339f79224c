/*
 * Single-method callback that receives a successful response of type T.
 */
package com.dallevan.framework.interfaces;

public interface CallBack<T> {
    void success(T response);
}
