/*
 * Callbacks for toilet screens: a status list of T and a result list of T.
 */
package com.dallevan.view;

import java.util.List;

public interface ToiletStatusView<T> extends BaseMvpView {

    void showStatusResult(List<T> list);

    void showResult(List<T> list);
}
