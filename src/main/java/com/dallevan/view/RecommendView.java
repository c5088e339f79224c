/*
 * Generic callback that hands a recommend screen one result of type T.
 */
package com.dallevan.view;

public interface RecommendView<T> extends BaseMvpView{

    void showResult(T t);
}
