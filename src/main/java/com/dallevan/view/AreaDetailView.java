/*
 * Generic callback that hands an area detail screen one result object of type T.
 */
package com.dallevan.view;

public interface AreaDetailView<T> extends BaseMvpView{

    void showResult(T object);
}
