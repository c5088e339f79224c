/*
 * Generic callback that hands a marquee one data object of type T.
 */
package com.dallevan.view;

public interface MarqueeView<T> extends BaseMvpView{

    void showMarqueeResult(T data);
}
