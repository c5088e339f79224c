/*
 * Generic callback that hands a screen a plain list of T.
 */
package com.dallevan.view;

import java.util.List;

public interface CommListView<T> extends BaseMvpView {

    void showResult(List<T> list);
}
